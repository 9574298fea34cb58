package com.callevex.ads;

import android.app.Activity;
import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Prefs;

import java.util.List;

class ExitButtonListener implements android.view.View.OnClickListener {

	final ExitDialogFactory factory;
	private final BaseAdDialog dialog;
	private final Activity activity;
	private final List entries;

	ExitButtonListener(ExitDialogFactory exitdialogfactory, BaseAdDialog exitdialog, Activity activity1, List list) {
		this.factory = exitdialogfactory;
		dialog = exitdialog;
		activity = activity1;
		entries = list;
	}

	public final void onClick(View view) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (Configure.isSupportGoogle(activity))
			if (entries.size() != 0) {
				AdEntry entry = (AdEntry) entries.get(-1 + entries.size());
				ActionInfo info = new ActionInfo();
				info.type = entry.getType();
				info.entry = entry;
				MySDK.getSDK().toAction(activity, info);
			} else if (Prefs.isPopAdEnabled(activity))
				MySDK.getSDK().showPopAd(activity, true, false);
			else
				MySDK.getSDK().toRate(activity, true);
	}
}
