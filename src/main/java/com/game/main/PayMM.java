/*
 * Payment channel built on GameInterface billing. init parses the table and starts the SDK, and
 * action bills the code for simCode 5 and maps the callback result onto ICall.
 */
package com.game.main;

import android.app.Activity;

import cn.cmgame.billing.api.BillingResult;
import cn.cmgame.billing.api.GameInterface;

import com.callevex.sdk.MySDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zl.properties.ICall;

public class PayMM extends IPay {
	Activity act;

	public PayMM(Activity act) {
		this.act = act;
	}

	@Override
	public void init() {
		super.parse(act);
		GameInterface.initializeApp(act);
	}

	@Override
	public int getPayType() {
		return 1;
	}

	@Override
	public String getPayCode(int actionType) {
		PayEntity pe = pays.get(actionType);
		// Always picks the code for simCode 5 (the mm code).
		return pe.getPayId(5);
	}

	@Override
	public void action(final int type, final ICall call) {
		final int pric = getPrice(type);
		final String actionCode = "action_" + pric;
		// The billing index from the callback is reported as the pay code, where PayAi reports its
		// own pay code.
		GameInterface.doBilling(act, true, true, getPayCode(type), null, new GameInterface.IPayCallback() {

			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				switch (resultCode) {
				case BillingResult.SUCCESS:// 交易成功
					call.call(act, true, "100", pric / 100, billingIndex, "", "", "mm");
					UMGameAgent.pay(pric / 100, 100, getSimCode(act));
					MobclickAgent.onEvent(act, "action_success_" + actionCode);
					break;
				case BillingResult.FAILED:// 交易失败
					call.call(act, false, "" + resultCode, pric / 100, billingIndex, actionCode, "", "mm_失败" + resultCode);
					break;
				// Any result other than SUCCESS or FAILED is reported as a cancel with "101".
				default:// 取消
					call.call(act, false, "101", pric / 100, billingIndex, actionCode, "", "mm_取消");
					break;
				}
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
