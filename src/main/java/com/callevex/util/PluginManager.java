/*
 * Offers to download a plugin app when Configure reports the point feature open and the plugin
 * package is not installed. Otherwise no dialog is shown.
 */
package com.callevex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.callevex.ads.AdUrlConfig;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;

/**
 * 积分插件的安装提示
 */
public class PluginManager {
	static final String PLUGIN_PACKAGE = "vip.mayco.adlist";
	private static PluginManager instance = null;

	private PluginManager() {
	}

	public static PluginManager getInstance() {
		if (instance == null) {
			instance = new PluginManager();
		}
		return instance;
	}

	public void showInstallPlugin(final Activity act) {
		// Either condition alone skips the dialog, so it never appears once the plugin is
		// installed.
		if (!Configure.isOpenPoint(act) || Utils.isInstalled(act, PLUGIN_PACKAGE)) {
			return;
		}
		new AlertDialog.Builder(act)
				.setTitle("免费金币插件")
				.setMessage("安装“免费金币插件”后可免费获取金币钻石兑换道具。")
				.setNegativeButton("安装", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The download runs in the background and notifies for install when done;
						// the cancel button only closes the dialog.
						MySDK.getSDK().startDown(act, AdUrlConfig.getInstance(act).pluginUrl, true);
					}
				})
				.setNeutralButton("取消", null).create().show();
	}
}
