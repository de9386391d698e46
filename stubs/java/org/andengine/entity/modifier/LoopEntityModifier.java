// Stand-in for AndEngine's LoopEntityModifier (GLES2-AnchorCenter): repeats a modifier, endlessly unless given a count.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier modifier;
	private final int loopCount;
	private int loop;
	private boolean started;
	private float secondsElapsed;

	public LoopEntityModifier(IEntityModifier modifier) {
		this(modifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(IEntityModifier modifier, int loopCount) {
		this.modifier = modifier;
		this.loopCount = loopCount;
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
		while (left > 0 && !finished) {
			float used = modifier.onUpdate(left, item);
			left -= used;
			if (!modifier.isFinished()) {
				break;
			}
			loop++;
			if (loopCount != LOOP_CONTINUOUS && loop >= loopCount) {
				finished = true;
				onModifierFinished(item);
			} else {
				modifier.reset();
				if (used <= 0) {
					// a zero-length pass would spin forever
					break;
				}
			}
		}
		float used = secondsElapsed - left;
		this.secondsElapsed += used;
		return used;
	}

	@Override
	public void reset() {
		started = false;
		finished = false;
		loop = 0;
		secondsElapsed = 0;
		modifier.reset();
	}

	@Override
	public float getDuration() {
		// A continuous loop reports -1 here, where AndEngine's LoopModifier reports positive
		// infinity; the sequence and parallel stubs pass -1 on.
		return loopCount == LOOP_CONTINUOUS ? -1 : modifier.getDuration() * loopCount;
	}

	@Override
	public float getSecondsElapsed() {
		return secondsElapsed;
	}
}
