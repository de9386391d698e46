package com.sylario.popota.popoparazzi;

import static com.sylario.popota.SceneProbe.FRAME;
import static com.sylario.popota.SceneProbe.find;
import static com.sylario.popota.SceneProbe.name;
import static com.sylario.popota.SceneProbe.tapLast;
import static com.sylario.popota.SceneProbe.text;
import static com.sylario.popota.SceneProbe.texts;
import static com.sylario.popota.SceneProbe.waitToShow;
import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziGameScene;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXObjectName;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXObjectType;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXPaparazzi;
import com.sylario.popota.scenes.games.popoparazzi.utils.PzC;

/**
 * The run on the easy level: intro and countdown, the three swipes, a coin, a bang into the bench, a photo,
 * then jumps to the finish line; the won game over shows the score, photos, jewels and time, and Play again
 * goes back to the level choice. A placed paparazzo's collision box lies on its hit box.
 */
@RunWith(RobolectricTestRunner.class)
public class PopoParazziRunTest {
	private Phone phone;
	private PopoParazziGameScene game;

	@Test
	public void popotaRunsFromThePaparazziToTheFinish() {
		phone = new Phone();
		game = Scenes.startGame(phone, "level_bt_easy");
		final Entity objects = game.getObjectsEntity();
		final Entity popota = game.getPopotaEntity();
		final Text clock = text(phone, ":");
		final Text score = text(phone, "0000");

		// intro run, then 3-2-1; the street stands still until the countdown is over
		final float startY = objects.getY();
		final List<String> countdown = new ArrayList<String>();
		waitUntil(phone, 12, FRAME, () -> {
			for (final TiledSprite tile : find(phone, TiledSprite.class, "countdown")) {
				if (!countdown.contains(name(tile))) {
					countdown.add(name(tile));
				}
			}
			return objects.getY() > startY;
		});
		assertEquals(Arrays.asList("countdown3.png", "countdown2.png", "countdown1.png"), countdown);

		// swipe down: she runs up to the front
		swipeDown();
		waitUntil(phone, 3, FRAME, () -> popota.getY() == PzC.POPOTA_SPRITE_HORIZONTAL_FINAL_POS && Scenes.popota(game).equals("running"));

		// swipe right: a jump off the ground and back
		swipeRight();
		assertEquals("jump", Scenes.popota(game));
		final float[] top = { 0 };
		waitUntil(phone, 2, FRAME, () -> {
			top[0] = Math.max(top[0], popota.getX());
			return !game.isPopotaJumping();
		});
		assertTrue("jumped to " + top[0], top[0] > PzC.POPOTA_SPRITE_VERTICAL_POS + 50);
		assertEquals(PzC.POPOTA_SPRITE_VERTICAL_POS, popota.getX(), 0.01f);

		// swipe left: a slide, then running again
		phone.run("drag 300 320 150 320");
		assertEquals("slide", Scenes.popota(game));
		waitUntil(phone, 3, FRAME, () -> Scenes.popota(game).equals("running"));

		// the 5 coin on the ground; the score shows three digits
		waitUntil(phone, 4, FRAME, () -> !score.getText().toString().equals("000"));
		assertEquals("005", score.getText().toString());

		// the bench from the front: she bangs into it and is knocked back
		waitUntil(phone, 4, FRAME, () -> Scenes.popota(game).equals("bangtowall"));
		assertTrue(popota.getY() > PzC.POPOTA_SPRITE_HORIZONTAL_FINAL_POS);

		// stuck behind it, the running paparazzi catch up: a photo, the next life tile
		waitUntil(phone, 4, FRAME, () -> Scenes.lives(phone) == 1);
		assertEquals(1, find(phone, TiledSprite.class, "game_pic_taken").size());
		final String clockAtPhoto = clock.getText().toString();

		// after the picture the run goes on: back to the front, over whatever lies ahead, to the finish line
		final float pausedY = objects.getY();
		waitUntil(phone, 6, FRAME, () -> objects.getY() > pausedY);
		swipeDown();
		final List<String> scores = new ArrayList<String>(Arrays.asList(score.getText().toString()));
		final String[] time = new String[1];
		waitUntil(phone, 30, FRAME, () -> {
			if (Scenes.game(phone) != null) {
				if (!scores.contains(score.getText().toString())) {
					scores.add(score.getText().toString());
				}
				time[0] = clock.getText().toString();
				dodge();
			}
			return !find(phone, Sprite.class, "gameover_").isEmpty();
		});
		assertEquals(1, find(phone, Sprite.class, "gameover_win_bg").size());
		assertTrue(time[0] + " after " + clockAtPhoto, time[0].compareTo(clockAtPhoto) > 0);

		// See score: the score, one photo, a jewel a coin and the time
		tapLast(phone, "gameover_btn_score");
		waitToShow(phone, "finish_bg", 1);
		final int points = Integer.parseInt(scores.get(scores.size() - 1));
		assertTrue(texts(phone).toString(), texts(phone).containsAll(Arrays.asList(String.format("%04d", points), "01 x",
				String.format("%02d", scores.size()), time[0])));

		// Play again: the level choice
		tapLast(phone, "finish_btn_restart");
		waitToShow(phone, "level_bt_easy", 1);
		assertTrue(find(phone, Sprite.class, "finish_").isEmpty());

		// a placed paparazzo's collision box lies on its hidden hit box: same corners, turned with it
		final TMXPaparazzi paparazzo = new TMXPaparazzi(ResourceManager.getInstance().vertexBufferObjectManager);
		paparazzo.setPaparazziType(TMXObjectName.PAPARAZZI_TOP);
		paparazzo.setPosition(100, 200);
		final IEntity hitBox = paparazzo.getChildByTag(PzC.BOUNDING_BOXES_TAG);
		final Entity box = paparazzo.getPaparazziEntityBoundingBox();
		for (final float[] corner : new float[][] { { 0, 0 }, { hitBox.getWidth(), hitBox.getHeight() } }) {
			assertArrayEquals(hitBox.convertLocalCoordinatesToSceneCoordinates(corner[0], corner[1]),
					box.convertLocalCoordinatesToSceneCoordinates(corner[0], corner[1]), 0.01f);
		}
	}

	/** A player's thumb: back to the front when she stands, a jump when an obstacle or a crouching paparazzo comes close. */
	private void dodge() {
		if (game.isPopotaJumping() || game.isPopotaBangingToWall()) {
			return;
		}
		if (Scenes.popota(game).equals("steady")) {
			swipeDown();
			return;
		}
		// her hit box reaches 10 below her; obstacles lie turned, their width along the run
		final float front = game.getPopotaEntity().getY() - 10;
		final Entity objects = game.getObjectsEntity();
		for (int i = 0; i < objects.getChildCount(); i++) {
			final IEntity ob = objects.getChildByIndex(i);
			if (ob.isVisible() && (ob.getTag() == TMXObjectType.OBSTACLE.getVal() || ob.getTag() == TMXPaparazzi.TMXPaparazziType.BOTTOM.getVal())) {
				final float gap = front - (ob.getSceneCenterCoordinates()[1] + ob.getWidth() / 2);
				if (gap > 50 && gap < 80) {
					swipeRight();
					return;
				}
			}
		}
	}

	private void swipeDown() {
		phone.run("drag 200 420 200 260");
	}

	private void swipeRight() {
		phone.run("drag 150 320 300 320");
	}
}
