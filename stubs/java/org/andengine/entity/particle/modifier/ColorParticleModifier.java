// Stand-in for AndEngine's ColorParticleModifier (GLES2-AnchorCenter): colour from one value to another between two particle ages (kept only).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ColorParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	protected final float fromTime;
	protected final float toTime;
	protected final float fromRed;
	protected final float toRed;
	protected final float fromGreen;
	protected final float toGreen;
	protected final float fromBlue;
	protected final float toBlue;

	public ColorParticleModifier(float fromTime, float toTime, float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue, float toBlue) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromRed = fromRed;
		this.toRed = toRed;
		this.fromGreen = fromGreen;
		this.toGreen = toGreen;
		this.fromBlue = fromBlue;
		this.toBlue = toBlue;
	}
}
