package com.callevex.mylist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callevex.ads.PushNotifier;

/**
 * 定时推送
 */
public class PlayReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action, or none, are ignored.
		if ("push_ad".equals(intent.getAction())) {
			PushNotifier.getInstance().showNextPush(context);
		}
	}
}
