package com.sylario.popota.popoparazzi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.RuntimeEnvironment;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziGameScene;

/** What the phone shows in PopoParazzi: visible entities (backgrounds too) by their region's source name, the game child scene, Popota's animation. */
final class Scenes {
	private Scenes() {
	}

	/** Main menu → PopoParazzi → Play → the level button → Start: the game scene at the start of its intro. */
	static PopoParazziGameScene startGame(final Phone phone, final String levelButton) {
		waitFor(phone, "play_button", 12);
		tap(phone, "play_button");
		waitFor(phone, "splash_btn_play", 8);
		tap(phone, "splash_btn_play");
		waitFor(phone, levelButton, 3);
		tap(phone, levelButton);
		waitFor(phone, "start_btn_start", 2);
		tap(phone, "start_btn_start");
		waitUntil(phone, () -> game(phone) != null, 2);
		return game(phone);
	}

	/** Waits in single frames until the condition holds; fails after the given seconds. */
	static void waitUntil(final Phone phone, final BooleanSupplier condition, final float seconds) {
		for (int frame = 0; !condition.getAsBoolean(); frame++) {
			if (frame > seconds * 60) {
				throw new AssertionError("still waiting after " + seconds + " s:\n" + phone.run("screen"));
			}
			phone.run("wait 0.0167");
		}
	}

	static void waitFor(final Phone phone, final String word, final float seconds) {
		waitUntil(phone, () -> !find(phone, Sprite.class, word).isEmpty(), seconds);
	}

	/** Visible entities of the given class whose texture region name contains the word (any, if null). */
	static <T extends IEntity> List<T> find(final Phone phone, final Class<T> type, final String word) {
		final List<T> found = new ArrayList<T>();
		final BaseGameActivity activity = (BaseGameActivity) phone.getForeground();
		walk(activity.getEngine().getScene(), type, word, found);
		walk(activity.getEngine().getCamera().getHUD(), type, word, found);
		return found;
	}

	/** Taps the centre of the last visible sprite whose region name contains the word. */
	static void tap(final Phone phone, final String word) {
		final List<Sprite> sprites = find(phone, Sprite.class, word);
		if (sprites.isEmpty()) {
			throw new AssertionError("nothing shows " + word + ":\n" + phone.run("screen"));
		}
		final float[] centre = sprites.get(sprites.size() - 1).getSceneCenterCoordinates();
		phone.run("tap " + centre[0] + " " + centre[1]);
	}

	/** The visible texts. */
	static List<String> texts(final Phone phone) {
		final List<String> texts = new ArrayList<String>();
		for (final Text text : find(phone, Text.class, null)) {
			texts.add(text.getText().toString());
		}
		return texts;
	}

	/** The first visible text that contains the part. */
	static Text text(final Phone phone, final String part) {
		for (final Text text : find(phone, Text.class, null)) {
			if (text.getText().toString().contains(part)) {
				return text;
			}
		}
		throw new AssertionError("no text " + part + " in " + texts(phone));
	}

	/** The life tile: photos taken so far. */
	static int lives(final Phone phone) {
		return find(phone, TiledSprite.class, "lives").get(0).getCurrentTileIndex();
	}

	/** The running game child scene, or null. */
	static PopoParazziGameScene game(final Phone phone) {
		Scene scene = ((BaseGameActivity) phone.getForeground()).getEngine().getScene();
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

	private static <T extends IEntity> void walk(final IEntity entity, final Class<T> type, final String word, final List<T> found) {
		if (entity == null || !entity.isVisible()) {
			return;
		}
		if (type.isInstance(entity) && (word == null || name(entity).contains(word))) {
			found.add(type.cast(entity));
		}
		if (entity instanceof Scene && ((Scene) entity).isBackgroundEnabled() && ((Scene) entity).getBackground() instanceof EntityBackground) {
			walk(((EntityBackground) ((Scene) entity).getBackground()).getEntity(), type, word, found);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			walk(entity.getChildByIndex(i), type, word, found);
		}
		if (entity instanceof Scene) {
			walk(((Scene) entity).getChildScene(), type, word, found);
		}
	}

	/** The source name of the region a sprite shows now (its current tile). */
	static String name(final IEntity entity) {
		if (!(entity instanceof Sprite)) {
			return "";
		}
		ITextureRegion region = ((Sprite) entity).getTextureRegion();
		if (entity instanceof TiledSprite) {
			region = ((TiledSprite) entity).getTiledTextureRegion().getTextureRegion(((TiledSprite) entity).getCurrentTileIndex());
		}
		return region instanceof BaseTextureRegion && ((BaseTextureRegion) region).getSourceName() != null
				? ((BaseTextureRegion) region).getSourceName() : "";
	}
}
