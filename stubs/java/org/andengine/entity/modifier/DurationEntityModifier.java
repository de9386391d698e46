// Stand-in for AndEngine's DurationEntityModifier (GLES2-AnchorCenter): runs for a fixed time, started on its first update.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	protected final float duration;
	protected float secondsElapsed;
	private boolean started;

	public DurationEntityModifier(float duration) {
		this(duration, null);
	}

	public DurationEntityModifier(float duration, IEntityModifierListener listener) {
		super(listener);
		this.duration = duration;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public float getSecondsElapsed() {
		return secondsElapsed;
	}

	@Override
	public final float onUpdate(float secondsElapsed, IEntity item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			onManagedInitialize(item);
			onModifierStarted(item);
		}
		float used = Math.max(0, Math.min(duration - this.secondsElapsed, secondsElapsed));
		this.secondsElapsed += used;
		onManagedUpdate(used, item);
		// float steps (60 × 1/60 s) fall a hair short of the duration
		if (this.secondsElapsed >= duration - 1e-5f) {
			this.secondsElapsed = duration;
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
	}

	protected void onManagedInitialize(IEntity item) {
	}

	protected abstract void onManagedUpdate(float secondsElapsed, IEntity item);
}
