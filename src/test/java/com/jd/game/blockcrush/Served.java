package com.jd.game.blockcrush;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.callevex.ads.AdConfig;
import com.callevex.ads.AdUrlConfig;
import com.callevex.analytics.ConfigStore;
import com.callevex.sdk.Configure;
import com.callevex.server.StubAdServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in ad and config server of the tests, and what they share.
 */
public class Served {
	/**
	 * Created once per test JVM by the static block; every served file lives in this folder and
	 * the server serves it from there.
	 */
	public static final File DIR;
	public static final StubAdServer SERVER;

	static {
		try {
			DIR = Files.createTempDirectory("adserver").toFile();
			SERVER = new StubAdServer(DIR);
		} catch (Exception e) {
			// A static initializer can't throw a checked exception, so the failure is wrapped.
			throw new RuntimeException(e);
		}
		System.setProperty("callevex.config_url", SERVER.url("config.json"));
	}

	/**
	 * Counts serve() calls, so each call writes a new "served" value and waitFor can't be met by a
	 * config stored by an earlier call.
	 */
	static int served = 0;

	/**
	 * Serves the online parameters and the ad list, and lets the program
	 * download them as it does at start; the SDK's singletons then read them
	 * as at the next start.
	 */
	public static void serve(JSONObject config, JSONObject ads) throws Exception {
		// Clears the singletons first so initApplication doesn't start from the last serve's
		// values.
		reset();
		final String serial = String.valueOf(++served);
		config.put("remote_url", SERVER.url("ads.json")).put("served", serial);
		write("config.json", config.toString().getBytes("UTF-8"));
		write("ads.json", ads.toString().getBytes("UTF-8"));
		final Application app = RuntimeEnvironment.getApplication();
		// Hides the static counter; it is the exact ads text that must come back from the stored
		// preference.
		final String served = ads.toString();
		Configure.initApplication(app);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return served.equals(app.getSharedPreferences("callevex_ads", 0).getString("ads", ""))
						&& serial.equals(ConfigStore.get(app, "served"));
			}
		});
		// Deletes the files and clears the singletons again, so later reads must go through what
		// the SDK stored.
		reset();
	}

	/** An ad of the ad list. */
	public static JSONObject ad(String name, String url, String packageName) throws Exception {
		// Images are served as name + "_icon.png" and name + "_image.png"; shown(view, "_icon",
		// "a") compares against a_icon.png.
		return new JSONObject().put("type", 2).put("title", name + " title").put("name", name)
				.put("description", name + " description").put("summary", name + " summary")
				.put("message", name + " message").put("url", url).put("packageName", packageName)
				.put("iconUrl", image(name + "_icon.png")).put("imageUrl", image(name + "_image.png"));
	}

	/** Serves a PNG image of more than 1000 bytes and gives its address. */
	public static String image(String name) throws Exception {
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		// Seeded by the name, so the same name always gives the same pixels. Random pixels keep
		// the PNG from compressing below 1000 bytes.
		Random random = new Random(name.hashCode());
		for (int x = 0; x < 32; x++) {
			for (int y = 0; y < 32; y++) {
				img.setRGB(x, y, random.nextInt());
			}
		}
		File file = new File(DIR, name);
		ImageIO.write(img, "png", file);
		return SERVER.url(name);
	}

	public static void write(String name, byte[] data) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(DIR, name));
		out.write(data);
		out.close();
	}

	/** The SDK's singletons keep what they read from the last online parameters. */
	public static void reset() throws Exception {
		for (String name : new String[] { "config.json", "ads.json" }) {
			new File(DIR, name).delete();
		}
		set(AdUrlConfig.class, "instance", null);
		set(AdConfig.class, "instance", null);
		set(AdConfig.class, "configLoaded", false);
		for (String name : new String[] { "bannerConfig", "spotConfig", "pushConfig", "splashConfig" }) {
			set(AdConfig.class, name, "");
		}
	}

	static void set(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// A null target means this works only on static fields.
		field.set(null, value);
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs the tasks posted to the main looper, such as results handed over by background
			// downloads.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// Checked after the condition, so a condition that holds on the last pass still
			// passes.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits until the view shows the served image of one of the ads, and names that ad. */
	public static String shown(final ImageView view, final String kind, final String... names) throws Exception {
		final String[] found = new String[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Drawable drawable = view.getDrawable();
				for (String name : names) {
					if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap()
							.sameAs(BitmapFactory.decodeFile(new File(DIR, name + kind + ".png").getPath()))) {
						found[0] = name;
						return true;
					}
				}
				return false;
			}
		});
		// Never null here, because waitFor returns only after a match.
		return found[0];
	}
}
