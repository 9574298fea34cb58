/*
 * Game activity that starts the ad, analytics and payment SDKs and turns native game requests into
 * Android actions. onCreate runs in a fixed order: SDK setup, then initJni, then initPay, so pay
 * and pay2 stay null until the end of onCreate. initJni builds a listener that sends purchases,
 * unlock actions, ad-watch requests and menu commands to pay or pay2 and the ad managers. Each
 * outcome goes back to native code through payResultCall on the GL thread. The static payType, the
 * handler's message 1000 and both pay channels are shared by these paths. onStart also starts a
 * thread that copies online config values into shared preferences.
 */
package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.PluginManager;
import com.callevex.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.util.AppUtil;
import com.util.JniCall;
import com.util.JniSdkImpl;
import com.util.JniUtil;
import com.util.PaySave;
import com.zl.properties.ICall;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseMain extends Cocos2dxActivity {
	/**
	 * Pay type of the channel used by the latest spend; callPay compares it with pay2's type so
	 * the fallback to pay2 runs at most once per purchase.
	 */
	static int payType = 0;
	ICall myCall;
	JniCall listener = null;
	/**
	 * Primary channel chosen by initPay; it takes precedence over pay2 in spend and the "more"
	 * command.
	 */
	IPay pay = null;
	/**
	 * Secondary channel from getPay2, which returns null here; when set it also takes the lead in
	 * exitGame.
	 */
	IPay pay2 = null;
	/**
	 * Marks a first back press on the special channel in exitGame; a delayed task clears it after
	 * 5 s.
	 */
	boolean isBack = false;
	/**
	 * Created during construction, so it uses that thread's looper; used for delayed tasks and for
	 * the message-1000 marker that debounces purchases.
	 */
	protected Handler handler=new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkManager.getInstance().init(this);
		initSDK();
		initJni(savedInstanceState);
		initPay();
	}
	private void initSDK() {
		MySDK.getSDK().init(this);
		SdkManager.getInstance().loadSpot();
		UMGameAgent.init(this);
		initOtherSDK();

		// Prompts plugin installation 3 s after start-up.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PluginManager.getInstance().showInstallPlugin(BaseMain.this);
			}
		},3000);
	}
	public void initOtherSDK() {

	}
	private void initJni(Bundle savedInstanceState) {
		// Seeds the preferences native code reads before JniUtil.init runs; is_dianxin is true
		// only on the "ai" channel.
		JniCall.getShare(this).edit()
		.putBoolean("is_dianxin", isDianxin())
		.putBoolean("pkg_btn_buy", true)
		.putBoolean("key_pay_visible", true).commit();
		listener = new JniSdkImpl(this) {

			@Override
			public void jniPay(final int actionCode) {
				super.jniPay(actionCode);
				// Ad-watch requests skip spend and the debounce and use PayMy action 0; only the
				// callback's success flag is reported back.
				if(actionCode == ACTION_AD_WATCH || actionCode == ACTION_AD_WATCH_NEW){
					// Gives the JNI calling thread a Looper if it has none, so code on it that
					// needs one can run.
					if(Looper.myLooper() == null)
						Looper.prepare();
					new PayMy(getAct()).action(0, new ICall() {

						@Override
						public void call(Activity act, boolean isPaySuccess,
										 String state_code, int price, String parCode, String orderId,
										 String tradeId, String params) {
							BaseMain.this.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(isPaySuccess){
										payResultCall(actionCode, true, "");//验证视频成功
									}else{
										payResultCall(actionCode, false, "");
									}
								}
							});
						}

					});
					return;
				}
				// Codes above 10000 are lock actions (10002, 10003 and 10004 are handled); all
				// others are item ids charged through callPay.
				if(actionCode > 10000){
					callLockAction( actionCode);
				}else{
					callPay(actionCode);
				}
			}

			@Override
			public void jniCall(int action) {
				// Each branch that does not return falls through to super.jniCall. For the two
				// exit actions, the game exits directly only when the exit ad is off.
				if (action == JniCall.ACTION_EXIT_BACK) {
					if(!Configure.isOpenExitAd(BaseMain.this)){
						BaseMain.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								BaseMain.this.exitGame();
							}
						});
						return;
					}
				} else if (action == ACTION_EXIT) {
					if(!Configure.isOpenExitAd(BaseMain.this)){
						BaseMain.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								BaseMain.this.exitGame();
							}
						});
						return ;
					}
				} else if (action == ACTION_SHARE) {
					if(Configure.isOpen(getAct(), "closeShare")){
						BaseMain.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getAct(), "该功能不支持!", Toast.LENGTH_SHORT).show();
							}
						});
						return ;
					}
				} else if (action == ACTION_FEEDBACK) {
					if(Configure.isOpen(getAct(), "closeFb")){
						BaseMain.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getAct(), "该功能不支持!", Toast.LENGTH_SHORT).show();
							}
						});
						return ;
					}
				} else if (action == ACTION_SHARE_SUCCESS) {
					// On the "ai" channel a share success opens the about screen instead of the
					// default handling.
					if(BaseMain.this.isDianxin()){
						BaseMain.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showAbout();
							}
						});
						return ;
					}
				} else if (action == JniCall.ACTION_MORE) {
					if(!Configure.isOpenIconAd(BaseMain.this)){
						if(Configure.isOpen(getAct(), "closeMore")){
							BaseMain.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getAct(), "该功能暂不支持!", Toast.LENGTH_LONG).show();
								}
							});
							return ;
						}
						if (BaseMain.this.pay != null) {
							BaseMain.this.pay.more(getAct());
							return ;
						} else if (BaseMain.this.pay2 != null) {
							BaseMain.this.pay2.more(getAct());
							return ;
						}
					}
				} else if(action == JniCall.ACTION_RATE){
					if(Configure.isOpen(getAct(), "closeRate")){
						BaseMain.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getAct(), "该功能暂不支持!", Toast.LENGTH_LONG).show();
							}
						});
						return ;
					}
				} else if(BaseMain.this.addControll(action))return;
				
				super.jniCall(action);
			}
			@Override
			public void jniAction(int action, String str) {
				BaseMain.this.jniActionLocal(action, str);
			}
		};
		// Runs after the listener exists, because addBanner below may call listener.addBanner.
		JniUtil.init(listener, savedInstanceState);
		addBanner();
	}
	
	public void jniActionLocal(int action, String str) {
		// Opens the URL in the system browser when systemBrowser is "on"; otherwise it tries
		// BrowserActivity and falls back to a VIEW intent if starting it throws.
		if (action == 0) {			//打开URL地址
			if("on".equals(Configure.getConfigParams(this, "systemBrowser"))){
				Intent it = new Intent("android.intent.action.VIEW");
				Uri content_url = Uri.parse(str);
				it.setData(content_url);
				startActivity(it);
				return ;
			}
			try {
				Intent it = new Intent(this, BrowserActivity.class);
				Uri content_url = Uri.parse(str);
				it.setData(content_url);
				startActivity(it);
				return ;
			} catch (Exception e) {
				Intent it = new Intent("android.intent.action.VIEW");
				Uri content_url = Uri.parse(str);
				it.setData(content_url);
				startActivity(it);
			}
		}else if(action == 1){
			// Runs str through Utils.RunApp when Utils.isInstalled accepts it; otherwise hands it
			// to MySDK.toPlay with the channel.
			if(Utils.isInstalled(this, str)){
				Utils.RunApp(this, str);
			}else{
				MySDK.getSDK().toPlay(this, str, Configure.getChannel(this));
			}
		} 
	}
	/**
	 * Handles pause and result spots only when spotGroup is off, and banner show and hide only
	 * when bannerGroup is off. hasDoit is set before the posted runnable runs, so the caller
	 * learns at once that the action was taken.
	 */
	public boolean addControll(final int action){
		boolean hasDoit = false;
		if (action == JniCall.ACTION_AD_PAUSE) {
			if(!Configure.isOpen(this, "spotGroup")){
				hasDoit = true;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SdkManager.getInstance().showSpot("pause");
					}
				});
			}
		} else if(action == JniCall.ACTION_AD_RESULT) {
			if(!Configure.isOpen(this, "spotGroup")){
				hasDoit = true;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SdkManager.getInstance().showSpot("result");
					}
				});
			}
		} else if(action == JniCall.ACTION_BANNER_SHOW || action == JniCall.ACTION_BANNER_HIDE) {
			if(!Configure.isOpen(this, "bannerGroup")){
				hasDoit = true;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(action == JniCall.ACTION_BANNER_SHOW){
							SdkManager.getInstance().showBanner();
						}else if(action == JniCall.ACTION_BANNER_HIDE){
							SdkManager.getInstance().closeBanner();
						}
					}
				});
			}
		}
		return hasDoit;
	}
	public void addBanner() {
		if(Configure.isOpen(BaseMain.this,
				"bannerGroup")){
			listener.addBanner(false);
		}else{
			SdkManager.getInstance().showBanner();
		}
	}

	/**
	 * Picks the primary channel. With isPaySingle on, the "wo", "ai" or "jd" channel selects its
	 * SDK, provided that SDK's class is present; "test" needs no class. Otherwise the SIM code
	 * decides: 7 gives PayAi, 6 PayWo, 5 PayMM. Example: channel "wo" with isPaySingle off, SIM
	 * code 5 and the GameInterface class present gives PayMM.
	 */
	public void initPay(){
		String channel = Configure.getChannel(this);
		boolean isPaySingle = Configure.isOpen(this, "isPaySingle");
		if("wo".equals(channel)
				&&Utils.hasClass("com.unicom.dcLoader.Utils")
				&&isPaySingle
				){
			pay = new PayWo(this);
		}else if("ai".equals(channel)
				&&Utils.hasClass("cn.egame.terminal.paysdk.EgamePay")
				&&isPaySingle
				){
			pay = new PayAi(this);
		}else if("jd".equals(channel)
				&&Utils.hasClass("cn.cmgame.billing.api.GameInterface")
				&&isPaySingle
				) {
			pay = new PayMM(this);
		}else if("test".equals(channel)){
			pay=new PayTest(this);
		}else{
			int type = IPay.getSimCode(this);
			if (type == 7 && Utils.hasClass("cn.egame.terminal.paysdk.EgamePay")) {
				pay = new PayAi(this);
			} else if (type == 6 && Utils.hasClass("com.unicom.dcLoader.Utils")) {
				pay = new PayWo(this);
			} else if (type == 5 && Utils.hasClass("cn.cmgame.billing.api.GameInterface")) {
				pay = new PayMM(this);
			}
		}
		if(pay!=null){
			pay.init();
		}
		// pay2 is set up whether or not a primary channel was found.
		pay2 = getPay2();
		if(pay2!=null){
			pay2.init();
		}
		// Last resort when neither channel exists: defaultPay can pick "ai" or "wo", else PayMM if
		// its class is present.
		if(pay2==null&&pay==null){
			String dPay=Configure.getConfigParams(this, "defaultPay");
			if("ai".equals(dPay)&&Utils.hasClass("cn.egame.terminal.paysdk.EgamePay")){
				pay = new PayAi(this);
			}else if("wo".equals(dPay)&&Utils.hasClass("com.unicom.dcLoader.Utils")){
				pay = new PayWo(this);
			}else if(Utils.hasClass("cn.cmgame.billing.api.GameInterface")) {
				pay = new PayMM(this);
			}
			if(pay!=null){
				pay.init();
			}
		}
	}
	public IPay getPay2(){
		return null;
	}
	
	public boolean isDianxin() {
		String channel = Configure.getChannel(this);
		if ("ai".equals(channel)
		) {
			return true;
		}
		return false;
	}
	/**
	 * Posts the result to the GL thread before payResultCall reaches native code.
	 */
	private void payCall(final int actionCode, final boolean flag) {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				payResultCall(actionCode, flag, "pay result");
			}
		});
	}
	protected void callLockAction(final int actionCode) {
		// Message 1000 lives for 3 s and callPay uses the same marker. Any lock or pay request
		// within 3 s of an accepted one is dropped: with callPay at 0 s, a lock action at 2 s is
		// ignored and one at 3.1 s runs.
		if(!handler.hasMessages(1000)){
			handler.sendEmptyMessageDelayed(1000, 3000);
		}else{
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Rating is reported as successful right after toRate is called, without waiting
				// for any outcome.
				if(actionCode == 10002){
					MySDK.getSDK().toRate(BaseMain.this, false);//评分成功
					payCall(actionCode, true);//成功收到
				}else if(actionCode == 10003){
					int payId = IPay.getTaskActionId();
					// A task id of -1 means nothing is charged and no result goes back to native
					// code.
					if(payId != -1){
						spend(payId,new ICall() {
							@Override
							public void call(Activity act, boolean isPaySuccess, String state_code, int price, String parCode, String orderId, String tradeId, String params) {
								if(isPaySuccess){
									MySDK.getSDK().put(BaseMain.this, "action_code", actionCode);
									MobclickAgent.onEvent(BaseMain.this, "action_"+actionCode);
									payCall(actionCode, true);//成功收到
									// The callback may arrive on a thread without a Looper, and
									// the Toast below needs one.
									if(Looper.myLooper() == null)
										Looper.prepare();
									Toast.makeText(BaseMain.this, "恭喜,解锁成功!", Toast.LENGTH_LONG).show();
								}else{
									payCall(actionCode, false);//失败
								}
								// The payment log is written for both success and failure.
								new PaySave(BaseMain.this).savePayLog(isPaySuccess, state_code, price, parCode, orderId, tradeId, params);
							}
						});
					}
				}else if(actionCode == 10004){
					downloadList(actionCode);
				}
			}
		});
	}
	
	protected void downloadList(final int actionCode) {
		if(Looper.myLooper() == null)
			Looper.prepare();
		new PayMy(this).action(0, new ICall() {

			@Override
			public void call(Activity act, boolean isPaySuccess,
							 String state_code, int price, String parCode, String orderId,
							 String tradeId, String params) {
				if(isPaySuccess){
					payCall(actionCode, true);//确认下载
				}else{
					payCall(actionCode, false);//取消下载
				}
			}
		});
	}

	private void callPay(final int actionCode) {
		if(!handler.hasMessages(1000)){
			handler.sendEmptyMessageDelayed(1000, 3000);
		}else{
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// spend uses pay if present, else pay2.
				spend(actionCode, new ICall() {
					@Override
					public void call(Activity act, boolean isPaySuccess,
									 String state_code, int price, String parCode, String orderId, String tradeId, String params) {
						if(isPaySuccess){
							MySDK.getSDK().put(BaseMain.this, "action_code", actionCode);
							MobclickAgent.onEvent(BaseMain.this, "action_"+actionCode);
							runOnGLThread(new Runnable() {
								@Override
								public void run() {
									payResultCall(actionCode, true, "pay success");
								}
							});
						}else if(pay != null && pay2 != null && payType != pay2.getPayType()){
							payType = pay2.getPayType();
							pay2.action(actionCode, this);//第二道补救
						} else{
							runOnGLThread(new Runnable() {
								@Override
								public void run() {
									payResultCall(actionCode, false, "pay fail");
								}
							});
						}
						new PaySave(BaseMain.this).savePayLog(isPaySuccess, state_code, price, parCode, orderId, tradeId, params);
					}
				});
			}
		});

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (pay != null) {
			pay.onAttachedToWindow();
		}
		if (pay2 != null) {
			pay2.onAttachedToWindow();
		}
	}

	/**
	 * With pay2 present on the channel named below, the first back press only arms isBack for 5 s,
	 * and a second press within that time calls pay2.exit. Once pay2 confirms the exit, the path
	 * depends on what is set up: a primary channel of type 1 exits itself, the listed channels
	 * show the exit ad, and everything else finishes after 150 ms.
	 */
	public void exitGame() {
		final String channel = Configure.getChannel(this);
		if(pay2!=null){
			if(!isBack&&"vivo".equals(channel)){
				isBack=true;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						isBack=false;
					}
				}, 5000);
			}else{
				pay2.exit(new ExitListener() {
					@Override
					public void exit() {
						if(pay!=null&&pay.getPayType()==1){
							pay.exit(null);
						}else if(",huawei,vivo,meizu,xiaomi,".indexOf(","+channel+",")!=-1){
							MySDK.getSDK().exitAd(BaseMain.this, false);
						}else{
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									BaseMain.this.finish();
								}
							}, 150);
						}
					}

					@Override
					public void cancel() {
					}
				});
			}
		}else if(pay!=null){
			// A type-2 primary channel runs its own exit only on "ai" or with aiExit on; otherwise
			// the SDK exit ad is shown.
			if(pay.getPayType()==2){
				if("ai".equals(channel)||Configure.isOpen(this, "aiExit")){
					pay.exit(null);
				}else{
					MySDK.getSDK().exitAd(this, false);
				}
			}else{
				pay.exit(null);
			}
		}else{
			MySDK.getSDK().exitAd(this, false);
		}
	}

	/**
	 * Records "action_" plus the item's price, e.g. "action_600" for price 600, as action_code and
	 * as an analytics event. It then stores the channel's pay type and starts the payment. With
	 * neither channel set, the callback is never called.
	 */
	void spend(int type, ICall call) {
		if (pay != null) {
			int pric = pay.getPrice(type);
			String actionCode = "action_"+pric;
			MySDK.getSDK().put(this, "action_code", actionCode);
			MobclickAgent.onEvent(this, actionCode);
			payType = pay.getPayType();
			pay.action( type, call);
		} else if (pay2 != null){
			int pric = pay2.getPrice(type);
			String actionCode = "action_"+pric;
			MySDK.getSDK().put(this, "action_code", actionCode);
			MobclickAgent.onEvent(this, actionCode);
			payType = pay2.getPayType();
			pay2.action( type, call);
		}
	}

	public static void payResultCall(int action, boolean flag, String msg){
		// The success flag goes to native code as 1 or 0 with the action code.
		JniUtil.callCJson(action, flag ? 1 : 0);
	}
	@Override
	public void onResume() {
		super.onResume();
		JniUtil.onResume();
		MySDK.getSDK().onResume(this, false);
		UMGameAgent.onResume(this);
		if (pay != null) {
			pay.onResume();
		}
		if (pay2 != null) {
			pay2.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		JniUtil.onPause();
		MySDK.getSDK().onPause(this);
		UMGameAgent.onPause(this);
		if (pay != null) {
			pay.onPause();
		}
		if (pay2 != null) {
			pay2.onPause();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		JniUtil.onStart();
		MySDK.getSDK().onStart(this);
		initSwitch();
	}

	@Override
	public void onStop() {
		super.onStop();
		MySDK.getSDK().onStop(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (pay != null) {
			pay.onActivityResult(requestCode, resultCode, data);
		}
		if (pay2 != null) {
			pay2.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		MySDK.getSDK().destory(this);
		if (pay != null) {
			pay.onDestroy();
		}
		if (pay2 != null) {
			pay2.onDestroy();
		}
	}

	@Override
	public void finish() {
		try {
			// Stops GameService by class name, so a missing class is only logged; then it
			// finishes, stops music, notifies native code and analytics, and ends the process.
			stopService(new Intent(this, Class.forName("cn.cmgame.billing.service.GameService")));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		super.finish();
		Cocos2dxHelper.stopBackgroundMusic();
		JniUtil.onFinish();
		UMGameAgent.onKillProcess(this);
		Cocos2dxHelper.terminateProcess();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back shows the SDK exit ad and returns false; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MySDK.getSDK().exitAd(this, false);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onBackPressed() {
		exitGame();
	}

	/**
	 * Runs on a background thread for up to six one-second steps (i = 0 to 5000). Once
	 * is_showpackage has a value, preferences are rewritten on each step, and the loop breaks only
	 * after i passes 1000. Example: if the value is present from the start, the writes happen at i
	 * = 0, 1000 and 2000.
	 */
	private void initSwitch(){
		new Thread(){
			public void run() {
				// poll the online config once per second for up to about five seconds
				for(long i=0;i<=5000;i+=1000){
					if(!"".equals(Configure.getConfigParams(BaseMain.this, "is_showpackage"))){
						SharedPreferences settings = JniCall.getShare(BaseMain.this);
						boolean showpkg = getBooleanV("is_showpackage",true);
						boolean pkg_btn_buy = getBooleanV("pkg_btn_buy",true);
						boolean pkg_btn_exchange = Configure.isOpen(BaseMain.this, "exchangeVisible");
						boolean pkg_btn_freegold = getBooleanV("freegold_visible",false);
						boolean pkg_luckypkg_isshow = getBooleanV("luckypkg_isshow",false);
						boolean key_smallgame_show = (getBooleanV("smallgame_visible",false) && getSharedPreferences("x5webview",Context.MODE_PRIVATE).getBoolean("core_init",false));
						int showpkg_rate = 2; //几天展示一次下载更多
						// A missing or non-numeric value keeps the default of 2.
						try{showpkg_rate = Integer.parseInt(Configure.getConfigParams(BaseMain.this, "showpkg_rate"));}catch (Exception e){}
						String url = Configure.getConfigParams(BaseMain.this, "smallgame_url");
						// A trimmed value longer than 6 characters gets the package name and
						// channel appended as query parameters; shorter values use the built-in
						// archive URL.
						url = (url.trim().length()>6)
								?(url + "?pkgName=" + getPackageName() + "&channel=" + Configure.getChannel(BaseMain.this))
								:"http://games.example/h5/cocos/files/gamepkg/SmallGameRes.zip";
						settings.edit()
								.putBoolean("base_pay", true)
								.putBoolean("base_showpackage", showpkg)
								.putBoolean("key_exchange_visible", pkg_btn_exchange)
								.putBoolean("key_smallgame_show", key_smallgame_show)
								.putString("key_smallgame_url", url)
								.putBoolean("key_freegold_visible", pkg_btn_freegold)
								.putBoolean("key_luckypkg_isshow", pkg_luckypkg_isshow)
								.putBoolean("key_title_debug", Configure.isOpen(BaseMain.this, "isDebug"))
								.putInt("key_rate_interval", 3)
								.putInt("key_startIndex", Configure.getActiviteIndex())
								.putBoolean("pkg_btn_buy",pkg_btn_buy)
								.putInt("showpkg_rate", showpkg_rate)
								.commit();
						putSwitch(settings);
						if(i>1000)break;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if("true".equals(Configure.getConfigParams(BaseMain.this, "notSuportLv"))){
					MySDK.getSDK().put(BaseMain.this, "levelCount",
							Configure.getInt(BaseMain.this, "enterCount")+1);
				}
			};
		}.start();
	}
	/**
	 * Reads game_config.dat as a JSON array of lkey, rkey, dtype and dvalue entries and copies
	 * each online value for rkey into preference lkey. For "int", the online value is parsed, else
	 * dvalue, else 3 is kept; for "string", a blank online value becomes dvalue; any other dtype
	 * stores Configure.isOpen. A JSON error skips the single commit, so no entry is saved.
	 */
	public void putSwitch(SharedPreferences settings) {
		String json = AppUtil.getData(this, "game_config.dat");
		JSONArray jobj;
		try {
			jobj = new JSONArray(json);
			SharedPreferences.Editor editor = settings.edit();
			for(int i=0,size = jobj.length();i<size;i++){
				JSONObject js = jobj.getJSONObject(i);
				String lkey = js.getString("lkey");
				String rkey = js.getString("rkey");
				String dtype = js.isNull("dtype")?"":js.getString("dtype");
				String defaultV = js.isNull("dvalue")?"":js.getString("dvalue");
				if(dtype.equals("int")){
					int dv = 3;
					try{
						dv = Integer.parseInt(Configure.getConfigParams(this, rkey));
					}catch(Exception e){
						try{
							dv = Integer.parseInt(defaultV);
						}catch(Exception e1){
						}
					}
					editor.putInt(lkey, dv);
				}else if(dtype.equals("string")){
					String v = Configure.getConfigParams(this, rkey);
					if("".equals(v.trim()))v = defaultV;
					editor.putString(lkey, v);
				}else{
					editor.putBoolean(lkey, Configure.isOpen(this, rkey));
				}
			}
			editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * A blank value gives the default; otherwise Boolean.parseBoolean is used, so "yes" gives
	 * false. Any exception also gives the default.
	 */
	boolean getBooleanV(String key, boolean defaultV) {
		boolean value;
		try{
			String v = Configure.getConfigParams(this, key);
			value = "".equals(v.trim()) ? defaultV : Boolean.parseBoolean(v);
		}catch(Exception e){
			value = defaultV;
		}
		return value;
	}

	public boolean isOpen() {
		return false;
	}
	
}
