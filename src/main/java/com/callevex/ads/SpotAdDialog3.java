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
import java.util.Iterator;
import java.util.List;

public class SpotAdDialog3 extends BaseAdDialog {

	String title;
	String subtitle;
	Context context;
	SpotLayout layout;
	ImageView image;
	private Bitmap cachedBitmap;
	private View contentView;

	public SpotAdDialog3(Context context1) {
		super(context1, Utils.getStyleId(context1, "dialog_splash"));
		title = "";
		subtitle = "";
		context = context1;
	}

	final void closeDialog() {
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
		List list = Configure.getSpotAds(context);
		List list1 = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			AdEntry adentry = (AdEntry) iterator.next();
			if (adentry.isAvailable(getContext())) {
				list1.add(adentry);
			}
		}

		if (list1.size() == 0) {
			if (isShowing())
				dismiss();
			return;
		}
		AdEntry adentry1 = (AdEntry) list1.get(MySDK.random(list1.size()));
		layout = new SpotLayout(getContext());
		setContentView(layout);
		contentView = findViewById(layout.frameId);
		image = (ImageView) findViewById(layout.imageId);
		(new ImageLoader()).loadInto(context, image, adentry1.imageUrl);
		image.setOnClickListener(new SpotAdClickListener3(this, adentry1));
		((ImageView) findViewById(layout.closeId))
				.setOnClickListener(new SpotAdCloseListener3(this));
	}

}
