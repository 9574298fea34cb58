package com.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.sdk.WeChatListener;
import com.callevex.util.Utils;

/**
 * Maps game action codes to SDK calls on the given activity.
 */
public class JniSdkImpl extends JniCall {
	private Activity act;

	public JniSdkImpl(Activity act) {
		this.act = act;
	}

	@Override
	public Activity getAct() {
		return act;
	}

	/**
	 * May be called off the UI thread. The work is posted to the UI thread because the branches
	 * show toasts and dialogs and change views.
	 */
	@Override
	public void jniCall(final int action) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				localJniCall(action);
			}
		});
	}

	/**
	 * Must run on the UI thread. Unknown codes are logged and ignored. ACTION_SHARE_SUCCESS opens
	 * sharing again, the same as ACTION_SHARE.
	 */
	public void localJniCall(int action) {
		Log.i("Cocos2dJNI", ">>>>>jniCall action:" + action);
		if (ACTION_FEEDBACK == action) {// 反馈
			AppUtil.feedback(act);
		} else if (ACTION_SHARE == action) {
			MySDK.getSDK().toShare(act);
		} else if (ACTION_SHARE_SUCCESS == action) {
			MySDK.getSDK().toShare(act);
		} else if (ACTION_MORE == action) {
			MySDK.getSDK().toMore(act);
		} else if (ACTION_RATE == action) {
			MySDK.getSDK().toRate(act, false);
		} else if (ACTION_BANNER_HIDE == action) {
			// Banner actions do nothing until addBanner has created adlayout.
			if (adlayout != null) {
				adlayout.setVisibility(View.GONE);
			}
		} else if (ACTION_BANNER_SHOW == action) {
			if (adlayout != null) {
				adlayout.setVisibility(View.VISIBLE);
				adlayout.invalidateCheckAd(act);
			}
		} else if (ACTION_RATE_SYS == action) {
			MySDK.getSDK().showRate(act);
		} else if (ACTION_TO_WECHAT_AUTO == action) {
			MySDK.getSDK().toWeChat_once(act, new WeChatListener() {

				@Override
				public void to_wechat() {
					MySDK.getSDK().copy("demo_official", act);
					Toast.makeText(act, "公众号\"demo_official\",已复制到剪贴板!",
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void to_close() {
				}
			});
		} else if (ACTION_TO_WECHAT == action) {
			// The WeChat prompt appears only when the exit-ad config allows it.
			if (Configure.isOpenExitAd(act)) {
				MySDK.getSDK().toWeChat_exit(act, new WeChatListener() {

					@Override
					public void to_wechat() {
						MySDK.getSDK().copy("demo_official", act);
						Toast.makeText(act, "公众号\"demo_official\",已复制到剪贴板!",
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void to_close() {
						MySDK.getSDK().closeWechat(act);
					}
				});
			}
		} else if (action == ACTION_ATTENTION_WECHAT) {
			// Nothing happens without WeChat installed, so RunApp is only reached when the package
			// is present.
			if (Utils.isExistWeChat(getAct())) {
				JniUtil.RunApp(getAct(), "com.tencent.mm");
				MySDK.getSDK().copy("demo_official", getAct());
				Toast.makeText(act, "已复制好,可黏贴。", Toast.LENGTH_LONG).show();
			}
		} else if (ACTION_TO_APP_RANDOM == action) {
			MySDK.getSDK().toRandomAdDetail(getAct());
		} else if (ACTION_TO_APP == action) {
			JniUtil.callGameStart();
		} else if (ACTION_EXIT == action) {
			MySDK.getSDK().exitAd(act, false);
		} else if (ACTION_EXIT_BACK == action) {
			MySDK.getSDK().exitAd(act, true);
		} else if (ACTION_AD_PAUSE == action) {
			MySDK.getSDK().showPopGamePause(act);
		} else if (ACTION_AD_RESULT == action) {
			MySDK.getSDK().showPopGameResult(act);
		}
	}

	/**
	 * Only ACTION_RANKS is handled. Without the Play Store package it shows a toast that ranking
	 * is unsupported. Other codes, the stage and the scores are ignored.
	 */
	@Override
	public void jniCallRank(final int actionCode, int stage, int score1, int score2) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (actionCode == ACTION_RANKS) {
					if(!Utils.isInstalled(act, "com.android.vending")){
						Toast.makeText(act, "该版本不支持排行!", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
		});
	}
}
