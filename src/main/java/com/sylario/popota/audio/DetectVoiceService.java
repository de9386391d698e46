/*
 * Hosts the detector: the IntentService worker thread hands DetectVoice this service's messenger
 * and then stays inside runDetection until the loop ends. Messages from the detector and from
 * bound clients reach one Handler. That Handler forwards animation events to the messenger
 * registered with REGISTER_UI, keeps the playback callback sent with STOP_LISTENING_ANIMATION and
 * fires it on START_PLAY_SOUND. It also drives the recorder for listen and mute commands.
 * onDestroy stops and releases the recorder and then tears the detector down.
 */
package com.sylario.popota.audio;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;

import com.sylario.popota.scenes.games.popotalk.utils.PopoTalkConstants;
import com.sylario.popota.utils.PopoFunLogger;

import java.lang.ref.WeakReference;

public class DetectVoiceService extends IntentService {

    private Messenger uiMessenger;

    private StartPlayingSoundHandler playingSoundHandler;

    public static final int REGISTER_UI = 0;

    public DetectVoiceService() {
        super("DetectVoiceService");
        Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PopoFunLogger.d("popofun", "DetectVoiceService -- onHandleIntent");
        createVoiceDetector();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PopoFunLogger.d("popofun", "DetectVoiceService --- onDestroy");
        uiMessenger = null;
        mMessenger = null;
        // releaseAudioPlayer waits on the detector's loop lock, so this returns only after the
        // loop on the worker thread has exited.
        destroyVoiceDetector();
    }

    /**
     * The Handler is created while the service object is built, so it is bound to the main
     * thread's looper, apart from the worker running the loop.
     */
    private Messenger mMessenger = new Messenger(new DetectVoiceHandler(this));

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    private void createVoiceDetector() {
        // The messenger must be set before runDetection, because runDetection does not return
        // until the loop stops.
        DetectVoice.getInstance().setMessenger(mMessenger);
        DetectVoice.getInstance().runDetection();
    }

    private void destroyVoiceDetector() {
        PopoFunLogger.d("popofun", "destroyVoiceDetector");
        // Releasing the recorder also clears RecorderSingleton's instance, so a later getInstance
        // probes sample rates again.
        RecorderSingleton.getInstance().stop(true);
        DetectVoice.getInstance().releaseAudioPlayer();
    }

    static class DetectVoiceHandler extends Handler {

        /**
         * The weak reference lets the service be collected while messages are still queued.
         * Messages handled after that are ignored.
         */
        private final WeakReference<DetectVoiceService> mTarget;

        public DetectVoiceHandler(final DetectVoiceService target) {
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            final DetectVoiceService target = mTarget.get();
            if (target != null) {
                // A message is handled only if no later message with the same what is queued, so a
                // burst of one kind collapses to its last entry.
                if (!hasMessages(msg.what)) {
                    switch (msg.what) {
                        case REGISTER_UI:
                            PopoFunLogger.d("popofun", "DetectVoiceService -- REGISTER_UI");
                            // replyTo is the client's messenger, and all later forwarding goes
                            // there. Events that arrive before registration are dropped.
                            target.uiMessenger = msg.replyTo;
                            break;
                        case PopoTalkConstants.START_LISTENING_ANIMATION:
                            PopoFunLogger.d("popofun", "DetectVoiceService -- START_LISTENING_ANIMATION");
                            sendMessageToUI(target, msg);
                            break;
                        case PopoTalkConstants.STOP_LISTENING_ANIMATION:
                            PopoFunLogger.d("popofun", "DetectVoiceService -- STOP_LISTENING_ANIMATION");
                            // The callback is kept until the next STOP_LISTENING_ANIMATION
                            // replaces it.
                            target.playingSoundHandler = (StartPlayingSoundHandler) msg.obj;
                            sendMessageToUI(target, msg);
                            break;
                        case PopoTalkConstants.STOP_TALKING_ANIMATION:
                            PopoFunLogger.d("popofun", "DetectVoiceService - STOP_TALKING_ANIMATION");
                            sendMessageToUI(target, msg);
                            break;

                        case PopoTalkConstants.START_LISTENING:
                            PopoFunLogger.d("popofun", "DetectVoiceService - START_LISTENING");
                            // While muted, listening requests leave the recorder stopped.
                            if (!DetectVoiceConstants.forceReproduce) {
                                RecorderSingleton.getInstance().resume();
                            }
                            break;
                        case PopoTalkConstants.STOP_LISTENING:
                            PopoFunLogger.d("popofun", "DetectVoiceService - STOP_LISTENING");
                            RecorderSingleton.getInstance().stop(false);
                            break;
                        case PopoTalkConstants.START_PLAY_SOUND:
                            PopoFunLogger.d("popofun", "DetectVoiceService -- START_PLAY_SOUND");
                            if (target.playingSoundHandler != null) {
                                target.playingSoundHandler.startPlayingSound();
                            }
                            break;
                        case PopoTalkConstants.RESTART_POPOTALK:
                            PopoFunLogger.d("popofun", "DetectVoiceService -- RESTART_POPOTALK");
                            sendMessageToUI(target, msg);
                            break;
                        // Mute stops capture without releasing the AudioRecord, and unmute
                        // restarts it through resume.
                        case PopoTalkConstants.USER_MUTE:
                            DetectVoiceConstants.forceReproduce = true;
                            RecorderSingleton.getInstance().stop(false);
                            break;
                        case PopoTalkConstants.USER_UNMUTE:
                            DetectVoiceConstants.forceReproduce = false;
                            RecorderSingleton.getInstance().resume();
                            break;
                        case PopoTalkConstants.RESTART_USER_VOICE_SERVICE:
                            PopoFunLogger.d("popofun", "DetectVoiceService - RESTART_USER_VOICE_SERVICE");
                            // stop(true) releases the recorder and drops the RecorderSingleton
                            // instance. forceReproduce is true only while that call runs.
                            DetectVoiceConstants.forceReproduce = true;
                            RecorderSingleton.getInstance().stop(true);
                            DetectVoiceConstants.forceReproduce = false;
                            break;
                        default:
                            super.handleMessage(msg);
                    }
                }
            }
        }

        /**
         * A copy is sent because the handled Message still belongs to this handler's looper and is
         * recycled once handleMessage returns.
         */
        private void sendMessageToUI(final DetectVoiceService target, final Message msg) {
            if (target != null && target.uiMessenger != null) {
                try {
                    Message auxMsg = new Message();
                    auxMsg.copyFrom(msg);
                    target.uiMessenger.send(auxMsg);
                } catch (RemoteException e) {
                    PopoFunLogger.d("popofun", e.getMessage());
                }
            }
        }
    }
}
