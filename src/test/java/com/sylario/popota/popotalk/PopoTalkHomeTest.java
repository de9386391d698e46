package com.sylario.popota.popotalk;

import static com.sylario.popota.popotalk.OnScreen.run;
import static com.sylario.popota.popotalk.OnScreen.tap;
import static com.sylario.popota.popotalk.OnScreen.until;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

/** Issue 8, Home: back to the main menu, and the voice service stops listening. */
@RunWith(RobolectricTestRunner.class)
public class PopoTalkHomeTest {
	@Test
	public void homeReturnsToTheMenuAndStopsTheService() {
		final Phone phone = new Phone();
		OnScreen.startGame(phone, "popotalk", SceneType.POPOTALK);
		run(phone, "mic quiet 2.2");
		assertTrue("voice service not running", serviceRunning());

		tap(phone, "btn_home");
		assertTrue("not back on the menu", until(phone, 2, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU));
		assertTrue(OnScreen.find(phone, "play_button") != null);
		assertTrue("voice service still running", until(phone, 1, () -> !serviceRunning()));
	}

	/** The service's detection loop runs on its IntentService thread for as long as it listens. */
	private static boolean serviceRunning() {
		for (final Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().contains("DetectVoiceService") && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}
}
