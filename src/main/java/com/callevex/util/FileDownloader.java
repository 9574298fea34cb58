/*
 * Downloads a URL into a directory with an inverted result: false means the file was written, true
 * means it failed and any partial file was deleted.
 */
package com.callevex.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
	/**
	 * 下载文件到目录dir，文件名取url的最后一段
	 * 
	 * @return 下载失败时为true
	 */
	public static boolean download(Context ctx, String url, String dir) {
		new File(dir).mkdirs();
		File file = new File(dir, url.substring(url.lastIndexOf("/") + 1, url.length()));
		InputStream in = null;
		FileOutputStream out = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Waits 10 seconds to connect and 20 seconds for each read.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return false;
		} catch (Exception e) {
			Logger.logError("FileDownloader", "download " + url, e);
			// The output is closed before the delete so a partial file can be removed; a null out
			// means the file was never opened, so there is nothing to delete.
			StreamCloser.close(out);
			if (out != null) {
				file.delete();
			}
			return true;
		} finally {
			// Closes both streams again; StreamCloser skips nulls and swallows errors, so a repeat
			// close is harmless.
			StreamCloser.close(in);
			StreamCloser.close(out);
		}
	}
}
