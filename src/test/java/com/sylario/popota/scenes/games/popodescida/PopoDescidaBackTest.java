/*
 * Starts a PopoDescida match on the phone and lets it run 2.2 s, so background music plays and at
 * least one candy (tag 3) is flying, then taps the overlay's Back. Afterwards the pick screen must
 * be the child scene, the match paused, its music stopped and no candy flying. Ten strong tilts
 * must then leave Popota's x unchanged.
 */
package com.sylario.popota.scenes.games.popodescida;

import static com.sylario.popota.SceneProbe.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaPickGameTypeScene;

/** The overlay Back button stops the match (clock, music, tilt, objects) and shows the pick screen. */
@RunWith(RobolectricTestRunner.class)
public class PopoDescidaBackTest {
	@Test
	public void overlayBackStopsTheMatchAndReturnsToThePickScreen() {
		final Phone phone = new Phone();
		final PopoDescidaGameScene game = Descida.play(phone);
		final PopoDescidaScene descida = (PopoDescidaScene) game.getParentScene();
		// By 2.2 s, candies have spawned on their 1 s timer.
		phone.run("wait 2.2");
		assertTrue(ResourceManager.getSoundManager().getMusic(R.string.popodescida_music_background).isPlaying());
		assertTrue(Descida.count(game, 3) > 0);

		tap(phone, "btn_back");
		assertTrue(descida.getChildScene() instanceof PopoDescidaPickGameTypeScene);
		assertTrue(game.isGamePaused());
		assertFalse(ResourceManager.getSoundManager().getMusic(R.string.popodescida_music_background).isPlaying());
		// count matches only visible sprites with running modifiers, so 0 means no candy is in
		// flight.
		assertEquals(0, Descida.count(game, 3));
		// the phone's tilt no longer reaches Popota
		final Sprite popota = game.getPopotaSprite();
		final float x = popota.getX();
		// Ten separate sensor reports, each with x at 8, would give any live steering time to move
		// Popota past the 0.01 tolerance.
		for (int i = 0; i < 10; i++) {
			phone.run("tilt 8 -6 0");
		}
		assertEquals(x, popota.getX(), 0.01f);
	}
}
