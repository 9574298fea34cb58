/*
 * Callbacks from the WeChat dialog: to_wechat on a click, to_close when it is closed.
 */
package com.callevex.sdk;

public interface WeChatListener {
	public void to_wechat();

	public void to_close();
}
