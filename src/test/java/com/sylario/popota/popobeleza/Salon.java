package com.sylario.popota.popobeleza;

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

/** Finds what the phone shows (visible entities of the scene tree by class and region source name) and waits for the app. */
final class Salon {
	private Salon() {
	}

	static Engine engine(final Phone phone) {
		return ((BaseGameActivity) phone.getForeground()).getEngine();
	}

	/** Visible entities of the given class whose region name contains the word (any name when the word is null). */
	static <T extends IEntity> List<T> find(final Phone phone, final Class<T> type, final String word) {
		final List<T> found = new ArrayList<T>();
		walk(engine(phone).getScene(), type, word, found);
		return found;
	}

	static <T extends IEntity> T one(final Phone phone, final Class<T> type, final String word) {
		final List<T> found = find(phone, type, word);
		if (found.isEmpty()) {
			throw new AssertionError("nothing shows " + type.getSimpleName() + " " + word + ":\n" + phone.run("screen"));
		}
		return found.get(found.size() - 1);
	}

	/** Taps the centre of the visible sprite whose region name contains the word. */
	static void tap(final Phone phone, final String word) {
		final float[] centre = one(phone, Sprite.class, word).getSceneCenterCoordinates();
		phone.run("tap " + centre[0] + " " + centre[1]);
	}

	/** Lets the app run in 0.1 s steps until the condition holds; fails after the given seconds. */
	static void waitUntil(final Phone phone, final float seconds, final BooleanSupplier condition) {
		for (float waited = 0; !condition.getAsBoolean(); waited += 0.1f) {
			if (waited > seconds) {
				throw new AssertionError("still waiting after " + seconds + " s:\n" + phone.run("screen"));
			}
			phone.run("wait 0.1");
		}
	}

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

	private static <T extends IEntity> void walk(final IEntity entity, final Class<T> type, final String word, final List<T> found) {
		if (entity == null || !entity.isVisible()) {
			return;
		}
		if (type.isInstance(entity) && (word == null || name(entity).contains(word))) {
			found.add(type.cast(entity));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			walk(entity.getChildByIndex(i), type, word, found);
		}
		if (entity instanceof Scene) {
			walk(((Scene) entity).getChildScene(), type, word, found);
		}
	}
}
