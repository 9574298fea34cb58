/*
 * Rotating text ad. Once startRotation gives it a context and a TextView, PushTextHandler shows
 * the next offer at once and repeats every intervalMs. showNextAd cycles through the offers with a
 * counter stored in Prefs under text_index, so the position survives new instances. The loop stops
 * when there are no offers or the view's window isn't visible. openMoreActivity and the text's
 * click listener both open MoreActivity with an offer's url.
 */
package com.callevex.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.callevex.entry.AdEntry;
import com.callevex.mylist.MoreActivity;
import com.callevex.sdk.Configure;
import com.callevex.util.Logger;
import com.callevex.util.Prefs;

import java.util.List;

public class PushTextAd {
	
	/**
	 * Package-private so that PushTextClickListener can start activities with it.
	 */
	Context context;
	private TextView textView;
	final long intervalMs = 10000;   // 10sec
	/**
	 * Shared with PushTextClickListener, which restarts the rotation through it after a tap.
	 */
	Handler rotationHandler = new PushTextHandler(this);

	public PushTextAd() {
	}
	
	/**
	 * 滚动文字广告
	 */
	final void showNextAd() {
		List<AdEntry> myList = Configure.getOfferAds(context);
		Logger.log("",">>>>>>>>>>>>getPushAd:"+myList);
		// textView is used here before the null check below, so startRotation must have supplied a
		// view.
		Logger.log("",">>>>>>>>>>>>adTxt.getWindowVisibility:"+this.textView.getWindowVisibility());
		// Message 2 clears every pending message, which ends the repeat loop.
		if (myList == null || myList.size()<=0 || context==null || this.textView==null || this.textView.getWindowVisibility() != View.VISIBLE){
			rotationHandler.sendEmptyMessage(2);  // stop repeating
			return;
		}
		// The counter modulo the list size picks the entry. A counter of 7 with three offers shows
		// index 1, and the counter then becomes 8.
		int max = Prefs.getInt(context, "text_index") % myList.size();
		AdEntry ad = myList.get(max);
		Prefs.putInt(context, "text_index", Prefs.getInt(context, "text_index") + 1);
		Logger.log("",">>>>>>>>>>>>>>>>>>getPushAd bpm.url:"+ad.url);
		// Records this offer's url in Prefs with the value 1.
		Prefs.putInt(context, ad.url, 1);
		this.textView.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
		this.textView.setText(ad.name);
		// A new listener is bound on each rotation, so a tap opens the offer currently shown.
		this.textView.setOnClickListener(new PushTextClickListener(this, ad));

	}

	public void stopRotation() {
		this.rotationHandler.sendEmptyMessage(2); // stop repeating
		System.gc();
	}

	public void openMoreActivity(Context context) {
		List<AdEntry> myList = Configure.getOfferAds(context);
		if (myList != null && myList.size() > 0 && context != null) {
			// Steps back from the counter to the offer shown last. A counter of 8 with three
			// offers gives (8+3-1)%3 = 1. Adding the size keeps the result non-negative when the
			// counter is 0.
			int max = (Prefs.getInt(context, "text_index") + myList.size() - 1) % myList.size();
			AdEntry ad = myList.get(max);
			Intent intent = new Intent(context, MoreActivity.class);
			intent.putExtra("pushUrl", ad.url);
			// The new-task flag lets startActivity run from a context that is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			
		}
	}


	public void startRotation(Context context, TextView view) {
		this.context=context;
		this.textView=view;
		// Message 1 clears pending messages, shows an ad now, and schedules itself again after
		// intervalMs.
		this.rotationHandler.sendEmptyMessage(1);   // start repeating
	}

}
