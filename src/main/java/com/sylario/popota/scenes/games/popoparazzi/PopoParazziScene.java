/*
 * Runs the landscape menu of the PopoParazzi game and steers the player through its child scenes:
 * help, level choice, start, game, game over and finish. createScene plays the menu music and
 * builds the main screen's title, buttons and label. Button and listener callbacks call a show
 * method, which creates the child scene on first use and then, in a one-shot engine update
 * handler, records it in currentScene and swaps it in as the child scene. currentScene drives
 * onBackKeyPressed, which maps each child scene to the screen before it. Game results pass from
 * the game scene's callbacks through the score fields and gameOverType to the game over and finish
 * scenes.
 */
package com.sylario.popota.scenes.games.popoparazzi;

import android.os.Bundle;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.scenes.base.BaseHelpLandscapeScene;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziFinishScene;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziGameOverScene;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziGameScene;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziHelpScene;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziLevelScene;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziStartScene;
import com.sylario.popota.utils.C;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * The Class PopoParazziScene.
 */
public class PopoParazziScene extends BaseScene {

	/** The Constant TITLE_VERTICAL_OFFSET. */
	private static final float TITLE_VERTICAL_OFFSET = RC.C(10.0F);

	/** The Constant CENTER_BTNS_OFFSET. */
	private static final float CENTER_BTNS_OFFSET = RC.C(30.0F);

	/** The Constant CENTER_BTNS_VERTICAL_OFFSET. */
	private static final float CENTER_BTNS_VERTICAL_OFFSET = RC.C(45.0F);

	/** The background sprite. */
	private Sprite backgroundSprite;

	/** The help screen. */
	private PopoParazziHelpScene helpScene;

	/** The game title. */
	private Sprite gameTitle;

	/** The home button. */
	private ButtonSprite homeButton;

	/** The home button tiled region. */
	private TiledTextureRegion homeButtonTiledRegion;

	/** The help button tiled region. */
	private TiledTextureRegion helpButtonTiledRegion;

	/** The help button. */
	private ButtonSprite helpButton;

	/** The menu button. */
	private ButtonSprite menuButton;

	/** The play button. */
	private ButtonSprite playButton;

	/** The play button tiled region. */
	private TiledTextureRegion playButtonTiledRegion;

	/** The default x off set. */
	private float defaultXOfSet;

	/** The default y off set. */
	private float defaultYOfSet;

	/** The play text. */
	private Text playText;

	/** The level type. */
	private PopoParazziLevelScene.LEVEL_TYPE levelChosen;

	/** The level scene. */
	private PopoParazziLevelScene levelScene;

	/** The start scene. */
	private PopoParazziStartScene startScene;

	/** The game scene. */
	private PopoParazziGameScene gameScene;

	/** The game over scene. */
	private PopoParazziGameOverScene gameOverScene;

	/** The game over type. */
	private PopoParazziGameOverScene.GAME_OVER_TYPE gameOverType;

	/** The number of jewels catched. */
	private int jewelsCatched;

	/** The total points. */
	private int totalPoints;

	/** The total time. */
	private String totalTime;

	/** The number of photos. */
	private int numberOfPhotos;

	/** The finish scene. */
	private PopoParazziFinishScene finishScene;

	/** The current scene. */
	private Scene currentScene;

	/*
	 * (non-Javadoc)
	 * @see com.sylario.popota.scenes.base.BaseScene#createScene()
	 */
	@Override
	protected void createScene() {
		//Loading music
		ResourceManager.getSoundManager().playMusic(R.string.popoparazzi_music_menu_global);
		
		//Creating main scene (buttons, menu, texts, etc)
		createMainScene();
	}

