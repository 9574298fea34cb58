/*
 * Stand-in for the points plugin app "vip.mayco.adlist" (免费金币插件) and its
 * AdList service, which can't run here. PayMy binds it and pays with points.
 * The balance starts at 0 and only a test can raise it (addPoints); pay() deducts
 * the points when the balance covers them and answers through the registered callback.
 */
package vip.mayco.adlist;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import vip.mayco.adlist.aidl.IAdListServiceCallback;
import vip.mayco.adlist.aidl.IAdListServiceControl;

public class AdListService extends Service {
	private static int totalPoints = 0;
	private IAdListServiceCallback mCallback;

	/** Test hook only: raise the points balance. */
	public static synchronized void addPoints(int points) {
		if (points > 0) {
			totalPoints += points;
		}
	}

	/** Test hook only: set the points balance back to 0. */
	public static synchronized void reset() {
		totalPoints = 0;
	}

	static synchronized int getPoints() {
		return totalPoints;
	}

	/** @return the new balance, or -1 when the balance doesn't cover the points */
	static synchronized int deduct(int point) {
		if (point > totalPoints) {
			return -1;
		}
		totalPoints -= point;
		return totalPoints;
	}

	private final IAdListServiceControl.Stub mBinder = new IAdListServiceControl.Stub() {

		@Override
		public void registerCallback(IAdListServiceCallback callback) throws RemoteException {
			mCallback = callback;
		}

		@Override
		public int getTotalPoints() throws RemoteException {
			return getPoints();
		}

		@Override
		public void pay(String pkgName, String goodsName, int price, int point) throws RemoteException {
			int total = deduct(point);
			IAdListServiceCallback callback = mCallback;
			if (callback == null) {
				return;
			}
			if (total >= 0) {
				callback.onDeductPointSuccess(point, total);
			} else {
				callback.onDeductPointFialed(point, getPoints());
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
