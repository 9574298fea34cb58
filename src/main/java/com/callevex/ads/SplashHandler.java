/*
 * Cleans up SplashDialog on any message: clears the image, cancels the timer if one was started,
 * and recycles a cached bitmap if one is set.
 */
package com.callevex.ads;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	SplashHandler(SplashDialog dialog) {
		host = dialog;
	}

	public final void handleMessage(Message message) {
		if (host.image != null)
			host.image.setImageBitmap(null);
		if (host.timer != null)
			host.timer.cancel();
		if (host.cachedBitmap != null) {
			host.cachedBitmap.recycle();
			host.cachedBitmap = null;
		}
	}

	final SplashDialog host;
}
