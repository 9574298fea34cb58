package com.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class AppUtil {

	/**
	 * Returns the name of the process whose pid matches this one, or an empty string when no
	 * running process matches.
	 */
	public static String getCurrentProcessName(Context ctx) {
		ActivityManager activeManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processInfos;
		processInfos = activeManager.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : processInfos) {
			if (appProcess.pid == android.os.Process.myPid()) {
				return appProcess.processName;
			}
		}
		return "";
	}

	/**
	 * True only when the current process name equals the package name, so a secondary process such
	 * as "pkg:remote" returns false.
	 */
	public static boolean isMainProcess(Context ctx) {
		if (ctx.getPackageName().equals(getCurrentProcessName(ctx))) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Reads the whole asset into one buffer sized by available() and decodes it as GBK. Any
	 * failure yields an empty string.
	 */
	public static String getData(Context ctx, String fName) {
		String Result = "";
		InputStream in = null;
		try {
			in = ctx.getResources().getAssets().open(fName);
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			Result = EncodingUtils.getString(buffer, "GBK");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return Result;
	}

	public static void feedback(Context ctx) {
		String mail = Configure.getConfigParams(ctx, "fb_mail");
		// An empty fb_mail config value falls back to the built-in address.
		if (mail.equals("")) {
			mail = "feedback@studio.example";
		}
		Uri uri = Uri.parse("mailto:" + mail);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		String app_name = ctx.getString(Utils.getStringId(ctx, "app_name"));
		it.putExtra(Intent.EXTRA_SUBJECT, "【" + app_name + "】【这里填写您的投诉建议标题】");
		it.putExtra(Intent.EXTRA_TEXT, "【您的投诉建议内容】");
		ctx.startActivity(Intent.createChooser(it, "选择邮箱"));
	}

}
