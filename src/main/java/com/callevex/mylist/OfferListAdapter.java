/*
 * Backs the recommendation list in the exit dialog. Each row shows an entry's name, description
 * and icon, and carries the AdEntry as its tag so a click handler can read it back.
 */
package com.callevex.mylist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.ads.ImageLoader;
import com.callevex.entry.AdEntry;
import com.callevex.util.Utils;

import java.util.List;

/**
 * 退出对话框里的推荐列表
 */
public class OfferListAdapter extends BaseAdapter {
	private Activity act;
	private List<AdEntry> offers;
	/**
	 * One loader serves every row of this adapter.
	 */
	private ImageLoader imageLoader = new ImageLoader();

	public OfferListAdapter(Activity act, List<AdEntry> offers) {
		this.act = act;
		this.offers = offers;
	}

	@Override
	public int getCount() {
		return offers.size();
	}

	@Override
	public Object getItem(int position) {
		return offers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; each call inflates a new row from the layout found by name.
		View row = View.inflate(act, Utils.getLayoutId(act, "base_exit_item"), null);
		AdEntry entry = offers.get(position);
		((TextView) row.findViewById(Utils.getfindId(act, "id_tv_title"))).setText(entry.name);
		((TextView) row.findViewById(Utils.getfindId(act, "id_tv_desc"))).setText(entry.description);
		imageLoader.loadInto(act, (ImageView) row.findViewById(Utils.getfindId(act, "id_iv_thumb")), entry.iconUrl);
		// The entry is kept on the row so click handling works from the view alone.
		row.setTag(entry);
		return row;
	}
}
