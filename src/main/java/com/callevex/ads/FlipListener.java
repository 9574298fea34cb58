/*
 * Receives the interpolated time FlipAnimation sees on each frame.
 */
package com.callevex.ads;

public interface FlipListener {
	public void onProgress(float interpolatedTime);
}
