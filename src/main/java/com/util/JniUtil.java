package com.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Static bridge between native game code and Java. Native calls reach the instance methods through
 * the object returned by getOpen, and those methods forward to the JniCall stored by init.
 */
public class JniUtil {
	private static native void callGameInit(String packageName,String channel);
	public static native void callGameStart();
	static JniCall call;
	static JniUtil util = null;
	/**
	 * State codes passed to callActState. They must match the values the native side expects.
	 */
	static final int STATE_PAUSE = 10;
	static final int STATE_RESUME = 20;
	static final int STATE_FINISH = 30;
	/**
	 * Must run before any other method here, because the forwarding methods use call without a
	 * null check.
	 */
	public static void init(JniCall listener, Bundle savedInstanceState) {
		util = new JniUtil();
		call = listener;
		String packageName = call.getAct().getPackageName();
		String channel = Configure.getChannel(call.getAct());
		callGameInit(packageName, "xiaomi");
	}

	public static void callJni(String data) {
		System.out.println(">>>>>>>>>>>data:" + data);
	}
	public static void gameAction(String gameName_action){
		System.out.println(">>>>>>jniCall>>>actionName:"+gameName_action);
		// Hyphens become underscores in the event id, so "lv-1-start" is sent as "lv_1_start".
		UMGameAgent.onEvent(call.getAct(), gameName_action.replaceAll("-", "_"));
	}
	public static void gameSpot(String locationName){
		System.out.println(">>>>>>jniCall>>>gameSpot:"+locationName);
		SdkManager.getInstance().showSpot(locationName);
	}

	/**
	 * Does nothing before init. From Android M on, it requests at runtime, with request code 18,
	 * only the storage and phone-state permissions still missing. Nothing is requested when both
	 * are already granted.
	 */
	public static void onStart(){
		if (call == null||call.getAct() == null ) {
			return;
		}
		if(Utils.getPhoneVcode(call.getAct())>=Build.VERSION_CODES.M ){
			List<String> pers= new ArrayList<String>();
			if(!Utils.isCanWriteSDStorage(call.getAct())){
				pers.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			if(!Utils.isCanPhoneState(call.getAct())){
				pers.add(Manifest.permission.READ_PHONE_STATE);
			}
			if(pers.size()>0) {
				Utils.requestPermission(call.getAct(), pers.toArray(new String[]{}), 18);
			}
		}
	}
	public static void onPause(){
		callActState(STATE_PAUSE);
	}
	public static void onResume(){
		callActState(STATE_RESUME);
	}
	public static void onFinish(){
		callActState(STATE_FINISH);
	}
	public static native void callActState(int state);
	
	private static native void callC(final int c);

	public static native void callCJson(final int c, final int cValue);
	
    public void jniCall(final int c) {
    	System.out.println(">>>>>>jniCall>>>>action:"+c);
    	call.jniCall(c);
    }
    public void jniCallRank(final int rankType,final int rank_score,final int lab,final int data) {
    	Log.i("Cocos2dJNI", ">>>>>>jniCallRank>>>>score:"+rank_score+"  score1:"+lab+"  score2:"+data);
    	call.jniCallRank(rankType, rank_score, lab, data);
    }
    public void jniCallRank_submitByName(final String rank_name,final int value) {
    	Log.i("Cocos2dJNI", ">>>>>>jniCallRank_submitByName>>>>rank_name:"+rank_name+"   value:"+value);
    	call.jniCallRank_submitByName(rank_name, value);
    }

    public void callPay(final int c) {
    	System.out.println(">>>>>>callPay>>>>actionCode:"+c);
    	call.jniPay(c);
    }
    public void jniLevel(String mode,int level,int level_state){ //level_state  0开始关，1完成关，其他没完成关
    	Log.i("Cocos2dJNI", ">>>>>>jniLevel>>>>mode:"+mode+"  level:"+level+"  actionMode:"+level_state);
    	 if (level_state == 0) {
    		 // The analytics level id is mode and level joined by an underscore, so mode "normal"
    		 // with level 3 gives "normal_3".
    		 UMGameAgent.startLevel(mode+"_"+level);
		}else if (level_state == 1) {
			UMGameAgent.finishLevel(mode+"_"+level);
		}else {
			UMGameAgent.failLevel(mode+"_"+level);
		}
    	 
    	call.jniLevel(mode, level, level_state);
    }
    public void jniAction(final int actionCode,String data){
    	Log.i("Cocos2dJNI", ">>>>>>jniAction>>>>actionCode:"+actionCode+"  url:"+data);
    	call.jniAction(actionCode, data);
    }
    
	/**
	 * Returns the instance created by init, or null before init.
	 */
	public static Object getOpen(){
		Log.i("Cocos2dJNI", "----------JniUtil");
		return util;
	}
	/**
	 * Starts the first activity found for the package's MAIN intent. The package must be
	 * installed, because iterator().next() on an empty result throws.
	 */
	public static void RunApp(Context ctx , String pkName) {
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN,null);	
		resolveIntent.setPackage(pkName);
		List<ResolveInfo> apps = ctx.getPackageManager().queryIntentActivities(resolveIntent, 0);		
		ResolveInfo ri = apps.iterator().next();
		if (ri != null ) {
			String packageName = ri.activityInfo.packageName;
			String className = ri.activityInfo.name;
			Intent intent = new Intent(Intent.ACTION_MAIN);
			// NEW_TASK lets this start from a Context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ComponentName cn = new ComponentName(packageName, className);
			intent.setComponent(cn);
			ctx.startActivity(intent);
		}
	}
}
