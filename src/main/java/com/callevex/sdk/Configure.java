package com.callevex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.callevex.ads.AdUrlConfig;
import com.callevex.analytics.ConfigStore;
import com.callevex.entry.AdConfig;
import com.callevex.entry.AdEntry;
import com.callevex.entry.PushRule;
import com.callevex.util.Logger;
import com.callevex.util.MyJsonUtil;
import com.callevex.util.Prefs;
import com.callevex.util.StreamCloser;
import com.callevex.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK配置：在线参数、广告列表、设备信息
 */
public class Configure {
	/** 调试日志开关 */
	public static boolean isDebug = false;
	/** 横幅广告位 tag → AdConfig */
	public static Map<String, AdConfig> adConfigs = new HashMap<String, AdConfig>();
	/** 插屏广告位 tag → AdConfig */
	public static Map<String, AdConfig> spotConfigs = new HashMap<String, AdConfig>();
	/** 开屏广告位 tag → AdConfig */
	public static Map<String, AdConfig> splashConfigs = new HashMap<String, AdConfig>();

	/**
	 * Number of starts counted by initApplication; 0 until it runs.
	 */
	private static int activiteIndex = 0;

	public static void initApplication(final Application app) {
		// Logger prints only when the app is debuggable.
		isDebug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		// Each call counts one more start. For example, a stored 3 becomes 4 and is written back.
		activiteIndex = Prefs.getInt(app, "activite_index") + 1;
		Prefs.putInt(app, "activite_index", activiteIndex);
		// Network work stays off the calling thread. Results go to storage for later reads, not to
		// the caller.
		new Thread() {
			public void run() {
				try {
					ConfigStore.save(app, new JSONObject(get(AdUrlConfig.getInstance(app).getConfigUrl())));
				} catch (Exception e) {
					Logger.logError("Configure", "config", e);
				}
				// Runs even when the config fetch failed; the two fetches fail independently.
				try {
					String ads = get(AdUrlConfig.getInstance(app).fetchAdUrl(app));
					// Parsing only rejects a body that is not a JSON object. The throw skips the
					// commit, so the previously stored list stays.
					new JSONObject(ads);
					adStore(app).edit().putString("ads", ads).commit();
				} catch (Exception e) {
					Logger.logError("Configure", "ad list", e);
				}
			}
		}.start();
	}

