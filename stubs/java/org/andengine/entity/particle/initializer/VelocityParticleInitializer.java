// Stand-in for AndEngine's VelocityParticleInitializer (GLES2-AnchorCenter): a random start velocity (kept only).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/**
 * Keeps the ranges only; AndEngine's initializer sets each new particle's velocity from them.
 */
public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	protected final float minVelocityX;
	protected final float maxVelocityX;
	protected final float minVelocityY;
	protected final float maxVelocityY;

	public VelocityParticleInitializer(float minVelocityX, float maxVelocityX, float minVelocityY, float maxVelocityY) {
		this.minVelocityX = minVelocityX;
		this.maxVelocityX = maxVelocityX;
		this.minVelocityY = minVelocityY;
		this.maxVelocityY = maxVelocityY;
	}
}
