/*
 * Runs a blocking voice-activity loop that reduces each microphone buffer read through
 * RecorderSingleton to an average absolute amplitude, sums the last three averages and opens a
 * take once that sum passes 450. Reads of an open take accumulate in totalByteBuffer until 650 ms
 * pass without a loud read. processAudio then wraps them in a WAV header, messages the service,
 * waits for its StartPlayingSoundHandler callback, plays the clip through AudioPlayer at a rate
 * derived from zero crossings and marks everything for reset. The loop runs while holding
 * loopLock, so restart and releaseAudioPlayer clear loop first and then wait for it to return.
 */
package com.sylario.popota.audio;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.sylario.popota.scenes.games.popotalk.utils.PopoTalkConstants;
import com.sylario.popota.utils.PopoFunLogger;

import java.util.Date;

public class DetectVoice {

    private static DetectVoice instance;

    private static int RECORDER_SAMPLERATE;
    private static final byte RECORDER_BPP = 16;
    private static final double DELTA_MUTE_TIME = 650;

    /**
     * Both thresholds apply to the sum of three buffer averages, so 450 corresponds to a mean
     * amplitude of about 150.
     */
    private static final int TRESHOLD_PRE_RECORDING = 450;
    private static final int TRESHOLD_AFTER_RECORDING = 450;

    /**
     * recording marks an open take. shouldRestartValues makes the pass after processAudio reset
     * all buffers instead of storing its read.
     */
    private boolean recording;
    private boolean shouldRestartValues;
    private boolean isPlayingSound;
    // set by the service's handler on another thread while the capture thread waits on it
    private volatile boolean canPlayAudio;

    private int tempIndex;
    private int numberOfReadBytes;
    private int totalReadBytes;
    private int bufferSizeInBytes;

    private volatile boolean loop;

    // Held by the running capture loop; buffers are only reset or dropped while holding it.
    private final Object loopLock = new Object();

    private Messenger detectVoiceMessenger;

    private Date date;

    private float[] tempFloatBuffer;

    private byte[] audioBuffer, totalByteBuffer, finalBuffer;

    private AudioPlayer audioPlayer;

    private DetectVoice() {
    }

    public static DetectVoice getInstance() {
        if (instance == null)
            instance = new DetectVoice();
        return instance;
    }

    public void setMessenger(Messenger messenger) {
        detectVoiceMessenger = messenger;
    }

    public void runDetection() {
        synchronized (loopLock) {
            loop = true;
            isPlayingSound = false;
            detectionLoop();
        }
    }

    /**
     * Clearing loop outside the lock lets a running loop finish its pass and release loopLock. The
     * new loop then runs on this caller's thread inside the same reentrant lock, so restart
     * returns only when that loop ends.
     */
    public void restart() {
        loop = false;
        synchronized (loopLock) {
            initialSetup();
            if (audioPlayer != null) {
                audioPlayer.releaseAudioTrack();
                audioPlayer = null;
            }
            if (detectVoiceMessenger == null) {
                PopoFunLogger.d("popofun", "detectVoiceMessenger IS null");
            } else {
                PopoFunLogger.d("popofun", "detectVoiceMessenger is NOT null");
            }
            runDetection();
        }
    }

