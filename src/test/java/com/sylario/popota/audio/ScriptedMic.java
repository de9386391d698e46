// Test helper: a microphone whose every buffer reads as a chosen level, as DetectVoice and DetectBlow count it
// (per buffer, the sum of |sample| / samples-per-buffer in integer division), in real time.
package com.sylario.popota.audio;

import org.robolectric.shadows.ShadowAudioRecord;

public class ScriptedMic implements ShadowAudioRecord.AudioRecordSource {
	/** The level every following buffer reads as. */
	public volatile int level;
	private int reads;

	/** Waits until the detector has read this many more buffers, so a test follows the mic's time, not the clock's. */
	public synchronized void awaitReads(final int more) throws InterruptedException {
		final int target = reads + more;
		final long end = System.currentTimeMillis() + 20000;
		while (reads < target && System.currentTimeMillis() < end) {
			wait(100);
		}
	}

	@Override
	public int readInByteArray(final byte[] data, final int offset, final int size, final boolean blocking) {
		final int samples = size / 2;
		final int value = level;
		for (int i = 0; i < samples; i++) {
			final int share = value / samples + (i < value % samples ? 1 : 0);
			// whole multiples of 256 keep the low byte clear of the detectors' sign-extension; a share of 0 is a soft hiss
			final int magnitude = Math.max(256, (share * samples + 255) / 256 * 256);
			final int sample = i % 2 == 0 ? magnitude : -magnitude;
			data[offset + 2 * i] = (byte) sample;
			data[offset + 2 * i + 1] = (byte) (sample >> 8);
		}
		try {
			Thread.sleep(samples * 1000L / RecorderSingleton.getInstance().getSelectedSampleRate());
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		synchronized (this) {
			reads++;
			notifyAll();
		}
		return size;
	}
}
