/*
 * Process-wide cache of decoded bitmaps, keyed by file path and created on first getInstance.
 */
package com.callevex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 已解码的缓存图片
 */
public class ImageCache {
	private static ImageCache instance = null;
	private Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	private ImageCache() {
	}

	public static ImageCache getInstance(Context ctx) {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap getBitmap(String path) {
		Bitmap bitmap = bitmaps.get(path);
		// A recycled bitmap is decoded again and replaced. A failed decode returns null and caches
		// nothing, so the next call retries.
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				bitmaps.put(path, bitmap);
			}
		}
		return bitmap;
	}
}
