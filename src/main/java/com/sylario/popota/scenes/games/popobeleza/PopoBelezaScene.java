/*
 * Runs one mini-game screen. It starts on a menu with a background, a title, a play button, and a
 * bottom row of home, help and menu buttons, then moves through child scenes shown one at a time
 * with setChildScene: level choice, hair, makeup and finish. currentScene records which child is
 * showing, and onBackKeyPressed and toggleCurrentSceneMenu both branch on it. Each child scene
 * gets a listener whose callbacks call back into the show methods here. Those show methods create
 * a child scene again if its field is null, and disposeScene disposes, detaches and nulls every
 * child that exists.
 */
package com.sylario.popota.scenes.games.popobeleza;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popobeleza.childscenes.PopoBelezaChooseLevelScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.PopoBelezaFinishScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.PopoBelezaHairScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.PopoBelezaMakeupScene;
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

public class PopoBelezaScene extends BaseScene {

	private ButtonSprite playButton;
	private TiledTextureRegion playButtonTiledRegion;

	private ButtonSprite homeButton;
	private TiledTextureRegion homeButtonTiledRegion;

	private ButtonSprite helpButton;
	private TiledTextureRegion helpButtonTiledRegion;

	private ButtonSprite menuButton;

	private float centerX;
	private float centerY;

	private Sprite gameTitle;
	private Text playText;

	// child scenes
	private Scene currentScene;
	/**
	 * Child scenes stay null until created. Only the level and hair scenes are built in
	 * createScene; makeup and finish are built on first show.
	 */
	PopoBelezaChooseLevelScene chooseLevelScene;
	PopoBelezaHairScene hairScene;
	PopoBelezaMakeupScene makeupScene;
	PopoBelezaFinishScene finishScene;

	// flags
	private boolean homePressed;
	/**
	 * The level picked in the level scene, kept so that going back from makeup restarts the hair
	 * scene at that same level.
	 */
	private int chosenLevel;

	@Override
	protected void createScene() {

		// The background sprite is centred on the half-width and half-height of the texture area.
		setBackground(new SpriteBackground(new Sprite(C.TEXTURE_WIDTH / 2,
				C.TEXTURE_HEIGHT / 2, ResourceManager.getInstance()
						.getTextureRegion(R.string.popobeleza_splash_bg),
				vertexBufferObjectManager)));

		centerX = C.TEXTURE_WIDTH / 2;
		centerY = C.TEXTURE_HEIGHT / 2;

		// Both scenes are ready before the start menu exists, so pressing play only has to attach
		// the level scene.
		createChooseLevelScene();
		createHairScene();

		// setStartMenu builds the bottom buttons before showing them; showBottomMenu would hit
		// null fields if the order were reversed.
		setStartMenu();

	}

	// -----------------------------------------
	//
	// DISPOSE
	//
	// -----------------------------------------

	@Override
	public void disposeScene() {

		// game screen
		playButtonTiledRegion = null;
		homeButtonTiledRegion = null;
		helpButtonTiledRegion = null;
		gameTitle = null;
		homeButton = null;
		helpButton = null;
		menuButton = null;
		playButton = null;

		// child scenes
		if (chooseLevelScene != null) {
			// Each child is disposed, then detached from this scene, then nulled. The null checks
			// matter because makeup and finish exist only if the player reached them.
			chooseLevelScene.dispose();
			this.detachChild(chooseLevelScene);
			chooseLevelScene = null;
		}
		if (hairScene != null) {
			hairScene.dispose();
			this.detachChild(hairScene);
			hairScene = null;
		}
		if (makeupScene != null) {
			makeupScene.dispose();
			this.detachChild(makeupScene);
			makeupScene = null;
		}
		if (finishScene != null) {
			finishScene.dispose();
			this.detachChild(finishScene);
			finishScene = null;
		}

	}

	@Override
	public SceneType getSceneType() {
		return SceneType.POPOBELEZA;
	}

