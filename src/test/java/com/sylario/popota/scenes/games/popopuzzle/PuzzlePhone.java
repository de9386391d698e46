package com.sylario.popota.scenes.games.popopuzzle;

import static com.sylario.popota.SceneProbe.openGame;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.tap;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;

import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

/** Gets the phone into PopoPuzzle the way a player does, and drags its pieces. */
final class PuzzlePhone {
	private PuzzlePhone() {
	}

	/** Splash, main menu, drop-down menu, PopoPuzzle's start screen. */
	static PopoPuzzleScene open(final Phone phone) {
		return (PopoPuzzleScene) openGame(phone, "popopuzzle", SceneType.POPOPUZZLE);
	}

	/** Start screen Play, then the pieces' 2 s fall. */
	static void play(final Phone phone) {
		tap(phone, "popopuzzle_start");
		phone.run("wait 2.2");
	}

	/** Drags every piece of the level onto its own outline (pieces and outlines are named alike). */
	static void solve(final Phone phone, final PopoPuzzleScene puzzle, final String level, final int pieces) {
		for (int i = 1; i <= pieces; i++) {
			final Sprite outline = sprite(phone, level + "_p" + i + "_white");
			drag(phone, puzzle, sprite(phone, level + "_p" + i + ".png"), outline.getX(), outline.getY());
		}
	}

	static boolean touchable(final PopoPuzzleScene puzzle, final Sprite piece) {
		return puzzle.getTouchAreas().contains(piece);
	}

	/** Drags a piece by its point nearest the centre that no other touch area covers, and lets go at (x, y). */
	static void drag(final Phone phone, final PopoPuzzleScene puzzle, final Sprite piece, final float x, final float y) {
		final float[] c = piece.getSceneCenterCoordinates();
		final float reach = Math.max(piece.getWidth(), piece.getHeight()) / 2;
		float[] grab = null;
		for (float gx = c[0] - reach; gx <= c[0] + reach; gx += 5) {
			for (float gy = c[1] - reach; gy <= c[1] + reach; gy += 5) {
				if (piece.contains(gx, gy) && alone(puzzle, piece, gx, gy)
						&& (grab == null || Math.hypot(gx - c[0], gy - c[1]) < Math.hypot(grab[0] - c[0], grab[1] - c[1]))) {
					grab = new float[] { gx, gy };
				}
			}
		}
		if (grab == null) {
			throw new AssertionError("no free point on " + piece);
		}
		phone.run("drag " + grab[0] + " " + grab[1] + " " + x + " " + y);
	}

	private static boolean alone(final PopoPuzzleScene puzzle, final Sprite piece, final float x, final float y) {
		for (final ITouchArea area : puzzle.getTouchAreas()) {
			if (area != piece && (!(area instanceof IEntity) || ((IEntity) area).isVisible()) && area.contains(x, y)) {
				return false;
			}
		}
		return true;
	}
}
