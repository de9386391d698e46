// Test helper: finds what the game view shows by its texture region's source name, so tests tap the app's own buttons.
package com.sylario.popota.popotalk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

public final class OnScreen {
	private OnScreen() {
	}

	/** From the launch: waits for the main menu, opens the drop-down menu and picks the game whose button shows game. */
	public static void startGame(final Phone phone, final String game, final SceneType type) {
		assertTrue("no main menu", until(phone, 10, () -> SceneManager.getInstance().isLoaded()
				&& SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU));
		run(phone, "key menu");
		// the drop-down slides in for 1 s
		run(phone, "wait 1.1");
		tap(phone, "drop_down_menu_" + game);
		assertTrue("the game did not open", until(phone, 8, () -> SceneManager.getInstance().getCurrentSceneType() == type));
	}

	/** Lets the phone run until done holds, at most seconds; returns whether it holds. */
	public static boolean until(final Phone phone, final double seconds, final BooleanSupplier done) {
		for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
			run(phone, "wait 0.05");
		}
		return done.getAsBoolean();
	}

	/** The first visible sprite of the scene, its child scenes or the HUD whose region's source name contains part. */
	public static IEntity find(final Phone phone, final String part) {
		final Engine engine = ((BaseGameActivity) phone.getForeground()).getEngine();
		final IEntity found = find(engine.getScene(), part);
		return found != null || engine.getCamera().getHUD() == null ? found : find(engine.getCamera().getHUD(), part);
	}

	/** Taps the scene centre of that sprite. */
	public static void tap(final Phone phone, final String part) {
		final IEntity entity = find(phone, part);
		assertNotNull("nothing on screen shows " + part, entity);
		final float[] centre = entity.getSceneCenterCoordinates();
		run(phone, "tap " + centre[0] + " " + centre[1]);
	}

	/** Runs a console command; the app must not crash on it. */
	public static String run(final Phone phone, final String line) {
		final String out = phone.run(line);
		assertFalse(out, out.startsWith("crash"));
		return out;
	}

	private static IEntity find(final IEntity entity, final String part) {
		if (entity == null || !entity.isVisible()) {
			return null;
		}
		if (entity instanceof Sprite) {
			ITextureRegion region = ((Sprite) entity).getTextureRegion();
			if (entity instanceof TiledSprite) {
				region = ((TiledSprite) entity).getTiledTextureRegion().getTextureRegion(((TiledSprite) entity).getCurrentTileIndex());
			}
			if (region instanceof BaseTextureRegion && ((BaseTextureRegion) region).getSourceName() != null
					&& ((BaseTextureRegion) region).getSourceName().contains(part)) {
				return entity;
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			final IEntity found = find(entity.getChildByIndex(i), part);
			if (found != null) {
				return found;
			}
		}
		return entity instanceof Scene ? find(((Scene) entity).getChildScene(), part) : null;
	}
}
