package com.sylario.popota.scenes.games.popoparazzi.utils;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.opengl.util.GLState;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls the sky, city and street groups. The landscape view is a rotated portrait scene, so the
 * run goes along +Y: each group is moved by (parallaxValue * factor) modulo its height and drawn
 * with a copy on either side, which makes it repeat along the run.
 */
public class ParallaxLayer extends Entity {

	private final List<ParallaxEntity> parallaxEntities = new ArrayList<ParallaxEntity>();
	private float parallaxValue;
	private float parallaxChangePerSecond;

	// The camera, the two flags and the level width don't change the vertical scrolling the scene
	// uses, so they are not kept.
	public ParallaxLayer(Camera camera, boolean scrollable, int levelWidth, boolean flag) {
	}

	public void setParallaxValue(float value) {
		parallaxValue = value;
		updateEntities();
	}

	public void setParallaxChangePerSecond(float changePerSecond) {
		parallaxChangePerSecond = changePerSecond;
	}

	/**
	 * restartGame attaches the street again on every restart, possibly with another level's
	 * factor: the same entity keeps one place, with the newest factor.
	 */
	public void attachParallaxEntity(ParallaxEntity parallaxEntity) {
		for (ParallaxEntity attached : parallaxEntities) {
			if (attached.entity == parallaxEntity.entity) {
				attached.factor = parallaxEntity.factor;
				updateEntities();
				return;
			}
		}
		parallaxEntities.add(parallaxEntity);
		// The scene never attaches these groups itself; as children they are updated and drawn
		// with the layer.
		if (!parallaxEntity.entity.hasParent()) {
			attachChild(parallaxEntity.entity);
		}
		updateEntities();
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		parallaxValue += parallaxChangePerSecond * secondsElapsed;
		updateEntities();
		super.onManagedUpdate(secondsElapsed);
	}

	/**
	 * Each group is drawn once more a period before and after itself: one copy leaves a gap
	 * where the run wraps round, two neighbours keep the screen covered at every offset.
	 */
	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		super.onManagedDraw(pGLState, pCamera);
		for (ParallaxEntity parallaxEntity : parallaxEntities) {
			IEntity entity = parallaxEntity.entity;
			float height = entity.getHeight();
			if (height <= 0) {
				continue;
			}
			float y = entity.getY();
			entity.setY(y - height);
			entity.onDraw(pGLState, pCamera);
			entity.setY(y + height);
			entity.onDraw(pGLState, pCamera);
			entity.setY(y);
		}
	}

	private void updateEntities() {
		for (ParallaxEntity parallaxEntity : parallaxEntities) {
			float height = parallaxEntity.entity.getHeight();
			float offset = parallaxValue * parallaxEntity.factor;
			if (height > 0) {
				offset = ((offset % height) + height) % height;
			}
			parallaxEntity.entity.setY(parallaxEntity.baseY + offset);
		}
	}

	public static class ParallaxEntity {
		private float factor;
		private final IEntity entity;
		// Y before any scrolling, so the offset is never added twice.
		private final float baseY;

		public ParallaxEntity(float factor, IEntity entity) {
			this.factor = factor;
			this.entity = entity;
			this.baseY = entity.getY();
		}
	}
}
