/*
 * Dialog that lists every offer from Configure in the ListView of a MoreListLayout built in code,
 * with MoreAdapter feeding the rows.
 */
package com.callevex.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.callevex.entry.AdEntry;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MoreDialog extends BaseAdDialog {

	ListView listView;

	MoreAdapter adapter;
	/**
	 * Starts as an empty list, so the field is not null before onCreate runs.
	 */
	List<AdEntry> offers = new ArrayList<AdEntry>();
	ImageLoader imageLoader = new ImageLoader();
	
	Context context;
	
	public MoreDialog(Context context) {
		super(context, Utils.getStyleId(context, "dialog_splash"));
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MoreListLayout moreList = new MoreListLayout(getContext());
		// Content is always set here, so BaseAdDialog's empty-content check in show lets the
		// dialog stay open.
		setContentView(moreList);
		listView = (ListView) findViewById(moreList.listId);
		// The offers are assigned before the adapter is attached, because the adapter reads this
		// field on every call.
		offers = Configure.getOfferAds(context);
		adapter = new MoreAdapter(this);
		listView.setAdapter(adapter);
	}
}
