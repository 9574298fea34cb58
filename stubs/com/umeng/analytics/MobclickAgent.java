// Stand-in for Umeng analytics' MobclickAgent: logs each call, sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
		Log.i("Umeng", "onEvent(" + eventId + ")");
	}
}
