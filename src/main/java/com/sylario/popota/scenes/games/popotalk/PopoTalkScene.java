/*
 * Shows the Popota character, keeps a voice-detection service bound, and switches between sprite
 * animations driven by that service and by touches and swipes. createScene sets engine options and
 * builds the messenger, service connection and gesture detector on the UI thread. A one-shot
 * engine timer then loads texture regions and builds the background, buttons and listening sprite,
 * while two repeating timers bind the service and later rebind it when recording stalls. Service
 * messages reach AudioHandler and are replayed on the update thread. Touch reactions pause
 * listening, play a clip and schedule listening again, gated by shared boolean flags.
 */
package com.sylario.popota.scenes.games.popotalk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.sylario.popota.R;
import com.sylario.popota.audio.DetectVoiceConstants;
import com.sylario.popota.audio.DetectVoiceService;
import com.sylario.popota.audio.RecorderSingleton;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popotalk.utils.PopoTalkConstants;
import com.sylario.popota.utils.C;
import com.sylario.popota.utils.PopoFunLogger;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.SurfaceGestureDetectorAdapter;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A BaseScene whose lifecycle is createScene, which builds everything, and disposeScene, which
 * unbinds the service and releases sprites and region references. The boolean fields below act as
 * one small state machine shared by the UI thread, the engine update thread, Timer threads and
 * MediaPlayer completion callbacks.
 */
public class PopoTalkScene extends BaseScene {

    private Scene main;

    /**
     * Holds the Timer created by the latest scheduleSendMessage. It is cancelled and replaced on
     * each call, so at most one delayed send is pending, and it is cancelled again in
     * destroyAllResources.
     */
    private Timer timer;

    /**
     * Milliseconds between a reaction clip finishing and the START_LISTENING message being sent,
     * used by scheduleSendMessage through Timer.schedule.
     */
    private static final long MESSAGE_TASK_DELAY = 1300;

    /**
     * Milliseconds handed to the touch options in createScene as the minimum interval between
     * touch events.
     */
    private static final long TOUCH_EVENT_INTERVAL = 30;

    /**
     * Compared with the age of the recorder's last-read timestamp in the watchdog timer; a larger
     * age makes the scene unbind and rebind the service.
     */
    private static final long DELTA_BEFORE_RESTART_VOICE_SERVICE = 3000; //3 sec

    /**
     * Stays null until the first 2-second bind timer fires, and is nulled again on dispose;
     * doBindService does nothing while it is null, and doUnbindService creates one if needed so it
     * can still call stopService.
     */
    private Intent audioIntent;

    /**
     * Set once the 2-second timer has bound the service, so that timer's body runs its bind branch
     * only once.
     */
    private boolean audioMonitorStarted;

    /**
     * Set right after bindService is called, before onServiceConnected arrives, and cleared by
     * doUnbindService or onServiceDisconnected; the 3.5-second watchdog does its checks only while
     * it is true.
     */
    private boolean mIsBound;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected;
     * sendMessageToDetectVoiceService drops every message while it is null.
     */
    private Messenger serviceMessenger;
    /**
     * Wraps AudioHandler and travels to the service as replyTo on the REGISTER_UI message, which
     * is how the service sends animation messages back.
     */
    private Messenger uiMessenger;

    private ServiceConnection mConnection;

    //flag to determine whether a sound is playing
    private boolean popotaIsPlayingSound;

    /**
     * True once the service connects, after the talk-end animation, or whenever START_LISTENING is
     * sent; a touch reaction clears it after sending STOP_LISTENING, and startTalkingAnimation
     * clears it too.
     */
    private boolean popotaIsListening;

    /**
     * Set when the service starts the listening animation and cleared when the talk-end animation
     * finishes or STOP_TALKING arrives with no talking loop running; while true, every touch and
     * swipe reaction is refused.
     */
    private boolean someoneIsTalking;

    /**
     * Written only through setIsPlayingAnimation: true from a reaction animation's
     * onAnimationStarted, false in setDefaultFrame. While true, reactions are refused and
     * START_LISTENING messages are dropped.
     */
    private boolean playingAnimation;

    /**
     * Built on the UI thread in createScene and installed as the scene touch listener in
     * loadScenesAux, so vertical swipes trigger the shiver and horizontal swipes the turn.
     */
    private SurfaceGestureDetectorAdapter mSGDA;

    //sprite for the mouth offsets calculation
    private AnimatedSprite popotaListening;
    /**
     * Reference point for every Popota sprite; each sprite is placed at a fixed RC.C offset from
     * this pair, computed once in loadScenesAux.
     */
    private float centerPopotaX;
    private float centerPopotaY;

    //popota parts coordinates
    private static final float LEFT_EAR_X_MIN = RC.C(30f);
    /**
     * Each box is an inclusive range tested against touch coordinates local to popotaListening,
     * with both the bounds and the touch values passed through RC.C; left ear X 30 to 60, Y 310 to
     * 350.
     */
    private static final float LEFT_EAR_X_MAX = RC.C(60f);
    private static final float LEFT_EAR_Y_MIN = RC.C(310f);
    private static final float LEFT_EAR_Y_MAX = RC.C(350f);
    /**
     * Right ear box, X 100 to 140, on the same Y band as the left ear.
     */
    private static final float RIGHT_EAR_X_MIN = RC.C(100f);
    private static final float RIGHT_EAR_X_MAX = RC.C(140f);
    private static final float RIGHT_EAR_Y_MIN = RC.C(310f);
    private static final float RIGHT_EAR_Y_MAX = RC.C(350f);
    /**
     * Feet box, X 35 to 135 and Y 10 to 70, far below the ear band, so a touch can hit at most one
     * of the feet and the ears.
     */
    private static final float FEET_X_MIN = RC.C(35f);
    private static final float FEET_X_MAX = RC.C(135f);
    private static final float FEET_Y_MIN = RC.C(10f);
    private static final float FEET_Y_MAX = RC.C(70f);

    /**
     * Task of the latest scheduled send; replaced on every scheduleSendMessage call.
     */
    private TimerTask sendMessageTask;

