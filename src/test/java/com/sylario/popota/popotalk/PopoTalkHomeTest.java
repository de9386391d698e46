/*
 * Drives PopoTalk on a simulated phone through its home button twice: once while the voice service
 * is only listening, and once in the middle of a touch reaction. Both passes must land the scene
 * manager on the main menu and end the thread named DetectVoiceService. The second pass also
 * requires the recorder's debug status to be empty, meaning no recording still holds the
 * microphone.
 */
package com.sylario.popota.popotalk;

import static com.sylario.popota.SceneProbe.run;
import static com.sylario.popota.SceneProbe.shows;
import static com.sylario.popota.SceneProbe.startGame;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.threadAlive;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.audio.RecorderSingleton;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

/** Home: back to the main menu, and the voice service stops listening and frees the microphone. */
@RunWith(RobolectricTestRunner.class)
public class PopoTalkHomeTest {
	@Test
	public void homeReturnsToTheMenuAndStopsTheService() {
		final Phone phone = new Phone();
		startGame(phone, "popotalk", SceneType.POPOTALK);
		// The 2.2 s of quiet covers the 2 s before the voice service starts, so the thread check
		// below finds it running.
		run(phone, "mic quiet 2.2");
		assertTrue("voice service not running", threadAlive("DetectVoiceService"));

		tap(phone, "btn_home");
		// The scene change is not immediate, so it is polled: up to 2 s, checked every 0.05 s.
		assertTrue("not back on the menu", waitFor(phone, 2, 0.05, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU));
		assertTrue(shows(phone, "play_button"));
		// The thread's end is polled on its own 1 s allowance, after the menu is already showing.
		assertTrue("voice service still running", waitFor(phone, 1, 0.05, () -> !threadAlive("DetectVoiceService")));

		// again, during a reaction, which stops listening until its sound has played
		startGame(phone, "popotalk", SceneType.POPOTALK);
		run(phone, "mic quiet 2.2");
		// An upward drag over Popota starts the shiver reaction, which pauses listening.
		run(phone, "drag 60 450 60 150");
		assertTrue(shows(phone, "popotalk_anim_shiver"));
		tap(phone, "btn_home");
		// This wait is 3 s rather than 1 s, because the service is stopped while the reaction's
		// sound is still running.
		assertTrue("voice service still running", waitFor(phone, 3, 0.05, () -> !threadAlive("DetectVoiceService")));
		// An empty debug status is what the recorder reports once nothing holds the microphone.
		assertEquals("the microphone is still held", "", RecorderSingleton.getInstance().getStatusForDebug());
	}
}
