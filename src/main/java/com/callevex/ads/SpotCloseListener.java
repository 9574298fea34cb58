package com.callevex.ads;

import android.view.View;

 class SpotCloseListener implements View.OnClickListener 
{
					
						@Override
						public void onClick(View v) 
						{
							dialog.dismiss();
						}
						SpotAdDialog2 dialog=null;	
						SpotCloseListener(SpotAdDialog2 dialog)
						{
							this.dialog=dialog;
						}
}
