/*
 * Builds one banner view for a randomly picked offer ad: a BannerLayout2 is sized from dimension
 * resources, placed by MySDK.getBannerParams for the banner type, filled with the offer's icon,
 * title and description, and given a BannerClickListener2 that runs the offer action and then the
 * optional ClickListener set through setListener.
 */
package com.callevex.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevex.entry.AdEntry;
import com.callevex.sdk.AdBannerType;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;

import java.util.List;

public class BannerAd implements FlipListener {

	private View view;
	BannerLayout2 layout;
	Context context;
	ClickListener listener;
	private int height;

	public BannerAd(Context context, AdBannerType type) {
		this.context = context;
		this.layout = new BannerLayout2(context);
		this.view = layout;

		float bannerHeight = context.getResources().getDimension(Utils.getDimenId(context, "banner_height"));
		height = (int)bannerHeight;
		float gameHeight = context.getResources().getDimension(Utils.getDimenId(context, "mybanner_height"));
		// The cast binds before the multiply, so a mybanner_height of 50.7px gives a width of 50 *
		// 6 = 300px; the height is banner_height truncated, the same value getHeight returns.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) gameHeight * 6, (int) bannerHeight);
		view.setLayoutParams(MySDK.getBannerParams(type, lp));

		ImageView image = (ImageView) view.findViewById(layout.iconId);
		TextView name = (TextView) view.findViewById(layout.titleId);
		TextView description = (TextView) view.findViewById(layout.descId);

		List<AdEntry> offers = loadOffers(context);
		// With no offers the view stays empty, shows no content and has no click handler.
		if (offers.size() == 0) {
			return;
		}
		AdEntry entry = offers.get(MySDK.random(offers.size()));

		ImageLoader loader = new ImageLoader();
		loader.loadInto(context, image, entry.iconUrl);
		name.setText(entry.title);
		description.setText(entry.description);

		view.setOnClickListener(new BannerClickListener2(this, entry));
	}

	private List<AdEntry> loadOffers(Context context) {

		return Configure.getOfferAds(context);
	}

	public View getView() {

		return view;
	}

	@Override
	public void onProgress(float interpolatedTime) {

	}

	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	public int getHeight() {
		return height;
	}
}
