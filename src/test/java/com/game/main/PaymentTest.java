package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.jd.game.blockcrush.Served;
import com.util.JniUtil;
import com.zl.properties.ICall;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/**
 * In-app purchase from the game's callPay through the chosen IPay
 * channel, the result to the game and the pay log.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	@Before
	public void setUp() {
		// The server's post list is shared by all tests. Clearing it keeps earlier pay logs from
		// satisfying a wait or the count of posts.
		Served.SERVER.posts.clear();
		// Granted so the pay log's msg can carry the phone's ids.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		// These values live in static fields and would otherwise carry over into the next test in
		// the same JVM.
		GameInterface.setPaySucceeds(false);
		com.unicom.dcLoader.Utils.setPaySucceeds(false);
		EgamePay.setPaySucceeds(false);
		BaseMain.payType = 0;
		PayMy.isBindToPay = false;
	}

	/** Serves the online parameters (with the pay log address) and launches the game. */
	static BaseMain launch(JSONObject config) throws Exception {
		// Pay logs go to the test server's paylog address. No ads are served.
		Served.serve(config.put("payurl", Served.SERVER.url("paylog")), new JSONObject());
		return Robolectric.buildActivity(BaseMain.class).setup().get();
	}

	static void callPay(int code) {
		((JniUtil) JniUtil.getOpen()).callPay(code);
	}

	/**
	 * Matches a whole logged call exactly.
	 */
	static boolean nativeGot(String call) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameNative")) {
			if (item.msg.equals(call)) {
				return true;
			}
		}
		return false;
	}

	static boolean nativeGotAnyFor(int code) {
		return nativeGot("callCJson(" + code + ", 0)") || nativeGot("callCJson(" + code + ", 1)");
	}

	/** Waits for the pay log POST holding all the given fields. */
	static String waitForPayLog(final String... fields) throws Exception {
		final String[] found = new String[1];
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The server thread appends posts, so the list is read under its lock.
				synchronized (Served.SERVER.posts) {
					for (String post : Served.SERVER.posts) {
						List<String> params = new ArrayList<String>();
						for (String param : post.split("&")) {
							params.add(URLDecoder.decode(param, "UTF-8"));
						}
						boolean all = true;
						for (String field : fields) {
							all = all && params.contains(field);
						}
						if (all) {
							found[0] = post;
							return true;
						}
					}
				}
				return false;
			}
		});
		return found[0];
	}

	static void waitForNative(final String call) throws Exception {
		Served.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return nativeGot(call);
			}
		});
	}

	@Test
	public void defaultRunPaysThroughMobileUnpaidAndLogsIt() throws Exception {
		BaseMain main = launch(new JSONObject());
		assertTrue(main.pay instanceof PayMM);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE));
		// These three ids, the channel and the result make up msg, joined with '_'.
		phone.setDeviceId("860000000000001");
		phone.setSubscriberId("460001234567890");
		phone.setLine1Number("+8613800138000");

		callPay(5);
		// 豪华大礼包: 2000 fen, logged in yuan with its China Mobile code
		waitForPayLog("state=0", "price=20", "parCode=005", "chanel=jd",
				"msg=860000000000001_460001234567890_+8613800138000_mm_取消");
		// A cancelled pay reaches the game with result 0.
		waitForNative("callCJson(5, 0)");
	}

	@Test
	public void unicomSuccessReachesTheGameAndTheLog() throws Exception {
		com.unicom.dcLoader.Utils.setPaySucceeds(true);
		BaseMain main = launch(new JSONObject().put("defaultPay", "wo"));
		assertTrue(main.pay instanceof PayWo);
		// Without the permission the ids are empty, which gives msg "___wo".
		shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

		callPay(4);
		waitForNative("callCJson(4, 1)");
		waitForPayLog("state=1", "price=10", "parCode=16004", "msg=___wo");
	}

	@Test
	public void secondPayWithinThreeSecondsIsIgnored() throws Exception {
		com.unicom.dcLoader.Utils.setPaySucceeds(true);
		launch(new JSONObject().put("defaultPay", "wo"));

		callPay(1);
		callPay(2);
		waitForNative("callCJson(1, 1)");
		waitForPayLog("state=1", "parCode=16001");
		// Code 2 came within three seconds of code 1, so neither the game nor the log heard of it.
		assertFalse(nativeGotAnyFor(2));
		assertEquals(1, Served.SERVER.posts.size());

		// The three seconds pass on the main looper's clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		callPay(2);
		waitForNative("callCJson(2, 1)");
	}

	@Test
	public void payTestAsksAndAnswersWithItsDialog() throws Exception {
		BaseMain main = launch(new JSONObject());
		PayTest pay = new PayTest(main);
		pay.init();
		final List<Boolean> results = new ArrayList<Boolean>();
		ICall call = new ICall() {
			@Override
			public void call(Activity act, boolean isPaySuccess, String state_code, int price, String parCode,
					String orderId, String tradeId, String params) {
				results.add(isPaySuccess);
			}
		};

		// Negative answers success and neutral answers failure. The price shows in yuan: 20.00 for
		// code 5 and 2.00 for code 1.
		pay.action(5, call);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("需要20.00元购买豪华大礼包,点击确认购买?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[true]", results.toString());
		assertEquals("恭喜,成功获取道具!", ShadowToast.getTextOfLatestToast());

		pay.action(1, call);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("需要2.00元购买小堆金币,点击确认购买?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[true, false]", results.toString());
		assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
	}
}
