/*
 * Starts the popoestilista game, taps Home, and checks that the main menu is back with its play
 * button, that no accelerometer listener is left registered and that the blow detection thread has
 * ended.
 */
package com.sylario.popota.popoestilista;

import static com.sylario.popota.SceneProbe.shows;
import static com.sylario.popota.SceneProbe.startGame;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.threadAlive;
import static com.sylario.popota.SceneProbe.waitFor;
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

/** The game's Home button: back to the main menu, with the accelerometer off and the blow service stopped. */
@RunWith(RobolectricTestRunner.class)
public class PopoEstilistaButtonsTest {
	@Test
	public void homeLeavesTheGame() {
		final Phone phone = new Phone();
		startGame(phone, "popoestilista", SceneType.POPOESTILISTA);
		tap(phone, "btn_start");
		// Polls every 0.05 s for up to 1 s until a thread named EstilistaService is running, which
		// shows that blow detection began after Start.
		assertTrue("blow detection not started", waitFor(phone, 1, 0.05, () -> threadAlive("EstilistaService")));

		tap(phone, "btn_home");
		// The move back to the main menu takes some time, so the test polls for up to 2 s.
		assertTrue("not on the main menu", waitFor(phone, 2, 0.05, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU));
		assertTrue(shows(phone, "play_button"));
		final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's shadow of the sensor service keeps the registered listeners, and an empty
		// list means no listener remains.
		assertTrue("accelerometer left on", shadowOf(sensors).getListeners().isEmpty());
		// The thread may take a moment to end after Home, so the test polls for it instead of
		// checking once.
		assertTrue("blow service left running", waitFor(phone, 1, 0.05, () -> !threadAlive("EstilistaService")));
	}
}
