/*
 * Base class for payment channels. parse loads a JSON array of billing points from pay_config.dat
 * into a map keyed by code; subclasses turn a code into their channel's pay id and run the
 * purchase; lifecycle hooks are empty by default. Each parse also publishes its table statically
 * for getTaskActionId. The shown subclasses call parse from init, so init must come before any
 * action.
 */
package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.callevex.sdk.MySDK;
import com.util.AppUtil;
import com.zl.properties.ICall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class IPay {
	static final String PAY_CONFIG = "pay_config.dat";
	/** 渠道最近一次解析的计费表, 供 getTaskActionId() 静态访问 */
	private static Map<Integer, PayEntity> payTable = null;
	/** 计费代码 → 计费点 */
	protected Map<Integer, PayEntity> pays = new HashMap<Integer, PayEntity>();

	public void parse(Activity act) {
		// A fresh table is filled and swapped in at the end. On a JSON error the entries parsed so
		// far are kept: if the third element lacks price, the first two remain.
		Map<Integer, PayEntity> table = new HashMap<Integer, PayEntity>();
		String json = AppUtil.getData(act, PAY_CONFIG);
		try {
			JSONArray jarr = new JSONArray(json);
			for (int i = 0, size = jarr.length(); i < size; i++) {
				JSONObject js = jarr.getJSONObject(i);
				// price and name are required, since getInt and getString throw; mm, wo and ai
				// default to null and task to false. A duplicate code overwrites the earlier
				// entry.
				table.put(js.getInt("code"), new PayEntity(js.getInt("price"),
						js.getString("name"),
						js.optString("mm", null),
						js.optString("wo", null),
						js.optString("ai", null),
						js.optBoolean("task", false)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		pays = table;
		payTable = table;
	}

	/**
	 * @return 价格(分)
	 */
	public int getPrice(int code) {
		PayEntity pe = pays.get(code);
		// An unknown code gives a price of 0 and a name of "".
		return pe == null ? 0 : pe.getPrice();
	}

	public String getPayName(int code) {
		PayEntity pe = pays.get(code);
		return pe == null ? "" : pe.getName();
	}

	public abstract String getPayCode(int code);

	public abstract int getPayType();

	public abstract void action(int code, ICall call);

	/**
	 * @return 5 移动, 6 联通, 7 电信, 0 未知
	 */
	public static int getSimCode(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		// Maps the SIM operator string to 5, 6 or 7 for the listed values; any other string gives
		// 0.
		if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator)
				|| "46007".equals(operator) || "46008".equals(operator)) {
			return 5;
		} else if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
			return 6;
		} else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
			return 7;
		}
		return 0;
	}

	/**
	 * @return 解锁任务的计费代码, 没有(或计费表未解析)时返回 -1
	 */
	public static int getTaskActionId() {
		// The static table is read once. If several entries are tasks, HashMap order decides which
		// code is returned.
		Map<Integer, PayEntity> table = payTable;
		if (table != null) {
			for (Map.Entry<Integer, PayEntity> entry : table.entrySet()) {
				if (entry.getValue().isTask()) {
					return entry.getKey();
				}
			}
		}
		return -1;
	}

	public void init() {
	}

	public void more(Activity act) {
		// Opens the more-games dialog through the SDK.
		MySDK.getSDK().toMore(act);
	}

	public void exit(ExitListener l) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onAttachedToWindow() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
