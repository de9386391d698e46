package com.sylario.popota.popoparazzi;

import static com.sylario.popota.SceneProbe.FRAME;
import static com.sylario.popota.SceneProbe.tapLast;
import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.util.GLState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.SceneProbe;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziGameScene;
import com.sylario.popota.scenes.games.popoparazzi.utils.ParallaxLayer;
import com.sylario.popota.scenes.games.popoparazzi.utils.PzC;
import com.sylario.popota.utils.C;

/**
 * Hard level, no swipes: the world stands still and Back is refused through the intro and the picture
 * pause; while running, the street moves at the hard speed and the sky and city scroll at their own rates,
 * repeating so that the screen is always covered; Back then leaves for the level choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PopoParazziPausesAndParallaxTest {
	private Phone phone;
	private final List<Float> drawnAt = new ArrayList<Float>();

	@Test
	public void introAndPictureFreezeTheRunWhichScrollsAtItsRatesBetween() {
		phone = new Phone();
		final PopoParazziGameScene game = Scenes.startGame(phone, "level_bt_hard");
		final Entity objects = game.getObjectsEntity();
		final ParallaxLayer layer = find(game, ParallaxLayer.class);
		final IEntity sky = layer.getChildByIndex(0);
		final IEntity city = layer.getChildByIndex(1);

		// the sky and city start at their wrap point: the copies on either side still cover the screen
		for (final IEntity group : new IEntity[] { sky, city }) {
			assertCovered(group);
		}

		// intro: Back is refused, nothing scrolls
		phone.run("wait 1");
		final float skyY = sky.getY();
		final float objectsY = objects.getY();
		tapLast(phone, "btn_back");
		phone.run("key back");
		phone.run("wait 1");
		assertNotNull(Scenes.game(phone));
		assertEquals(skyY, sky.getY(), 0);
		assertEquals(objectsY, objects.getY(), 0);

		// the run: in one second the street moves at the hard speed (x 1.19), the sky and the city at their own rates
		waitUntil(phone, 12, FRAME, () -> objects.getY() > objectsY);
		final float[] before = { objects.getY(), sky.getY(), city.getY() };
		phone.run("wait 1");
		assertEquals(PzC.OBJECTS_LAYER_TRANSLATE_FACTOR * 1.19f, objects.getY() - before[0], 1);
		assertEquals(PzC.CHANGES_PER_SECOND * PzC.PARALLAX_SKY_VELOCITY, sky.getY() - before[1], 0.2f);
		assertEquals(PzC.CHANGES_PER_SECOND * PzC.PARALLAX_CITY_VELOCITY, city.getY() - before[2], 0.2f);
		assertCovered(sky);

		// without swipes the paparazzi catch her: the picture pause refuses Back and freezes the run
		waitUntil(phone, 5, FRAME, () -> !SceneProbe.find(phone, TiledSprite.class, "game_pic_taken").isEmpty());
		phone.run("wait 0.6");
		final float[] paused = { objects.getY(), sky.getY(), city.getY() };
		phone.run("key back");
		tapLast(phone, "btn_back");
		phone.run("wait 1");
		assertNotNull(Scenes.game(phone));
		assertEquals(paused[0], objects.getY(), 0);
		assertEquals(paused[1], sky.getY(), 0);
		assertEquals(paused[2], city.getY(), 0);

		// running again: Back leaves the game for the level choice
		waitUntil(phone, 5, FRAME, () -> objects.getY() > paused[0]);
		assertFalse(SceneProbe.find(phone, ButtonSprite.class, "btn_back").isEmpty());
		phone.run("key back");
		phone.run("wait 0.2");
		assertNull(Scenes.game(phone));
		assertEquals(1, SceneProbe.find(phone, Sprite.class, "level_bt_hard").size());
	}

	/** Draws one frame with a probe in the group and checks the group's drawn copies span the camera's height. */
	private void assertCovered(final IEntity group) {
		float low = Float.MAX_VALUE;
		float high = -Float.MAX_VALUE;
		for (int i = 0; i < group.getChildCount(); i++) {
			final IEntity piece = group.getChildByIndex(i);
			// each piece is turned 90 degrees: its width lies along y
			low = Math.min(low, piece.getY() - piece.getWidth() / 2);
			high = Math.max(high, piece.getY() + piece.getWidth() / 2);
		}
		final Entity probe = new Entity() {
			@Override
			protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
				drawnAt.add(convertLocalCoordinatesToSceneCoordinates(0, 0)[1]);
			}
		};
		group.attachChild(probe);
		drawnAt.clear();
		phone.run("wait 0.0167");
		group.detachChild(probe);
		// sweep up the camera through the drawn copies
		float covered = 0;
		for (boolean grew = true; grew;) {
			grew = false;
			for (final float origin : drawnAt) {
				if (origin + low <= covered && origin + high > covered) {
					covered = origin + high;
					grew = true;
				}
			}
		}
		assertTrue("drawn at " + drawnAt + ", pieces " + low + ".." + high, covered >= C.TEXTURE_HEIGHT);
	}

	private static <T> T find(final IEntity entity, final Class<T> type) {
		if (type.isInstance(entity)) {
			return type.cast(entity);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			final T found = find(entity.getChildByIndex(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
