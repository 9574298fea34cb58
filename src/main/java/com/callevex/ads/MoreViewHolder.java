/*
 * Holder for one row in MoreAdapter: the row's icon, title and subtitle views plus its offer's
 * url.
 */
package com.callevex.ads;

import android.widget.ImageView;
import android.widget.TextView;

class MoreViewHolder {
	
	final MoreAdapter adapter;

	MoreViewHolder(MoreAdapter adapter) {
		this.adapter=adapter;
	}
	
	public ImageView iconView;
	public TextView titleView;
	public TextView subtitleView;
	
	public String clickUrl;
	
}
