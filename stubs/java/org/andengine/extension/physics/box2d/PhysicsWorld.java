// Stand-in for AndEngine Box2D extension's PhysicsWorld (GLES2-AnchorCenter): an update handler stepping a real libgdx Box2D World.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
	public static final int VELOCITY_ITERATIONS_DEFAULT = 8;
	public static final int POSITION_ITERATIONS_DEFAULT = 8;

	private static boolean nativesLoaded;

	protected final World world;
	protected final PhysicsConnectorManager physicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
		loadNatives();
		world = new World(gravity, allowSleep);
	}

	private static synchronized void loadNatives() {
		if (!nativesLoaded) {
			Box2D.init();
			nativesLoaded = true;
		}
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return physicsConnectorManager;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// This stub always steps with the default iteration counts, while AndEngine's PhysicsWorld
		// also lets them be set through its constructor and setters.
		world.step(secondsElapsed, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
		physicsConnectorManager.onUpdate(secondsElapsed);
	}

	@Override
	public void reset() {
		physicsConnectorManager.reset();
	}

	public void registerPhysicsConnector(PhysicsConnector physicsConnector) {
		physicsConnectorManager.add(physicsConnector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector physicsConnector) {
		physicsConnectorManager.remove(physicsConnector);
	}

	public void clearPhysicsConnectors() {
		physicsConnectorManager.clear();
	}

	public Body createBody(BodyDef def) {
		return world.createBody(def);
	}

	public void destroyBody(Body body) {
		world.destroyBody(body);
	}

	public void clearForces() {
		world.clearForces();
	}

	public void dispose() {
		world.dispose();
	}
}
