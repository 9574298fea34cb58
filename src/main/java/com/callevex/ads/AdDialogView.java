/*
 * Builds three dialog variants: an ad with title, message and icon, an image ("wechat") panel, and
 * an upgrade prompt. Each is sized in dp times the screen density and filled from layout resources
 * looked up by name. Every clickable child registers this view as its listener, and onClick sorts
 * clicks into confirm, close or panel-touch events for the optional DialogListener. Icons load on
 * a background ImageLoadThread. Each create call replaces the stored dialog, so the field refers
 * to the last one built.
 */
package com.callevex.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.callevex.entry.AdEntry;
import com.callevex.entry.PopupEntry;

public class AdDialogView extends View implements View.OnClickListener 
{
	Context context;
	private Dialog dialog;
	private DialogListener listener;
	Handler handler = new ImageLoadHandler(this);

	public AdDialogView(Context context) 
	{
		super(context);
		setContext(context);

	}

	private void setContext(Context context) 
	{
		this.context = context;

	}

	public Dialog createAdDialog(Activity activity, AdEntry wp) 
	{
		this.dialog = new BaseAdDialog(context,
				Utils.getId(activity, "style", "dialog"));

	
		// 278 by 220 density-independent pixels, e.g. 278 × 2.0 = 556 px on a density-2 screen;
		// the int cast truncates any fraction.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (278.0f * Configure
				.getSdensity(activity)),
				(int) (220.0f * Configure.getSdensity(activity)));
		View wpView = View.inflate(context,
				Utils.getLayoutId(activity, "base_pop"), null);
		dialog.setContentView(wpView, params);

		// The back key can cancel the dialog but a touch outside cannot.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		TextView dialog_textappname = (TextView) dialog.findViewById(Utils
				.getfindId(activity, "dialog_textappname"));
		dialog_textappname.setText(wp.title);
		TextView dialog_msg = (TextView) dialog.findViewById(Utils.getfindId(
				activity, "dialog_msg"));
		dialog_msg.setText(wp.message);

		ImageView dialog_img = (ImageView) dialog.findViewById(Utils
				.getfindId(activity, "dialog_icon"));
	
		// Loads only when the URL is non-empty and longer than 10 characters; iconUrl must be
		// non-null since length() is called on it.
		if (!"".equals(wp.iconUrl) && wp.iconUrl.length()>10) 
		{
			try
			{
				// Failures starting the loader are swallowed so the dialog is still returned, just
				// without an icon.
				loadImage(dialog_img, wp.iconUrl);
			} 
			catch (Exception e) 
			{
			}
		}

		ImageButton dialogLogin = (ImageButton) dialog.findViewById(Utils
				.getfindId(activity, "dialog_login"));
		dialogLogin.setOnClickListener(this);

		Button bnClose = (Button) dialog.findViewById(Utils.getfindId(
				activity, "dialog_close"));
		bnClose.setOnClickListener(this);

		LinearLayout llayout = (LinearLayout) dialog.findViewById(Utils
				.getfindId(activity, "dialog_main"));
		// The whole panel also listens, so taps that miss the buttons reach onClick and fall
		// through to notifyTouchPanel.
		llayout.setOnClickListener(this);

		return dialog;
	}

	public Dialog createWechatDialog(Activity activity, PopupEntry wp) 
	{
		
		
		this.dialog = new BaseAdDialog(context,
				Utils.getId(activity, "style", "dialog"));

		// Same width as the ad dialog but 350 dp tall.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (278.0f * Configure.getSdensity(activity)),
				(int) (350.0f * Configure.getSdensity(activity)));
		
		View wpView = View.inflate(context,
				Utils.getLayoutId(activity, "base_wechat"), null);
		dialog.setContentView(wpView, params);

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		
		ImageView dialog_img = (ImageView) dialog.findViewById(Utils.getfindId(activity, "dialog_image"));
		
	
	
		// Unlike createAdDialog, a null entry is tolerated here; the dialog is then built with no
		// image.
		if (wp!= null&&!"".equals(wp.imageUrl) && wp.imageUrl.length()>10) 
		{
			try {
				loadImage(dialog_img, wp.imageUrl);
			} catch (Exception e) {
				
			}
		}

		

		Button bnClose = (Button) dialog.findViewById(Utils.getfindId(activity, "dialog_close"));
		bnClose.setOnClickListener(this);
		
		Button dialog_btn_wechat = (Button) dialog.findViewById(Utils.getfindId(activity, "dialog_btn_wechat"));
		dialog_btn_wechat.setOnClickListener(this);

		return dialog;
	}


	/**
	 * Each notify method does nothing when no listener has been set.
	 */
	public void notifyConfirm() 
	{
		if (listener != null) 
		{
			listener.dialogClick();
		}
	}

	/**
	 * The thread gets this view, the URL and the target ImageView; a null URL starts nothing.
	 */
	public void loadImage(ImageView img, String url) 
	{
		if(url != null)
		{
		ImageLoadThread load = new ImageLoadThread(this, url, img);
		load.start();
		}
	}

	public void setListener(DialogListener d) 
	{
		this.listener = d;
	}

	public Dialog createUpgradeDialog(Activity activity, AdEntry wp) 
	{
		this.dialog = new BaseAdDialog(context,
				Utils.getId(activity, "style", "dialog"));
		// Same 278 dp width, 250 dp tall.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (278.0f * Configure
				.getSdensity(activity)),
				(int) (250.0f * Configure.getSdensity(activity)));
		View wpView = View.inflate(context,
				Utils.getLayoutId(activity, "base_upgrade"), null);
		dialog.setContentView(wpView, params);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// In onClick, dialog_btn_old counts as a close and dialog_btn_upgrade as a confirm.
		Button dialog_btn_old = (Button) dialog.findViewById(Utils.getfindId(
				activity, "dialog_btn_old"));
		dialog_btn_old.setOnClickListener(this);
		Button dialog_btn_upgrade = (Button) dialog.findViewById(Utils
				.getfindId(activity, "dialog_btn_upgrade"));
		dialog_btn_upgrade.setOnClickListener(this);
		TextView textView = (TextView) dialog.findViewById(Utils.getfindId(
				activity, "dialog_txt_upgrade"));
		
		
		
		textView.setText(wp.message);
		return dialog;
	}

	public void notifyClose() 
	{
		if (listener != null) 
		{
			listener.dialogClose();
		}
	}

	public void notifyTouchPanel() 
	{
		if (listener != null) 
		{
			listener.dialogTouchPanel();
		}
	}

	@Override
	public void onClick(View v) 
	{
		
		// Ids are resolved by resource name on every click, using the context passed at
		// construction.
		int dialogLogin = Utils.getfindId(context, "dialog_login");
		int bnClose = Utils.getfindId(context, "dialog_close");
		int dialog_btn_upgrade = Utils.getfindId(context,
				"dialog_btn_upgrade");
		int dialog_btn_old = Utils.getfindId(context, "dialog_btn_old");
		int dialog_btn_wechat = Utils.getfindId(context, "dialog_btn_wechat");
		
		// Example: a tap on dialog_btn_upgrade fires dialogClick, dialog_btn_old fires
		// dialogClose, and a tap on dialog_main or any other registered view fires
		// dialogTouchPanel.
		if (v.getId() == dialogLogin || v.getId() == dialog_btn_upgrade || v.getId() == dialog_btn_wechat) 
		{
			notifyConfirm();
		} else if (v.getId() == bnClose || v.getId() == dialog_btn_old) 
		{
			notifyClose();
		} else 
		{
			notifyTouchPanel();
		}

	}

}
