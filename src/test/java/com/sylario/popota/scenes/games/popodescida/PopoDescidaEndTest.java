package com.sylario.popota.scenes.games.popodescida;

import static com.sylario.popota.SceneProbe.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaEndGameScene;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaPickGameTypeScene;

/** After 150 s the results show; Share posts the score, Play again starts a new match, Back goes to the pick screen. */
@RunWith(RobolectricTestRunner.class)
public class PopoDescidaEndTest {
	private PopoDescidaScene descida;

	@Test
	public void resultsAfter150sShareReplayAndGoBack() {
		final Phone phone = new Phone();
		final PopoDescidaGameScene game = Descida.play(phone);
		descida = (PopoDescidaScene) game.getParentScene();
		phone.run("wait 1.1");
		final Sprite candy = Descida.flying(game, 3);
		((TiledSprite) candy).setCurrentTileIndex(7);
		candy.setPosition(game.getPopotaSprite());
		phone.run("wait 0.04");

		runClock(99);
		assertTrue(descida.getChildScene() == game);
		runClock(1);
		assertTrue(descida.getChildScene() instanceof PopoDescidaEndGameScene);
		final PopoDescidaEndGameScene end = (PopoDescidaEndGameScene) descida.getChildScene();
		assertEquals("001", Descida.text(end, 3).getText().toString());
		assertEquals("000", Descida.text(end, 4).getText().toString());
		assertEquals("0040", Descida.text(end, 5).getText().toString());

		// Share: the feed dialog carries the score
		tap(phone, "result_share");
		assertTrue(phone.run("screen").contains("Fiz 40 pontos na PopoDescida!"));
		phone.run("dialog cancel");

		// Play again: a fresh match
		tap(phone, "result_restart");
		assertTrue(descida.getChildScene() == game);
		assertFalse(game.isGamePaused());
		assertEquals("0000", Descida.text(Descida.overlay(game), 0).getText().toString());
		phone.run("wait 0.1");
		assertEquals("02:30", Descida.text(Descida.overlay(game), 1).getText().toString());

		// Back from the results: the pick screen
		runClock(101);
		assertTrue(descida.getChildScene() instanceof PopoDescidaEndGameScene);
		tap(phone, "btn_back");
		assertTrue(descida.getChildScene() instanceof PopoDescidaPickGameTypeScene);
	}

	/** The match clock through the game's update handler, in 1.5 s frames. */
	private void runClock(final int frames) {
		for (int i = 0; i < frames; i++) {
			descida.getGameHandler().onUpdate(1.5f);
		}
	}
}
