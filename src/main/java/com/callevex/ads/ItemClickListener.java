/*
 * Handles a tap on an ad row: reads the AdEntry stored as the row view's tag, starts the SDK
 * action for it with the activity, and only then dismisses the dialog if it is still showing.
 */
package com.callevex.ads;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.MySDK;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final ExitDialogFactory factory;

	private final Activity activity;

	private final BaseAdDialog dialog;

	ItemClickListener(ExitDialogFactory factory, Activity activity, BaseAdDialog dialog) {
		this.factory = factory;
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		AdEntry entry = (AdEntry) view.getTag();
		ActionInfo info = new ActionInfo();
		info.type = entry.getType();
		info.entry = entry;
		MySDK.getSDK().toAction(activity, info);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
