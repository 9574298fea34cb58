/*
 * Routes purchases to a carrier billing SDK through its Utils singleton. init parses the shared
 * pay table and sets up the pay context. action asks the SDK to pay with the code for the action
 * type and maps the result status to an ICall report. The resume and pause hooks forward to the
 * SDK.
 */
package com.game.main;

import android.app.Activity;

import com.callevex.sdk.MySDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;
import com.zl.properties.ICall;

public class PayWo extends IPay {
	Activity act;

	public PayWo(Activity act) {
		this.act=act;
	}

	@Override
	public void init() {
		super.parse(act);
		Utils.getInstances().initPayContext(act,new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String paycode, int status, int result,String error) {
			}
			
		});
	}

	@Override
	public int getPayType() {
		return 3;
	}

	@Override
	public String getPayCode(int actionType) {
		PayEntity pe = pays.get(actionType);
		// Uses the fixed key 6 rather than the device SIM code that PayTest passes.
		String data = pe.getPayId(6);
		return data;
	}

	@Override
	public void action(final int type, final ICall call) {
		final int pric = getPrice(type);
		// Event label built from the raw price, e.g. 600 gives action_600. The success event below
		// adds its own prefix, giving action_success_action_600.
		final String actionCode = "action_" + pric;
		Utils.getInstances().pay(act,getPayCode(type), new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String paycode, int status, int result,String error) {
				// Status 1 reports success with code 100, 2 passes the SDK error text as the code,
				// and 3 reports code 101 as cancelled. Any other status reports nothing. Each
				// branch passes the price divided by 100.
				switch (status) {
				case 1:// 交易成功
					call.call(act, true, "100", pric / 100, paycode, "", "", "wo");
					UMGameAgent.pay(pric/100, 100, getSimCode(act));
					MobclickAgent.onEvent(act, "action_success_"+actionCode);
					break;
				case 2:// 交易失败
					call.call(act, false, ""+error, pric / 100, paycode, actionCode, "", "wo_失败"+error);
					break;
				case 3:
					call.call(act, false, "101", pric / 100, paycode, actionCode, "", "wo_取消");
					break;
				}
			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
		Utils.getInstances().onResume(act);
	}

	@Override
	public void onPause() {
		super.onPause();
		Utils.getInstances().onPause(act);
	}
	@Override
	public void exit(ExitListener mListener) {
		super.exit(mListener);
		MySDK.getSDK().exitAd(act,false);
	}
	@Override
	public void more(Activity act) {
		Utils.getInstances().moreGame(act);
	}

}
