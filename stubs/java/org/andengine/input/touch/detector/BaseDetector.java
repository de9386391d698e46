// Stand-in for AndEngine's BaseDetector (GLES2-AnchorCenter): a scene touch listener that can be switched off.
package org.andengine.input.touch.detector;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public abstract class BaseDetector implements IOnSceneTouchListener {
	private boolean enabled = true;

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(final boolean pEnabled) {
		this.enabled = pEnabled;
	}

	public abstract void reset();

	public abstract boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent);

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		return this.onTouchEvent(pSceneTouchEvent);
	}

	public final boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.enabled) {
			return this.onManagedTouchEvent(pSceneTouchEvent);
		}
		return false;
	}
}