    private void detectionLoop() {
        date = null;
        // Read buffers get the recorder's minimum buffer size, which is the byte count
        // RecorderSingleton.read requests.
        bufferSizeInBytes = RecorderSingleton.getInstance().getBufferSize();

        RecorderSingleton.getInstance().start();

        initialSetup();
        while (loop) {
            float totalAbsValue = 0;

            // A failed read yields a negative AudioRecord code, and the amplitude loop then makes
            // no iterations.
            numberOfReadBytes = RecorderSingleton.getInstance().read(audioBuffer);
            PopoFunLogger.d("popofun", "numberOfReadBytes: " + numberOfReadBytes);

            try {
                // We have read numberOfReadBytes bytes. Each sample is 2 bytes, so we need to loop in that many samples.
                for (int i = 0; i + 1 < numberOfReadBytes; i += 2) {
                    // Get the sample as 2 consecutive 8 bit values so we can reassemble it into the actual sample.
                    short sample = (short) ((audioBuffer[i] & 0xff) | (audioBuffer[i + 1] << 8));

                    if (sample != 0 && numberOfReadBytes != 0) {
                        // Math.abs returns an int and numberOfReadBytes / 2 is integer division,
                        // so each term is truncated before the float cast. With 1024 bytes read
                        // (512 samples), a sample of 3000 adds 3000 / 512 = 5.
                        totalAbsValue += (float) (Math.abs(sample) / (numberOfReadBytes / 2));
                    }
                }
            } catch (Exception e) {
            }

            float finalTotalDecimal = 0.0f;

            try {
                // Sum of the last three read amplitudes
                tempFloatBuffer[tempIndex % 3] = totalAbsValue;

                // Unfilled slots of a freshly allocated ring count as 0.
                for (int i = 0; i < 3; i++) {
                    finalTotalDecimal += tempFloatBuffer[i];
                }
            } catch (Exception e) {
            }
            float finalValue = finalTotalDecimal;
            //If the value detected is less than the TRESHOLD_PRE_RECORDING, and it hasn't started recording yet
            if (finalValue >= 0 && finalValue <= TRESHOLD_PRE_RECORDING && !recording) {
                // Quiet reads before a take are dropped rather than stored, while tempIndex still
                // moves the ring to its next slot.
                tempIndex++;
                continue;
            }

            // While forceReproduce is set, a take can never open. Inside an already open take, the
            // quiet branch below runs at once without the 650 ms wait.
            if (DetectVoiceConstants.forceReproduce) {
                finalValue = 0;
            }

            if (finalValue > TRESHOLD_PRE_RECORDING && !recording) {
                PopoFunLogger.i("Popotalk", "you're speaking -- temp = " + finalValue);
                sendMessage(PopoTalkConstants.START_LISTENING_ANIMATION, null);
                recording = true;
            }
            // Refreshed on each loud read, so the quiet interval counts from the last loud buffer.
            if (finalValue > TRESHOLD_PRE_RECORDING && recording) {
                date = new Date();
            }

            if (finalValue >= 0 && finalValue <= TRESHOLD_AFTER_RECORDING && recording) {
                if (date == null) {
                    date = new Date();
                }

                Date current = new Date();
                double diff = current.getTime() - date.getTime();
                // A quiet read inside the 650 ms window is neither stored nor counted in
                // tempIndex, so the next read overwrites the same ring slot.
                if (diff < DELTA_MUTE_TIME && !DetectVoiceConstants.forceReproduce) {
                    continue;
                }
                // Blocks through playback and both sleeps. It sets shouldRestartValues, so the
                // branch below discards this take through initialSetup.
                processAudio(false);
            }

            // An append past the 5292000-byte take buffer throws, and the whole take is then
            // discarded.
            if (!shouldRestartValues) {
                // save audio into a total data
                try {
                    for (int i = 0; i < numberOfReadBytes; i++) {
                        totalByteBuffer[totalReadBytes + i] = audioBuffer[i];
                    }
                    totalReadBytes += numberOfReadBytes;
                    tempIndex++;
                } catch (Exception e) {
                    PopoFunLogger.e("Popotalk", "DetectVoice - Shouldn't be here");
                    initialSetup();
                }
            } else {
                initialSetup();
            }
        }
        PopoFunLogger.d("popofun", "DetectVoice - out of while");
    }

    /**
     * Allocates new read, ring and take buffers. bufferSizeInBytes must already hold the
     * recorder's buffer size, which detectionLoop sets before calling this.
     */
    private void initialSetup() {
        RECORDER_SAMPLERATE = RecorderSingleton.getInstance().getSelectedSampleRate();
        numberOfReadBytes = 0;
        audioBuffer = new byte[bufferSizeInBytes];
        recording = false;
        shouldRestartValues = false;
        tempFloatBuffer = new float[3];
        tempIndex = 0;
        totalReadBytes = 0;
        //Calculation of the largest possible space necessary.
        //One minute of 16-bit mono audio at 44100 Hz
        totalByteBuffer = new byte[5292000];
        date = null;
        finalBuffer = null;
    }