	/*
	 * (non-Javadoc)
	 * @see com.sylario.popota.scenes.base.BaseScene#disposeScene()
	 */
	@Override
	public void disposeScene() {
		// Each child scene is disposed only if it was ever created, then its reference is cleared
		// so a later show method would build a fresh one.
		if (helpScene != null) {
			helpScene.disposeScene();
		}
		helpScene = null;

		if (levelScene != null) {
			levelScene.disposeScene();
		}
		levelScene = null;

		if (startScene != null) {
			startScene.disposeScene();
		}
		startScene = null;

		if (gameScene != null) {
			gameScene.disposeScene();
		}
		gameScene = null;

		if (gameOverScene != null) {
			gameOverScene.disposeScene();
		}
		gameOverScene = null;

		if (finishScene != null) {
			finishScene.disposeScene();
		}
		finishScene = null;

		// Only the references to texture regions and main-screen entities are dropped here; the
		// regions come from ResourceManager, and this method does not release them.
		playButtonTiledRegion = null;
		homeButtonTiledRegion = null;
		helpButtonTiledRegion = null;

		backgroundSprite = null;
		gameTitle = null;
		homeButton = null;
		helpButton = null;
		menuButton = null;
		playButton = null;
		playText = null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sylario.popota.scenes.base.BaseScene#getSceneType()
	 */
	@Override
	public SceneType getSceneType() {
		return SceneType.POPOPARAZZI;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sylario.popota.scenes.base.BaseScene#onBackKeyPressed()
	 */
	@Override
	public boolean onBackKeyPressed() {
		// Stays false when no child scene is shown, either because currentScene is still null
		// before showMainScene first runs or because it is this scene. In that case the press is
		// left to the caller after the music is stopped.
		boolean result = false;

		//Checking current scene
		if (currentScene != null) {
			// Help
			if (currentScene.equals(helpScene)) {
				// Help has no back handling of its own, so the press returns straight to the main
				// screen.
				showMainScene();
				return true;
			}
			// Level
			else if (currentScene.equals(levelScene)) {
				// Each child scene may consume the press itself, and this scene navigates back
				// only when it reports that it has not. Either way true is returned, so the press
				// is not passed on.
				if (!levelScene.isOnBackPressedHandled()) {
					showMainScene();
				}
				return true;
			}
			// Start
			else if (currentScene.equals(startScene)) {
				if (!startScene.isOnBackPressedHandled()) {
					// Back from start skips the main screen and returns to level choice.
					showLevelScene();
				}
				return true;
			}
			// Game
			else if (currentScene.equals(gameScene)) {
				if (!gameScene.isOnBackPressedHandled()) {
					// stopGame queues disposal of the game scene and clears the reference, so the
					// next showGameScene builds a new game instead of reusing this one.
					stopGame();
					showLevelScene();
				}
				return true;
			}
			// Game Over
			else if (currentScene.equals(gameOverScene)) {
				// Leaving game over also drops the finished game; without stopGame the old game
				// scene would be kept and reused on the next start.
				if (!gameOverScene.isOnBackPressedHandled()) {
					stopGame();
					showLevelScene();
				}
				return true;
			}
			// Finish
			else if (currentScene.equals(finishScene)) {
				if (!finishScene.isOnBackPressedHandled()) {
					// The finish screen is entered from game over, so back returns there with the
					// last result; if gameOverType was never set, USER_WON is shown.
					showGameOverScene(gameOverType == null ? PopoParazziGameOverScene.GAME_OVER_TYPE.USER_WON
						: gameOverType);
				}
				return true;
			}
		}

		// Stop music
		ResourceManager.getSoundManager().pauseMusic(R.string.popoparazzi_music_menu_global);
		// Reached only when no child scene took the press. The menu music is paused and, when the
		// music object exists, rewound to its start.
		if (ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_menu_global) != null) {
			ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_menu_global).seekTo(0);
		}

		return result;
	}

	/**
	 * Creates the main scene.
	 */
	private void createMainScene() {
		//Setting the default linear offset used on bottom buttons
		defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
		// Both offsets go through RC.C like the class constants. They are reused for the home and
		// menu buttons, which sit at opposite ends of the Y axis.
		defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);

