// Stand-in for AndEngine's EaseBounceOut (GLES2-AnchorCenter): bounces against the end like a dropped ball.
package org.andengine.util.modifier.ease;

/**
 * Fraction done, traced over four parabolic arcs; a duration of zero or less gives the end.
 */
public class EaseBounceOut implements IEaseFunction {
	private static EaseBounceOut instance;

	private EaseBounceOut() {
	}

	public static EaseBounceOut getInstance() {
		if (instance == null) {
			instance = new EaseBounceOut();
		}
		return instance;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = duration <= 0 ? 1 : Math.min(1, secondsElapsed / duration);
		float n = 7.5625f;
		float d = 2.75f;
		if (t < 1 / d) {
			return n * t * t;
		} else if (t < 2 / d) {
			t -= 1.5f / d;
			return n * t * t + 0.75f;
		} else if (t < 2.5f / d) {
			t -= 2.25f / d;
			return n * t * t + 0.9375f;
		}
		t -= 2.625f / d;
		return n * t * t + 0.984375f;
	}
}
