/*
 * Click handler for GdtAdView's card. It sends the owner's current offer as an action request,
 * then notifies the owner's click listener if one is set.
 */
package com.callevex.ads;

import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.sdk.MySDK;

class GdtViewClickListener implements View.OnClickListener {
	
	final GdtAdView owner;

	GdtViewClickListener(GdtAdView ad) {
		this.owner=ad;
	}

    @Override
    public void onClick(View v) {
        ActionInfo info = new ActionInfo();
        info.type = owner.adEntry.getType();
        info.entry = owner.adEntry;
        MySDK.getSDK().toAction(owner.context, info);
        if (owner.listener != null) owner.listener.clickHandler();
    }
}
