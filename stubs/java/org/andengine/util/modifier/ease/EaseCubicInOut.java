// Stand-in for AndEngine's EaseCubicInOut (GLES2-AnchorCenter): slow start and end, cubic in between.
package org.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {
	private static EaseCubicInOut instance;

	private EaseCubicInOut() {
	}

	public static EaseCubicInOut getInstance() {
		if (instance == null) {
			instance = new EaseCubicInOut();
		}
		return instance;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = duration <= 0 ? 1 : Math.min(1, secondsElapsed / duration);
		if (t < 0.5f) {
			return 4 * t * t * t;
		}
		float u = -2 * t + 2;
		return 1 - u * u * u / 2;
	}
}
