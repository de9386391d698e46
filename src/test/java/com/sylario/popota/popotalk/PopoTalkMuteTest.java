/*
 * Checks the mute toggle in PopoTalk with a Robolectric listener that records the byte length of
 * each buffer the simulated audio track is handed. While muted, a second of voice must neither
 * move the listen sprite off tile 0 nor reach the track. Once unmuted, voice must bring back the
 * listening pose, and the first clip played must be shorter than the bound below.
 */
package com.sylario.popota.popotalk;

import static com.sylario.popota.SceneProbe.run;
import static com.sylario.popota.SceneProbe.shows;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.startGame;
import static com.sylario.popota.SceneProbe.tap;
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

/** Mute / Unmute: muted, speech is neither recorded nor played; unmuted, Popota listens again. */
@RunWith(RobolectricTestRunner.class)
public class PopoTalkMuteTest {
	@Test
	public void muteStopsTheEchoAndUnmuteBringsItBack() {
		final List<Integer> played = new ArrayList<Integer>();
		// Each add locks the list, because buffers may be written from a thread other than the
		// test's.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			synchronized (played) {
				played.add(data.length);
			}
		});
		final Phone phone = new Phone();
		startGame(phone, "popotalk", SceneType.POPOTALK);
		run(phone, "mic quiet 2.2");
		final AnimatedSprite listen = (AnimatedSprite) sprite(phone, "popotalk_anim_listen");

		tap(phone, "btn_mute");
		assertFalse(shows(phone, "btn_mute"));
		assertTrue(shows(phone, "btn_unmute"));
		run(phone, "mic voice 1");
		run(phone, "mic quiet 2");
		// Tile 0 is the standing pose, so a muted microphone must leave the sprite there.
		assertEquals("listened while muted", 0, listen.getCurrentTileIndex());
		assertTrue("played while muted", played.isEmpty());

		tap(phone, "btn_unmute");
		assertFalse(shows(phone, "btn_unmute"));
		assertTrue(shows(phone, "btn_mute"));
		run(phone, "mic voice 1");
		assertTrue("not listening after unmute", listen.getCurrentTileIndex() > 0);
		// the clip holds only what was said since unmuting: about 1.5 s, not the muted second too
		assertTrue("nothing played", waitFor(phone, 4, 0.05, () -> !played.isEmpty()));
		final int rate = RecorderSingleton.getInstance().getSelectedSampleRate();
		// The bound is rate × 2 × 2 bytes, taken as 2 s at 2 bytes a sample. At 44100 Hz that is
		// 176400 bytes, so a clip that also held the muted second would exceed it.
		assertTrue("muted speech played: " + played.get(0) + " bytes", played.get(0) < rate * 2 * 2);
	}
}
