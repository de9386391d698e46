/*
 * Opens PopoPuzzle, starts a level and tries three buttons in turn. Menu opens the landscape HUD
 * and BACK closes it. Help opens its own scene and BACK returns to the puzzle. Home switches to
 * the main menu.
 */
package com.sylario.popota.scenes.games.popopuzzle;

import static com.sylario.popota.SceneProbe.hud;
import static com.sylario.popota.SceneProbe.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.menus.MenuLandscapeHUD;

/** During a level: Menu opens the landscape menu, the small Help button opens help, Home leaves for the main menu. */
@RunWith(RobolectricTestRunner.class)
public class PopoPuzzleMenusTest {
	@Test
	public void menuHelpAndHomeWorkDuringALevel() {
		final Phone phone = new Phone();
		PuzzlePhone.open(phone);
		PuzzlePhone.play(phone);

		// The one-second waits let the menu finish opening or closing.
		tap(phone, "drop_down_menu_btn_open");
		phone.run("wait 1");
		final MenuLandscapeHUD hud = (MenuLandscapeHUD) hud(phone);
		assertTrue(hud.isOpen());
		phone.run("key back");
		phone.run("wait 1");
		assertFalse(hud.isOpen());

		tap(phone, "btn_help");
		phone.run("wait 1.2");
		assertEquals(SceneType.POPOPUZZLE_HELP, SceneManager.getInstance().getCurrentSceneType());
		// The three-second wait covers leaving help before the scene type is checked.
		phone.run("key back");
		phone.run("wait 3");
		assertEquals(SceneType.POPOPUZZLE, SceneManager.getInstance().getCurrentSceneType());

		// Home is tapped last, since it leaves the game.
		tap(phone, "popopuzzle_home");
		phone.run("wait 1.2");
		assertEquals(SceneType.MAIN_MENU, SceneManager.getInstance().getCurrentSceneType());
	}
}
