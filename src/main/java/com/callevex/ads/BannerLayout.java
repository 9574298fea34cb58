/*
 * Builds in code a horizontal banner with four equal-width icon slots over a background drawable.
 * All dimensions and the drawable are resolved by name through Utils.
 */
package com.callevex.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callevex.util.Utils;

public class BannerLayout extends LinearLayout {

	/**
	 * Fixed ids given to the icons so that BannerController can find them with findViewById.
	 */
	public int firstIconId = 10000017;
	public int secondIconId = 10000018;
	public int thirdIconId = 10000019;
	public int fourthIconId = 10000020;

	public BannerLayout(Context context) {
		super(context);
		buildLayout();
	}

	private void buildLayout() {
		int bannerWidth = (int) getResources().getDimension(Utils.getDimenId(getContext(), "banner_width"));
		// The width comes from banner_width. BannerController later replaces these params with its
		// own.
		setLayoutParams(new LinearLayout.LayoutParams(bannerWidth, LayoutParams.WRAP_CONTENT));
		setBackgroundResource(Utils.getDrawableId(getContext(), "base_banner_game"));
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);
		
		int size = (int) getResources().getDimension(Utils.getDimenId(getContext(), "icon_height"));
		// Zero width with weight 1 on each of the four icons gives each a quarter of the row, at
		// icon_height tall.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, size);
		lp1.weight = 1.0f;     //Divide into parts
		// The order of the addView calls sets the left-to-right order, which is the slot order 0
		// to 3 that offers are placed in.
		ImageView iconImageView = new ImageView(getContext());
		iconImageView.setId(firstIconId);
		addView(iconImageView, lp1);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, size);
		lp2.weight = 1.0f;
		ImageView iconImageView2 = new ImageView(getContext());
		iconImageView2.setId(secondIconId);
		addView(iconImageView2, lp2);
		
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0, size);
		lp3.weight = 1.0f;
		ImageView iconImageView3 = new ImageView(getContext());
		iconImageView3.setId(thirdIconId);
		addView(iconImageView3, lp3);
		
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(0, size);
		lp4.weight = 1.0f;
		ImageView iconImageView4 = new ImageView(getContext());
		iconImageView4.setId(fourthIconId);
		addView(iconImageView4, lp4);
	
	}
}
