package com.sylario.popota.scenes.games;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

import com.sylario.popota.phone.Phone;

/** Finds what the phone shows (scene tree, child scenes, HUD) by the art's source name, to tap it. */
public final class Shown {
	private Shown() {
	}

	/** Visible sprites whose shown region's source name contains src. */
	public static List<Sprite> sprites(final Phone phone, final String src) {
		final BaseGameActivity activity = (BaseGameActivity) phone.getForeground();
		final List<Sprite> found = new ArrayList<Sprite>();
		collect(activity.getEngine().getScene(), src, found);
		collect(activity.getEngine().getCamera().getHUD(), src, found);
		return found;
	}

	public static Sprite sprite(final Phone phone, final String src) {
		final List<Sprite> found = sprites(phone, src);
		if (found.isEmpty()) {
			throw new AssertionError("nothing shown from " + src + ":\n" + phone.run("screen"));
		}
		return found.get(0);
	}

	/** Taps the centre of the first visible sprite drawn from src. */
	public static String tap(final Phone phone, final String src) {
		return tap(phone, sprite(phone, src));
	}

	public static String tap(final Phone phone, final IEntity entity) {
		final float[] c = entity.getSceneCenterCoordinates();
		return phone.run("tap " + c[0] + " " + c[1]);
	}

	private static void collect(final IEntity entity, final String src, final List<Sprite> found) {
		if (entity == null || !entity.isVisible()) {
			return;
		}
		if (entity instanceof Sprite) {
			ITextureRegion region = ((Sprite) entity).getTextureRegion();
			if (entity instanceof TiledSprite) {
				region = ((TiledSprite) entity).getTiledTextureRegion().getTextureRegion(((TiledSprite) entity).getCurrentTileIndex());
			}
			if (region instanceof BaseTextureRegion && String.valueOf(((BaseTextureRegion) region).getSourceName()).contains(src)) {
				found.add((Sprite) entity);
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), src, found);
		}
		if (entity instanceof Scene) {
			collect(((Scene) entity).getChildScene(), src, found);
		}
	}
}
