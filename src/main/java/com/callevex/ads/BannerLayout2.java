/*
 * Builds the banner row in code: an icon, a two-line text column and a trailing arrow, laid out
 * horizontally over a background drawable. The icon, title and description views get fixed ids so
 * BannerAd can find and fill them after construction.
 */
package com.callevex.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.util.Utils;

public class BannerLayout2 extends LinearLayout {
	/**
	 * BannerAd reads these fields rather than literals, so changing an id here is enough for its
	 * findViewById lookups.
	 */
	public int iconId = 10000014;
	public int titleId = 10000015;
	public int descId = 10000016;

	public BannerLayout2(Context context) {
		super(context);
		buildLayout();
	}

	private void buildLayout() {
		// Width 0 is a placeholder; BannerAd replaces these params with its own RelativeLayout
		// params.
		this.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.setBackgroundResource(Utils.getDrawableId(getContext(), "base_banner_game"));
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.HORIZONTAL);

		float icon_h = getResources().getDimension(Utils.getDimenId(getContext(), "icon_height"));
		LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(0,
				(int) icon_h);
		// Children have zero width and share the row by weights 1.5, 4.0 and 0.5, total 6, so the
		// icon takes 25%, the text column about 67% and the arrow about 8%.
		iparams.weight = 1.5f;
		ImageView icon = new ImageView(getContext());
		icon.setId(iconId);
		this.addView(icon, iparams);

		iparams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		iparams.weight = 4.0f;
		LinearLayout vert1 = new LinearLayout(getContext());
		vert1.setGravity(Gravity.LEFT);
		vert1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams ipms = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		ipms.weight = 1;
		TextView title = new TextView(getContext());
		title.setId(titleId);
		title.setSingleLine(true);
		title.setTextSize(18);
		title.setTextColor(Color.BLACK);
		TextPaint tp = title.getPaint();
		tp.setFakeBoldText(true);
		vert1.addView(title, ipms);

		ipms = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		// Title weight 1 against description weight 1.2 splits the column height about 45% to 55%.
		ipms.weight = 1.2f;
		TextView description = new TextView(getContext());
		description.setId(descId);
		description.setMaxLines(2);
		// ARGB colour: black at alpha 0x99, about 60% opacity.
		description.setTextColor(0x99000000);
		vert1.addView(description, ipms);

		this.addView(vert1, iparams);

		// Image More
		ipms = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ipms.weight = 0.5f;
		ImageView arrow = new ImageView(getContext());
		arrow.setImageResource(Utils.getDrawableId(getContext(), "base_more_arrow"));
		this.addView(arrow, ipms);
	}
}
