/*
 * Builds an ad card entirely in code and adds it as this view's only child. A translucent backdrop
 * fills the view and centres a white rounded frame. Inside the frame, a 300dp column stacks a
 * 150dp image area, a title, a summary and an action button, and a 26dp close icon sits at the
 * frame's right edge. The AdEntry supplies the title and summary text and decides the button
 * label. Drawables and strings are looked up by name through Utils, so each named resource must
 * exist in the app's resources.
 */
package com.callevex.ads;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.entry.AdEntry;
import com.callevex.util.Utils;

/**
 * 广告卡片视图，布局全部由代码生成
 */
public class AdCardView extends FrameLayout {
	/**
	 * Fixed ids from 10000010 to 10000017 let callers find the child views with findViewById. They
	 * are read only in the constructor, so changing a field later does not re-id a view that
	 * already exists.
	 */
	public int rootId = 10000010;
	public int iconId = 10000011;
	public int buttonId = 10000012;
	public int frameId = 10000013;
	public int imageAreaId = 10000014;
	public int titleId = 10000015;
	public int summaryId = 10000016;
	public int spotId = 10000017;

	private ImageView closeButton;
	private Button downloadButton;
	private FrameLayout imageContainer;
	/**
	 * Instance initializers run after super(context), so getContext() already returns the
	 * constructor's context here.
	 */
	private FrameLayout rootLayout = new FrameLayout(getContext());

	/**
	 * @param context
	 *            上下文环境
	 * @param entry
	 *            广告实例
	 */
	public AdCardView(Context context, AdEntry entry) {
		super(context);

		//
		// 动态生成布局
		//
		rootLayout.setId(rootId);
		LayoutParams rootParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootParams.gravity = Gravity.CENTER;
		rootLayout.setLayoutParams(rootParams);
		// ARGB colour: alpha 0xb4 (180 of 255, about 71% opaque) over black, which dims whatever
		// lies behind the card.
		rootLayout.setBackgroundColor(0xb4000000);

		FrameLayout frame = new FrameLayout(getContext());
		frame.setId(frameId);
		LayoutParams frameParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		frameParams.gravity = Gravity.CENTER;
		frame.setLayoutParams(frameParams);
		rootLayout.addView(frame);

		LinearLayout column = new LinearLayout(getContext());
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
				dpToPx(getContext(), 300), LayoutParams.WRAP_CONTENT);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setLayoutParams(columnParams);
		frame.addView(column);

