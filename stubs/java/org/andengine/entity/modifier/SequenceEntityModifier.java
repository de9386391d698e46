// Stand-in for AndEngine's SequenceEntityModifier (GLES2-AnchorCenter): runs modifiers one after another, passing on leftover time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] modifiers;
	private int current;
	private boolean started;
	private float secondsElapsed;

	public SequenceEntityModifier(IEntityModifier... modifiers) {
		this(null, modifiers);
	}

	public SequenceEntityModifier(IEntityModifierListener listener, IEntityModifier... modifiers) {
		super(listener);
		this.modifiers = modifiers;
	}

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			onModifierStarted(item);
		}
		float left = secondsElapsed;
		while (current < modifiers.length) {
			IEntityModifier modifier = modifiers[current];
			left -= modifier.onUpdate(left, item);
			if (!modifier.isFinished()) {
				break;
			}
			current++;
			if (left <= 0 && current < modifiers.length && modifiers[current].getDuration() > 0) {
				break;
			}
		}
		float used = secondsElapsed - left;
		this.secondsElapsed += used;
		if (current >= modifiers.length) {
			finished = true;
			onModifierFinished(item);
		}
		return used;
	}

	@Override
	public void reset() {
		started = false;
		finished = false;
		current = 0;
		secondsElapsed = 0;
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}

	@Override
	public float getDuration() {
		float sum = 0;
		for (IEntityModifier modifier : modifiers) {
			float d = modifier.getDuration();
			if (d < 0) {
				return -1;
			}
			sum += d;
		}
		return sum;
	}

	@Override
	public float getSecondsElapsed() {
		return secondsElapsed;
	}
}
