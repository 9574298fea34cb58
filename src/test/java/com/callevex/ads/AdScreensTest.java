package com.callevex.ads;

import static com.jd.game.blockcrush.Served.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.entry.AdEntry;
import com.callevex.entry.PopupEntry;
import com.callevex.manager.SdkManager;
import com.callevex.mylist.MoreActivity;
import com.callevex.sdk.AdBannerType;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.Prefs;
import com.callevex.util.Utils;
import com.jd.game.blockcrush.Served;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The ad screens of com.callevex.ads with served ads: what each shows, what its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
	/**
	 * Each test gets its own activity, already created, started and resumed.
	 */
	final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	final MySDK sdk = MySDK.getSDK();

	@Test
	public void bannerControllerShowsUpToFourOffersAndATapOpensThatOffer() throws Exception {
		// Offers in served order, so indexOf gives each name's position.
		String names = "abcde";
		serve(list("offers", "a", "b", "c", "d", "e"));
		BannerLayout four = new BannerController(act, AdBannerType.CENTER_BOTTOM).bannerLayout;
		int[] ids = { four.firstIconId, four.secondIconId, four.thirdIconId, four.fourthIconId };
		// The first icon may show a or b. The other three must follow it in served order, for
		// example b, c, d, e.
		int first = names.indexOf(shown((ImageView) four.findViewById(ids[0]), "_icon", "a", "b"));
		for (int i = 0; i < 4; i++) {
			String name = names.substring(first + i, first + i + 1);
			assertEquals(name, shown((ImageView) four.findViewById(ids[i]), "_icon", "a", "b", "c", "d", "e"));
			// Each icon must open the offer it shows.
			four.findViewById(ids[i]).performClick();
			assertEquals(url(name), opened());
		}
	}

	@Test
	public void bannerAdShowsOneOfferAndATapOpensIt() throws Exception {
		// With no offers, building the banner must not throw.
		serve(new JSONObject());
		new BannerAd(act, AdBannerType.CENTER_BOTTOM);

		serve(list("offers", "a", "b"));
		BannerAd banner = new BannerAd(act, AdBannerType.CENTER_BOTTOM);
		View view = banner.getView();
		// Either offer may be chosen, but the title and description must belong to the one shown.
		String name = shown((ImageView) view.findViewById(banner.layout.iconId), "_icon", "a", "b");
		assertEquals(name + " title", text(view, banner.layout.titleId));
		assertEquals(name + " description", text(view, banner.layout.descId));
		view.performClick();
		assertEquals(url(name), opened());
	}

	@Test
	public void spotAdDialogShowsACardWhoseButtonsOpenOrClose() throws Exception {
		// With nothing served, the pause popup must not appear.
		serve(new JSONObject());
		sdk.showPopGamePause(act);
		assertFalse(latest().isShowing());

		serve(list("spots_simage", "a", "b"));
		sdk.showPopGamePause(act);
		SpotAdDialog dialog = latest();
		AdCardView card = dialog.spotAdView;
		String name = shown(dialog.adImage, "_image", "a", "b");
		assertEquals(name + " title", text(card, card.titleId));
		assertEquals(name + " summary", text(card, card.summaryId));
		// The label reads 下载 while the package is not installed.
		assertEquals("下载", text(card, card.buttonId));
		card.findViewById(card.buttonId).performClick();
		assertEquals(url(name), opened());
		assertFalse(dialog.isShowing());

		// Both packages are installed so that whichever ad is chosen shows 打开.
		install("com.example.a");
		install("com.example.b");
		sdk.showPopGamePause(act);
		dialog = latest();
		assertEquals("打开", text(dialog.spotAdView, card.buttonId));
		// Tapping the icon only closes the dialog; no activity starts.
		dialog.findViewById(card.iconId).performClick();
		assertFalse(dialog.isShowing());
		assertNull(opened());
	}

	@Test
	public void spotAdDialog3ShowsOnlyAdsWhoseImageIsCached() throws Exception {
		serve(new JSONObject());
		sdk.showPopGameResult(act);
		assertFalse(latest().isShowing());

		serve(list("spots", "a", "b"));
		// Only a's image is cached before showing, so b must never be chosen.
		new ImageLoader().prefetch(act, Configure.getSpotAds(act).get(0).imageUrl);
		cached(Configure.getSpotAds(act).subList(0, 1));
		sdk.showPopGameResult(act);
		SpotAdDialog3 dialog = latest();
		assertEquals("a", shown(dialog.image, "_image", "a", "b"));
		dialog.image.performClick();
		assertEquals(url("a"), opened());
		dialog.findViewById(dialog.layout.closeId).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void splashDialogClosesAfterSevenSecondsOrByItsCloseButton() throws Exception {
		serve(new JSONObject());
		new SplashDialog(act, true).show();
		assertFalse(latest().isShowing());

		serve(list("spots_full", "a", "b"));
		loadSpots();
		// Timed from before show. 6900 ms leaves slack below the seven-second close.
		long start = System.currentTimeMillis();
		final SplashDialog dialog = new SplashDialog(act, true);
		dialog.show();
		String name = shown(dialog.image, "_image", "a", "b");
		dialog.image.performClick();
		assertEquals(url(name), opened());
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isShowing();
			}
		});
		assertTrue(System.currentTimeMillis() - start >= 6900);

		SplashDialog closed = new SplashDialog(act, true);
		closed.show();
		closed.findViewById(closed.layout.closeId).performClick();
		assertFalse(closed.isShowing());
	}

	@Test
	public void exitDialogShowsACachedAdAndAnswersItsButtons() throws Exception {
		JSONObject ads = list("spots_full", "a", "b");
		serve(ads.put("offers", ads.get("spots_full")));
		loadSpots();
		sdk.exitAd(act, true);
		ExitDialog dialog = latest();
		String name = shown(dialog.image, "_image", "a", "b");
		dialog.findViewById(dialog.layout.frameId).performClick();
		assertEquals(url(name), opened());
		dialog.findViewById(dialog.layout.moreButtonId).performClick();
		Dialog more = latest();
		assertTrue(more instanceof MoreDialog && more.isShowing());
		more.dismiss();
		dialog.findViewById(dialog.layout.cancelButtonId).performClick();
		assertFalse(dialog.isShowing());
		// Cancel keeps the activity running, while yes must finish it.
		assertFalse(act.isFinishing());

		sdk.exitAd(act, true);
		dialog = latest();
		dialog.findViewById(dialog.layout.yesButtonId).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(act.isFinishing());
	}

	@Test
	public void pushTextAdRotatesOfferNamesWhileVisible() throws Exception {
		serve(list("offers", "a", "b", "c"));
		TextView view = new TextView(act);
		act.setContentView(view);
		// The window must be visible for the rotation to run.
		windowVisible(true);
		new PushTextAd().startRotation(act, view);
		// The first name appears at once, and each step after it takes 10 s.
		idle(0);
		assertEquals("a", view.getText().toString());
		idle(10);
		assertEquals("b", view.getText().toString());
		// text_index already points at the next offer: 2 while b shows.
		assertEquals(2, Prefs.getInt(act, "text_index"));

		// The tap opens MoreActivity with the shown offer's url instead of a VIEW intent.
		view.performClick();
		Intent more = shadowOf(act).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
		assertEquals(url("b"), more.getStringExtra("pushUrl"));

		windowVisible(false);
		// Hidden for 30 s, the text advances exactly one step, to c with index 3.
		idle(30);
		assertEquals("c", view.getText().toString());
		assertEquals(3, Prefs.getInt(act, "text_index"));
	}

	@Test
	@Config(qualifiers = "zh")
	public void gdtAdViewShowsAnOfferAndRotatesUntilStopped() throws Exception {
		serve(new JSONObject());
		// calls[0] counts loaded callbacks and calls[1] counts error callbacks.
		final int[] calls = new int[2];
		AdStateListener callback = new AdStateListener() {
			public void loaded() {
				calls[0]++;
			}

			public void error() {
				calls[1]++;
			}
		};
		GdtAdView view = new GdtAdView(act);
		view.loadAdWithCallback(act, callback);
		// With no offers, error fires once and the view stays invisible.
		assertEquals(1, calls[1]);
		assertEquals(View.INVISIBLE, view.getVisibility());

		JSONObject ads = list("offers", "a", "b", "c");
		// a gets type 1, b keeps 0 and c gets 4. That maps them to 安装, 下载 and 查看, in that order.
		ads.getJSONArray("offers").getJSONObject(0).put("type", 1);
		ads.getJSONArray("offers").getJSONObject(2).put("type", 4);
		serve(ads);
		String[] labels = { "安装", "下载", "查看" };
		view.loadAdWithCallback(act, callback);
		String seen = "";
		// Loops until all three offers were seen. The i < 60 check bounds the wait at about 15 min
		// of idle time.
		for (int i = 1; seen.length() < 3; i++) {
			assertTrue(i < 60);
			String name = view.holder.nameView.getText().toString();
			assertEquals(name + " description", view.holder.categoryView.getText().toString());
			assertEquals(labels["abc".indexOf(name)], view.holder.stateText.getText().toString());
			assertEquals(5f, view.holder.ratingBar.getRating(), 0);
			assertEquals(View.VISIBLE, view.getVisibility());
			// loaded fires once per shown offer, so it equals i on the i-th pass.
			assertEquals(i, calls[0]);
			seen += seen.contains(name) ? "" : name;
			idle(15);
		}
		view.getChildAt(0).performClick();
		assertEquals(url(view.adEntry.name), opened());
		// After stop, 60 s of idling must bring no further loaded calls.
		view.stop();
		int loaded = calls[0];
		idle(60);
		assertEquals(loaded, calls[0]);
	}

	@Test
	public void adDialogViewDialogsShowTheAdAndReportTheirTaps() throws Exception {
		serve(list("offers", "a", "b"));
		final StringBuilder calls = new StringBuilder();
		AdDialogView view = new AdDialogView(act);
		view.setListener(new DialogListener() {
			public void dialogClick() {
				calls.append("click ");
			}

			public void dialogTouchPanel() {
				calls.append("panel ");
			}

			public void dialogClose() {
				calls.append("close ");
			}
		});
		Dialog pop = view.createAdDialog(act, Configure.getOfferAds(act).get(1));
		pop.show();
		assertEquals("b title", text(pop, "dialog_textappname"));
		assertEquals("b message", text(pop, "dialog_msg"));
		assertEquals("b", shown((ImageView) pop.findViewById(id("dialog_icon")), "_icon", "a", "b"));
		// The tap order fixes the expected log: login gives click, close gives close, main gives
		// panel.
		for (String button : new String[] { "dialog_login", "dialog_close", "dialog_main" }) {
			pop.findViewById(id(button)).performClick();
		}

		PopupEntry popup = new PopupEntry();
		popup.imageUrl = Configure.getOfferAds(act).get(0).imageUrl;
		Dialog wechat = view.createWechatDialog(act, popup);
		wechat.show();
		assertEquals("a", shown((ImageView) wechat.findViewById(id("dialog_image")), "_image", "a", "b"));
		wechat.findViewById(id("dialog_btn_wechat")).performClick();
		wechat.findViewById(id("dialog_close")).performClick();

		Dialog upgrade = view.createUpgradeDialog(act, Configure.getOfferAds(act).get(0));
		upgrade.show();
		assertEquals("a message", text(upgrade, "dialog_txt_upgrade"));
		upgrade.findViewById(id("dialog_btn_upgrade")).performClick();
		upgrade.findViewById(id("dialog_btn_old")).performClick();
		// Three from the ad dialog, then two each from the wechat and upgrade dialogs.
		assertEquals("click close panel click close click close ", calls.toString());
	}

	static String url(String name) {
		return "http://ads.example/" + name;
	}

	static JSONObject list(String key, String... names) throws Exception {
		JSONArray ads = new JSONArray();
		for (String name : names) {
			ads.put(Served.ad(name, url(name), "com.example." + name));
		}
		return new JSONObject().put(key, ads);
	}

	static void serve(JSONObject ads) throws Exception {
		// Serves the ads with empty online parameters.
		Served.serve(new JSONObject(), ads);
	}

	static int id(String name) {
		return Utils.getfindId(RuntimeEnvironment.getApplication(), name);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, String id) {
		return text(dialog.getWindow().getDecorView(), id(id));
	}

	@SuppressWarnings("unchecked")
	static <T extends Dialog> T latest() {
		// The cast is unchecked. A wrong dialog type throws ClassCastException where the result is
		// assigned.
		return (T) ShadowDialog.getLatestDialog();
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The url of the VIEW intent the last tap started. */
	String opened() {
		// Consumes the next started activity, so each tap is read once. Returns null when nothing
		// started.
		Intent intent = shadowOf(act).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	/** Shows or hides the activity's window, as the window manager does. */
	void windowVisible(boolean visible) {
		// Calls a hidden framework method by reflection, then idles so posted work runs.
		ReflectionHelpers.callInstanceMethod(act.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
				ClassParameter.from(boolean.class, visible));
		idle(0);
	}

	static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Caches the big images as the game does at start. */
	void loadSpots() throws Exception {
		// init comes first because loadSpot uses the activity it stores.
		SdkManager.getInstance().init(act);
		SdkManager.getInstance().loadSpot();
		cached(Configure.getSpotFullAds(act));
	}

	/**
	 * Blocks until every given ad reports its image available.
	 */
	void cached(final List<AdEntry> ads) throws Exception {
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				boolean all = true;
				for (AdEntry ad : ads) {
					all = all && ad.isAvailable(act);
				}
				return all;
			}
		});
	}
}
