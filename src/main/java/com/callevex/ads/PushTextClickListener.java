/*
 * Click handler on the rotating text. It opens MoreActivity in a new task with the tapped offer's
 * url, then restarts the rotation so the next offer shows at once and the interval starts over.
 */
package com.callevex.ads;

import android.content.Intent;
import android.view.View;

import com.callevex.entry.AdEntry;
import com.callevex.mylist.MoreActivity;

class PushTextClickListener implements View.OnClickListener {
	
	final PushTextAd owner;
	private final AdEntry adEntry;

	PushTextClickListener(PushTextAd ctrl, AdEntry adEntry) {
		this.owner=ctrl;
		this.adEntry = adEntry;
	}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, MoreActivity.class);
        intent.putExtra("pushUrl", adEntry.url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
        // Message 1 clears pending messages first, so the restart doesn't double the loop.
        this.owner.rotationHandler.sendEmptyMessage(1);
    }
}