    /**
     * With no messenger set, the event is dropped. obj is attached only when one is given.
     */
    private void sendMessage(final int msg, final Object obj) {
        if (detectVoiceMessenger != null) {
            try {
                Message message = Message.obtain(null, msg);
                if (obj != null) {
                    message.obj = obj;
                }
                detectVoiceMessenger.send(message);
            } catch (RemoteException e) {
                PopoFunLogger.d("popofun", e.getMessage());
            }
        }
    }

    private int getPlayFrequency() {
        return 20200;
    }

    /**
     * Treats each byte of the buffer, header included, as a sample and counts sign changes between
     * neighbours. It divides that count by the time those bytes would last at sampleRate: 88244
     * bytes at 44100 Hz last 2.001 s, so 8000 crossings give 3998.
     */
    private int calculateZeroCrossing(int sampleRate, byte[] audioBuffer) {
        int numSamples = audioBuffer.length;
        int numCrossing = 0;
        for (int p = 0; p < numSamples - 1; p++) {
            if ((audioBuffer[p] > 0 && audioBuffer[p + 1] <= 0) ||
                    (audioBuffer[p] < 0 && audioBuffer[p + 1] >= 0)) {
                numCrossing++;
            }
        }

        float numSecondsRecorded = (float) numSamples / (float) sampleRate;
        float numCycles = numCrossing / 2;
        float frequency = numCrossing / numSecondsRecorded;

        PopoFunLogger.d("popofun", "calculateZeroCrossing - frequency: " + frequency);

        return (int) frequency;
    }

