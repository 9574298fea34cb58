/*
 * Simulates purchases with a confirm dialog instead of a real charge. action stores the callback
 * and calls callPayTest with the price divided by 100. callPayTest formats a message and shows a
 * non-cancelable dialog on the UI thread. Confirming reports success to the ICall with that
 * amount; cancelling reports failure.
 */
package com.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.callevex.sdk.MySDK;
import com.zl.properties.ICall;

public class PayTest extends IPay {
	static boolean isBindToPay = false;
	private Activity mAct;
	private ICall myCall;

	public PayTest(Activity act) {
		this.mAct = act;
	}

	@Override
	public void init() {
		super.parse(mAct);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void exit(ExitListener listener) {
		MySDK.getSDK().exitAd(mAct, false);
	};

	public void more() {
		MySDK.getSDK().toMore(mAct);
	}

	@Override
	public void action(int actionCode, ICall call) {
		this.myCall = call;
		// Integer division by 100 drops any remainder, e.g. a price of 650 gives 6.
		callPayTest(actionCode, getPrice(actionCode) / 100);
	}

	String msg = "需要%d元购买%s,点击确认购买?";

	public void callPayTest(final int actionCode, final int pric) {
		System.out.println(">>>>>>>>>>>data:" + actionCode);
		// The pattern is reset on every call because the previous call replaced msg with formatted
		// text. pric is widened to float to fit %.2f, so 6 shows as 6.00.
		msg = "需要%.2f元购买%s,点击确认购买?";
		msg = String.format(msg, 1.0f * pric, getPayName(actionCode));
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog dialog = new AlertDialog.Builder(mAct).setMessage(msg)
						.setTitle("action:" + actionCode + "  运营商类型：" + getPayType() + "  代码:" + getPayCode(actionCode))
						.setNegativeButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Success and its toast happen only when a callback is set, while
								// the failure toast below shows either way.
								if (myCall != null) {
									myCall.call(mAct, true, "200", pric, "", "", "", "point success ok");
									Toast.makeText(mAct, "恭喜,成功获取道具!", Toast.LENGTH_LONG).show();
								}
							}
						}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (myCall != null) {
									myCall.call(mAct, false, "201", pric, "", "", "", "point fail ok");
								}
								Toast.makeText(mAct, "支付失败!", Toast.LENGTH_LONG).show();
							}
						}).create();
				dialog.setCancelable(false);
				dialog.show();
			}
		});
	}

	@Override
	public int getPayType() {
		return 5;
	}

	/**
	 * 从真机获取计费代码
	 */
	@Override
	public String getPayCode(int actionType) {
		// Looks up this action's entry and picks the code for the device's SIM.
		PayEntity pe = pays.get(actionType);
		return pe.getPayId(getSimCode(mAct));
	}
}
