// Stand-in for AndEngine's SpriteParticleSystem (GLES2-AnchorCenter): a particle system of sprites of one region (inert).
package org.andengine.entity.particle;

import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends ParticleSystem<Sprite> {
	protected final ITextureRegion textureRegion;

	/**
	 * Unlike AndEngine, no sprites are built from the region; the buffer manager is unused.
	 */
	public SpriteParticleSystem(IParticleEmitter particleEmitter, float rateMinimum, float rateMaximum, int particlesMaximum, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(particleEmitter, rateMinimum, rateMaximum, particlesMaximum);
		this.textureRegion = textureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return textureRegion;
	}
}
