/*
 * Adapter an ad platform implements. AdConfig.getAd returns one, which receives lifecycle calls,
 * refreshes through invalidate, and shows ads with an IRwc listener or into a splash container.
 */
package org.apache.http.b;

import android.app.Activity;
import android.view.ViewGroup;

import org.apache.http.s.IRwc;

/**
 * 广告平台适配器
 */
public interface IBa {
	public void onResume(Activity act);

	public void onPause(Activity act);

	public void onStart(Activity act);

	public void onStop(Activity act);

	public void onDestroy(Activity act);

	public void onRestart(Activity act);

	public void invalidate(Activity act);

	public void show(Activity act, IRwc listener);

	public void showSplash(Activity act, ViewGroup container);
}
