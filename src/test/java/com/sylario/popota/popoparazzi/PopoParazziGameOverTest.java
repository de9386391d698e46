package com.sylario.popota.popoparazzi;

import static com.sylario.popota.SceneProbe.FRAME;
import static com.sylario.popota.SceneProbe.find;
import static com.sylario.popota.SceneProbe.tapLast;
import static com.sylario.popota.SceneProbe.text;
import static com.sylario.popota.SceneProbe.texts;
import static com.sylario.popota.SceneProbe.waitToShow;
import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sylario.popota.phone.Phone;

/** A lost run's game over: Restart plays again; See score, Share, Back to the game over and Back to the levels. */
@RunWith(RobolectricTestRunner.class)
public class PopoParazziGameOverTest {
	private Phone phone;

	@Test
	public void gameOverRestartsOrShowsTheScoreToShare() {
		phone = new Phone();
		Scenes.startGame(phone, "level_bt_easy");

		// no swipes: three photos, the third loses
		assertEquals(Arrays.asList(1, 2, 3), loseRun());
		assertEquals(1, find(phone, Sprite.class, "gameover_lost_bg").size());

		// Restart: the same level from its start
		tapLast(phone, "gameover_btn_restart");
		waitUntil(phone, 1, FRAME, () -> Scenes.game(phone) != null);
		assertEquals("00:00", text(phone, ":").getText().toString());
		assertEquals(0, Scenes.lives(phone));
		assertEquals("lookback", Scenes.popota(Scenes.game(phone)));
		assertEquals(Arrays.asList(1, 2, 3), loseRun());
		final String time = lastClock;

		// See score: the finish screen with the score, the three photos, the jewels and the time
		tapLast(phone, "gameover_btn_score");
		waitToShow(phone, "finish_bg", 1);
		assertNull(Scenes.game(phone));
		assertTrue(texts(phone).toString(), texts(phone).containsAll(Arrays.asList("0000", "03 x", "00", time)));

		// Share: the feed dialog with the score
		tapLast(phone, "finish_btn_share");
		final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(String.valueOf(shadowOf(dialog).getMessage()), String.valueOf(shadowOf(dialog).getMessage()).contains("Fiz 0 pontos no PopoParazzi!"));
		phone.run("dialog cancel");

		// Back: the game over again, then Back to the level choice
		tapLast(phone, "btn_back");
		waitToShow(phone, "gameover_lost_bg", 1);
		tapLast(phone, "btn_back");
		waitToShow(phone, "level_bt_easy", 1);
		assertTrue(find(phone, Sprite.class, "gameover_").isEmpty());
	}

	private String lastClock;

	/** Plays without touching the screen until the game over shows; returns the life tiles seen on the way. */
	private List<Integer> loseRun() {
		final List<Integer> tiles = new ArrayList<Integer>();
		waitUntil(phone, 40, FRAME, () -> {
			if (Scenes.game(phone) != null && !find(phone, TiledSprite.class, "lives").isEmpty()) {
				final int tile = Scenes.lives(phone);
				if (tile > 0 && !tiles.contains(tile)) {
					tiles.add(tile);
				}
				lastClock = text(phone, ":").getText().toString();
			}
			return !find(phone, Sprite.class, "gameover_").isEmpty();
		});
		return tiles;
	}
}
