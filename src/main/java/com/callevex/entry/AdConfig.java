/*
 * Describes one ad slot by activity, tag and class name, and builds its platform adapter through
 * AdController on the first getAd. Every handles* lifecycle query returns true.
 */
package com.callevex.entry;

import android.app.Activity;

import com.callevex.ads.AdController;

import org.apache.http.b.IBa;

/**
 * 一个广告位的平台配置
 */
public class AdConfig {
	private Activity activity;
	private String tagName;
	private String className;
	private IBa ad = null;

	public AdConfig(Activity activity, String tagName, String className) {
		this.activity = activity;
		this.tagName = tagName;
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public String getTagName() {
		return tagName;
	}

	/**
	 * Whether the slot may show is decided by the AdController tied to this config, for the given
	 * activity.
	 */
	public boolean canShow(Activity act) {
		return AdController.getInstance(this).isEffective(act);
	}

	public boolean handlesResume() {
		return true;
	}

	public boolean handlesPause() {
		return true;
	}

	public boolean handlesStart() {
		return true;
	}

	public boolean handlesStop() {
		return true;
	}

	public boolean handlesDestroy() {
		return true;
	}

	public boolean handlesRestart() {
		return true;
	}

	public IBa getAd() {
		// The adapter is created once with the activity passed to the constructor; later calls
		// return that same instance.
		if (ad == null) {
			ad = AdController.getInstance(this).newAdInstance(activity);
		}
		return ad;
	}
}
