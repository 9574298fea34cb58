/*
 * Builds a full-screen splash overlay in code: a half-transparent black backdrop, an image
 * stretched to fill it, and a square close target in the top-right corner. Fixed ids let other
 * code find the image and close views.
 */
package com.callevex.ads;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callevex.util.Utils;

public class SplashLayout extends RelativeLayout{
	public int imageId = 10000012;
	public int closeId = 10000013;
	public SplashLayout(Context context) {
		super(context);
		buildLayout();
	}


	private void buildLayout(){
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		// 0x80000000 is ARGB black at alpha 0x80, about 50% opacity.
		this.setBackgroundColor(0x80000000);
		
		RelativeLayout.LayoutParams params = 
			new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
		ImageView mImageView = new ImageView(getContext());
		mImageView.setId(imageId);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		this.addView(mImageView,params);
		
		//close button
		float sz = getResources().getDimension(Utils.getDimenId(getContext(), "splash_close_size"));
		params = new RelativeLayout.LayoutParams((int)sz,(int)sz);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ImageView close = new ImageView(getContext());
		close.setId(closeId);
		close.setScaleType(ImageView.ScaleType.FIT_XY);
		// Added after the image, so it draws on top and gets touches first; splash_close_size sets
		// both its width and height.
		close.setImageResource(Utils.getDrawableId(getContext(), "base_tag_transparent"));
		this.addView(close,params);
	}
}
