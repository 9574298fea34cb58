/*
 * Builds the exit dialog's view tree in code: a title image at the top, an ad frame holding a
 * stretched ad image with a corner tag, and a bottom bar of three equal-weight image buttons. The
 * public id fields are what ExitDialog uses to find the image, frame and buttons. Sizes come from
 * dimension resources and images from drawables, both looked up by name through Utils.
 */
package com.callevex.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callevex.util.Utils;

public class ExitDialogLayout extends RelativeLayout {

	/**
	 * Fixed view ids, assigned in the constructor and set on the views by init; ExitDialog passes
	 * them to findViewById.
	 */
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
		// The ids must be assigned before init, because init sets them on the views and uses
		// titleId and bottomLayoutId in the frame's layout rules.
		init();
	}

	private void init() {
		// getDimension returns pixels as a float, and the int cast truncates, so 12.7 becomes 12.
		int marginLeft = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_margin_left"));
		int marginRight = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_margin_left"));
		int marginTop = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_margin_top"));
		int marginBottom = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_margin_bottom"));
		int tagSize = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "fullad_tag_size"));
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		// Translucent black backdrop, given as an ARGB color int.
		setBackgroundColor(0x80000000);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		ImageView titleView = new ImageView(getContext());
		titleView.setId(titleId);
		titleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		titleView.setAdjustViewBounds(true);
		titleView.setImageResource(Utils
				.getDrawableId(getContext(), "base_exittitle"));
		addView(titleView, titleParams);
		LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The frame fills the space between the title and the bottom bar. ABOVE names the bottom
		// bar, which is added later; RelativeLayout resolves these rules by id at layout time, so
		// the order of addView calls does not matter.
		frameParams.addRule(RelativeLayout.BELOW, titleId);
		frameParams.addRule(RelativeLayout.ABOVE, bottomLayoutId);
		frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		frameParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		RelativeLayout frame = new RelativeLayout(getContext());
		frame.setId(frameId);
		// The frame carries its own layout params, so the plain addView(frame) below keeps these
		// rules and margins.
		frame.setLayoutParams(frameParams);
		frame.setBackgroundResource(Utils.getDrawableId(getContext(),
				"base_frame_spot"));
		LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView imageView = new ImageView(getContext());
		imageView.setId(imageId);
		// FIT_XY stretches the ad image to fill the whole frame, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		frame.addView(imageView, imageParams);
		// Square tag pinned to the frame's top-right corner; it is added after the image, so it
		// draws over it.
		LayoutParams tagParams = new LayoutParams(tagSize, tagSize);
		tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ImageView tagView = new ImageView(getContext());
		tagView.setImageResource(Utils.getDrawableId(getContext(),
				"base_tag_hot"));
		frame.addView(tagView, tagParams);
		addView(frame);
		int buttonMarginBottom = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "button_margin_bottom"));
		LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Pins the bar to the bottom edge, with a gap from a dimension resource below it.
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		bottomParams.setMargins(0, 0, 0, buttonMarginBottom);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// One params object shared by all three buttons; a weight of 1 each splits the bar's spare
		// width equally among them.
		buttonParams.weight = 1.0F;
		LinearLayout bottomLayout = new LinearLayout(getContext());
		bottomLayout.setId(bottomLayoutId);
		bottomLayout.setGravity(Gravity.CENTER);
		bottomLayout.setLayoutParams(bottomParams);

		// Buttons run left to right in add order: yes, more, cancel. The transparent background
		// leaves only the drawable visible.
		ImageButton yesButton = new ImageButton(getContext());
		yesButton.setId(yesButtonId);
		yesButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		yesButton.setBackgroundColor(Color.TRANSPARENT);
		yesButton.setImageResource(Utils.getDrawableId(getContext(),
				"base_button_exit_yes"));
		bottomLayout.addView(yesButton, buttonParams);
		ImageButton moreButton = new ImageButton(getContext());
		moreButton.setId(moreButtonId);
		moreButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		moreButton.setBackgroundColor(Color.TRANSPARENT);
		moreButton.setImageResource(Utils.getDrawableId(getContext(),
				"base_button_exit_more"));
		bottomLayout.addView(moreButton, buttonParams);
		ImageButton cancelButton = new ImageButton(getContext());
		cancelButton.setId(cancelButtonId);
		cancelButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		cancelButton.setBackgroundColor(Color.TRANSPARENT);
		cancelButton.setImageResource(Utils.getDrawableId(getContext(),
				"base_button_exit_cancel"));
		bottomLayout.addView(cancelButton, buttonParams);

		addView(bottomLayout);
	}
}
