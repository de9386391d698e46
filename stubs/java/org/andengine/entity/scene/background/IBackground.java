// Stand-in for AndEngine's IBackground (GLES2-AnchorCenter).
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;

/**
 * This stub declares only drawing and updating, none of the colour and background-modifier methods
 * of the engine's IBackground.
 */
public interface IBackground extends IDrawHandler, IUpdateHandler {
}
