package com.callevex.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.callevex.entry.AdEntry;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class SplashDialog extends BaseAdDialog {

	Context context;
	SplashLayout layout;
	boolean autoClose;
	private int delayMillis;
	SplashHandler handler;
	Timer timer;
	ImageView image;
	Bitmap cachedBitmap;

	public SplashDialog(Context context1, boolean flag) {
		super(context1, Utils.getStyleId(context1, "dialog_splash"));
		autoClose = flag;
		delayMillis = 7000;
		context = context1;
	}

	final void closeDialog() {
		if (isShowing()) {
			dismiss();
		}
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

	public void onBackPressed() {
		closeDialog();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		List list = Configure.getSpotFullAds(context);
		if (list.size() == 0) {
			closeDialog();
			return;
		}
		List list1 = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			AdEntry adentry = (AdEntry) iterator.next();
			if (adentry.isAvailable(getContext())) {
				list1.add(adentry);
			}
		}

		if (list1.size() == 0) {
			closeDialog();
			return;
		}
		AdEntry adentry1 = (AdEntry) list1.get(MySDK.random(list1.size()));
		layout = new SplashLayout(getContext());
		setContentView(layout);
		ImageView imageview = (ImageView) findViewById(layout.closeId);
		imageview.setImageResource(Utils.getDrawableId(context,
				"base_pop_close3"));
		image = (ImageView) findViewById(layout.imageId);
		(new ImageLoader()).loadInto(context, image, adentry1.imageUrl);
		handler = new SplashHandler(this);
		imageview.setOnClickListener(new SplashCloseListener(this));
		image.setOnClickListener(new SplashAdClickListener(this, adentry1));
		if (list.size() > 0) {
			if (autoClose) {
				timer = new Timer();
				SplashTimerTask splashtimertask = new SplashTimerTask(this);
				timer.schedule(splashtimertask, delayMillis);
			}
		} else {
			closeDialog();
		}
	}

	public void onWindowFocusChanged(boolean flag) {
		super.onWindowFocusChanged(flag);
		if (!flag)
			closeDialog();
	}

}
