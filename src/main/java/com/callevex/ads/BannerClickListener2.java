/*
 * Wraps the banner's offer in an ActionInfo, passes it to the SDK's action handler with the owning
 * banner's context, then notifies the banner's listener if one is set at click time.
 */
package com.callevex.ads;

import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.MySDK;

class BannerClickListener2 implements View.OnClickListener {
	final BannerAd owner;
	private final AdEntry entry;

	BannerClickListener2(BannerAd owner, AdEntry entry) {
		super();
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		ActionInfo aInfo = new ActionInfo();
		aInfo.type = entry.getType();
		aInfo.entry = entry;
		MySDK.getSDK().toAction(owner.context, aInfo);
		if (owner.listener != null) {
			owner.listener.clickHandler();
		}
	}

}
