package com.callevex.util;

import android.util.Log;

import com.callevex.sdk.Configure;

/**
 * Prints nothing unless Configure.isDebug is set, which initApplication takes from the debuggable
 * flag.
 */
public class Logger {
	public static void log(String tag, String msg) {
		if (Configure.isDebug) {
			Log.d(tag, msg);
		}
	}

	public static void logError(String tag, String msg, Throwable e) {
		if (Configure.isDebug) {
			Log.e(tag, msg, e);
		}
	}
}
