/*
 * Hosts the descent game as a parent scene that swaps between four child scenes: intro, game-type
 * picker, in-phone game, and end screen. Each child is created with a listener whose callbacks
 * call this scene's show and button methods, so play moves from the intro to the picker, then to
 * the game and the end screen, and back to the picker. currentScene records which child is
 * attached and drives back-key handling. The picker's PC button leaves this scene and starts a
 * separate Android activity.
 */
package com.sylario.popota.scenes.games.popodescida;

import android.content.Intent;
import android.os.Bundle;

import com.sylario.popota.MainActivity;
import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaEndGameScene;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaIntroScene;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaPickGameTypeScene;
import com.sylario.popota.scenes.games.popodescida.classes.PopoDescidaGameUpdateHandler;
import com.sylario.popota.scenes.games.popodescida.remote.PopoDescidaRemoteRegistrationActivity;
import com.sylario.popota.utils.C;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

public class PopoDescidaScene extends BaseScene {

    private PopoDescidaIntroScene introEntity;
    private PopoDescidaPickGameTypeScene pickGameTypeEntity;
    private PopoDescidaGameScene gameEntity;
    private PopoDescidaEndGameScene endGameEntity;
    /**
     * Holds the attached child, compared with equals in onBackKeyPressed, and is null after
     * destroyResources.
     */
    private Scene currentScene;

    /**
     * Set by homeButtonPressed before its delayed back action. The next onBackKeyPressed call
     * clears it and returns false without navigating.
     */
    private boolean homePressed;

