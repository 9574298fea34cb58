/*
 * Dismisses the spot dialog it was built with when the close view is tapped.
 */
package com.callevex.ads;

import android.view.View;

 class SpotAdCloseListener2 implements View.OnClickListener 
{
					
						@Override
						public void onClick(View v) 
						{
							dialog.dismiss();
						}
						SpotAdDialog2 dialog=null;	
						SpotAdCloseListener2(SpotAdDialog2 dialog)
						{
							this.dialog=dialog;
						}
}
