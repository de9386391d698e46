// Stand-in for AndEngine's DelayModifier (GLES2-AnchorCenter): only lets time pass.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float duration) {
		super(duration);
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
	}
}