    /**
     * Created lazily on the first talking animation; the watchdog and the STOP_TALKING handler
     * both look at whether its animation is running.
     */
    private AnimatedSprite popotaTalking;
    /**
     * Each reaction sprite is created lazily on first use, attached once, and hidden by
     * setDefaultFrame when its animation ends.
     */
    private AnimatedSprite popotaTalkingEnd;
    private AnimatedSprite popotaShiver;
    private AnimatedSprite popotaTurn;
    private AnimatedSprite popotaLeftEar;
    private AnimatedSprite popotaRightEar;
    private AnimatedSprite popotaFeet;

    private Sprite title;

    //menu buttons
    private ButtonSprite homeButton;
    private ButtonSprite menuButton;
    private ButtonSprite helpButton;
    /**
     * The mute and unmute buttons share a position and only one is visible at a time; each click
     * swaps them.
     */
    private ButtonSprite talkMuteButton;
    private ButtonSprite talkUnmuteButton;

    //button sprites
    private TiledTextureRegion homeButtonTiledRegion;
    private TiledTextureRegion muteButtonTiledRegion;
    private TiledTextureRegion unmuteButtonTiledRegion;
    private TiledTextureRegion helpButtonTiledRegion;

    //popota sprites
    private TiledTextureRegion popotaListeningRegion;
    private TiledTextureRegion popotaTalkingRegion;
    private TiledTextureRegion popotaTalkingRegionEnd;
    private TiledTextureRegion popotaShiverRegion;
    private TiledTextureRegion popotaTurnRegion;
    private TiledTextureRegion popotaLeftEarRegion;
    private TiledTextureRegion popotaRightEarRegion;
    private TiledTextureRegion popotaFeetRegion;
    private TiledTextureRegion popotaTalkMuteRegion;

    /**
     * Set false in createScene; while true, AudioHandler ignores STOP_TALKING messages.
     */
    private boolean isShowingHelpScene;

