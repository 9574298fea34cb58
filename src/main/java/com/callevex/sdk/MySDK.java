/*
 * Entry point the game calls for ads, sharing, store links, downloads and WeChat prompts, reached
 * through the lazily created getSDK singleton. Lifecycle calls go to SpotControl and AdDispatcher,
 * ad lists come from Configure, and most ad clicks end in toAction, which launches, downloads or
 * opens a link. Downloads run on a background thread and end in an install notification.
 */
package com.callevex.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.callevex.ads.AdDialogView;
import com.callevex.ads.AdDispatcher;
import com.callevex.ads.DialogListener;
import com.callevex.ads.ExitDialog;
import com.callevex.ads.ExitDialogFactory;
import com.callevex.ads.ExitListener;
import com.callevex.ads.MoreDialog;
import com.callevex.ads.PushNotifier;
import com.callevex.ads.SpotAdDialog;
import com.callevex.ads.SpotAdDialog3;
import com.callevex.ads.SpotControl;
import com.callevex.entry.ActionInfo;
import com.callevex.entry.AdEntry;
import com.callevex.entry.PopupEntry;
import com.callevex.mylist.MoreActivity;
import com.callevex.util.FileDownloader;
import com.callevex.util.Prefs;
import com.callevex.util.Utils;

import java.io.File;
import java.util.List;

/**
 * 游戏调用的SDK入口
 */
public class MySDK {
	private static MySDK sdk = null;
	/**
	 * Receives start, stop and destroy as well as resume and pause; the dispatcher gets only
	 * resume and pause.
	 */
	private SpotControl spotControl = new SpotControl();
	private AdDispatcher dispatcher = new AdDispatcher();
	/**
	 * The last WeChat dialog shown, kept so closeWechat can dismiss it later.
	 */
	private Dialog wechatDialog = null;

	private MySDK() {
	}

	public static MySDK getSDK() {
		if (sdk == null) {
			sdk = new MySDK();
		}
		return sdk;
	}

	/**
	 * Returns 0 to n-1, since Math.random is below 1: n = 3 gives 0, 1 or 2. Callers check for an
	 * empty list first.
	 */
	public static int random(int n) {
		return (int) (Math.random() * n);
	}

