package com.sylario.popota.popoparazzi;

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
		assertEquals(1, Scenes.find(phone, Sprite.class, "gameover_lost_bg").size());

		// Restart: the same level from its start
		Scenes.tap(phone, "gameover_btn_restart");
		Scenes.waitUntil(phone, () -> Scenes.game(phone) != null, 1);
		assertEquals("00:00", Scenes.text(phone, ":").getText().toString());
		assertEquals(0, Scenes.lives(phone));
		assertEquals("lookback", Scenes.popota(Scenes.game(phone)));
		assertEquals(Arrays.asList(1, 2, 3), loseRun());
		final String time = lastClock;

		// See score: the finish screen with the score, the jewels and the time
		Scenes.tap(phone, "gameover_btn_score");
		Scenes.waitFor(phone, "finish_bg", 1);
		assertNull(Scenes.game(phone));
		assertTrue(Scenes.texts(phone).toString(), Scenes.texts(phone).containsAll(Arrays.asList("0000", "00", time)));

		// Share: the feed dialog with the score
		Scenes.tap(phone, "finish_btn_share");
		final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(String.valueOf(shadowOf(dialog).getMessage()), String.valueOf(shadowOf(dialog).getMessage()).contains("Fiz 0 pontos no PopoParazzi!"));
		phone.run("dialog cancel");

		// Back: the game over again, then Back to the level choice
		Scenes.tap(phone, "btn_back");
		Scenes.waitFor(phone, "gameover_lost_bg", 1);
		Scenes.tap(phone, "btn_back");
		Scenes.waitFor(phone, "level_bt_easy", 1);
		assertTrue(Scenes.find(phone, Sprite.class, "gameover_").isEmpty());
	}

	private String lastClock;

	/** Plays without touching the screen until the game over shows; returns the life tiles seen on the way. */
	private List<Integer> loseRun() {
		final List<Integer> tiles = new ArrayList<Integer>();
		Scenes.waitUntil(phone, () -> {
			if (Scenes.game(phone) != null && !Scenes.find(phone, TiledSprite.class, "lives").isEmpty()) {
				final int tile = Scenes.lives(phone);
				if (tile > 0 && !tiles.contains(tile)) {
					tiles.add(tile);
				}
				lastClock = Scenes.text(phone, ":").getText().toString();
			}
			return !Scenes.find(phone, Sprite.class, "gameover_").isEmpty();
		}, 40);
		return tiles;
	}
}
