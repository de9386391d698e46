// Stand-in for AndEngine's FadeOutModifier (GLES2-AnchorCenter): alpha 1 to 0.
package org.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {
	public FadeOutModifier(float duration, IEntityModifierListener listener) {
		super(duration, 1, 0, listener);
	}
}