    private void processAudio(final boolean stopRecording) {
        long totalAudioLen = 0;
        // The RIFF size is the data length plus the 36 header bytes that follow the size field.
        long totalDataLen = totalAudioLen + 36;
        long longSampleRate = RECORDER_SAMPLERATE;
        int channels = 1;
        // For example, 16 * 44100 * 1 / 8 = 88200.
        long byteRate = RECORDER_BPP * RECORDER_SAMPLERATE * channels / 8;

        totalAudioLen = totalReadBytes;
        totalDataLen = totalAudioLen + 36;

        // Create the actual buffer where the audio will be sent.
        finalBuffer = new byte[totalReadBytes + 44];

        // This stuff is the WAV header.
        finalBuffer[0] = 'R';
        finalBuffer[1] = 'I';
        finalBuffer[2] = 'F';
        finalBuffer[3] = 'F';

        // Lengths and rates are stored little-endian. For example, 88200 data bytes give a RIFF
        // size of 88236, written as 0xAC, 0x58, 0x01, 0x00.
        finalBuffer[4] = (byte) (totalDataLen & 0xff);
        finalBuffer[5] = (byte) ((totalDataLen >> 8) & 0xff);
        finalBuffer[6] = (byte) ((totalDataLen >> 16) & 0xff);
        finalBuffer[7] = (byte) ((totalDataLen >> 24) & 0xff);

        finalBuffer[8] = 'W';
        finalBuffer[9] = 'A';
        finalBuffer[10] = 'V';
        finalBuffer[11] = 'E';
        finalBuffer[12] = 'f';
        finalBuffer[13] = 'm';
        finalBuffer[14] = 't';
        finalBuffer[15] = ' ';
        finalBuffer[16] = 16;
        finalBuffer[17] = 0;
        finalBuffer[18] = 0;
        finalBuffer[19] = 0;
        finalBuffer[20] = (byte) 1;
        finalBuffer[21] = 0;
        finalBuffer[22] = (byte) channels;
        finalBuffer[23] = 0;
        finalBuffer[24] = (byte) (longSampleRate & 0xff);
        finalBuffer[25] = (byte) ((longSampleRate >> 8) & 0xff);
        finalBuffer[26] = (byte) ((longSampleRate >> 16) & 0xff);
        finalBuffer[27] = (byte) ((longSampleRate >> 24) & 0xff);
        finalBuffer[28] = (byte) (byteRate & 0xff);
        finalBuffer[29] = (byte) ((byteRate >> 8) & 0xff);
        finalBuffer[30] = (byte) ((byteRate >> 16) & 0xff);
        finalBuffer[31] = (byte) ((byteRate >> 24) & 0xff);
        finalBuffer[32] = (byte) 2; // block align
        finalBuffer[33] = 0;
        finalBuffer[34] = RECORDER_BPP; // bits per sample
        finalBuffer[35] = 0;
        finalBuffer[36] = 'd';
        finalBuffer[37] = 'a';
        finalBuffer[38] = 't';
        finalBuffer[39] = 'a';
        finalBuffer[40] = (byte) (totalAudioLen & 0xff);
        finalBuffer[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        finalBuffer[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        finalBuffer[43] = (byte) ((totalAudioLen >> 24) & 0xff);

        for (int i = 0; i < totalReadBytes; i++) {
            finalBuffer[i + 44] = totalByteBuffer[i];
        }

        // STOP_LISTENING_ANIMATION; waits until the service allows the sound to be played
        canPlayAudio = false;
        // canPlayAudio is cleared just above, so a true value left from an earlier take cannot
        // skip the wait. The service stores this callback and runs it on START_PLAY_SOUND, which
        // sets the flag.
        sendMessage(PopoTalkConstants.STOP_LISTENING_ANIMATION, new StartPlayingSoundHandler() {

            @Override
            void startPlayingSound() {
                canPlayAudio = true;
            }
        });

        // Holds the capture thread until the service's handler sets canPlayAudio, the loop is
        // cleared or no messenger is set.
        while (!canPlayAudio && loop && detectVoiceMessenger != null) {
        }

        // Playback happens only if the wait ended through the callback, not because loop was
        // cleared or the messenger was dropped.
        if (canPlayAudio && !isPlayingSound && finalBuffer != null) {
            isPlayingSound = true;
            int finalFreq = calculateZeroCrossing(RECORDER_SAMPLERATE, finalBuffer);
            audioPlayer = new AudioPlayer(finalBuffer, totalReadBytes + 44);
            PopoFunLogger.d("popofun", "audioPlayer: " + getPlayFrequency());
            // The compound assignment truncates back to int, so a rate of 3998 becomes 11594 Hz.
            finalFreq *= 2.9;
            PopoFunLogger.d("popofun", "audioPlayer --- frequency: " + finalFreq);
            audioPlayer.startPlay(finalFreq);
        }

        tempIndex++;
        shouldRestartValues = true;
        try {
            if (audioPlayer != null) {
                // Waits about the clip's playback length, and at least 550 ms.
                Thread.sleep(audioPlayer.getSleepTime());
                isPlayingSound = false;
            }
            sendMessage(PopoTalkConstants.STOP_TALKING_ANIMATION, null);
            if (stopRecording) {
                RecorderSingleton.getInstance().stop(false);
            }
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            PopoFunLogger.d("Popotalk", e.getMessage());
        }
    }

    /**
     * Clears loop and waits on loopLock until the running loop returns. It then drops the player,
     * every buffer, the messenger and the singleton, so the next getInstance builds a fresh
     * detector.
     */
    public void releaseAudioPlayer() {
        PopoFunLogger.d("popofun", "DetectVoice - releaseAudioPlayer 1");
        loop = false;
        synchronized (loopLock) {
            if (audioPlayer != null) {
                PopoFunLogger.d("popofun", "DetectVoice - releaseAudioPlayer 2");
                audioPlayer.releaseAudioTrack();
                audioPlayer = null;
            }
            initialSetup();
            detectVoiceMessenger = null;
            tempFloatBuffer = null;
            audioBuffer = null;
            finalBuffer = null;
            totalByteBuffer = null;
            instance = null;
        }
        PopoFunLogger.d("popofun", "DetectVoice - releaseAudioPlayer 3");
    }

}