    @Override
    protected void createScene() {
        // Places the background at half the texture width and height, the centre of the texture
        // area.
        Sprite background = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_bg), vertexBufferObjectManager);
        setBackground(new SpriteBackground(background));

        // All four children are built up front and the intro is shown first. The show methods
        // rebuild a child only if it is null.
        createIntroEntity();
        createPickGameTypeEntity();
        createGameEntity();
        createEndGameEntity();
        showIntroEntity();
    }

    @Override
    public void disposeScene() {
        // Child scenes are cleared and disposed before this scene detaches and disposes itself.
        detachChildren();
        destroyResources();

        detachSelf();
        dispose();
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.POPODESCIDA;
    }

    @Override
    public boolean onBackKeyPressed() {
        // Returns true only when it navigated to the picker, which happens from the game or the
        // end screen. On the intro or the picker, or while currentScene is null, it returns false.
        // If homePressed was set, it is cleared and false is returned.
        boolean consumed = false;

        if (!homePressed && currentScene != null && !currentScene.equals(pickGameTypeEntity)) {
            if (currentScene.equals(gameEntity) || currentScene.equals(endGameEntity)) {
                if (currentScene.equals(gameEntity)) {
                    // The game is stopped before switching. The end screen needs no stop.
                    gameEntity.stopGame();
                }
                showPickGameTypeEntity();
                consumed = true;
            }
        } else {
            homePressed = false;
        }

        return consumed;
    }

    private void showIntroEntity() {
        if (introEntity == null) {
            createIntroEntity();
        }

        // The intro and the picker pass false to hideCurrentHUD, while the game and end screen
        // pass true.
        SceneManager.getInstance().hideCurrentHUD(false);
        currentScene = introEntity;
        setChildScene(introEntity);
    }

    private void showPickGameTypeEntity() {
        if (pickGameTypeEntity == null) {
            createPickGameTypeEntity();
        }

        SceneManager.getInstance().hideCurrentHUD(false);
        currentScene = pickGameTypeEntity;
        setChildScene(pickGameTypeEntity);
    }

    private void showGameEntity() {
        if (gameEntity == null) {
            createGameEntity();
        }

        SceneManager.getInstance().hideCurrentHUD(true);
        currentScene = gameEntity;
        setChildScene(gameEntity);
        // The game starts only after it is attached. This path serves both the picker's phone
        // button and play-again.
        gameEntity.startGame();
    }

    private void showEndGameEntity() {
        if (endGameEntity == null) {
            createEndGameEntity();
        }

        // Reads the game handler's previous-round score, bird hits and candy count, so the round
        // must already have ended. Only the gameHasEnded callback calls this method.
        endGameEntity.setTexts(gameEntity.getGameHandler().getPreviousScore(),
                               gameEntity.getGameHandler().getPreviousBirdHits(),
                               gameEntity.getGameHandler().getPreviousCandyCatched());

        SceneManager.getInstance().hideCurrentHUD(true);
        currentScene = endGameEntity;
        setChildScene(endGameEntity);
    }

    public void destroyResources() {
        // The child scene is cleared first so no disposed scene stays attached. The calls below
        // expect all four children to exist, as after createScene.
        clearChildScene();

        introEntity.dispose();
        introEntity = null;

        pickGameTypeEntity.dispose();
        pickGameTypeEntity = null;

        gameEntity.dispose();
        gameEntity = null;

        endGameEntity.dispose();
        endGameEntity = null;

        currentScene = null;
    }

    public void playMusic() {
        // Starts the music one second later. The handler unregisters itself on its first run, so
        // it fires once.
        engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                PopoDescidaScene.this.engine.unregisterUpdateHandler(pTimerHandler);
                // Looping is set only if the music is loaded, but playMusic is called either way.
                if (ResourceManager.getSoundManager().getMusic(R.string.popodescida_music_background) != null) {
                    ResourceManager.getSoundManager().getMusic(R.string.popodescida_music_background).setLooping(true);
                }
                ResourceManager.getSoundManager().playMusic(R.string.popodescida_music_background);
            }
        }));
    }

    public void pauseMusic() {
        ResourceManager.getSoundManager().pauseMusic(R.string.popodescida_music_background);
    }

    public MainActivity getActivity() {
        return activity;
    }

    public PopoDescidaGameUpdateHandler getGameHandler() {
        return gameEntity.getGameHandler();
    }

    /**
     * Plays the exit sound and pauses the music at once. After C.BTN_SOUND_DELAY_BEFORE_EXECUTE
     * milliseconds, a java.util.Timer thread calls performBackAction.
     */
    private void homeButtonPressed() {
        homePressed = true;
        ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
        pauseMusic();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the single task ends the Timer's thread once it has run.
                timer.cancel();
                // Runs on the Timer thread, not the UI thread, unlike the help action below.
                SceneManager.getInstance().performBackAction();
            }
        }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
    }

    private void menuButtonPressed() {
        ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
        // Opens the menu straight away, with no sound delay.
        SceneManager.getInstance().openMenu();
    }

    private void helpButtonPressed() {
        ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // After the same delay, the switch to the help scene is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SceneManager.getInstance().setPopoDescidaHelpScene();
                    }
                });
            }
        }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
    }

    private void gameSceneBackPressed() {
        // The in-game back button does the same as the back key from the game, but also plays the
        // exit sound.
        ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
        gameEntity.stopGame();
        showPickGameTypeEntity();
    }

    private void launchRemoteGameActivity() {
        // Starts a separate Android activity for remote play and leaves this scene's state
        // unchanged.
        Intent intent = new Intent(getActivity(), PopoDescidaRemoteRegistrationActivity.class);
        getActivity().startActivity(intent);
    }

    private void createIntroEntity() {
        introEntity = new PopoDescidaIntroScene(new PopoDescidaIntroScene.IntroListener() {
            @Override
            public void onPlayButtonPressed() {
                // The sound and the switch to the picker are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
                        showPickGameTypeEntity();
                    }
                });
            }

            @Override
            public void onHelpButtonPressed() {
                helpButtonPressed();
            }

            @Override
            public void onMenuButtonPressed() {
                PopoDescidaScene.this.menuButtonPressed();
            }

            @Override
            public void onHomeButtonPressed() {
                PopoDescidaScene.this.homeButtonPressed();
            }
        });
        // The intro's create takes the activity, while the picker's create takes only the vertex
        // buffer manager.
        introEntity.create(getActivity(), vertexBufferObjectManager);
    }

    private void createPickGameTypeEntity() {
        pickGameTypeEntity = new PopoDescidaPickGameTypeScene(new PopoDescidaPickGameTypeScene.PickGameTypeListener() {
            @Override
            public void onHelpButtonPressed() {
                helpButtonPressed();
            }

            @Override
            public void onMenuButtonPressed() {
                PopoDescidaScene.this.menuButtonPressed();
            }

            @Override
            public void onHomeButtonPressed() {
                PopoDescidaScene.this.homeButtonPressed();
            }

            @Override
            public void onPhoneButtonPressed() {
                // The phone option plays the game in this scene.
                showGameEntity();
            }

            @Override
            public void onPCButtonPressed() {
                launchRemoteGameActivity();
            }
        });

        pickGameTypeEntity.create(vertexBufferObjectManager);
    }

    private void createGameEntity() {
        gameEntity = new PopoDescidaGameScene();
        // Passes this scene into the game. Its callbacks lead either to the end screen or back to
        // the picker.
        gameEntity.create(activity, this, vertexBufferObjectManager, new PopoDescidaGameScene.GameEntityListener() {
            @Override
            public void gameHasEnded() {
                showEndGameEntity();
            }

            @Override
            public void onBackButtonPressed() {
                gameSceneBackPressed();
            }
        });
    }

    private void createEndGameEntity() {
        endGameEntity = new PopoDescidaEndGameScene(new PopoDescidaEndGameScene.EndGameListener() {
            @Override
            public void onShareButtonPressed() {
                // Builds a share bundle with picture, link, name, description and message keys,
                // where the message repeats the description.
                Bundle params = new Bundle();
                params.putString("picture", activity.getString(R.string.facebook_share_descida_image));
                params.putString("link", activity.getString(R.string.facebook_share_descida_game_link));
                params.putString("name", activity.getString(R.string.facebook_share_descida_game_name));

                // String.replace swaps every "%d" for the previous score, so with a score of 42,
                // "%d points" becomes "42 points".
                String description = activity.getString(R.string.facebook_share_descida_game_message)
                        .replace("%d", gameEntity.getGameHandler().getPreviousScore() + "");

                params.putString("description", description);
                params.putString("message", description);

                SceneManager.getInstance().shareBundle(params);
            }

            @Override
            public void onPlayAgainButtonPressed() {
                // Play-again goes through showGameEntity, which calls startGame again.
                showGameEntity();
            }

            @Override
            public void onBackButtonPressed() {
                showPickGameTypeEntity();
            }
        });

        endGameEntity.create(getActivity(), vertexBufferObjectManager);
    }

}
