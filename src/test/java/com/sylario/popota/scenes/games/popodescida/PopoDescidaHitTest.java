package com.sylario.popota.scenes.games.popodescida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaEndGameScene;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;
import com.sylario.popota.scenes.games.popodescida.entities.PopoDescidaOverlay;

/**
 * Candy caught: +(tile+1)×5 with a label and sound. Bird hit: −50 (not below 0), a life, Popota knocked to the
 * top, its body made again and steered by tilting; the third hit ends the match with its results.
 */
@RunWith(RobolectricTestRunner.class)
public class PopoDescidaHitTest {
	private static final int[] CANDY_SOUNDS = { R.string.popodescida_sound_candy_0, R.string.popodescida_sound_candy_1,
			R.string.popodescida_sound_candy_2, R.string.popodescida_sound_candy_3, R.string.popodescida_sound_candy_4,
			R.string.popodescida_sound_candy_5, R.string.popodescida_sound_candy_6, R.string.popodescida_sound_candy_7 };

	private Phone phone;
	private PopoDescidaGameScene game;
	private Text score;

	@Test
	public void candiesScoreBirdsCostLivesAndTheThirdHitEndsTheMatch() {
		phone = new Phone();
		game = Descida.play(phone);
		final PopoDescidaScene descida = (PopoDescidaScene) game.getParentScene();
		final PopoDescidaOverlay overlay = Descida.overlay(game);
		score = Descida.text(overlay, 0);
		final Sprite popota = game.getPopotaSprite();

		phone.run("wait 2.1");
		catchCandy(7, 40);
		catchCandy(2, 15);

		// first bird (3.5 s): 55 or more −50, the leftmost life fades, Popota flies to the top
		phone.run("wait 1.5");
		final int first = hitBird();
		assertTrue(game.wasPopotaHit());
		assertEquals(first - 50, points());
		phone.run("wait 0.6");
		assertTrue(overlay.getChildByIndex(2).getAlpha() < 0.1f);
		assertEquals(1f, overlay.getChildByIndex(1).getAlpha(), 0.001f);
		phone.run("wait 0.8");
		assertEquals(600, popota.getY(), 5);
		// after a 1 s stop at the top, tilting steers the new body
		phone.run("wait 1");
		assertFalse(game.wasPopotaHit());
		final float x = popota.getX();
		for (int i = 0; i < 15; i++) {
			phone.run("tilt -10 -6 0");
		}
		assertTrue(popota.getX() < x - 50);

		// second bird after the 2 s cooldown: less than 50 left, so 0
		phone.run("wait 2");
		assertTrue(hitBird() < 50);
		assertEquals(0, points());
		phone.run("wait 1.4");
		assertFalse(game.wasPopotaHit());

		catchCandy(7, 40);
		catchCandy(7, 40);
		phone.run("wait 2");
		final int before = hitBird();
		assertTrue(descida.getChildScene() instanceof PopoDescidaEndGameScene);
		final PopoDescidaEndGameScene end = (PopoDescidaEndGameScene) descida.getChildScene();
		// labels first, then candies, birds, score
		assertEquals(String.format("%03d", candySounds()), Descida.text(end, 3).getText().toString());
		assertEquals("003", Descida.text(end, 4).getText().toString());
		assertEquals(String.format("%04d", before - 50), Descida.text(end, 5).getText().toString());
	}

	/** Puts a flying candy of the given tile on Popota. */
	private void catchCandy(final int tile, final int points) {
		final Sprite candy = Descida.flying(game, 3);
		assertNotNull(candy);
		((TiledSprite) candy).setCurrentTileIndex(tile);
		clearSkyBut(candy);
		// the score text is written at the start of a frame: one frame shows any earlier catch
		phone.run("wait 0.02");
		final int before = points();
		final int sounds = ResourceManager.getSoundManager().getSound(CANDY_SOUNDS[tile]).getPlayCount();
		candy.setPosition(game.getPopotaSprite());
		phone.run("wait 0.04");
		assertEquals(before + points, points());
		assertFalse(candy.isVisible());
		assertEquals(sounds + 1, ResourceManager.getSoundManager().getSound(CANDY_SOUNDS[tile]).getPlayCount());
		// the floating label shows the candy's points
		boolean label = false;
		for (int i = 0; i < game.getGameLayer().getChildCount(); i++) {
			final Sprite s = (Sprite) game.getGameLayer().getChildByIndex(i);
			label |= s.getTag() == 4 && s.isVisible() && s.getEntityModifierCount() > 0 && ((TiledSprite) s).getCurrentTileIndex() == tile;
		}
		assertTrue(label);
	}

	/** Puts a flying bird on Popota; returns the points before the hit. */
	private int hitBird() {
		final Sprite bird = Descida.flying(game, 1);
		assertNotNull(bird);
		clearSkyBut(bird);
		// the score text is written at the start of a frame: one frame shows any earlier catch
		phone.run("wait 0.02");
		final int before = points();
		final int sounds = ResourceManager.getSoundManager().getSound(R.string.popodescida_sound_bird_hit).getPlayCount();
		bird.setPosition(game.getPopotaSprite());
		phone.run("wait 0.04");
		assertEquals(sounds + 1, ResourceManager.getSoundManager().getSound(R.string.popodescida_sound_bird_hit).getPlayCount());
		return before;
	}

	/** Moves every other bird and candy near Popota far away, so no stray one changes the score meanwhile. */
	private void clearSkyBut(final Sprite kept) {
		final Sprite popota = game.getPopotaSprite();
		for (int i = 0; i < game.getGameLayer().getChildCount(); i++) {
			final Sprite s = (Sprite) game.getGameLayer().getChildByIndex(i);
			if (s != kept && (s.getTag() == 1 || s.getTag() == 3)
					&& Math.abs(s.getX() - popota.getX()) < 200 && Math.abs(s.getY() - popota.getY()) < 200) {
				s.clearEntityModifiers();
				s.setPosition(-1000, -1000);
			}
		}
	}

	private int points() {
		return Integer.parseInt(score.getText().toString());
	}

	private int candySounds() {
		int n = 0;
		for (final int sound : CANDY_SOUNDS) {
			n += ResourceManager.getSoundManager().getSound(sound).getPlayCount();
		}
		return n;
	}
}
