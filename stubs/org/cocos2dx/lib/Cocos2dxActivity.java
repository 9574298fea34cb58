// Stand-in for cocos2d-x's Cocos2dxActivity (the engine's Java side is not shipped with this project).
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxActivity extends Activity {
	private static Handler glHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.loadLibrary("cocos2dcpp");
	}

	public void runOnGLThread(Runnable r) {
		synchronized (Cocos2dxActivity.class) {
			if (glHandler == null) {
				HandlerThread t = new HandlerThread("GLThread");
				t.start();
				glHandler = new Handler(t.getLooper());
			}
		}
		glHandler.post(r);
	}
}
