// Stand-in for AndEngine's DoubleValueSpanEntityModifier (GLES2-AnchorCenter): eases two values together.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DoubleValueSpanEntityModifier extends DurationEntityModifier {
	protected final float fromValueA;
	protected final float toValueA;
	protected final float fromValueB;
	protected final float toValueB;
	protected final IEaseFunction easeFunction;

	public DoubleValueSpanEntityModifier(float duration, float fromValueA, float toValueA, float fromValueB, float toValueB, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, listener);
		this.fromValueA = fromValueA;
		this.toValueA = toValueA;
		this.fromValueB = fromValueB;
		this.toValueB = toValueB;
		this.easeFunction = easeFunction;
	}

	@Override
	protected void onManagedInitialize(IEntity item) {
		onSetValues(item, fromValueA, fromValueB);
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
		float p = SingleValueSpanEntityModifier.percentage(easeFunction, this.secondsElapsed, duration);
		onSetValues(item, fromValueA + (toValueA - fromValueA) * p, fromValueB + (toValueB - fromValueB) * p);
	}

	protected abstract void onSetValues(IEntity item, float valueA, float valueB);
}
