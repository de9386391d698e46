// Stand-in for AndEngine's TouchOptions (GLES2-AnchorCenter): plain values, the engine does not throttle touches.
package org.andengine.engine.options;

public class TouchOptions {
	private boolean needsMultiTouch;
	private long touchEventIntervalMilliseconds;

	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		this.needsMultiTouch = pNeedsMultiTouch;
		return this;
	}

	public void setTouchEventIntervalMilliseconds(final long pTouchEventIntervalMilliseconds) {
		this.touchEventIntervalMilliseconds = pTouchEventIntervalMilliseconds;
	}
}
