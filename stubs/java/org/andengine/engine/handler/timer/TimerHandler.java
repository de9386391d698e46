// Stand-in for AndEngine's TimerHandler (GLES2-AnchorCenter): fires its callback once the time has passed,
// again and again when auto-resetting.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private float timerSeconds;
	private float timerSecondsElapsed;
	private boolean timerCallbackTriggered;
	private boolean autoReset;
	private final ITimerCallback timerCallback;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		this.timerSeconds = pTimerSeconds;
		this.autoReset = pAutoReset;
		this.timerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.autoReset) {
			this.timerSecondsElapsed += pSecondsElapsed;
			// a zero period would loop forever: fire once per tick instead
			while (this.timerSecondsElapsed >= this.timerSeconds) {
				this.timerSecondsElapsed -= this.timerSeconds;
				this.timerCallback.onTimePassed(this);
				// AndEngine's own TimerHandler lacks this exit, so there a period of zero or less
				// never leaves the loop.
				if (this.timerSeconds <= 0) {
					this.timerSecondsElapsed = 0;
					break;
				}
			}
		} else if (!this.timerCallbackTriggered) {
			this.timerSecondsElapsed += pSecondsElapsed;
			if (this.timerSecondsElapsed >= this.timerSeconds) {
				this.timerCallbackTriggered = true;
				this.timerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		this.timerCallbackTriggered = false;
		this.timerSecondsElapsed = 0;
	}
}
