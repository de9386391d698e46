/*
 * Owns one AudioRecord for mono 16-bit microphone capture behind a lazily built singleton. The
 * constructor probes sample rates to pick a rate and buffer size, and start discards and rebuilds
 * the AudioRecord before starting it. resume and stop change the recording state and ignore a call
 * that repeats the last recorded action, and read fills a caller's buffer. release frees the
 * AudioRecord and drops the singleton, so the next getInstance probes again. DetectVoice and the
 * service call getInstance for each use, which picks up the new object after a release.
 */
package com.sylario.popota.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.sylario.popota.utils.PopoFunLogger;

import java.util.Date;

public class RecorderSingleton {

    private static RecorderSingleton instance;

    /**
     * These are static, so their values outlive a released instance until the next probe
     * overwrites them.
     */
    private static int RECORDER_SAMPLERATE;
    private static int MAX_RECORDER_SAMPLERATE;
    private static int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    private static int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord recordInstance;

    private boolean isRecording = false;

    private int bufferSize;

    private long lastReadBytesTimestamp = -1;

    private enum Action {
        START(0), RESUME(1), STOP(2);

        private int action;

        private Action(final int action) {
            this.action = action;
        }
    }

    ;

    private Action lastAction;

    private RecorderSingleton() {
        MAX_RECORDER_SAMPLERATE = -1;
        int[] sampleRates = {44100, 22050, 16000, 11025, 8000};

        // Rates are tried from highest down. The first supported rate becomes both the maximum and
        // the selected rate, and the loop goes on until the next supported rate replaces the
        // selected rate and stops it. With 44100 and 22050 supported, MAX is 44100, the selected
        // rate is 22050 and bufferSize is the one for 22050. If only one rate works, or the first
        // success is 8000, that rate is both. If none works, MAX stays -1.
        for (int rate : sampleRates) {
            int size = AudioRecord.getMinBufferSize(rate, RECORDER_CHANNELS,
                    RECORDER_AUDIO_ENCODING);
            // bufferSize is only updated by a successful probe, so afterwards it holds the result
            // for the selected rate.
            if (size != AudioRecord.ERROR && size != AudioRecord.ERROR_BAD_VALUE) {
                bufferSize = size;
                if (MAX_RECORDER_SAMPLERATE == -1) {
                    MAX_RECORDER_SAMPLERATE = rate;
                }
                RECORDER_SAMPLERATE = rate;
                if (MAX_RECORDER_SAMPLERATE != RECORDER_SAMPLERATE
                        || MAX_RECORDER_SAMPLERATE == 8000) {
                    break;
                }
            }
        }

        PopoFunLogger.d("popofun", "RecorderSingleton - MAX_RECORDER_SAMPLERATE = " + MAX_RECORDER_SAMPLERATE);
        PopoFunLogger.d("popofun", "RecorderSingleton - RECORDER_SAMPLERATE = " + RECORDER_SAMPLERATE);
    }

    public static RecorderSingleton getInstance() {
        if (instance == null)
            instance = new RecorderSingleton();

        return instance;
    }

    public int getSelectedSampleRate() {
        return RECORDER_SAMPLERATE;
    }

    public int getMaxSampleRate() {
        return MAX_RECORDER_SAMPLERATE;
    }

    /**
     * Creates a new AudioRecord without releasing one already held, so callers must release first,
     * as start does. A false result leaves an uninitialized instance in recordInstance.
     */
    public boolean init() {
        recordInstance = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE,
                RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, bufferSize);
        return recordInstance.getState() != AudioRecord.STATE_UNINITIALIZED;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Always discards the current AudioRecord and builds a new one, without changing lastAction.
     * It returns false, with isRecording unchanged, when the new instance fails to initialize.
     */
    public boolean start() {
        if (recordInstance != null && recordInstance.getState() != AudioRecord.STATE_UNINITIALIZED) {
            if (recordInstance.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                recordInstance.stop();
            }
            recordInstance.release();
        }

        if (!init()) {
            return false;
        } else {
            recordInstance.startRecording();
            isRecording = true;
            return true;
        }
    }