		imageContainer = new FrameLayout(getContext());
		imageContainer.setId(imageAreaId);
		imageContainer.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(getContext(), 150)));
		column.addView(imageContainer);

		LinearLayout textColumn = new LinearLayout(getContext());
		LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The text block gets 20dp side and bottom margins and no top margin, so it sits directly
		// under the image area.
		textColumnParams.setMargins(dpToPx(getContext(), 20),
				dpToPx(getContext(), 0), dpToPx(getContext(), 20),
				dpToPx(getContext(), 20));
		textColumn.setOrientation(LinearLayout.VERTICAL);
		textColumn.setLayoutParams(textColumnParams);
		column.addView(textColumn);

		TextView titleView = new TextView(getContext());
		titleView.setId(titleId);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(dpToPx(getContext(), 0), dpToPx(getContext(), 8),
				dpToPx(getContext(), 0), dpToPx(getContext(), 0));
		titleView.setLayoutParams(titleParams);
		titleView.setGravity(Gravity.CENTER);
		// The title is held to one line, while the summary below is cut to four lines with a
		// trailing ellipsis.
		titleView.setSingleLine();
		// This placeholder is either replaced by entry.title or hidden further down, so it is
		// never shown as is.
		titleView.setText("title");
		titleView.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Large);
		titleView.setTextColor(0xff000000);
		textColumn.addView(titleView);

		TextView summaryView = new TextView(getContext());
		summaryView.setId(summaryId);
		LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		summaryParams.setMargins(dpToPx(getContext(), 0),
				dpToPx(getContext(), 8), dpToPx(getContext(), 0),
				dpToPx(getContext(), 0));
		summaryView.setLayoutParams(summaryParams);
		summaryView.setGravity(Gravity.CENTER);
		summaryView.setEllipsize(TruncateAt.END);
		summaryView.setMaxLines(4);
		summaryView.setText("summary");
		summaryView.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Small);
		summaryView.setTextColor(0xffd3d3d3);
		textColumn.addView(summaryView);

		downloadButton = new Button(getContext());
		downloadButton.setId(buttonId);
		LinearLayout.LayoutParams downloadButtonParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		downloadButtonParams.setMargins(dpToPx(getContext(), 0),
				dpToPx(getContext(), 8), dpToPx(getContext(), 0),
				dpToPx(getContext(), 0));
		downloadButton.setLayoutParams(downloadButtonParams);
		downloadButton.setText(getResources().getString(
				Utils.getStringId(getContext(), "str_download")));
		downloadButton.setTextColor(0xffffffff);
		textColumn.addView(downloadButton);

		closeButton = new ImageView(getContext());
		closeButton.setId(iconId);
		FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(
				dpToPx(getContext(), 26), dpToPx(getContext(), 26));
		closeButtonParams.gravity = Gravity.RIGHT;
		closeButton.setLayoutParams(closeButtonParams);
		frame.addView(closeButton);

		// View.setBackground exists only from API 16 (JELLY_BEAN), so older devices fall back to
		// setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			frame.setBackground(getResources().getDrawable(
					Utils.getDrawableId(getContext(), "base_round_rect_white")));
		} else {
			frame.setBackgroundDrawable(getResources().getDrawable(
					Utils.getDrawableId(getContext(), "base_round_rect_white")));
		}
		ImageView spot = new ImageView(getContext());
		spot.setId(spotId);
		spot.setImageResource(Utils
				.getDrawableId(getContext(), "base_spot_bg"));
		// FIT_XY stretches the spot image to fill the whole 150dp image area, whatever the image's
		// own aspect ratio.
		spot.setScaleType(ScaleType.FIT_XY);
		spot.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		imageContainer.addView(spot);

		closeButton.setImageDrawable(getResources().getDrawable(
				Utils.getDrawableId(getContext(), "base_close_normal")));
		// TextUtils.isEmpty treats both null and "" as empty, so a missing title collapses the
		// view (GONE) and frees its space.
		if (!TextUtils.isEmpty(entry.title)) {
			titleView.setText(entry.title);
		} else {
			titleView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(entry.summary)) {
			summaryView.setText(entry.summary);
		} else {
			summaryView.setVisibility(View.GONE);
		}
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			downloadButton.setBackgroundDrawable(getResources().getDrawable(
					Utils.getDrawableId(getContext(),
							"base_round_rect_orange")));
		} else {
			downloadButton.setBackground(getResources().getDrawable(
					Utils.getDrawableId(getContext(), "base_round_rect_orange")));
		}

		// The order of checks matters: an installed app gets str_open even when isWeixin() is
		// true, and str_download is used only when neither check passes.
		if (entry.isInstalled(context)) {
			downloadButton.setText(getResources().getString(
					Utils.getStringId(getContext(), "str_open")));
		} else if(entry.isWeixin()){
			downloadButton.setText(getResources().getString(
					Utils.getStringId(getContext(), "str_weixin_open")));
		}else {
			downloadButton.setText(getResources().getString(
					Utils.getStringId(getContext(), "str_download")));
		}
		addView(rootLayout);
	}

	/**
	 * Multiplies dp by the display density and rounds to the nearest pixel, for example 26dp at
	 * density 1.5 gives 39px and 150dp at 2.75 gives 412.5, rounded to 413.
	 */
	public int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		int scaleDPI = Math.round(density * dp);
		return scaleDPI;
	}

}
