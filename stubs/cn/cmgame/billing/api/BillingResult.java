/*
 * Stand-in for the China Mobile (和游戏/MM) billing SDK result codes
 * cn.cmgame.billing.api.BillingResult, which can't run here. Only the members PayMM uses.
 */
package cn.cmgame.billing.api;

public class BillingResult {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int CANCELLED = 3;
}
