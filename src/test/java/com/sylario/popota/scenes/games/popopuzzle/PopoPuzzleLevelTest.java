package com.sylario.popota.scenes.games.popopuzzle;

import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.sprites;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

/**
 * Level complete: the finished picture and label show, BACK waits, then the next level comes and the last one's
 * atlas goes. In that level, a piece let go below the outline row stays there as its new home, and one let go on
 * the Home button goes back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PopoPuzzleLevelTest {
	@Test
	public void completedLevelGivesWayToTheNext() {
		final Phone phone = new Phone();
		final PopoPuzzleScene puzzle = PuzzlePhone.open(phone);
		PuzzlePhone.play(phone);
		PuzzlePhone.solve(phone, puzzle, "level1", 2);

		// the pieces make way for the picture, fading in, and the level's label
		assertTrue(sprites(phone, "level1_p").isEmpty());
		final Sprite done = sprite(phone, "level1_done");
		assertTrue(done.getAlpha() < 0.1f);
		assertTrue(shows(puzzle, "Muito bem!"));
		phone.run("wait 1.1");
		assertEquals(1f, done.getAlpha(), 0.01f);

		// BACK is swallowed while the level changes
		phone.run("key back");
		assertEquals(SceneType.POPOPUZZLE, SceneManager.getInstance().getCurrentSceneType());

		phone.run("wait 3.5");
		assertFalse(sprites(phone, "level2_p1.png").isEmpty());
		assertFalse(ResourceManager.getInstance().getTextureRegionForPuzzle("level1_p1.png").getTexture().isLoadedToHardware());
		assertTrue(ResourceManager.getInstance().getTextureRegionForPuzzle("level2_p1.png").getTexture().isLoadedToHardware());

		// level 2's outline row ends at y 480: let go at y 600 (its lower edge 490), the piece stays
		phone.run("wait 2");
		final Sprite piece = sprite(phone, "level2_p1.png");
		PuzzlePhone.drag(phone, puzzle, piece, 250, 600);
		phone.run("wait 0.2");
		assertEquals(250, piece.getX(), 0.01f);
		assertEquals(600, piece.getY(), 0.01f);
		// let go on the Home button: back to that new home
		PuzzlePhone.drag(phone, puzzle, piece, 44, 595);
		phone.run("wait 0.2");
		assertEquals(250, piece.getX(), 0.01f);
		assertEquals(600, piece.getY(), 0.01f);
		assertEquals(SceneType.POPOPUZZLE, SceneManager.getInstance().getCurrentSceneType());
	}

	private static boolean shows(final IEntity entity, final String text) {
		if (entity instanceof Text && entity.isVisible() && ((Text) entity).getText().toString().equals(text)) {
			return true;
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			if (shows(entity.getChildByIndex(i), text)) {
				return true;
			}
		}
		return false;
	}
}
