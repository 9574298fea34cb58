/*
 * Shows one randomly chosen, available spot ad in a SpotLayout with a close view. If no spot ad
 * reports isAvailable, onCreate dismisses and returns without setting any content. Image taps
 * start the ad's SDK action, while the close view and the back key both go through closeDialog.
 */
package com.callevex.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.callevex.entry.AdEntry;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SpotAdDialog3 extends BaseAdDialog {

	String title;
	String subtitle;
	Context context;
	SpotLayout layout;
	ImageView image;
	private Bitmap cachedBitmap;
	private View contentView;

	public SpotAdDialog3(Context context) {
		super(context, Utils.getStyleId(context, "dialog_splash"));
		title = "";
		subtitle = "";
		this.context = context;
	}

	final void closeDialog() {
		// contentView is set only after the layout is built, so this does nothing when onCreate
		// found no ad; inside this branch image is also set.
		if (contentView != null) {
			if (isShowing()) {
				dismiss();
			}
			image.setImageBitmap(null);
			if (cachedBitmap != null) {
				cachedBitmap.recycle();
				cachedBitmap = null;
			}
		}
	}

	public void onBackPressed() {
		closeDialog();
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		List<AdEntry> list = Configure.getSpotAds(context);
		List<AdEntry> cachedAds = new ArrayList<AdEntry>();
		for (AdEntry entry : list) {
			if (entry.isAvailable(getContext())) {
				cachedAds.add(entry);
			}
		}

		if (cachedAds.size() == 0) {
			if (isShowing())
				dismiss();
			return;
		}
		// MySDK.random, given the list size, supplies the index of the ad to show.
		AdEntry entry = cachedAds.get(MySDK.random(cachedAds.size()));
		layout = new SpotLayout(getContext());
		setContentView(layout);
		contentView = findViewById(layout.frameId);
		image = (ImageView) findViewById(layout.imageId);
		new ImageLoader().loadInto(context, image, entry.imageUrl);
		image.setOnClickListener(new SpotAdClickListener3(this, entry));
		findViewById(layout.closeId).setOnClickListener(new SpotAdCloseListener3(this));
	}

}
