/*
 * Checks PopoTalk's voice echo end to end. Quiet microphone input is read but starts nothing, and
 * speech moves the listen sprite to its listening tile. After the silence that follows, the talk
 * animation shows while one clip plays, then talkend, then the start pose. A Robolectric listener
 * records each buffer's byte length and sample rate, later used to show the clip is long enough
 * and played faster than recorded.
 */
package com.sylario.popota.popotalk;

import static com.sylario.popota.SceneProbe.run;
import static com.sylario.popota.SceneProbe.shows;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.startGame;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import com.sylario.popota.audio.RecorderSingleton;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

/** Voice echo: quiet never records; speech shows listening, then talking while the clip plays pitched up, then the end. */
@RunWith(RobolectricTestRunner.class)
public class PopoTalkVoiceEchoTest {
	@Test
	public void popotaRepeatsWhatIsSaid() {
		final List<int[]> played = new ArrayList<int[]>(); // {bytes, sample rate}
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			synchronized (played) {
				played.add(new int[] { data.length, format.getSampleRate() });
			}
		});
		final Phone phone = new Phone();
		startGame(phone, "popotalk", SceneType.POPOTALK);

		// the service starts 2 s after the scene; then the mic is read but quiet starts nothing
		final long start = System.currentTimeMillis();
		// The start time is taken before these 3 s of quiet, so a read timestamp after it shows
		// the service reads the microphone even in silence.
		run(phone, "mic quiet 3");
		assertTrue("the mic is not read", RecorderSingleton.getInstance().getLastReadBytesTimestamp() > start);
		final AnimatedSprite listen = (AnimatedSprite) sprite(phone, "popotalk_anim_listen");
		assertEquals(0, listen.getCurrentTileIndex());
		assertFalse(listen.isAnimationRunning());
		assertTrue(played.isEmpty());

		run(phone, "mic voice 1");
		assertEquals("listening pose", 13, listen.getCurrentTileIndex());
		// Talking waits for the silence after speech, so it must not show yet.
		assertFalse("talking before the silence", shows(phone, "popotalk_anim_talk"));

		assertTrue("no talking after the silence", waitFor(phone, 3, 0.05, () -> shows(phone, "popotalk_anim_talk")));
		assertTrue("nothing played", waitFor(phone, 2, 0.05, () -> !played.isEmpty()));
		synchronized (played) {
			final int rate = RecorderSingleton.getInstance().getSelectedSampleRate();
			// More than rate × 2 bytes, which at 2 bytes a sample is over one second of speech; at
			// 44100 Hz that is 88200 bytes.
			assertTrue("clip shorter than what was said", played.get(0)[0] > rate * 2);
			// Playing the clip at a higher rate than the recording rate is what raises its pitch.
			assertTrue("not pitched up: " + played.get(0)[1], played.get(0)[1] > rate);
		}
		assertTrue("no end of talking", waitFor(phone, 4, 0.05, () -> shows(phone, "popotalk_anim_talkend")));
		assertTrue("not back to the start pose", waitFor(phone, 1, 0.05, () -> listen.isVisible() && listen.getCurrentTileIndex() == 0));
		// Only one buffer reached the track during the whole echo.
		assertEquals(1, played.size());
	}
}