	/**
	 * Returns true when the key moved back one step. From hair it goes to level choice, unless the
	 * hair scene consumed the key itself. From makeup it goes to hair at chosenLevel with
	 * isBackFromMakeup true. From finish it goes to level choice. On the start menu currentScene
	 * is null, and in the level scene the key is not handled, so both fall through and return
	 * false.
	 */
	@Override
	public boolean onBackKeyPressed() {

		// after the home button was pressed the back key is not handled by the
		// child scenes; the flag is cleared and the key is left unhandled
		if (!homePressed && currentScene != null
				&& !currentScene.equals(chooseLevelScene)) {

			if (currentScene.equals(hairScene)) {
				// A false result from the hair scene means it did not use the key internally, so
				// this scene steps back to the level list.
				if (!hairScene.onBackKeyPressed())
					showChooseLevelScene();
				return true;
			}
			if (currentScene.equals(makeupScene)) {
				if (!makeupScene.isOnBackPressedHandled())
					showHairScene(chosenLevel, true);
				return true;
			}
			if (currentScene.equals(finishScene)) {
				showChooseLevelScene();
				return true;
			}
		}

		homePressed = false;
		return false;
	}

	/**
	 * Only the hair and makeup scenes have a side menu; any other current scene is ignored. The
	 * call dereferences currentScene, so a child scene must already have been shown.
	 */
	public void toggleCurrentSceneMenu() {

		if (currentScene.equals(hairScene)) {
			hairScene.toggleSideMenu();
		} else if (currentScene.equals(makeupScene)) {
			makeupScene.toggleSideMenu();

		}

	}

	private void setStartMenu() {

		this.setBottomMenu();
		showBottomMenu();

		// The title is centred horizontally and its y is the texture height minus its own height.
		// For example, a height of 800 and a 100-tall title give y 700.
		gameTitle = new Sprite(
				0,
				0,
				ResourceManager.getInstance().getTextureRegion(
						R.string.popobeleza_splash_title),
				vertexBufferObjectManager);
		gameTitle.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT
				- gameTitle.getHeight());
		this.attachChild(gameTitle);

		playButtonTiledRegion = (TiledTextureRegion) ResourceManager
				.getInstance().getTextureRegion(
						R.string.popobeleza_splash_btn_start);

