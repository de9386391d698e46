// Stand-in for AndEngine's IUpdateHandler (GLES2-AnchorCenter): something the engine or an entity updates each tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
