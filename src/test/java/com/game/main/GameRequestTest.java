package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.ads.MoreDialog;
import com.callevex.ads.MoreItemView;
import com.callevex.ads.SpotAdDialog2;
import com.callevex.mylist.MoreActivity;
import com.callevex.mylist.PlayReceiver;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MyLinearLayout;
import com.callevex.util.Utils;
import com.jd.game.blockcrush.Served;
import com.util.JniCall;
import com.util.JniUtil;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's requests to the SDK, as the game makes them through JniUtil.getOpen().
 */
@RunWith(RobolectricTestRunner.class)
public class GameRequestTest {
	/**
	 * Every test starts from a fresh application, so anything a test serves or installs stays
	 * within that test.
	 */
	Application app = RuntimeEnvironment.getApplication();
	BaseMain main;
	JniUtil game;
	JSONObject config = new JSONObject();
	JSONObject ads;

	@Before
	public void launch() throws Exception {
		// Two offers, one spot and three pushs. The "push" entry has an empty icon and package,
		// and the other two pushs name a package. The push test expects them posted in this order.
		ads = new JSONObject()
				.put("offers", new JSONArray().put(Served.ad("first", "http://offers.example/first", "com.example.first"))
						.put(Served.ad("second", "http://offers.example/second", "com.example.second")))
				.put("spots_simage", new JSONArray().put(Served.ad("spot", "http://offers.example/spot", "")))
				.put("pushs", new JSONArray().put(Served.ad("push", "http://offers.example/push", "")
						.put("iconUrl", "").put("packageName", ""))
						.put(Served.ad("installed", "http://offers.example/installed", "com.example.installed"))
						.put(Served.ad("market", "http://offers.example/market", "com.example.market")));
		// Served before the activity is built, so its launch sees these values.
		Served.serve(config, ads);
		main = Robolectric.buildActivity(BaseMain.class).setup().get();
		game = (JniUtil) JniUtil.getOpen();
		// Drops whatever launch started, so nextStarted() returns only intents caused by the
		// test's own calls.
		shadowOf(main).clearNextStartedActivities();
	}

	/**
	 * The key is put into the shared config, so it stays set for the rest of the test. ads is
	 * served again as it stands, including any changes made with ads.put.
	 */
	void serve(String key, String value) throws Exception {
		Served.serve(config.put(key, value), ads);
	}

