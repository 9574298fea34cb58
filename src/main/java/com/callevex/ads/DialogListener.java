package com.callevex.ads;

/**
 * Callbacks for a dialog ad: a click on the ad, a touch on the panel, and closing.
 */
public interface DialogListener {
	/**
	 * 点击广告时，给出事件响应 [标准格式@Override public void dialogClick(){}]
	 * 
	 */
	public void dialogClick();
	/**
	 * 点击对话框面板时，给出事件响应 [标准格式@Override public void dialogTouchPanel(){}]
	 * 
	 */
	public void dialogTouchPanel();
	/**
	 * 关闭对话框时，给出事件响应 [标准格式@Override public void dialogClose(){}]
	 * 
	 */
	public void dialogClose();
}
