/*
 * Payment channel built on EgamePay. init parses the billing table and then starts the SDK; action
 * looks up the price and pay code, calls pay, and reports every outcome through ICall, sending
 * analytics only on success.
 */
package com.game.main;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.callevex.sdk.MySDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zl.properties.ICall;

import java.util.HashMap;
import java.util.Map;

public class PayAi extends IPay {
	Activity act;

	public PayAi(Activity act) {
		this.act = act;
	}

	@Override
	public void init() {
		super.parse(act);
		EgamePay.init(act);
	}

	@Override
	public int getPayType() {
		return 2;
	}

	@Override
	public String getPayCode(int actionType) {
		PayEntity pe = pays.get(actionType);
		// Always picks the code for simCode 7 (the ai code), whatever SIM is present.
		return pe.getPayId(7);
	}

	@Override
	public void action(final int type, final ICall call) {
		// Prices are in fen and are reported divided by 100 with integer division: 600 becomes 6,
		// and 50 becomes 0.
		final int pric = getPrice(type);
		// For example "action_600", which gives the success event "action_success_action_600".
		final String actionCode = "action_" + pric;
		final String payCode = getPayCode(type);
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put(EgamePay.PAY_PARAMS_KEY_TOOLS_ALIAS, payCode);
		EgamePay.pay(act, payParams, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {// 交易成功
				// State code "100" marks success and "101" cancel, while a failure sends its error
				// number; actionCode goes in the orderId slot only on failure and cancel.
				call.call(act, true, "100", pric / 100, payCode, "", "", "ai");
				UMGameAgent.pay(pric / 100, 100, getSimCode(act));
				MobclickAgent.onEvent(act, "action_success_" + actionCode);
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {// 交易失败
				call.call(act, false, "" + errorInt, pric / 100, payCode, actionCode, "", "ai_失败" + errorInt);
			}

			@Override
			public void payCancel(Map<String, String> params) {
				call.call(act, false, "101", pric / 100, payCode, actionCode, "", "ai_取消");
			}

		});
	}

	@Override
	public void exit(ExitListener mListener) {
		super.exit(mListener);
		// Exit shows the ad exit dialog; the listener is not called here.
		MySDK.getSDK().exitAd(act, false);
	}

}
