// Stand-in for AndEngine's ScrollDetector (GLES2-AnchorCenter): one pointer's drag, reported once it passed a small
// trigger distance, with the distance since the previous event (scene units, y up).
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector extends BaseDetector {
	protected static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;

	/**
	 * This stub has no setter for this distance, while AndEngine's ScrollDetector offers
	 * setTriggerScrollMinimumDistance.
	 */
	private float triggerScrollMinimumDistance;
	private final IScrollDetectorListener scrollDetectorListener;
	private int pointerID = TouchEvent.INVALID_POINTER_ID;
	private boolean triggering;
	private float lastX;
	private float lastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this(TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT, pScrollDetectorListener);
	}

	public ScrollDetector(final float pTriggerScrollMinimumDistance, final IScrollDetectorListener pScrollDetectorListener) {
		this.triggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
		this.scrollDetectorListener = pScrollDetectorListener;
	}

	@Override
	public void reset() {
		this.triggering = false;
		this.pointerID = TouchEvent.INVALID_POINTER_ID;
	}

	@Override
	public boolean onManagedTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final int pointer = pSceneTouchEvent.getPointerID();
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				if (this.pointerID == TouchEvent.INVALID_POINTER_ID) {
					this.pointerID = pointer;
					this.triggering = false;
					this.lastX = x;
					this.lastY = y;
				}
				return true;
			case TouchEvent.ACTION_MOVE:
				if (pointer == this.pointerID) {
					final float distanceX = x - this.lastX;
					final float distanceY = y - this.lastY;
					if (this.triggering) {
						this.lastX = x;
						this.lastY = y;
						this.scrollDetectorListener.onScroll(this, pointer, distanceX, distanceY);
					} else if (Math.abs(distanceX) > this.triggerScrollMinimumDistance || Math.abs(distanceY) > this.triggerScrollMinimumDistance) {
						this.triggering = true;
						this.lastX = x;
						this.lastY = y;
						this.scrollDetectorListener.onScrollStarted(this, pointer, distanceX, distanceY);
					}
				}
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (pointer == this.pointerID) {
					final boolean wasTriggering = this.triggering;
					final float distanceX = x - this.lastX;
					final float distanceY = y - this.lastY;
					this.reset();
					if (wasTriggering) {
						this.scrollDetectorListener.onScrollFinished(this, pointer, distanceX, distanceY);
					}
				}
				return true;
			default:
				return false;
		}
	}

	public static interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
