/*
 * Dialog base that closes itself right after showing if a subclass set no content, and ignores
 * dismiss calls while not showing.
 */
package com.callevex.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class BaseAdDialog extends Dialog{

	public BaseAdDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void show() {
		super.show();
		// onCreate没有设置内容(没有广告)时, 显示后立即关闭
		if(((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0)
			dismiss();
	}

	@Override
	public void dismiss() {
		// The guard lets show, the back key and the click handlers all call dismiss without acting
		// twice.
		if(isShowing())
			super.dismiss();
	}

}
