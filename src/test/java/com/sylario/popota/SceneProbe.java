package com.sylario.popota;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

import com.sylario.popota.phone.Phone;

/** Finds what the game view shows (scene tree with child scenes, then the HUD) and waits on the app's timers. */
public final class SceneProbe {
	private SceneProbe() {
	}

	public static Engine engine(final Phone phone) {
		return ((BaseGameActivity) phone.getForeground()).getEngine();
	}

	/** The scene the app's SceneManager shows: MainScene's child scene. */
	public static Scene shown(final Phone phone) {
		final Scene root = engine(phone).getScene();
		return root == null ? null : root.getChildScene();
	}

	/** Visible sprites whose region source name (a button's normal tile) contains the word, in drawing order. */
	public static List<Sprite> sprites(final Phone phone, final String word) {
		final List<Sprite> found = new ArrayList<Sprite>();
		collect(engine(phone).getScene(), word, found);
		collect(engine(phone).getCamera().getHUD(), word, found);
		return found;
	}

	public static Sprite sprite(final Phone phone, final String word) {
		final List<Sprite> found = sprites(phone, word);
		if (found.isEmpty()) {
			throw new AssertionError("no sprite " + word + " on screen:\n" + phone.run("screen"));
		}
		return found.get(0);
	}

	/** Taps the entity's centre. */
	public static void tap(final Phone phone, final IEntity entity) {
		final float[] centre = entity.getSceneCenterCoordinates();
		phone.run("tap " + centre[0] + " " + centre[1]);
	}

	/** Lets the app run until the condition holds or the time is up; answers the condition. */
	public static boolean waitFor(final Phone phone, final float seconds, final BooleanSupplier condition) {
		for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
			phone.run("wait 0.1");
		}
		return condition.getAsBoolean();
	}

	private static void collect(final IEntity entity, final String word, final List<Sprite> found) {
		if (entity == null || !entity.isVisible()) {
			return;
		}
		if (entity instanceof Sprite) {
			final ITextureRegion region = entity instanceof TiledSprite ? ((TiledSprite) entity).getTiledTextureRegion().getTextureRegion(0)
					: ((Sprite) entity).getTextureRegion();
			if (region instanceof BaseTextureRegion && String.valueOf(((BaseTextureRegion) region).getSourceName()).contains(word)) {
				found.add((Sprite) entity);
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), word, found);
		}
		if (entity instanceof Scene) {
			collect(((Scene) entity).getChildScene(), word, found);
		}
	}
}
