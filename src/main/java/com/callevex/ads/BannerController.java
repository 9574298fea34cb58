/*
 * Builds a banner view with four icon slots, sizes and places it, then fills up to four slots with
 * offers and gives each filled slot a shared click handler. Offers come from Configure. When there
 * are more than four, a run of four consecutive entries is taken from a random start. The click
 * listener is read by BannerClickListener at tap time, so it can be set after construction.
 */
package com.callevex.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callevex.entry.AdEntry;
import com.callevex.sdk.AdBannerType;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;

import java.util.List;

public class BannerController {
	
	
	/**
	 * Package-private so that BannerClickListener can pass it to the SDK.
	 */
	Context context;
	BannerLayout bannerLayout;
	private View rootView;
	private ImageView[] bannerImages = new ImageView[4];
	
	private int bannerHeight;

	public BannerController(Context context, AdBannerType type) {
		this.context=context;
		this.bannerLayout = new BannerLayout(context);
		this.rootView = bannerLayout;
		// banner_height sets the view's height and is also returned by getBannerHeight.
		bannerHeight = (int) context.getResources().getDimension(Utils.getDimenId(context, "banner_height"));
        float gameHeight = context.getResources().getDimension(Utils.getDimenId(context, "mybanner_height"));
		// Width is six times the mybanner_height dimension, so 40 units gives 240. This replaces
		// the params that BannerLayout set on itself.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)gameHeight*6, bannerHeight);
		rootView.setLayoutParams(MySDK.getBannerParams(type, lp));
		
		// These lookups rely on the fixed ids that BannerLayout gave its icons.
		bannerImages[0] = (ImageView) rootView.findViewById(bannerLayout.firstIconId);
		bannerImages[1] = (ImageView) rootView.findViewById(bannerLayout.secondIconId);
		bannerImages[2] = (ImageView) rootView.findViewById(bannerLayout.thirdIconId);
		bannerImages[3] = (ImageView) rootView.findViewById(bannerLayout.fourthIconId);
		
		List<AdEntry> offers = loadOffers(context);
		// up to four icon slots
		for(int i=0;i<offers.size();i++){
			new ImageLoader().loadInto(context, bannerImages[i], offers.get(i).iconUrl);
			bannerImages[i].setTag(i);   // store 0/1/2/3
			bannerImages[i].setOnClickListener(new BannerClickListener(this, offers));
		}
	}
	
	private List<AdEntry> loadOffers(Context context) {
		List<AdEntry> offers = Configure.getOfferAds(context);
		if (offers.size() > 4) {
			// size-4+1 counts the possible starts of a run of four. Seven offers give 4 starts, 0
			// to 3, and the highest start, 3, keeps subList(3, 7) inside the list.
			int j = MySDK.random(offers.size() - 4 + 1);
			offers = offers.subList(j, j+4);   // random run of four
		}
		return offers;
	}
	
	public View getView(){
		return rootView;
	}
	
	/**
	 * Read by BannerClickListener on each tap, so null means taps only trigger the SDK action.
	 */
	ClickListener listener;
	
	public void setListener(ClickListener listener){
		this.listener=listener;
	}
	
	public int getBannerHeight() {
		return bannerHeight;
	}
}
