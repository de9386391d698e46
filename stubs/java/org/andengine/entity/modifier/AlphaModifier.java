// Stand-in for AndEngine's AlphaModifier (GLES2-AnchorCenter): fades the entity's alpha.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends SingleValueSpanEntityModifier {
	public AlphaModifier(float duration, float fromAlpha, float toAlpha) {
		this(duration, fromAlpha, toAlpha, null);
	}

	public AlphaModifier(float duration, float fromAlpha, float toAlpha, IEntityModifierListener listener) {
		super(duration, fromAlpha, toAlpha, listener, null);
	}

	@Override
	protected void onSetValue(IEntity item, float value) {
		item.setAlpha(value);
	}
}
