/*
 * Reads and writes int flags in a private preferences file; a missing key reads 0.
 */
package com.callevex.util;

import android.content.Context;

import com.callevex.sdk.Configure;

public class Prefs {
	static final String NAME = "callevex_prefs";

	public static int getInt(Context ctx, String key) {
		return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void putInt(Context ctx, String key, int value) {
		ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	/**
	 * 记录图片的缓存状态，1为已缓存
	 */
	public static void setState(Context ctx, String url, int state) {
		// The image URL itself is the key, and AdEntry.isAvailable looks for 1 under it.
		putInt(ctx, url, state);
	}

	public static boolean isPopAdEnabled(Context ctx) {
		// Follows the popAd online switch held by Configure.
		return Configure.isOpen(ctx, "popAd");
	}
}
