/*
 * Routes a tap on the splash close view to SplashDialog.closeDialog.
 */
package com.callevex.ads;

import android.view.View;

class SplashCloseListener implements View.OnClickListener {

	SplashCloseListener(SplashDialog dialog) {
		host = dialog;
	}

	public final void onClick(View view) {
		host.closeDialog();
	}

	final SplashDialog host;
}
