package com.callevex.ads;

import android.app.Dialog;
import android.content.Context;

public class BaseAdDialog extends Dialog{

	public BaseAdDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void dismiss() {
		if(isShowing())
			super.dismiss();
	}

}
