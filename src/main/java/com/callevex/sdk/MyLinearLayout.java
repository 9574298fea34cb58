/*
 * Container for the in-house banner. setAdBannerType positions it within its parent, and
 * invalidateCheckAd rebuilds its content from the offer ads.
 */
package com.callevex.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callevex.ads.BannerController;

/**
 * 横幅广告的容器
 */
public class MyLinearLayout extends LinearLayout {
	private AdBannerType type = AdBannerType.CENTER_BOTTOM;

	public MyLinearLayout(Context context) {
		super(context);
	}

	public void setAdBannerType(AdBannerType type) {
		this.type = type;
		// The params are RelativeLayout ones, so the container is meant to sit inside a
		// RelativeLayout.
		setLayoutParams(MySDK.getBannerParams(type, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
	}

	/**
	 * 用自有广告的图标填充横幅
	 */
	public void invalidateCheckAd(Activity act) {
		removeAllViews();
		// Old content is removed first; with no offer ads the view hides itself instead of showing
		// an empty banner.
		if (Configure.getOfferAds(act).size() == 0) {
			setVisibility(View.GONE);
			return;
		}
		addView(new BannerController(act, type).getView());
	}
}
