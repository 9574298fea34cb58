/*
 * Holds the views GdtAdView finds in its inflated layout, so bindAd can update them without
 * looking them up again.
 */
package com.callevex.ads;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class GdtViewHolder {

	public ImageView floatIcon;
	public ImageView stateIcon;
	public TextView nameView;
	public TextView categoryView;
	public ImageView iconView;
	public TextView stateText;
	public RatingBar ratingBar;
}
