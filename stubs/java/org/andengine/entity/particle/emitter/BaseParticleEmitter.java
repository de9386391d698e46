// Stand-in for AndEngine's BaseParticleEmitter (GLES2-AnchorCenter): an emitter with a centre.
package org.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter implements IParticleEmitter {
	protected float centerX;
	protected float centerY;

	public BaseParticleEmitter(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public void setCenter(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
