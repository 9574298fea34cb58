package com.callevex.ads;

import android.os.Handler;
import android.os.Message;

class PushTextHandler extends Handler {

	final PushTextAd owner;

	PushTextHandler(PushTextAd owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // show next ad
			owner.showNextAd();
			break;
		case 1:  // start repeating
			// Clears every queued message so only one repeat chain exists.
			removeCallbacksAndMessages(null);
			sendEmptyMessage(0); // show next ad
			// Message 1 posts itself again, looping until message 2 arrives.
			sendEmptyMessageDelayed(1, owner.intervalMs); //recursive per 10sec
			break;
		case 2:  // stop repeating
			removeCallbacksAndMessages(null);  // stop
			break;
		}
	}
}
