package com.callevex.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.callevex.ads.AdController;
import com.callevex.ads.ImageLoader;
import com.callevex.ads.LoadCallback;
import com.callevex.ads.SpotAdDialog2;
import com.callevex.ads.SpotControl;
import com.callevex.entry.AdConfig;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.AdBannerType;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MyLinearLayout;

/**
 * 插屏与横幅：有平台广告时走平台，否则用自有广告
 */
public class SdkManager {
	/**
	 * Created on first getInstance and shared afterwards; init must run before the other methods,
	 * which all use act.
	 */
	private static SdkManager instance = null;
	private Activity act;
	private SpotControl spotControl = new SpotControl();
	private MyLinearLayout bannerLayout = null;

	private SdkManager() {
	}

	public static SdkManager getInstance() {
		if (instance == null) {
			instance = new SdkManager();
		}
		return instance;
	}

	public void init(Activity act) {
		this.act = act;
		// Dropping the old banner makes showBanner build a new one on this activity, not reuse a
		// view attached to an earlier one.
		bannerLayout = null;
		Configure.loadAdConfigs(act);
	}

	/**
	 * 预先缓存插屏大图
	 */
	public void loadSpot() {
		// Only starts downloads of spot and full-screen images for later use; nothing is shown
		// here.
		ImageLoader loader = new ImageLoader();
		for (AdEntry entry : Configure.getSpotAds(act)) {
			loader.prefetch(act, entry.imageUrl);
		}
		for (AdEntry entry : Configure.getSpotFullAds(act)) {
			loader.prefetch(act, entry.imageUrl);
		}
	}

	public void showSpot(final String position) {
		// Runs on the UI thread so callers on any thread can open dialogs.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A ready platform ad wins and invalidateSpot is then called for the same
				// position. Otherwise the own-ad dialog appears only once its ad has loaded.
				if (spotControl.showIfReady(act, position)) {
					spotControl.invalidateSpot(act, position);
					return;
				}
				final SpotAdDialog2 dialog = new SpotAdDialog2(act);
				dialog.loadAd(act, new LoadCallback() {
					@Override
					public void loaded() {
						dialog.display();
					}
				});
			}
		});
	}

	public void showBanner() {
		// Built and added to the activity once per init; later calls reuse it.
		if (bannerLayout == null) {
			bannerLayout = new MyLinearLayout(act);
			bannerLayout.setAdBannerType(AdBannerType.CENTER_BOTTOM);
			RelativeLayout relativeLayout = new RelativeLayout(act);
			relativeLayout.addView(bannerLayout);
			act.addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		bannerLayout.setVisibility(View.VISIBLE);
		AdConfig cfg = Configure.adConfigs.get("banner");
		// The platform banner is used only when a "banner" config exists and canShow allows it.
		// Otherwise the layout does its own check.
		if (cfg != null && cfg.canShow(act)) {
			bannerLayout.removeAllViews();
			AdController.getInstance(cfg).showView(act, bannerLayout);
		} else {
			bannerLayout.invalidateCheckAd(act);
		}
	}

	/**
	 * Only hides the banner, and only if one was built. The view stays attached, so showBanner can
	 * make it visible again.
	 */
	public void closeBanner() {
		if (bannerLayout != null) {
			bannerLayout.setVisibility(View.GONE);
		}
	}
}
