// Stand-in for AndEngine's PointParticleEmitter (GLES2-AnchorCenter): emits from a single point.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(float centerX, float centerY) {
		super(centerX, centerY);
	}
}
