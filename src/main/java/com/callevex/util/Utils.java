package com.callevex.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

public class Utils {
	/**
	 * Looks up a resource by name in the app's own package. Returns 0 when no resource matches.
	 */
	public static int getId(Context ctx, String type, String name) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	public static int getDrawableId(Context ctx, String name) {
		return getId(ctx, "drawable", name);
	}

	public static int getDimenId(Context ctx, String name) {
		return getId(ctx, "dimen", name);
	}

	public static int getStringId(Context ctx, String name) {
		return getId(ctx, "string", name);
	}

	public static int getStyleId(Context ctx, String name) {
		return getId(ctx, "style", name);
	}

	public static int getLayoutId(Context ctx, String name) {
		return getId(ctx, "layout", name);
	}

	public static int getfindId(Context ctx, String name) {
		return getId(ctx, "id", name);
	}

	/**
	 * 类是否存在
	 */
	public static boolean hasClass(String className) {
		// Uses this class's loader and runs the class's static initializers.
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static boolean isInstalled(Context ctx, String pkg) {
		try {
			ctx.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Does nothing when the package has no launch intent. NEW_TASK lets a non-activity context
	 * start it.
	 */
	public static void RunApp(Context ctx, String pkg) {
		Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		}
	}

	/**
	 * Reads the label from an APK file rather than an installed app, and falls back to the file
	 * name when the archive cannot be parsed.
	 */
	public static String getAppName(Context ctx, String apkPath) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
		if (info == null) {
			return new File(apkPath).getName();
		}
		// Pointing both source dirs at the file lets the package manager load the label from that
		// APK.
		info.applicationInfo.sourceDir = apkPath;
		info.applicationInfo.publicSourceDir = apkPath;
		return pm.getApplicationLabel(info.applicationInfo).toString();
	}

	public static int getPhoneVcode(Context ctx) {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isCanWriteSDStorage(Context ctx) {
		return ctx.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isCanPhoneState(Context ctx) {
		return ctx.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Activity.requestPermissions exists only from API 23 on.
	 */
	public static void requestPermission(Activity act, String[] permissions, int requestCode) {
		act.requestPermissions(permissions, requestCode);
	}

	public static boolean isExistWeChat(Context ctx) {
		return isInstalled(ctx, "com.tencent.mm");
	}
}
