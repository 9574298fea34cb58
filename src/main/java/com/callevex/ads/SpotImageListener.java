/*
 * Receives the ImageLoader result for a SpotAdDialog2: on error it closes the dialog and reports
 * error, on success it scales the bitmap, stores it in the dialog and reports loaded.
 */
package com.callevex.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

class SpotImageListener implements ImageCallback
	{
		@Override
		public void onError() 
		{
			dialog.closeAd();
			if (dialog.callback != null)
			 dialog.callback.error();
		}

		@Override
		public void onLoaded(Bitmap bitmap) 
		{
			DisplayMetrics dm = new DisplayMetrics();
            ((Activity) dialog.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
         
         // Images under 80% of screen width are enlarged to 75% of it, e.g. 500 px on a 1080 px
         // screen scales by 1.62 to 810 px.
         if(bitmap.getWidth()<dm.widthPixels*0.8)
         {
        	 final float scale=(dm.widthPixels*1.0f/bitmap.getWidth())*0.75f;
	        	Matrix matrix = new Matrix();
	        	matrix.postScale(scale, scale);
	            dialog.adBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
         }
         else if(bitmap.getWidth()<bitmap.getHeight())
         {
        	 final float scale=dm.widthPixels*0.75f/bitmap.getWidth();
	        	Matrix matrix = new Matrix();
	        	matrix.postScale(scale, scale);
	        	dialog.adBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
         }
		else
	         dialog.adBitmap=bitmap;
			
			
			// adImage exists only after onCreate; before that, onCreate applies adBitmap itself.
			if(dialog.adImage != null)
			{
				dialog.adImage.setImageBitmap(dialog.adBitmap);
			}
			if (dialog.callback != null)
			dialog.callback.loaded();
		}
		
	   SpotAdDialog2 dialog=null;
		SpotImageListener(SpotAdDialog2 dialog)
		{
			this.dialog=dialog;
		}
		
	}
