// Stand-in for AndEngine's ITouchController (GLES2-AnchorCenter): the engine takes touches from the view directly.
package org.andengine.input.touch.controller;

import org.andengine.engine.handler.IUpdateHandler;

public interface ITouchController extends IUpdateHandler {
}
