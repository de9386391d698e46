// Stand-in for AndEngine's ExpireParticleInitializer (GLES2-AnchorCenter): a particle lifetime in seconds (kept only).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	protected final float lifeTime;

	public ExpireParticleInitializer(float lifeTime) {
		this.lifeTime = lifeTime;
	}
}
