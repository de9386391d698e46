// Stand-in for AndEngine's TouchOptions (GLES2-AnchorCenter): plain values, the engine does not throttle touches.
package org.andengine.engine.options;

public class TouchOptions {
	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		return this;
	}

	public void setTouchEventIntervalMilliseconds(final long pTouchEventIntervalMilliseconds) {
	}
}
