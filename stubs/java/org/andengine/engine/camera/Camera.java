// Stand-in for AndEngine's Camera (GLES2-AnchorCenter): the visible rectangle of the scene plus its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;

public class Camera implements IUpdateHandler {
	private float xMin;
	private float yMin;
	private final float width;
	private final float height;
	private HUD hud;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.xMin = pX;
		this.yMin = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	public float getXMin() {
		return this.xMin;
	}

	public float getYMin() {
		return this.yMin;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public HUD getHUD() {
		return this.hud;
	}

	public void setHUD(final HUD pHUD) {
		this.hud = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// AndEngine's Camera also moves toward its chase entity at this point, while this stub
		// updates only the HUD.
		final HUD hud = this.hud;
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}
}
