/*
 * Builds the interstitial overlay in code: a half-transparent full-screen backdrop holding an
 * inset frame, inside it a framed background with a stretched image, plus a close button pinned to
 * the frame's top-right. The image, frame and close views get fixed ids for lookup by other code.
 */
package com.callevex.ads;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;

public class SpotLayout extends RelativeLayout{
	public int imageId = 10000009;
	public int frameId = 10000010;
	public int closeId = 10000011;
	
	public SpotLayout(Context context) {
		super(context);
		buildLayout();
	}


	private void buildLayout(){
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		this.setBackgroundColor(0x80000000);
		
		// In portrait, left and right margins both come from gamead_margin_left, and top and
		// bottom from gamead_margin_top.
		int marginLeft = (int)getResources().getDimension(Utils.getDimenId(getContext(), "gamead_margin_left"));
		int marginRight = (int)getResources().getDimension(Utils.getDimenId(getContext(), "gamead_margin_left"));
		int marginTop = (int)getResources().getDimension(Utils.getDimenId(getContext(), "gamead_margin_top"));
		int marginBottom = (int)getResources().getDimension(Utils.getDimenId(getContext(), "gamead_margin_top"));
		// Outside portrait the roles swap: with gamead_margin_left 20px and gamead_margin_top
		// 40px, portrait insets 20 at the sides and 40 top and bottom, landscape 40 at the sides
		// and 20 top and bottom.
		if(!Configure.isScreenPortrait(getContext())){
			marginRight = (int)getResources().getDimension(Utils.getDimenId(getContext(), "gamead_margin_top"));
			marginBottom = (int)getResources().getDimension(Utils.getDimenId(getContext(), "gamead_margin_left"));
			marginLeft = marginRight;
			marginTop = marginBottom;
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		RelativeLayout frame = new RelativeLayout(getContext());
		frame.setId(frameId);
		frame.setLayoutParams(params);
		
		//bg
		RelativeLayout.LayoutParams bgParams = 
			new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout bgframe = new RelativeLayout(getContext());
		// This background frame has no id and fills the inset frame; the image fills it in turn,
		// stretched with FIT_XY.
		bgframe.setBackgroundResource(Utils.getDrawableId(getContext(), "base_frame_spot"));
		bgframe.setLayoutParams(bgParams);
		RelativeLayout.LayoutParams params2 = 
			new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
		ImageView mImageView = new ImageView(getContext());
		mImageView.setId(imageId);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		bgframe.addView(mImageView,params2);
		frame.addView(bgframe);
		
		//close button
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.rightMargin = (int)getResources().getDimension(Utils.getDimenId(getContext(), "button_close_margin_right"));
		params.topMargin = (int)getResources().getDimension(Utils.getDimenId(getContext(), "button_close_margin_top"));
		ImageView close = new ImageView(getContext());
		close.setId(closeId);
		close.setImageResource(Utils.getDrawableId(getContext(), "base_button_close"));
		// Added after the background frame so it sits on top; its margins come from the
		// button_close_margin dimensions, measured from the frame's top-right corner, not the
		// screen's.
		frame.addView(close,params);
		this.addView(frame);
	}
}
