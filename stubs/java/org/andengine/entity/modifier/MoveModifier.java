// Stand-in for AndEngine's MoveModifier (GLES2-AnchorCenter): moves the anchor point from one position to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DoubleValueSpanEntityModifier {
	public MoveModifier(float duration, float fromX, float fromY, float toX, float toY) {
		this(duration, fromX, fromY, toX, toY, null, null);
	}

	public MoveModifier(float duration, float fromX, float fromY, float toX, float toY, IEntityModifierListener listener) {
		this(duration, fromX, fromY, toX, toY, listener, null);
	}

	public MoveModifier(float duration, float fromX, float fromY, float toX, float toY, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, fromX, toX, fromY, toY, listener, easeFunction);
	}

	@Override
	protected void onSetValues(IEntity item, float x, float y) {
		item.setPosition(x, y);
	}
}
