// Stand-in for AndEngine's EaseExponentialOut (GLES2-AnchorCenter): fast start, exponential slow-down.
package org.andengine.util.modifier.ease;

/**
 * Gives 1 - 2^(-10t), pinned to exactly 1 once time runs out.
 */
public class EaseExponentialOut implements IEaseFunction {
	private static EaseExponentialOut instance;

	private EaseExponentialOut() {
	}

	public static EaseExponentialOut getInstance() {
		if (instance == null) {
			instance = new EaseExponentialOut();
		}
		return instance;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = duration <= 0 ? 1 : Math.min(1, secondsElapsed / duration);
		if (t == 1) {
			return 1;
		}
		return (float) (1 - Math.pow(2, -10 * t));
	}
}
