// Stand-in for AndEngine's EaseExponentialInOut (GLES2-AnchorCenter): exponential speed-up, then exponential slow-down.
package org.andengine.util.modifier.ease;

/**
 * Two exponential halves that meet at 0.5; exactly 0 and 1 are returned unchanged.
 */
public class EaseExponentialInOut implements IEaseFunction {
	private static EaseExponentialInOut instance;

	private EaseExponentialInOut() {
	}

	public static EaseExponentialInOut getInstance() {
		if (instance == null) {
			instance = new EaseExponentialInOut();
		}
		return instance;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = duration <= 0 ? 1 : Math.min(1, secondsElapsed / duration);
		if (t == 0 || t == 1) {
			return t;
		}
		if (t < 0.5f) {
			return (float) (Math.pow(2, 20 * t - 10) / 2);
		}
		return (float) ((2 - Math.pow(2, -20 * t + 10)) / 2);
	}
}
