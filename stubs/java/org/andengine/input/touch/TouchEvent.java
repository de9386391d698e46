// Stand-in for AndEngine's TouchEvent (GLES2-AnchorCenter): one pointer's action at scene coordinates (y up).
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int INVALID_POINTER_ID = -1;

	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	private float x;
	private float y;
	private int action;
	private int pointerID;

	/**
	 * This stub always allocates a new event, while AndEngine takes one from a pool that recycle()
	 * returns it to.
	 */
	public static TouchEvent obtain(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
		final TouchEvent touchEvent = new TouchEvent();
		touchEvent.set(pX, pY, pAction, pPointerID, pMotionEvent);
		return touchEvent;
	}

	/**
	 * The MotionEvent is ignored here, while AndEngine keeps it for getMotionEvent().
	 */
	public void set(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
		this.x = pX;
		this.y = pY;
		this.action = pAction;
		this.pointerID = pPointerID;
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}

	public int getPointerID() {
		return this.pointerID;
	}

	public int getAction() {
		return this.action;
	}

	public boolean isActionDown() {
		return this.action == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.action == ACTION_UP;
	}

	public boolean isActionMove() {
		return this.action == ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return this.action == ACTION_CANCEL;
	}

	@Override
	public String toString() {
		return "TouchEvent[action=" + this.action + ", pointer=" + this.pointerID + ", x=" + this.x + ", y=" + this.y + "]";
	}
}
