/*
 * Sells items by deducting points held by a separate installed app's remote service, reached over
 * AIDL. init binds to that service when its package is present. action stores the callback and
 * action code, then either offers to install the app or binds and asks the service to pay. The
 * service answers through a registered callback stub: deduct results go to the stored ICall and to
 * analytics, and every point total is posted to the main thread to update an optional text view.
 * If binding starts during an action, onServiceConnected runs the stored action again through the
 * static isBindToPay flag.
 */
package com.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.TextView;

import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zl.properties.ICall;

import vip.mayco.adlist.aidl.IAdListServiceCallback;
import vip.mayco.adlist.aidl.IAdListServiceControl;

public class PayMy extends IPay{
	private Activity mAct;
	private int actionCode;
	private ICall myCall;
	private TextView mPointText;
	private Handler mHandler=null;
	private boolean isBind = false;
	final String apkName="vip.mayco.adlist";
	/**
	 * Static, so it is shared by every instance. It is set when an action needs a binding, and
	 * cleared on connect before the action is replayed.
	 */
	static boolean isBindToPay=false;
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clearing the flag lets the next bind call issue a new bindService.
			isBind = false;
			// *****这里可以添加代码实现重新绑定远程service*****
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mAdListServiceControl = IAdListServiceControl.Stub.asInterface(service);
			System.out.println("=======onServiceConnected===");
			try {
				// Registers the stub so the service can push point changes. isBind is set only
				// after this succeeds, so a RemoteException leaves bind free to try again.
				mAdListServiceControl.registerCallback(mAdListServiceCallback);
				isBind = true;
				int totalPoint = mAdListServiceControl.getTotalPoints();
				refreshPoints(totalPoint);
				// When installCheck started the binding during an action, the action is run again
				// now that the proxy exists. The flag is cleared before the call.
				if(isBindToPay&&myCall!=null){
					isBindToPay=false;
					action(actionCode, myCall);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};
	private IAdListServiceControl mAdListServiceControl;
	private final static String START_SERVICE_ACTION = "vip.mayco.intent.service.ACTION_START_ADLIST_SERVICE";
	private IAdListServiceCallback.Stub mAdListServiceCallback = new IAdListServiceCallback.Stub() {

		@Override
		public void onRefreshTotalPoints(int totalpoint) throws RemoteException {
			refreshPoints(totalpoint);
		}

		@Override
		public void onDeductPointSuccess(final int depoint, final int totalpoint) throws RemoteException {
			Log.d("","===onDeductPointSuccess====depoint:"+depoint+"    myCall:"+myCall);
			refreshPoints(totalpoint);
			if(myCall!=null){
				myCall.call(mAct, true, "200", depoint, "", "", "", "point success ok");
				// Reports the purchase to game analytics as depoint/100 with integer division,
				// e.g. 500 points gives 5.
				UMGameAgent.pay(depoint/100, 100, getSimCode(mAct));
				MobclickAgent.onEvent(mAct, "action_success_"+depoint);
			}
		}

		@Override
		public void onDeductPointFialed(int depoint, final int totalpoint) throws RemoteException {
			refreshPoints(totalpoint);
			Log.d("","===onDeductPointFialed====depoint:"+depoint);
			if(myCall!=null){
				myCall.call(mAct, false, "201", depoint, "", "", "", "point fail ok");
			}
		}

		@Override
		public void onAdditionPointSuccess(int addpoint, int totalpoint) throws RemoteException {
			refreshPoints(totalpoint);
		}

		@Override
		public void onAdditionPointFialed(int addpoint, int totalpoint) throws RemoteException {
			refreshPoints(totalpoint);
		}
	};

	/**
	 * Callbacks arrive on binder threads, so the TextView update is posted to the main looper.
	 * When no point view is set, the posted task does nothing.
	 */
	private void refreshPoints(final int totalPoint) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mPointText != null) {
					mPointText.setText(totalPoint + " ");
				}
			}
		});
	}

	public PayMy(Activity act) {
		mAct = act;
		// Handler on the activity's main looper, used by refreshPoints.
		mHandler = new Handler(mAct.getMainLooper());
	}

	/**
	 * Treats the package as installed when getInstallerPackageName does not throw; the platform
	 * throws IllegalArgumentException for an unknown package, and any exception here counts as not
	 * installed.
	 */
	public static boolean isInstalled(Context ctx,String pkg){
        boolean isexists = false;
        try {
        	ctx.getPackageManager().getInstallerPackageName(pkg);
            isexists = true;
        } catch (Exception e) {
        }
        return isexists;
	}
	private void bind(String apkName){
		// Skips binding while already bound. The Intent names its package, so it targets only that
		// app's service.
		if (!isBind) {
			try {
				Intent intent = new Intent(START_SERVICE_ACTION);
				intent.setPackage(apkName);
				mAct.bindService(intent, mServiceConnection,Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void init() {
		super.parse(mAct);
		// Binds only when the points app is present; otherwise action offers to install it.
		if(isInstalled(mAct, apkName)){
			bind(apkName);
		}
	}
	
	void installCheck(final String apkName){
		System.out.println("==============check:"+isInstalled(mAct,apkName));
		if(!isInstalled(mAct, apkName)){
			mAct.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog dialog = new AlertDialog.Builder(mAct)
							.setTitle("免费金币钻石插件安装")
							.setMessage("您尚未安装“免费金币插件”,安装后可免费获取金币钻石兑换道具功能。")
							.setNegativeButton("安装",new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface arg0, int arg1) {
											String url="http://downloads.example/id/pluginGold.apk";
											String netUrl = Configure.getConfigParams(mAct, "url_plugin_gold");
											if (netUrl.startsWith("http://")) {
												url = netUrl;
											}
											MySDK.getSDK().startDown(mAct, url,true);
										}
									})
							.setNeutralButton("取消",new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface arg0, int arg1) {
										}
									}).setCancelable(false).create();
					dialog.show();
				}
			});
		}else{
			// The app is installed but may not be bound yet. This marks that onServiceConnected
			// should replay the action, then binds; bind is a no-op when already bound.
			isBindToPay=true;
			bind(apkName);
		}
	}
	@Override
	public void onResume() {
	}
	@Override
	public void onPause() {
	}
	@Override
	public void onDestroy() {
		mAct.unbindService(mServiceConnection);
	}
	@Override
	public void exit(ExitListener mListener) {
		MySDK.getSDK().exitAd(mAct,false);
	}
	public void more() {
		MySDK.getSDK().toMore(mAct);
	}
	@Override
	public void action(int actionCode, ICall call) {
		myCall=call;
		this.actionCode = actionCode;
		// installCheck runs first. If the service is not connected yet, the pay request below is
		// skipped, and onServiceConnected later triggers it through action.
		installCheck(apkName);
		if(mAdListServiceControl!=null){
			try {
				// Asks the service to deduct points for this app's package. The result comes back
				// through onDeductPointSuccess or onDeductPointFialed, which report to myCall.
				mAdListServiceControl.pay(mAct.getPackageName(), "1000游戏币", 0, 2);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public int getPayType() {
		return 5;
	}
	@Override
	public String getPayCode(int actionType) {
		return null;
	}
}
