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

public class ExitDialog extends BaseAdDialog implements android.view.View.OnClickListener {

	Context context;

	ExitDialogLayout layout;

	ExitListener listener;

	ImageView image;

	Bitmap cachedBitmap;

	public ExitDialog(Context context1, ExitListener listener1) {
		super(context1, Utils.getStyleId(context1, "dialog_splash"));
		context = context1;
		listener = listener1;
	}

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

	public void onBackPressed() {
		dismissAndRecycle();
	}

	public void onClick(View view) {
		int i = view.getId();
		if (i == layout.yesButtonId) {
			dismissAndRecycle();
			if (listener != null) {
				listener.onExitEvent();
			}
		} else if (i == layout.cancelButtonId) {
			dismissAndRecycle();
		} else if (i == layout.moreButtonId) {
			(new MoreDialog(context)).show();
		} else if (i == layout.frameId) {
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
		ImageButton imagebutton = (ImageButton) findViewById(layout.yesButtonId);
		ImageButton imagebutton1 = (ImageButton) findViewById(layout.cancelButtonId);
		ImageButton imagebutton2 = (ImageButton) findViewById(layout.moreButtonId);
		image = (ImageView) findViewById(layout.imageId);
		List list = Configure.getSpotFullAds(context);
		AdEntry entry = (AdEntry) list.get(MySDK.random(list.size()));
		(new ImageLoader()).loadInto(context, image, entry.imageUrl);
		View view = findViewById(layout.frameId);
		view.setTag(entry);
		imagebutton.setOnClickListener(this);
		imagebutton1.setOnClickListener(this);
		imagebutton2.setOnClickListener(this);
		view.setOnClickListener(this);
	}

}
