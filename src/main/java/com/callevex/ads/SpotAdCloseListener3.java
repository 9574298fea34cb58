/*
 * Routes a tap on the spot dialog's close view to SpotAdDialog3.closeDialog.
 */
package com.callevex.ads;

import android.view.View;

class SpotAdCloseListener3 implements View.OnClickListener {

	SpotAdCloseListener3(SpotAdDialog3 dialog) {
		host = dialog;
	}

	public final void onClick(View view) {
		host.closeDialog();
	}

	final SpotAdDialog3 host;
}
