/*
 * Opens PopoDescida from the drop-down menu and walks its help pages. The help scene hides the HUD
 * and starts on the first of three bullets with step 1 centred. Each horizontal drag moves one
 * page left or right, with the lit bullet following. The help scene is held before Back is tapped,
 * so its disposal can be checked once the game is shown again.
 */
package com.sylario.popota.scenes.base;

import static com.sylario.popota.SceneProbe.hud;
import static com.sylario.popota.SceneProbe.litBullet;
import static com.sylario.popota.SceneProbe.shown;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popodescida.PopoDescidaHelpScene;
import com.sylario.popota.scenes.games.popodescida.PopoDescidaScene;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

	@Test
	public void helpButtonOpensStepsDragPagesAndBackReturnsToTheGame() {
		final Phone phone = new Phone();
		assertTrue(waitFor(phone, 10, SceneManager.getInstance()::isLoaded));
		// The menu key opens the drop-down menu; the 1.1 s wait lets it settle before its entry is
		// tapped.
		phone.run("key menu");
		phone.run("wait 1.1");
		tap(phone, "drop_down_menu_popodescida");
		assertTrue(waitFor(phone, 4, () -> shown(phone) instanceof PopoDescidaScene));

		tap(phone, "btn_help");
		assertTrue(waitFor(phone, 1.5f, () -> shown(phone) instanceof PopoDescidaHelpScene));
		final Scene help = shown(phone);
		assertFalse(hud(phone).isVisible());
		assertEquals(0, litBullet(phone, 3));
		// The first page's step is centred at scene x 200, within 1.
		assertEquals(200, sprite(phone, "help_step1").getSceneCenterCoordinates()[0], 1);

		// A right-to-left drag of 200 moves to the next page; 0.3 s lets the slide finish before
		// the bullet is read.
		phone.run("drag 300 320 100 320");
		phone.run("wait 0.3");
		assertEquals(1, litBullet(phone, 3));
		assertEquals(200, sprite(phone, "help_step2").getSceneCenterCoordinates()[0], 1);
		phone.run("drag 300 320 100 320");
		phone.run("wait 0.3");
		assertEquals(2, litBullet(phone, 3));
		// A left-to-right drag goes back one page, from bullet 2 to bullet 1.
		phone.run("drag 100 320 300 320");
		phone.run("wait 0.3");
		assertEquals(1, litBullet(phone, 3));

		// the back button reloads the game behind its splash and disposes the help
		tap(phone, "btn_back");
		assertTrue(waitFor(phone, 4, () -> shown(phone) instanceof PopoDescidaScene));
		assertTrue(hud(phone).isVisible());
		// Disposal is checked after a short wait rather than at once.
		phone.run("wait 0.1");
		assertTrue(help.isDisposed());
	}
}
