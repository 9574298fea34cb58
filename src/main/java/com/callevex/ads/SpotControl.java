/*
 * Controls interstitial ads through the shared map Configure.spotConfigs. Each of the six
 * lifecycle calls, start, resume, pause, stop, restart and destroy, fans out to every config whose
 * matching handles flag is set; single-ad calls look a config up by position id and do nothing or
 * return false when it is missing.
 */
package com.callevex.ads;

import android.app.Activity;
import android.util.Log;

import com.callevex.entry.AdConfig;
import com.callevex.sdk.Configure;

import java.util.Map;

/**
 * 插屏广告控制
 *
 */
public class SpotControl {
	
	/**
	 * 继续所有广告
	 */
	public void resumeAll(Activity act) {
		for (Map.Entry<String,AdConfig> cfgEntry : Configure.spotConfigs.entrySet()) {
			AdConfig cfg = cfgEntry.getValue();
			if(cfg.handlesResume()) {
				cfg.getAd().onResume(act);
			}
		}
	}
	
	/**
	 * 判定插屏广告是否可以展现
	 * 
	 * @param act
	 *            上下文.
	 */
	public boolean showIfReady(Activity act, String posId) {
		AdConfig cfg = Configure.spotConfigs.get(posId);
		// The tag-name check rejects a config stored under a key other than its own tag name,
		// returning false just as for a missing one.
		if(cfg != null && posId.equals(cfg.getTagName())){
			return cfg.canShow(act);
		}
		return false;
	}

	/**
	 * 暂停所有广告
	 */
	public void pauseAll(Activity act) {
		
		for (Map.Entry<String, AdConfig> cfgEntry : Configure.spotConfigs.entrySet()) {
			AdConfig cfg = cfgEntry.getValue();
			if(cfg.handlesPause()) {
				cfg.getAd().onPause(act);
			}
		}
	}

	/**
	 * 刷新指定的插屏广告
	 */
	public void invalidateSpot(Activity act, String adId) {
		   AdConfig cfg = Configure.spotConfigs.get(adId);
		   // Logs the map size, not whether the id was found.
		   Log.i("SpotControl",">>>>>>>>>>>>>invalidateSpot>>show spots:" + adId+"   cfg:" + Configure.spotConfigs.size());
	       if(cfg!=null){
	    	   cfg.getAd().invalidate(act);
	      }
	}

    /**
     * 开启当前所有广告
     */
    public void startAll(Activity act) {
        // Calls run one by one on the caller's thread in entrySet order; if one ad's callback
        // throws, the remaining configs are skipped.
        for (Map.Entry<String,AdConfig> cfgEntry : Configure.spotConfigs.entrySet()) {
            AdConfig cfg = cfgEntry.getValue();
            if(cfg.handlesStart()) {
                cfg.getAd().onStart(act);
            }
        }
    }
    
    /**
     * 停止当前所有广告
     */
    public void stopAll(Activity act) {

        for (Map.Entry<String,AdConfig> cfgEntry : Configure.spotConfigs.entrySet()) {
            AdConfig cfg = cfgEntry.getValue();
            if(cfg.handlesStop()) {
                cfg.getAd().onStop(act);
            }
        }
    }
    
    /**
     * 销毁当前所有广告
     */
    public void destroyAll(Activity act) {

        for (Map.Entry<String,AdConfig> cfgEntry : Configure.spotConfigs.entrySet()) {
            AdConfig cfg = cfgEntry.getValue();
            if(cfg.handlesDestroy()) {
                cfg.getAd().onDestroy(act);
            }
        }
    }
    
    /**
     * 重启当前所有广告
     */
    public void restartAll(Activity act) {

        for (Map.Entry<String,AdConfig> cfgEntry : Configure.spotConfigs.entrySet()) {
            AdConfig cfg = cfgEntry.getValue();
            if(cfg.handlesRestart()) {
                cfg.getAd().onRestart(act);
            }
        }
    }
}
