/*
 * Fans activity lifecycle events and show requests out to the ad objects in the shared static map
 * Configure.adConfigs, keyed by position id. Resume and pause reach only the configs that opt in
 * through their handles flags, and show targets a single config.
 */
package com.callevex.ads;

import android.app.Activity;

import com.callevex.entry.AdConfig;
import com.callevex.sdk.Configure;

import java.util.Map;

import org.apache.http.s.IRwc;

/**
 * 广告调度器
 *
 */
public class AdDispatcher {
    // ===========================================================
 	// Methods
 	// ===========================================================
    /**
     * 继续所有广告
     */
    public void resumeAll(Activity act) {
        for (Map.Entry<String, AdConfig> cfgEntry : Configure.adConfigs.entrySet()) {
            if(cfgEntry.getValue().handlesResume()) {
                cfgEntry.getValue().getAd().onResume(act);
            }
        }
    }
    
    public void show(Activity act,String posId, IRwc activityListener) {
        // An unknown posId gives null and the call does nothing; activityListener then receives no
        // callback from here.
        AdConfig config = Configure.adConfigs.get(posId);
        if(config!=null){
            config.getAd().show(act, activityListener);
        }
    }

    /**
     * 暂停所有广告
     */
    public void pauseAll(Activity act) {
        for (Map.Entry<String, AdConfig> cfgEntry : Configure.adConfigs.entrySet()) {
            if(cfgEntry.getValue().handlesPause()) {
                cfgEntry.getValue().getAd().onPause(act);
            }
        }
    }

}
