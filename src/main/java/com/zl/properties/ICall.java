package com.zl.properties;

import android.app.Activity;

public interface ICall {
	/**
	 * Receives a payment result; in the shown channels the price arrives already divided by 100,
	 * and state_code is "100" on success and "101" on cancel.
	 */
	void call(Activity act, boolean isPaySuccess, String state_code, int price, String parCode, String orderId, String tradeId, String params);
}
