/*
 * Plays a finished PCM byte buffer once through a mono 16-bit AudioTrack and estimates how long
 * that playback takes. startPlay builds the track at the given rate, writes the buffer and stops
 * the track, all on the calling thread. getSleepTime turns the buffer length and the track's rate
 * into a wait of at least 550 ms, and releaseAudioTrack frees the last track.
 */
package com.sylario.popota.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.sylario.popota.utils.PopoFunLogger;

public class AudioPlayer {

	private static final long MAX_SLEEP_TIME_MS = 2500;
	private static final long MIN_SLEEP_TIME_MS = 550;

	private static final int CHANNEL_CONFIGURATION = AudioFormat.CHANNEL_OUT_MONO;
	private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

	private int bufferSize;
	private byte[] finalBuffer;
	private boolean isPlaying;

	private AudioTrack audioTrack;

    /**
     * The buffer is kept by reference. The first bufferSize bytes are what startPlay writes and
     * what the sleep estimate measures.
     */
    public AudioPlayer(byte[] finalBuffer, int bufferSize) {
		this.finalBuffer = finalBuffer;
		this.bufferSize = bufferSize;
	}
	
	public boolean isPlaying() {
		return isPlaying;
	}

	/**
	 * playFrequency is the output sample rate, so a rate that differs from the recording rate
	 * changes both speed and pitch. isPlaying is cleared on the normal path and on the failure
	 * path.
	 */
	public void startPlay(int playFrequency) {
        isPlaying = true;
        try {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, playFrequency, CHANNEL_CONFIGURATION,
                    AUDIO_ENCODING, bufferSize, AudioTrack.MODE_STREAM);
            audioTrack.play();
            // In stream mode this write blocks until the track has accepted the bytes.
            audioTrack.write(finalBuffer, 0, bufferSize);
            audioTrack.stop();
            isPlaying = false;
        } catch (final Throwable e) {
            PopoFunLogger.e("Popotalk", "Playing Failed: " + e.getMessage());
            isPlaying = false;
        }
	}

    /**
     * The field is cleared after stop and release, so a second call does nothing. Failures are
     * logged and leave the field set.
     */
    public void releaseAudioTrack() {
        PopoFunLogger.d("popofun", "releaseAudioTrack -- 1");
        if (audioTrack != null) {
            try {
                PopoFunLogger.d("popofun", "releaseAudioTrack -- 2");
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            } catch (Exception e) {
                PopoFunLogger.e("popofun", e.getMessage());
            }
        }
    }

	private static int getChannelCount(final int channelConfig) {
		switch (channelConfig) {
		case AudioFormat.CHANNEL_OUT_MONO:
			return 1;
		case AudioFormat.CHANNEL_OUT_STEREO:
			return 2;
		}

		return 0;
	}

	private static int getBytesPerFrame(final int audioFormat) {
		switch (audioFormat) {
		case AudioFormat.ENCODING_PCM_8BIT:
			return 1;
		case AudioFormat.ENCODING_PCM_16BIT:
			return 2;
		}

		return -1;
	}

	private static int getBytesPerFrame() {
		return getBytesPerFrame(AUDIO_ENCODING) * getChannelCount(CHANNEL_CONFIGURATION);
	}

	private long getEstimatedTimeMs() {
        long value = 0;
        try {
            // With mono 16-bit output a frame is 2 bytes, so 88200 bytes give 44100 frames, which
            // at 22050 Hz is 44100000 / 22050 = 2000 ms. If no track exists yet, the exception is
            // swallowed and 0 is returned.
            final int frames = bufferSize / getBytesPerFrame();
            value = ((frames * 1000) / audioTrack.getSampleRate());
        } catch (Exception e) {}
		return value;
	}

	/**
	 * Raises a value below min to min and otherwise returns the value unchanged.
	 */
	private static final long clip(final long value, final long min,
			final long max) {
		if (value < min)
			return min;

		return value;
	}

	/**
	 * Obtains the expected sleep time in milliseconds, which is at least
	 * MIN_SLEEP_TIME_MS.
	 */
	public final long getSleepTime() {
		return clip(getEstimatedTimeMs(), MIN_SLEEP_TIME_MS, MAX_SLEEP_TIME_MS);
	}
}
