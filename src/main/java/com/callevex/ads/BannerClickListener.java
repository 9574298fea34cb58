/*
 * Handles a tap on one banner icon: it turns the matching offer into an action request for the
 * SDK, then notifies the banner's click listener if one is set.
 */
package com.callevex.ads;

import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.MySDK;

import java.util.List;

class BannerClickListener implements View.OnClickListener {
	
	final BannerController banner;

	private final List<AdEntry> offers;

	BannerClickListener(BannerController ctrl, List<AdEntry> offers) {
		this.banner=ctrl;
		this.offers = offers;
	}

	@Override
	public void onClick(View v) {
		ActionInfo info = new ActionInfo();
		// The tag is the slot index that BannerController stored, and it also indexes this shared
		// offers list.
		int idx = ((Integer)v.getTag()).intValue(); //index
		info.type = offers.get(idx).getType();
		info.entry = offers.get(idx);
		MySDK.getSDK().toAction(banner.context, info);
		if(banner.listener!=null) banner.listener.clickHandler();
	}
}
