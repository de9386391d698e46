/*
 * Plays PopoPuzzle to its end: two pieces for level 1, a wait for the level change, and one piece
 * for level 2. Then it checks the final screen. Share must open a share screen, and Restart must
 * reload level 1, where solving adds one finished picture.
 */
package com.sylario.popota.scenes.games.popopuzzle;

import static com.sylario.popota.SceneProbe.sprites;
import static com.sylario.popota.SceneProbe.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.phone.Phone;

/** After the last level: Share posts the puzzle, Restart builds the levels again from level 1. */
@RunWith(RobolectricTestRunner.class)
public class PopoPuzzleFinalTest {
	@Test
	public void finalScreenSharesAndRestarts() {
		final Phone phone = new Phone();
		final PopoPuzzleScene puzzle = PuzzlePhone.open(phone);
		PuzzlePhone.play(phone);
		PuzzlePhone.solve(phone, puzzle, "level1", 2);
		// Covers level 1's end and level 2's arrival.
		phone.run("wait 6.5");
		PuzzlePhone.solve(phone, puzzle, "level2", 1);
		phone.run("wait 4.6");
		// the final picture, Restart and Share in the places of Play and Help
		assertTrue(sprites(phone, "popopuzzle_start").isEmpty());
		assertTrue(sprites(phone, "popopuzzle_help").isEmpty());
		// The scene background now comes from final_bg.png.
		final BaseTextureRegion background = (BaseTextureRegion) ((SpriteBackground) puzzle.getBackground()).getSprite().getTextureRegion();
		assertEquals("final_bg.png", background.getSourceName());

		tap(phone, "popopuzzle_share");
		phone.run("wait 1.2");
		// The share screen's text must include the puzzle's message, and cancel closes it.
		assertTrue(phone.run("screen").contains("Faz puzzles com a Popota!"));
		phone.run("dialog cancel");

		tap(phone, "popopuzzle_restart");
		assertTrue(sprites(phone, "popopuzzle_restart").isEmpty());
		// Restart loads level 1's texture right away.
		assertTrue(ResourceManager.getInstance().getTextureRegionForPuzzle("level1_p1.png").getTexture().isLoadedToHardware());
		phone.run("wait 2.2");
		// Finished pictures are counted first, so any left from before don't break the +1 check.
		final int pictures = sprites(phone, "level1_done").size();
		PuzzlePhone.solve(phone, puzzle, "level1", 2);
		assertEquals(pictures + 1, sprites(phone, "level1_done").size());
	}
}
