package com.callevex.ads;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callevex.util.Utils;

public class ExitDialogLayout extends RelativeLayout {

	public int titleId;
	public int bottomLayoutId;
	public int yesButtonId;
	public int cancelButtonId;
	public int moreButtonId;
	public int imageId;
	public int frameId;

	public ExitDialogLayout(Context context) {
		super(context);
		titleId = 0x989681;
		bottomLayoutId = 0x989682;
		yesButtonId = 0x989683;
		cancelButtonId = 0x989684;
		moreButtonId = 0x989685;
		imageId = 0x989686;
		frameId = 0x989687;
		init();
	}

	private void init() {
		int i = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_margin_left"));
		int j = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_margin_left"));
		int k = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_margin_top"));
		int l = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_margin_bottom"));
		int i1 = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_tag_size"));
		LayoutParams layoutparams = new LayoutParams(-1, -1);
		setLayoutParams(layoutparams);
		setBackgroundColor(0x80000000);
		LayoutParams layoutparams1 = new LayoutParams(-2, -2);
		layoutparams1.addRule(10, -1);
		layoutparams1.addRule(14, -1);
		ImageView imageview = new ImageView(getContext());
		imageview.setId(titleId);
		imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
		imageview.setAdjustViewBounds(true);
		imageview.setImageResource(Utils
				.getDrawableId(getContext(), "base_exittitle"));
		addView(imageview, layoutparams1);
		LayoutParams layoutparams2 = new LayoutParams(-1, -1);
		layoutparams2.addRule(3, titleId);
		layoutparams2.addRule(2, bottomLayoutId);
		layoutparams2.addRule(14, -1);
		layoutparams2.setMargins(i, k, j, l);
		RelativeLayout relativelayout = new RelativeLayout(getContext());
		relativelayout.setId(frameId);
		relativelayout.setLayoutParams(layoutparams2);
		relativelayout.setBackgroundResource(Utils.getDrawableId(getContext(),
				"base_frame_spot"));
		LayoutParams layoutparams3 = new LayoutParams(-1, -1);
		ImageView imageview1 = new ImageView(getContext());
		imageview1.setId(imageId);
		imageview1.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		relativelayout.addView(imageview1, layoutparams3);
		LayoutParams layoutparams4 = new LayoutParams(i1, i1);
		layoutparams4.addRule(10, -1);
		layoutparams4.addRule(11, -1);
		ImageView imageview2 = new ImageView(getContext());
		imageview2.setImageResource(Utils.getDrawableId(getContext(),
				"base_tag_hot"));
		relativelayout.addView(imageview2, layoutparams4);
		addView(relativelayout);
		int j1 = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "button_margin_bottom"));
		LayoutParams layoutparams5 = new LayoutParams(-1, -2);
		layoutparams5.addRule(12, -1);
		layoutparams5.setMargins(0, 0, 0, j1);

		LinearLayout.LayoutParams layoutparams6 = new LinearLayout.LayoutParams(-2, -2);
		layoutparams6.weight = 1.0F;
		LinearLayout linearlayout = new LinearLayout(getContext());
		linearlayout.setId(bottomLayoutId);
		linearlayout.setGravity(17);
		linearlayout.setLayoutParams(layoutparams5);

		ImageButton imagebutton = new ImageButton(getContext());
		imagebutton.setId(yesButtonId);
		imagebutton.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
		imagebutton.setBackgroundColor(0);
		imagebutton.setImageResource(Utils.getDrawableId(getContext(),
				"base_button_exit_yes"));
		linearlayout.addView(imagebutton, layoutparams6);
		ImageButton imagebutton1 = new ImageButton(getContext());
		imagebutton1.setId(moreButtonId);
		imagebutton1
				.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
		imagebutton1.setBackgroundColor(0);
		imagebutton1.setImageResource(Utils.getDrawableId(getContext(),
				"base_button_exit_more"));
		linearlayout.addView(imagebutton1, layoutparams6);
		ImageButton imagebutton2 = new ImageButton(getContext());
		imagebutton2.setId(cancelButtonId);
		imagebutton2
				.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
		imagebutton2.setBackgroundColor(0);
		imagebutton2.setImageResource(Utils.getDrawableId(getContext(),
				"base_button_exit_cancel"));
		linearlayout.addView(imagebutton2, layoutparams6);

		addView(linearlayout);
	}
}
