package com.callevex.ads;

/**
 * 退出对话框监听
 */
public interface ExitListener 
{
	/**
	 * 退出广告发生触发事件时执行
	 */
	public void onExitEvent();
}
