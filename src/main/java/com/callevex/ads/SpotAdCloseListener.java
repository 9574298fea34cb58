/*
 * Close handler for the spot ad's close view. It dismisses the dialog and clears its image.
 */
package com.callevex.ads;

import android.view.View;

class SpotAdCloseListener implements View.OnClickListener {
	
	final SpotAdDialog dialog;

	SpotAdCloseListener(SpotAdDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.recycleAndDismiss();
	}
}
