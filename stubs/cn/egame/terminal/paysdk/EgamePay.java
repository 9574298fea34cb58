/*
 * Stand-in for the China Telecom (爱游戏) billing SDK class cn.egame.terminal.paysdk.EgamePay,
 * which can't run here. Only the members PayAi calls. It never charges anything:
 * every pay() answers unpaid (payCancel) unless a test has called setPaySucceeds(true).
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static final String PAY_PARAMS_KEY_TOOLS_ALIAS = "toolsAlias";
	private static boolean paySucceeds = false;

	/** Test hook only: make the next pay() calls answer success (true) or unpaid (false). */
	public static synchronized void setPaySucceeds(boolean succeeds) {
		paySucceeds = succeeds;
	}

	public static void init(Activity act) {
	}

	public static void pay(Activity act, Map<String, String> payParams, EgamePayListener listener) {
		boolean succeeds;
		synchronized (EgamePay.class) {
			succeeds = paySucceeds;
		}
		if (succeeds) {
			listener.paySuccess(payParams);
		} else {
			listener.payCancel(payParams);
		}
	}
}
