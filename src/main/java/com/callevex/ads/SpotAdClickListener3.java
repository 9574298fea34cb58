package com.callevex.ads;

import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.MySDK;

class SpotAdClickListener3 implements android.view.View.OnClickListener {

	SpotAdClickListener3(SpotAdDialog3 dialog, AdEntry adentry) {
		host = dialog;
		entry = adentry;
	}

	public final void onClick(View view) {
		ActionInfo actioninfo = new ActionInfo();
		actioninfo.type = entry.getType();
		actioninfo.entry = entry;
		MySDK.getSDK().toAction(host.context, actioninfo);
	}

	final SpotAdDialog3 host;
	private final AdEntry entry;
}
