// Stand-in for AndEngine's ITimerCallback (GLES2-AnchorCenter).
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
