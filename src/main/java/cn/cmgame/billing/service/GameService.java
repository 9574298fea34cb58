/*
 * An Android service with no behaviour of its own: onBind returns null, so binding yields no
 * interface.
 */
package cn.cmgame.billing.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GameService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
