/*
 * Serializable record of one ad. Its string fields start as "", so the URL and package checks
 * below work on a fresh entry without null guards.
 */
package com.callevex.entry;

import android.content.Context;

import com.callevex.util.Prefs;
import com.callevex.util.Utils;

import java.io.Serializable;

/**
 * 一条广告
 */
public class AdEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public String title = "";
	public String name = "";
	public String description = "";
	public String summary = "";
	public String message = "";
	public String url = "";
	public String iconUrl = "";
	public String imageUrl = "";
	public String packageName = "";

	public int getType() {
		return type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public boolean isInstalled(Context ctx) {
		return Utils.isInstalled(ctx, packageName);
	}

	/**
	 * 打开微信公众号的广告
	 */
	public boolean isWeixin() {
		return url.startsWith("weixin://");
	}

	/**
	 * 大图已缓存
	 */
	public boolean isAvailable(Context ctx) {
		// Counts as cached only when Prefs holds 1 under the image URL, the value Prefs.setState
		// writes; a key that was never written reads 0.
		return Prefs.getInt(ctx, imageUrl) == 1;
	}
}
