// Stand-in for AndEngine's CameraScene (GLES2-AnchorCenter): a scene tied to a camera. The game's camera never
// moves, so camera space and scene space coincide here.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	private Camera camera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		this.camera = pCamera;
	}

	public Camera getCamera() {
		return this.camera;
	}

	public void setCamera(final Camera pCamera) {
		this.camera = pCamera;
	}
}
