// Stand-in for AndEngine's MoveYModifier (GLES2-AnchorCenter): moves the anchor point along Y only.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(float duration, float fromY, float toY) {
		this(duration, fromY, toY, null, null);
	}

	public MoveYModifier(float duration, float fromY, float toY, IEaseFunction easeFunction) {
		this(duration, fromY, toY, null, easeFunction);
	}

	public MoveYModifier(float duration, float fromY, float toY, IEntityModifierListener listener) {
		this(duration, fromY, toY, listener, null);
	}

	public MoveYModifier(float duration, float fromY, float toY, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, fromY, toY, listener, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity item, float value) {
		item.setY(value);
	}
}
