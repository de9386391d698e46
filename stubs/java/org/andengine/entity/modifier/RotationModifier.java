// Stand-in for AndEngine's RotationModifier (GLES2-AnchorCenter): turns from one angle (degrees) to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(float duration, float fromRotation, float toRotation) {
		super(duration, fromRotation, toRotation, null, null);
	}

	@Override
	protected void onSetValue(IEntity item, float value) {
		item.setRotation(value);
	}
}
