/*
 * Tests two parts of PopoDescida's game logic without a screen. The first test feeds made-up tilt
 * readings to the acceleration listener, which moves a Box2D body in a zero-gravity world. The
 * second drives the update handler frame by frame. Both work against the Match stub, whose fields
 * the test sets (hit, clock) or reads back (spawns, ended).
 */
package com.sylario.popota.scenes.games.popodescida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;
import com.sylario.popota.scenes.games.popodescida.classes.PopoDescidaAccelerationListener;
import com.sylario.popota.scenes.games.popodescida.classes.PopoDescidaGameUpdateHandler;

/** The tilt filter's limits, and the match clock's spawn timers and candy types. */
public class PopoDescidaRulesTest {
	/** Records what the update handler asks of its scene. */
	private static class Match extends PopoDescidaGameScene {
		/**
		 * An empty entity returned by getGameLayer, so the code under test gets a layer that is
		 * not null.
		 */
		final Entity layer = new Entity();
		/**
		 * Spawn log in call order, each entry the kind plus the clock at that moment, e.g. "bird
		 * 3.5"; float concatenation writes whole seconds as "7.0".
		 */
		final List<String> spawns = new ArrayList<String>();
		/**
		 * Match time kept by the test in step with onUpdate and used only to stamp spawns.
		 */
		float clock;
		/**
		 * What wasPopotaHit reports; the tilt test sets it to check that readings are ignored
		 * during a hit.
		 */
		boolean hit;
		/**
		 * Set by gameHasEnded; the clock test expects it still false after 45 s.
		 */
		boolean ended;

		@Override
		public boolean wasPopotaHit() {
			return hit;
		}

		@Override
		public void addBirdToScene() {
			spawns.add("bird " + clock);
		}

		@Override
		public void addCloudToScene() {
			spawns.add("cloud " + clock);
		}

		@Override
		public void addObjectToScene(final int objectType) {
			// Type and word are joined with no space, so type 0 at 1 s logs as "candy0 1.0".
			spawns.add("candy" + objectType + " " + clock);
		}

		@Override
		public void gameHasEnded() {
			ended = true;
		}

		@Override
		public Entity getGameLayer() {
			return layer;
		}

		/**
		 * This hook and the display and reset hooks below do nothing, so the tests see only
		 * spawns, hits and the end.
		 */
		@Override
		public void setScoreText(final String text) {
		}

		@Override
		public void setTimeText(final int minutes, final int seconds) {
		}

		@Override
		public void updatePopotaRotationAndAnimation() {
		}

		@Override
		public void resetPopota() {
		}

		@Override
		public void resetLives() {
		}
	}

	@Test
	public void tiltVelocityIsCappedBothWaysAndIgnoredWhilePopotaIsHit() {
		// Zero gravity, so the body's velocity changes only through the listener.
		final PhysicsWorld world = new PhysicsWorld(new Vector2(0, 0), false);
		final BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		final Body body = world.createBody(def);
		final Match match = new Match();
		final PopoDescidaAccelerationListener listener = new PopoDescidaAccelerationListener(match, body);

		// 50 on both axes is far past the limits, so the velocity must sit exactly on the caps: 21
		// sideways, 7.5 vertically.
		listener.onAccelerationChanged(reading(50, 50));
		assertEquals(21f, body.getLinearVelocity().x, 0.001f);
		assertEquals(7.5f, body.getLinearVelocity().y, 0.001f);
		// Ten opposite readings, after which both velocity components must sit on the negative
		// caps and the lean must lie between -40 and -45.
		for (int i = 0; i < 10; i++) {
			listener.onAccelerationChanged(reading(-50, -50));
		}
		assertEquals(-21f, body.getLinearVelocity().x, 0.001f);
		assertEquals(-7.5f, body.getLinearVelocity().y, 0.001f);
		// the lean follows the side, never past 45°
		assertTrue(listener.getPopotaAngle() < -40 && listener.getPopotaAngle() >= -45);

		// With a hit, a strong positive reading must leave the x velocity at -21 and the stored
		// previous y reading at -3.
		match.hit = true;
		listener.onAccelerationChanged(reading(50, 50));
		assertEquals(-21f, body.getLinearVelocity().x, 0.001f);
		assertEquals(-3f, listener.getPrevAcelY(), 0.001f);
		// Frees the native Box2D world.
		world.dispose();
	}

	@Test
	public void clockSpawnsOnTimersAdvancesCandyTypeEvery20sAndDropsLongFrames() {
		final Match match = new Match();
		final PopoDescidaGameUpdateHandler handler = new PopoDescidaGameUpdateHandler(match);
		// a frame over 2 s (the phone woke up) moves nothing
		for (int i = 0; i < 100; i++) {
			// 100 frames of 2.5 s add up to 250 s, past every spawn timer if counted, yet the log
			// must stay empty.
			handler.onUpdate(2.5f);
		}
		assertTrue(match.spawns.isEmpty());
		// 90 half-second frames make 45 s. The clock is advanced before each frame, so the first
		// frame is stamped 0.5.
		for (int i = 0; i < 90; i++) {
			match.clock += 0.5f;
			handler.onUpdate(0.5f);
		}
		// Birds every 3.5 s and clouds every 5 s.
		assertTrue(match.spawns.contains("bird 3.5"));
		assertTrue(match.spawns.contains("bird 7.0"));
		assertTrue(match.spawns.contains("cloud 5.0"));
		assertTrue(match.spawns.contains("cloud 10.0"));
		// Candy type 0 runs from 1 s to 19 s, type 1 starts at 20 s and type 2 at 40 s.
		assertTrue(match.spawns.contains("candy0 1.0"));
		assertTrue(match.spawns.contains("candy0 19.0"));
		assertTrue(match.spawns.contains("candy1 20.0"));
		assertTrue(match.spawns.contains("candy2 40.0"));
		// One candy a second: 1.0 through 45.0 gives 45.
		assertEquals(45, match.spawns.stream().filter(s -> s.startsWith("candy")).count());
		assertTrue(!match.ended);
	}

	private static AccelerationData reading(final float x, final float y) {
		final AccelerationData data = new AccelerationData();
		data.setValues(new float[] { x, y, 0 });
		return data;
	}
}
