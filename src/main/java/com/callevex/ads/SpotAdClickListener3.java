/*
 * Starts the SDK action for the spot ad chosen by SpotAdDialog3 when its image is tapped, passing
 * the dialog's context; the dialog stays open.
 */
package com.callevex.ads;

import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.MySDK;

class SpotAdClickListener3 implements View.OnClickListener {

	SpotAdClickListener3(SpotAdDialog3 dialog, AdEntry entry) {
		host = dialog;
		this.entry = entry;
	}

	public final void onClick(View view) {
		ActionInfo info = new ActionInfo();
		info.type = entry.getType();
		info.entry = entry;
		MySDK.getSDK().toAction(host.context, info);
	}

	final SpotAdDialog3 host;
	private final AdEntry entry;
}
