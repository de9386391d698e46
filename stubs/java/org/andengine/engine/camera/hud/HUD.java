// Stand-in for AndEngine's HUD (GLES2-AnchorCenter): a scene in camera space, updated and touched before the scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super();
	}
}
