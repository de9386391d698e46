// Stand-in for AndEngine's EaseBackOut (GLES2-AnchorCenter): overshoots the end a little, then settles.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static EaseBackOut instance;

	private EaseBackOut() {
	}

	public static EaseBackOut getInstance() {
		if (instance == null) {
			instance = new EaseBackOut();
		}
		return instance;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = duration <= 0 ? 1 : Math.min(1, secondsElapsed / duration);
		// overshoot of about 10%
		float s = 1.70158f;
		float u = t - 1;
		return 1 + (s + 1) * u * u * u + s * u * u;
	}
}
