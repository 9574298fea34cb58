/*
 * Pairs an ad with an action type for MySDK.toAction.
 */
package com.callevex.entry;

public class ActionInfo {
	public int type;
	public AdEntry entry;
}
