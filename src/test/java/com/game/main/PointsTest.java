package com.game.main;

import static com.game.main.PaymentTest.callPay;
import static com.game.main.PaymentTest.launch;
import static com.game.main.PaymentTest.waitForNative;
import static com.game.main.PaymentTest.waitForPayLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.callevex.sdk.Configure;
import com.jd.game.blockcrush.Served;

import cn.cmgame.billing.api.GameInterface;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.annotation.GetInstallerPackageNameMode.Mode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vip.mayco.adlist.AdListService;

/**
 * Rewards and unlocks through the points plugin (PayMy), rating and
 * the task unlock.
 */
@RunWith(RobolectricTestRunner.class)
@GetInstallerPackageNameMode(Mode.REALISTIC) // it throws for a package not installed, as on a device
public class PointsTest {
	/**
	 * The plugin's package, used both to install it and to bind to its service.
	 */
	static final String PLUGIN = "vip.mayco.adlist";

	@Before
	public void setUp() {
		Served.SERVER.posts.clear();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		// Clears the plugin's points between tests.
		AdListService.reset();
		GameInterface.setPaySucceeds(false);
		BaseMain.payType = 0;
		PayMy.isBindToPay = false;
	}

	/** Installs the plugin app and lets PayMy's bind reach its service, as Android would. */
	static void installPlugin() {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = PLUGIN;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PLUGIN;
		shadowOf(app.getPackageManager()).installPackage(info);
		// In REALISTIC mode the installer lookup throws for a package without an installer, so one
		// is set.
		app.getPackageManager().setInstallerPackageName(PLUGIN, "com.android.vending");
		Intent intent = new Intent("vip.mayco.intent.service.ACTION_START_ADLIST_SERVICE").setPackage(PLUGIN);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(PLUGIN, AdListService.class.getName()), new AdListService().onBind(null));
	}

	@Test
	public void withoutThePluginAskToInstallAndDownloadIt() throws Exception {
		// 2048 bytes of zeros stand in for the plugin file, and their length is checked after the
		// download.
		Served.write("pluginGold.apk", new byte[2048]);
		final Context main = launch(new JSONObject().put("url_plugin_gold", Served.SERVER.url("pluginGold.apk")));

		callPay(2200);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("免费金币钻石插件安装", shadowOf(dialog).getTitle().toString());
		// Confirming starts the download, which posts one notification and saves the file under
		// the cache's download folder.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		final NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nm).getAllNotifications().size() == 1;
			}
		});
		File apk = new File(main.getCacheDir(), "download/pluginGold.apk");
		assertEquals(2048, apk.length());
		assertTrue(Served.SERVER.gets.contains("/pluginGold.apk"));
	}

	@Test
	public void adWatchIsPaidWithPluginPoints() throws Exception {
		installPlugin();
		launch(new JSONObject());
		// Starts the balance at 2 points.
		AdListService.addPoints(2);

		callPay(2200);
		waitForNative("callCJson(2200, 1)");
		// the points are spent: a second watch finds the balance at 0
		callPay(2200);
		waitForNative("callCJson(2200, 0)");
	}

	@Test
	public void downloadListIsPaidWithPluginPoints() throws Exception {
		installPlugin();
		launch(new JSONObject());
		AdListService.addPoints(2);

		callPay(10004);
		waitForNative("callCJson(10004, 1)");
		// Three seconds pass on the main looper before the repeat, the window within which
		// PaymentTest shows a second pay being ignored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		callPay(10004);
		waitForNative("callCJson(10004, 0)");
	}

	@Test
	public void rateOpensTheMarketAndSucceeds() throws Exception {
		BaseMain main = launch(new JSONObject());

		// Code 10002 opens the game's market page and reports success without a charge.
		callPay(10002);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.jd.game.blockcrush", market.getDataString());
		waitForNative("callCJson(10002, 1)");
	}

	@Test
	public void taskUnlockPaysThroughTheTaskCode() throws Exception {
		GameInterface.setPaySucceeds(true);
		BaseMain main = launch(new JSONObject());

		callPay(10003);
		waitForNative("callCJson(10003, 1)");
		// The pay code is stored under action_code.
		assertEquals(10003, Configure.getInt(main, "action_code"));
		assertEquals("恭喜,解锁成功!", ShadowToast.getTextOfLatestToast());
		// 解锁关卡, the table's task code, through China Mobile
		waitForPayLog("state=1", "price=6", "parCode=006");
	}
}
