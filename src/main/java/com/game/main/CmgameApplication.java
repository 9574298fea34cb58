/*
 * Application class that, after the wrapper's own onCreate, runs Configure.initApplication only in
 * the main process.
 */
package com.game.main;

import com.callevex.sdk.Configure;
import com.unicom.shield.UnicomApplicationWrapper;
import com.util.AppUtil;

public class CmgameApplication extends UnicomApplicationWrapper {
	@Override
	public void onCreate() {
		super.onCreate();
		if( AppUtil.isMainProcess(this)){
			Configure.initApplication(this);
		}
	}
}
