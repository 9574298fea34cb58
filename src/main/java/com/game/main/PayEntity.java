/*
 * Immutable billing point, with one optional pay code for each of the three sim codes.
 */
package com.game.main;

/**
 * 计费点: 价格(分), 名称, 各运营商的计费代码
 */
public class PayEntity {
	private int price;
	private String name;
	private String mmCode;
	private String woCode;
	private String aiCode;
	private boolean isTask;

	public PayEntity(int price, String name, String mmCode, String woCode, String aiCode, boolean isTask) {
		this.price = price;
		this.name = name;
		this.mmCode = mmCode;
		this.woCode = woCode;
		this.aiCode = aiCode;
		this.isTask = isTask;
	}

	public int getPrice() {
		return price;
	}

	public String getName() {
		return name;
	}

	public boolean isTask() {
		return isTask;
	}

	/**
	 * @param simCode 5 移动, 6 联通, 7 电信
	 */
	public String getPayId(int simCode) {
		// Any other sim code, including 0 from getSimCode, gives null, as does a code absent from
		// the config.
		switch (simCode) {
		case 5:
			return mmCode;
		case 6:
			return woCode;
		case 7:
			return aiCode;
		}
		return null;
	}
}
