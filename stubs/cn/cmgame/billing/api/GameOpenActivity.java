// Stand-in for China Mobile billing SDK's opening screen: starts the game activity named by string g_class_name.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GameOpenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int id = getResources().getIdentifier("g_class_name", "string", getPackageName());
		Intent intent = new Intent();
		intent.setClassName(this, getString(id));
		startActivity(intent);
		finish();
	}
}
