/*
 * Builds in code a vertical page for the offers dialog. It holds a header bar with a title image,
 * a fixed-height Featured Games caption, a stretched divider image and a ListView that fills the
 * rest. MoreDialog finds the list through listId and attaches its adapter.
 */
package com.callevex.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.util.Utils;

public class MoreListLayout extends LinearLayout {

	public int headerId = 10000017;
	/**
	 * listId is how MoreDialog finds the ListView after setContentView.
	 */
	public int listId = 10000018;

	public MoreListLayout(Context context) {
		super(context);
		buildLayout();
	}

	private void buildLayout() {
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
		setBackgroundColor(0xffffffff);
		setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		LinearLayout header = new LinearLayout(getContext());
		header.setId(headerId);  //more_list_header
		header.setBackgroundResource(Utils.getDrawableId(getContext(), "base_more_background"));
		header.setLayoutParams(headerLp);
		// more_title_margin_left indents the title image from the header's left edge.
		int padding = (int) getResources().getDimension(Utils.getDimenId(getContext(), "more_title_margin_left"));
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
		// Centres the title image vertically in the header.
		titleLp.gravity = Gravity.CENTER_VERTICAL;
		titleLp.leftMargin = padding;
		ImageView t3 = new ImageView(getContext());
		t3.setImageResource(Utils.getDrawableId(getContext(), "base_more_title"));
		header.addView(t3, titleLp);
		addView(header);

		// The caption's height comes from more_title_height, and its text is centred within it.
		int textViewHeight = (int) getResources().getDimension(Utils.getDimenId(getContext(), "more_title_height"));
		LinearLayout.LayoutParams titleTextLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,textViewHeight);
		TextView t2 = new TextView(getContext());
		t2.setGravity(Gravity.CENTER);
		t2.setText("Featured Games");
		t2.setTextColor(0xff000000);
		t2.getPaint().setFakeBoldText(true);
		addView(t2, titleTextLp); // TextView blackfont
		
		LinearLayout.LayoutParams divLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ImageView t4 = new ImageView(getContext());
		t4.setImageResource(Utils.getDrawableId(getContext(), "base_vpi_tab_line"));
		// FIT_XY stretches the line image across the full width.
		t4.setScaleType( ImageView.ScaleType.FIT_XY);
		addView(t4, divLp);  //a line divider

		// As the last child with MATCH_PARENT height, the list takes the space left below the
		// header, caption and divider.
		LinearLayout.LayoutParams listLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ListView list = new ListView(getContext());
		list.setId(listId);
		list.setDivider(new ColorDrawable(0xff999999));  //grey
		// setDividerHeight has to come after setDivider, which resets the height from the
		// drawable.
		list.setDividerHeight((int) getResources().getDimension(Utils.getDimenId(getContext(), "more_divider_height")));
		addView(list, listLp);  // a listView
	}
}
