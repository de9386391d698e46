package com.sylario.popota.scenes.menus;

import static com.sylario.popota.SceneProbe.hud;
import static com.sylario.popota.SceneProbe.shown;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popodescida.PopoDescidaScene;
import com.sylario.popota.scenes.games.popoestilista.PopoEstilistaScene;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleScene;

@RunWith(RobolectricTestRunner.class)
public class DropDownMenuTest {

	@Test
	public void menuOpensClosesAndSwitchesGamesInBothHuds() {
		final Phone phone = new Phone();
		final SceneManager scenes = SceneManager.getInstance();
		assertTrue(waitFor(phone, 10, scenes::isLoaded));
		final MenuPortraitHUD portrait = (MenuPortraitHUD) hud(phone);
		final IEntity panel = portrait.getChildByIndex(0);

		// the main menu's menu button slides the panel in with a bounce (1 s); the close button slides it out after 0.5 s
		tap(phone, "drop_down_menu_btn_open");
		assertTrue(portrait.isOpen());
		phone.run("wait 1.1");
		assertEquals(0, panel.getY(), 0.01);
		tap(phone, "drop_down_menu_btn_close");
		assertTrue(waitFor(phone, 0.7f, () -> !portrait.isOpen()));
		phone.run("wait 1.1");
		assertEquals(-640, panel.getY(), 0.01);

		// the MENU key opens it, BACK closes it and leaves the app running
		phone.run("key menu");
		assertTrue(portrait.isOpen());
		phone.run("wait 1.1");
		phone.run("key back");
		assertTrue(waitFor(phone, 0.7f, () -> !portrait.isOpen()));
		assertFalse(phone.getForeground().isFinishing());
		phone.run("wait 1.1");

		// the bottom label closes it too
		phone.run("key menu");
		phone.run("wait 1.1");
		tap(phone, "drop_down_menu_bottom_lbl");
		assertTrue(waitFor(phone, 0.7f, () -> !portrait.isOpen()));
		phone.run("wait 1.1");

		// a game button closes it and switches to that game, whose HUD is the landscape one with its own button disabled
		phone.run("key menu");
		phone.run("wait 1.1");
		tap(phone, "drop_down_menu_popopuzzle");
		assertTrue(waitFor(phone, 0.7f, () -> !portrait.isOpen()));
		assertTrue(waitFor(phone, 4, () -> shown(phone) instanceof PopoPuzzleScene));
		final MenuLandscapeHUD landscape = (MenuLandscapeHUD) hud(phone);
		final ButtonSprite puzzleButton = (ButtonSprite) sprite(phone, "drop_down_landscape_menu_popopuzzle");
		assertFalse(puzzleButton.isEnabled());

		// the game's own menu button opens the landscape panel, which slides along x
		tap(phone, "drop_down_menu_btn_open");
		assertTrue(landscape.isOpen());
		phone.run("wait 1.1");
		assertEquals(0, landscape.getChildByIndex(0).getX(), 0.01);
		// the current game's button does nothing
		tap(phone, puzzleButton);
		phone.run("wait 0.7");
		assertTrue(landscape.isOpen());

		tap(phone, "drop_down_landscape_menu_popodescida");
		assertTrue(waitFor(phone, 0.7f, () -> !landscape.isOpen()));
		assertTrue(waitFor(phone, 4, () -> shown(phone) instanceof PopoDescidaScene));
		assertEquals(SceneType.POPODESCIDA, scenes.getCurrentSceneType());
		assertTrue(hud(phone) instanceof MenuPortraitHUD);
		assertFalse(((ButtonSprite) sprite(phone, "drop_down_menu_popodescida")).isEnabled());
		assertTrue(((ButtonSprite) sprite(phone, "drop_down_menu_popopuzzle")).isEnabled());

		// the game left behind takes only its own sounds with it
		phone.run("key menu");
		phone.run("wait 1.1");
		tap(phone, "drop_down_menu_popotalk");
		assertTrue(waitFor(phone, 8, () -> scenes.getCurrentSceneType() == SceneType.POPOTALK));
		phone.run("key menu");
		phone.run("wait 1.1");
		tap(phone, "drop_down_menu_popoestilista");
		assertTrue(waitFor(phone, 8, () -> shown(phone) instanceof PopoEstilistaScene));
		phone.run("wait 0.5");
		assertNotNull("PopoEstilista's sounds went with PopoTalk's",
				ResourceManager.getSoundManager().getMusic(R.string.popoestilista_sound_shake));
	}
}
