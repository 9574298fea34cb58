/*
 * Stand-in for the China Mobile (和游戏/MM) billing SDK class cn.cmgame.billing.api.GameInterface,
 * which can't run here. Only the members PayMM calls. It never charges anything:
 * every doBilling() answers unpaid (BillingResult.CANCELLED) unless a test has called
 * setPaySucceeds(true).
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
	private static boolean paySucceeds = false;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	/** Test hook only: make the next doBilling() calls answer success (true) or unpaid (false). */
	public static synchronized void setPaySucceeds(boolean succeeds) {
		paySucceeds = succeeds;
	}

	public static void initializeApp(Activity act) {
	}

	public static void doBilling(Context ctx, boolean isUseSms, boolean isRepeated, String billingIndex,
			String cpparam, IPayCallback callback) {
		boolean succeeds;
		synchronized (GameInterface.class) {
			succeeds = paySucceeds;
		}
		if (succeeds) {
			callback.onResult(BillingResult.SUCCESS, billingIndex, null);
		} else {
			callback.onResult(BillingResult.CANCELLED, billingIndex, null);
		}
	}
}
