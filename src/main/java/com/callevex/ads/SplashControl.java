/*
 * Looks up splash ad configs by id in Configure.splashConfigs and either shows one into a given
 * container or asks whether it can show. Unknown ids do nothing or return false, and showIfReady
 * also requires the config's tag name to equal the id.
 */
package com.callevex.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.callevex.entry.AdConfig;
import com.callevex.sdk.Configure;

/**
 * 开屏广告控制
 *
 */
public class SplashControl {
	
	/**
	 * 直接弹出启动广告
	 * 
	 * @param act
	 *            上下文
	 */
	public void show(Activity act, String adId,ViewGroup adContainer) {
		Log.i("splashControl", "===========show tagName:" + adId);
		AdConfig config = Configure.splashConfigs.get(adId);
		if(config!=null){
			config.getAd().showSplash(act,adContainer);
		}
	}

	/**
	 * 判定开屏广告是否可以展现
	 * 
	 * @param act
	 *            上下文
	 */
	public boolean showIfReady(Activity act,String adId) {
		AdConfig config = Configure.splashConfigs.get(adId);
		if(config!=null && adId.equals(config.getTagName())){
			return config.canShow(act);
		}
		return false;
	}
}
