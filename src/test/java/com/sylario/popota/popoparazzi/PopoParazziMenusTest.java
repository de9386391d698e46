package com.sylario.popota.popoparazzi;

import static com.sylario.popota.SceneProbe.FRAME;
import static com.sylario.popota.SceneProbe.find;
import static com.sylario.popota.SceneProbe.hud;
import static com.sylario.popota.SceneProbe.tapLast;
import static com.sylario.popota.SceneProbe.waitToShow;
import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sylario.popota.R;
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
		waitToShow(phone, "play_button", 12);
		tapLast(phone, "play_button");
		waitToShow(phone, "splash_btn_play", 8);
		assertEquals(SceneType.POPOPARAZZI, SceneManager.getInstance().getCurrentSceneType());

		// Menu: the landscape drop-down opens; the Back key closes it and stays in the game
		final MenuLandscapeHUD hud = (MenuLandscapeHUD) hud(phone);
		tapLast(phone, "drop_down_menu_btn_open");
		assertTrue(hud.isOpen());

		// Share from the menu: the post names PopoParazzi, with its link and picture
		tapLast(phone, "drop_down_menu_btn_share");
		final Context app = RuntimeEnvironment.getApplication();
		final String post = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
		assertTrue(post, post.startsWith(app.getString(R.string.facebook_share_popoparazzi_inicio_name) + "\n"));
		assertTrue(post, post.endsWith(app.getString(R.string.facebook_share_popoparazzi_image)));
		phone.run("dialog cancel");
		phone.run("key back");
		phone.run("wait 0.6");
		assertFalse(hud.isOpen());
		assertEquals(SceneType.POPOPARAZZI, SceneManager.getInstance().getCurrentSceneType());

		// Play → levels → Start screen; the Back key goes back one screen at a time
		tapLast(phone, "splash_btn_play");
		waitToShow(phone, "level_bt_medium", 2);
		tapLast(phone, "level_bt_medium");
		waitToShow(phone, "start_btn_start", 1);
		phone.run("key back");
		phone.run("wait 0.1");
		assertTrue(find(phone, Sprite.class, "start_").isEmpty());
		assertEquals(1, find(phone, Sprite.class, "level_bt_medium").size());
		phone.run("key back");
		phone.run("wait 0.1");
		assertTrue(find(phone, Sprite.class, "level_").isEmpty());

		// the same with the screens' Back buttons
		tapLast(phone, "splash_btn_play");
		waitToShow(phone, "level_bt_hard", 2);
		tapLast(phone, "level_bt_hard");
		waitToShow(phone, "start_btn_start", 1);
		tapLast(phone, "btn_back");
		waitUntil(phone, 1, FRAME, () -> find(phone, Sprite.class, "start_").isEmpty());
		tapLast(phone, "btn_back");
		waitUntil(phone, 1, FRAME, () -> find(phone, Sprite.class, "level_").isEmpty());

		// Help, and the Back key out of it
		tapLast(phone, "splash_btn_help");
		waitToShow(phone, "help_title", 2);
		phone.run("key back");
		phone.run("wait 0.1");
		assertTrue(find(phone, Sprite.class, "help_").isEmpty());

		// Home: the main menu
		tapLast(phone, "btn_home");
		waitUntil(phone, 3, FRAME, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU);
		waitToShow(phone, "play_button", 1);
	}
}
