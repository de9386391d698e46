package com.sylario.popota.scenes.games.popopuzzle;

import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popopuzzle.utils.Puzzle;

/** Play: outlines rise and pieces fall; a dragged piece follows the finger, goes home off its outline, locks on it. */
@RunWith(RobolectricTestRunner.class)
public class PopoPuzzlePlayTest {
	@Test
	public void piecesFallFollowTheFingerAndLockOnTheirOwnOutline() {
		final Phone phone = new Phone();
		final PopoPuzzleScene puzzle = PuzzlePhone.open(phone);
		tap(phone, "popopuzzle_start");
		final Sprite outline1 = sprite(phone, "level1_p1_white");
		final Sprite outline2 = sprite(phone, "level1_p2_white");
		final Sprite piece1 = sprite(phone, "level1_p1.png");
		final Sprite piece2 = sprite(phone, "level1_p2.png");
		final float outlineStart = outline1.getY();
		final float pieceStart = piece1.getY();
		// a falling piece can't be taken yet
		assertFalse(PuzzlePhone.touchable(puzzle, piece1));

		phone.run("wait 2.2");
		// outlines rose from below to the level's places, pieces fell from above into the box
		final Puzzle.Piece p1 = ResourceManager.getInstance().getPopopuzzlePuzzle().getLevels().get(0).getPieces().get(0);
		assertTrue(outlineStart < outline1.getY());
		assertEquals(RC.C(p1.getPosition().y) + outline1.getWidth() / 2, outline1.getY(), 0.5f);
		assertEquals(RC.C(p1.getPosition().x) + outline1.getHeight() / 2, outline1.getX(), 0.5f);
		assertTrue(pieceStart > piece1.getY());
		assertTrue(piece1.getY() > 320 && piece1.getY() < 640);
		assertTrue(PuzzlePhone.touchable(puzzle, piece1) && PuzzlePhone.touchable(puzzle, piece2));

		// dropped on the other piece's outline: it was there, then it goes back home
		final float homeX = piece1.getX();
		final float homeY = piece1.getY();
		PuzzlePhone.drag(phone, puzzle, piece1, outline2.getX(), outline2.getY());
		assertTrue(Math.hypot(piece1.getX() - outline2.getX(), piece1.getY() - outline2.getY()) < Math.hypot(piece1.getX() - homeX, piece1.getY() - homeY));
		phone.run("wait 0.2");
		assertEquals(homeX, piece1.getX(), 0.5f);
		assertEquals(homeY, piece1.getY(), 0.5f);
		assertTrue(outline2.isVisible());

		// let go a little off its own outline: it locks there with the placed sound
		final int placed = ResourceManager.getSoundManager().getSound(R.string.popopuzzle_sound_placed).getPlayCount();
		PuzzlePhone.drag(phone, puzzle, piece1, outline1.getX() + 15, outline1.getY() - 15);
		assertEquals(outline1.getX(), piece1.getX(), 0.01f);
		assertEquals(outline1.getY(), piece1.getY(), 0.01f);
		assertFalse(outline1.isVisible());
		assertFalse(PuzzlePhone.touchable(puzzle, piece1));
		assertEquals(placed + 1, ResourceManager.getSoundManager().getSound(R.string.popopuzzle_sound_placed).getPlayCount());
	}
}
