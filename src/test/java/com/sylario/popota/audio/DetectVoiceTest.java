/*
 * Runs DetectVoice's detection loop on its own thread against a scripted microphone. A
 * HandlerThread receives the detector's messages, records each message's what, and keeps the
 * go-ahead object that arrives with what 2. Audio written to any AudioTrack is counted through
 * Robolectric's listener. Together these show that a loud-then-quiet clip produces message 2 but
 * no playback and no message 7 while startPlayingSound has not been called.
 */
package com.sylario.popota.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/** DetectVoice plays the recorded clip only on the go-ahead, which PopoTalk gives once its own sound has ended. */
@RunWith(RobolectricTestRunner.class)
public class DetectVoiceTest {
	private final ScriptedMic mic = new ScriptedMic();
	// what of each message DetectVoice sent
	private final List<Integer> sent = new ArrayList<Integer>();
	private final List<Integer> played = new ArrayList<Integer>();
	/**
	 * Records each write's buffer length; the lock is needed because writes come from the
	 * detector's thread while the test thread reads.
	 */
	private final ShadowAudioTrack.OnAudioDataWrittenListener player = (track, data, format) -> {
		synchronized (played) {
			played.add(data.length);
		}
	};
	/**
	 * Volatile because it is set on the ui thread and read on the test thread in stopLoop.
	 */
	private volatile StartPlayingSoundHandler goAhead;
	private HandlerThread ui;
	private Thread loop;

	@Before
	public void startLoop() {
		ShadowAudioRecord.setSource(mic);
		ShadowAudioTrack.addAudioDataListener(player);
		ui = new HandlerThread("ui");
		ui.start();
		DetectVoice.getInstance().setMessenger(new Messenger(new Handler(ui.getLooper()) {
			@Override
			public void handleMessage(final Message msg) {
				synchronized (sent) {
					sent.add(msg.what);
				}
				if (msg.what == 2) {
					goAhead = (StartPlayingSoundHandler) msg.obj;
				}
			}
		}));
		final DetectVoice detector = DetectVoice.getInstance();
		loop = new Thread(detector::runDetection);
		loop.start();
	}

	@After
	public void stopLoop() throws InterruptedException {
		// Any pending go-ahead is given before the player is released and the loop joined; join
		// waits at most 4 s, so the teardown ends even if the loop does not.
		if (goAhead != null) {
			goAhead.startPlayingSound();
		}
		DetectVoice.getInstance().releaseAudioPlayer();
		loop.join(4000);
		// The recorder is a singleton shared across tests, so it is stopped here.
		RecorderSingleton.getInstance().stop(true);
		ui.quit();
		ShadowAudioTrack.removeAudioDataListener(player);
	}

	@Test
	public void nothingPlaysBeforeTheGoAhead() throws InterruptedException {
		// A level of 1000 for one second, then silence, gives the detector a clip with an end;
		// ScriptedMic makes every buffer average to the level set.
		mic.level = 1000;
		Thread.sleep(1000);
		mic.level = 0;
		assertTrue(await(2, 5000));
		// The extra half second gives the detector time to play if it were going to.
		Thread.sleep(500);
		assertTrue("played before the go-ahead", played.isEmpty());
		assertEquals(0, count(7));
	}

	/** Waits until DetectVoice has sent message what, at most ms. */
	private boolean await(final int what, final long ms) throws InterruptedException {
		// Polls every 20 ms until the deadline.
		final long end = System.currentTimeMillis() + ms;
		while (count(what) == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return count(what) > 0;
	}

	private int count(final int what) {
		// sent is appended on the ui thread, so counting takes the same lock.
		synchronized (sent) {
			return Collections.frequency(sent, what);
		}
	}
}
