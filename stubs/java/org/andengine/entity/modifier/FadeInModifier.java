// Stand-in for AndEngine's FadeInModifier (GLES2-AnchorCenter): alpha 0 to 1.
package org.andengine.entity.modifier;

public class FadeInModifier extends AlphaModifier {
	public FadeInModifier(float duration, IEntityModifierListener listener) {
		super(duration, 0, 1, listener);
	}
}
