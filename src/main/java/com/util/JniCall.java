package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.callevex.sdk.AdBannerType;
import com.callevex.sdk.MyLinearLayout;
import com.callevex.sdk.MySDK;

//游戏调用sdk
public abstract class JniCall {
	/**
	 * Action codes passed to jniCall. JniSdkImpl matches them by value, so each code must stay
	 * distinct and agree with the codes the game sends.
	 */
	public static int ACTION_SHARE = 1100;
	public static int ACTION_SHARE_SUCCESS = 1101;
	public static int ACTION_SHARE_FAIL = 1102;
	public static int ACTION_FEEDBACK = 1110;
	public static int ACTION_RATE = 1201;
	public static int ACTION_RATE_SYS = 1202;
	public static int ACTION_EXIT = 1301;
	public static int ACTION_EXIT_BACK = 1302;

	public static int ACTION_AD_PAUSE = 2000;
	public static int ACTION_AD_PAUSE_CLOSE = 2106;
	public static int ACTION_AD_RESULT = 2001;
	public static int ACTION_MORE = 2002;
	public static int ACTION_AD_WATCH = 2200;
	public static int ACTION_AD_WATCH_NEW = 1999;
	public static int ACTION_TO_APP = 2003;
	public static int ACTION_TO_APP_RANDOM = 2008;
	public static int ACTION_TO_WECHAT = 2004;
	public static int ACTION_TO_WECHAT_AUTO = 2005;
	public static int ACTION_ATTENTION_WECHAT = 2006;
	public static int ACTION_EXCHANGE_CODE = 2007;
	public static int ACTION_BANNER_SHOW = 2102;
	public static int ACTION_BANNER_HIDE = 2103;

	public static String KEY_EXCHANGE = "exchange_code";
	/*===================================排行榜================*/
	public static int ACTION_RANKS = 3000;
	public static int ACTION_RANKS_LOGIN = 3001;
	public static int ACTION_RANKS_SUBMIT = 3002;
	/*===================================排行榜================*/

	protected MyLinearLayout adlayout = null;
	/**
	 * Creates the banner container and keeps it in adlayout so later show and hide actions can
	 * reach it. Each call replaces the reference, and the earlier view stays attached. With isTop
	 * the container is anchored bottom-left directly on the content view. Otherwise it sits inside
	 * a full-screen RelativeLayout with the CENTER_BOTTOM banner type.
	 */
	public MyLinearLayout addBanner(boolean isTop){
		if (isTop) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = 0;
			layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT; // 左下对齐
			adlayout = new MyLinearLayout(getAct());
			getAct().addContentView(adlayout, layoutParams);
		}else{
			adlayout = new MyLinearLayout(getAct());
			RelativeLayout relativeLayout = new RelativeLayout(getAct());
			ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			adlayout.setAdBannerType(AdBannerType.CENTER_BOTTOM);
			relativeLayout.addView(adlayout);
			getAct().addContentView(relativeLayout,layoutParam);
		}
		return adlayout;
	}
	
	/**
	 * Activity that every view and dialog here attaches to. It must be non-null before addBanner
	 * or showAbout runs.
	 */
	public abstract Activity getAct();

	public abstract void jniCall(int action);

	public void jniCallRank(int rankType,int rank_score,int lab,int data) {
		
	}

	public void jniCallRank_submitByName(String rank_name, int value) {
		
	}

	public void jniPay(int price) {
	}

	/**
	 * Only a finished level (level_state 1) can raise the stored levelCount, so the stored value
	 * is the highest level finished. With 5 stored, finishing 3 leaves 5 and finishing 7 stores 7.
	 */
	public void jniLevel(String mode, int level, int level_state) {
		if (level_state == 1) {
			if (level > MySDK.getSDK().get(getAct(), "levelCount")) {
				MySDK.getSDK().put(getAct(), "levelCount", level);
			}
		}
	}

	public void jniAction(int actionName, String value) {

	}
	/**
	 * Uses the preferences file name Cocos2d-x uses, so values here share storage with the game.
	 */
	public static SharedPreferences getShare(Context ctx) {
		return ctx.getSharedPreferences("Cocos2dxPrefsFile",Context.MODE_PRIVATE);
	}

	/**
	 * Shows a notice whose only button just closes the dialog.
	 */
	public void showAbout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getAct());
		builder.setTitle("免责声明");
		builder.setMessage("本游戏版权归青禾互娱工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，蓝溪发行方对此不承担任何法律责任。");
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
