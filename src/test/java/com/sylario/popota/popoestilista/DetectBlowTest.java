/*
 * Runs DetectBlow's detection loop on its own thread against a scripted microphone and counts the
 * messages with what 1 that reach a handler on a separate looper thread.
 */
package com.sylario.popota.popoestilista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import com.sylario.popota.audio.ScriptedMic;
import com.sylario.popota.scenes.games.popoestilista.utils.DetectBlow;

/** DetectBlow's rule: a blow is three buffers summing over 13000, and each blow starts the count again. */
@RunWith(RobolectricTestRunner.class)
public class DetectBlowTest {
	@Test
	public void aBlowNeedsThreeBuffersOver13000() throws InterruptedException {
		final ScriptedMic mic = new ScriptedMic();
		ShadowAudioRecord.setSource(mic);
		final AtomicInteger blows = new AtomicInteger();
		final HandlerThread ui = new HandlerThread("ui");
		ui.start();
		DetectBlow.getInstance().setBlowMessenger(new Messenger(new Handler(ui.getLooper()) {
			@Override
			public void handleMessage(final Message msg) {
				if (msg.what == 1) {
					blows.incrementAndGet();
				}
			}
		}));
		final Thread loop = new Thread(DetectBlow.getInstance()::runDetection);
		loop.start();
		try {
			// Three buffers of 4333 sum to 12999, one short of the threshold, while three of 4334
			// sum to 13002 and count as a blow.
			mic.level = 4333;
			mic.awaitReads(5);
			assertEquals("three buffers of 4333 are no blow", 0, blows.get());
			mic.level = 4334;
			mic.awaitReads(10);
			// the messages cross to the handler thread
			Thread.sleep(200);
			// Ten reads with the count restarting after each blow give about three blows, so a
			// range of 2 to 4 is allowed.
			assertTrue("blows: " + blows.get(), blows.get() >= 2 && blows.get() <= 4);
		} finally {
			// The detector is released, the loop thread gets at most 2 s to end, and then the UI
			// looper is stopped.
			DetectBlow.getInstance().releaseDetectBlow();
			loop.join(2000);
			ui.quit();
		}
	}
}
