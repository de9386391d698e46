/*
 * Enters each of the six games the way the global drop-down menu does, taps its help button, and
 * checks that the game's own help scene appears. Five of the games replace the shown scene with
 * their help. These go through the help helper, which first waits for the game scene to be shown,
 * so the games are visited one after another from wherever the previous step left off. PopoParazzi
 * is checked apart: its help appears as a child of the game scene, so the shown scene itself is
 * not what changes.
 */
package com.sylario.popota.scenes.base;

import static com.sylario.popota.SceneProbe.shown;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popobeleza.PopoBelezaScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.PopoBelezaHelpScene;
import com.sylario.popota.scenes.games.popodescida.PopoDescidaHelpScene;
import com.sylario.popota.scenes.games.popodescida.PopoDescidaScene;
import com.sylario.popota.scenes.games.popoestilista.PopoEstilistaHelpScene;
import com.sylario.popota.scenes.games.popoestilista.PopoEstilistaScene;
import com.sylario.popota.scenes.games.popoparazzi.PopoParazziScene;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziHelpScene;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleHelpScene;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleScene;
import com.sylario.popota.scenes.games.popotalk.PopoTalkHelpScene;
import com.sylario.popota.scenes.games.popotalk.PopoTalkScene;

@RunWith(RobolectricTestRunner.class)
public class HelpButtonsTest {

	@Test
	public void eachGamesHelpButtonOpensItsOwnHelp() {
		final Phone phone = new Phone();
		final SceneManager scenes = SceneManager.getInstance();
		// The scene manager must finish loading, within 10 s, before any game setter is called.
		assertTrue(waitFor(phone, 10, scenes::isLoaded));

		// each game is entered as the drop-down menu enters it
		scenes.setPopoTalk(MenuType.GLOBAL_MENU);
		help(phone, PopoTalkScene.class, "btn_help", PopoTalkHelpScene.class);
		scenes.setPopoEstilista(MenuType.GLOBAL_MENU);
		help(phone, PopoEstilistaScene.class, "btn_help", PopoEstilistaHelpScene.class);
		scenes.setPopoDescida(MenuType.GLOBAL_MENU);
		help(phone, PopoDescidaScene.class, "btn_help", PopoDescidaHelpScene.class);
		scenes.setPopoBeleza(MenuType.GLOBAL_MENU);
		help(phone, PopoBelezaScene.class, "btn_help", PopoBelezaHelpScene.class);
		scenes.setPopoPuzzle(MenuType.GLOBAL_MENU);
		// PopoPuzzle's help button is named popopuzzle_help rather than btn_help.
		help(phone, PopoPuzzleScene.class, "popopuzzle_help", PopoPuzzleHelpScene.class);

		// PopoParazzi shows its help as a child scene of its own
		scenes.setPopoParazzi(MenuType.GLOBAL_MENU);
		assertTrue(waitFor(phone, 4, () -> shown(phone) instanceof PopoParazziScene));
		tap(phone, "splash_btn_help");
		// The game scene is kept here, and its child scene, not the shown scene, is then polled
		// for the help.
		final Scene parazzi = shown(phone);
		assertTrue(waitFor(phone, 1.5f, () -> parazzi.getChildScene() instanceof PopoParazziHelpScene));
	}

	/**
	 * The game gets 4 s to appear and the help 1.5 s after the tap; each failure message names the
	 * class being waited for.
	 */
	private static void help(final Phone phone, final Class<?> game, final String button, final Class<?> help) {
		assertTrue(game.getSimpleName(), waitFor(phone, 4, () -> game.isInstance(shown(phone))));
		tap(phone, button);
		assertTrue(help.getSimpleName(), waitFor(phone, 1.5f, () -> help.isInstance(shown(phone))));
	}
}
