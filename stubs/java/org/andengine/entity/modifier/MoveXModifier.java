// Stand-in for AndEngine's MoveXModifier (GLES2-AnchorCenter): moves the anchor point along X only.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueSpanEntityModifier {
	public MoveXModifier(float duration, float fromX, float toX) {
		this(duration, fromX, toX, null, null);
	}

	public MoveXModifier(float duration, float fromX, float toX, IEaseFunction easeFunction) {
		this(duration, fromX, toX, null, easeFunction);
	}

	public MoveXModifier(float duration, float fromX, float toX, IEntityModifierListener listener) {
		this(duration, fromX, toX, listener, null);
	}

	public MoveXModifier(float duration, float fromX, float toX, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, fromX, toX, listener, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity item, float value) {
		item.setX(value);
	}
}
