package com.sylario.popota.popoestilista;

import static com.sylario.popota.popotalk.OnScreen.find;
import static com.sylario.popota.popotalk.OnScreen.run;
import static com.sylario.popota.popotalk.OnScreen.tap;
import static com.sylario.popota.popotalk.OnScreen.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.popotalk.OnScreen;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.menus.MenuPortraitHUD;

/** Issue 9, the game's buttons: Menu opens the drop-down, Help shows the help and Back returns, Home goes to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class PopoEstilistaButtonsTest {
	@Test
	public void menuHelpAndHomeWork() {
		final Phone phone = new Phone();
		OnScreen.startGame(phone, "popoestilista", SceneType.POPOESTILISTA);
		tap(phone, "btn_start");
		final MenuPortraitHUD hud = (MenuPortraitHUD) ((BaseGameActivity) phone.getForeground()).getEngine().getCamera().getHUD();

		tap(phone, "drop_down_menu_btn_open");
		assertTrue("menu not open", hud.isOpen());
		run(phone, "key back");
		assertTrue(until(phone, 2, () -> !hud.isOpen()));
		run(phone, "wait 1"); // it slides away

		tap(phone, "btn_help");
		assertTrue("no help", until(phone, 2, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.POPOESTILISTA_HELP));
		run(phone, "key back");
		assertTrue("not back in the game", until(phone, 4, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.POPOESTILISTA));
		assertNotNull(find(phone, "popoestilista_style"));

		tap(phone, "btn_home");
		assertTrue("not on the main menu", until(phone, 2, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU));
		assertNotNull(find(phone, "play_button"));
		final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		assertTrue("accelerometer left on", shadowOf(sensors).getListeners().isEmpty());
		assertTrue("blow detection left running", until(phone, 1, () -> !PopoEstilistaStartTest.blowServiceRunning()));
		assertFalse(hud.isOpen());
	}
}
