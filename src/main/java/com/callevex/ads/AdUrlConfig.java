/*
 * Resolves the server endpoints the ad code talks to. A lazily built single instance parses the
 * "ad_urls" JSON once at construction, filling the login, exchange and plugin fields and falling
 * back to built-in defaults for blank or unparsable values, while the static moreAppUrl is
 * overwritten only by a non-empty "moreapp" value. fetchAdUrl reparses "ad_urls" from ConfigStore
 * on every call and caches its choice in adUrl.
 */
package com.callevex.ads;

import android.content.Context;

import com.callevex.analytics.ConfigStore;
import com.callevex.sdk.Configure;
import com.callevex.util.Logger;
import com.callevex.util.MyJsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUrlConfig{
	private static AdUrlConfig instance = null;
	public static String moreAppUrl = "http://adserver.example/id/appmore.php";
	public String loginUrl = "";
	public String exchangeUrl = "";
	public String adUrl = "";
	public String pluginUrl = "";
	
	private String defaultPluginUrl = "http://adserver.example/id/plugin.php";
	private String defaultLoginUrl = "http://adserver.example/id/login.php";
	private String defaultUpdateUrl = "http://adserver.example/id/update.php";
	private String defaultConfigUrl = "http://adserver.example/id/config.php";
	private AdUrlConfig(Context context){
		String UrlGet = Configure.getConfigParams(context,"ad_urls");
		Logger.log("UrlGet", "login>>>>>>>>>>>UrlGet："+UrlGet);
		try {
			if(!"".equals(UrlGet)){
				JSONObject jsonObj = new JSONObject(UrlGet);
				loginUrl = MyJsonUtil.toVString(jsonObj, "login");
				// Each key falls back on its own, so {"login":"L"} gives login L with the exchange
				// and plugin defaults; the exchange key falls back to the update default.
				loginUrl = "".equals(loginUrl) ? defaultLoginUrl : loginUrl;
				exchangeUrl = MyJsonUtil.toVString(jsonObj, "exchange");
				exchangeUrl = "".equals(exchangeUrl) ? defaultUpdateUrl : exchangeUrl;
				pluginUrl = MyJsonUtil.toVString(jsonObj, "plugin");
				pluginUrl = "".equals(pluginUrl) ? defaultPluginUrl : pluginUrl;
				String tmpUrl = MyJsonUtil.toVString(jsonObj, "moreapp");
				moreAppUrl = "".equals(tmpUrl) ? moreAppUrl : tmpUrl;
			}else{
				loginUrl = defaultLoginUrl;
				exchangeUrl = defaultUpdateUrl;
				pluginUrl = defaultPluginUrl;
			}
		} catch (JSONException e) {
			// Malformed JSON resets all three instance URLs to defaults, dropping any already
			// read; moreAppUrl keeps whatever value it had.
			e.printStackTrace();
			loginUrl = defaultLoginUrl;
			exchangeUrl = defaultUpdateUrl;
			pluginUrl = defaultPluginUrl;
		}
	}
	public String getConfigUrl() {
		// A JVM system property of this name, when set, takes precedence over the default config
		// endpoint.
		return System.getProperty("callevex.config_url", defaultConfigUrl);
	}
	public static AdUrlConfig getInstance(Context context){
		// Built only on the first call; later calls return the same object and ignore their
		// context argument.
		if(instance == null){
			instance = new AdUrlConfig(context);
		}
		return instance;
	}
	
	public String fetchAdUrl(Context context) {
		String url = ConfigStore.get(context, "remote_url");
		
		String UrlGet = ConfigStore.get(context,"ad_urls");
		if(!"".equals(UrlGet)){
			try {
				String channel = Configure.getChannel(context);
				JSONObject jsonObj = new JSONObject(UrlGet);
				// Once the stored JSON parses, the remote_url value is dropped: url becomes
				// pub_url, possibly empty, unless a channel entry below matches.
				url = MyJsonUtil.toVString(jsonObj, "pub_url");
				JSONArray jsonArray = jsonObj.getJSONArray("urls");
				if(jsonArray.length() > 0){
					for(int i = 0 ;i < jsonArray.length(); i++){
						JSONObject jobj = jsonArray.getJSONObject(i);
						String tag = MyJsonUtil.toVString(jobj, "channel");
						// The first entry whose channel equals this app's channel wins, e.g.
						// channel x with urls [{channel:y},{channel:x,ad_url:A}] returns A. A
						// missing "urls" array throws before the loop and leaves pub_url in place.
						if(channel.equals(tag)){
							url = MyJsonUtil.toVString(jobj, "ad_url");
							break;
						}
					}
				}
			} catch (JSONException e) {
				Logger.log("Configure", e.getMessage());
			}
		}
		adUrl = url;
		return adUrl;
	}
}
