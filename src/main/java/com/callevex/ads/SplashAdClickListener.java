package com.callevex.ads;

import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.MySDK;

class SplashAdClickListener implements android.view.View.OnClickListener {

	SplashAdClickListener(SplashDialog splashdialog, AdEntry adentry) {
		host = splashdialog;
		entry = adentry;
	}

	public final void onClick(View view) {
		ActionInfo actioninfo = new ActionInfo();
		actioninfo.type = entry.getType();
		actioninfo.entry = entry;
		MySDK.getSDK().toAction(host.context, actioninfo);
	}

	final SplashDialog host;
	private final AdEntry entry;
}
