/*
 * A 500 ms rotation about the X axis around a given pivot, with the view pushed back in depth
 * midway, reporting each frame's progress to an optional FlipListener. initialize must run before
 * applyTransformation because it creates the Camera.
 */
package com.callevex.ads;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
	private final float pivotX;
	private final float pivotY;
	private final boolean reverse;
	private Camera camera;
	private FlipListener listener;

	public FlipAnimation(float pivotX, float pivotY, boolean reverse) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.reverse = reverse;
		setDuration(500);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (listener != null) {
			listener.onProgress(interpolatedTime);
		}

		float fromDegrees = reverse ? 0 : 360;
		float toDegrees = 180;
		float degrees = fromDegrees
				+ ((toDegrees - fromDegrees) * interpolatedTime);

		// Past halfway the angle drops by 180 so the face ends flat: forward goes 360 to 270, then
		// 90 to 0; reverse goes 0 to 90, then -90 to 0.
		if (interpolatedTime > 0.5f) {
			degrees = degrees - 180;
		}

		float fromZ = 0f;
		float toZ = 50f;
		// Depth peaks at 25 when t is 0.5 and is 0 at both ends.
		float depthZ = fromZ
				+ (toZ - fromZ)
				* (0.5f - Math.abs(interpolatedTime - 0.5f));
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0, 0, depthZ);
		camera.rotateX(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Shifting by the pivot before and after makes the rotation happen about (pivotX, pivotY)
		// rather than the view's origin.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
}
