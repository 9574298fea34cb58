/*
 * Click handler for one row of the offers list. It builds an action request from that row's offer
 * and hands it to the SDK with the dialog's context.
 */
package com.callevex.ads;

import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.MySDK;

class MoreItemClickListener implements View.OnClickListener {
	
	final MoreAdapter adapter;
	
	private final AdEntry adEntry;

	MoreItemClickListener(MoreAdapter adapter, AdEntry adEntry) {
		this.adapter=adapter;
		this.adEntry = adEntry;
	}

    @Override
    public void onClick(View v) {
        ActionInfo info = new ActionInfo();
        info.type = adEntry.getType();
        info.entry = adEntry;
        MySDK.getSDK().toAction(adapter.dialog.context, info);
    }
}
