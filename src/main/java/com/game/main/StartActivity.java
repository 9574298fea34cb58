/*
 * Shows a full-screen splash image, then after 600 ms loads a native library and starts a billing
 * SDK's opening activity, closing itself.
 */
package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.callevex.util.Utils;

public class StartActivity extends Activity {

	void addSplash() {
		RelativeLayout ly = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// The background drawable is looked up by resource name at runtime.
		ly.setBackgroundResource(Utils.getDrawableId(this, "logo_splash1"));
		this.addContentView(ly, layoutparams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addSplash();
		// The Handler is created on the main thread, so the delayed task runs there after 600 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				System.loadLibrary("megjb");
				try {
					// The target class is loaded by name. If it is absent, the exception is only
					// logged, and this activity stays open showing the splash.
					Intent intent = new Intent(StartActivity.this, Class.forName("cn.cmgame.billing.api.GameOpenActivity"));
					StartActivity.this.startActivity(intent);
					StartActivity.this.finish();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}, 600L);
	}
}
