// Stand-in for AndEngine's ParallelEntityModifier (GLES2-AnchorCenter): runs modifiers side by side; done when all are done.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] modifiers;
	private boolean started;
	private float secondsElapsed;

	public ParallelEntityModifier(IEntityModifier... modifiers) {
		this(null, modifiers);
	}

	public ParallelEntityModifier(IEntityModifierListener listener, IEntityModifier... modifiers) {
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
		float used = 0;
		boolean all = true;
		for (IEntityModifier modifier : modifiers) {
			used = Math.max(used, modifier.onUpdate(secondsElapsed, item));
			all &= modifier.isFinished();
		}
		// a sub-modifier's finish hook may have reset the entity and this modifier meanwhile
		if (finished || !started) {
			return used;
		}
		this.secondsElapsed += used;
		if (all) {
			finished = true;
			onModifierFinished(item);
		}
		return used;
	}

	@Override
	public void reset() {
		started = false;
		finished = false;
		secondsElapsed = 0;
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}

	@Override
	public float getDuration() {
		float max = 0;
		for (IEntityModifier modifier : modifiers) {
			float d = modifier.getDuration();
			if (d < 0) {
				return -1;
			}
			max = Math.max(max, d);
		}
		return max;
	}

	@Override
	public float getSecondsElapsed() {
		return secondsElapsed;
	}
}
