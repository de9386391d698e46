// Stand-in for AndEngine's AccelerationParticleInitializer (GLES2-AnchorCenter): a start acceleration (kept only).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	protected final float accelerationX;
	protected final float accelerationY;

	public AccelerationParticleInitializer(float accelerationX, float accelerationY) {
		this.accelerationX = accelerationX;
		this.accelerationY = accelerationY;
	}
}
