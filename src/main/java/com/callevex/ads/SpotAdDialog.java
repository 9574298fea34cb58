/*
 * Dialog that shows one randomly picked image offer in an AdCardView. onCreate builds the content,
 * wires the image and the button to SpotAdClickListener and the view with iconId to
 * SpotAdCloseListener. Back presses, ad clicks and closes all end in recycleAndDismiss, which
 * dismisses the dialog and releases the displayed image.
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

import java.util.List;

public class SpotAdDialog extends BaseAdDialog {
	
	private Bitmap bitmap;
	
	private View contentRoot;
	ImageView adImage;
	Context context;
	AdCardView spotAdView;
	
	String subtitle="";
	String description ="";

	public SpotAdDialog(Context context) {
		super(context, Utils.getStyleId(context, "dialog"));
		this.context=context;
	}
	
	final void recycleAndDismiss() {
		// contentRoot is set only once onCreate has found an offer, so before that, or with no
		// offers, this does nothing.
		if(contentRoot!=null){
			if(isShowing()){
				this.dismiss();
			}
			// Clears the image from the view after dismissing.
			adImage.setImageBitmap(null);
			if(bitmap!=null){
				bitmap.recycle();
				bitmap = null;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same teardown as the close view.
		recycleAndDismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Outside taps don't close the dialog; only back, the close view or a tap on the ad do.
		setCanceledOnTouchOutside(false);
		List<AdEntry> spotAds = Configure.getSpotAds_simage(context);
		// With no offers no content is set. If the dialog isn't showing yet, BaseAdDialog.show
		// dismisses it right after it appears.
		if (spotAds.size() == 0){
			if(isShowing())this.dismiss();
			return;
		}
		
		// One offer is chosen at random for each creation of the dialog.
		AdEntry adEntry = spotAds.get(MySDK.random(spotAds.size()));
		spotAdView = new AdCardView(getContext(), adEntry);
		setContentView(spotAdView);
		contentRoot = findViewById(spotAdView.rootId);
		adImage = (ImageView) findViewById(spotAdView.spotId);
		new ImageLoader().loadInto(context, adImage, adEntry.getImageUrl());
		// The image and the button share one listener, so both trigger the same action.
		SpotAdClickListener clickListener = new SpotAdClickListener(this, adEntry);
		adImage.setOnClickListener(clickListener);
		findViewById(spotAdView.buttonId).setOnClickListener(clickListener);
		findViewById(spotAdView.iconId).setOnClickListener(new SpotAdCloseListener(this));
	}

}
