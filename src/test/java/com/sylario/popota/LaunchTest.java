/*
 * Launches the app on a simulated phone and checks the start sequence: the splash scene shows as
 * the child of the engine's root MainScene, then, once the packs have loaded, the main menu
 * appears with its portrait HUD. The SceneManager singleton holds the state the test reads: the
 * current scene type, whether loading has finished, and the splash reference it clears once the
 * menu is up.
 */
package com.sylario.popota;

import static com.sylario.popota.SceneProbe.engine;
import static com.sylario.popota.SceneProbe.hud;
import static com.sylario.popota.SceneProbe.shown;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.MainScene;
import com.sylario.popota.scenes.SplashScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.menus.MenuPortraitHUD;
import com.sylario.popota.scenes.menus.MenuScene;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashThenMainMenuWithPortraitHud() {
		final Phone phone = new Phone();
		final SceneManager scenes = SceneManager.getInstance();

		// waitFor polls in 0.1 s steps, so 2 s allows up to 20 steps for the splash to become the
		// shown child scene.
		assertTrue(waitFor(phone, 2, () -> shown(phone) instanceof SplashScene));
		// The engine's root scene stays MainScene; shown() reads that root's child scene, which is
		// where SplashScene sits.
		assertTrue(engine(phone).getScene() instanceof MainScene);
		assertEquals(SceneType.SPLASH, scenes.getCurrentSceneType());
		assertFalse(scenes.isLoaded());

		// the splash stays 3 s, then the packs load and the menu replaces it
		assertTrue(waitFor(phone, 8, scenes::isLoaded));
		assertTrue(shown(phone) instanceof MenuScene);
		assertEquals(SceneType.MAIN_MENU, scenes.getCurrentSceneType());
		assertTrue(hud(phone) instanceof MenuPortraitHUD);
		// The splash handed over for MainActivity's onCreateScene is dropped once the menu
		// replaces it.
		assertNull(scenes.getSplashSceneForMainActivityOnCreateScene());
		// The console's screen output lists the drawn texture names and doubles as the failure
		// message, so a miss shows what was on screen.
		final String screen = phone.run("screen");
		assertTrue(screen, screen.contains("main_background.png") && screen.contains("play_button.png") && screen.contains("navigation_selected.png"));
	}
}
