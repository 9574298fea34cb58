package com.callevex.util;

import org.json.JSONObject;

public class MyJsonUtil {
	/**
	 * A JSON null and a missing key both give ""; any other value gives its string form.
	 */
	public static String toVString(JSONObject json, String key) {
		if (json.isNull(key)) {
			return "";
		}
		return json.optString(key, "");
	}
}
