// Stand-in for AndEngine Box2D extension's PhysicsConnector (GLES2-AnchorCenter): keeps an entity centred on its body (and optionally turned with it).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsConnector implements IUpdateHandler {
	protected final IEntity shape;
	protected final Body body;
	protected final boolean updatePosition;
	protected final boolean updateRotation;
	protected final float pixelToMeterRatio;

	public PhysicsConnector(IEntity shape, Body body) {
		this(shape, body, true, true);
	}

	public PhysicsConnector(IEntity shape, Body body, boolean updatePosition, boolean updateRotation) {
		this(shape, body, updatePosition, updateRotation, PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	public PhysicsConnector(IEntity shape, Body body, boolean updatePosition, boolean updateRotation, float pixelToMeterRatio) {
		this.shape = shape;
		this.body = body;
		this.updatePosition = updatePosition;
		this.updateRotation = updateRotation;
		this.pixelToMeterRatio = pixelToMeterRatio;
	}

	public IEntity getShape() {
		return shape;
	}

	public Body getBody() {
		return body;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (updatePosition) {
			// AnchorCenter: the entity's position is its centre, like the body's
			Vector2 position = body.getPosition();
			shape.setPosition(position.x * pixelToMeterRatio, position.y * pixelToMeterRatio);
		}
		if (updateRotation) {
			// Box2D turns counter-clockwise, AndEngine clockwise
			shape.setRotation((float) -Math.toDegrees(body.getAngle()));
		}
	}

	@Override
	public void reset() {
	}
}
