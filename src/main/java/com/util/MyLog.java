package com.util;

import android.util.Log;

import com.callevex.sdk.Configure;

public class MyLog{
	/**
	 * Logs only when Configure.isDebug is set. An empty tag becomes "DefaultLog".
	 */
	public static void d(String TAG,String msg){
		if ("".equals(TAG)) {
			TAG="DefaultLog";
		}
		if(Configure.isDebug){
			Log.d(TAG, msg);
		}
	}
	public static void d(String TAG,String msg, Throwable able){
		if ("".equals(TAG)) {
			TAG="DefaultLog";
		}
		if(Configure.isDebug){
			Log.d(TAG, msg,able);
		}
	}
}
