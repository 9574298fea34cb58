/*
 * Keeps the most recently downloaded online parameters in a private preferences file. save
 * replaces the whole file with one string per key of a JSON object, and get reads one back, giving
 * "" for a key that was never saved.
 */
package com.callevex.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.callevex.util.MyJsonUtil;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 在线参数，保存最近一次下载的结果
 */
public class ConfigStore {
	static final String NAME = "callevex_config";

	public static String get(Context ctx, String key) {
		return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void save(Context ctx, JSONObject json) {
		// clear() runs before the puts, so a key missing from the new download does not survive
		// from an older one.
		SharedPreferences.Editor editor = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			// A JSON null is stored as "", the same value get returns for an absent key.
			editor.putString(key, MyJsonUtil.toVString(json, key));
		}
		editor.commit();
	}
}
