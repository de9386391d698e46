// Stand-in for AndEngine's SurfaceGestureDetector (GLES2-AnchorCenter): swipes by the dominant axis of a fast
// enough stroke (scene space, y up: a swipe up increases y), single taps, and a second tap soon after as a
// double tap. The single tap is reported at once, not after the double-tap timeout.
package org.andengine.input.touch.detector;

import android.content.Context;
import android.os.SystemClock;

import org.andengine.input.touch.TouchEvent;

public abstract class SurfaceGestureDetector extends BaseDetector {
	private static final float SWIPE_MIN_DISTANCE_DEFAULT = 40;
	private static final float SWIPE_MIN_VELOCITY = 200; // scene units per second
	private static final float TAP_MAX_DISTANCE = 20;
	private static final long DOUBLE_TAP_TIMEOUT_MILLISECONDS = 300;

	private final float swipeMinDistance;
	private int pointerID = TouchEvent.INVALID_POINTER_ID;
	private float downX;
	private float downY;
	private long downTime;
	private long lastTapTime = -1;
	private float lastTapX;
	private float lastTapY;

	public SurfaceGestureDetector(final Context pContext) {
		this(pContext, SWIPE_MIN_DISTANCE_DEFAULT);
	}

	/**
	 * The Context is ignored here, while AndEngine hands it to an Android GestureDetector that
	 * does the detection.
	 */
	public SurfaceGestureDetector(final Context pContext, final float pSwipeMinDistance) {
		this.swipeMinDistance = pSwipeMinDistance;
	}

	protected abstract boolean onSingleTap();

	protected abstract boolean onDoubleTap();

	protected abstract boolean onSwipeUp();

	protected abstract boolean onSwipeDown();

	protected abstract boolean onSwipeLeft();

	protected abstract boolean onSwipeRight();

	@Override
	public void reset() {
		this.pointerID = TouchEvent.INVALID_POINTER_ID;
		this.lastTapTime = -1;
	}

	@Override
	public boolean onManagedTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final long now = SystemClock.uptimeMillis();
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.pointerID = pSceneTouchEvent.getPointerID();
				this.downX = x;
				this.downY = y;
				this.downTime = now;
				return true;
			case TouchEvent.ACTION_MOVE:
				return pSceneTouchEvent.getPointerID() == this.pointerID;
			case TouchEvent.ACTION_UP:
				if (pSceneTouchEvent.getPointerID() != this.pointerID) {
					return false;
				}
				this.pointerID = TouchEvent.INVALID_POINTER_ID;
				final float dX = x - this.downX;
				final float dY = y - this.downY;
				final float distance = (float) Math.sqrt(dX * dX + dY * dY);
				final float seconds = Math.max(now - this.downTime, 1) / 1000f;
				if (distance >= this.swipeMinDistance && distance / seconds >= SWIPE_MIN_VELOCITY) {
					this.lastTapTime = -1;
					if (Math.abs(dX) > Math.abs(dY)) {
						return dX > 0 ? this.onSwipeRight() : this.onSwipeLeft();
					}
					return dY > 0 ? this.onSwipeUp() : this.onSwipeDown();
				}
				if (distance <= TAP_MAX_DISTANCE) {
					if (this.lastTapTime >= 0 && now - this.lastTapTime <= DOUBLE_TAP_TIMEOUT_MILLISECONDS
							&& Math.abs(x - this.lastTapX) <= TAP_MAX_DISTANCE * 2 && Math.abs(y - this.lastTapY) <= TAP_MAX_DISTANCE * 2) {
						this.lastTapTime = -1;
						return this.onDoubleTap();
					}
					this.lastTapTime = now;
					this.lastTapX = x;
					this.lastTapY = y;
					return this.onSingleTap();
				}
				return false;
			case TouchEvent.ACTION_CANCEL:
				this.pointerID = TouchEvent.INVALID_POINTER_ID;
				return false;
			default:
				return false;
		}
	}
}
