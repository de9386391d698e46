package com.sylario.popota.scenes.menus;

import static com.sylario.popota.SceneProbe.shown;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.sprites;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.SceneProbe;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleScene;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleSplashScene;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

	@Test
	public void dragMovesBetweenWrappingPagesAndPlayLoadsThePageGame() {
		final Phone phone = new Phone();
		assertTrue(waitFor(phone, 10, SceneManager.getInstance()::isLoaded));
		assertEquals(0, selectedBullet(phone));

		// a drag right from the first page wraps round to the last
		phone.run("drag 100 320 300 320");
		phone.run("wait 0.3");
		assertEquals(5, selectedBullet(phone));
		assertEquals(200, centreX(sprite(phone, "game6.png")), 1);

		phone.run("drag 300 320 100 320");
		phone.run("wait 0.3");
		assertEquals(0, selectedBullet(phone));
		phone.run("drag 300 320 100 320");
		phone.run("wait 0.3");
		assertEquals(1, selectedBullet(phone));
		assertEquals(200, centreX(sprite(phone, "game2.png")), 1);

		// page 1 is PopoPuzzle: its splash, then its scene
		SceneProbe.tap(phone, sprite(phone, "play_button"));
		assertTrue(waitFor(phone, 1.5f, () -> shown(phone) instanceof PopoPuzzleSplashScene));
		assertTrue(waitFor(phone, 3, () -> shown(phone) instanceof PopoPuzzleScene));
	}

	private static int selectedBullet(final Phone phone) {
		final List<Sprite> bullets = sprites(phone, "navigation_");
		assertEquals(6, bullets.size());
		bullets.sort((a, b) -> Float.compare(a.getX(), b.getX()));
		int selected = -1;
		for (int i = 0; i < bullets.size(); i++) {
			if (((ButtonSprite) bullets.get(i)).getCurrentTileIndex() == 1) {
				assertEquals("one bullet lit", -1, selected);
				selected = i;
			}
		}
		return selected;
	}

	private static float centreX(final Sprite sprite) {
		return sprite.getSceneCenterCoordinates()[0];
	}
}
