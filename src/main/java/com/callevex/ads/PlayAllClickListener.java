/*
 * Closes the dialog, then picks one destination by configuration: the SDK's play-all screen when
 * Google support is on, otherwise MoreActivity when Configure.isOpenPoint holds, otherwise the
 * offer ad.
 */
package com.callevex.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.callevex.mylist.MoreActivity;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;

class PlayAllClickListener implements View.OnClickListener {

	final ExitDialogFactory factory;
	private final BaseAdDialog dialog;
	private final Activity activity;

	PlayAllClickListener(ExitDialogFactory factory, BaseAdDialog dialog, Activity activity) {
		this.factory = factory;
		this.dialog = dialog;
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (Configure.isSupportGoogle(activity))
			MySDK.getSDK().toPlayAll(activity);
		else if (Configure.isOpenPoint(activity)) {
			activity.startActivity(new Intent(activity, MoreActivity.class));
			// Replaces the default activity transition with the platform's fade in and fade out;
			// it must follow startActivity to apply.
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else {
			MySDK.getSDK().startOfferAd(activity);
		}
	}
}
