// Stand-in for cocos2d-x's Cocos2dxHelper (only the members the game calls).
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
	public static void stopBackgroundMusic() {
		Log.i("Cocos2dxHelper", "stopBackgroundMusic()");
	}

	public static void terminateProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
