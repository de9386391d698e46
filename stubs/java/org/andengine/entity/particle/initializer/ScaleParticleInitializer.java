// Stand-in for AndEngine's ScaleParticleInitializer (GLES2-AnchorCenter): a random start scale between two values (kept only).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	protected final float minScale;
	protected final float maxScale;

	public ScaleParticleInitializer(float minScale, float maxScale) {
		this.minScale = minScale;
		this.maxScale = maxScale;
	}
}