    public void resume() {
        // A repeated resume is ignored until stop records another action, even if start has
        // rebuilt the recorder in between.
        if (lastAction == null || !lastAction.equals(Action.RESUME)) {
            lastAction = Action.RESUME;
            if (recordInstance == null)
                start();
            else {
                // An initialized but idle recorder is restarted in place. One that failed to
                // initialize is rebuilt through start.
                if (recordInstance.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    if (recordInstance.getState() == AudioRecord.STATE_INITIALIZED) {
                        recordInstance.startRecording();
                        isRecording = true;
                    } else {
                        start();
                    }
                }
            }
        }
    }

    public int read(final byte[] tempBuffer) {
        int result;
        if (recordInstance != null && tempBuffer != null) {
            // Always requests bufferSize bytes, so tempBuffer must be at least that long, and
            // DetectVoice sizes its buffer from getBufferSize for this. Negative results are
            // AudioRecord error codes.
            result = recordInstance.read(tempBuffer, 0, bufferSize);
            // If there is some error with the AudioRecord and it failed to return
            // read bytes (so, result <= 0) then don't update the timestamp variable
            if (result > 0) {
                lastReadBytesTimestamp = System.currentTimeMillis();
            }
        } else {
            result = AudioRecord.ERROR_INVALID_OPERATION;
        }
        return result;
    }

    /**
     * Repeated calls without release are no-ops until resume records another action, and start()
     * does not change lastAction. Release happens only for an initialized recorder.
     */
    public void stop(final boolean release) {
        if (release || lastAction == null || !lastAction.equals(Action.STOP)) {
            lastAction = Action.STOP;
            // lastAction is recorded as STOP even when there is no initialized recorder to stop.
            if (recordInstance != null && recordInstance.getState() == AudioRecord.STATE_INITIALIZED) {
                try {
                    recordInstance.stop();
                    isRecording = false;
                } catch (Exception e) {
                    PopoFunLogger.e("Popotalk", e.getMessage());
                }
                if (release) {
                    release();
                }
            }
        }
    }

    /**
     * Synchronizes on the instance being released. Afterwards, getInstance builds a new object
     * with no AudioRecord until start or resume creates one.
     */
    public void release() {
        PopoFunLogger.d("popofun", "RecorderSingleton - release");
        if (recordInstance != null) {
            synchronized (this) {
                recordInstance.release();
                recordInstance = null;
                instance = null;
                PopoFunLogger.d("popofun", "RecorderSingleton - successfully released!");
            }
        }
    }

    /**
     * stop always runs here because it releases, and start always rebuilds the AudioRecord.
     */
    public void restart() {
        stop(true);
        start();
    }

    public boolean isRecording() {
        return isRecording;
    }

    public long getLastReadBytesTimestamp() {
        return lastReadBytesTimestamp;
    }

    public String getLastReadBytesDate() {
        // Before any successful read the timestamp is -1, which gives the instant one millisecond
        // before the epoch.
        return new Date(lastReadBytesTimestamp).toString();
    }

    /**
     * Returns the information of the AudioRecord instance for debug purposes.
     * If it's null (the AudioRecord isn't instantiated) then will return an empty string.
     */
    public String getStatusForDebug() {
        final String emptyString = "";
        String result = "";

        if (recordInstance == null) {
            result = emptyString;
        } else {
            result += "State(): " + recordInstance.getState() + "\n";
            result += "RecordingState(): " + recordInstance.getRecordingState() + "\n";
            result += "SampleRate(): " + recordInstance.getSampleRate() + "\n";
            result += "AudioFormat(): " + recordInstance.getAudioFormat() + "\n";
            result += "AudioSource(): " + recordInstance.getAudioSource() + "\n";
            result += "ChannelCount(): " + recordInstance.getChannelCount() + "\n";
        }
        return result;
    }

}
