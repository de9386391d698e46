// Stand-in for AndEngine's EntityBackground (GLES2-AnchorCenter): an entity drawn behind the scene, in camera space.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.opengl.util.GLState;

/**
 * This stub implements IBackground directly, while the engine's EntityBackground extends its
 * colour Background class.
 */
public class EntityBackground implements IBackground {
	private final IEntity entity;

	public EntityBackground(final IEntity pEntity) {
		this.entity = pEntity;
	}

	public IEntity getEntity() {
		return this.entity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.entity.onUpdate(pSecondsElapsed);
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		this.entity.onDraw(pGLState, pCamera);
	}

	@Override
	public void reset() {
		this.entity.reset();
	}
}
