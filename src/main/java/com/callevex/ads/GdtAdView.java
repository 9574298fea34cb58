/*
 * Card-style ad view inflated from a layout resolved by name. It shows one randomly picked offer
 * at a time and swaps it every 15 seconds. loadAd picks an offer and bindAd fills the held views.
 * GdtAdHandler calls reloadAd on each delayed WHAT_ROTATE message, which runs loadAd again and
 * schedules the next message. The stopped flag gates both loading and binding: stop sets it and
 * drops the pending message, while loadAdWithCallback clears it and installs the callback that
 * receives loaded or error.
 */
package com.callevex.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevex.entry.AdEntry;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;

import java.util.List;

public class GdtAdView extends RelativeLayout {

    /**
     * Kept so that reloadAd and the click listener can reach the context given at construction.
     */
    Context context;
	GdtViewHolder holder = new GdtViewHolder();
	AdEntry adEntry;

	ClickListener listener;

	/**
	 * Created together with the view, so the rotation runs on the looper of the thread that built
	 * it.
	 */
	Handler handler = new GdtAdHandler(this);
	private boolean stopped = false;
	private AdStateListener callback = null;

	public GdtAdView(Context context) {
	    super(context);
	    this.context=context;
		// The context must be an Activity, because its layout inflater is used and the cast throws
		// otherwise.
		Activity activity = (Activity) context;
		int layoutId = context.getResources().getIdentifier("gdt_resource_common_item", "layout", context.getPackageName());
		View view = activity.getLayoutInflater().inflate(layoutId, null);
		addView(view);
		// Stays invisible until bindAd has an offer to show.
		setVisibility(View.INVISIBLE);
		holder.nameView = (TextView) view.findViewById( context.getResources().getIdentifier("label_app_name", "id", context.getPackageName())); //product_name
		holder.categoryView = (TextView) view.findViewById( context.getResources().getIdentifier("app_category_size", "id", context.getPackageName()));  //category
		holder.iconView = (ImageView) view.findViewById( context.getResources().getIdentifier("resource_icon", "id", context.getPackageName()));
		holder.floatIcon=(ImageView) view.findViewById( context.getResources().getIdentifier("fload_id", "id", context.getPackageName())); 
		holder.stateText = (TextView) view.findViewById( context.getResources().getIdentifier("tv_state_id", "id", context.getPackageName()));
		holder.ratingBar=(RatingBar) view.findViewById( context.getResources().getIdentifier("h_ratingbar", "id", context.getPackageName()));  //ratingstar
		holder.stateIcon=(ImageView) view.findViewById( context.getResources().getIdentifier("img_state_id", "id", context.getPackageName()));
		// The listener reads adEntry at tap time, so it acts on whichever offer is shown then.
		view.setOnClickListener(new GdtViewClickListener(this));
	}

	private List<AdEntry> getOffers(Context context) {
		return Configure.getOfferAds(context);
	}
	
	/**
	 * Entry point for GdtAdHandler. It reuses the constructor's context.
	 */
	final void reloadAd(){
		loadAd(context);
	}

	public void stop() {
		stopped = true;   //  initial false
		cancelPending();
	}

	public void loadAd(Context context) {
		// After stop, reloads from the handler end here, and no new rotation is scheduled.
		if (stopped)return;
		List<AdEntry> ads = getOffers(context);
		// With an empty list only error is reported and nothing is scheduled, so rotation ends
		// until a load is called again.
		if(ads.size()<=0){
			if(callback!=null){
				callback.error();
			}
		}else{
			adEntry = ads.get(MySDK.random(ads.size())); //random select one entry
			bindAd();
			// The hasMessages check keeps at most one pending rotation, so calling loadAd again
			// does not stack timers.
			if(!handler.hasMessages(GdtAdHandler.WHAT_ROTATE)) //检查
				handler.sendEmptyMessageDelayed(GdtAdHandler.WHAT_ROTATE, 15000); // rotate again in 15s
		}
	}
	
	public void loadAdWithCallback(Context context, AdStateListener callback) {
		// This is the only place that clears stopped, so it is how the view resumes after stop.
		stopped = false;   //状态
		this.callback = callback;
		loadAd(context);

	}

	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Public and also called from loadAd. It does nothing after stop.
	 */
	public void bindAd() {
		if (stopped)return;
		if (adEntry != null) {
			new ImageLoader().loadInto( context, holder.iconView, adEntry.iconUrl);
			// Runs right after the icon load is started for the same view.
			holder.iconView.setImageResource(context.getResources().getIdentifier("gdt_software_icon_bg", "drawable", context.getPackageName()));
			holder.ratingBar.setRating(5);
	    	holder.nameView.setText(adEntry.name);
			holder.categoryView.setText(adEntry.description);
			updateButtons();
			setVisibility(View.VISIBLE);
		}
		// This is reached even when adEntry is null, so the callback then hears loaded without any
		// content change.
		if (callback != null) {
			callback.loaded();

		}
	}
	
	private void updateButtons(){
		int btn_install =context.getResources().getIdentifier("gdt_install_icon", "drawable", context.getPackageName());//安装
		int btn_download = context.getResources().getIdentifier("gdt_free_download_icon", "drawable", context.getPackageName());//下载
		int btn_installed = context.getResources().getIdentifier("gdt_installed_icon", "drawable", context.getPackageName());//查看
		// zh chooses between the Chinese and English labels below.
		boolean zh =  Configure.isZh(getContext());
		if (adEntry != null) {
			// Types 1, 3 and 6 get the install icon and label, and type 2 gets download. Any other
			// type shows the installed icon with a view label.
			switch (adEntry.getType()) {
			case 1:
				holder.stateIcon.setImageResource(btn_install);
				holder.stateText.setText( zh?"安装":"install");
				break;
			case 2:
				holder.stateIcon.setImageResource(btn_download);
				holder.stateText.setText(zh?"下载":"download");
				break;
			case 3:
			case 6:	
				holder.stateIcon.setImageResource(btn_install);
				holder.stateText.setText( zh?"安装":"install");
				break;
			default:
				holder.stateIcon.setImageResource(btn_installed);
				holder.stateText.setText( zh?"查看":"View");
				break;
			}
		}
	}
	
	/**
	 * Removing the pending message ends the rotation loop. A later loadAd starts it again.
	 */
	public void cancelPending(){
		handler.removeMessages(GdtAdHandler.WHAT_ROTATE);
	}

}
