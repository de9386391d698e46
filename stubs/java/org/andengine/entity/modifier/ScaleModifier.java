// Stand-in for AndEngine's ScaleModifier (GLES2-AnchorCenter): scales evenly from one factor to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends SingleValueSpanEntityModifier {
	public ScaleModifier(float duration, float fromScale, float toScale) {
		this(duration, fromScale, toScale, null, null);
	}

	public ScaleModifier(float duration, float fromScale, float toScale, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, fromScale, toScale, listener, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity item, float value) {
		item.setScale(value);
	}
}
