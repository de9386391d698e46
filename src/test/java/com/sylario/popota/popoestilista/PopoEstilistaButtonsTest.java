package com.sylario.popota.popoestilista;

import static com.sylario.popota.SceneProbe.hud;
import static com.sylario.popota.SceneProbe.run;
import static com.sylario.popota.SceneProbe.shows;
import static com.sylario.popota.SceneProbe.startGame;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.threadAlive;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.menus.MenuPortraitHUD;

/** Issue 9, the game's buttons: Menu opens the drop-down, Help shows the help and Back returns, Home goes to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class PopoEstilistaButtonsTest {
	@Test
	public void menuHelpAndHomeWork() {
		final Phone phone = new Phone();
		startGame(phone, "popoestilista", SceneType.POPOESTILISTA);
		tap(phone, "btn_start");
		final MenuPortraitHUD hud = (MenuPortraitHUD) hud(phone);

		tap(phone, "drop_down_menu_btn_open");
		assertTrue("menu not open", hud.isOpen());
		run(phone, "key back");
		assertTrue(waitFor(phone, 2, 0.05, () -> !hud.isOpen()));
		run(phone, "wait 1"); // it slides away

		tap(phone, "btn_help");
		assertTrue("no help", waitFor(phone, 2, 0.05, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.POPOESTILISTA_HELP));
		run(phone, "key back");
		assertTrue("not back in the game", waitFor(phone, 4, 0.05, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.POPOESTILISTA));
		// the type switches back before the game's ~1 s reload has put Popota on screen
		assertTrue(waitFor(phone, 2, 0.05, () -> shows(phone, "popoestilista_style")));

		tap(phone, "btn_home");
		assertTrue("not on the main menu", waitFor(phone, 2, 0.05, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU));
		assertTrue(shows(phone, "play_button"));
		final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		assertTrue("accelerometer left on", shadowOf(sensors).getListeners().isEmpty());
		assertTrue("blow detection left running", waitFor(phone, 1, 0.05, () -> !threadAlive("EstilistaService")));
		assertFalse(hud.isOpen());
	}
}