	/**
	 * Adds rules to the given params and returns the same object; other types come back unchanged.
	 */
	public static RelativeLayout.LayoutParams getBannerParams(AdBannerType type, RelativeLayout.LayoutParams lp) {
		if (type == AdBannerType.CENTER_BOTTOM) {
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return lp;
	}

	public void init(Activity act) {
		PushNotifier.getInstance().scheduleTimePush(act);
	}

	public void onResume(Activity act, boolean flag) {
		spotControl.resumeAll(act);
		dispatcher.resumeAll(act);
	}

	public void onPause(Activity act) {
		spotControl.pauseAll(act);
		dispatcher.pauseAll(act);
	}

	public void onStart(Activity act) {
		spotControl.startAll(act);
	}

	public void onStop(Activity act) {
		spotControl.stopAll(act);
	}

	public void destory(Activity act) {
		spotControl.destroyAll(act);
	}

	/**
	 * These values go through Configure.values, not the Prefs file.
	 */
	public void put(Context ctx, String key, int value) {
		Configure.values(ctx).edit().putInt(key, value).commit();
	}

	public void put(Context ctx, String key, String value) {
		Configure.values(ctx).edit().putString(key, value).commit();
	}

	public int get(Context ctx, String key) {
		return Configure.getInt(ctx, key);
	}

	/**
	 * 退出对话框，确认后结束游戏
	 */
	public void exitAd(final Activity act, boolean isBack) {
		// If any full-screen spot ad has its image cached, ExitDialog is used and finishes the
		// activity on confirm; otherwise the factory's dialog is shown. With three entries and
		// only the second cached, ExitDialog is still chosen.
		boolean cached = false;
		for (AdEntry entry : Configure.getSpotFullAds(act)) {
			cached = cached || entry.isAvailable(act);
		}
		if (cached) {
			new ExitDialog(act, new ExitListener() {
				@Override
				public void onExitEvent() {
					act.finish();
				}
			}).show();
		} else {
			ExitDialogFactory.getInstance().createExitDialog(act).show();
		}
	}

	public void toMore(final Activity act) {
		// Posted to the UI thread, so toMore can be called from another thread such as the game's.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new MoreDialog(act).show();
			}
		});
	}

	public void showPopGamePause(Activity act) {
		new SpotAdDialog(act).show();
	}

	public void showPopGameResult(Activity act) {
		new SpotAdDialog3(act).show();
	}

	public void showPopAd(final Activity act, boolean flag1, boolean flag2) {
		// One push ad is picked at random; with none, nothing is shown.
		List<AdEntry> offers = Configure.getPushAds(act);
		if (offers.size() == 0) {
			return;
		}
		final AdEntry entry = offers.get(random(offers.size()));
		AdDialogView view = new AdDialogView(act);
		final Dialog dialog = view.createAdDialog(act, entry);
		view.setListener(new DialogListener() {
			@Override
			public void dialogClick() {
				// The dialog is dismissed before the action, which may start another activity.
				dialog.dismiss();
				ActionInfo info = new ActionInfo();
				info.type = entry.getType();
				info.entry = entry;
				toAction(act, info);
			}

			@Override
			public void dialogTouchPanel() {
			}

			@Override
			public void dialogClose() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void toShare(Activity act) {
		String appName = act.getString(Utils.getStringId(act, "app_name"));
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("text/plain");
		it.putExtra(Intent.EXTRA_SUBJECT, appName);
		it.putExtra(Intent.EXTRA_TEXT, appName + " market://details?id=" + act.getPackageName());
		act.startActivity(Intent.createChooser(it, "分享"));
	}

	public void toRate(Activity act, boolean flag) {
		toPlay(act, act.getPackageName(), Configure.getChannel(act));
	}

	public void showRate(Activity act) {
		toRate(act, true);
	}

	/**
	 * 在应用市场打开应用的详情页
	 */
	public void toPlay(Context ctx, String pkg, String channel) {
		// When a store app resolves market links, the intent is pinned to the first one found;
		// otherwise the system chooses.
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
		ComponentName cpName = getCpName(ctx);
		if (cpName != null) {
			it.setComponent(cpName);
		}
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(it);
	}

	public void toPlayAll(Activity act) {
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
				+ act.getString(Utils.getStringId(act, "app_name"))));
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		act.startActivity(it);
	}

	/**
	 * 应用市场的详情页组件，没有应用市场时为null
	 */
	public ComponentName getCpName(Context ctx) {
		// The query uses this app's own package, so it finds whichever activity handles store
		// links in general.
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.getPackageName()));
		List<ResolveInfo> infos = ctx.getPackageManager().queryIntentActivities(it, 0);
		if (infos.size() == 0) {
			return null;
		}
		return new ComponentName(infos.get(0).activityInfo.packageName, infos.get(0).activityInfo.name);
	}

	public void startOfferAd(Activity act) {
		act.startActivity(new Intent(act, MoreActivity.class));
	}

	/**
	 * 打开广告：已安装则启动，apk则下载，否则打开链接
	 */
	public void toAction(Context ctx, ActionInfo info) {
		AdEntry entry = info.entry;
		if (entry.isInstalled(ctx)) {
			Utils.RunApp(ctx, entry.packageName);
		} else if (entry.url.endsWith(".apk")) {
			startDown(ctx, entry.url, false);
		} else if (!"".equals(entry.url)) {
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(entry.url));
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(it);
		}
	}

	public void toRandomAdDetail(Activity act) {
		List<AdEntry> offers = Configure.getOfferAds(act);
		if (offers.size() > 0) {
			ActionInfo info = new ActionInfo();
			// Picks a random offer ad and runs the same action a click would.
			info.entry = offers.get(random(offers.size()));
			info.type = info.entry.getType();
			toAction(act, info);
		}
	}

	/**
	 * 后台下载，完成后通知安装
	 */
	public void startDown(final Context ctx, final String url, boolean flag) {
		new Thread() {
			public void run() {
				// Files land in the app cache under download/, named by the last URL segment, the
				// same name FileDownloader writes.
				String dir = ctx.getCacheDir() + "/download/";
				// FileDownloader returns true on failure, so the install notification follows only
				// a finished download.
				if (!FileDownloader.download(ctx, url, dir)) {
					PushNotifier.getInstance().showInstallNotification(ctx,
							new File(dir, url.substring(url.lastIndexOf("/") + 1)));
				}
			}
		}.start();
	}

	public void toWeChat_once(Activity act, WeChatListener listener) {
		// A value of 0 means the dialog has never been shown; the flag is set before showing, so
		// it appears once per install even if dismissed.
		if (Prefs.getInt(act, "wechat_once") == 0) {
			Prefs.putInt(act, "wechat_once", 1);
			toWeChat_exit(act, listener);
		}
	}

	public void toWeChat_exit(Activity act, final WeChatListener listener) {
		PopupEntry entry = new PopupEntry();
		// The image comes from the online parameter wechat_image.
		entry.imageUrl = Configure.getConfigParams(act, "wechat_image");
		AdDialogView view = new AdDialogView(act);
		final Dialog dialog = view.createWechatDialog(act, entry);
		view.setListener(new DialogListener() {
			@Override
			public void dialogClick() {
				dialog.dismiss();
				// The click dismisses the dialog first, then tells the listener; close does it the
				// other way round.
				listener.to_wechat();
			}

			@Override
			public void dialogTouchPanel() {
			}

			@Override
			public void dialogClose() {
				listener.to_close();
				dialog.dismiss();
			}
		});
		// Kept for closeWechat; a later call replaces the reference.
		wechatDialog = dialog;
		dialog.show();
	}

	public void closeWechat(Activity act) {
		if (wechatDialog != null) {
			wechatDialog.dismiss();
			wechatDialog = null;
		}
	}

	public void copy(String text, Context ctx) {
		ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		// Puts the text on the clipboard as plain text labelled "text".
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
