package com.sylario.popota.popoparazzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.menus.MenuLandscapeHUD;

/**
 * The game's own menus: the landscape HUD and its Menu button, Back (key or button) from each screen
 * to the one before, and Home to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PopoParazziMenusTest {
	private Phone phone;

	@Test
	public void menusLeadInAndBackOut() {
		phone = new Phone();
		Scenes.waitFor(phone, "play_button", 12);
		Scenes.tap(phone, "play_button");
		Scenes.waitFor(phone, "splash_btn_play", 8);
		assertEquals(SceneType.POPOPARAZZI, SceneManager.getInstance().getCurrentSceneType());

		// Menu: the landscape drop-down opens; the Back key closes it and stays in the game
		final MenuLandscapeHUD hud = (MenuLandscapeHUD) ((BaseGameActivity) phone.getForeground()).getEngine().getCamera().getHUD();
		Scenes.tap(phone, "drop_down_menu_btn_open");
		assertTrue(hud.isOpen());
		phone.run("key back");
		phone.run("wait 0.6");
		assertFalse(hud.isOpen());
		assertEquals(SceneType.POPOPARAZZI, SceneManager.getInstance().getCurrentSceneType());

		// Play → levels → Start screen; the Back key goes back one screen at a time
		Scenes.tap(phone, "splash_btn_play");
		Scenes.waitFor(phone, "level_bt_medium", 2);
		Scenes.tap(phone, "level_bt_medium");
		Scenes.waitFor(phone, "start_btn_start", 1);
		phone.run("key back");
		phone.run("wait 0.1");
		assertTrue(Scenes.find(phone, Sprite.class, "start_").isEmpty());
		assertEquals(1, Scenes.find(phone, Sprite.class, "level_bt_medium").size());
		phone.run("key back");
		phone.run("wait 0.1");
		assertTrue(Scenes.find(phone, Sprite.class, "level_").isEmpty());

		// the same with the screens' Back buttons
		Scenes.tap(phone, "splash_btn_play");
		Scenes.waitFor(phone, "level_bt_hard", 2);
		Scenes.tap(phone, "level_bt_hard");
		Scenes.waitFor(phone, "start_btn_start", 1);
		Scenes.tap(phone, "btn_back");
		Scenes.waitUntil(phone, () -> Scenes.find(phone, Sprite.class, "start_").isEmpty(), 1);
		Scenes.tap(phone, "btn_back");
		Scenes.waitUntil(phone, () -> Scenes.find(phone, Sprite.class, "level_").isEmpty(), 1);

		// Help, and the Back key out of it
		Scenes.tap(phone, "splash_btn_help");
		Scenes.waitFor(phone, "help_title", 2);
		phone.run("key back");
		phone.run("wait 0.1");
		assertTrue(Scenes.find(phone, Sprite.class, "help_").isEmpty());

		// Home: the main menu
		Scenes.tap(phone, "btn_home");
		Scenes.waitUntil(phone, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU, 3);
		Scenes.waitFor(phone, "play_button", 1);
	}
}
