/*
 * Builds in code one list row: an icon on the left, a Free badge on the right, an arrow image at
 * the right aligned to the icon's bottom, and a vertical box of title and subtitle between the
 * icon and the badge. Sizes, margins and drawables are resolved by name through Utils. Fixed ids
 * let MoreAdapter find the icon, title and subtitle.
 */
package com.callevex.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevex.util.Utils;

public class MoreItemView extends RelativeLayout {

	/**
	 * Fixed ids. iconId also anchors the alignment rules of the arrow and the text box, and
	 * freeBadgeId anchors the text box's LEFT_OF rule.
	 */
	public int iconId = 10000025;
	public int freeBadgeId = 10000026;
	public int titleId = 10000027;
	public int subtitleId = 10000028;

	public MoreItemView(Context context) {
		super(context);
		buildLayout();
	}

	private void buildLayout() {
        int padding = (int) getResources().getDimension(Utils.getDimenId(getContext(), "more_item_padding"));
		// AbsListView params are used because the row is placed inside a ListView.
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		// more_item_padding pads all four sides equally.
		setPadding(padding, padding, padding, padding);
		
		int size = (int) getResources().getDimension(Utils.getDimenId(getContext(), "icon_height"));
		// Square icon, icon_height on each side, pinned to the left edge.
		LayoutParams iconLp = new LayoutParams(size, size);
		iconLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		ImageView iconImageView = new ImageView(getContext());
		iconImageView.setId(iconId);
		addView(iconImageView, iconLp);
		
		LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
		// The arrow sits at the right edge with its bottom aligned to the icon, inset by
		// more_item_margin_right.
		arrowLp.addRule(RelativeLayout.ALIGN_BOTTOM, iconId); //icon
		arrowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		arrowLp.rightMargin = (int) getResources().getDimension(Utils.getDimenId(getContext(), "more_item_margin_right"));
		ImageView arrowView = new ImageView(getContext());
		arrowView.setImageResource(Utils.getDrawableId(getContext(), "base_more_arrow"));
		addView(arrowView, arrowLp);   // arrow
		
		LayoutParams freeRllp = new LayoutParams(LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
		// The badge also hugs the right edge. No vertical rule is set, so it stays at the top.
		freeRllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		RelativeLayout free = new RelativeLayout(getContext());
		free.setId(freeBadgeId);
		free.setBackgroundResource(Utils.getDrawableId(getContext(), "base_more_free_bg"));
		free.setLayoutParams(freeRllp);
		LayoutParams tlp3 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Centres the label inside the badge.
		tlp3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		TextView t3 = new TextView(getContext());
		t3.setText("Free");
		t3.setTextColor(0xffededed);
		t3.setTextSize(9);
		t3.getPaint().setFakeBoldText(true);//BoldText
		free.addView(t3, tlp3);  // add Free
		// Added before the text box, which refers to the badge's id in its LEFT_OF rule.
		addView(free); //add to item
		
		LayoutParams vLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// The text box's bottom lines up with the icon's bottom.
		vLp.addRule(RelativeLayout.ALIGN_BOTTOM, iconId); //icon
		vLp.leftMargin  = (int) getResources().getDimension(Utils.getDimenId(getContext(), "more_item_margin_left"));
		// With both LEFT_OF and RIGHT_OF set, the match-parent width is limited to the gap between
		// icon and badge, after more_item_margin_left.
		vLp.addRule(RelativeLayout.LEFT_OF, freeBadgeId);  //freeBadge
		vLp.addRule(RelativeLayout.RIGHT_OF, iconId); //icon
		LinearLayout vBox = new LinearLayout(getContext());
		vBox.setOrientation(LinearLayout.VERTICAL);
		vBox.setLayoutParams(vLp);
		LinearLayout.LayoutParams tlp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The title and subtitle reuse more_item_margin_right as their bottom spacing.
		tlp1.bottomMargin = (int) getResources().getDimension(Utils.getDimenId(getContext(), "more_item_margin_right"));
		TextView t1 = new TextView(getContext());
		t1.setId(titleId);
		// Placeholder text that MoreAdapter replaces with the offer's name.
		t1.setText("Test");
		t1.setEllipsize(TextUtils.TruncateAt.END); //末端一段...
		// A single line with an end ellipsis keeps long names from wrapping.
		t1.setSingleLine(true);
		t1.setTextColor(0xff203752);
		t1.setTextSize(16);
		t1.getPaint().setFakeBoldText(true);//BoldText
		vBox.addView(t1, tlp1);  //add title
		
		LinearLayout.LayoutParams tlp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tlp2.bottomMargin = (int) getResources().getDimension(Utils.getDimenId(getContext(), "more_item_margin_right"));
		TextView t2 = new TextView(getContext());
		t2.setId(subtitleId);
		// Placeholder text that MoreAdapter replaces with the offer's description.
		t2.setText("Test");
		t2.setEllipsize(TextUtils.TruncateAt.END);
		t2.setSingleLine(true);
		t2.setTextColor(0xff8f9092);
		t2.setTextSize(12);
		t2.getPaint().setFakeBoldText(true);
		vBox.addView(t2, tlp2); // add subtitle
		
		addView(vBox);
	
	}
}
