/*
 * Runs one round of an endless-runner minigame on a rotated landscape screen: a parallax backdrop,
 * a player character drawn by whichever animated sprite is current, a chasing paparazzi group, a
 * HUD, countdown and flash overlays, and obstacles, coins and paparazzi read from a TMX map.
 * createScene builds the fixed entities once. setLevel and then restartGame must follow, since
 * restartGame builds the update handler, loads and places the map, and starts the intro run. The
 * intro chains into the paparazzi arrival, the countdown and startGame, which enables swipe
 * gestures. After that, the update handler built with a reference to this scene drives play
 * through the public show, add, notify, set and getter methods. Shared flags such as
 * performingAnimation, isJumping, isBangingToWall, initialAnimationRunning and canExit decide
 * which animation may replace the current one and when back navigation is allowed.
 */
package com.sylario.popota.scenes.games.popoparazzi.childscenes;

import android.app.Activity;
import android.graphics.PointF;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.games.popoparazzi.elements.PopoParazziTMXAnimatedObjectsFactory;
import com.sylario.popota.scenes.games.popoparazzi.elements.PopoParazziTMXCoinPool;
import com.sylario.popota.scenes.games.popoparazzi.elements.PopoParazziTMXPaparazziPool;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXObjectName;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXObjectType;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXPaparazzi;
import com.sylario.popota.scenes.games.popoparazzi.handlers.PopoParazziGameSceneUpdateHandler;
import com.sylario.popota.scenes.games.popoparazzi.managers.PopoParazziSoundPlayer;
import com.sylario.popota.scenes.games.popoparazzi.utils.ParallaxLayer;
import com.sylario.popota.scenes.games.popoparazzi.utils.PzC;
import com.sylario.popota.utils.C;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.SurfaceGestureDetector;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.IDisposable;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * The constructor only stores the listener and camera. Every entity is built in createScene, so no
 * other field is usable until createScene has run.
 */
public class PopoParazziGameScene extends PopoParazziBaseChildScene {

	// ===========================================================
	// Fields
	// ===========================================================

	private PopoParazziGameSceneListener listener;
	/**
	 * Camera passed in at construction; createParallaxLayer hands it to the ParallaxLayer and
	 * nothing else here reads it.
	 */
	private Camera camera;

	/**
	 * Stored by createScene and used for every sprite, text and rectangle the scene creates,
	 * including those made again on each restart, so createScene must run before restartGame.
	 */
	private VertexBufferObjectManager vertexBufferObjectManager;
	/**
	 * Created anew and registered by each restartGame, and null before the first one. pauseGame,
	 * unpauseGame and disposeScene check it for null, while the non-intro path of performAnimation
	 * and the bang-to-wall finish callback read its pause state directly, so those need a restart
	 * to have happened.
	 */
	private PopoParazziGameSceneUpdateHandler updateHandler;
	private Activity activity;

	/**
	 * Holds the sky and city layers from createScene, and on HD-texture devices the street layer
	 * attached during restartGame. Setting its changes per second to 0 freezes the scroll, and
	 * PzC.CHANGES_PER_SECOND runs it.
	 */
	private ParallaxLayer parallaxLayer;
	/**
	 * Top-level layers of the scene. restartGame gives them z indices from backgroundEntity 0 up
	 * to countdownEntity 7 and sorts, so the overlays always draw above the gameplay layers.
	 */
	private Entity menusEntity, popotaEntity, paparazziEntity,
			backgroundEntity, flashEntity, countdownEntity;
	/**
	 * Container for the objects built from the map. Each loadLevelTMX creates a new one, and
	 * getObjectsEntity and removeObjectFromObjectsEntity expose it to callers.
	 */
	private Entity tmxObjectsEntity;
	private ButtonSprite backButton;
	private TiledTextureRegion backButtonTiledRegion;
	/**
	 * HUD sprites; timerSprite spins through timerRotationModifier only while the game is
	 * unpaused.
	 */
	private Sprite scoreSprite, timerSprite, timerLblSprite, paparazziSprite,
			paparazziSmokeSprite;
	private Text scoreText, timeText;
	/**
	 * livesSprite tile 0 shows full lives and tiles 1 to 3 each show one more lost life.
	 * picsSprite is the hidden photo that showPictureAnimation pops up after a hit.
	 */
	private TiledSprite livesSprite, picsSprite;

	private Entity sky, city, street;
	private Sprite skyBg1, skyBg2, skyBg3, skyBg4, skyBg5;
	private Sprite skyline1, skyline2, skyline3;
	private Sprite street1, street2, street3, street4, street5, street6;

	/**
	 * The six street sprites in order. On low-texture devices restartGame reuses their texture
	 * regions, cycling through them, to tile streetForLowTexturesEntity.
	 */
	private List<Sprite> streetSpriteList;
	private Entity streetForLowTexturesEntity;
	/**
	 * Becomes true once the low-texture street has been built, and is read through
	 * doStreetEntityTranslate.
	 */
	private boolean dostreetForLowTexturesEntityTranslate;

	/**
	 * A looping 0 to 360 degree spin built in createMenusEntity but registered only by
	 * setTimerEnable(true).
	 */
	private LoopEntityModifier timerRotationModifier;
	private LoopEntityModifier paparazziLoopModifier;
	private LoopEntityModifier paparazziSmokeLoopModifier;

	// Reference to a SurfaceGestureDetector registered with this scene.
	private SurfaceGestureDetector gestureDetector;

	/**
	 * Asset path of the level map, appended to the asset and games folders in loadLevelTMX.
	 * createScene sets the easy map and setLevel replaces it.
	 */
	private String levelPath;
	private PopoParazziLevelScene.LEVEL_TYPE levelType;

	// ===========================================================
	// Variables
	// ===========================================================

	private boolean performingAnimation, initialAnimationRunning,
			doPopotaEntityTranslate, steadyMoveYModifierRunning = false,
			runFasterMoveYModifierRunning = false, isHoverObject,
			isBangingToWall, canExit;

	/**
	 * Coins collected, counted by addTMXCoin and reported to the listener when the game ends.
	 * restartGame resets it to zero.
	 */
	int jewelsCatched;
	int totalPoints;
	long totalTime;
	/**
	 * Photos taken, counted after each paparazzi-hit flash and reported with the game result.
	 */
	int numberOfPhotos;

	/**
	 * Its current tile index is the countdown step on screen. showCountDownAnimation lowers it by
	 * one per step until index minus one is negative, then starts the game.
	 */
	TiledSprite countDownSprite;

	// jump animation settings
	private boolean isJumping, isJumpingUp, isInCoolDownstate;

	// ===========================================================
	// Animation Sprites and Moves
	// ===========================================================

	private MoveYModifier steadyMoveYModifier, runFasterMoveYModifier;
	/**
	 * All animation sprites are stacked on popotaEntity, and currentAnimatedSprite is the only one
	 * performAnimation keeps visible. It starts as the steady sprite.
	 */
	private AnimatedSprite currentAnimatedSprite, steadyAnimatedSprite,
			lookBackAnimatedSprite, runningAnimatedSprite, jumpAnimatedSprite,
			slideAnimatedSprite, fallToFloorAnimatedSprite,
			bangToWallAnimatedSprite, paparazziAnimatedSprite;

	/**
	 * Every animation sprite, used by showPopotaCoolDownAnimation to restore full alpha. It holds
	 * the steady sprite twice, because currentAnimatedSprite equals it when the list is filled.
	 */
	private List<AnimatedSprite> animatedSprites;

	// ===========================================================
	// TMX Map Things
	// ===========================================================

	private TMXTiledMap tmxTiledMap;
	/**
	 * Coin pool rebuilt by createPools after every map load and bound to that load's objects
	 * layer.
	 */
	private PopoParazziTMXCoinPool coinsPool;
	/**
	 * Paparazzi pool, read by disposeScene and restartGame for recycling and by addTMXPaparazzi.
	 */
	private PopoParazziTMXPaparazziPool paparazziPool;
	private TMXLoader tmxLoader;
	/**
	 * Used to hold all TMX Objects
	 */
	private HashMap<String, List<TMXObject>> tmxPopoParazziObjects;

	// ===========================================================
	// Constructor
	// ===========================================================

