/*
 * Stand-in for the China Unicom (沃商店) billing SDK class com.unicom.dcLoader.Utils,
 * which can't run here. Only the members PayWo calls. It never charges anything:
 * every pay() answers unpaid (status 3 cancel) unless a test has called setPaySucceeds(true).
 */
package com.unicom.dcLoader;

import android.app.Activity;

public class Utils {
	private static Utils instance;
	private static boolean paySucceeds = false;

	public interface UnipayPayResultListener {
		/**
		 * @param status 1 success, 2 fail, 3 cancel
		 */
		void PayResult(String paycode, int status, int result, String error);
	}

	/** Test hook only: make the next pay() calls answer success (true) or unpaid (false). */
	public static synchronized void setPaySucceeds(boolean succeeds) {
		paySucceeds = succeeds;
	}

	public static synchronized Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initPayContext(Activity act, UnipayPayResultListener listener) {
	}

	public void pay(Activity act, String paycode, UnipayPayResultListener listener) {
		boolean succeeds;
		synchronized (Utils.class) {
			succeeds = paySucceeds;
		}
		if (succeeds) {
			listener.PayResult(paycode, 1, 0, "");
		} else {
			listener.PayResult(paycode, 3, 0, "");
		}
	}

	public void onResume(Activity act) {
	}

	public void onPause(Activity act) {
	}

	public void moreGame(Activity act) {
	}
}