		// Tile 0 of the tiled region is the normal image and tile 1 the pressed image.
		playButton = new ButtonSprite(0, 0,
				playButtonTiledRegion.getTextureRegion(0),
				playButtonTiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		playButton.setPosition(centerX, C.TEXTURE_HEIGHT * 1 / 3);
		playButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {

						// The click arrives on the engine's touch path; the scene change is posted
						// to the UI thread.
						activity.runOnUiThread(new Runnable() {

							public void run() {

								playButton.setVisible(false);

								ResourceManager.getSoundManager().playSound(
										R.string.menu_sound_enter_game);

								showChooseLevelScene();

							}
						});

					}
				});

		this.attachChild(playButton);
		// Attaching the sprite only draws it; registering it as a touch area is what lets clicks
		// reach its listener.
		this.registerTouchArea(playButton);

		final String lbl = activity.getString(R.string.popobeleza_splash_start_lbl);
		// The label shares the button's x and sits 0.75 button heights below its y. A button at y
		// 400 that is 100 tall puts the text at 325. The (int) casts truncate the coordinates.
		this.playText = new Text((int) playButton.getX(), (int) playButton
				.getY() - playButton.getHeight() * .75f,
				ResourceManager.getInstance().getFont(R.string.splash_font),
				lbl, vertexBufferObjectManager);
		playText.setHorizontalAlign(HorizontalAlign.CENTER);
		this.attachChild(playText);

	}

	private void setBottomMenu() {
		float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
		float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);

		homeButtonTiledRegion = (TiledTextureRegion) ResourceManager
				.getInstance().getTextureRegion(
						R.string.popobeleza_btn_home);

		homeButton = new ButtonSprite(0, 0,
				homeButtonTiledRegion.getTextureRegion(0),
				homeButtonTiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		// The menu button mirrors the home button at the texture width minus the same horizontal
		// offset.
		homeButton.setPosition(defaultXOfSet, defaultYOfSet);
		homeButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				homeButtonPressed();
			}
		});

		this.attachChild(homeButton);
		this.registerTouchArea(homeButton);

		menuButton = new ButtonSprite(C.TEXTURE_WIDTH - defaultXOfSet,
				defaultYOfSet, ResourceManager.getInstance().getTextureRegion(
						R.string.global_portrait_menu_btn_open),
				vertexBufferObjectManager);
		// The menu opens at once, whereas help waits for the press sound.
		menuButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				ResourceManager.getSoundManager().playSound(
						R.string.menu_sound_press);
				SceneManager.getInstance().openMenu();

			}
		});
		this.attachChild(menuButton);
		this.registerTouchArea(menuButton);

		helpButtonTiledRegion = (TiledTextureRegion) ResourceManager
				.getInstance().getTextureRegion(
						R.string.popobeleza_btn_help);
		// The help button sits one and a half menu widths left of the menu button. A menu button
		// at x 700 and 80 wide puts help at 580.
		helpButton = new ButtonSprite(menuButton.getX()
				- (menuButton.getWidth() + menuButton.getWidth() / 2),
				defaultYOfSet, helpButtonTiledRegion.getTextureRegion(0),
				helpButtonTiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		helpButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						ResourceManager.getSoundManager().playSound(
								R.string.menu_sound_press);

						// Delays the switch to the help scene by BTN_SOUND_DELAY_BEFORE_EXECUTE so
						// the sound can play. The task cancels its own one-shot Timer and posts
						// the change to the UI thread, because TimerTask runs on the timer's
						// thread.
						final Timer timer = new Timer();
						TimerTask t = new TimerTask() {
							@Override
							public void run() {
								timer.cancel();

								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {

										SceneManager.getInstance()
												.setPopoBelezaHelpScene();

									}
								});

							}
						};
						timer.schedule(t, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);

					}
				});
		this.attachChild(helpButton);
		this.registerTouchArea(helpButton);

	}

	/**
	 * Only visibility changes; the three buttons stay registered as touch areas.
	 */
	private void hideBottomMenu() {
		homeButton.setVisible(false);
		helpButton.setVisible(false);
		menuButton.setVisible(false);

	}

	private void showBottomMenu() {
		homeButton.setVisible(true);
		helpButton.setVisible(true);
		menuButton.setVisible(true);
	}

	private void createChooseLevelScene() {
		// The header callbacks route to the same home, help and menu handlers that the bottom
		// buttons use.
		chooseLevelScene = new PopoBelezaChooseLevelScene(
				new PopoBelezaChooseLevelScene.ChooseLevelSceneListener() {

					// -----------------------------------------
					//
					// HEADER LISTENER
					//
					// -----------------------------------------

					@Override
					public void onHomeButtonClicked() {
						homeButtonPressed();
					}

					@Override
					public void onHelpButtonClicked() {
						helpButtonPressed();
					}

					@Override
					public void onMenuButtonClicked() {
						menuButtonPressed();
					}

					// -----------------------------------------
					//
					// LEVEL SELECTION LISTENER
					//
					// -----------------------------------------

					@Override
					public void onLevelChosen(int levelChosen) {

						SceneManager.getInstance().hideCurrentHUD(true);

						ResourceManager.getSoundManager().playSound(
								R.string.menu_sound_press);

						// Stored before showing hair so a later back from makeup can restart hair
						// with the same level.
						chosenLevel = levelChosen;
						showHairScene(chosenLevel, false);

					}

				});
		chooseLevelScene.create(vertexBufferObjectManager, activity);
	}

	private void showChooseLevelScene() {

		// Rebuilds the level scene if it was disposed.
		if (chooseLevelScene == null)
			createChooseLevelScene();

		// While a child scene is up, the bottom row is hidden; the child's own header buttons
		// reach the same handlers through its listener.
		hideBottomMenu();

		SceneManager.getInstance().hideCurrentHUD(false);
		currentScene = chooseLevelScene;
		setChildScene(chooseLevelScene);

	}

	private void createHairScene() {
		hairScene = new PopoBelezaHairScene(new PopoBelezaHairScene.PopoBelezaHairSceneListener() {

			// -----------------------------------------
			//
			// HAIR SCENE LISTENER
			//
			// -----------------------------------------

			@Override
			public void onBackButtonClicked() {
				// The on-screen back button takes the same path as the hardware back key.
				onBackKeyPressed();
			}

			@Override
			public void onContinueButtonClicked() {
				showMakeupScene();
			}
		});
	}

	private void showHairScene(int chosenLevel, boolean isBackFromMakeup) {

		if (hairScene == null)
			createHairScene();

		// isBackFromMakeup is false on a fresh level pick and true when returning from makeup.
		hairScene.start(chosenLevel, isBackFromMakeup);

		currentScene = hairScene;
		setChildScene(hairScene);

	}

	private void createMakeupScene() {
		makeupScene = new PopoBelezaMakeupScene(new PopoBelezaMakeupScene.PopoBelezaMakeupListener() {

			// -----------------------------------------
			//
			// MAKEUP SCENE LISTENER
			//
			// -----------------------------------------

			@Override
			public void onBackButtonClicked() {
				onBackKeyPressed();
			}

			@Override
			public void onContinueButtonClicked() {
				ResourceManager.getSoundManager().playSound(
						R.string.menu_sound_enter_game);
				showFinishScene();
			}
		});
		makeupScene.create(vertexBufferObjectManager, activity);
	}

	private void showMakeupScene() {

		if (makeupScene == null)
			createMakeupScene();

		// The hair atlas is unloaded before the deferred switch to makeup.
		ResourceManager.getInstance().unloadPopotaHairAtlas();

		// switches scenes on the next engine update
		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Unregistering first makes the handler run on a single update only.
				engine.unregisterUpdateHandler(this);
				// The makeup scene is reset on every entry, not only on creation.
				makeupScene.resetMakeupScene();
				currentScene = makeupScene;
				setChildScene(makeupScene);

			}
		});

	}

	private void createFinishScene() {
		finishScene = new PopoBelezaFinishScene(new PopoBelezaFinishScene.PopoBelezaFinishListener() {

			// -----------------------------------------
			//
			// FINISH BUTTONS LISTENER
			//
			// -----------------------------------------

			@Override
			public void onHomeButtonClicked() {
				homeButtonPressed();
			}

			@Override
			public void onRestartButtonClicked() {

				// Restart deletes the temporary files, resets the hair scene if it exists and
				// returns to level choice.
				ResourceManager.getInstance().deletePopoBelezaTempFiles();

				ResourceManager.getSoundManager().playSound(
						R.string.menu_sound_press);

				if (hairScene != null)
					hairScene.reset();

				showChooseLevelScene();
			}

			@Override
			public void onDownloadButtonClicked() {
				// Download and share only play the press sound here.
				ResourceManager.getSoundManager().playSound(
						R.string.menu_sound_press);
			}

			@Override
			public void onShareButtonClicked() {
				ResourceManager.getSoundManager().playSound(
						R.string.menu_sound_press);
			}

		});
		finishScene.create(vertexBufferObjectManager, activity);
	}

	private void showFinishScene() {

		if (finishScene == null)
			createFinishScene();

		// The picture atlas is unloaded before the deferred switch to finish.
		ResourceManager.getInstance().unloadPopoBelezaPictureAtlas();

		// switches scenes on the next engine update
		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				engine.unregisterUpdateHandler(this);

				// The screenshot is reset each time the finish scene is entered.
				finishScene.resetScreenShot();
				
				currentScene = finishScene;
				setChildScene(finishScene);

			}
		});

	}

	private void homeButtonPressed() {

		// Set before the delayed back action so that the next onBackKeyPressed skips child
		// handling, clears the flag and returns false.
		homePressed = true;

		// wait for this sound to finish and then go
		ResourceManager.getSoundManager().playSound(
				R.string.menu_sound_exit_game);

		pauseMusic();

		// After the sound delay, performBackAction runs directly on the timer thread, unlike help,
		// which posts to the UI thread.
		final Timer timer = new Timer();
		TimerTask t = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();

				SceneManager.getInstance().performBackAction();
			}
		};
		timer.schedule(t, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
	}

	/**
	 * Same action as the bottom menu button, used by the level scene's header.
	 */
	private void menuButtonPressed() {
		ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
		SceneManager.getInstance().openMenu();
	}

	private void helpButtonPressed() {
		ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);

		final Timer timer = new Timer();
		TimerTask t = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();

				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						SceneManager.getInstance().setPopoBelezaHelpScene();

					}
				});

			}
		};
		timer.schedule(t, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);

	}

	public void pauseMusic() {
		ResourceManager.getSoundManager().pauseMusic(
				R.string.popobeleza_sound_bg_music);
	}

}
