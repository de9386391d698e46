package com.sylario.popota.scenes.games.popodescida;

import static com.sylario.popota.SceneProbe.openGame;
import static com.sylario.popota.SceneProbe.tap;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;
import com.sylario.popota.scenes.games.popodescida.entities.PopoDescidaOverlay;

/** Gets the phone into PopoDescida the way a player does, and reads what it shows. */
final class Descida {
	private Descida() {
	}

	/** Splash, main menu, drop-down menu, PopoDescida; its intro Play, then Phone on the pick screen: the match runs. */
	static PopoDescidaGameScene play(final Phone phone) {
		final PopoDescidaScene descida = (PopoDescidaScene) openGame(phone, "popodescida", SceneType.POPODESCIDA);
		tap(phone, "btn_start");
		phone.run("wait 0.1");
		tap(phone, "gametype_phone");
		return (PopoDescidaGameScene) descida.getChildScene();
	}

	/** The Texts of an entity in attach order (the overlay: score then time). */
	static Text text(final IEntity entity, final int index) {
		int n = 0;
		for (int i = 0; i < entity.getChildCount(); i++) {
			if (entity.getChildByIndex(i) instanceof Text && n++ == index) {
				return (Text) entity.getChildByIndex(i);
			}
		}
		throw new AssertionError("no Text " + index);
	}

	static PopoDescidaOverlay overlay(final PopoDescidaGameScene game) {
		for (int i = 0; i < game.getChildCount(); i++) {
			if (game.getChildByIndex(i) instanceof PopoDescidaOverlay) {
				return (PopoDescidaOverlay) game.getChildByIndex(i);
			}
		}
		throw new AssertionError("no overlay");
	}

	/** A flying object of the game layer: tag 1 bird, 2 cloud, 3 candy, 4 score label. */
	static Sprite flying(final PopoDescidaGameScene game, final int tag) {
		for (int i = 0; i < game.getGameLayer().getChildCount(); i++) {
			final Sprite s = (Sprite) game.getGameLayer().getChildByIndex(i);
			if (s.getTag() == tag && s.isVisible() && s.getEntityModifierCount() > 0) {
				return s;
			}
		}
		return null;
	}

	static int count(final PopoDescidaGameScene game, final int tag) {
		int n = 0;
		for (int i = 0; i < game.getGameLayer().getChildCount(); i++) {
			final Sprite s = (Sprite) game.getGameLayer().getChildByIndex(i);
			if (s.getTag() == tag && s.isVisible() && s.getEntityModifierCount() > 0) {
				n++;
			}
		}
		return n;
	}
}