	/**
	 * Reads the whole body as UTF-8, allowing 10 s to connect and 20 s per read. HttpURLConnection
	 * throws from getInputStream on error statuses, and the stream is closed either way.
	 */
	static String get(String url) throws Exception {
		InputStream in = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			StreamCloser.close(in);
		}
	}

	public static int getActiviteIndex() {
		return activiteIndex;
	}

	public static String getConfigParams(Context ctx, String key) {
		return ConfigStore.get(ctx, key);
	}

	/**
	 * Only the exact strings "on" and "true" count. Null, "ON" or "1" mean off.
	 */
	public static boolean isOpen(Context ctx, String key) {
		String v = getConfigParams(ctx, key);
		return "on".equals(v) || "true".equals(v);
	}

	public static boolean isOpenExitAd(Context ctx) {
		return isOpen(ctx, "exitAd");
	}

	public static boolean isOpenIconAd(Context ctx) {
		return isOpen(ctx, "iconAd");
	}

	public static boolean isOpenPoint(Context ctx) {
		return isOpen(ctx, "point");
	}

	static SharedPreferences values(Context ctx) {
		return ctx.getSharedPreferences("callevex_values", Context.MODE_PRIVATE);
	}

	/**
	 * A missing key reads as 0.
	 */
	public static int getInt(Context ctx, String key) {
		return values(ctx).getInt(key, 0);
	}

	/**
	 * Returns an empty string when the meta-data or the package info is missing.
	 */
	public static String getChannel(Context ctx) {
		try {
			Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (meta != null && meta.get("UMENG_CHANNEL") != null) {
				return meta.get("UMENG_CHANNEL").toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}

	public static boolean isScreenPortrait(Context ctx) {
		return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static float getSdensity(Context ctx) {
		return ctx.getResources().getDisplayMetrics().density;
	}

	public static int getSwidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Compares only the language, so any zh locale counts regardless of region.
	 */
	public static boolean isZh(Context ctx) {
		return Locale.CHINESE.getLanguage().equals(ctx.getResources().getConfiguration().locale.getLanguage());
	}

	/**
	 * True when the Google Play Store package is installed.
	 */
	public static boolean isSupportGoogle(Context ctx) {
		return Utils.isInstalled(ctx, "com.android.vending");
	}

	static SharedPreferences adStore(Context ctx) {
		return ctx.getSharedPreferences("callevex_ads", Context.MODE_PRIVATE);
	}

	/**
	 * A missing or unparsable stored list reads as an empty object, so the getters return empty
	 * lists instead of failing.
	 */
	static JSONObject adList(Context ctx) {
		try {
			return new JSONObject(adStore(ctx).getString("ads", "{}"));
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	/**
	 * A missing key gives an empty list. Non-object items are skipped, and a missing type becomes
	 * 0.
	 */
	static List<AdEntry> getAds(Context ctx, String key) {
		List<AdEntry> list = new ArrayList<AdEntry>();
		JSONArray array = adList(ctx).optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject js = array.optJSONObject(i);
			if (js == null) {
				continue;
			}
			AdEntry entry = new AdEntry();
			entry.type = js.optInt("type");
			entry.title = MyJsonUtil.toVString(js, "title");
			entry.name = MyJsonUtil.toVString(js, "name");
			entry.description = MyJsonUtil.toVString(js, "description");
			entry.summary = MyJsonUtil.toVString(js, "summary");
			entry.message = MyJsonUtil.toVString(js, "message");
			entry.url = MyJsonUtil.toVString(js, "url");
			entry.iconUrl = MyJsonUtil.toVString(js, "iconUrl");
			entry.imageUrl = MyJsonUtil.toVString(js, "imageUrl");
			entry.packageName = MyJsonUtil.toVString(js, "packageName");
			list.add(entry);
		}
		return list;
	}

	public static List<AdEntry> getOfferAds(Context ctx) {
		return getAds(ctx, "offers");
	}

	public static List<AdEntry> getSpotAds(Context ctx) {
		return getAds(ctx, "spots");
	}

	public static List<AdEntry> getSpotAds_simage(Context ctx) {
		return getAds(ctx, "spots_simage");
	}

	public static List<AdEntry> getSpotFullAds(Context ctx) {
		return getAds(ctx, "spots_full");
	}

	public static List<AdEntry> getPushAds(Context ctx) {
		return getAds(ctx, "pushs");
	}

	/**
	 * Fields missing from push_rule keep the PushRule defaults.
	 */
	public static PushRule getPushRule(Context ctx) {
		PushRule rule = new PushRule();
		JSONObject js = adList(ctx).optJSONObject("push_rule");
		if (js != null) {
			rule.delayMinutes = js.optInt("delayMinutes", rule.delayMinutes);
			rule.intervalMinutes = js.optInt("intervalMinutes", rule.intervalMinutes);
		}
		return rule;
	}

	/**
	 * 按在线参数adapterconfig建立各广告位的平台配置
	 */
	public static void loadAdConfigs(Activity act) {
		// This is the AdConfig of the ads package that supplies the JSON strings, not the entry
		// AdConfig stored in the maps.
		com.callevex.ads.AdConfig config = com.callevex.ads.AdConfig.getInstance(act);
		putConfigs(act, adConfigs, config.getBanners());
		putConfigs(act, spotConfigs, config.getSpots());
		putConfigs(act, splashConfigs, config.getSplashs());
	}

	/**
	 * Clears first, so bad JSON leaves the map empty or holding only the entries parsed before the
	 * error. With a duplicate tag, the later entry wins.
	 */
	static void putConfigs(Activity act, Map<String, AdConfig> configs, String json) {
		configs.clear();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject js = array.getJSONObject(i);
				String tag = js.getString("tag");
				configs.put(tag, new AdConfig(act, tag, js.getString("class")));
			}
		} catch (JSONException e) {
			Logger.log("Configure", "adapterconfig: " + json);
		}
	}

	/**
	 * Loads and initializes the class through the context's class loader.
	 */
	public static Class<?> forName(Context ctx, String className) throws ClassNotFoundException {
		return Class.forName(className, true, ctx.getClassLoader());
	}
}
