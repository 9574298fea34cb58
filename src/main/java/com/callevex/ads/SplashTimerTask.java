/*
 * Fires once after the splash delay, on the Timer's background thread, and closes the dialog.
 */
package com.callevex.ads;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	SplashTimerTask(SplashDialog dialog) {
		host = dialog;
	}

	public final void run() {
		host.closeDialog();
	}

	final SplashDialog host;
}