		//Loading background and rotating it 90 degrees
		backgroundSprite = new Sprite((C.TEXTURE_WIDTH / 2), (C.TEXTURE_HEIGHT / 2),
			ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_splash_bg),
			vertexBufferObjectManager);
		// Every main-screen entity is rotated by C.LANDSCAPE_ROTATION, so on-screen directions
		// differ from texture axes and a sprite's height runs along X.
		backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);
		setBackground(new SpriteBackground(backgroundSprite));

		//Loading the game logo, placing it at the top and at middle vertically, and rotating it 90 degrees
		gameTitle =
			new Sprite(0, 0,
				ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_game_title),
				vertexBufferObjectManager);
		// X places the title's rotated edge TITLE_VERTICAL_OFFSET in from the texture's right
		// edge, and Y centres it. For example, with a title height of 100, X = TEXTURE_WIDTH - 50
		// - TITLE_VERTICAL_OFFSET.
		gameTitle.setPosition(C.TEXTURE_WIDTH - gameTitle.getHeight() / 2.0f
			- TITLE_VERTICAL_OFFSET, (C.TEXTURE_HEIGHT / 2));
		gameTitle.setRotation(C.LANDSCAPE_ROTATION);
		attachChild(gameTitle);

		//Loading the play button and setting button listener
		playButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance()
			.getTextureRegion(R.string.popoparazzi_splash_btn_play);
		// Frame 0 of the tiled region is passed as the normal look and frame 1 as the pressed
		// look.
		playButton =
			new ButtonSprite(0, 0, playButtonTiledRegion.getTextureRegion(0),
				playButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
		// Play and help share the same X and sit on opposite sides of the title's Y. Play moves
		// two thirds of its width one way, less CENTER_BTNS_OFFSET; help moves three quarters of
		// its width the other way, plus the same offset.
		playButton
			.setPosition(
				(C.TEXTURE_WIDTH / 2) + CENTER_BTNS_VERTICAL_OFFSET,
				gameTitle.getY() + (playButton.getWidth() * 2.0f / 3.0f)
					- CENTER_BTNS_OFFSET);
		playButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

				// The sound and the delay timer are started from the UI thread rather than from
				// the touch callback directly.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						//Creating Click sound and creating runnable to advance to level scene
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
						// The timer delays the move by C.BTN_SOUND_DELAY_BEFORE_EXECUTE
						// milliseconds so the click sound is heard first. Cancelling inside the
						// task ends the timer thread after its single run.
						final Timer timer = new Timer();
						timer.schedule(new TimerTask() {

							@Override
							public void run() {
								timer.cancel();
								// Back on the UI thread, the main screen's touch areas are
								// unregistered before the switch so its buttons take no taps while
								// the level scene is shown; showMainScene registers them again.
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										//Disabling buttons while moving between scenes
										disableMainSceneButtons();

										//Showing level scene method
										showLevelScene();
									}
								});
							}
						}, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
					}
				});
			}
		});
		playButton.setRotation(C.LANDSCAPE_ROTATION);
		attachChild(playButton);
		// A button only receives touches once it is registered as a touch area; attaching it only
		// makes it drawn.
		registerTouchArea(playButton);

		//Loading help button and setting listener
		helpButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance()
			.getTextureRegion(R.string.popoparazzi_splash_btn_help);
		helpButton =
			new ButtonSprite(0, 0, helpButtonTiledRegion.getTextureRegion(0),
				helpButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
		helpButton
			.setPosition(
				(C.TEXTURE_WIDTH / 2) + CENTER_BTNS_VERTICAL_OFFSET,
				gameTitle.getY() - (helpButton.getWidth() * 3.0f / 4.0f)
					+ CENTER_BTNS_OFFSET);
		// Help follows the same click-sound-then-delay pattern as play, but it leaves the main
		// screen's buttons registered.
		helpButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
				// playSound (click)
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						timer.cancel();
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								showHelpScene();
							}
						});
					}
				}, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
			}
		});
		helpButton.setRotation(C.LANDSCAPE_ROTATION);
		attachChild(helpButton);
		registerTouchArea(helpButton);

		// The label's X is the play button's X minus half the play button's height minus the
		// label's own height, which sets it beside the rotated play button; its Y matches the
		// title's.
		String lbl = activity.getString(R.string.popoparazzi_splash_lbl);
		playText =
			new Text(0, 0, ResourceManager.getInstance().getFont(R.string.splash_font), lbl,
				vertexBufferObjectManager);
		playText.setPosition(playButton.getX() - playButton.getHeight() / 2.0f
			- playText.getHeight(), gameTitle.getY());
		playText.setHorizontalAlign(HorizontalAlign.CENTER);
		playText.setRotation(C.LANDSCAPE_ROTATION);
		attachChild(playText);

		homeButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance()
			.getTextureRegion(R.string.popoparazzi_splash_btn_home);
		homeButton =
			new ButtonSprite(0, 0, homeButtonTiledRegion.getTextureRegion(0),
				homeButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
		// Home sits at the far Y end (TEXTURE_HEIGHT - defaultYOfSet) and menu at defaultYOfSet,
		// both at defaultXOfSet.
		homeButton.setPosition(defaultXOfSet, C.TEXTURE_HEIGHT - defaultYOfSet);
		homeButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						timer.cancel();
						// performBackAction is called from the timer's own thread after the delay,
						// not posted to the UI thread as the play and help actions are.
						SceneManager.getInstance().performBackAction();
					}
				}, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
			}
		});
		homeButton.setRotation(C.LANDSCAPE_ROTATION);
		attachChild(homeButton);
		registerTouchArea(homeButton);

		menuButton =
			new ButtonSprite(defaultXOfSet, defaultYOfSet, ResourceManager.getInstance()
				.getTextureRegion(R.string.global_portrait_menu_btn_open),
				vertexBufferObjectManager);
		menuButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
				// The menu toggles at once after its click sound, with no delay timer.
				SceneManager.getInstance().toggleMenu();
			}
		});
		menuButton.setRotation(C.LANDSCAPE_ROTATION);
		attachChild(menuButton);
		registerTouchArea(menuButton);
	}

	/**
	 * Shows the main scene.
	 */
	private void showMainScene() {
		//Loading the menu music
		ResourceManager.getSoundManager().playMusic(R.string.popoparazzi_music_menu_global);

		// Scene changes are deferred to an update handler that unregisters itself first, so it
		// runs once, on the engine's next update. Every show method and stopGame use this pattern.
		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				engine.unregisterUpdateHandler(this);

				SceneManager.getInstance().hideCurrentHUD(false);
				// With currentScene set to this scene, onBackKeyPressed matches no child and takes
				// its default branch.
				currentScene = PopoParazziScene.this;
				enableMainSceneButtons();
				// Clearing the child scene leaves only the main screen visible.
				clearChildScene();
			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Disables the main scene buttons while moving between scenes. They are re-enabled when the main scene is shown again.
	 */
	private void disableMainSceneButtons() {
		unregisterTouchArea(homeButton);
		unregisterTouchArea(playButton);
		unregisterTouchArea(helpButton);
		unregisterTouchArea(menuButton);
	}

	/**
	 * Enables the main scene buttons again.
	 */
	private void enableMainSceneButtons() {
		registerTouchArea(homeButton);
		registerTouchArea(playButton);
		registerTouchArea(helpButton);
		registerTouchArea(menuButton);
	}

	/**
	 * Creates the help scene.
	 */
	private void createHelpScene() {
		// Help is only constructed here; no createScene call follows, unlike the level, start,
		// game, game over and finish scenes.
		if (helpScene == null) {
			helpScene =
				new PopoParazziHelpScene(new BaseHelpLandscapeScene.BaseHelpLandscapeSceneListener() {

					@Override
					public void onBackButtonPressed() {
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
						showMainScene();
					}
				});
		}
	}

	/**
	 * Shows the help scene.
	 */
	private void showHelpScene() {
		// The first visit builds the help scene, and later visits reuse it until disposeScene
		// clears it.
		if (helpScene == null) {
			createHelpScene();
		}

		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				engine.unregisterUpdateHandler(this);
				// hideCurrentHUD gets true for every child scene and false only when returning to
				// the main screen.
				SceneManager.getInstance().hideCurrentHUD(true);
				currentScene = helpScene;
				clearChildScene();
				setChildScene(currentScene);
			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Creates the level scene.
	 */
	private void createLevelScene() {
		// The chosen difficulty is stored in levelChosen before moving on. The game scene reads it
		// each time it is shown, including on restart.
		if (levelScene == null) {
			levelScene =
				new PopoParazziLevelScene(new PopoParazziLevelScene.PopoParazziLevelSceneListener() {

					@Override
					public void onBackButtonClicked() {
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
						showMainScene();
					}

					@Override
					public void onEasyButtonClicked() {
						levelChosen = PopoParazziLevelScene.LEVEL_TYPE.EASY_LEVEL;
						// Go to start screen
						goNext();
					}

					@Override
					public void onMediumButtonClicked() {
						levelChosen = PopoParazziLevelScene.LEVEL_TYPE.MEDIUM_LEVEL;
						// Go to start screen
						goNext();
					}

					@Override
					public void onHardButtonClicked() {
						levelChosen = PopoParazziLevelScene.LEVEL_TYPE.HARD_LEVEL;
						// Go to start screen
						goNext();
					}

					/**
					 * Go to next screen.
					 */
					private void goNext() {
						// All three difficulty buttons share this path and differ only in the
						// value they leave in levelChosen.
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
						showStartScene();
					}
				});
		}
		// This runs only while levelScene is null, because showLevelScene checks that first, so
		// the level scene is built once.
		levelScene.createScene(vertexBufferObjectManager, activity);
	}

	/**
	 * Shows level scene.
	 */
	private void showLevelScene() {
		// The menu music is started again here because showGameScene pauses it when a game begins.
		ResourceManager.getSoundManager().playMusic(R.string.popoparazzi_music_menu_global);
		if (levelScene == null) {
			createLevelScene();
		}
		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				engine.unregisterUpdateHandler(this);
				SceneManager.getInstance().hideCurrentHUD(true);
				currentScene = levelScene;
				clearChildScene();
				// clearChildScene before setChildScene removes whatever child was shown, so only
				// one child scene is attached at a time.
				setChildScene(currentScene);
			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Creates the start scene.
	 */
	private void createStartScene() {
		if (startScene == null) {
			startScene =
				new PopoParazziStartScene(new PopoParazziStartScene.PopoParazziStartSceneListener() {

					@Override
					public void onBackButtonClicked() {
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
						// Back from start returns to level choice, matching the back key's
						// behaviour for this scene.
						showLevelScene();
					}

					@Override
					public void onStartButtonClicked() {
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
						// showGameScene builds a new game scene whenever stopGame has cleared the
						// old one.
						showGameScene();
					}
				});
		}
		startScene.createScene(vertexBufferObjectManager, activity);
	}

	/**
	 * Shows start scene.
	 */
	private void showStartScene() {
		if (startScene == null) {
			createStartScene();
		}

		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				engine.unregisterUpdateHandler(this);

				// Go to popoparazzi start screen
				SceneManager.getInstance().hideCurrentHUD(true);
				currentScene = startScene;
				clearChildScene();
				setChildScene(currentScene);
			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Creates the game scene.
	 */
	private void createGameScene() {
		// The game scene is the only child constructed with the camera.
		if (gameScene == null) {
			gameScene =
				new PopoParazziGameScene(new PopoParazziGameScene.PopoParazziGameSceneListener() {

					@Override
					public void onBackButtonClicked() {
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
						stopGame();
						showLevelScene();
					}

					@Override
					public void onGameLost(int jewelsCatched, int totalPoints, String totalTime,
						int numberOfPhotos) {
						// user lost game, save score and show back ground
						saveScore(jewelsCatched, totalPoints, totalTime, numberOfPhotos);
						// gameOverType is kept so the back actions of the finish screen can show
						// the same result again.
						gameOverType = PopoParazziGameOverScene.GAME_OVER_TYPE.USER_LOST;
						showGameOverScene(gameOverType);
						// Game Lost sound effect.
						ResourceManager.getSoundManager().playSound(
							R.string.popoparazzi_sound_menu_gamelost);
					}

					@Override
					public void onGameWon(int jewelsCatched, int totalPoints, String totalTime,
						int numberOfPhotos) {
						// user won game, save score and show back ground
						saveScore(jewelsCatched, totalPoints, totalTime, numberOfPhotos);
						gameOverType = PopoParazziGameOverScene.GAME_OVER_TYPE.USER_WON;
						showGameOverScene(gameOverType);
						// Game Won sound effect.
						ResourceManager.getSoundManager().playSound(
							R.string.popoparazzi_sound_menu_gamewon);
					}

					/**
					 * Save user score.
					 * @param jewelsCatched
					 * 			the number of jewels catched.
					 * @param totalPoints
					 * 			the total points.
					 * @param totalTime
					 * 			the total time.
					 * @param numberOfPhotos
					 * 			the number of photos taken.
					 */
					private void saveScore(int jewelsCatched, int totalPoints, String totalTime,
						int numberOfPhotos) {
						// The results are copied into the outer scene's fields because the finish
						// scene reads them later, after stopGame has disposed the game scene.
						PopoParazziScene.this.jewelsCatched = jewelsCatched;
						PopoParazziScene.this.totalPoints = totalPoints;
						PopoParazziScene.this.totalTime = totalTime;
						PopoParazziScene.this.numberOfPhotos = numberOfPhotos;
					}
				}, camera);
		}
		gameScene.createScene(vertexBufferObjectManager, activity);
	}

	/**
	 * Shows game scene
	 */
	private void showGameScene() {
		if (gameScene == null) {
			createGameScene();
		}

		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				engine.unregisterUpdateHandler(this);
				// Go to popoparazzi game scene
				SceneManager.getInstance().hideCurrentHUD(true);
				currentScene = gameScene;
				clearChildScene();
				setChildScene(currentScene);
				// start the game
				gameScene.setLevel(levelChosen);
				gameScene.restartGame();
				// Stop background music
				ResourceManager.getSoundManager().pauseMusic(R.string.popoparazzi_music_menu_global);
				if (ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_menu_global) != null) {
					ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_menu_global)
						.seekTo(0);
				}
			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Stops current game
	 */
	private void stopGame() {
		// Disposal is queued rather than done at once, so it happens on the same update path as
		// the child-scene swaps. Clearing gameScene makes the next showGameScene build a fresh
		// game.
		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				engine.unregisterUpdateHandler(this);
				if (gameScene != null) {
					gameScene.disposeScene();
				}
				gameScene = null;
			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Creates the game over scene.
	 */
	private void createGameOverScene() {
		if (gameOverScene == null) {
			gameOverScene =
				new PopoParazziGameOverScene(new PopoParazziGameOverScene.PopoParazziGameOverSceneListener() {

					@Override
					public void onSeeScoreButtonClicked() {
						// stopGame runs before the finish scene shows; the results already saved
						// in the score fields remain after the disposal.
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
						// end the game
						stopGame();
						// Go to Finish level screen
						showFinishScene();
					}

					// Restart goes straight to showGameScene without stopGame, so an existing game
					// scene is reused and reset by restartGame.
					@Override
					public void onRestartButtonClicked() {
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
						// go to GameScene
						showGameScene();
					}

					@Override
					public void onBackButtonClicked() {
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
						// end the game
						stopGame();
						// Go to Level screen
						showLevelScene();
					}

					/**
					 * Stops current game
					 */
					private void stopGame() {
						// Delegates to the outer stopGame, so this listener queues the same
						// disposal.
						PopoParazziScene.this.stopGame();
					}
				});
		}
		gameOverScene.createScene(vertexBufferObjectManager, activity);
	}

	/**
	 * Shows game over scene
	 *
	 * @param type the game over scene background type
	 */
	private void showGameOverScene(final PopoParazziGameOverScene.GAME_OVER_TYPE type) {
		if (gameOverScene == null) {
			createGameOverScene();
		}
		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				engine.unregisterUpdateHandler(this);
				// Go to popoparazzi game over scene
				SceneManager.getInstance().hideCurrentHUD(true);
				currentScene = gameOverScene;
				// The result type is set on the game over scene before it is attached as the child
				// scene.
				gameOverScene.setBackgroundType(type);
				clearChildScene();
				setChildScene(currentScene);
			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Creates the finish scene.
	 */
	private void createFinishScene() {
		// There is no null check here because showFinishScene calls this only while finishScene is
		// null, so the finish scene is built once and kept.
		finishScene =
			new PopoParazziFinishScene(new PopoParazziFinishScene.PopoParazziFinishSceneListener() {

				@Override
				public void onPlayAgainButtonClicked() {
					// go to level scene
					showLevelScene();
				}

				@Override
				public void onShareButtonClicked(int finalScore) {
					//The Facebook's Share Bundle
					Bundle newParams = new Bundle();

					//Adding picture
					newParams.putString("picture",
						activity.getString(R.string.facebook_share_popoparazzi_image));

					//Adding link
					newParams.putString("link",
						activity.getString(R.string.facebook_share_popoparazzi_link));

					//Adding name
					newParams.putString("name",
						activity.getString(R.string.facebook_share_popoparazzi_inicio_name));

					//Adding pre generated text
					String pontos =
						activity.getString(R.string.facebook_share_popoparazzi_game_message)
							.replace("%d", finalScore + "");
					// Every "%d" in the message string is replaced with the score by plain text
					// replacement; for example, a score of 120 puts "120" in each place. The same
					// text is used for both description and message.
					newParams.putString("description", pontos);
					newParams.putString("message", pontos);
					SceneManager.getInstance().shareBundle(newParams);
				}

				@Override
				public void onBackButtonClicked() {
					// back to game over scene
					ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
					// Returns to game over with the stored result, defaulting to USER_WON when
					// none was recorded.
					showGameOverScene(gameOverType == null ? PopoParazziGameOverScene.GAME_OVER_TYPE.USER_WON
						: gameOverType);
				}
			});

		finishScene.createScene(vertexBufferObjectManager, activity);
	}

	/**
	 * Shows finish scene
	 */
	private void showFinishScene() {
		// The finish scene is built on the first visit to the finish screen and then kept for
		// later games.
		if (finishScene == null) {
			createFinishScene();
		}

		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				engine.unregisterUpdateHandler(this);
				// Go to popoparazzi finish scene
				SceneManager.getInstance().hideCurrentHUD(true);
				// Scores are applied on each visit rather than at creation, because the same
				// finish scene is reused across games.
				finishScene.setScore(jewelsCatched, totalPoints, totalTime, numberOfPhotos);
				currentScene = finishScene;
				clearChildScene();
				setChildScene(currentScene);
			}

			@Override
			public void reset() {

			}
		});
	}
}
