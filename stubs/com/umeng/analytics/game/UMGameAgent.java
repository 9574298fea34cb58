// Stand-in for Umeng game analytics' UMGameAgent: logs each call, sends nothing.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "Umeng";

	public static void init(Context context) {
		Log.i(TAG, "init()");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume()");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause()");
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "onEvent(" + eventId + ")");
	}

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel(" + level + ")");
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel(" + level + ")");
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel(" + level + ")");
	}

	public static void pay(double money, double coin, int source) {
		Log.i(TAG, "pay(" + money + ", " + coin + ", " + source + ")");
	}

	public static void onKillProcess(Context context) {
		Log.i(TAG, "onKillProcess()");
	}
}
