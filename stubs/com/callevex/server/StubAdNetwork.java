/*
 * Stand-in for an ad network's adapter (the class named in the online
 * parameter "adapterconfig"): it records what the SDK asks of it and shows
 * nothing.
 */
package com.callevex.server;

import android.app.Activity;
import android.view.ViewGroup;

import org.apache.http.b.IBa;
import org.apache.http.s.IRwc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubAdNetwork implements IBa {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private static StubAdNetwork instance = null;

	public static StubAdNetwork getInstance() {
		if (instance == null) {
			instance = new StubAdNetwork();
		}
		return instance;
	}

	public static boolean isEffective(Activity act) {
		calls.add("isEffective");
		return true;
	}

	public void show(Activity act, ViewGroup container) {
		calls.add("showView");
	}

	public void onResume(Activity act) {
		calls.add("onResume");
	}

	public void onPause(Activity act) {
		calls.add("onPause");
	}

	public void onStart(Activity act) {
		calls.add("onStart");
	}

	public void onStop(Activity act) {
		calls.add("onStop");
	}

	public void onDestroy(Activity act) {
		calls.add("onDestroy");
	}

	public void onRestart(Activity act) {
		calls.add("onRestart");
	}

	public void invalidate(Activity act) {
		calls.add("invalidate");
	}

	public void show(Activity act, IRwc listener) {
		calls.add("show");
	}

	public void showSplash(Activity act, ViewGroup container) {
		calls.add("showSplash");
	}
}
