/*
 * Handler bound to the creating thread's looper. It drives GdtAdView's rotation by reloading the
 * owner on each WHAT_ROTATE message.
 */
package com.callevex.ads;

import android.os.Handler;
import android.os.Message;

class GdtAdHandler extends Handler {
	
	final GdtAdView owner;

	GdtAdHandler(GdtAdView gdtAdView) {
		super();
		this.owner=gdtAdView;
	}

	/**
	 * Code that GdtAdView posts with a delay to schedule the next reload.
	 */
	static final int WHAT_ROTATE = 1000;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case WHAT_ROTATE:   // rotate to the next ad
			owner.reloadAd();
			break;
		}
	}
}