	/**
	 * Creates a new game scene
	 * 
	 * @param listener
	 *            A listener class, or this object if it implements the
	 *            interface
	 */
	public PopoParazziGameScene(PopoParazziGameSceneListener listener,
			Camera camera) {
		// Only the listener and camera are stored; the vertex buffer manager and activity arrive
		// later through createScene.
		this.listener = listener;
		this.camera = camera;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void createScene(VertexBufferObjectManager vertexBufferObjectManager,
			Activity activity) {
		// These fields are stored first because every builder called below reads them.
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		this.activity = activity;
		// The scene defaults to the easy map and easy level type, so a restart without setLevel
		// plays the easy level.
		levelPath = activity.getString(R.string.cfg_popoparazzi_tmx_easy_assets_path);
		levelType = PopoParazziLevelScene.LEVEL_TYPE.EASY_LEVEL;
		// Build order fixes the initial attach order: background, character and paparazzi, HUD,
		// then the overlays. restartGame later re-sorts them by z index.
		createParallaxLayer(camera);
		createAnimatedSpritesEntity();
		createMenusEntity();
		createCountDownAndFlashEntity();
	}

	@Override
	public void disposeScene() {
		// pauseGame runs first: it silences music, pauses the handler, disables gestures and
		// freezes parallax and timer. It also calls performSteady, which uses the animation
		// sprites, so it has to come before they are disposed below.
		pauseGame();
		if (updateHandler != null) {
			unregisterUpdateHandler(updateHandler);
		}
		updateHandler = null;
		if (popotaEntity != null) {
			popotaEntity.clearEntityModifiers();
		}
		// Each animation sprite has its animation stopped before disposal so its frame callbacks
		// stop, then the reference is cleared.
		steadyAnimatedSprite.stopAnimation();
		steadyAnimatedSprite.dispose();
		steadyAnimatedSprite = null;
		lookBackAnimatedSprite.stopAnimation();
		lookBackAnimatedSprite.dispose();
		lookBackAnimatedSprite = null;
		runningAnimatedSprite.stopAnimation();
		runningAnimatedSprite.dispose();
		runningAnimatedSprite = null;
		jumpAnimatedSprite.stopAnimation();
		jumpAnimatedSprite.dispose();
		jumpAnimatedSprite = null;
		slideAnimatedSprite.stopAnimation();
		slideAnimatedSprite.dispose();
		slideAnimatedSprite = null;
		fallToFloorAnimatedSprite.stopAnimation();
		fallToFloorAnimatedSprite.dispose();
		fallToFloorAnimatedSprite = null;
		bangToWallAnimatedSprite.stopAnimation();
		bangToWallAnimatedSprite.dispose();
		bangToWallAnimatedSprite = null;
		paparazziAnimatedSprite.stopAnimation();
		paparazziAnimatedSprite.dispose();
		paparazziAnimatedSprite = null;

		// currentAnimatedSprite always points at one of the sprites already disposed above, so
		// disposing it again throws AlreadyDisposedException. The exception is caught and ignored,
		// which also skips the null assignment inside the try.
		try {
			currentAnimatedSprite.stopAnimation();
			currentAnimatedSprite.dispose();
			currentAnimatedSprite = null;
		} catch (IDisposable.AlreadyDisposedException e) {
		}

		backButtonTiledRegion = null;
		backButton = null;
		livesSprite = null;
		picsSprite = null;
		backButton = null;
		// The spin modifier is removed from the timer sprite before both references are dropped.
		if (timerSprite != null && timerRotationModifier != null) {
			timerSprite.unregisterEntityModifier(timerRotationModifier);
		}
		timerRotationModifier = null;

		timerSprite = null;
		timerLblSprite = null;
		scoreSprite = null;
		timeText = null;
		scoreText = null;

		if (backgroundEntity != null) {
			backgroundEntity.detachChildren();
			backgroundEntity.dispose();
		}
		backgroundEntity = null;

		// Pooled coins and paparazzi are returned to their pools while tmxObjectsEntity still
		// exists, because the factory methods receive that layer; the layer is detached and
		// disposed only afterwards.
		if (coinsPool != null) {
			PopoParazziTMXAnimatedObjectsFactory.recylceCoins(coinsPool,
					tmxObjectsEntity);
		}

		if (paparazziPool != null) {
			PopoParazziTMXAnimatedObjectsFactory.recylcePaparazzi(
					paparazziPool, tmxObjectsEntity);
		}

		if (tmxObjectsEntity != null) {
			tmxObjectsEntity.detachChildren();
			tmxObjectsEntity.dispose();
		}
		tmxObjectsEntity = null;
		if (tmxPopoParazziObjects != null) {
			tmxPopoParazziObjects.clear();
		}
		tmxPopoParazziObjects = null;

		// The move modifiers are unregistered explicitly before the blanket clearEntityModifiers
		// on the same entity.
		if (steadyMoveYModifier != null && popotaEntity != null) {
			popotaEntity.unregisterEntityModifier(steadyMoveYModifier);
		}
		if (runFasterMoveYModifier != null && popotaEntity != null) {
			popotaEntity.unregisterEntityModifier(runFasterMoveYModifier);
		}

		if (popotaEntity != null) {
			popotaEntity.clearEntityModifiers();
			popotaEntity.clearUpdateHandlers();
			popotaEntity.detachChildren();
			popotaEntity.dispose();
		}
		popotaEntity = null;
		paparazziSprite = null;
		paparazziSmokeSprite = null;

		// The loop modifiers were registered on the child sprites, not on paparazziEntity. The
		// entity's own modifiers are cleared next, and the sprites go away with detachChildren.
		if (paparazziLoopModifier != null && paparazziEntity != null) {
			paparazziEntity.unregisterEntityModifier(paparazziLoopModifier);
		}
		paparazziLoopModifier = null;

		if (paparazziSmokeLoopModifier != null && paparazziEntity != null) {
			paparazziEntity.unregisterEntityModifier(paparazziSmokeLoopModifier);
		}
		paparazziSmokeLoopModifier = null;

		if (paparazziEntity != null) {
			paparazziEntity.clearEntityModifiers();
			paparazziEntity.clearUpdateHandlers();
			paparazziEntity.detachChildren();
			paparazziEntity.dispose();
		}
		paparazziEntity = null;
		if (menusEntity != null) {
			menusEntity.detachChildren();
			menusEntity.dispose();
		}
		menusEntity = null;
		// The detector is disabled before the reference is dropped, so onSceneTouchEvent, which
		// checks both null and enabled, stops routing touches to it.
		if (gestureDetector != null) {
			gestureDetector.setEnabled(false);
			gestureDetector = null;
		}

		// The parallax layer was already detached from backgroundEntity above; here its own sky,
		// city and street children are detached and it is disposed.
		if (parallaxLayer != null) {
			parallaxLayer.detachChildren();
			parallaxLayer.dispose();
		}
		parallaxLayer = null;

		if (sky != null) {
			sky.detachChildren();
			sky.dispose();
		}
		sky = null;

		if (city != null) {
			city.detachChildren();
			city.dispose();
		}
		city = null;

		if (street != null) {
			street.detachChildren();
			street.dispose();
		}
		street = null;

		skyBg5 = null;
		skyBg4 = null;
		skyBg3 = null;
		skyBg2 = null;
		skyBg1 = null;
		skyline3 = null;
		skyline2 = null;
		skyline1 = null;
		street6 = null;
		street5 = null;
		street4 = null;
		street3 = null;
		street2 = null;
		street1 = null;

		// The low-texture street is built only once per scene instance, so it is torn down here
		// rather than in restartGame.
		if (streetForLowTexturesEntity != null) {
			streetForLowTexturesEntity.detachChildren();
			streetForLowTexturesEntity.dispose();
		}
		streetForLowTexturesEntity = null;

		if (streetSpriteList != null) {
			streetSpriteList.clear();
		}
		streetSpriteList = null;

		if (flashEntity != null) {
			flashEntity.detachChildren();
			flashEntity.dispose();
		}
		flashEntity = null;

		if (countdownEntity != null) {
			countdownEntity.detachChildren();
			countdownEntity.dispose();
		}
		countdownEntity = null;
	}

	/**
	 * Returns false, letting the caller leave the scene, only when the intro is over and canExit
	 * is true, and it disables gestures first. During the intro run, the pre-countdown wait, the
	 * countdown fades and the photo pause, it stops the countdown and in-game music and swallows
	 * the back press.
	 */
	@Override
	public boolean isOnBackPressedHandled() {
		boolean handled = false;
		if (!initialAnimationRunning && canExit) {
			if (gestureDetector != null) {
				gestureDetector.setEnabled(false);
			}
		} else {
			PopoParazziSoundPlayer.stopCountdownMusics();
			PopoParazziSoundPlayer.stopInGameMusics();
			handled = true;
		}
		return handled;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setLevel(PopoParazziLevelScene.LEVEL_TYPE level) {
		// Needs createScene to have stored the activity, and takes effect at the next restartGame,
		// which reloads the map from levelPath. Any other value leaves the path unchanged but
		// still records the level type.
		levelType = level;
		switch (level) {
		case EASY_LEVEL:
			levelPath = activity
					.getString(R.string.cfg_popoparazzi_tmx_easy_assets_path);
			break;
		case MEDIUM_LEVEL:
			levelPath = activity
					.getString(R.string.cfg_popoparazzi_tmx_medium_assets_path);
			break;
		case HARD_LEVEL:
			levelPath = activity
					.getString(R.string.cfg_popoparazzi_tmx_hard_assets_path);
			break;

		default:
			break;
		}
	}

	/**
	 * Resets one round: it builds a paused update handler, puts the character and paparazzi back
	 * at their start, zeroes counters and HUD, reloads and re-places the map, prepares the street
	 * layer, starts the intro run and fixes the draw order.
	 */
	public void restartGame() {
		// An existing handler is paused and unregistered first so two handlers never update the
		// same scene.
		if (updateHandler != null) {
			pauseGame();
			unregisterUpdateHandler(updateHandler);
		}
		updateHandler = new PopoParazziGameSceneUpdateHandler(
				PopoParazziGameScene.this, vertexBufferObjectManager);
		// The new handler starts paused with spawning on; nothing moves until the countdown ends
		// and unpauseGame resumes it.
		updateHandler.pauseGame();
		updateHandler.enableSpawning(true);
		registerUpdateHandler(updateHandler);

		// Running modifiers are cleared before repositioning, otherwise an unfinished move would
		// keep overwriting the reset positions.
		popotaEntity.clearEntityModifiers();
		paparazziEntity.clearEntityModifiers();

		// Sprites are rotated, so the scene's Y axis is the running direction. The character
		// starts at Y = TEXTURE_HEIGHT, and the paparazzi start one sprite width beyond
		// PAPARAZZI_ENTITY_INITIAL_POS, from where the intro slides them to TEXTURE_HEIGHT.
		popotaEntity.setPosition(PzC.POPOTA_SPRITE_VERTICAL_POS,
				C.TEXTURE_HEIGHT);
		paparazziEntity.setPosition(PzC.POPOTA_SPRITE_VERTICAL_POS,
				PzC.PAPARAZZI_ENTITY_INITIAL_POS + paparazziSprite.getWidth());

		steadyMoveYModifierRunning = false;
		runFasterMoveYModifierRunning = false;
		isJumping = false;
		isJumpingUp = false;
		isBangingToWall = false;
		isHoverObject = false;
		jewelsCatched = 0;
		totalPoints = 0;
		totalTime = 0;
		numberOfPhotos = 0;

		// Tile 0 is full lives; the photo tile is reset for the next hit.
		picsSprite.setCurrentTileIndex(0);
		livesSprite.setCurrentTileIndex(0);
		timeText.setText("00:00");
		scoreText.setText("0000");

		restartParallaxValue();

		// The previous objects layer is detached so only the freshly loaded one is on the scene.
		// If loading fails, loadLevelTMX returns before assigning, and tmxObjectsEntity keeps its
		// previous value.
		if (tmxObjectsEntity != null) {
			this.detachChild(tmxObjectsEntity);
		}
		createTMXLogic();

		if (tmxObjectsEntity != null) {

			// Pool members left in the layer are returned to their pools before the layer's
			// children are cleared.
			if (coinsPool != null) {
				PopoParazziTMXAnimatedObjectsFactory.recylceCoins(coinsPool,
						tmxObjectsEntity);
			}

			if (paparazziPool != null) {
				PopoParazziTMXAnimatedObjectsFactory.recylcePaparazzi(
						paparazziPool, tmxObjectsEntity);
			}

			if (tmxPopoParazziObjects != null) {
				// The layer's anchor is bottom-centre from loadLevelTMX. It is centred across the
				// screen and pulled back by ELEMENTS_HORIZONTAL_OFFSET along the running axis
				// before its contents are rebuilt from the map.
				tmxObjectsEntity.setPosition(C.TEXTURE_WIDTH / 2,
						-PzC.ELEMENTS_HORIZONTAL_OFFSET);
				tmxObjectsEntity.detachChildren();
				parseTMXObjectsToShapes();
			}
			// A new coin pool is created after parsing, bound to the current layer.
			createPools();
		}

		// On low-texture devices the street is a separate tiled entity instead of a parallax
		// layer. It is built on the first restart only; later restarts just move it back to its
		// start position.
		if (!C.IS_USING_HD_TEXTURES) {// street for low textures devices
			if (tmxObjectsEntity != null && streetSpriteList != null
					&& !streetSpriteList.isEmpty()) {

				int totalSize = 0;
				int spriteIndex = 0;
				boolean isFirstEntity = true;
				if (streetForLowTexturesEntity != null) {
					streetForLowTexturesEntity.setPosition(C.TEXTURE_WIDTH, -PzC.STREET_ENTITY_FOR_LOW_DEVICES_HORIZONTAL_OFFSET);
				} else {
					// Built with the objects layer's size and anchor, so it scrolls in step with
					// the map objects; that size is fixed at the first build.
					streetForLowTexturesEntity = new Entity(0.0F, 0.0F,
							tmxObjectsEntity.getWidth(),
							tmxObjectsEntity.getHeight());
					streetForLowTexturesEntity.setAnchorCenter(
							tmxObjectsEntity.getOffsetCenterX(),
							tmxObjectsEntity.getOffsetCenterY());

					final float offSet = 0.0F;

					// tile the street pieces until they cover the objects layer
					while (totalSize <= tmxObjectsEntity.getHeight()) {

						// Each piece reuses the texture region of the next street sprite, cycling
						// through the list.
						Sprite tmpStreetSprite = new Sprite(0.0F, 0.0F,
								streetSpriteList.get(spriteIndex)
										.getTextureRegion(),
								vertexBufferObjectManager);
						// Pieces are rotated, so their width runs along Y. The first is centred at
						// width/2, and each later one at previous.y − previous.width/2 −
						// current.width/2 so the edges meet. With widths of 400 the centres are
						// 200, −200 and −600.
						if (isFirstEntity) {
							tmpStreetSprite.setPosition(0.0F + offSet,
									tmpStreetSprite.getWidth() / 2);
							isFirstEntity = false;
						} else {

							tmpStreetSprite
									.setPosition(
											0.0F + offSet,
											streetForLowTexturesEntity
													.getLastChild().getY()
													- streetForLowTexturesEntity
															.getLastChild()
															.getWidth() / 2
													- tmpStreetSprite.getWidth()
													/ 2);
						}
						tmpStreetSprite.setRotation(C.LANDSCAPE_ROTATION);
						streetForLowTexturesEntity.attachChild(tmpStreetSprite);

						// The running total of piece widths ends the loop once it passes the layer
						// height. With height 1000 and widths of 400 the total goes 0, 400, 800,
						// 1200, so three pieces are built.
						totalSize += tmpStreetSprite.getWidth();

						// Wraps back to the first street image after the sixth.
						if (spriteIndex < streetSpriteList.size() - 1) {
							spriteIndex++;
						} else {
							spriteIndex = 0;
						}
					}
					streetForLowTexturesEntity.setPosition(C.TEXTURE_WIDTH, -PzC.STREET_ENTITY_FOR_LOW_DEVICES_HORIZONTAL_OFFSET);
					this.attachChild(streetForLowTexturesEntity);
					// Turns on the flag that callers read through doStreetEntityTranslate.
					setDoStreetEntityTranslate(true);
				}
			}
		} else {// street for high textures devices
			// On HD-texture devices the street scrolls as a parallax layer whose speed is scaled
			// by the level's velocity factor.
			parallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
					PzC.PARALLAX_STREET_VELOCITY * getVelocityForLevel(),
					street));
		}

		// intro animation
		PopoParazziSoundPlayer.playIntroAnimationSounds();
		// Cleared so performAnimation is free to switch to the look-back sprite of the intro run.
		performingAnimation = false;
		// The intro run sets initialAnimationRunning, which freezes parallax, and when its move
		// ends it chains the paparazzi arrival, a one-second wait and the countdown.
		performRunFasterAnimation(true,
				PzC.POPOTA_SPRITE_HORIZONTAL_FINAL_POS, null);
		canExit = true;

		// The z indices only take effect through the sortChildren call below.
		backgroundEntity.setZIndex(0);
		if (streetForLowTexturesEntity != null) {
			streetForLowTexturesEntity.setZIndex(1);
		}
		tmxObjectsEntity.setZIndex(2);
		paparazziEntity.setZIndex(3);
		popotaEntity.setZIndex(4);
		menusEntity.setZIndex(5);
		flashEntity.setZIndex(6);
		countdownEntity.setZIndex(7);
		this.sortChildren(true);
	}

