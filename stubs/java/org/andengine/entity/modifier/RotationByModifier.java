// Stand-in for AndEngine's RotationByModifier (GLES2-AnchorCenter): adds an angle (degrees) evenly over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends DurationEntityModifier {
	private final float rotation;

	public RotationByModifier(float duration, float rotation) {
		super(duration);
		this.rotation = rotation;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
		float part = duration <= 0 ? rotation : rotation * secondsElapsed / duration;
		item.setRotation(item.getRotation() + part);
	}
}
