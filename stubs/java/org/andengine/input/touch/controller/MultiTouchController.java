// Stand-in for AndEngine's MultiTouchController (GLES2-AnchorCenter; BaseTouchController flattened away): a marker,
// the engine itself hands every pointer on.
package org.andengine.input.touch.controller;

public class MultiTouchController implements ITouchController {
	public MultiTouchController() {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
