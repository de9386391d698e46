package com.sylario.popota.scenes.games.popodescida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;

/** Play on the phone: tilting steers Popota's body inside the walls, objects spawn on their timers. */
@RunWith(RobolectricTestRunner.class)
public class PopoDescidaPlayTest {
	@Test
	public void tiltSteersPopotaWhileObjectsSpawn() {
		final Phone phone = new Phone();
		final PopoDescidaGameScene game = Descida.play(phone);
		assertFalse(game.isGamePaused());

		// tilted right and towards the player: the body flies right and down, Popota leans
		final Sprite popota = game.getPopotaSprite();
		float x = popota.getX();
		final float y = popota.getY();
		phone.run("tilt 8 -10 0");
		phone.run("wait 0.2");
		assertTrue(popota.getX() > x + 50);
		assertTrue(popota.getY() < y - 20);
		assertTrue(popota.getRotation() > 5);
		x = popota.getX();
		phone.run("tilt -10 0 0");
		phone.run("wait 0.2");
		assertTrue(popota.getX() < x - 50);
		// held left (the phone reports every frame), the left wall stops it half out of the screen
		for (int i = 0; i < 90; i++) {
			phone.run("tilt -10 -6 0");
		}
		assertTrue(popota.getX() > 0 && popota.getX() < 60);

		// 3.3 s in: a candy every 1 s, the first bird at 3.5 s, the first cloud at 5 s
		phone.run("wait 1.4");
		assertTrue(Descida.count(game, 3) >= 2);
		assertEquals(0, Descida.count(game, 1));
		phone.run("wait 0.4");
		assertEquals(1, Descida.count(game, 1));
		assertEquals(0, Descida.count(game, 2));
		phone.run("wait 1.5");
		assertEquals(1, Descida.count(game, 2));
	}
}
