// Stand-in for AndEngine Box2D extension's PhysicsFactory (GLES2-AnchorCenter): fixture definitions and box bodies centred on an entity.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.IEntity;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(float density, float elasticity, float friction, boolean sensor, short categoryBits, short maskBits, short groupIndex) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		fixtureDef.restitution = elasticity;
		fixtureDef.friction = friction;
		fixtureDef.isSensor = sensor;
		fixtureDef.filter.categoryBits = categoryBits;
		fixtureDef.filter.maskBits = maskBits;
		fixtureDef.filter.groupIndex = groupIndex;
		return fixtureDef;
	}

	public static Body createBoxBody(PhysicsWorld physicsWorld, IEntity entity, BodyType bodyType, FixtureDef fixtureDef) {
		return createBoxBody(physicsWorld, entity, bodyType, fixtureDef, PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	public static Body createBoxBody(PhysicsWorld physicsWorld, IEntity entity, BodyType bodyType, FixtureDef fixtureDef, float pixelToMeterRatio) {
		// AnchorCenter: the entity's position is its centre
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.position.set(entity.getX() / pixelToMeterRatio, entity.getY() / pixelToMeterRatio);
		bodyDef.angle = (float) -Math.toRadians(entity.getRotation());
		Body body = physicsWorld.createBody(bodyDef);

		PolygonShape box = new PolygonShape();
		box.setAsBox(entity.getWidth() * 0.5f / pixelToMeterRatio, entity.getHeight() * 0.5f / pixelToMeterRatio);
		fixtureDef.shape = box;
		body.createFixture(fixtureDef);
		box.dispose();
		fixtureDef.shape = null;
		return body;
	}
}
