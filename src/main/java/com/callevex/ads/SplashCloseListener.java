package com.callevex.ads;

import android.view.View;

class SplashCloseListener implements android.view.View.OnClickListener {

	SplashCloseListener(SplashDialog splashdialog) {
		host = splashdialog;
	}

	public final void onClick(View view) {
		host.closeDialog();
	}

	final SplashDialog host;
}
