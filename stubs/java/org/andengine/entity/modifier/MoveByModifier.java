// Stand-in for AndEngine's MoveByModifier (GLES2-AnchorCenter): adds a distance evenly over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends DurationEntityModifier {
	private final float x;
	private final float y;

	public MoveByModifier(float duration, float x, float y, IEntityModifierListener listener) {
		super(duration, listener);
		this.x = x;
		this.y = y;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed, IEntity item) {
		float part = duration <= 0 ? 1 : secondsElapsed / duration;
		item.setPosition(item.getX() + x * part, item.getY() + y * part);
	}
}
