/*
 * Runs the in-game layer of a tilt-steered game. create() loads the art and stacks the background,
 * object layer, popota layer and overlay. It builds a gravity-free physics world walled in just
 * past the screen edges, fills the object pools and registers the game update handler in a paused
 * state. startGame() gives popota a new dynamic body, binds a new accelerometer listener to that
 * body and unpauses; stopGame() pauses, resets lives and music, returns pooled items and turns off
 * the sensor. popotaPhysics is shared state: registerPhysicsConnectorForPopota sets it,
 * enableAccel reads it, and removePhysicsConnectorForPopota clears it later on the update thread,
 * so these calls must run in that order.
 */
package com.sylario.popota.scenes.games.popodescida.childscenes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.sylario.popota.MainActivity;
import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.games.popodescida.PopoDescidaScene;
import com.sylario.popota.scenes.games.popodescida.classes.PopoDescidaAccelerationListener;
import com.sylario.popota.scenes.games.popodescida.classes.PopoDescidaGameUpdateHandler;
import com.sylario.popota.scenes.games.popodescida.classes.PopoDescidaObjectFactory;
import com.sylario.popota.scenes.games.popodescida.entities.PopoDescidaOverlay;
import com.sylario.popota.scenes.games.popodescida.objects.PopoDescidaAnimatedObject;
import com.sylario.popota.scenes.games.popodescida.objects.PopoDescidaAnimatedObjectPool;
import com.sylario.popota.scenes.games.popodescida.objects.PopoDescidaRandomSpritePool;
import com.sylario.popota.scenes.games.popodescida.objects.PopoDescidaTiledSpritePool;
import com.sylario.popota.utils.C;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoDescidaGameScene extends Scene {

	// popota resources indexes in spritesheet

	public static final long[] POPOTA_ANIMATION_TIME = { 100, 100, 100 };

	/**
	 * Frame indexes into the popota sheet. Each array has three frames to match the three 100 ms
	 * durations in POPOTA_ANIMATION_TIME, and animate is always called with that array plus one of
	 * these.
	 */
	public static final int[] POPOTA_STILL = { 18, 19, 20 };
	public static final int[] POPOTA_UP = { 0, 1, 2 };
	public static final int[] POPOTA_DOWN = { 3, 4, 5 };
	public static final int[] POPOTA_HIT_LEFT = { 9, 10, 11 };
	public static final int[] POPOTA_HIT_RIGHT = { 6, 7, 8 };

	/**
	 * Box2D collision categories, one bit each, so they can be OR-ed into masks.
	 */
	private static final short CATEGORYBIT_WALL = 1;
	private static final short CATEGORYBIT_POPOTA = 2;
	private static final short CATEGORYBIT_OTHER = 4;

	/**
	 * Box2D lets two fixtures collide only when each one's mask contains the other's category.
	 * Walls accept everything, popota accepts walls and others, and others accept only popota. For
	 * example, OTHER against WALL: the wall mask contains 4, but the OTHER mask (2) lacks 1, so
	 * birds and objects pass through walls and through each other.
	 */
	public static final short MASKBITS_WALL = CATEGORYBIT_WALL | CATEGORYBIT_POPOTA | CATEGORYBIT_OTHER;
	public static final short MASKBITS_POPOTA = CATEGORYBIT_WALL | CATEGORYBIT_OTHER;
	public static final short MASKBITS_OTHER = CATEGORYBIT_POPOTA;

	/**
	 * Arguments are density 1, elasticity 0.5, friction 0.5, not a sensor, then category, mask and
	 * group index 0, so collision is decided by the bits alone.
	 */
	public static final FixtureDef FIXTURE_DEF_WALL = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_WALL, MASKBITS_WALL, (short) 0);
	public static final FixtureDef FIXTURE_DEF_POPOTA = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_POPOTA, MASKBITS_POPOTA, (short) 0);
	public static final FixtureDef FIXTURE_DEF_OTHER = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_OTHER, MASKBITS_OTHER, (short) 0);

	/**
	 * Starting sizes for the four pools built in initPools.
	 */
	private static final int INITIAL_NUMBER_BIRDS = 5;
	private static final int INITIAL_NUMBER_CLOUDS = 4;
	private static final int INITIAL_NUMBER_OBJECTS = 11;
	private static final int INITIAL_NUMBER_SCORES = 5;

	private GameEntityListener listener;
	private PopoDescidaScene parentScene;
	private MainActivity activity;

	// game loop update handler
	private PopoDescidaGameUpdateHandler gameHandler;
	// game scene background
	private Sprite background;
	// all game objects are attached to this layer
	private Entity objectsLayer;
	// popota will be attached to this layer
	private Entity popotaLayer;

	// all in game overlay items
	private PopoDescidaOverlay buttonsOverlay;

	// game physics world
	private PhysicsWorld physicsWorld;

	// pools
	private PopoDescidaAnimatedObjectPool birdPool;
	private PopoDescidaRandomSpritePool cloudPool;
	private PopoDescidaAnimatedObjectPool objectsPool;
	private PopoDescidaTiledSpritePool scorePool;

	// game elements
	private PixelPerfectAnimatedSprite popotaSprite;
	private PopoDescidaAccelerationListener popoDescidaAccelListener;

	// game elements art
	private PixelPerfectTiledTextureRegion popotasRegion;
	private PixelPerfectTiledTextureRegion birdRegion;
	private PixelPerfectTiledTextureRegion objectsRegion;
	private PixelPerfectTiledTextureRegion scoresRegion;
	private ITextureRegion cloud1Region;
	private ITextureRegion cloud3Region;
	private ITextureRegion cloud6Region;

	private Body popotaPhysics;

	private int popotaCurrentAnimation;

	/**
	 * Order matters here: parentScene must be set before createPhysicsWorld, which registers the
	 * world on it. The regions and objectsLayer must exist before initPools, and popotaLayer and
	 * popotasRegion before createPopota.
	 */
	public void create(final MainActivity activity, final PopoDescidaScene parent, VertexBufferObjectManager vobm, GameEntityListener listener) {
		this.activity = activity;
		this.parentScene = parent;
		this.listener = listener;

		background = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_bg), vobm);

		popotasRegion = (PixelPerfectTiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_sprite_popota);
		birdRegion = (PixelPerfectTiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_sprite_bird);
		objectsRegion = (PixelPerfectTiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_sprite_objects);

		// The new region lists sheet tiles 7, 0, 1, 2, 3, 4, 5, 6, 8, so score frame 0 is sheet
		// tile 7, frame 1 is tile 0, and frame 8 stays tile 8.
		TiledTextureRegion scoreSheet = (PixelPerfectTiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_sprite_score);
		// score frames are reordered from the sheet
		scoresRegion = new PixelPerfectTiledTextureRegion(scoreSheet.getTexture(), false, null, scoreSheet.getTextureRegion(7), scoreSheet.getTextureRegion(0), scoreSheet.getTextureRegion(1), scoreSheet.getTextureRegion(2), scoreSheet.getTextureRegion(3), scoreSheet.getTextureRegion(4), scoreSheet.getTextureRegion(5), scoreSheet.getTextureRegion(6), scoreSheet.getTextureRegion(8));

		cloud1Region = ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_cloud1);
		cloud3Region = ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_cloud3);
		cloud6Region = ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_cloud6);

		objectsLayer = new Entity();
		popotaLayer = new Entity();

		// attach ui overlay items to the scene
		buttonsOverlay = new PopoDescidaOverlay(listener);
		buttonsOverlay.createScene(this, vobm);

		// create physics world
		createPhysicsWorld(vobm);

		// initialize pools
		initPools(vobm);

		createPopota(vobm);

		// The handler is built with this scene and paused right away, before it is registered at
		// the end of create.
		gameHandler = new PopoDescidaGameUpdateHandler(this);
		gameHandler.pauseGame();

		// Attach order sets draw order: background at the back, pooled objects above it, popota
		// above those, and the overlay on top.
		this.attachChild(background);
		this.attachChild(objectsLayer);
		this.attachChild(popotaLayer);
		this.attachChild(buttonsOverlay);

		pauseGame();
		registerUpdateHandler(gameHandler);
	}

	@Override
	public void dispose() {
		// Any exception from stopGame is swallowed so the references below are still released.
		this.detachChildren();
		try {
			stopGame();
		} catch (Exception ignored) {
		}
		buttonsOverlay.disposeSelf();
		buttonsOverlay = null;

		objectsLayer.detachChildren();
		objectsLayer = null;
		popotaLayer.detachChildren();
		popotaLayer = null;

		background = null;

		popotasRegion = null;
		birdRegion = null;
		objectsRegion = null;
		scoresRegion = null;
		cloud1Region = null;
		cloud3Region = null;
		cloud6Region = null;

		if (physicsWorld != null) {
			// The world was registered as an update handler on the parent scene, not on this one,
			// so it is unregistered there.
			parentScene.unregisterUpdateHandler(physicsWorld);
			physicsWorld.clearForces();
			physicsWorld.clearPhysicsConnectors();
			physicsWorld.dispose();
		}
		physicsWorld = null;

		birdPool = null;
		cloudPool = null;
		objectsPool = null;
		scorePool = null;

		popotaSprite = null;
		popotaPhysics = null;

		listener = null;
	}

	/**
	 * @return the gameHandler
	 */
	public PopoDescidaGameUpdateHandler getGameHandler() {
		return gameHandler;
	}

	public void pauseGame() {
		gameHandler.pauseGame();
	}

	public void unpauseGame() {
		gameHandler.unpauseGame();
	}

	public boolean isGamePaused() {
		return gameHandler.isGamePaused();
	}

	/**
	 * Each call creates a new popota body, so it must be paired with
	 * removePhysicsConnectorForPopota. The body is created before enableAccel because the
	 * listener is built with the current popotaPhysics.
	 */
	public void startGame() {
		buttonsOverlay.resetOverlay();
		parentScene.playMusic();

		registerPhysicsConnectorForPopota();
		enableAccel();

		unpauseGame();
	}

	/**
	 * Pausing comes first, so the handler is already paused while pooled items are recycled and
	 * its state is reset. The popota body is not removed here.
	 */
	public void stopGame() {
		pauseGame();
		buttonsOverlay.resetLives();
		parentScene.pauseMusic();

		resetGame();
		disableAccel();
	}

	/**
	 * Returns every tagged child of objectsLayer to its pool, then resets the handler's own state.
	 */
	private void resetGame() {
		recycleAllItems();
		gameHandler.reset();
	}

	public boolean wasPopotaHit() {
		return gameHandler.wasPopotaHit();
	}

	/**
	 * The game is stopped before the listener hears about it, so the parent sees a paused, reset
	 * game.
	 */
	public void gameHasEnded() {
		stopGame();
		listener.gameHasEnded();
	}

	public void resetLives() {
		buttonsOverlay.resetLives();
	}

	public void looseALife() {
		buttonsOverlay.looseALife();
	}

	public void addBirdToScene() {
		PopoDescidaObjectFactory.addBirdToScene(birdPool);
	}

	public void addCloudToScene() {
		PopoDescidaObjectFactory.addCloudToScene(cloudPool);
	}

	public void addObjectToScene(int objectType) {
		PopoDescidaObjectFactory.addObjectToScene(objectsPool, objectType);
	}

	/**
	 * A new listener is created on each call, so it steers the current popota body.
	 */
	public void enableAccel() {
		// register our accelerometer listener
		popoDescidaAccelListener = new PopoDescidaAccelerationListener(this, popotaPhysics);
		activity.enableAccSensor(popoDescidaAccelListener);
	}

	public void disableAccel() {
		activity.disableAccSensor();
	}

	public PopoDescidaAnimatedObjectPool getBirdPool() {
		return birdPool;
	}

	public PopoDescidaRandomSpritePool getCloudPool() {
		return cloudPool;
	}

	public PopoDescidaAnimatedObjectPool getObjectsPool() {
		return objectsPool;
	}

	public PopoDescidaTiledSpritePool getScorePool() {
		return scorePool;
	}

	public PixelPerfectAnimatedSprite getPopotaSprite() {
		return popotaSprite;
	}

	public void registerPhysicsConnectorForPopota() {
		// The box body takes its size from the sprite bounds. The connector copies the body
		// position to the sprite but not its rotation; rotation is set by hand in
		// updatePopotaRotationAndAnimation.
		popotaPhysics = PhysicsFactory.createBoxBody(physicsWorld, popotaSprite, BodyDef.BodyType.DynamicBody, FIXTURE_DEF_POPOTA);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(popotaSprite, popotaPhysics, true, false));
	}

	public void removePhysicsConnectorForPopota() {
		// The connector is looked up on the calling thread, while the body is destroyed later on
		// the update thread. If no connector is found, the runnable does nothing and popotaPhysics
		// keeps its body.
		final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(popotaSprite);

		// physics changes are run on the update thread
		parentScene.getActivity().getEngine().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if (physicsConnector != null) {
					// dispose sets physicsWorld to null, and the runnable may run after that, so
					// both references are checked before the body is destroyed.
					if (physicsWorld != null && popotaPhysics != null) {
						physicsWorld.unregisterPhysicsConnector(physicsConnector);
						popotaPhysics.setActive(false);
						physicsWorld.destroyBody(popotaPhysics);
						popotaPhysics = null;
					}
				}
			}
		});
	}

	/**
	 * The sprite moves to the screen centre at once, but its body is removed only when the queued
	 * update-thread task runs.
	 */
	public void resetPopota() {
		popotaSprite.clearEntityModifiers();
		removePhysicsConnectorForPopota();
		// center popota on screen
		float x = 0 + C.TEXTURE_WIDTH / 2;
		float y = 0 + C.TEXTURE_HEIGHT / 2;

		popotaSprite.setX(x);
		popotaSprite.setY(y);
	}

	/**
	 * The sprite angle comes straight from the listener. The animation is restarted only when the
	 * state changes. prevAcelY above 1 selects UP (state 2), below -1 selects DOWN (state 1), and
	 * a value strictly between them selects STILL (state 0). For example, 1.5 while in state 0
	 * starts UP, and a following 1.2 leaves it running. A value of exactly 1 or -1 matches no
	 * branch and keeps the current animation.
	 */
	public void updatePopotaRotationAndAnimation() {
		popotaSprite.setRotation(popoDescidaAccelListener.getPopotaAngle());

		final float tresholdAngle = 1f;

		if (popoDescidaAccelListener.getPrevAcelY() > tresholdAngle && popotaCurrentAnimation != 2) {
			popotaCurrentAnimation = 2;
			popotaSprite.animate(POPOTA_ANIMATION_TIME, POPOTA_UP);
		}
		else if (popoDescidaAccelListener.getPrevAcelY() < -tresholdAngle && popotaCurrentAnimation != 1) {
			popotaCurrentAnimation = 1;
			popotaSprite.animate(POPOTA_ANIMATION_TIME, POPOTA_DOWN);
		}
		else if (popoDescidaAccelListener.getPrevAcelY() < tresholdAngle && popoDescidaAccelListener.getPrevAcelY() > -tresholdAngle && popotaCurrentAnimation != 0) {
			popotaCurrentAnimation = 0;
			popotaSprite.animate(POPOTA_ANIMATION_TIME, POPOTA_STILL);
		}
	}

	// helpers

	public void setScoreText(String text) {
		buttonsOverlay.setScoreText(text);
	}

	public void setTimeText(int minutes, int seconds) {
		buttonsOverlay.setTimeText(minutes, seconds);
	}

	public Entity getGameLayer() {
		return objectsLayer;
	}

	// initializers and friends

	private void initPools(VertexBufferObjectManager vbom) {

		birdPool = new PopoDescidaAnimatedObjectPool(INITIAL_NUMBER_BIRDS, birdRegion, vbom, objectsLayer);
		cloudPool = new PopoDescidaRandomSpritePool(INITIAL_NUMBER_CLOUDS, vbom, objectsLayer, cloud1Region, cloud3Region, cloud6Region);

		objectsPool = new PopoDescidaAnimatedObjectPool(INITIAL_NUMBER_OBJECTS, objectsRegion, vbom, objectsLayer);
		scorePool = new PopoDescidaTiledSpritePool(INITIAL_NUMBER_SCORES, vbom, objectsLayer, scoresRegion);

	}

	/**
	 * Children whose tag is not one of the four are left alone. Each tag is trusted to match the
	 * class it is cast to.
	 */
	private void recycleAllItems() {
		// recycle all layer items, by tag: 1 bird, 2 cloud, 3 object, 4 score
		for (int t = 0; t < objectsLayer.getChildCount(); t++) {
			IEntity obj = objectsLayer.getChildByIndex(t);
			switch (obj.getTag()) {
			case PopoDescidaObjectFactory.BIRD_TAG:
				birdPool.recyclePoolItem((PopoDescidaAnimatedObject) obj);
				break;

			case PopoDescidaObjectFactory.CLOUD_TAG:
				cloudPool.recyclePoolItem((Sprite) obj);
				break;

			case PopoDescidaObjectFactory.OBJECT_TAG:
				objectsPool.recyclePoolItem((PopoDescidaAnimatedObject) obj);
				break;

			case PopoDescidaObjectFactory.FLOATING_SCORE_TAG:
				scorePool.recyclePoolItem((TiledSprite) obj);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Gravity is zero and sleeping is disabled (the second argument). Each wall is a one-pixel
	 * static box placed wallSize beyond a screen edge and stretched 2 * wallSize past the screen's
	 * length, so the four walls overlap at the corners. The rectangles are never attached; they
	 * only give the bodies their shape.
	 */
	private void createPhysicsWorld(VertexBufferObjectManager vbom) {

		physicsWorld = new PhysicsWorld(new Vector2(0, 0), false);

		float wallSize = RC.C(50);

		Rectangle groundBody = new Rectangle(C.TEXTURE_WIDTH / 2, -wallSize, C.TEXTURE_WIDTH + 2 * wallSize, 1, vbom);
		Rectangle roofBody = new Rectangle(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT + wallSize, C.TEXTURE_WIDTH + 2 * wallSize, 1, vbom);
		Rectangle leftBody = new Rectangle(-wallSize, C.TEXTURE_HEIGHT / 2, 1, C.TEXTURE_HEIGHT + 2 * wallSize, vbom);
		Rectangle rightBody = new Rectangle(C.TEXTURE_WIDTH + wallSize, C.TEXTURE_HEIGHT / 2, 1, C.TEXTURE_HEIGHT + 2 * wallSize, vbom);

		PhysicsFactory.createBoxBody(physicsWorld, groundBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF_WALL);
		PhysicsFactory.createBoxBody(physicsWorld, roofBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF_WALL);
		PhysicsFactory.createBoxBody(physicsWorld, leftBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF_WALL);
		PhysicsFactory.createBoxBody(physicsWorld, rightBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF_WALL);

		// The world steps with the parent scene's updates, which is why dispose unregisters it
		// from parentScene.
		parentScene.registerUpdateHandler(physicsWorld);
	}

	/**
	 * Only the sprite is made here. Its physics body is created later by
	 * registerPhysicsConnectorForPopota when a game starts.
	 */
	private void createPopota(VertexBufferObjectManager vbom) {

		popotaSprite = new PixelPerfectAnimatedSprite(0, 0, popotasRegion, vbom);

		// center popota on screen
		popotaSprite.setX(C.TEXTURE_WIDTH / 2);
		popotaSprite.setY(C.TEXTURE_HEIGHT / 2);

		popotaSprite.animate(POPOTA_ANIMATION_TIME, POPOTA_STILL);

		popotaLayer.attachChild(popotaSprite);
	}

	/**
	 * Listener to notify parent scene
	 */
	public static interface GameEntityListener extends PopoDescidaOverlay.OverlayButtonListener {
		public void gameHasEnded();
	}

}
