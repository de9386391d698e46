package com.sylario.popota.popoparazzi;

import static com.sylario.popota.SceneProbe.FRAME;
import static com.sylario.popota.SceneProbe.engine;
import static com.sylario.popota.SceneProbe.find;
import static com.sylario.popota.SceneProbe.tapLast;
import static com.sylario.popota.SceneProbe.waitToShow;
import static com.sylario.popota.SceneProbe.waitUntil;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.robolectric.RuntimeEnvironment;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziGameScene;

/** PopoParazzi's game as the tests reach it: the game child scene, Popota's animation, the life tile. */
final class Scenes {
	private Scenes() {
	}

	/** Main menu → PopoParazzi → Play → the level button → Start: the game scene at the start of its intro. */
	static PopoParazziGameScene startGame(final Phone phone, final String levelButton) {
		waitToShow(phone, "play_button", 12);
		tapLast(phone, "play_button");
		waitToShow(phone, "splash_btn_play", 8);
		tapLast(phone, "splash_btn_play");
		waitToShow(phone, levelButton, 3);
		tapLast(phone, levelButton);
		waitToShow(phone, "start_btn_start", 2);
		tapLast(phone, "start_btn_start");
		waitUntil(phone, 2, FRAME, () -> game(phone) != null);
		return game(phone);
	}

	/** The life tile: photos taken so far. */
	static int lives(final Phone phone) {
		return find(phone, TiledSprite.class, "lives").get(0).getCurrentTileIndex();
	}

	/** The running game child scene, or null. */
	static PopoParazziGameScene game(final Phone phone) {
		Scene scene = engine(phone).getScene();
		while (scene != null && !(scene instanceof PopoParazziGameScene)) {
			scene = scene.getChildScene();
		}
		return (PopoParazziGameScene) scene;
	}

	/** The resource name of Popota's visible animation (steady, lookback, running, jump, slide, bangtowall...). */
	static String popota(final PopoParazziGameScene game) {
		final int[] ids = { R.string.popoparazzi_animation_steady, R.string.popoparazzi_animation_lookback, R.string.popoparazzi_animation_running,
				R.string.popoparazzi_animation_jump, R.string.popoparazzi_animation_slide, R.string.popoparazzi_animation_falltofloor,
				R.string.popoparazzi_animation_bangtowall };
		for (int i = 0; i < game.getPopotaEntity().getChildCount(); i++) {
			final IEntity child = game.getPopotaEntity().getChildByIndex(i);
			if (child instanceof AnimatedSprite && child.isVisible()) {
				for (final int id : ids) {
					if (ResourceManager.getInstance().getTextureRegion(id) == ((AnimatedSprite) child).getTiledTextureRegion()) {
						return RuntimeEnvironment.getApplication().getString(id).replace("popoparazzi_animation_", "");
					}
				}
			}
		}
		return "none";
	}
}
