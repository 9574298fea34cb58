/*
 * Click handler for the spot ad's image and button. It sends the shown offer as an action request,
 * then dismisses the dialog and clears its image.
 */
package com.callevex.ads;

import android.view.View;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.MySDK;

class SpotAdClickListener implements View.OnClickListener {
	
	final SpotAdDialog dialog;
	private final AdEntry entry;

	SpotAdClickListener(SpotAdDialog dialog, AdEntry entry) {
		this.dialog=dialog;
		this.entry = entry;
	}

    @Override
    public void onClick(View v) {
        ActionInfo info = new ActionInfo();
        info.type = entry.getType();
        info.entry = entry;
        MySDK.getSDK().toAction(dialog.context, info);
        dialog.recycleAndDismiss();
    }
}
