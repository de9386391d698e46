// Stand-in for AndEngine's EaseElasticOut (GLES2-AnchorCenter): springs past the end and wobbles into place.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static EaseElasticOut instance;

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		if (instance == null) {
			instance = new EaseElasticOut();
		}
		return instance;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = duration <= 0 ? 1 : Math.min(1, secondsElapsed / duration);
		if (t == 0 || t == 1) {
			return t;
		}
		return (float) (Math.pow(2, -10 * t) * Math.sin((t * 10 - 0.75) * (2 * Math.PI / 3)) + 1);
	}
}
