package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.callevex.sdk.Configure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PaySave{ 
	 Activity act;
	 public PaySave(Activity act){
		 this.act = act;
	 }
	/**
	 * Collects package, version and channel. If the package lookup throws, nothing has been put
	 * yet and the map comes back empty.
	 */
	private Map<String, String> getBaseInfo(){
		PackageManager packageManager = act.getPackageManager();
		Map<String, String> app = new HashMap<String, String>();
		PackageInfo packInfo;
		try {
			packInfo = packageManager
					.getPackageInfo(act.getPackageName(), 0);
			String vname = packInfo.versionName;
			String pkg = packInfo.packageName;
			int vcode = packInfo.versionCode;
			app.put("pkgName", pkg);
			app.put("vName", vname);
			String allVersion = String.valueOf(vcode);
			app.put("vcode", allVersion);
			app.put("sdkVersion", "none");
			app.put("chanel", Configure.getChannel(act));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return app;
	}
	// 付费记录保存到服务器
	public void savePayLog(final boolean state,final String state_code,final int price,final String parCode,final String orderId,final String tradeId,final String msg){
		 // Runs on its own thread because doRequest blocks on network I/O. Failures are only
		 // printed, so the caller never learns the outcome.
		 new Thread() {
			public void run() {
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.putAll(getBaseInfo());
					params.put("state", state?"1":"0");
					params.put("code", state_code);
					params.put("price", String.valueOf(price));
					params.put("parCode", parCode);
					params.put("orderId", orderId);
					params.put("tradeID", tradeId);
					TelephonyManager tm = (TelephonyManager)act.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = "", tel = "", imsi = "";
					try {
						// Without the phone-state permission the SecurityException leaves the
						// remaining ids empty. A null id becomes the text "null" through
						// String.valueOf.
						imei =String.valueOf(tm.getDeviceId());
						tel =  String.valueOf(tm.getLine1Number());
						imsi = String.valueOf(tm.getSubscriberId());
					} catch (SecurityException e) {
						e.printStackTrace();
					}
					// Sent as imei_imsi_tel_msg, in that order.
					params.put("msg", imei+"_"+imsi+"_"+tel+"_"+msg);
					Log.d("payLog", ">>>>>>>>>>>params:"+params);
					String payUrl = Configure.getConfigParams(act, "payurl");
					// An empty payurl config falls back to the built-in endpoint.
					if ("".equals(payUrl)) {
						payUrl = "https://paylog.example/wallpaper/paylog.do";
					}
					String v = doRequest(payUrl, params);
					Log.d("payLog", ">>>>>>>>>>>result:"+v);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	// 以表单方式POST参数，返回响应的第一行
	public static String doRequest(String urlString, Map<String, Object> params) throws IOException {
		InputStream content = null;
		HttpURLConnection uc = null;
		try {
			URL url = new URL(urlString);
			uc = (HttpURLConnection) url.openConnection();
			uc.setRequestProperty("User-Agent", "Mozilla/5.0");
			uc.setRequestProperty("userId", "test");
			uc.setDoInput(true);
			uc.setDoOutput(true);
			uc.setRequestMethod("POST");
			if (params != null && !params.isEmpty()) {
				StringBuffer buf = new StringBuffer();
				for (String key : params.keySet()) {
					// Each pair is prefixed with '&' and deleteCharAt(0) drops the first one, so
					// {a=1, b=2} becomes "a=1&b=2". The pair order follows HashMap iteration.
					buf.append("&").append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
				}
				buf.deleteCharAt(0);
				uc.getOutputStream().write(buf.toString().getBytes("UTF-8"));
				uc.getOutputStream().close();
			}
			// Only the first response line is returned, trimmed. An empty body gives "".
			content = uc.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(content, "UTF-8"));
			String line = in.readLine();
			in.close();
			return line == null ? "" : line.trim();
		} finally {
			// Runs even when the request throws, and the IOException still reaches the caller.
			if (content != null) {
				content.close();
			}
			if (uc != null) {
				uc.disconnect();
			}
		}
	}
	
}
