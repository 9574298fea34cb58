/*
 * List adapter over MoreDialog's offers list, read again on every call. Each row is a newly built
 * MoreItemView filled with the offer's name, description and icon, with a click listener for that
 * offer.
 */
package com.callevex.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.entry.AdEntry;

public class MoreAdapter extends BaseAdapter {

	final MoreDialog dialog;
	
	public MoreAdapter(MoreDialog dialog) {
		super();
		this.dialog=dialog;
	}

	@Override
	public int getCount() {
		// The adapter keeps no copy, so the dialog must assign offers before the list asks for
		// rows.
		return dialog.offers.size();
	}

	@Override
	public Object getItem(int position) {
		return dialog.offers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreItemView itemView = new MoreItemView(dialog.getContext());
		MoreViewHolder holder = new MoreViewHolder(this);
		// Views are found through the fixed ids that MoreItemView assigns.
		holder.iconView = (ImageView) itemView.findViewById(itemView.iconId);
		holder.titleView = (TextView) itemView.findViewById(itemView.titleId);
		holder.subtitleView = (TextView) itemView.findViewById(itemView.subtitleId);
		AdEntry ad = dialog.offers.get(position);
		if (ad != null) {
			holder.titleView.setText(ad.name);
			holder.clickUrl = ad.url;
			// Icons load through the dialog's shared ImageLoader with the dialog's stored context.
			dialog.imageLoader.loadInto(dialog.context, holder.iconView, ad.iconUrl);
			holder.subtitleView.setText(ad.description);
		}
		// Each row gets its own listener, bound to this position's offer.
		itemView.setOnClickListener(new MoreItemClickListener(this,ad));
		return itemView;
	}

}
