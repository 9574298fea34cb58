/*
 * Builds the exit dialog, which lists up to two offer ads with yes, no and more buttons. The
 * content comes from the base_exit_list layout, and the dialog closes on back but not on an
 * outside touch. Each button and the list get their own listener class, which receives this
 * factory, the dialog and the activity. The yes listener dismisses the dialog and finishes the
 * activity.
 */
package com.callevex.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.callevex.entry.AdEntry;
import com.callevex.mylist.OfferListAdapter;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;

import java.util.List;

public class ExitDialogFactory {
	private static ExitDialogFactory instance;

	private ExitDialogFactory() {
	}

	public static ExitDialogFactory getInstance() {
		if (instance == null) {
			instance = new ExitDialogFactory();
		}
		return instance;
	}

	public Dialog createExitDialog(final Activity activity) {
		// 使用自定义的dialog样式，在style里可修改样式
		BaseAdDialog dialog = new BaseAdDialog(activity, Utils.getId(activity,
				"style", "dialog"));
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		int width = Configure.getSwidth(activity);
		// The width is in pixels: for a 1080px screen the dialog is 1040px wide.
		lp.width = width - 40;
		// 获取xml资源，一定确保名字正确
		View view = View.inflate(activity,
				Utils.getLayoutId(activity, "base_exit_list"), null);

		dialog.setContentView(view, lp);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		List<AdEntry> allOffers = Configure.getOfferAds(activity);

		List<AdEntry> exitOffers = null;
		// With more than two offers, a window of two is taken from a random start x, and
		// subList(x, x + 2) stays in bounds only while x is at most size - 2. With two or fewer
		// offers, the whole list is fetched again and shown.
		if (allOffers.size() > 2) {
			int x = MySDK.random(allOffers.size() - 1);
			// subList returns a view backed by allOffers, not a copy.
			exitOffers = allOffers.subList(x, x + 2);
		} else {
			exitOffers = Configure.getOfferAds(activity);
		}

		ListView listView = (ListView) dialog.findViewById(Utils.getfindId(
				activity, "id_lv_offer"));
		Button yesBtn = (Button) dialog.findViewById(Utils.getfindId(activity,
				"id_btn_yes"));
		Button noBtn = (Button) dialog.findViewById(Utils.getfindId(activity,
				"id_btn_no"));
		Button moreBtn = (Button) dialog.findViewById(Utils.getfindId(activity,
				"id_btn_more"));

		// The "no" button's label depends on whether Configure.isSupportGoogle reports support.
		if (Configure.isSupportGoogle(activity)) {
			noBtn.setText(Utils.getStringId(activity, "str_dialogad_support"));
		} else {
			noBtn.setText(Utils.getStringId(activity, "str_dialogad_cancel"));
		}

		yesBtn.setOnClickListener(new ExitDialogYesListener(this, dialog,
				activity));
		// The no-button listener gets the full offer list, not only the two shown.
		noBtn.setOnClickListener(new ExitButtonListener(this, dialog, activity,
				allOffers));
		moreBtn.setOnClickListener(new PlayAllClickListener(this, dialog,
				activity));
		listView.setOnItemClickListener(new ItemClickListener(this, activity,
				dialog));

		// The adapter shows only the chosen window of offers.
		listView.setAdapter(new OfferListAdapter(activity, exitOffers));

		return dialog;
	}
}
