/*
 * Shows one randomly chosen, available full-screen spot ad as a splash. When no ads are configured
 * or none report isAvailable, it closes right away without building a layout. The close view, the
 * back key, loss of window focus and, with autoClose, a timer all go through closeDialog, which
 * dismisses and sends a message to SplashHandler for cleanup.
 */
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

	public SplashDialog(Context context, boolean autoClose) {
		super(context, Utils.getStyleId(context, "dialog_splash"));
		this.autoClose = autoClose;
		// With autoClose set, the dialog closes after 7000 ms, which is 7 seconds.
		delayMillis = 7000;
		this.context = context;
	}

	final void closeDialog() {
		if (isShowing()) {
			dismiss();
		}
		// handler exists only once the layout is built, so the early closes in onCreate send no
		// cleanup message.
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

	public void onBackPressed() {
		closeDialog();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		List<AdEntry> list = Configure.getSpotFullAds(context);
		if (list.size() == 0) {
			closeDialog();
			return;
		}
		List<AdEntry> cachedAds = new ArrayList<AdEntry>();
		for (AdEntry entry : list) {
			if (entry.isAvailable(getContext())) {
				cachedAds.add(entry);
			}
		}

		if (cachedAds.size() == 0) {
			closeDialog();
			return;
		}
		AdEntry entry = cachedAds.get(MySDK.random(cachedAds.size()));
		layout = new SplashLayout(getContext());
		setContentView(layout);
		ImageView closeView = (ImageView) findViewById(layout.closeId);
		closeView.setImageResource(Utils.getDrawableId(context,
				"base_pop_close3"));
		image = (ImageView) findViewById(layout.imageId);
		new ImageLoader().loadInto(context, image, entry.imageUrl);
		// Created in onCreate, so its messages are handled on the thread that runs onCreate.
		handler = new SplashHandler(this);
		closeView.setOnClickListener(new SplashCloseListener(this));
		image.setOnClickListener(new SplashAdClickListener(this, entry));
		if (list.size() > 0) {
			if (autoClose) {
				timer = new Timer();
				timer.schedule(new SplashTimerTask(this), delayMillis);
			}
		} else {
			closeDialog();
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Any loss of focus, such as another window coming to the front after an ad tap, closes
		// the splash.
		super.onWindowFocusChanged(hasFocus);
		if (!hasFocus)
			closeDialog();
	}

}