    @Override
    protected void createScene() {
        // Keeps a reference to this scene in main.
        main = this;

        //Update thread
        EngineOptions options = SceneManager.getInstance().engine.getEngineOptions();
        options.setUpdateThreadPriority(-8);
        //Touch options
        options.getTouchOptions().setNeedsMultiTouch(false);
        options.getTouchOptions().setTouchEventIntervalMilliseconds(TOUCH_EVENT_INTERVAL);

        // The Handler inside uiMessenger is created on the UI thread and so takes that thread's
        // Looper, which means service messages arrive on the main thread before AudioHandler
        // forwards them to the update thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createMessenger();
                createServiceConnection();
                setupGestureDetection();
            }
        });

        //set flags
        popotaIsListening = false;
        popotaIsPlayingSound = false;
        playingAnimation = false;
        audioMonitorStarted = false;
        isShowingHelpScene = false;

        //Populate scene
        onPopulateSceneAux();
    }

    @Override
    public void disposeScene() {
        //Stop and destroy all data
        destroyAllResources();
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.POPOTALK;
    }

    @Override
    public boolean onBackKeyPressed() {
        return false;
    }

    /**
     * Registers a 0.01-second engine timer that unregisters itself on its first tick, so regions
     * and scene content are built exactly once, on the update thread.
     */
    public void onPopulateSceneAux() {

        //Create resources
        engine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                engine.unregisterUpdateHandler(pTimerHandler);

                //createResources
                createResourcesAux();

                //load other scenes
                loadScenesAux();
            }
        }));
    }

    /**
     * Loads only the regions that are still null, so after clearTextures a later call reloads
     * them. If any one of the three talk or listen regions is missing, loadPopota reloads all
     * three.
     */
    private void createResourcesAux() {

        //load popota sprites
        if (popotaListeningRegion == null || popotaTalkingRegion == null || popotaTalkingRegionEnd == null) {
            loadPopota();
        }

        if (popotaShiverRegion == null) {
            loadPopotaShiver();
        }

        if (popotaTurnRegion == null) {
            loadPopotaTurn();
        }

        if (popotaLeftEarRegion == null) {
            loadPopotaLeftEar();
        }

        if (popotaRightEarRegion == null) {
            loadPopotaRightEar();
        }

        if (popotaFeetRegion == null) {
            loadPopotaFeet();
        }
    }

    //Populate the scene with ingame objects
    private void loadScenesAux() {
        // Repeating 2-second timer: on its first tick audioMonitorStarted is false, so it
        // unregisters itself, creates the intent and binds the service; later ticks never happen.
        registerUpdateHandler(new TimerHandler(2.0f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                //start detectvoiceservice
                if (!audioMonitorStarted) {
                    unregisterUpdateHandler(pTimerHandler);
                    audioIntent = new Intent(activity, DetectVoiceService.class);
                    doBindService();
                    audioMonitorStarted = true;
                }
            }
        }));

        //check if the message handler is running
        registerUpdateHandler(new TimerHandler(3.5f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                //check voice detect service every 3.5 secs
                if (mIsBound) {
                    PopoFunLogger.d("popofun", "PopoTalkAtlas mIsBound");

                    // Watchdog every 3.5 s: while bound and not in the talking loop, if the
                    // recorder is recording and has a last-read timestamp, a stall longer than
                    // 3000 ms triggers a rebind. Example: last read at 10,000 ms, checked at
                    // 13,500 ms, gives 3,500 > 3,000, so it rebinds.
                    if (popotaTalking == null || !popotaTalking.isAnimationRunning()) { //if popota is talking, do not restart voice service
                        if (RecorderSingleton.getInstance().isRecording() && RecorderSingleton.getInstance().getLastReadBytesTimestamp() != -1) {
                            if ((System.currentTimeMillis() - RecorderSingleton.getInstance().getLastReadBytesTimestamp()) > DELTA_BEFORE_RESTART_VOICE_SERVICE) {
                                PopoFunLogger.d("popofun", "PopoTalkAtlas mIsBound - restarting");
                                // The unbind and rebind run on the UI thread; doUnbindService also
                                // stops the service, so the service is stopped before the new bind
                                // recreates it.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        doUnbindService();
                                        doBindService();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }));

        // Half the texture size, used both as the background centre and as the base for Popota's
        // centre.
        float x = C.TEXTURE_WIDTH / 2;
        float y = C.TEXTURE_HEIGHT / 2;

        //Background.
        setBackground(new SpriteBackground(new Sprite(x, y, ResourceManager.getInstance().getTextureRegion(R.string.popotalk_bg),
                vertexBufferObjectManager)));

        setMenuButtonsOnScene();

        //mouth offset used for popota sprites, popotaX and popotaY coordinates could vary depending on the screen size
        float mouthOffsetX = RC.C(50f);
        float mouthOffsetY = RC.C(100f);

        // Popota sits right of and below the texture centre: centre X adds mouthOffsetX, centre Y
        // subtracts mouthOffsetY.
        centerPopotaX = x + mouthOffsetX;
        centerPopotaY = y - mouthOffsetY;

        // Touches on the listening sprite are tested against the left ear, the right ear and the
        // feet, in that order, using coordinates local to the sprite; any other point falls
        // through to the default handling.
        popotaListening = new AnimatedSprite(centerPopotaX, centerPopotaY, popotaListeningRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                PopoFunLogger.d("popofun", "onAreaTouched ----- INIT");
                PopoFunLogger.d("popofun", "pTouchAreaLocalX: " + pTouchAreaLocalX);
                PopoFunLogger.d("popofun", "pTouchAreaLocalY: " + pTouchAreaLocalY);
                PopoFunLogger.d("popofun", "onAreaTouched ----- END");

                // Defaults to handled, so a touch arriving while a clip plays, or one on an ear or
                // the feet that the play method refuses, is still consumed.
                boolean pEventHandled = true;
                if (!popotaIsPlayingSound) {
                    //detect if a sound should be played
                    if (leftEarTouched(pTouchAreaLocalX, pTouchAreaLocalY)) {
                        playLeftEarSound();
                    } else if (rightEarTouched(pTouchAreaLocalX, pTouchAreaLocalY)) {
                        playRightEarSound();
                    } else if (feetTouched(pTouchAreaLocalX, pTouchAreaLocalY)) {
                        playFeetSound();
                    } else {
                        pEventHandled = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                    }
                }

                return pEventHandled;
            }
        };

        scaleSprite(popotaListening);

        attachChild(popotaListening);
        // Registered as a touch area so onAreaTouched receives taps, while the gesture detector
        // set as scene listener receives swipes anywhere on screen.
        registerTouchArea(popotaListening);
        setOnSceneTouchListener(mSGDA);
    }

    private void createMessenger() {
        //messenger handed to the voice service so that it can drive the animations
        uiMessenger = new Messenger(new AudioHandler(activity));
    }

    private void createServiceConnection() {

        mConnection = new ServiceConnection() {
            // The messenger must be assigned before the REGISTER_UI send, because
            // sendMessageToDetectVoiceService drops messages while serviceMessenger is null.
            public void onServiceConnected(ComponentName className, IBinder service) {
                // We have incoming messages, it's best to create a new Messenger for convenience
                serviceMessenger = new Messenger(service);
                //Register our messenger with the service
                sendMessageToDetectVoiceService(DetectVoiceService.REGISTER_UI);
                popotaIsListening = true;
            }

            public void onServiceDisconnected(ComponentName className) {
                // This is called when the connection with the service has been unexpectedly disconnected -- that is, its process crashed.
                serviceMessenger = null;
                // With mIsBound false the watchdog stops checking, so nothing in this scene
                // rebinds after a disconnect.
                mIsBound = false;
            }

        };
    }

    /**
     * Synchronized with doUnbindService because the first bind runs on the update thread and later
     * rebinds run on the UI thread. Binding with BIND_AUTO_CREATE creates the service if needed;
     * startService also marks it as started, which is why doUnbindService pairs the unbind with
     * stopService.
     */
    synchronized private void doBindService() {
        if (audioIntent != null) {
            activity.bindService(audioIntent, mConnection, Context.BIND_AUTO_CREATE);
            mIsBound = true;
            activity.startService(audioIntent);
        }
    }

    /**
     * Unbinds only when a bind was recorded, but always calls stopService, creating the intent
     * first if it is still null or was already nulled.
     */
    synchronized private void doUnbindService() {
        if (mIsBound) {
            // Detach our existing connection.
            activity.unbindService(mConnection);
            mIsBound = false;
        }

        if (audioIntent == null) {
            audioIntent = new Intent(activity, DetectVoiceService.class);
        }

        activity.stopService(audioIntent);
    }

    /**
     * Swipes up and down both shiver; horizontal swipes turn. Every callback returns false, and
     * taps do nothing here because ear and feet taps are handled by the sprite's own touch area.
     */
    private void setupGestureDetection() {

        //instantiate swipe and long tap detection object
        mSGDA = new SurfaceGestureDetectorAdapter(activity) {
            //used for shiver and turn left/right animations
            @Override
            protected boolean onSingleTap() {
                return false;
            }

            @Override
            protected boolean onSwipeDown() {
                playShiverSound();
                return false;
            }

            @Override
            protected boolean onSwipeUp() {
                playShiverSound();
                return false;
            }

            @Override
            protected boolean onSwipeLeft() {
                // A left swipe passes false, which playTurnSound inverts into turnRight = true, so
                // the turn frames play forward from 0 to 15; a right swipe plays them from 15 down
                // to 0.
                playTurnSound(false);
                return false;
            }

            @Override
            protected boolean onSwipeRight() {
                playTurnSound(true);
                return false;
            }

            @Override
            protected boolean onDoubleTap() {
                return false;
            }
        };

        // The adapter is enabled here; until createScene has run it, swipes have no effect.
        mSGDA.setEnabled(true);
    }

    //Animations functions
    private void animatePopotaStartListening(Scene scene, float x, float y) {
        //popotaListening animation
        if (popotaListeningRegion == null) {
            // Reloads the region if clearTextures released it, so the sprite below can still be
            // built.
            loadPopota();
        }

        if (popotaListening == null) {
            popotaListening = new AnimatedSprite(centerPopotaX, centerPopotaY, popotaListeningRegion, vertexBufferObjectManager);
            scaleSprite(popotaListening);
        }

        popotaListening.setCullingEnabled(true);
        // Plays every frame of the listening region once at 40 ms each and then holds tile 13,
        // which is the frame the reverse stop animation starts from.
        popotaListening.animate(40, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                popotaListening.setCurrentTileIndex(13);
            }
        });

        // popotaListening is normally already attached by loadScenesAux; this guard avoids
        // attaching it twice.
        if (!popotaListening.hasParent()) {
            scene.attachChild(popotaListening);
        }
    }

    private void animatePopotaStopListening() {
        if (popotaListeningRegion == null) {
            loadPopota();
        }

        if (popotaListening == null) {
            popotaListening = new AnimatedSprite(centerPopotaX, centerPopotaY, popotaListeningRegion, vertexBufferObjectManager);
            scaleSprite(popotaListening);
        }

        // The sprite may be hidden by an earlier reaction, so it is shown again before reversing.
        if (!popotaListening.isVisible()) {
            showSprite(popotaListening);
        }

        // Fourteen frames from 13 down to 0 at 40 ms each, 560 ms in all, undoing the
        // start-listening animation.
        popotaListening.animate(new long[]{40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40},
                new int[]{13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0}, false, new AnimatedSprite.IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                        // Once the reversal ends, the listening sprite is reset to tile 0 and
                        // hidden, and the talking animation starts; so the service's
                        // stop-listening message leads straight into Popota talking, unless a
                        // reaction clip is playing.
                        popotaListening.setCurrentTileIndex(0);
                        hideSprite(popotaListening);
                        startTalkingAnimation();
                    }
                });

        if (!popotaListening.hasParent()) {
            attachChild(popotaListening);
        }
    }

    private void animatePopotaStartTalking(Scene scene, float x, float y) {
        if (popotaTalkingRegion == null) {
            loadPopota();
        }

        if (popotaTalking == null) {
            // The mouth sprite sits at a small RC.C offset from the centre: 1 unit left and 7 up.
            float xMouth = centerPopotaX - RC.C(1f);
            float yMouth = centerPopotaY + RC.C(7f);
            popotaTalking = new AnimatedSprite(xMouth, yMouth, popotaTalkingRegion, vertexBufferObjectManager);
            scaleSprite(popotaTalking);
        }

        popotaTalking.setCullingEnabled(true);

        // Only one Popota sprite is visible at a time; the listening body is hidden while the
        // mouth animation shows.
        hideSprite(popotaListening);
        showSprite(popotaTalking);

        //popotaTalking animation
        popotaTalking.animate(new long[]{45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45}, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                sendMessageToDetectVoiceService(PopoTalkConstants.START_PLAY_SOUND);
                popotaTalking.animate(new long[]{135, 135, 135, 135, 135}, new int[]{13, 14, 15, 16, 17}, true);
            }
        });

        if (!popotaTalking.hasParent()) {
            scene.attachChild(popotaTalking);
        }
    }

    private void animatePopotaStopTalking(Scene scene, float x, float y) {
        if (popotaTalking == null) {
            // With no talking sprite there is no loop to end, so the default frame is restored
            // directly.
            setDefaultFrame();
        } else {
            if (popotaTalkingRegionEnd == null) {
                loadPopota();
            }

            if (popotaTalkingEnd == null) {
                float xMouth = centerPopotaX - RC.C(3f);
                float yMouth = centerPopotaY + RC.C(7f);
                popotaTalkingEnd = new AnimatedSprite(xMouth, yMouth, popotaTalkingRegionEnd, vertexBufferObjectManager);
                scaleSprite(popotaTalkingEnd);
            }

            // Stops the loop on tile 17, the last looping frame, before switching to the separate
            // end sprite.
            popotaTalking.stopAnimation(17);
            hideSprite(popotaTalking);
            showSprite(popotaTalkingEnd);

            //popotaTalkingEnd animation
            popotaTalkingEnd.animate(new long[]{45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45},
                    new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, false, new AnimatedSprite.IAnimationListener() {
                        @Override
                        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                        }

                        @Override
                        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                        }

                        @Override
                        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                        }

                        @Override
                        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                            // setDefaultFrame hides the end sprite and clears playingAnimation;
                            // the end sprite is rewound to tile 0 for its next use, and the flags
                            // return to the idle listening state, so touches work again.
                            setDefaultFrame();
                            popotaTalkingEnd.setCurrentTileIndex(0);
                            popotaIsListening = true;
                            someoneIsTalking = false;
                        }
                    });

            if (!popotaTalkingEnd.hasParent()) {
                scene.attachChild(popotaTalkingEnd);
            }
        }
    }

    //perform animations by an external call from the audio handler
    public void startListeningAnimation() {
        // Ignored while a reaction clip plays. Otherwise it marks someoneIsTalking, which blocks
        // all touch reactions until the talk-end animation or a STOP_TALKING message clears it.
        if (!popotaIsPlayingSound) {
            someoneIsTalking = true;
            animatePopotaStartListening(this, centerPopotaX, centerPopotaY);
        }
    }

    public void stopListeningAnimation() {
        // Needs an existing listening sprite; the stop animation reverses the frames the start
        // animation left on screen.
        if (!popotaIsPlayingSound && popotaListening != null) {
            animatePopotaStopListening();
        }
    }

    public void startTalkingAnimation() {
        if (!popotaIsPlayingSound) {
            // Cleared before the talking animation starts, so touch reactions do not send
            // STOP_LISTENING while Popota talks.
            popotaIsListening = false;
            animatePopotaStartTalking(this, centerPopotaX, centerPopotaY);
        }
    }

    public void stopTalkingAnimation() {
        // Ignored while a reaction clip plays; when the talking sprite is missing, the callee
        // falls back to the default frame.
        if (!popotaIsPlayingSound) {
            animatePopotaStopTalking(this, centerPopotaX, centerPopotaY);
        }
    }

    private void animatePopotaShiver(Scene scene, float x, float y) {
        if (popotaShiverRegion == null) {
            loadPopotaShiver();
        }

        if (popotaShiver == null) {
            // The shiver body is placed 29 RC.C units left of the centre and 1 down.
            float xBody = centerPopotaX - RC.C(29f);
            float yBody = centerPopotaY - RC.C(1f);
            popotaShiver = new AnimatedSprite(xBody, yBody, popotaShiverRegion, vertexBufferObjectManager);
            scaleSprite(popotaShiver);
        }

        popotaShiver.setCullingEnabled(true);

        hideSprite(popotaListening);

        showSprite(popotaShiver);
        // Plays every frame of the shiver region once at 65 ms each. Starting sets
        // playingAnimation and finishing calls setDefaultFrame, which clears it, so input stays
        // blocked for exactly the length of the animation.
        popotaShiver.animate(65, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                setIsPlayingAnimation(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                setDefaultFrame();
            }
        });

        if (!popotaShiver.hasParent()) {
            scene.attachChild(popotaShiver);
        }

    }

    private void animatePopotaTurnRight(Scene scene, float x, float y, boolean turnRight) {
        if (popotaTurnRegion == null) {
            loadPopotaTurn();
        }

        if (popotaTurn == null) {
            float xBody = centerPopotaX;
            // The turn body is shifted 15 RC.C units up from the centre.
            float yBody = centerPopotaY + RC.C(15f);
            popotaTurn = new AnimatedSprite(xBody, yBody, popotaTurnRegion, vertexBufferObjectManager);
            scaleSprite(popotaTurn);
        }

        popotaTurn.setCullingEnabled(true);

        hideSprite(popotaListening);

        showSprite(popotaTurn);

        //turning left plays the frames backwards
        int[] frames;
        // turnRight plays the sixteen frames forward; otherwise the same frames play in reverse.
        if (turnRight) {
            frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        } else {
            frames = new int[]{15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
        }

        // Sixteen frames at 55 ms, 880 ms per turn, with the same start and finish flag handling
        // as the shiver.
        popotaTurn.animate(new long[]{55, 55, 55, 55, 55, 55, 55, 55, 55, 55, 55, 55, 55, 55, 55, 55}, frames, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                setIsPlayingAnimation(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                setDefaultFrame();
            }
        });

        if (!popotaTurn.hasParent()) {
            scene.attachChild(popotaTurn);
        }
    }

    private void animatePopotaLeftEar(Scene scene, float x, float y) {
        if (popotaLeftEarRegion == null) {
            loadPopotaLeftEar();
        }

        if (popotaLeftEar == null) {
            // The left-ear sprite sits 5 RC.C units left of the centre and 4 up.
            float xBody = centerPopotaX - RC.C(5f);
            float yBody = centerPopotaY + RC.C(4f);
            popotaLeftEar = new AnimatedSprite(xBody, yBody, popotaLeftEarRegion, vertexBufferObjectManager);
            scaleSprite(popotaLeftEar);
        }

        popotaLeftEar.setCullingEnabled(true);

        hideSprite(popotaListening);

        showSprite(popotaLeftEar);

        int[] frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

        // Per-frame durations hold the middle frames longer; the total is 240 + 100 + 260 + 1050 +
        // 500 = 2150 ms.
        popotaLeftEar.animate(new long[]{80, 80, 80, 100, 65, 65, 65, 65, 400, 300, 350, 100, 100, 100, 100, 100}, frames, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                setIsPlayingAnimation(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                setDefaultFrame();
            }
        });

        if (!popotaLeftEar.hasParent()) {
            scene.attachChild(popotaLeftEar);
        }
    }

    private void animatePopotaRightEar(Scene scene, float x, float y) {
        if (popotaRightEarRegion == null) {
            loadPopotaRightEar();
        }

        if (popotaRightEar == null) {
            // Same horizontal offset as the shiver body (29 left), 3 up.
            float xBody = centerPopotaX - RC.C(29f);
            float yBody = centerPopotaY + RC.C(3f);
            popotaRightEar = new AnimatedSprite(xBody, yBody, popotaRightEarRegion, vertexBufferObjectManager);
            scaleSprite(popotaRightEar);
        }

        popotaRightEar.setCullingEnabled(true);

        hideSprite(popotaListening);

        showSprite(popotaRightEar);

        int[] frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

        // A shorter timing than the left ear: 240 + 100 + 390 + 200 + 100 + 240 = 1270 ms.
        popotaRightEar.animate(new long[]{80, 80, 80, 100, 65, 65, 65, 65, 65, 65, 200, 100, 60, 60, 60, 60}, frames, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                setIsPlayingAnimation(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                setDefaultFrame();
            }
        });

        if (!popotaRightEar.hasParent()) {
            scene.attachChild(popotaRightEar);
        }
    }

    private void animatePopotaFeet(Scene scene, float x, float y) {
        if (popotaFeetRegion == null) {
            loadPopotaFeet();
        }

        if (popotaFeet == null) {
            float xBody = centerPopotaX - RC.C(1f);
            // The feet sprite is 1 RC.C unit left of the centre and 38 up.
            float yBody = centerPopotaY + RC.C(38f);
            popotaFeet = new AnimatedSprite(xBody, yBody, popotaFeetRegion, vertexBufferObjectManager);
            scaleSprite(popotaFeet);
        }

        popotaFeet.setCullingEnabled(true);

        hideSprite(popotaListening);

        showSprite(popotaFeet);
        // Every feet frame plays once at 65 ms, with the same start and finish flag handling as
        // the other reactions.
        popotaFeet.animate(65, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                setIsPlayingAnimation(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                setDefaultFrame();
            }
        });

        if (!popotaFeet.hasParent()) {
            scene.attachChild(popotaFeet);
        }
    }

    /**
     * The only writer of playingAnimation; it is called from animation callbacks on the update
     * thread and from setDefaultFrame.
     */
    private synchronized void setIsPlayingAnimation(boolean isAnimating) {
        playingAnimation = isAnimating;
    }

    private void setMenuButtonsOnScene() {
        // Both offsets come from shared constants, so the home button sits at the offset from the
        // bottom-left and the menu button mirrors it from the right edge.
        float xOffset = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
        float yOffset = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);
        //Title
        title = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popotalk_splash_title),
                vertexBufferObjectManager);
        // Centred horizontally, with its centre one title height below the top edge of the
        // texture.
        title.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT - title.getHeight());
        attachChild(title);

        //Home button
        homeButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_btn_home);
        // Tile 0 of the tiled region is the normal image and tile 1 the pressed image.
        homeButton = new ButtonSprite(0, 0, homeButtonTiledRegion.getTextureRegion(0),
                homeButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        homeButton.setPosition(xOffset, yOffset);
        homeButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                                float pTouchAreaLocalY) {
                // The exit sound plays first and the back action runs after the shared delay on a
                // Timer thread; the Timer cancels itself so its thread ends after one run.
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        SceneManager.getInstance().performBackAction();
                    }
                }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
            }
        });
        attachChild(homeButton);
        registerTouchArea(homeButton);

        //Menu button
        menuButton = new ButtonSprite(C.TEXTURE_WIDTH - xOffset, yOffset,
                ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_open), vertexBufferObjectManager);
        menuButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                                float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                // Opens the menu at once, with no delay, unlike the home and help buttons.
                SceneManager.getInstance().openMenu();
            }
        });
        attachChild(menuButton);
        registerTouchArea(menuButton);

        //Help button
        helpButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_btn_help);
        //placed half a button width to the left of the menu button
        helpButton = new ButtonSprite(menuButton.getX() - (menuButton.getWidth() + menuButton.getWidth() / 2), yOffset,
                helpButtonTiledRegion.getTextureRegion(0),
                helpButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        // The x above is the menu button's x minus one and a half of its width; with the menu
        // button at 400 and 80 wide, that is 400 - (80 + 40) = 280. A click plays the press sound,
        // then after the shared delay switches to the help scene.
        helpButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                                float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // The scene switch is posted to the engine's update thread instead of
                        // running on the Timer thread.
                        engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                //show the help scene
                                SceneManager.getInstance().setPopoTalkHelpScene();
                            }
                        });
                    }
                }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
            }
        });
        attachChild(helpButton);
        registerTouchArea(helpButton);

        //Mute button
        muteButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_btn_mute);
        //placed half a button width to the left of the help button
        talkMuteButton = new ButtonSprite(helpButton.getX() - (helpButton.getWidth() + helpButton.getWidth() / 2), yOffset,
                muteButtonTiledRegion.getTextureRegion(0),
                muteButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        // Sits one and a half help-button widths left of the help button. A click sends USER_MUTE
        // to the service and swaps in the unmute button at the same spot.
        talkMuteButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                                float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                sendMessageToDetectVoiceService(PopoTalkConstants.USER_MUTE);
                hideSprite(talkMuteButton);
                showSprite(talkUnmuteButton);
            }
        });
        attachChild(talkMuteButton);
        registerTouchArea(talkMuteButton);

        //Unmute button
        unmuteButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_btn_unmute);
        //same place as the mute button
        talkUnmuteButton = new ButtonSprite(helpButton.getX() - (helpButton.getWidth() + helpButton.getWidth() / 2), yOffset,
                unmuteButtonTiledRegion.getTextureRegion(0),
                unmuteButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        // Sends USER_UNMUTE and swaps the mute button back in.
        talkUnmuteButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                                float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                sendMessageToDetectVoiceService(PopoTalkConstants.USER_UNMUTE);
                hideSprite(talkUnmuteButton);
                showSprite(talkMuteButton);
            }
        });
        attachChild(talkUnmuteButton);
        registerTouchArea(talkUnmuteButton);
        // Starts hidden, so the mute button is the one shown on entry.
        hideSprite(talkUnmuteButton);


        // Logs the recorder's last-read date when the buttons are built.
        PopoFunLogger.d("popofun", RecorderSingleton.getInstance().getLastReadBytesDate());

        PopoFunLogger.d("popofun", "facebookButton");
    }

    /**
     * All three talk and listen regions are reloaded together, matching the combined null check in
     * createResourcesAux.
     */
    private void loadPopota() {
        //load popota sprites
        popotaListeningRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_anim_listen);
        popotaTalkingRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_anim_talk);
        popotaTalkingRegionEnd = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_anim_talkend);
    }

    /**
     * Each loader fetches one tiled region by resource id and stores it in its field.
     */
    private void loadPopotaShiver() {
        popotaShiverRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_anim_shiver);
    }


    private void loadPopotaTurn() {
        popotaTurnRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_anim_turn);
    }

    private void loadPopotaLeftEar() {
        popotaLeftEarRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_anim_leftear);
    }

    private void loadPopotaRightEar() {
        popotaRightEarRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_anim_rightear);
    }

    private void loadPopotaFeet() {
        popotaFeetRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popotalk_anim_feet);
    }

    /**
     * A reaction runs only when no clip, no conversation and no animation is active. The
     * completion listener is attached before the music starts so the end of the clip is always
     * caught, and the animation is started in between.
     */
    private void playShiverSound() {
        if (!popotaIsPlayingSound && !someoneIsTalking && !playingAnimation) {
            popotaIsPlayingSound = true;

            if (popotaIsListening) {
                // Listening pauses while Popota reacts; the completion listener asks for it again.
                sendMessageToDetectVoiceService(PopoTalkConstants.STOP_LISTENING);
                popotaIsListening = false;
            }

            addOnCompleteMusicListener(ResourceManager.getSoundManager().getMusic(R.string.popotalk_music_shiver));

            animatePopotaShiver(this, centerPopotaX, centerPopotaY);

            ResourceManager.getSoundManager().playMusic(R.string.popotalk_music_shiver);
        }
    }

    private void playTurnSound(boolean left) {
        if (!popotaIsPlayingSound && !someoneIsTalking && !playingAnimation) {
            popotaIsPlayingSound = true;

            if (popotaIsListening) {
                sendMessageToDetectVoiceService(PopoTalkConstants.STOP_LISTENING);
                popotaIsListening = false;
            }

            addOnCompleteMusicListener(ResourceManager.getSoundManager().getMusic(R.string.popotalk_music_turn));

            // The expression inverts the flag, so turnRight is true exactly when left is false.
            animatePopotaTurnRight(this, centerPopotaX, centerPopotaY, left ? false : true);

            ResourceManager.getSoundManager().playMusic(R.string.popotalk_music_turn);
        }
    }

    private void playLeftEarSound() {
        // Also refuses while the left-ear sprite is still animating, on top of the shared flags.
        if (!popotaIsPlayingSound && !someoneIsTalking && !playingAnimation && (popotaLeftEar == null || !popotaLeftEar.isAnimationRunning())) {
            popotaIsPlayingSound = true;

            if (popotaIsListening) {
                sendMessageToDetectVoiceService(PopoTalkConstants.STOP_LISTENING);
                popotaIsListening = false;
            }

            addOnCompleteMusicListener(ResourceManager.getSoundManager().getMusic(R.string.popotalk_music_leftear));

            animatePopotaLeftEar(this, centerPopotaX, centerPopotaY);

            ResourceManager.getSoundManager().playMusic(R.string.popotalk_music_leftear);
        }
    }

    private void playRightEarSound() {
        // Same guard as the left ear, checked against the right-ear sprite.
        if (!popotaIsPlayingSound && !someoneIsTalking && !playingAnimation && (popotaRightEar == null || !popotaRightEar.isAnimationRunning())) {
            popotaIsPlayingSound = true;

            if (popotaIsListening) {
                sendMessageToDetectVoiceService(PopoTalkConstants.STOP_LISTENING);
                popotaIsListening = false;
            }

            addOnCompleteMusicListener(ResourceManager.getSoundManager().getMusic(R.string.popotalk_music_rightear));

            animatePopotaRightEar(this, centerPopotaX, centerPopotaY);

            ResourceManager.getSoundManager().playMusic(R.string.popotalk_music_rightear);
        }
    }

    private void playFeetSound() {
        if (!popotaIsPlayingSound && !someoneIsTalking && !playingAnimation) {


            if (popotaIsListening) {
                sendMessageToDetectVoiceService(PopoTalkConstants.STOP_LISTENING);
                popotaIsListening = false;
            }

            // Set after the STOP_LISTENING send, unlike the other reactions;
            // sendMessageToDetectVoiceService does not read this flag, so the order has no effect.
            popotaIsPlayingSound = true;

            addOnCompleteMusicListener(ResourceManager.getSoundManager().getMusic(R.string.popotalk_music_feet));

            animatePopotaFeet(this, centerPopotaX, centerPopotaY);

            ResourceManager.getSoundManager().playMusic(R.string.popotalk_music_feet);
        }
    }

    /**
     * Each call replaces any earlier listener on that Music. On completion it schedules
     * START_LISTENING 1.3 s later unless forceReproduce is set, and in both cases it clears
     * popotaIsPlayingSound.
     */
    private void addOnCompleteMusicListener(Music music) {
        if (music != null) {
            music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                    if (!DetectVoiceConstants.forceReproduce) {
                        PopoFunLogger.d("popofun", "DetectVoiceConstants.forceReproduce = FALSE");
                        scheduleSendMessage(PopoTalkConstants.START_LISTENING);
                    } else {
                        PopoFunLogger.d("popofun", "DetectVoiceConstants.forceReproduce = TRUE");
                    }
                    popotaIsPlayingSound = false;
                }
            });
        }
    }

    /**
     * Send a message to the voice detection service. Message 4 is dropped
     * while an animation is playing.
     *
     * @param messageWhat
     */
    private void sendMessageToDetectVoiceService(int messageWhat) {
        // Messages are dropped when the service is not connected, and START_LISTENING is also
        // dropped while a reaction animation plays; every other message goes through regardless of
        // animation.
        if (serviceMessenger != null && (messageWhat != PopoTalkConstants.START_LISTENING || !playingAnimation)) {
            Message msg = Message.obtain(null, messageWhat);
            // Only the registration message carries replyTo, so the service learns where to send
            // animation messages.
            if (messageWhat == DetectVoiceService.REGISTER_UI) msg.replyTo = uiMessenger;// need to pass handle (our messenger) to the service
            try {
                // popotaIsListening is set before the send, so it stays true even if the send
                // throws.
                if (messageWhat == PopoTalkConstants.START_LISTENING) {
                    popotaIsListening = true;
                }
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                // A failed send is only logged; nothing is retried.
                PopoFunLogger.d("popofun", e.getMessage());
            }
        }
    }


    /**
     * Cancelling the previous Timer keeps only the latest request. Example: two clips finishing
     * 500 ms apart yield a single send, 1300 ms after the second. The send runs on the Timer's own
     * thread.
     */
    private void scheduleSendMessage(final int messageWhat) {
        if (timer != null) timer.cancel();
        timer = new Timer();
        sendMessageTask = new TimerTask() {
            @Override
            public void run() {
                sendMessageToDetectVoiceService(messageWhat);
            }
        };
        timer.schedule(sendMessageTask, MESSAGE_TASK_DELAY);
    }

    /**
     * Returns every reaction to the resting pose: it hides all other Popota sprites, shows the
     * listening sprite on tile 0, attaches it if needed, and clears playingAnimation, which
     * unblocks input.
     */
    private void setDefaultFrame() {
        if (popotaListeningRegion == null) {
            loadPopota();
        }

        // A listening sprite created here gets no scaleSprite call, unlike the ones built
        // elsewhere.
        if (popotaListening == null) {
            popotaListening = new AnimatedSprite(centerPopotaX, centerPopotaY, popotaListeningRegion, vertexBufferObjectManager);
        }

        hideSprites(popotaTalking, popotaTalkingEnd, popotaShiver, popotaTurn, popotaLeftEar, popotaRightEar, popotaFeet);
        showSprite(popotaListening);
        popotaListening.setCurrentTileIndex(0);
        if (!popotaListening.hasParent()) {
            attachChild(popotaListening);
        }
        setIsPlayingAnimation(false);
    }

    /**
     * Null entries are allowed; hideSprite skips them, which matters because unused reaction
     * sprites are still null.
     */
    private void hideSprites(Sprite... sprites) {
        if (sprites != null) {
            for (int i = 0; i < sprites.length; i++) {
                hideSprite(sprites[i]);
            }
        }
    }

    private void hideSprite(Sprite sprite) {
        if (sprite != null) {
            // Ignoring updates freezes the sprite's animation while it is invisible; showSprite
            // undoes both changes.
            sprite.setIgnoreUpdate(true);
            sprite.setVisible(false);
        }
    }

    private void showSprite(Sprite sprite) {
        if (sprite != null) {
            sprite.setIgnoreUpdate(false);
            sprite.setVisible(true);
        }
    }

    private void scaleSprite(Sprite sprite) {
        if (sprite != null) {
            // Every Popota sprite gets the same uniform scale, RC.C(2f).
            sprite.setScale(RC.C(2f));
        }
    }

    /**
     * Cancels any pending send, then unbinds. audioIntent is nulled afterwards, so any later doBindService does nothing.
     * forceReproduce is static and is reset here so the next scene starts without it.
     */
    private void destroyAllResources() {
        if (timer != null) timer.cancel();
        doUnbindService();
        // The detach and dispose are posted to the update thread, so they happen after this method
        // has returned.
        clearSprites();
        audioIntent = null;

        // Only references are dropped; a later createResourcesAux sees nulls and fetches the
        // regions again.
        clearTextures();

        DetectVoiceConstants.forceReproduce = false;

        //Force collection of the GC
        System.gc();
    }

    private void clearSprites() {
        // Covers the Popota sprites, all five buttons and the title, so nothing built by this
        // scene stays attached.
        clearSprites(popotaListening, popotaTalking, popotaTalkingEnd, popotaShiver,
                popotaTurn, popotaLeftEar, popotaRightEar, popotaFeet,
                homeButton, menuButton, helpButton, talkMuteButton, talkUnmuteButton, title);
    }

    private void clearSprites(final Sprite... sprites) {
        if (sprites != null) {
            // The varargs array is captured as it is at call time, and each non-null sprite is
            // detached and disposed on the engine's update thread.
            engine.runOnUpdateThread(new Runnable() {
                public void run() {
                    for (int i = 0; i < sprites.length; i++) {
                        Sprite spriteAux = sprites[i];
                        if (spriteAux != null) {
                            spriteAux.detachSelf();
                            spriteAux.dispose();
                        }
                    }
                }
            });
        }
    }

    private void clearTextures() {
        homeButtonTiledRegion = null;
        muteButtonTiledRegion = null;
        unmuteButtonTiledRegion = null;
        helpButtonTiledRegion = null;
        popotaListeningRegion = null;
        popotaTalkingRegion = null;
        popotaTalkingRegionEnd = null;
        popotaShiverRegion = null;
        popotaTurnRegion = null;
        popotaLeftEarRegion = null;
        popotaRightEarRegion = null;
        popotaFeetRegion = null;
        popotaTalkMuteRegion = null;
    }

    private boolean leftEarTouched(final float touchX, final float touchY) {
        // An inclusive box test on both axes; the touch values pass through the same RC.C call as
        // the bounds, and the right-ear and feet tests below follow the same pattern.
        return RC.C(touchX) >= LEFT_EAR_X_MIN && RC.C(touchX) <= LEFT_EAR_X_MAX &&
                RC.C(touchY) >= LEFT_EAR_Y_MIN && RC.C(touchY) <= LEFT_EAR_Y_MAX;
    }

    private boolean rightEarTouched(final float touchX, final float touchY) {
        return RC.C(touchX) >= RIGHT_EAR_X_MIN && RC.C(touchX) <= RIGHT_EAR_X_MAX &&
                RC.C(touchY) >= RIGHT_EAR_Y_MIN && RC.C(touchY) <= RIGHT_EAR_Y_MAX;
    }

    private boolean feetTouched(final float touchX, final float touchY) {
        return RC.C(touchX) >= FEET_X_MIN && RC.C(touchX) <= FEET_X_MAX &&
                RC.C(touchY) >= FEET_Y_MIN && RC.C(touchY) <= FEET_Y_MAX;
    }


    //The service communicates with this handler through Messages, processed in handleMessage
    private class AudioHandler extends Handler {

        /**
         * A weak reference, so the handler does not keep the activity alive; once the activity is
         * collected, incoming messages are ignored.
         */
        private final WeakReference<Activity> mTarget;

        public AudioHandler(Activity activity) {
            mTarget = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final Activity activity = mTarget.get();
            if (activity != null) {
                // msg.what is copied before posting, because the Message may be recycled once
                // handleMessage returns, before the posted Runnable runs.
                final int what = msg.what;
                // Sprite changes are posted to the engine's update thread rather than made on the
                // main thread.
                engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (what) {
                            case PopoTalkConstants.START_LISTENING_ANIMATION:
                                startListeningAnimation();
                                break;
                            case PopoTalkConstants.STOP_LISTENING_ANIMATION:
                                stopListeningAnimation();
                                break;
                            case PopoTalkConstants.STOP_TALKING_ANIMATION:
                                // Skipped while the help scene flag is set. If the talking loop is
                                // running it plays the closing animation; otherwise there is
                                // nothing to close, so the resting frame is restored and the
                                // talking flag cleared directly.
                                if (!isShowingHelpScene) {
                                    if (popotaTalking != null && popotaTalking.isAnimationRunning()) {
                                        stopTalkingAnimation();
                                    } else {
                                        setDefaultFrame();
                                        someoneIsTalking = false;
                                    }
                                }
                                break;
                            default:
                                // Any other message code is passed to the default Handler
                                // behaviour.
                                AudioHandler.super.handleMessage(msg);
                        }
                    }
                });
            }
        }
    }
}
