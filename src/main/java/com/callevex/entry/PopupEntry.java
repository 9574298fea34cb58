/*
 * Carries the image URL for the popup built in MySDK.toWeChat_exit.
 */
package com.callevex.entry;

public class PopupEntry {
	public String imageUrl = "";
}
