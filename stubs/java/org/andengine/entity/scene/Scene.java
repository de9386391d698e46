// Stand-in for AndEngine's Scene (GLES2-AnchorCenter): the root of a tree, with a background, touch areas, a
// scene touch listener and an optional child scene shown over it (modal or not for draw, update and touch).
package org.andengine.entity.scene;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Scene extends Entity {
	private Scene parentScene;
	private Scene childScene;
	private boolean childSceneModalDraw;
	private boolean childSceneModalUpdate;
	private boolean childSceneModalTouch;

	/**
	 * Null until set, so nothing is updated or drawn behind the scene; AndEngine's Scene starts
	 * with a black Background.
	 */
	private IBackground background;
	private boolean backgroundEnabled = true;

	private final List<ITouchArea> touchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private IOnSceneTouchListener onSceneTouchListener;
	private boolean touchAreaBindingOnActionDownEnabled;
	private boolean touchAreaBindingOnActionMoveEnabled;
	// pointer id -> area that took the pointer's earlier event, while binding is on
	private final HashMap<Integer, ITouchArea> boundTouchAreas = new HashMap<Integer, ITouchArea>();

	public Scene() {
		super();
	}

	// ===== child scenes

	public Scene getParentScene() {
		return this.parentScene;
	}

	public void setParentScene(final Scene pParentScene) {
		this.parentScene = pParentScene;
	}

	public Scene getChildScene() {
		return this.childScene;
	}

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		if (pChildScene != null) {
			pChildScene.setParentScene(this);
		}
		this.childScene = pChildScene;
		this.childSceneModalDraw = pModalDraw;
		this.childSceneModalUpdate = pModalUpdate;
		this.childSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.childScene = null;
	}

	// ===== background

	public IBackground getBackground() {
		return this.background;
	}

	public void setBackground(final IBackground pBackground) {
		this.background = pBackground;
	}

	public boolean isBackgroundEnabled() {
		return this.backgroundEnabled;
	}

	// ===== update and draw

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.childScene;
		if (childScene == null || !this.childSceneModalUpdate) {
			final IBackground background = this.background;
			if (background != null && this.backgroundEnabled) {
				background.onUpdate(pSecondsElapsed);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Draws the background and the children without first applying the camera's background and
	 * scene matrices, as AndEngine does.
	 */
	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		final Scene childScene = this.childScene;
		if (childScene == null || !this.childSceneModalDraw) {
			final IBackground background = this.background;
			if (background != null && this.backgroundEnabled) {
				background.onDraw(pGLState, pCamera);
			}
			super.onManagedDraw(pGLState, pCamera);
		}
		if (childScene != null) {
			childScene.onDraw(pGLState, pCamera);
		}
	}

	// ===== touch

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.touchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.touchAreas.remove(pTouchArea);
	}

	public List<ITouchArea> getTouchAreas() {
		return this.touchAreas;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.onSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.touchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			this.boundTouchAreas.clear();
		}
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.touchAreaBindingOnActionMoveEnabled = pEnabled;
		if (!pEnabled) {
			this.boundTouchAreas.clear();
		}
	}

	/**
	 * Child scene first (a modal one swallows the event), then an area bound to the pointer, then the touch
	 * areas in registration order (earliest first, as the engine traverses), visible ones that contain the
	 * point, until one returns true, then the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.childScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (this.childSceneModalTouch) {
				return false;
			}
		}

		final Integer pointerID = pSceneTouchEvent.getPointerID();
		final boolean binding = this.touchAreaBindingOnActionDownEnabled || this.touchAreaBindingOnActionMoveEnabled;
		ITouchArea boundTouchArea = null;
		if (binding && !pSceneTouchEvent.isActionDown()) {
			boundTouchArea = this.boundTouchAreas.get(pointerID);
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				this.boundTouchAreas.remove(pointerID);
			}
			if (boundTouchArea != null && this.onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)) {
				return true;
			}
		} else if (pSceneTouchEvent.isActionDown()) {
			this.boundTouchAreas.remove(pointerID);
		}

		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final Object[] touchAreas = this.touchAreas.toArray();
		for (int i = 0; i < touchAreas.length; i++) {
			final ITouchArea touchArea = (ITouchArea) touchAreas[i];
			if (touchArea == boundTouchArea) {
				continue;
			}
			if (touchArea.contains(x, y) && this.onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
				if ((this.touchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown())
						|| (this.touchAreaBindingOnActionMoveEnabled && pSceneTouchEvent.isActionMove())) {
					this.boundTouchAreas.put(pointerID, touchArea);
				}
				return true;
			}
		}

		final IOnSceneTouchListener listener = this.onSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
