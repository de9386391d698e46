/*
 * Launches the app on a scripted phone and checks the menu carousel: 200 px drags step the lit
 * bullet through six pages, wrapping from the first to the last, and Play on the third page opens
 * the PopoEstilista splash and then its scene.
 */
package com.sylario.popota.scenes.menus;

import static com.sylario.popota.SceneProbe.litBullet;
import static com.sylario.popota.SceneProbe.shown;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popoestilista.PopoEstilistaScene;
import com.sylario.popota.scenes.games.popoestilista.PopoEstilistaSplashScene;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

	@Test
	public void dragMovesBetweenWrappingPagesAndPlayLoadsThePageGame() {
		final Phone phone = new Phone();
		assertTrue(waitFor(phone, 10, SceneManager.getInstance()::isLoaded));
		// Bullets count from 0 while page images count from 1, so bullet i shows game(i+1).png;
		// for example, bullet 5 shows game6.png.
		assertEquals(0, litBullet(phone, 6));

		// a drag right from the first page wraps round to the last
		phone.run("drag 100 320 300 320");
		// The wait lets the slide finish before the bullets and sprite positions are read.
		phone.run("wait 0.3");
		assertEquals(5, litBullet(phone, 6));
		// A settled page has its sprite centred at x = 200, checked to within one pixel.
		assertEquals(200, centreX(sprite(phone, "game6.png")), 1);

		// A leftward drag moves forward one page, so from page 5 it wraps round to page 0.
		phone.run("drag 300 320 100 320");
		phone.run("wait 0.3");
		assertEquals(0, litBullet(phone, 6));
		phone.run("drag 300 320 100 320");
		phone.run("wait 0.3");
		assertEquals(1, litBullet(phone, 6));
		assertEquals(200, centreX(sprite(phone, "game2.png")), 1);
		phone.run("drag 300 320 100 320");
		phone.run("wait 0.3");
		assertEquals(2, litBullet(phone, 6));
		assertEquals(200, centreX(sprite(phone, "game3.png")), 1);

		// page 2 shows PopoEstilista: Play opens its splash, then its scene
		tap(phone, "play_button");
		assertTrue(waitFor(phone, 1.5f, () -> shown(phone) instanceof PopoEstilistaSplashScene));
		assertTrue(waitFor(phone, 3, () -> shown(phone) instanceof PopoEstilistaScene));
	}

	private static float centreX(final Sprite sprite) {
		return sprite.getSceneCenterCoordinates()[0];
	}
}
