/*
 * Handles a tap on the exit dialog's button by closing the dialog and then, only when Configure
 * reports Google support, running one follow-up: the SDK action for the last ad entry, else a pop
 * ad if Prefs enables it, else the rate prompt.
 */
package com.callevex.ads;

import android.app.Activity;
import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Prefs;

import java.util.List;

class ExitButtonListener implements View.OnClickListener {

	final ExitDialogFactory factory;
	private final BaseAdDialog dialog;
	private final Activity activity;
	private final List<AdEntry> entries;

	ExitButtonListener(ExitDialogFactory factory, BaseAdDialog dialog, Activity activity, List<AdEntry> entries) {
		this.factory = factory;
		this.dialog = dialog;
		this.activity = activity;
		this.entries = entries;
	}

	public final void onClick(View view) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (Configure.isSupportGoogle(activity))
			if (entries.size() != 0) {
				AdEntry entry = entries.get(entries.size() - 1);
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
