/*
 * Full-screen exit dialog that shows one randomly chosen spot full ad with yes, cancel and more
 * buttons. onCreate builds an ExitDialogLayout, loads the ad image and stores the chosen AdEntry
 * as the ad frame's tag, and onClick then dispatches each click by view id. Yes and cancel both
 * close through dismissAndRecycle, but only yes notifies the ExitListener. More opens a MoreDialog
 * on top, and a frame tap starts the SDK action for the tagged entry while the dialog stays open.
 */
package com.callevex.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Utils;

import java.util.List;

public class ExitDialog extends BaseAdDialog implements View.OnClickListener {

	Context context;

	ExitDialogLayout layout;

	ExitListener listener;

	ImageView image;

	Bitmap cachedBitmap;

	public ExitDialog(Context context, ExitListener listener) {
		super(context, Utils.getStyleId(context, "dialog_splash"));
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Dismisses if showing, clears the image and recycles the view's drawing-cache bitmap if there
	 * is one; image is assigned in onCreate, so this must not run before it.
	 */
	private void dismissAndRecycle() {
		if (isShowing()) {
			dismiss();
		}
		cachedBitmap = image.getDrawingCache();
		image.setImageBitmap(null);
		if (cachedBitmap != null) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
	}

	/**
	 * Overridden without calling super, so back closes through dismissAndRecycle and never
	 * notifies the listener.
	 */
	public void onBackPressed() {
		dismissAndRecycle();
	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == layout.yesButtonId) {
			dismissAndRecycle();
			if (listener != null) {
				listener.onExitEvent();
			}
		} else if (id == layout.cancelButtonId) {
			dismissAndRecycle();
		} else if (id == layout.moreButtonId) {
			new MoreDialog(context).show();
		} else if (id == layout.frameId) {
			// The tag holds the AdEntry chosen in onCreate.
			AdEntry entry = (AdEntry) view.getTag();
			ActionInfo info = new ActionInfo();
			info.type = entry.getType();
			info.entry = entry;
			MySDK.getSDK().toAction(context, info);
		}
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		layout = new ExitDialogLayout(getContext());
		setContentView(layout);
		ImageButton yesButton = (ImageButton) findViewById(layout.yesButtonId);
		ImageButton cancelButton = (ImageButton) findViewById(layout.cancelButtonId);
		ImageButton moreButton = (ImageButton) findViewById(layout.moreButtonId);
		image = (ImageView) findViewById(layout.imageId);
		List<AdEntry> list = Configure.getSpotFullAds(context);
		AdEntry entry = list.get(MySDK.random(list.size()));
		new ImageLoader().loadInto(context, image, entry.imageUrl);
		View view = findViewById(layout.frameId);
		view.setTag(entry);
		yesButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		view.setOnClickListener(this);
	}

}
