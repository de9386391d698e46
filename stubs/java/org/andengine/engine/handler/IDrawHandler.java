// Stand-in for AndEngine's IDrawHandler (GLES2-AnchorCenter): the draw pass hook (nothing is rendered).
package org.andengine.engine.handler;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IDrawHandler {
	void onDraw(GLState pGLState, Camera pCamera);
}
