package com.sylario.popota;

import static com.sylario.popota.SceneProbe.shown;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.SplashScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleScene;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleSplashScene;
import com.sylario.popota.scenes.menus.MenuScene;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

	@Test
	public void backIgnoredWhileLoadingLeavesAGameAndClosesTheAppFromTheMenu() {
		final Phone phone = new Phone();
		final SceneManager scenes = SceneManager.getInstance();

		// the app's own load: BACK on the splash does nothing
		assertTrue(waitFor(phone, 2, () -> shown(phone) instanceof SplashScene));
		phone.run("key back");
		assertTrue(waitFor(phone, 10, scenes::isLoaded));
		assertTrue(shown(phone) instanceof MenuScene);

		// a game's load: BACK on its splash does nothing, the game comes up
		phone.run("drag 300 320 100 320");
		phone.run("wait 0.3");
		tap(phone, "play_button");
		assertTrue(waitFor(phone, 1.5f, () -> shown(phone) instanceof PopoPuzzleSplashScene));
		phone.run("key back");
		assertTrue(waitFor(phone, 3, () -> shown(phone) instanceof PopoPuzzleScene));
		final Scene puzzle = shown(phone);

		// BACK in the game: the main menu, the game disposed
		phone.run("key back");
		assertTrue(shown(phone) instanceof MenuScene);
		assertEquals(SceneType.MAIN_MENU, scenes.getCurrentSceneType());
		phone.run("wait 0.1");
		assertTrue(puzzle.isDisposed());

		// BACK on the main menu: sound, resources and scenes disposed, then the activity finishes
		final Sound press = ResourceManager.getSoundManager().getSound(R.string.menu_sound_press);
		assertFalse(press.isReleased());
		phone.run("key back");
		assertTrue(waitFor(phone, 2, () -> phone.getForeground() == null));
		assertTrue(press.isReleased());
		assertNull(ResourceManager.getSoundManager());
		assertNull(SceneManager.getInstance().engine);
	}
}