	/**
	 * Builds the HUD. Every piece is rotated to landscape and placed with the shared bottom-button
	 * offsets, so sprites measured by height are laid out along screen X.
	 */
	private void createMenusEntity() {
		menusEntity = new Entity();

		final float defaultXOfSet = RC
				.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
		final float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);

		// back button
		backButtonTiledRegion = (TiledTextureRegion) ResourceManager
				.getInstance().getTextureRegion(R.string.popoparazzi_btn_back);
		// Tiles 0 and 1 of the back button region are its normal and pressed images.
		backButton = new ButtonSprite(0.0F, 0.0F,
				backButtonTiledRegion.getTextureRegion(0),
				backButtonTiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		backButton.setPosition(defaultXOfSet, C.TEXTURE_HEIGHT - defaultYOfSet);
		backButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// The same gate as isOnBackPressedHandled: clicks do nothing during the intro or
				// while canExit is false. Gestures are disabled before the listener is told.
				if (!initialAnimationRunning && canExit) {
					if (gestureDetector != null) {
						gestureDetector.setEnabled(false);
					}
					listener.onBackButtonClicked();
				}
			}
		});
		backButton.setRotation(C.LANDSCAPE_ROTATION);
		// A ButtonSprite receives clicks only as a registered touch area of the scene.
		registerTouchArea(backButton);
		menusEntity.attachChild(backButton);

		// timer
		timerSprite = new Sprite(C.TEXTURE_WIDTH - defaultXOfSet,
				C.TEXTURE_HEIGHT - defaultYOfSet, ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_ingame_timer),
				vertexBufferObjectManager);
		timerSprite.setRotation(C.LANDSCAPE_ROTATION);
		menusEntity.attachChild(timerSprite);
		// Built here but left unregistered; setTimerEnable registers it while play runs.
		timerRotationModifier = new LoopEntityModifier(
				new RotationModifier(PzC.TIMER_ROTATIONMODIFIER_DURATION, 0.0F, 360.0F));
		timerLblSprite = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_ingame_timer_lbl),
				vertexBufferObjectManager);
		// The label sits beside the timer at timer.x − 1.5 × label height − RC.C(2). With example
		// values timer x 700, label height 20 and RC.C(2) = 2, that gives 668.
		timerLblSprite.setPosition(
				timerSprite.getX() - timerLblSprite.getHeight()
						- timerLblSprite.getHeight() / 2 - RC.C(2.0F),
				timerSprite.getY());
		timerLblSprite.setRotation(C.LANDSCAPE_ROTATION);
		menusEntity.attachChild(timerLblSprite);

		// score texts
		timeText = new Text(0.0F, 0.0F, ResourceManager.getInstance()
				.getFont(R.string.HelveticaNeueLTProCn_26_WHITE), "00:00",
				"00:00".length(), vertexBufferObjectManager);
		timeText.setPosition(timerSprite.getX() - PzC.TEXT_VERTICAL_OFFSET,
				timerSprite.getY());
		timeText.setRotation(C.LANDSCAPE_ROTATION);
		menusEntity.attachChild(timeText);

		scoreSprite = new Sprite(C.TEXTURE_WIDTH - defaultXOfSet,
				defaultYOfSet, ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_ingame_score),
				vertexBufferObjectManager);
		scoreSprite.setRotation(C.LANDSCAPE_ROTATION);
		menusEntity.attachChild(scoreSprite);
		// gameLost and gameWon parse this text back to an int, so it must hold only digits.
		scoreText = new Text(0.0F, 0.0F, ResourceManager.getInstance()
				.getFont(R.string.HelveticaNeueLTProCn_26_WHITE), "0000",
				"0000".length(), vertexBufferObjectManager);
		scoreText
				.setPosition(scoreSprite.getX() - PzC.TEXT_VERTICAL_OFFSET,
						scoreSprite.getY());
		scoreText.setRotation(C.LANDSCAPE_ROTATION);
		menusEntity.attachChild(scoreText);

		// lives sprite
		livesSprite = new TiledSprite(C.TEXTURE_WIDTH - defaultXOfSet,
				C.TEXTURE_HEIGHT / 2, (TiledTextureRegion) ResourceManager
						.getInstance().getTextureRegion(
								R.string.popoparazzi_ingame_lives),
				vertexBufferObjectManager);
		livesSprite.setRotation(C.LANDSCAPE_ROTATION);
		menusEntity.attachChild(livesSprite);

		// Centred and hidden; showPictureAnimation scales it in and fades it out after a paparazzi
		// hit.
		picsSprite = new TiledSprite(C.TEXTURE_WIDTH / 2,
				C.TEXTURE_HEIGHT / 2, (TiledTextureRegion) ResourceManager
						.getInstance().getTextureRegion(
								R.string.popoparazzi_ingame_pics),
				vertexBufferObjectManager);
		picsSprite.setRotation(C.LANDSCAPE_ROTATION);
		picsSprite.setVisible(false);
		menusEntity.attachChild(picsSprite);

		this.attachChild(menusEntity);
	}

	/**
	 * Builds the character and the paparazzi group. All character sprites sit at the origin of
	 * popotaEntity with only the steady one visible, and each group carries an invisible tagged
	 * hit box.
	 */
	private void createAnimatedSpritesEntity() {
		animatedSprites = new ArrayList<>();

		popotaEntity = new Entity();

		// steady sprite
		steadyAnimatedSprite = new AnimatedSprite(0.0F, 0.0F,
				(ITiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_animation_steady),
				vertexBufferObjectManager);
		steadyAnimatedSprite.setRotation(C.LANDSCAPE_ROTATION);
		popotaEntity.attachChild(steadyAnimatedSprite);
		// performAnimation compares against this reference to decide whether a switch is needed.
		currentAnimatedSprite = steadyAnimatedSprite;

		// look back sprite
		lookBackAnimatedSprite = new AnimatedSprite(0.0F, 0.0F,
				(ITiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_animation_lookback),
				vertexBufferObjectManager);
		lookBackAnimatedSprite.setRotation(C.LANDSCAPE_ROTATION);
		lookBackAnimatedSprite.setVisible(false);
		popotaEntity.attachChild(lookBackAnimatedSprite);

		// run sprite
		runningAnimatedSprite = new AnimatedSprite(0.0F, 0.0F,
				(ITiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_animation_running),
				vertexBufferObjectManager);
		runningAnimatedSprite.setRotation(C.LANDSCAPE_ROTATION);
		runningAnimatedSprite.setVisible(false);
		popotaEntity.attachChild(runningAnimatedSprite);

		// jump sprite
		jumpAnimatedSprite = new AnimatedSprite(0.0F, 0.0F,
				(ITiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_animation_jump),
				vertexBufferObjectManager);
		jumpAnimatedSprite.setRotation(C.LANDSCAPE_ROTATION);
		jumpAnimatedSprite.setVisible(false);
		popotaEntity.attachChild(jumpAnimatedSprite);

		// slide sprite
		slideAnimatedSprite = new AnimatedSprite(0.0F, 0.0F,
				(ITiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_animation_slide),
				vertexBufferObjectManager);
		slideAnimatedSprite.setRotation(C.LANDSCAPE_ROTATION);
		slideAnimatedSprite.setVisible(false);
		popotaEntity.attachChild(slideAnimatedSprite);

		// fall to floor sprite
		fallToFloorAnimatedSprite = new AnimatedSprite(0.0F, 0.0F,
				(ITiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_animation_falltofloor),
				vertexBufferObjectManager);
		fallToFloorAnimatedSprite.setRotation(C.LANDSCAPE_ROTATION);
		fallToFloorAnimatedSprite.setVisible(false);
		popotaEntity.attachChild(fallToFloorAnimatedSprite);

		// bang to wall sprite
		bangToWallAnimatedSprite = new AnimatedSprite(0.0F, 0.0F,
				(ITiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_animation_bangtowall),
				vertexBufferObjectManager);
		bangToWallAnimatedSprite.setRotation(C.LANDSCAPE_ROTATION);
		bangToWallAnimatedSprite.setVisible(false);
		popotaEntity.attachChild(bangToWallAnimatedSprite);

		animatedSprites.add(currentAnimatedSprite);
		animatedSprites.add(steadyAnimatedSprite);
		animatedSprites.add(lookBackAnimatedSprite);
		animatedSprites.add(runningAnimatedSprite);
		animatedSprites.add(jumpAnimatedSprite);
		animatedSprites.add(slideAnimatedSprite);
		animatedSprites.add(fallToFloorAnimatedSprite);
		animatedSprites.add(bangToWallAnimatedSprite);

		// bounding box
		Rectangle popotaBoundingBox = new Rectangle(
				PzC.POPOTA_BOUNDING_BOX_HORIZONTAL_OFFSET,
				PzC.POPOTA_BOUNDING_BOX_VERTICAL_OFFSET,
				PzC.POPOTA_BOUNDING_BOX_WIDTH, PzC.POPOTA_BOUNDING_BOX_HIGHT,
				vertexBufferObjectManager);
		// The hit box is rotated like the sprites and hidden; its red colour shows only if it is
		// made visible.
		popotaBoundingBox.setRotation(C.LANDSCAPE_ROTATION);
		popotaBoundingBox.setVisible(false);
		popotaBoundingBox.setColor(1.0F, 0F, 0F, 0.8F);
		// BOUNDING_BOXES_TAG marks the hit box. getPopotaBoundingBox and getPaparazziBoundingBox
		// look it up by this tag, so no other child of these entities may use it.
		popotaBoundingBox.setTag(PzC.BOUNDING_BOXES_TAG);
		popotaEntity.attachChild(popotaBoundingBox);

		this.attachChild(popotaEntity);

		// The paparazzi group: a bobbing static sprite, bobbing smoke, the animated paparazzi and
		// a hit box.
		paparazziEntity = new Entity();

		paparazziSprite = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_ingame_paparazzis),
				vertexBufferObjectManager);
		paparazziSprite.setRotation(C.LANDSCAPE_ROTATION);
		paparazziEntity.attachChild(paparazziSprite);
		// Loops the static sprite out by PAPARAZZI_ELEMENTS_OFFSETS along X and back, each half
		// lasting PAPARAZZI_MOVEXMODIFIER_DURATION.
		paparazziLoopModifier = new LoopEntityModifier(
		    new SequenceEntityModifier(
		            new MoveXModifier(PzC.PAPARAZZI_MOVEXMODIFIER_DURATION, paparazziSprite.getX(),
		                            paparazziSprite.getX() + PzC.PAPARAZZI_ELEMENTS_OFFSETS),
		            new MoveXModifier(PzC.PAPARAZZI_MOVEXMODIFIER_DURATION,
		                            paparazziSprite.getX() + PzC.PAPARAZZI_ELEMENTS_OFFSETS,
		                            paparazziSprite.getX())
		    )
		);
		paparazziSprite.registerEntityModifier(paparazziLoopModifier);

		paparazziSmokeSprite = new Sprite(0.0F, 0.0F, ResourceManager
				.getInstance().getTextureRegion(
						R.string.popoparazzi_ingame_paparazzis_smoke),
				vertexBufferObjectManager);
		paparazziSmokeSprite.setRotation(C.LANDSCAPE_ROTATION);
		paparazziEntity.attachChild(paparazziSmokeSprite);
		// The smoke bobs the same distance along Y, moving down first.
		paparazziSmokeLoopModifier = new LoopEntityModifier(
		    new SequenceEntityModifier(
		            new MoveYModifier(PzC.PAPARAZZI_SMOKE_MOVEYMODIFIER_DURATION, paparazziSmokeSprite.getY(),
		                            paparazziSmokeSprite.getY() - PzC.PAPARAZZI_ELEMENTS_OFFSETS),
		            new MoveYModifier(PzC.PAPARAZZI_SMOKE_MOVEYMODIFIER_DURATION,
		                            paparazziSmokeSprite.getY() - PzC.PAPARAZZI_ELEMENTS_OFFSETS,
		                            paparazziSmokeSprite.getY())
		    )
		);
		paparazziSmokeSprite.registerEntityModifier(paparazziSmokeLoopModifier);

		// Shifted by −RC.C(20) on Y, enlarged 1.3 times, and animated at once with the shared
		// frame duration for the life of the scene.
		paparazziAnimatedSprite = new AnimatedSprite(0.0F, -RC.C(20.0F),
				(ITiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(R.string.popoparazzi_animation_paparazzi),
				vertexBufferObjectManager);
		paparazziAnimatedSprite.setRotation(C.LANDSCAPE_ROTATION);
		paparazziAnimatedSprite.setScale(1.3F);
		paparazziEntity.attachChild(paparazziAnimatedSprite);
		paparazziAnimatedSprite.animate(PzC.ANIMATION_FRAME_DURATION);

		// The static sprite and smoke are fully transparent, so only the animated paparazzi shows
		// while their loop modifiers keep running.
		paparazziSprite.setAlpha(0.0F);
		paparazziSmokeSprite.setAlpha(0.0F);
		
		// bounding box
		Rectangle paparazziBoundingBox = new Rectangle(0.0F, 0.0F,
				paparazziSprite.getWidth() - RC.C(155.0F),
				paparazziSprite.getHeight(),
				vertexBufferObjectManager);
		// The hit box is the static sprite's full height but RC.C(155) narrower than it, anchored
		// at the group origin.
		paparazziBoundingBox.setRotation(C.LANDSCAPE_ROTATION);
		paparazziBoundingBox.setVisible(false);
		paparazziBoundingBox.setColor(1.0F, 0F, 0F, 0.8F);
		paparazziBoundingBox.setTag(PzC.BOUNDING_BOXES_TAG);
		paparazziEntity.attachChild(paparazziBoundingBox);

		this.attachChild(paparazziEntity);
	}

	/**
	 * Both overlays are full-screen entities centred on the screen and hidden until used. The
	 * countdown draws an 80% black rectangle under its tiled digits, and the flash is an opaque
	 * white rectangle whose alpha showFlashAnimation animates.
	 */
	private void createCountDownAndFlashEntity() {
		countdownEntity = new Entity();
		countdownEntity.setSize(C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);
		countdownEntity.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);
		countdownEntity.setVisible(false);

		Rectangle countdownRectangle = new Rectangle(C.TEXTURE_WIDTH / 2,
				C.TEXTURE_HEIGHT / 2, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT,
				vertexBufferObjectManager);
		countdownRectangle.setColor(0.0F, 0.0F, 0.0F, 0.8F);
		countdownEntity.attachChild(countdownRectangle);

		countDownSprite = new TiledSprite(C.TEXTURE_WIDTH / 2,
				C.TEXTURE_HEIGHT / 2, (ITiledTextureRegion) ResourceManager
						.getInstance().getTextureRegion(
								R.string.popoparazzi_ingame_countdown),
				vertexBufferObjectManager);
		countDownSprite.setRotation(C.LANDSCAPE_ROTATION);
		countdownEntity.attachChild(countDownSprite);

		this.attachChild(countdownEntity);

		// flash rectangle
		flashEntity = new Entity();
		flashEntity.setSize(C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);
		flashEntity.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);
		flashEntity.setVisible(false);
		Rectangle flashRectangle = new Rectangle(C.TEXTURE_WIDTH / 2,
				C.TEXTURE_HEIGHT / 2, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT,
				vertexBufferObjectManager);
		flashRectangle.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		flashEntity.attachChild(flashRectangle);
		this.attachChild(flashEntity);
	}

	/**
	 * Each call replaces the coin pool, sizing it to PzC.INIT_POOL_COINS_NUMBER and tying it to
	 * the current objects layer.
	 */
	private void createPools() {
		// pool of reusable coins attached to the objects layer
		coinsPool = new PopoParazziTMXCoinPool(PzC.INIT_POOL_COINS_NUMBER,
				vertexBufferObjectManager, tmxObjectsEntity);
	}

	// TMX STUFF
	private void createTMXLogic() {
		// restartGame's only entry point into map loading.
		loadLevelTMX();
	}

	private void loadLevelTMX() {
		// A LinkedHashMap keeps the types in the order they first appear in the map, which is the
		// order parseTMXObjectsToShapes builds them.
		tmxPopoParazziObjects = new LinkedHashMap<>();

		try {
			tmxLoader = ResourceManager.getInstance().getTMXLoader();
			// Full asset path = common assets folder + games folder + the level's map path.
			final String path = activity
					.getString(R.string.cfg_assets_path)
					+ activity.getString(R.string.cfg_games_assets_path)
					+ levelPath;
			tmxTiledMap = tmxLoader.loadFromAsset(path);
			tmxObjectsEntity = new Entity();
			// The map's width becomes the layer's height, because map X runs along the rotated
			// scene's Y. The bottom-centre anchor lets restartGame place the layer by its base.
			tmxObjectsEntity.setSize(C.TEXTURE_WIDTH, tmxTiledMap.getWidth());
			tmxObjectsEntity.setAnchorCenter(0.5F, 0.0F);
			this.attachChild(tmxObjectsEntity);
		} catch (final TMXLoadException e) {
			return;
		}

		for (final TMXObjectGroup tmxObjectGroups : tmxTiledMap
				.getTMXObjectGroups()) {
			// group the objects by their type
			for (final TMXObject tmxObject : tmxObjectGroups.getTMXObjects()) {
				// Objects with a null type are skipped. Each non-null type gets its list once and
				// every object of that type is appended in map order.
				if (!tmxPopoParazziObjects.containsKey(tmxObject.getType())
						&& tmxObject.getType() != null) {
					tmxPopoParazziObjects.put(tmxObject.getType(),
							new ArrayList<TMXObject>());
				}
				if (tmxObject.getType() != null) {
					tmxPopoParazziObjects.get(tmxObject.getType())
							.add(tmxObject);
				}
			}
		}
	}

	/**
	 * Turns each grouped map object into a scene entity on the objects layer. textureRegion,
	 * currentTag and paparazziName are declared per type list, so an object whose name matches no
	 * case keeps the values of the previous object in the same list.
	 */
	private void parseTMXObjectsToShapes() {
		for (final List<TMXObject> objectsList : tmxPopoParazziObjects
				.values()) {
			TextureRegion textureRegion = null;
			int currentTag = -1;
			TMXObjectName paparazziName = null;

			for (final TMXObject object : objectsList) {
				IEntity entity = null;
				float tmxiXPos = 0;
				// Map coordinates are swapped and scaled: map Y becomes scene X, counted in from
				// TEXTURE_WIDTH. With example values TEXTURE_WIDTH 720, RC.C(2) = 2, RC.C(250) =
				// 250 and map y 100, an easy-level object sits at x = 720 − 200 − 250 = 270. Other
				// levels subtract ELEMENTS_VERTICAL_OFFSET instead.
				if (levelType.equals(PopoParazziLevelScene.LEVEL_TYPE.EASY_LEVEL)) {
					tmxiXPos = C.TEXTURE_WIDTH - object.getY()
							* RC.C(2.0F) - RC.C(250.0F);
				} else {
					tmxiXPos = C.TEXTURE_WIDTH - object.getY()
							* RC.C(2.0F) - PzC.ELEMENTS_VERTICAL_OFFSET;
				}
				// Map X becomes scene Y counted down from TEXTURE_HEIGHT, so objects further along
				// the map sit lower in the layer.
				float tmxiYPos = C.TEXTURE_HEIGHT - object.getX()
						* RC.C(2.0F);
				boolean isPaparazziObject = false;

				// Names match case-insensitively. All seven obstacle names share the OBSTACLE tag,
				// while coins, paparazzi and finish use their own name values.
				if (object.getName()
						.equalsIgnoreCase(TMXObjectName.BENCH.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_bench);
					currentTag = TMXObjectType.OBSTACLE.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.BAG.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_bag);
					currentTag = TMXObjectType.OBSTACLE.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.BOXES.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_boxes);
					currentTag = TMXObjectType.OBSTACLE.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.FIRE_HYDRANT.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_fire_hydrant);
					currentTag = TMXObjectType.OBSTACLE.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.MAIL.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_mail);
					currentTag = TMXObjectType.OBSTACLE.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.CONSTRUCTION.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_construction);
					currentTag = TMXObjectType.OBSTACLE.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.ROCKS.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_rocks);
					currentTag = TMXObjectType.OBSTACLE.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.COIN5.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_coin5);
					currentTag = TMXObjectName.COIN5.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.COIN10.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_coin10);
					currentTag = TMXObjectName.COIN10.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.COIN15.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_coin15);
					currentTag = TMXObjectName.COIN15.getVal();
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.PAPARAZZI_BOTTOM.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_paparazzi_bottom_bg);
					currentTag = TMXObjectName.PAPARAZZI_BOTTOM.getVal();
					paparazziName = TMXObjectName.PAPARAZZI_BOTTOM;
					// Bottom paparazzi ignore the map's Y and always sit at x = RC.C(20).
					tmxiXPos = RC.C(20.0F);
					isPaparazziObject = true;
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.PAPARAZZI_TOP.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_paparazzi_top);
					currentTag = TMXObjectName.PAPARAZZI_TOP.getVal();
					paparazziName = TMXObjectName.PAPARAZZI_TOP;
					// Top paparazzi are placed past the right edge by half their region height;
					// the anchor set below hangs them from that point.
					tmxiXPos = C.TEXTURE_WIDTH
							+ textureRegion.getHeight() / 2.0F;
					isPaparazziObject = true;
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.PAPARAZZI_TREE.getName())) {
					textureRegion = (TextureRegion) ResourceManager.getInstance()
							.getTextureRegion(R.string.popoparazzi_element_paparazzi_tree);
					paparazziName = TMXObjectName.PAPARAZZI_TREE;
					currentTag = TMXObjectName.PAPARAZZI_TREE.getVal();
					isPaparazziObject = true;
				} else if (object.getName().equalsIgnoreCase(
						TMXObjectName.FINISH.getName())) {
					// The finish line has no image, so it takes the rectangle branch below.
					textureRegion = null;
					currentTag = TMXObjectName.FINISH.getVal();
				}

				if (textureRegion == null) {// objects without texture become
											// invisible rectangles
					if (currentTag == TMXObjectName.FINISH.getVal()) {
						// The finish rectangle is TEXTURE_HEIGHT by TEXTURE_WIDTH and, once
						// rotated, spans the screen. Its centre is at its map y minus half its
						// width along the running axis.
						entity = new Rectangle(0F, 0F, C.TEXTURE_HEIGHT,
								C.TEXTURE_WIDTH, vertexBufferObjectManager);
						entity.setPosition(C.TEXTURE_WIDTH / 2, tmxiYPos
								- entity.getWidth() / 2);
					} else {
						// Any other object without an image becomes a rectangle of its map size;
						// both kinds are made fully transparent and carry their tag.
						entity = new Rectangle(tmxiXPos, tmxiYPos,
								object.getWidth(), object.getHeight(),
								vertexBufferObjectManager);
					}
					((Rectangle) entity).setColor(0F, 0F, 0F, 0F);
					entity.setTag(currentTag);
					entity.setRotation(C.LANDSCAPE_ROTATION);
				} else if (isPaparazziObject) {
					// Bottom paparazzi also get a separate background sprite, scaled 1.3 to match
					// the animated paparazzi.
					if (currentTag == TMXObjectName.PAPARAZZI_BOTTOM.getVal()) {
						Sprite sprite = new Sprite(tmxiXPos, tmxiYPos,
								textureRegion, vertexBufferObjectManager);
						sprite.setScale(1.3F);
						sprite.setRotation(C.LANDSCAPE_ROTATION);
						tmxObjectsEntity.attachChild(sprite);
					}
					TMXPaparazzi tmxPaparazzi = new TMXPaparazzi(vertexBufferObjectManager);
					tmxPaparazzi.setPaparazziType(paparazziName);
					tmxPaparazzi.setPosition(tmxiXPos, tmxiYPos);
					if (currentTag == TMXObjectName.PAPARAZZI_TOP.getVal()) {
						tmxPaparazzi.setAnchorCenter(0.5F, 1.0F);
					}
					// Paparazzi objects are attached here directly and leave entity null, so the
					// shared attach below skips them.
					tmxObjectsEntity.attachChild(tmxPaparazzi);
				} else {
					// Obstacles and coins become plain rotated sprites tagged so their kind can be
					// told apart.
					entity = new Sprite(tmxiXPos, tmxiYPos, textureRegion,
							vertexBufferObjectManager);
					entity.setTag(currentTag);
					entity.setRotation(C.LANDSCAPE_ROTATION);
				}

				if (entity != null) {
					tmxObjectsEntity.attachChild(entity);
				}
			}
		}
	}

	// PARALLAX STUFF
	private void createParallaxLayer(Camera camera) {

		// Sky, city and street are each built the same way: pieces are stacked along Y, each
		// centred at the previous centre minus both half-widths, and the layer's size is the sum
		// of the piece widths.
		sky = new Entity();
		skyBg1 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_ceu1),
				vertexBufferObjectManager);
		skyBg1.setPosition(0.0F, skyBg1.getWidth() / 2);
		skyBg1.setRotation(C.LANDSCAPE_ROTATION);
		sky.attachChild(skyBg1);

		skyBg2 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_ceu2),
				vertexBufferObjectManager);
		skyBg2.setPosition(0.0F, skyBg1.getY() - skyBg1.getWidth() / 2
				- skyBg2.getWidth() / 2);
		skyBg2.setRotation(C.LANDSCAPE_ROTATION);
		sky.attachChild(skyBg2);

		skyBg3 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_ceu3),
				vertexBufferObjectManager);
		skyBg3.setPosition(0.0F, skyBg2.getY() - skyBg2.getWidth() / 2
				- skyBg3.getWidth() / 2);
		skyBg3.setRotation(C.LANDSCAPE_ROTATION);
		sky.attachChild(skyBg3);

		skyBg4 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_ceu4),
				vertexBufferObjectManager);
		skyBg4.setPosition(0.0F, skyBg3.getY() - skyBg3.getWidth() / 2
				- skyBg4.getWidth() / 2);
		skyBg4.setRotation(C.LANDSCAPE_ROTATION);
		sky.attachChild(skyBg4);

		skyBg5 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_ceu5),
				vertexBufferObjectManager);
		skyBg5.setPosition(0.0F, skyBg4.getY() - skyBg4.getWidth() / 2
				- skyBg5.getWidth() / 2);
		skyBg5.setRotation(C.LANDSCAPE_ROTATION);
		sky.attachChild(skyBg5);

		sky.setSize(C.TEXTURE_WIDTH, skyBg1.getWidth() + skyBg2.getWidth()
				+ skyBg3.getWidth() + skyBg4.getWidth() + skyBg5.getWidth());
		// Each layer is centred across the screen, and the bottom-centre anchor set below fixes
		// where its stack starts.
		sky.setX(C.TEXTURE_WIDTH / 2);

		city = new Entity();
		skyline1 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_skyline1),
				vertexBufferObjectManager);
		skyline1.setPosition(0.0F, skyline1.getWidth() / 2);
		skyline1.setRotation(C.LANDSCAPE_ROTATION);
		city.attachChild(skyline1);

		skyline2 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_skyline2),
				vertexBufferObjectManager);
		skyline2.setPosition(0.0F, skyline1.getY() - skyline1.getWidth() / 2
				- skyline2.getWidth() / 2);
		skyline2.setRotation(C.LANDSCAPE_ROTATION);
		city.attachChild(skyline2);

		skyline3 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_skyline3),
				vertexBufferObjectManager);
		skyline3.setPosition(0.0F, skyline2.getY() - skyline2.getWidth() / 2
				- skyline3.getWidth() / 2);
		skyline3.setRotation(C.LANDSCAPE_ROTATION);
		city.attachChild(skyline3);

		city.setSize(C.TEXTURE_WIDTH,
				skyline1.getWidth() + skyline2.getWidth() + skyline3.getWidth());
		city.setX(C.TEXTURE_WIDTH / 2);

		streetSpriteList = new ArrayList<>();
		street = new Entity();
		street1 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_street1),
				vertexBufferObjectManager);
		street1.setPosition(0.0F, street1.getWidth() / 2);
		street1.setRotation(C.LANDSCAPE_ROTATION);
		street.attachChild(street1);

		street2 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_street2),
				vertexBufferObjectManager);
		street2.setPosition(0.0F, street1.getY() - street1.getWidth() / 2
				- street2.getWidth() / 2);
		street2.setRotation(C.LANDSCAPE_ROTATION);
		street.attachChild(street2);

		street3 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_street3),
				vertexBufferObjectManager);
		street3.setPosition(0.0F, street2.getY() - street2.getWidth() / 2
				- street3.getWidth() / 2);
		street3.setRotation(C.LANDSCAPE_ROTATION);
		street.attachChild(street3);

		street4 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_street4),
				vertexBufferObjectManager);
		street4.setPosition(0.0F, street3.getY() - street3.getWidth() / 2
				- street4.getWidth() / 2);
		street4.setRotation(C.LANDSCAPE_ROTATION);
		street.attachChild(street4);

		street5 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_street5),
				vertexBufferObjectManager);
		street5.setPosition(0.0F, street4.getY() - street4.getWidth() / 2
				- street5.getWidth() / 2);
		street5.setRotation(C.LANDSCAPE_ROTATION);
		street.attachChild(street5);

		street6 = new Sprite(0.0F, 0.0F, ResourceManager.getInstance()
				.getTextureRegion(R.string.popoparazzi_element_background_street6),
				vertexBufferObjectManager);
		street6.setPosition(
				0.0F,
				street5.getY() - street5.getWidth() / 2 - street6.getWidth()
						/ 2);
		street6.setRotation(C.LANDSCAPE_ROTATION);
		street.attachChild(street6);

		street.setSize(
				C.TEXTURE_WIDTH,
				street1.getWidth() + street2.getWidth() + street3.getWidth()
						+ street4.getWidth() + street5.getWidth()
						+ street6.getWidth());
		street.setX(C.TEXTURE_WIDTH / 2);

		streetSpriteList.add(street1);
		streetSpriteList.add(street2);
		streetSpriteList.add(street3);
		streetSpriteList.add(street4);
		streetSpriteList.add(street5);
		streetSpriteList.add(street6);

		sky.setAnchorCenter(0.5F, 0.0F);
		city.setAnchorCenter(0.5F, 0.0F);
		street.setAnchorCenter(0.5F, 0.0F);

		// The layer spans PzC.LEVEL_WIDTH and scrolls relative to the given camera.
		parallaxLayer = new ParallaxLayer(camera, false,
				(int) PzC.LEVEL_WIDTH, false);

		// Only sky and city are attached here, at their own velocities; the street is added per
		// restart depending on texture quality.
		parallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
				PzC.PARALLAX_SKY_VELOCITY, sky));
		parallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
				PzC.PARALLAX_CITY_VELOCITY, city));

		backgroundEntity = new Entity();
		// The background container is centred across the screen and lowered by half the screen
		// height.
		backgroundEntity.setPosition(C.TEXTURE_WIDTH / 2, -C.TEXTURE_HEIGHT / 2);
		backgroundEntity.attachChild(parallaxLayer);
		this.attachChild(backgroundEntity);
	}

	/**
	 * Both parallax helpers do nothing when the layer is null.
	 */
	private void setParallaxChangesPerSecond(int value) {
		if (parallaxLayer != null) {
			parallaxLayer.setParallaxChangePerSecond(value);
		}
	}

	private void setParallaxValue(float value) {
		if (parallaxLayer != null) {
			parallaxLayer.setParallaxValue(value);
		}
	}

	private void restartParallaxValue() {
		setParallaxValue(0.0F);
	}

	/**
	 * Touches go to the gesture detector only while it exists and is enabled. If it consumes the
	 * event the scene stops there; otherwise, or if it throws, the event falls through to the
	 * normal scene handling, which serves the back button.
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent != null && gestureDetector != null
				&& gestureDetector.isEnabled()) {
			try {
				if (gestureDetector.onTouchEvent(pSceneTouchEvent)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	/**
	 * Called by every startGame; each call replaces gestureDetector. Creation is queued on the UI
	 * thread, so the field may still be null just after startGame returns, and calls to
	 * enableGestureDetector made before then do nothing.
	 */
	private void createGestureDetector(final Activity activity) {
		// Because we have to create and register a SurfaceGestureDetector
		// instance,
		// we have to run some code on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PopoParazziGameScene.this.gestureDetector = new SurfaceGestureDetector(
						activity) {
					@Override
					protected boolean onSingleTap() {
						// Taps and upward swipes return false, so the touch is not consumed.
						return false;
					}

					@Override
					protected boolean onDoubleTap() {
						return false;
					}

					@Override
					protected boolean onSwipeUp() {
						return false;
					}

					@Override
					protected boolean onSwipeDown() {
						// A downward swipe cancels any running move. Unless the character is
						// recoiling from a wall, it switches to running in place when jumping or
						// already at the final spot, and otherwise starts a run-faster move to
						// POPOTA_SPRITE_HORIZONTAL_FINAL_POS.
						stopCurrentModifiers();
						setDoPopotaEntityTranslate(false);
										
						if (!isPopotaBangingToWall()) {
							if (isPopotaJumping() || isPopotaInFinalPlace()) {
								performRunning(false);
							} else {
								performRunFasterAnimation(false,
										PzC.POPOTA_SPRITE_HORIZONTAL_FINAL_POS,
										null);
							}
						}
						return true;
					}

					@Override
					protected boolean onSwipeLeft() {
						// A left swipe slides only when not jumping. The hit box moves to the
						// sliding offset when the slide starts, and the next animation's start in
						// performAnimation puts it back.
						if (!isPopotaJumping()) {
							stopCurrentModifiers();
							setDoPopotaEntityTranslate(false);
							performSlide(new AnimatedSprite.IAnimationListener() {
								@Override
								public void onAnimationStarted(
										AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {
									getPopotaBoundingBox()
											.setX(PzC.POPOTA_BOUNDING_BOX_WHEN_SLIDING_HORIZONTAL_OFFSET) ;
								}

								@Override
								public void onAnimationFrameChanged(
										AnimatedSprite pAnimatedSprite,
										int pOldFrameIndex, int pNewFrameIndex) {
								}

								@Override
								public void onAnimationLoopFinished(
										AnimatedSprite pAnimatedSprite,
										int pRemainingLoopCount,
										int pInitialLoopCount) {
								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
									// After the slide the character runs again unless a wall hit
									// began meanwhile.
									if (!isBangingToWall) {
										performRunning(false);
									}
								}
							});
						}

						return true;
					}

					@Override
					protected boolean onSwipeRight() {		
						// A right swipe first starts a run-faster move if the character is not at
						// the final spot, then jumps if not already jumping, so one swipe can do
						// both.
						setDoPopotaEntityTranslate(false);
						if (!isPopotaInFinalPlace()) {
							stopCurrentModifiers();
							performRunFasterAnimation(false,
									PzC.POPOTA_SPRITE_HORIZONTAL_FINAL_POS, null);
						}	
						if (!isPopotaJumping()) {
							performJump(null);
						}

						return true;
					}
										
					private boolean isPopotaInFinalPlace(){
						// Exact float equality: true only when a run-faster move ended exactly on
						// the final value.
						return popotaEntity.getY() == PzC.POPOTA_SPRITE_HORIZONTAL_FINAL_POS;
					}
					
					private void stopCurrentModifiers(){
						stopPopotaSteadyMoveModifiers();
						// Both character move modifiers are removed and their running flags
						// cleared.
						stopPopotaRunFasterMoveModifiers();
					}
				};
				enableGestureDetector(true);
			}
		});
	}

	/**
	 * Does nothing while the detector does not yet exist.
	 */
	public void enableGestureDetector(boolean enable) {
		if (gestureDetector != null) {
			gestureDetector.setEnabled(enable);
		}
	}

	/**
	 * Loops the steady animation and sets the translate flag that callers read through
	 * doPopotaEntityTranslate.
	 */
	private void performSteady(boolean performModifier) {
		PopoParazziSoundPlayer.stopRunningMusic();
		this.performAnimation(steadyAnimatedSprite, true, true, null);
		setDoPopotaEntityTranslate(performModifier);
	}

	/**
	 * The hover flag is stored before the switch because performAnimation reads it to decide
	 * whether running may interrupt the current animation.
	 */
	private void performRunning(boolean isHoverObject) {
		this.isHoverObject = isHoverObject;
		PopoParazziSoundPlayer.playRunningMusic();
		this.performAnimation(runningAnimatedSprite, true, true,
				new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						// Starting to run ends any wall-hit state.
						setPopotaIsBangingToWall(false);
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						PopoParazziGameScene.this.isHoverObject = false;
					}
				});
	}

	/**
	 * Plays look-back once and then running, while in parallel doRunFasterEntityModifier moves the
	 * character to finalPosition over two seconds.
	 */
	private void performRunFasterAnimation(boolean isInitialAnimation,
			float finalPosition, IEntityModifier.IEntityModifierListener listener) {
		PopoParazziSoundPlayer.playRunningMusic();
		if (isInitialAnimation) {
			initialAnimationRunning = true;
		}
		this.performLookBack(new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				performRunning(false);
			}
		});
		doRunFasterEntityModifier(listener, finalPosition, isInitialAnimation);
	}

	private void performJump(AnimatedSprite.IAnimationListener listener) {
		// Jumping is allowed only from running, look-back or steady, so a swipe during a slide,
		// wall hit or jump does nothing. Both jump flags are set before the one-shot jump
		// animation starts.
		if (currentAnimatedSprite.equals(runningAnimatedSprite)
				|| currentAnimatedSprite.equals(lookBackAnimatedSprite)
				|| currentAnimatedSprite.equals(steadyAnimatedSprite)) {

			PopoParazziSoundPlayer.stopRunningMusic();
			PopoParazziSoundPlayer.playJumpSound();
			
			this.setPopotaIsJumping(true);
			this.setPopotaIsJumpingUp(true);
			this.performAnimation(jumpAnimatedSprite, false, true, null);
		}
	}

	private void performSlide(AnimatedSprite.IAnimationListener listener) {
		PopoParazziSoundPlayer.stopRunningMusic();
		PopoParazziSoundPlayer.playSlideSound();
		// A one-shot slide; the listener receives the slide's callbacks.
		this.performAnimation(slideAnimatedSprite, false, true, listener);
	}

	private void performBangToWall(AnimatedSprite.IAnimationListener listener, IEntity obstacleHit) {
		PopoParazziSoundPlayer.stopRunningMusic();
		// Any move is cancelled, the character is knocked back at once, and the wall-hit and
		// translate flags are set before the recoil animation plays.
		stopPopotaSteadyMoveModifiers() ;
		stopPopotaRunFasterMoveModifiers() ;
		
		doBangToWallHitEntityModifier(obstacleHit);
		setPopotaIsBangingToWall(true);
		setDoPopotaEntityTranslate(true);
		
		this.performAnimation(bangToWallAnimatedSprite, false, true, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
				if (listener != null) {
					listener.onAnimationStarted(pAnimatedSprite, pInitialLoopCount);
				}
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				if (listener != null) {
					listener.onAnimationFrameChanged(pAnimatedSprite, pOldFrameIndex, pNewFrameIndex);
				}
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,int pInitialLoopCount) {
				if (listener != null) {
					listener.onAnimationLoopFinished(pAnimatedSprite, pRemainingLoopCount,pInitialLoopCount);
				}
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// The wall-hit flag clears when the recoil ends. With no listener, the character
				// returns to steady only if the game is not paused, so a recoil ending during a
				// photo pause does not restart movement; a given listener takes over that step
				// instead.
				setPopotaIsBangingToWall(false);
				if (listener == null) {
					if (!updateHandler.isGamePause()) {
						PopoParazziGameScene.this.performSteady(true);
					}
				} else {
					listener.onAnimationFinished(pAnimatedSprite);
				}
			}

		});

	}

	private void performBangToFloor(AnimatedSprite.IAnimationListener listener) {
		// Uses the same recoil sprite as a wall hit.
		this.performAnimation(bangToWallAnimatedSprite, false, true, listener);
	}

	private void performLookBack(AnimatedSprite.IAnimationListener listener) {
		this.performAnimation(lookBackAnimatedSprite, false, true, listener);
	}

	/**
	 * Switches the visible character animation. Asking for the sprite already current does
	 * nothing. A different sprite replaces the current one only when no one-shot animation is
	 * playing, when jumping or hovering, or when the current sprite is running, steady or
	 * look-back.
	 */
	private void performAnimation(AnimatedSprite sprite, boolean loop, boolean concurrencyFlag, AnimatedSprite.IAnimationListener listener) {
		if (currentAnimatedSprite != null && !currentAnimatedSprite.equals(sprite)) {
			// a running animation is only interrupted from the looping states
			if (!performingAnimation
					|| isJumping
					|| isHoverObject
					|| currentAnimatedSprite.equals(runningAnimatedSprite)
					|| currentAnimatedSprite.equals(steadyAnimatedSprite)
					|| currentAnimatedSprite.equals(lookBackAnimatedSprite)) {
				// During the intro the backdrop stays frozen; otherwise it scrolls unless the
				// handler is paused.
				if (initialAnimationRunning) {
					setParallaxChangesPerSecond(0);
				} else if (!updateHandler.isGamePause()) {
					setParallaxChangesPerSecond(PzC.CHANGES_PER_SECOND);
				}

				final AnimatedSprite.IAnimationListener fListener = listener;
				final boolean fHandleAnimationFinishFlag = concurrencyFlag;

				currentAnimatedSprite.stopAnimation();
				currentAnimatedSprite.setVisible(false);
				currentAnimatedSprite = sprite;

				// Frame times are built per sprite. For the jump, 850 / (tiles − 1) is subtracted
				// from each frame and frame 7 is held 1000 ms; with 11 tiles that is
				// ANIMATION_FRAME_DURATION − 85. For the slide, 400 / (tiles − 1) is subtracted
				// and frame 16 is held 400 ms. Both need at least two tiles.
				long[] frameDurations = new long[sprite.getTileCount()];

				if (sprite.equals(jumpAnimatedSprite)) {
					long timeToSubtract = 850 / (sprite.getTileCount() - 1);
					for (int i = 0; i < sprite.getTileCount(); i++) {
						if (i == 7) {
							frameDurations[i] = 1000L;
						} else {
							frameDurations[i] = PzC.ANIMATION_FRAME_DURATION - timeToSubtract;
						}
					}
				} else if (sprite.equals(slideAnimatedSprite)) {
					long timeToSubtract = 400 / (sprite.getTileCount() - 1);
					for (int i = 0; i < sprite.getTileCount(); i++) {
						if (i == 16) {
							frameDurations[i] = 400L;
						} else {
							frameDurations[i] = PzC.ANIMATION_FRAME_DURATION - timeToSubtract;
						}
					}
				} else {
					for (int i = 0; i < sprite.getTileCount(); i++) {
						frameDurations[i] = PzC.ANIMATION_FRAME_DURATION;
					}
				}
				currentAnimatedSprite.animate(frameDurations,
						loop, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								// With the concurrency flag, performingAnimation stays true from
								// start to finish and so blocks interruptions; jumpEntityModifier
								// passes false and manages the flag itself.
								if (fHandleAnimationFinishFlag) {
									performingAnimation = true;
								}
															
								// Every new animation restores the default hit box offset, which
								// undoes the slide's shift.
								getPopotaBoundingBox().setX(PzC.POPOTA_BOUNDING_BOX_HORIZONTAL_OFFSET);
								
								if (fListener != null) {
									fListener.onAnimationStarted(pAnimatedSprite, pInitialLoopCount);
								}
							}

							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
								if (fListener != null) {
									fListener.onAnimationFrameChanged(pAnimatedSprite,pOldFrameIndex, pNewFrameIndex);
								}
							}

							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
								if (fListener != null) {
									fListener.onAnimationLoopFinished(pAnimatedSprite, pRemainingLoopCount,pInitialLoopCount);
								}
							}

							@Override
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
								if (fHandleAnimationFinishFlag) {
									performingAnimation = false;
								}
								if (fListener != null) {
									fListener.onAnimationFinished(pAnimatedSprite);
								}
							}
						
						});
			}
			// Runs whether or not the switch happened, so a refused switch leaves the existing
			// sprite shown.
			currentAnimatedSprite.setVisible(true);
		}
	}

	/**
	 * The modifier is always removed first, so enabling twice never registers it twice.
	 */
	private void setTimerEnable(boolean enable) {
		if (timerSprite != null && timerRotationModifier != null) {
			timerSprite.unregisterEntityModifier(timerRotationModifier);
			if (enable) {
				timerSprite.registerEntityModifier(timerRotationModifier);
			}
		}
	}

	private void showFlashAnimation(final IEntityModifier.IEntityModifierListener listener) {
		if (flashEntity != null) {
			// The white overlay fades from FLASH_ALPHA_DEFAULT_VALUE to 0 and is hidden at the
			// end; only the finish event is forwarded to the listener.
			flashEntity.setAlpha(PzC.FLASH_ALPHA_DEFAULT_VALUE);
			flashEntity.setVisible(true);
			flashEntity.registerEntityModifier(new AlphaModifier(PzC.FLASH_ALPHA_DURATION,
					flashEntity.getAlpha(), 0.0F,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							flashEntity.setVisible(false);
							if (listener != null) {
								listener.onModifierFinished(pModifier, pItem);
							}
						}
					}));
		}
	}

	/**
	 * Shows the photo for a hit: tile 1 when one life is left, tile 0 for two, and other counts
	 * keep the current tile. The character's moves are stopped first.
	 */
	private void showPictureAnimation(int numberOfLives, final IEntityModifier.IEntityModifierListener listener) {
		stopPopotaSteadyMoveModifiers();
		popotaEntity.clearEntityModifiers();
		switch (numberOfLives) {
			case 1:
				picsSprite.setCurrentTileIndex(1);
				break;
			case 2:
				picsSprite.setCurrentTileIndex(0);
				break;
		}
		picsSprite.setScale(0.0F);
		picsSprite.setVisible(true);
		// The picture pops in over 0.5 s with a back-out ease. After that, a timer handler waits 3
		// s before the 1 s fade. Exit stays blocked during that time, and the game resumes only
		// when the fade ends.
		picsSprite.registerEntityModifier(new ScaleModifier(PzC.PICTURES_BOUNCE_DURATION, 0.0F,1.0F, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				
				canExit = false;
				
        		registerUpdateHandler(new TimerHandler(3.0F, new ITimerCallback() {
        			@Override
        			public void onTimePassed(final TimerHandler pTimerHandler) {
        				// Each TimerHandler here removes itself in its callback, so it fires only
        				// once.
        				unregisterUpdateHandler(pTimerHandler);
        				picsSprite.registerEntityModifier(new AlphaModifier(PzC.PICTURES_ALPHA_DURATION, 1.0F, 0, new IEntityModifier.IEntityModifierListener() {
        					
        					@Override
        					public void onModifierStarted(IModifier<IEntity> pModifier,
        							IEntity pItem) {
        						// The caller's start callback fires when the fade begins, which is
        						// when the hit handlers reposition the character.
        						if(listener != null){
        							listener.onModifierStarted(pModifier, pItem);
        						}
        					}

        					@Override
        					public void onModifierFinished(IModifier<IEntity> pModifier,
        							IEntity pItem) {
        					
        						picsSprite.setVisible(false);
        						picsSprite.setAlpha(1.0F);
        						// Play resumes only after the fade, which also re-enables back
        						// navigation.
        						unpauseGame();
        						canExit = true;
        						
        						if(listener != null){
        							listener.onModifierFinished(pModifier, pItem);
        						}
        					}
        				}));
        			}
        		}));
        	}
		}, EaseBackOut.getInstance()));
	}
	
	/**
	 * 
	 * @param _index : countdown tile to show; counts down to 0 before the game starts
	 */
	private void showCountDownAnimation(int _index){		
		// Each step shows tile _index, waits 0.3 s, fades it over COUNT_DOWN_ALPHA_DURATION, then
		// recurses with _index − 1. Starting from 3, tiles 3, 2, 1 and 0 show, then the overlay
		// hides and startGame runs. Back is blocked during each step.
		canExit = false;
		countdownEntity.setVisible(true);
		countDownSprite.setCurrentTileIndex(_index);
		countDownSprite.setVisible(true);
		
		registerUpdateHandler(new TimerHandler(0.3F, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				countDownSprite.registerEntityModifier(new AlphaModifier(PzC.COUNT_DOWN_ALPHA_DURATION, 1.0F, 0.0F, new IEntityModifier.IEntityModifierListener() {
										
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						countDownSprite.setVisible(false);
						
						canExit = true;
						if ((countDownSprite.getCurrentTileIndex() - 1) < 0) {// start game
							countdownEntity.setVisible(false);
							startGame();
						} else {
							showCountDownAnimation(countDownSprite.getCurrentTileIndex() - 1);
						}
					}
				}));
			}
		}));
	}
	
	/**
	 * While the cooldown flag is set, the current sprite alternates fade-in and fade-out, each
	 * finish calling this method again. Once the flag is cleared, the next call restores full
	 * alpha on every animation sprite and the cycle ends.
	 */
	private void showPopotaCoolDownAnimation(){
		if(isInCoolDownstate){
			if(currentAnimatedSprite.getAlpha() == 0.0F){
				currentAnimatedSprite.registerEntityModifier(new FadeInModifier(PzC.POPOTA_COOLDOWN_ALPHA_ANIMATION_DURATION, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						showPopotaCoolDownAnimation();
					}
				}));
			}else{
				currentAnimatedSprite.registerEntityModifier(new FadeOutModifier(PzC.POPOTA_COOLDOWN_ALPHA_ANIMATION_DURATION, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						showPopotaCoolDownAnimation();
					}
				}));
			}
		}else{
			for(AnimatedSprite aniSprite : animatedSprites){
				aniSprite.setAlpha(1.0F);
			}
		}
	}

	/**
	 * Clears the running flag only when the modifier exists and is removed.
	 */
	private void stopPopotaSteadyMoveModifiers(){
		if(steadyMoveYModifier != null && popotaEntity != null){
			popotaEntity.unregisterEntityModifier(steadyMoveYModifier);
			steadyMoveYModifierRunning = false;
		}
	}
	
	/**
	 * Builds a new move from the current Y back to TEXTURE_HEIGHT, the start line, and keeps it in
	 * the field so stopPopotaSteadyMoveModifiers can remove it. Its listener keeps
	 * steadyMoveYModifierRunning in step.
	 */
	private MoveYModifier getPopotaSteadyMoveModifiers() {
		steadyMoveYModifier = new MoveYModifier(PzC.STEADY_MOVEXMODIFIER_DURATION, popotaEntity.getY(),
				C.TEXTURE_HEIGHT, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						steadyMoveYModifierRunning = true;
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						steadyMoveYModifierRunning = false;
					}
				});
		return steadyMoveYModifier;
	}

	private void stopPopotaRunFasterMoveModifiers(){
		if(runFasterMoveYModifier != null && popotaEntity != null){
			popotaEntity.unregisterEntityModifier(runFasterMoveYModifier);
			runFasterMoveYModifierRunning  = false ;
		}
	}
	
	private void performPaparazziIntroEntityModifier(IEntityModifier.IEntityModifierListener listener) {
		final IEntityModifier.IEntityModifierListener fListener = listener;
		// Slides the paparazzi from their off-screen start to TEXTURE_HEIGHT. The finish is
		// forwarded without a null check, so a listener is required.
		paparazziEntity.registerEntityModifier(new MoveYModifier(PzC.PAPARAZZI_INITIAL_ANIMATION_DURATION,
				paparazziEntity.getY(), C.TEXTURE_HEIGHT,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						fListener.onModifierFinished(pModifier, pItem);
					}
				}));
	}
	
	private void performPaparazziFinalEntityModifier(IEntityModifier.IEntityModifierListener listener) {
		final IEntityModifier.IEntityModifierListener fListener = listener;
		// Moves the paparazzi back to their start position; a null listener is allowed.
		paparazziEntity.registerEntityModifier(new MoveYModifier(PzC.PAPARAZZI_FINAL_ANIMATION_DURATION,
				paparazziEntity.getY(), PzC.PAPARAZZI_ENTITY_INITIAL_POS + paparazziSprite.getWidth(),
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						if (fListener != null) {
							fListener.onModifierStarted(pModifier, pItem);
						}
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if (fListener != null) {
							fListener.onModifierFinished(pModifier, pItem);
						}
					}
				}));
	}
	
	/**
	 * Two-phase jump along X: out to POPOTA_SPRITE_JUMP_FINAL_POS, then back to
	 * POPOTA_SPRITE_VERTICAL_POS, both with exponential ease-out. performingAnimation and
	 * isJumping stay true until the second phase ends, then the listener gets the finish.
	 */
	private void jumpEntityModifier(final AnimatedSprite.IAnimationListener fListener) {
		popotaEntity.registerEntityModifier(
			new MoveXModifier(PzC.JUMP_MOVEYMODIFIER_DURATION, popotaEntity.getX(), PzC.POPOTA_SPRITE_JUMP_FINAL_POS,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						performingAnimation = true;
						isJumping = true;
						performAnimation(jumpAnimatedSprite, false, false, null);
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						
							popotaEntity.registerEntityModifier(
								new MoveXModifier(PzC.JUMP_MOVEYMODIFIER_DURATION, PzC.POPOTA_SPRITE_JUMP_FINAL_POS,
										PzC.POPOTA_SPRITE_VERTICAL_POS,
										new IEntityModifier.IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {

											}

											@Override
											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												performingAnimation = false;
												isJumping = false;
												if (fListener != null) {
													fListener.onAnimationFinished(currentAnimatedSprite);
												}
											}
										}, EaseExponentialOut.getInstance()));
						}
					}, EaseExponentialOut.getInstance()));

	}

	private void doRunFasterEntityModifier(
			IEntityModifier.IEntityModifierListener listener, float finalPosition, boolean isInitialAnimation) {

		// A fresh two-second move replaces the field each call, so the stop helper removes only
		// the latest one.
		runFasterMoveYModifier = new MoveYModifier(2.0F, popotaEntity.getY(),
				finalPosition, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						runFasterMoveYModifierRunning = true;
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {

						// The intro run stops the intro sounds, starts the countdown music and
						// stands the character still without translation, then brings in the
						// paparazzi.
						if(isInitialAnimation){
							PopoParazziSoundPlayer.stopIntroAnimationSounds();
							PopoParazziSoundPlayer.playCountdownMusics();
							
							PopoParazziGameScene.this.performSteady(false);	
							performPaparazziIntroEntityModifier(new IEntityModifier.IEntityModifierListener() {
								
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {
								
								}
								
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier, IEntity pItem) {
									// Back is blocked for a one-second wait. After it the
									// countdown starts, and initialAnimationRunning clears so
									// performAnimation lets the backdrop scroll and the back
									// button works.
									canExit = false;
									registerUpdateHandler(new TimerHandler(1.0F, new ITimerCallback() {
										@Override
										public void onTimePassed(final TimerHandler pTimerHandler) {
											unregisterUpdateHandler(pTimerHandler);
											canExit = true;
											showCountDownAnimation(PzC.COUNT_DOWN_START_INDEX);
											initialAnimationRunning = false;
										}
									}));
								}
							});
						}else{
							// A normal run-faster ends in running, then notifies the caller;
							// gameWon uses this to report the win.
							PopoParazziGameScene.this.performRunning(false);
							if (listener != null) {
								listener.onModifierFinished(pModifier, pItem);
							}					
						}
						
						runFasterMoveYModifierRunning = false;
					}
				});
		popotaEntity.registerEntityModifier(runFasterMoveYModifier);
	}

	private void doBangToWallEntityModifier() {
		// Registers a fresh steady move, so the character drifts back to the start line.
		popotaEntity.registerEntityModifier(getPopotaSteadyMoveModifiers());
	}

	private void doBangToWallHitEntityModifier(IEntity obstacleHit) {
		// An instant knockback: the lane resets to POPOTA_SPRITE_VERTICAL_POS and Y grows by three
		// hit box widths, for example by 120 with a width of 40.
		popotaEntity.setPosition(PzC.POPOTA_SPRITE_VERTICAL_POS,
				popotaEntity.getY() + getPopotaBoundingBox().getWidth() * 3);
	}
	
	public boolean doPopotaEntityTranslate() {
		return doPopotaEntityTranslate;
	}

	private void setDoPopotaEntityTranslate(boolean value) {
		doPopotaEntityTranslate = value;
	}

	public boolean doStreetEntityTranslate() {
		return dostreetForLowTexturesEntityTranslate;
	}

	private void setDoStreetEntityTranslate(boolean value) {
		dostreetForLowTexturesEntityTranslate = value;
	}

	/**
	 * After a paparazzi hit the character is placed two hit box widths before the final spot. A
	 * non-null object must be a TMXPaparazzi, because it is cast unconditionally below.
	 */
	private void translatePopotaAfterPaparazziHit(IEntity object) {		
		popotaEntity.setPosition(PzC.POPOTA_SPRITE_VERTICAL_POS,
				PzC.POPOTA_SPRITE_HORIZONTAL_FINAL_POS - getPopotaEntityBoundingBox().getWidth() * 2);
		
		
		if(object instanceof TMXPaparazzi){
			((TMXPaparazzi) object).resetPaparazzi();
		}
		
		if(object != null && getObjectsEntity() != null){
			Entity objectInPopotaSpace = null;
			// The paparazzi box is rebuilt in the character's space by adding the objects layer's
			// Y. A top paparazzi hangs from its anchor at (0.5, 1), so its X is shifted back by
			// its height.
			if(((TMXPaparazzi) object).getPaparazziType() == TMXObjectName.PAPARAZZI_TOP){
				objectInPopotaSpace = new Entity(object.getX() - object.getHeight(),
						getObjectsEntity().getY() + object.getY(),
						object.getWidth(),
						object.getHeight());
			}else{
				objectInPopotaSpace = new Entity(object.getX(),
						getObjectsEntity().getY() + object.getY(),
						object.getWidth(),
						object.getHeight());
			}
			
			objectInPopotaSpace.setRotation(object.getRotation());
			
			// move further back if still overlapping the paparazzi
			if(getPopotaEntityBoundingBox().collidesWith(objectInPopotaSpace)){
				popotaEntity.setY(popotaEntity.getY()  - object.getWidth() * 2);
			}
		}
	}

	private void startGame(){
		// The detector is only queued on the UI thread here; unpauseGame's enable call may run
		// before it exists, and the detector enables itself once built.
		createGestureDetector(activity);
		unpauseGame() ;
		performSteady(true);		
		PopoParazziSoundPlayer.stopCountdownMusics();
	}
	
	/**
	 * Used both at game start and at the end of a photo pause; it restarts music, gestures,
	 * handler, timer and parallax, and clears any wall hit before standing steady.
	 */
	private void unpauseGame(){
		PopoParazziSoundPlayer.playInGameMusics();
		enableGestureDetector(true);
		if(updateHandler != null){
			updateHandler.unpauseGame() ;
		}
		setTimerEnable(true);
		setParallaxChangesPerSecond(PzC.CHANGES_PER_SECOND);
		setPopotaIsBangingToWall(false);
		performSteady(true);
	}
	
	/**
	 * Clears every modifier and update handler on the character, cancelling any move or jump in
	 * progress.
	 */
	private void pauseGame(){
		PopoParazziSoundPlayer.stopInGameMusics();
		if(updateHandler != null){
			updateHandler.pauseGame() ;
		}
		enableGestureDetector(false);
		setParallaxChangesPerSecond(0);
		setTimerEnable(false);
		performSteady(false);				
		if (popotaEntity != null) {
			popotaEntity.clearEntityModifiers();
			popotaEntity.clearUpdateHandlers();
		}
	}
	
	public void gameLost() {
		pauseGame() ;		
		// The score comes from parsing the HUD text, and the time is the HUD string as shown.
		listener.onGameLost(jewelsCatched,
				Integer.parseInt(scoreText.getText().toString()),
				timeText.getText().toString(), numberOfPhotos);
	}
	
	public void gameWon() {
		// pauseGame clears the character's modifiers, so the winning run registered afterwards is
		// the only move. Clearing performingAnimation lets look-back replace the current
		// animation.
		pauseGame() ;
		stopPopotaSteadyMoveModifiers();
		stopPopotaRunFasterMoveModifiers();
		popotaEntity.setX(PzC.POPOTA_SPRITE_VERTICAL_POS);
		performingAnimation = false;
		// Runs the character to Y = 0, reporting the win to the listener when the move ends, while
		// the paparazzi retreat at the same time.
		performRunFasterAnimation(false, 0, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				PopoParazziSoundPlayer.stopInGameMusics();
				listener.onGameWon(jewelsCatched,Integer.parseInt(scoreText.getText().toString()),timeText.getText().toString(),numberOfPhotos);
			}
		});
		performPaparazziFinalEntityModifier(null);
	}

	public void setScore(String score) {
		// Callers must pass digits that fit the four-character capacity, since the score is parsed
		// back with Integer.parseInt.
		if (scoreText != null) {
			scoreText.setText(score);
		}
	}
	
	public void setTime(int minutes, int seconds) {
		if (timeText != null) {
			// Each part below 10 gets a leading zero: (3, 7) gives "03:07" and (12, 5) gives
			// "12:05". The result must fit the five-character capacity.
			if (minutes < 10 && seconds < 10) {
				timeText.setText(
						"0" + String.valueOf(minutes) + ":0" + String.valueOf(seconds));
			} else if (minutes >= 10 && seconds < 10) {
				timeText.setText(
						String.valueOf(minutes) + ":0" + String.valueOf(seconds));
			} else if (minutes < 10 && seconds >= 10) {
				timeText.setText(
						"0" + String.valueOf(minutes) + ":" + String.valueOf(seconds));
			} else {
				timeText.setText(
						String.valueOf(minutes) + ":" + String.valueOf(seconds));
			}
		}
	}

	public Entity getPopotaEntity() {
		return popotaEntity;
	}

	public IEntity getPopotaBoundingBox() {
		// Finds the child carrying BOUNDING_BOXES_TAG, the hit box attached in
		// createAnimatedSpritesEntity.
		return getPopotaEntity().getChildByTag(PzC.BOUNDING_BOXES_TAG);
	}
	
	public IEntity getPopotaEntityBoundingBox() {
		// Returns a new, unattached entity at character position plus box offset, with the box's
		// size and rotation, for overlap tests in scene space. Character at (100, 400) with box
		// offset (10, −5) gives (110, 395).
		final Entity entity = new Entity(getPopotaEntity().getX() + getPopotaBoundingBox().getX(), 
										   getPopotaEntity().getY() + getPopotaBoundingBox().getY(), 
										   getPopotaBoundingBox().getWidth(), 
										   getPopotaBoundingBox().getHeight());
		entity.setRotation(getPopotaBoundingBox().getRotation());
		return entity;
	}
	
	public Entity getPaparazziEntity() {
		return paparazziEntity;
	}
	
	public IEntity getPaparazziBoundingBox() {
		// Finds the tagged paparazzi hit box.
		return getPaparazziEntity().getChildByTag(PzC.BOUNDING_BOXES_TAG);
	}
	
	public IEntity getPaparazziEntityBoundingBox() {
		// The same conversion for the paparazzi: group position plus box offset, the box's size
		// and rotation, and a new entity on each call.
		final Entity entity = new Entity(getPaparazziEntity().getX() + getPaparazziBoundingBox().getX(), 
										   getPaparazziEntity().getY() + getPaparazziBoundingBox().getY(), 
										   getPaparazziBoundingBox().getWidth(), 
										   getPaparazziBoundingBox().getHeight());
		entity.setRotation(getPaparazziBoundingBox().getRotation());
		return entity;
	}

	public Entity getObjectsEntity() {
		return tmxObjectsEntity;
	}

	public float getObjectsEntityTranslatorFactor() {
		// PzC.OBJECTS_LAYER_TRANSLATE_FACTOR scaled by the level's velocity factor.
		return PzC.OBJECTS_LAYER_TRANSLATE_FACTOR * getVelocityForLevel();
	}

	public float getVelocityForLevel() {
		// Easy is the default; only MEDIUM_LEVEL and HARD_LEVEL choose other factors.
		float levelFactor = PzC.EASY_LEVEL_VELOCITY_FACTOR;
		switch (levelType) {
		case MEDIUM_LEVEL:
			levelFactor = PzC.MEDIUM_LEVEL_VELOCITY_FACTOR;
			break;
		case HARD_LEVEL:
			levelFactor = PzC.HARD_LEVEL_VELOCITY_FACTOR;
			break;

		default:
			break;
		}
		return levelFactor;
	}

	public Entity getStreetEntity() {
		// Null until a low-texture device has built the tiled street.
		return streetForLowTexturesEntity;
	}

	public boolean isPopotaJumping() {
		return this.isJumping;
	}

	public boolean isPopotaJumpingUp() {
		return this.isJumpingUp;
	}
	
	public boolean isPopotaBangingToWall() {
		return this.isBangingToWall;
	}

	public void setPopotaIsJumping(boolean value) {
		this.isJumping = value;
	}

	public void setPopotaIsJumpingUp(boolean value) {
		this.isJumpingUp = value;
	}
	
	public void setPopotaIsBangingToWall(boolean value) {
		this.isBangingToWall = value;
	}
	
	public void setPopotaIsInCooldownState(boolean value){
		this.isInCoolDownstate = value;
	}
	
	public boolean isPopotaInCooldownState() {
		return this.isInCoolDownstate;
	}

	public void notifyPopotaEntityJumpEnded() {
		// Clears the jump state and re-arms isJumpingUp for the next jump.
		setPopotaIsJumpingUp(true);
		setPopotaIsJumping(false);
	}

	public void notifyStartPopotaEntityRunning() {
		// Running with the hover flag set lets performAnimation interrupt whatever animation is
		// playing.
		performRunning(true);
	}

	/**
	 * numberOfLives is the count left after this hit. The game pauses and the paparazzi stop
	 * animating, then the flash plays. After the flash the photo count grows, and 0 shows tile 3
	 * and loses the game, 1 shows tile 2 and 2 shows tile 1, each with a photo pause. Any other
	 * count only resets the icon to tile 0 and starts no photo sequence, so nothing here unpauses
	 * the game.
	 */
	public void showPaparazziHitAnimation(int numberOfLives, final IEntity paparazzi) {
		final int fLives = numberOfLives;
		pauseGame() ;
		
		PopoParazziSoundPlayer.playPicSound();
		
		if(paparazzi instanceof TMXPaparazzi){
			((TMXPaparazzi) paparazzi).stopPaparazziAnimations();
		}
		
		showFlashAnimation(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				numberOfPhotos++;
				if (livesSprite != null) {
					switch (fLives) {
					case 0:
						livesSprite.setCurrentTileIndex(3);
						gameLost();
						break;
					case 1:
						livesSprite.setCurrentTileIndex(2);
						showPictureAnimation(fLives, new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
								translatePopotaAfterPaparazziHit(paparazzi);
							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
							}
						});
						break;
					case 2:
						livesSprite.setCurrentTileIndex(1);
						showPictureAnimation(fLives, new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
								translatePopotaAfterPaparazziHit(paparazzi);
							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							}
						});
						break;
					default:
						livesSprite.setCurrentTileIndex(0);
					}
					
				}
			}
		});		
	}

	public void showObstacleHitAnimation(IEntity obstacleHit) {
		// With a null listener the recoil ends in steady, or stays put while paused.
		PopoParazziSoundPlayer.playHitSound();
		performBangToWall(null, obstacleHit);
	}

	public void addTMXCoin(PointF tmxCoinPos, TMXObjectName type) {
		PopoParazziSoundPlayer.playCoinSound();
		// Each collected coin counts one jewel before the factory takes it with the coin pool and
		// type.
		jewelsCatched++;
		PopoParazziTMXAnimatedObjectsFactory.addTMXCoin(
				coinsPool, tmxCoinPos, type);
	}

	public void addTMXPaparazzi(PointF tmxPaparazziPos, TMXObjectName type) {
		// Places a pooled paparazzi of the given type at the given position through the factory.
		PopoParazziTMXAnimatedObjectsFactory.addTMXPaparazzi(
	    		paparazziPool, tmxPaparazziPos, type);
	    }

	public boolean removeObjectFromObjectsEntity(IEntity entity) {
		if (tmxObjectsEntity != null) {
			// Returns false when there is no objects layer; otherwise returns the result of
			// detachChild.
			return tmxObjectsEntity.detachChild(entity);
		}
		return false;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public interface PopoParazziGameSceneListener {
		/**
		 * Fired only outside the intro and while canExit is true, after gestures are disabled.
		 */
		void onBackButtonClicked();

		/**
		 * Receives jewels caught, the HUD score parsed to an int, the HUD time string and the
		 * photo count, after the winning run ends.
		 */
		void onGameWon(final int numberOfJewels, int score,
				String time, int numberOfPhotos);

		/**
		 * The same figures as a win, sent right after pauseGame when no lives remain.
		 */
		void onGameLost(final int numberOfJewels, int score,
				String time, int numberOfPhotos);
	}

}
