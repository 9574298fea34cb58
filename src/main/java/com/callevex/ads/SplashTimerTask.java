package com.callevex.ads;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	SplashTimerTask(SplashDialog splashdialog) {
		host = splashdialog;
	}

	public final void run() {
		host.closeDialog();
	}

	final SplashDialog host;
}
