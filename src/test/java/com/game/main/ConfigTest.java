package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.callevex.ads.AdConfig;
import com.callevex.ads.AdDispatcher;
import com.callevex.ads.AdUrlConfig;
import com.callevex.ads.ImageCallback;
import com.callevex.ads.ImageLoader;
import com.callevex.ads.SplashControl;
import com.callevex.ads.SpotControl;
import com.callevex.server.StubAdNetwork;
import com.callevex.util.Prefs;
import com.jd.game.blockcrush.Served;
import com.util.JniCall;
import com.util.JniUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's data layer: online parameters, ad configs, ad urls, the image cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void onlineSwitchesReachTheGame() throws Exception {
		// Each switch must land in the game prefs under its own key. For example, gift_interval
		// "7" becomes int 7 under key_gift_interval.
		Served.serve(new JSONObject().put("is_showpackage", "false").put("exchangeVisible", "on")
				.put("isDebug", "true").put("gift_interval", "7").put("share_text", "served")
				.put("sign_visible", "on"), new JSONObject());
		Robolectric.buildActivity(BaseMain.class).setup();
		final SharedPreferences game = JniCall.getShare(app);
		// Waits for key_sign_visible to appear before reading the other keys.
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return game.contains("key_sign_visible");
			}
		});
		assertFalse(game.getBoolean("base_showpackage", true));
		assertTrue(game.getBoolean("key_exchange_visible", false));
		assertTrue(game.getBoolean("key_title_debug", false));
		assertEquals(7, game.getInt("key_gift_interval", 0));
		assertEquals("served", game.getString("key_share_text", ""));
		assertTrue(game.getBoolean("key_sign_visible", false));
		// pkg_btn_buy is true with or without served parameters.
		assertTrue(game.getBoolean("pkg_btn_buy", false));
	}

	@Test
	public void withoutParametersTheDefaultsStay() throws Exception {
		Served.reset();
		Robolectric.buildActivity(BaseMain.class).setup();
		// A fixed sleep is used because the test checks that keys never appear, which cannot be
		// waited for.
		Thread.sleep(1500);
		SharedPreferences game = JniCall.getShare(app);
		assertFalse(game.contains("base_pay"));
		assertFalse(game.contains("key_gift_interval"));
		assertTrue(game.getBoolean("pkg_btn_buy", false));
	}

	@Test
	public void adapterConfigPicksThisChannelsEntry() throws Exception {
		// A datas entry whose channels list includes this build's channel, jd here, overrides the
		// top-level spots. Banners, absent from the entry, keep the top-level value.
		JSONObject config = new JSONObject().put("spots", "top spots").put("banners", "top banners")
				.put("datas", new JSONArray().put(new JSONObject().put("channels", "xiaomi,jd").put("spots", "jd spots")));
		Served.serve(new JSONObject().put("adapterconfig", config.toString()), new JSONObject());
		assertEquals("jd spots", AdConfig.getInstance(app).getSpots());
		assertEquals("top banners", AdConfig.getInstance(app).getBanners());

		// Once jd is dropped from channels, the top-level spots apply again.
		config.getJSONArray("datas").getJSONObject(0).put("channels", "xiaomi,vivo");
		Served.serve(new JSONObject().put("adapterconfig", config.toString()), new JSONObject());
		assertEquals("top spots", AdConfig.getInstance(app).getSpots());
	}

	@Test
	public void adUrlsFallBackToTheirDefaults() throws Exception {
		Served.serve(new JSONObject(), new JSONObject());
		// Without ad_urls, the built-in defaults apply.
		assertEquals("http://adserver.example/id/plugin.php", AdUrlConfig.getInstance(app).pluginUrl);
		assertEquals(Served.SERVER.url("ads.json"), AdUrlConfig.getInstance(app).fetchAdUrl(app));

		// Served plugin and channel ad_url replace the defaults, while loginUrl keeps its default.
		JSONObject urls = new JSONObject().put("plugin", Served.SERVER.url("plugin.apk")).put("pub_url", "http://other")
				.put("urls", new JSONArray().put(new JSONObject().put("channel", "jd").put("ad_url", Served.SERVER.url("ads.json"))));
		Served.serve(new JSONObject().put("ad_urls", urls.toString()), new JSONObject().put("offers", new JSONArray()));
		assertEquals(Served.SERVER.url("plugin.apk"), AdUrlConfig.getInstance(app).pluginUrl);
		assertEquals("http://adserver.example/id/login.php", AdUrlConfig.getInstance(app).loginUrl);
		assertEquals(Served.SERVER.url("ads.json"), AdUrlConfig.getInstance(app).fetchAdUrl(app));
	}

	@Test
	public void adaptersAreReachedByTag() throws Exception {
		// One stub serves all three kinds, so its calls list shows which were reached.
		String adapter = StubAdNetwork.class.getName();
		JSONObject config = new JSONObject()
				.put("banners", new JSONArray().put(new JSONObject().put("tag", "banner").put("class", adapter)))
				.put("spots", new JSONArray().put(new JSONObject().put("tag", "pause").put("class", adapter)))
				.put("splashs", new JSONArray().put(new JSONObject().put("tag", "start").put("class", adapter)));
		Served.serve(new JSONObject().put("adapterconfig", config.toString()), new JSONObject());
		// Cleared before setup so only calls from this activity count.
		StubAdNetwork.calls.clear();
		BaseMain main = Robolectric.buildActivity(BaseMain.class).setup().get();
		assertTrue(StubAdNetwork.calls.contains("showView"));
		assertTrue(StubAdNetwork.calls.contains("onResume"));

		((JniUtil) JniUtil.getOpen()).jniCall(JniCall.ACTION_AD_PAUSE);
		assertTrue(StubAdNetwork.calls.contains("invalidate"));
		new AdDispatcher().show(main, "banner", null);
		new SplashControl().show(main, "start", null);
		assertTrue(StubAdNetwork.calls.contains("show"));
		assertTrue(StubAdNetwork.calls.contains("showSplash"));

		// Tags without a config (result, resume, more) must reach no adapter.
		StubAdNetwork.calls.clear();
		assertFalse(new SpotControl().showIfReady(main, "result"));
		assertFalse(new SplashControl().showIfReady(main, "resume"));
		new AdDispatcher().show(main, "more", null);
		new SplashControl().show(main, "resume", null);
		assertTrue(StubAdNetwork.calls.isEmpty());
	}

	@Test
	public void imagesDownloadOnceIntoTheCache() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> results = new ArrayList<String>();
		ImageCallback callback = new ImageCallback() {
			public void onLoaded(Bitmap bitmap) {
				results.add("loaded");
			}

			public void onError() {
				results.add(Looper.myLooper() == Looper.getMainLooper() ? "error" : "error off the UI thread");
			}
		};
		ImageCallback other = new ImageCallback() {
			public void onLoaded(Bitmap bitmap) {
				results.add("other loaded");
			}

			public void onError() {
				results.add("other error");
			}
		};
		// An empty url must report onError on the main thread, and the large cache directory must
		// still be created.
		new ImageLoader().loadBitmap(act, "", callback);
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return results.size() == 1;
			}
		});
		assertEquals("[error]", results.toString());
		assertTrue(new File(act.getCacheDir(), "large").isDirectory());
		String url = Served.image("cached.png");
		final ImageView first = new ImageView(act);
		final ImageView second = new ImageView(act);
		new ImageLoader().loadInto(act, first, url);
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return first.getDrawable() != null;
			}
		});
		// A second load of the same url must come from the cache, so the server sees exactly one
		// GET.
		new ImageLoader().loadInto(act, second, url);
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return second.getDrawable() != null;
			}
		});
		assertEquals(1, Collections.frequency(Served.SERVER.gets, "/cached.png"));

		final Activity ctx = act;
		final String prefetched = Served.image("prefetched.png");
		new ImageLoader().prefetch(act, prefetched);
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// After a prefetch finishes, Prefs holds 1 under that url.
				return Prefs.getInt(ctx, prefetched) == 1;
			}
		});

		// One loader runs two loads at once; each result must reach its own callback.
		ImageLoader loader = new ImageLoader();
		loader.loadBitmap(act, url, callback);
		loader.loadBitmap(act, Served.SERVER.url("missing.png"), other);
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return results.size() == 3;
			}
		});
		assertTrue(results.contains("loaded"));
		assertTrue(results.contains("other error"));
	}
}
