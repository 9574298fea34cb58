/*
 * Passes a tap on the spot ad image to MySDK.toAction, describing the ad the dialog currently
 * holds.
 */
package com.callevex.ads;

import android.view.View;

import com.callevex.sdk.MySDK;
import com.callevex.entry.ActionInfo;

 class SpotAdClickListener2 implements View.OnClickListener
	{

		@Override
		public void onClick(View v) 
		{
			ActionInfo ai= new ActionInfo();
			// Read at click time, so it reflects the ad picked by the latest loadAd.
			ai.type=dialog.currentAd.getType();
			ai.entry = dialog.currentAd;
			MySDK.getSDK().toAction(dialog.context, ai);

		}
		SpotAdDialog2 dialog=null;
		SpotAdClickListener2(SpotAdDialog2 dialog)
		{
			this.dialog=dialog;
		}
	}
