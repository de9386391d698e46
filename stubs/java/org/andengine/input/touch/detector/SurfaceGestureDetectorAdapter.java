// Stand-in for AndEngine's SurfaceGestureDetectorAdapter (GLES2-AnchorCenter): every gesture ignored by default.
package org.andengine.input.touch.detector;

import android.content.Context;

public class SurfaceGestureDetectorAdapter extends SurfaceGestureDetector {
	public SurfaceGestureDetectorAdapter(final Context pContext) {
		super(pContext);
	}

	public SurfaceGestureDetectorAdapter(final Context pContext, final float pSwipeMinDistance) {
		super(pContext, pSwipeMinDistance);
	}

	@Override
	protected boolean onSingleTap() {
		return false;
	}

	@Override
	protected boolean onDoubleTap() {
		return false;
	}

	@Override
	protected boolean onSwipeUp() {
		return false;
	}

	@Override
	protected boolean onSwipeDown() {
		return false;
	}

	@Override
	protected boolean onSwipeLeft() {
		return false;
	}

	@Override
	protected boolean onSwipeRight() {
		return false;
	}
}
