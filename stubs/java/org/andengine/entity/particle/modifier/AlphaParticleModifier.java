// Stand-in for AndEngine's AlphaParticleModifier (GLES2-AnchorCenter): alpha from one value to another between two particle ages (kept only).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	protected final float fromTime;
	protected final float toTime;
	protected final float fromAlpha;
	protected final float toAlpha;

	public AlphaParticleModifier(float fromTime, float toTime, float fromAlpha, float toAlpha) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}
}
