// Test helper shared by the tests that drive the app through the Phone: finds what the game view shows by its
// texture region's source name, taps it, and lets the phone run until a condition holds.
package com.sylario.popota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

public final class SceneProbe {
	/** One engine frame, for waits that must see every frame. */
	public static final double FRAME = 1 / 60.0;

	private SceneProbe() {
	}

	public static Engine engine(final Phone phone) {
		return ((BaseGameActivity) phone.getForeground()).getEngine();
	}

	public static HUD hud(final Phone phone) {
		return engine(phone).getCamera().getHUD();
	}

	/** The scene the app's SceneManager shows: MainScene's child scene. */
	public static Scene shown(final Phone phone) {
		final Scene root = engine(phone).getScene();
		return root == null ? null : root.getChildScene();
	}

	// ===== finding

	/** The source name of the region a sprite shows now (its current tile); "" for anything else. */
	public static String name(final IEntity entity) {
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

	/**
	 * Visible entities of the type whose name contains the word (any name when null), in drawing order: the scene
	 * tree with scene backgrounds and child scenes, then the HUD. Invisible subtrees are skipped.
	 */
	public static <T extends IEntity> List<T> find(final Phone phone, final Class<T> type, final String word) {
		final List<T> found = new ArrayList<T>();
		walk(engine(phone).getScene(), type, word, found);
		walk(hud(phone), type, word, found);
		return found;
	}

	public static List<Sprite> sprites(final Phone phone, final String word) {
		return find(phone, Sprite.class, word);
	}

	public static boolean shows(final Phone phone, final String word) {
		return !sprites(phone, word).isEmpty();
	}

	/** The first visible sprite whose name contains the word. */
	public static Sprite sprite(final Phone phone, final String word) {
		final List<Sprite> found = sprites(phone, word);
		if (found.isEmpty()) {
			throw new AssertionError("no sprite " + word + " on screen:\n" + phone.run("screen"));
		}
		return found.get(0);
	}

	/** The visible entity of the type drawn last (on top) whose name contains the word (any when null). */
	public static <T extends IEntity> T last(final Phone phone, final Class<T> type, final String word) {
		final List<T> found = find(phone, type, word);
		if (found.isEmpty()) {
			throw new AssertionError("nothing shows " + type.getSimpleName() + " " + word + ":\n" + phone.run("screen"));
		}
		return found.get(found.size() - 1);
	}

	/** The visible texts. */
	public static List<String> texts(final Phone phone) {
		final List<String> texts = new ArrayList<String>();
		for (final Text text : find(phone, Text.class, null)) {
			texts.add(text.getText().toString());
		}
		return texts;
	}

	/** The first visible text that contains the part. */
	public static Text text(final Phone phone, final String part) {
		for (final Text text : find(phone, Text.class, null)) {
			if (text.getText().toString().contains(part)) {
				return text;
			}
		}
		throw new AssertionError("no text " + part + " in " + texts(phone));
	}

	/** Index from the left of the lit one of the count navigation bullets (a page carousel's). */
	public static int litBullet(final Phone phone, final int count) {
		final List<Sprite> bullets = sprites(phone, "navigation_");
		assertEquals(count, bullets.size());
		bullets.sort((a, b) -> Float.compare(a.getX(), b.getX()));
		int selected = -1;
		for (int i = 0; i < bullets.size(); i++) {
			if (((ButtonSprite) bullets.get(i)).getCurrentTileIndex() == 1) {
				assertEquals("one bullet lit", -1, selected);
				selected = i;
			}
		}
		return selected;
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

	// ===== acting

	/** Runs a console command; the app must not crash on it. */
	public static String run(final Phone phone, final String line) {
		final String out = phone.run(line);
		assertFalse(out, out.startsWith("crash"));
		return out;
	}

	/** Taps the entity's scene centre; the tap must reach the game view. */
	public static void tap(final Phone phone, final IEntity entity) {
		final float[] centre = entity.getSceneCenterCoordinates();
		final String out = phone.run("tap " + centre[0] + " " + centre[1]);
		assertTrue(out, out.isEmpty());
	}

	/** Taps the first visible sprite whose name contains the word. */
	public static void tap(final Phone phone, final String word) {
		tap(phone, sprite(phone, word));
	}

	/** Taps the visible sprite drawn last (on top) whose name contains the word. */
	public static void tapLast(final Phone phone, final String word) {
		tap(phone, last(phone, Sprite.class, word));
	}

	/** Taps the button showing exactly the named region inside the camera, once it shows and stands still (0.05 s apart). */
	public static void tapWhenStill(final Phone phone, final String name) {
		final float[][] centre = new float[1][];
		waitUntil(phone, "button " + name, 5, 0.05, () -> {
			final float[] before = centre[0];
			final Camera camera = engine(phone).getCamera();
			centre[0] = null;
			// the one drawn last is on top
			for (final ButtonSprite button : find(phone, ButtonSprite.class, name)) {
				final float[] c = button.getSceneCenterCoordinates();
				if (name(button).equals(name) && c[0] > camera.getXMin() && c[0] < camera.getXMin() + camera.getWidth() && c[1] > camera.getYMin()
						&& c[1] < camera.getYMin() + camera.getHeight()) {
					centre[0] = c;
				}
			}
			return centre[0] != null && Arrays.equals(centre[0], before);
		});
		final String out = phone.run("tap " + centre[0][0] + " " + centre[0][1]);
		assertTrue(out, out.isEmpty());
	}

	// ===== waiting

	/** Lets the app run in 0.1 s steps until the condition holds or the time is up; answers the condition. */
	public static boolean waitFor(final Phone phone, final double seconds, final BooleanSupplier condition) {
		return waitFor(phone, seconds, 0.1, condition);
	}

	/** Lets the app run in steps of the given seconds until the condition holds or the time is up; answers the condition. */
	public static boolean waitFor(final Phone phone, final double seconds, final double step, final BooleanSupplier condition) {
		final long steps = Math.round(seconds / step);
		for (long i = 0; i < steps && !condition.getAsBoolean(); i++) {
			phone.wait((float) step);
		}
		return condition.getAsBoolean();
	}

	/** As waitUntil below, in 0.1 s steps. */
	public static void waitUntil(final Phone phone, final double seconds, final BooleanSupplier condition) {
		waitUntil(phone, null, seconds, 0.1, condition);
	}

	public static void waitUntil(final Phone phone, final double seconds, final double step, final BooleanSupplier condition) {
		waitUntil(phone, null, seconds, step, condition);
	}

	/** Lets the app run in steps until the condition holds; fails with what was awaited and the screen once more than the seconds passed. */
	public static void waitUntil(final Phone phone, final String what, final double seconds, final double step, final BooleanSupplier condition) {
		final long steps = Math.round(seconds / step);
		for (long i = 0; !condition.getAsBoolean(); i++) {
			if (i > steps) {
				throw new AssertionError("not within " + seconds + " s" + (what == null ? "" : ": " + what) + "\n" + phone.run("screen"));
			}
			phone.wait((float) step);
		}
	}

	/** Waits in single frames until a visible sprite's name contains the word; fails after the seconds. */
	public static void waitToShow(final Phone phone, final String word, final double seconds) {
		waitUntil(phone, word, seconds, FRAME, () -> shows(phone, word));
	}

	/** Whether a live thread's name contains the part (an IntentService's loop runs on its own thread). */
	public static boolean threadAlive(final String part) {
		for (final Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().contains(part) && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}

	// ===== getting into a game

	/** From the launch: waits for the main menu, opens the drop-down menu with the MENU key and picks the game's button. */
	public static void startGame(final Phone phone, final String game, final SceneType type) {
		assertTrue("no main menu", waitFor(phone, 10, 0.05, () -> SceneManager.getInstance().isLoaded()
				&& SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU));
		run(phone, "key menu");
		// the drop-down slides in for 1 s
		run(phone, "wait 1.1");
		tap(phone, "drop_down_menu_" + game);
		assertTrue("the game did not open", waitFor(phone, 8, 0.05, () -> SceneManager.getInstance().getCurrentSceneType() == type));
	}

	/** Splash, main menu, the menu button, the game's button, each after its timer's fixed wait; answers the game's scene. */
	public static Scene openGame(final Phone phone, final String game, final SceneType type) {
		phone.run("wait 4");
		tap(phone, "drop_down_menu_btn_open");
		phone.run("wait 1.5");
		tap(phone, "drop_down_menu_" + game);
		phone.run("wait 3");
		assertEquals(type, SceneManager.getInstance().getCurrentSceneType());
		return shown(phone);
	}
}
