// Stand-in for AndEngine's SingleValueSpanEntityModifier (GLES2-AnchorCenter): eases one value from a start to an end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	protected final float fromValue;
	protected final float toValue;
	protected final IEaseFunction easeFunction;

	public SingleValueSpanEntityModifier(float duration, float fromValue, float toValue, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, listener);
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.easeFunction = easeFunction;
	}

	@Override
	protected void onManagedInitialize(IEntity item) {
		onSetValue(item, fromValue);
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
		float p = percentage(easeFunction, this.secondsElapsed, duration);
		onSetValue(item, fromValue + (toValue - fromValue) * p);
	}

	static float percentage(IEaseFunction ease, float elapsed, float duration) {
		if (duration <= 0) {
			return 1;
		}
		// no ease given means linear
		return ease == null ? elapsed / duration : ease.getPercentage(elapsed, duration);
	}

	protected abstract void onSetValue(IEntity item, float value);
}