	/**
	 * Takes the intent off Robolectric's queue of started activities. Returns null when nothing
	 * was started.
	 */
	Intent nextStarted() {
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Fails unless the started intent is a chooser, then returns the intent it wraps.
	 */
	Intent chosen() {
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/**
	 * Fails when no dialog was created or the latest one is dismissed.
	 */
	Dialog showing() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		return dialog;
	}

	/**
	 * Ids are looked up by resource name. Idling afterwards runs work the click posted to the main
	 * looper before the caller asserts.
	 */
	void click(Dialog dialog, String id) {
		dialog.findViewById(Utils.getfindId(main, id)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(View root, String id) {
		return ((TextView) root.findViewById(Utils.getfindId(main, id))).getText().toString();
	}

	@Test
	public void shareAndFeedbackOpenChoosers() throws Exception {
		game.jniCall(JniCall.ACTION_SHARE);
		assertEquals(Intent.ACTION_SEND, chosen().getAction());
		game.jniCall(JniCall.ACTION_SHARE_SUCCESS);
		assertEquals(Intent.ACTION_SEND, chosen().getAction());
		game.jniCall(JniCall.ACTION_FEEDBACK);
		assertEquals("mailto:feedback@studio.example", chosen().getDataString());

		// Once the manifest channel reads "ai", share success shows a disclaimer dialog instead of
		// a chooser.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "ai");
		game.jniCall(JniCall.ACTION_SHARE_SUCCESS);
		assertNull(nextStarted());
		assertEquals("免责声明", shadowOf((android.app.AlertDialog) showing()).getTitle());

		// With closeShare on, share starts nothing and only shows a toast.
		serve("closeShare", "on");
		game.jniCall(JniCall.ACTION_SHARE);
		assertNull(nextStarted());
		assertEquals("该功能不支持!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensTheMarketPage() {
		game.jniCall(JniCall.ACTION_RATE);
		assertEquals("market://details?id=com.jd.game.blockcrush", nextStarted().getDataString());
		game.jniCall(JniCall.ACTION_RATE_SYS);
		assertEquals("market://details?id=com.jd.game.blockcrush", nextStarted().getDataString());
	}

	@Test
	public void moreListsTheServedOffers() throws Exception {
		// The call is made off the main thread. The join and the idle let whatever it posted to
		// the main looper run before the dialog is looked up.
		Thread gl = new Thread() {
			public void run() {
				game.jniCall(JniCall.ACTION_MORE);
			}
		};
		gl.start();
		gl.join();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog more = showing();
		assertTrue(more instanceof MoreDialog);
		ListView list = (ListView) more.findViewById(10000018);
		// One row per served offer.
		assertEquals(2, list.getChildCount());
		for (int i = 0; i < 2; i++) {
			MoreItemView row = (MoreItemView) list.getChildAt(i);
			String name = i == 0 ? "first" : "second";
			assertEquals(name, ((TextView) row.findViewById(row.titleId)).getText().toString());
			assertEquals(name + " description", ((TextView) row.findViewById(row.subtitleId)).getText().toString());
			assertEquals(name, Served.shown((ImageView) row.findViewById(row.iconId), "_icon", "first", "second"));
		}
		list.getChildAt(1).performClick();
		assertEquals("http://offers.example/second", nextStarted().getDataString());
	}

	@Test
	public void bannerShowsAndHides() throws Exception {
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		// The banner is the first child of the last view added to the content frame.
		MyLinearLayout banner = (MyLinearLayout) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		game.jniCall(JniCall.ACTION_BANNER_HIDE);
		assertEquals(View.GONE, banner.getVisibility());
		game.jniCall(JniCall.ACTION_BANNER_SHOW);
		assertEquals(View.VISIBLE, banner.getVisibility());
		ViewGroup icons = (ViewGroup) banner.getChildAt(0);
		assertEquals("second", Served.shown((ImageView) icons.getChildAt(1), "_icon", "first", "second"));
		icons.getChildAt(0).performClick();
		assertEquals("http://offers.example/first", nextStarted().getDataString());
		// With only two offers served, the third icon gets no click handler.
		assertFalse(icons.getChildAt(2).hasOnClickListeners());
	}

	@Test
	public void pauseAndResultShowASpotOnceItsImageIsIn() throws Exception {
		for (int action : new int[] { JniCall.ACTION_AD_PAUSE, JniCall.ACTION_AD_RESULT }) {
			// Remembered so the wait below can't accept the spot left over from the previous
			// action.
			final Dialog before = ShadowDialog.getLatestDialog();
			game.jniCall(action);
			// The spot image loads off the main thread, so the dialog is waited for rather than
			// expected at once.
			Served.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					Dialog spot = ShadowDialog.getLatestDialog();
					return spot != before && spot instanceof SpotAdDialog2 && spot.isShowing();
				}
			});
			Dialog spot = ShadowDialog.getLatestDialog();
			ImageView image = ReflectionHelpers.getField(spot, "adImage");
			assertEquals(ReflectionHelpers.getField(spot, "adBitmap"), ((BitmapDrawable) image.getDrawable()).getBitmap());
			image.performClick();
			assertEquals("http://offers.example/spot", nextStarted().getDataString());
			((View) ReflectionHelpers.getField(spot, "closeView")).performClick();
			assertFalse(spot.isShowing());
		}
		// A spot image is loaded here first, so the check below shows that pause with no served
		// spots still shows nothing.
		final SpotAdDialog2 unheard = new SpotAdDialog2(main);
		unheard.loadAd(main, null);
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ReflectionHelpers.getField(unheard, "adBitmap") != null;
			}
		});
		// No spots_simage is served now.
		Served.serve(config, new JSONObject());
		game.jniCall(JniCall.ACTION_AD_PAUSE);
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog is the spot closed above; no new one appeared.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void weChatCopiesTheOfficialAccount() throws Exception {
		game.jniCall(JniCall.ACTION_TO_WECHAT_AUTO);
		Dialog wechat = showing();
		click(wechat, "dialog_btn_wechat");
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("demo_official", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertFalse(wechat.isShowing());
		// A second automatic request creates no new dialog.
		game.jniCall(JniCall.ACTION_TO_WECHAT_AUTO);
		assertEquals(wechat, ShadowDialog.getLatestDialog());

		serve("exitAd", "on");
		game.jniCall(JniCall.ACTION_TO_WECHAT);
		click(showing(), "dialog_close");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// With Weixin installed, the request launches its launcher activity.
		ComponentName weixin = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		install(weixin);
		// The clipboard is emptied so the next assertion proves the request copied the account
		// again.
		clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", ""));
		game.jniCall(JniCall.ACTION_ATTENTION_WECHAT);
		assertEquals(weixin, nextStarted().getComponent());
		assertEquals("demo_official", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/**
	 * Registers the package, the activity, a MAIN/LAUNCHER filter and a MAIN resolve restricted to
	 * the package, so a lookup of the package's launch activity finds it.
	 */
	void install(ComponentName activity) {
		PackageInfo info = new PackageInfo();
		info.packageName = activity.getPackageName();
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = activity.getPackageName();
		shadowOf(main.getPackageManager()).installPackage(info);
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(activity);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(activity, filter);
		ResolveInfo resolve = new ResolveInfo();
		resolve.activityInfo = new ActivityInfo();
		resolve.activityInfo.packageName = activity.getPackageName();
		resolve.activityInfo.name = activity.getClassName();
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN, null).setPackage(activity.getPackageName()), resolve);
	}

	@Test
	public void randomDetailOpensAnOffer() {
		game.jniCall(JniCall.ACTION_TO_APP_RANDOM);
		// The offer is picked at random, so only the common prefix is checked.
		assertTrue(nextStarted().getDataString().startsWith("http://offers.example/"));
	}

	@Test
	public void gameStartReachesTheGame() {
		game.jniCall(JniCall.ACTION_TO_APP);
		// Calls into the game show up as entries under the GameNative log tag.
		assertTrue(ShadowLog.getLogsForTag("GameNative").toString().contains("callGameStart()"));
	}

	@Test
	public void exitAsksAndYesEndsTheGame() throws Exception {
		game.jniCall(JniCall.ACTION_EXIT);
		Dialog exit = showing();
		View buttons = exit.getWindow().getDecorView();
		ListView rows = (ListView) exit.findViewById(Utils.getfindId(main, "id_lv_offer"));
		// Idling lets the list lay out its rows before they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, rows.getChildCount());
		for (int i = 0; i < 2; i++) {
			View row = rows.getChildAt(i);
			String name = i == 0 ? "first" : "second";
			assertEquals(name, text(row, "id_tv_title"));
			assertEquals(name + " description", text(row, "id_tv_desc"));
			assertEquals(name, Served.shown((ImageView) row.findViewById(Utils.getfindId(main, "id_iv_thumb")), "_icon", "first", "second"));
		}
		assertEquals("确定", text(buttons, "id_btn_yes"));
		assertEquals("取消", text(buttons, "id_btn_no"));
		assertEquals("更多", text(buttons, "id_btn_more"));
		click(exit, "id_btn_no");
		assertFalse(exit.isShowing());
		// Going back shows the exit dialog again. "More" opens MoreActivity and closes the dialog.
		game.jniCall(JniCall.ACTION_EXIT_BACK);
		click(showing(), "id_btn_more");
		assertEquals(MoreActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// With Play installed, no offers and popAd on, the "no" button turns into 支持我们 and opens a
		// pop ad.
		install(new ComponentName("com.android.vending", "com.android.vending.Main"));
		ads.put("offers", new JSONArray());
		serve("popAd", "on");
		game.jniCall(JniCall.ACTION_EXIT);
		exit = showing();
		assertEquals("支持我们", text(exit.getWindow().getDecorView(), "id_btn_no"));
		click(exit, "id_btn_no");
		Dialog pop = showing();
		// The pop ad is not fixed, so its name is read back from the title and used to predict the
		// message and URL.
		String name = text(pop.getWindow().getDecorView(), "dialog_textappname").replace(" title", "");
		assertEquals(name + " message", text(pop.getWindow().getDecorView(), "dialog_msg"));
		click(pop, "dialog_login");
		assertEquals("http://offers.example/" + name, nextStarted().getDataString());
		// Back shows the exit dialog, and "yes" finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(showing(), "id_btn_yes");
		assertTrue(main.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("GameNative").toString().contains("callActState(30)"));
	}

	@Test
	public void urlsOpenInTheBrowserAndAppsInTheMarket() throws Exception {
		// Action 0 opens a URL in BrowserActivity. With systemBrowser on, it sends a plain VIEW
		// intent with no component instead.
		game.jniAction(0, "http://news.example/a");
		Intent browser = nextStarted();
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://news.example/a", browser.getDataString());
		serve("systemBrowser", "on");
		game.jniAction(0, "http://news.example/b");
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertNull(view.getComponent());

		// Action 1 opens the market page for a package that isn't installed, and launches the
		// package once it is.
		game.jniAction(1, "com.example.other");
		assertEquals("market://details?id=com.example.other", nextStarted().getDataString());
		ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
		install(other);
		game.jniAction(1, "com.example.other");
		assertEquals(other, nextStarted().getComponent());
	}

	@Test
	public void levelsCountOnlyUpward() {
		game.jniLevel("normal", 3, 0);
		game.jniLevel("normal", 3, 1);
		game.jniLevel("normal", 2, 1);
		game.jniLevel("normal", 4, 2);
		assertEquals(3, Configure.getInt(main, "levelCount"));
		String logged = ShadowLog.getLogsForTag("Umeng").toString();
		assertTrue(logged.contains("startLevel(normal_3)"));
		assertTrue(logged.contains("finishLevel(normal_2)"));
		assertTrue(logged.contains("failLevel(normal_4)"));
	}

	@Test
	public void ranksNeedGooglePlay() {
		game.jniCallRank(JniCall.ACTION_RANKS, 10, 0, 0);
		assertEquals("该版本不支持排行!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePluginIsOfferedThreeSecondsAfterStartWhenAskedFor() throws Exception {
		// The activity from setUp was built without "point", so nothing shows. A new activity is
		// needed to pick up the served value.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(ShadowDialog.getLatestDialog());
		serve("point", "on");
		main = Robolectric.buildActivity(BaseMain.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(showing() instanceof android.app.AlertDialog);
	}

	@Test
	public void thePushAlarmPostsTheNextPushAd() {
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		// The alarm scheduled at launch carries the push_ad action.
		Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals("push_ad", alarm.getAction());
		ComponentName installed = new ComponentName("com.example.installed", "com.example.installed.Main");
		install(installed);
		// Lets market URIs resolve to Play, so the market push targets Play's package.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.getPackageName())),
				ShadowResolveInfo.newResolveInfo("Play", "com.android.vending", "com.android.vending.Details"));
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		String[] names = { "push", "installed", "market" };
		Intent[] taps = new Intent[3];
		for (int i = 0; i < 3; i++) {
			// Clears earlier notifications so the count covers only the one this receive posts.
			// Each receive posts the next push in served order.
			notifications.cancelAll();
			new PlayReceiver().onReceive(main, alarm);
			assertEquals(1, shadowOf(notifications).size());
			Notification notification = shadowOf(notifications).getAllNotifications().get(0);
			assertEquals(names[i] + " title", text(notification.contentView.apply(main, null), "id_tv_title"));
			taps[i] = shadowOf(notification.contentIntent).getSavedIntent();
		}
		assertEquals(installed, taps[1].getComponent());
		assertEquals("market://details?id=com.example.market", taps[2].getDataString());
		assertEquals("com.android.vending", taps[2].getComponent().getPackageName());
		// A push with no package opens MoreActivity with the URL as pushUrl, and MoreActivity
		// loads it in its WebView.
		Intent tap = taps[0];
		assertEquals(MoreActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("http://offers.example/push", tap.getStringExtra("pushUrl"));
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, tap).setup().get();
		android.webkit.WebView web = (android.webkit.WebView) more.findViewById(Utils.getfindId(more, "id_wb_Webapplist"));
		assertEquals("http://offers.example/push", shadowOf(web).getLastLoadedUrl());
	}
}
