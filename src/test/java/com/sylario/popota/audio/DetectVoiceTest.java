package com.sylario.popota.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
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

/** DetectVoice's rules: the speech threshold over three buffers, the 650 ms of silence, playback only on the go-ahead. */
@RunWith(RobolectricTestRunner.class)
public class DetectVoiceTest {
	private final ScriptedMic mic = new ScriptedMic();
	// {what, time} of each message DetectVoice sent
	private final List<long[]> sent = new ArrayList<long[]>();
	private final List<Integer> played = new ArrayList<Integer>();
	private final ShadowAudioTrack.OnAudioDataWrittenListener player = (track, data, format) -> {
		synchronized (played) {
			played.add(data.length);
		}
	};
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
					sent.add(new long[] { msg.what, System.currentTimeMillis() });
				}
				if (msg.what == 2) {
					goAhead = (StartPlayingSoundHandler) msg.obj;
				}
			}
		}));
		final DetectVoice detector = DetectVoice.getInstance();
		loop = new Thread(detector::doStuff);
		loop.start();
	}

	@After
	public void stopLoop() throws InterruptedException {
		if (goAhead != null) {
			goAhead.startPlayingSound();
		}
		DetectVoice.getInstance().releaseAudioPlayer();
		loop.join(4000);
		RecorderSingleton.getInstance().stop(true);
		ui.quit();
		ShadowAudioTrack.removeAudioDataListener(player);
	}

	@Test
	public void speechStartsOnlyWhenTheLastThreeBuffersSumAbove450() throws InterruptedException {
		mic.level = 150;
		mic.awaitReads(4);
		Thread.sleep(100);
		assertEquals("three buffers of 150 are not speech", 0, count(1));
		mic.level = 151;
		mic.awaitReads(3);
		assertTrue(await(1, 2000));
		assertEquals(1, count(1));
	}

	@Test
	public void onlySilenceOf650msEndsTheRecording() throws InterruptedException {
		// quiet counts once the three-buffer sum has dropped, i.e. two buffers after the speech
		final long buffer = RecorderSingleton.getInstance().getBufferSize() / 2 * 1000L / RecorderSingleton.getInstance().getSelectedSampleRate();
		mic.level = 1000;
		mic.awaitReads(2);
		mic.level = 0;
		// a pause shorter than two buffers plus 650 ms
		mic.awaitReads((int) ((buffer + 600) / buffer));
		mic.level = 1000;
		mic.awaitReads(2);
		final long lastLoud = System.currentTimeMillis();
		mic.level = 0;
		assertTrue("silence did not end the recording", await(2, 3 * buffer + 1000));
		assertEquals(1, count(1));
		assertEquals("the short pause ended the recording", 1, count(2));
		synchronized (sent) {
			assertTrue("ended too soon", sent.get(1)[1] - lastLoud >= 650);
		}
	}

	@Test
	public void theClipPlaysOnlyOnTheGoAheadThenTalkingEnds() throws InterruptedException {
		mic.level = 1000;
		Thread.sleep(1000);
		mic.level = 0;
		assertTrue(await(2, 5000));
		Thread.sleep(500);
		assertTrue("played before the go-ahead", played.isEmpty());
		assertEquals(0, count(7));

		final long go = System.currentTimeMillis();
		goAhead.startPlayingSound();
		for (int i = 0; i < 100 && played.isEmpty(); i++) {
			Thread.sleep(30);
		}
		synchronized (played) {
			assertEquals(1, played.size());
			// the second of speech, the buffers until the silence counts, and the 44-byte header
			final int second = RecorderSingleton.getInstance().getSelectedSampleRate() * 2;
			assertTrue("clip of " + played.get(0) + " bytes", played.get(0) > second && played.get(0) < second * 2);
		}
		assertTrue("talking did not end", await(7, 3000));
		synchronized (sent) {
			assertTrue(sent.get(sent.size() - 1)[1] - go >= 550);
		}
	}

	/** Waits until DetectVoice has sent message what, at most ms. */
	private boolean await(final int what, final long ms) throws InterruptedException {
		final long end = System.currentTimeMillis() + ms;
		while (count(what) == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return count(what) > 0;
	}

	private int count(final int what) {
		synchronized (sent) {
			int n = 0;
			for (final long[] message : sent) {
				n += message[0] == what ? 1 : 0;
			}
			return n;
		}
	}
}
