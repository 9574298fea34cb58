package com.callevex.ads;

/**
 * 综合广告回调
 */
public class LoadCallback 
{
	/**
	 * 加载完毕回调，调用show()后，将出现广告
	 */
	public void loaded()
	{
		
	}
	/**
	 * 加载失败回调
	 */
	public void error()
	{
		
	}
}
