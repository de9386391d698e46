/*
 * Runs the per-frame game logic of the PopoParazzi scene. Each unpaused frame it scrolls the
 * objects layer, refreshes the score and time texts and advances the cooldown timers. It then
 * tests popota's bounding box against the running paparazzi and then against each child of the
 * objects entity, and reacts to the first hit it finds. Lives, score, elapsed time, the cooldown
 * timers, the jump timer and the hover flag are held here, while positions and animations live in
 * the scene. The game ends when the finish is reached or the lives drop below zero.
 */
package com.sylario.popota.scenes.games.popoparazzi.handlers;

import android.graphics.PointF;

import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.scenes.games.popoparazzi.childscenes.PopoParazziGameScene;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXObjectName;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXObjectType;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXPaparazzi;
import com.sylario.popota.scenes.games.popoparazzi.elements.TMXPaparazzi.TMXPaparazziType;
import com.sylario.popota.scenes.games.popoparazzi.utils.PzC;
import com.sylario.popota.utils.C;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoParazziGameSceneUpdateHandler implements IUpdateHandler {

	/**
	 * Codes carried in Collision.collisionType and dispatched by the switch in
	 * evalutePerformedAction, so each value must stay distinct.
	 */
	public static final int HIT_BEFORE_OBSTACLE = 1;
	public static final int HIT_HOVER_OBSTACLE = 0;
	public static final int HIT_COIN = 2;
	public static final int HIT_NOTHING = -1;
	public static final int HIT_RUNNING_PAPARAZZI = 3;
	public static final int HIT_PAPARAZZI = 4;
	public static final int HIT_FINISH = 5;

	private static final float GAME_FINISH_TIME = 120.0f;

	/**
	 * Negative acceleration for the upward jump curve in jumpAction, scaled there by the level's
	 * velocity factor.
	 */
	public static final float GRAVITY_FOR_JUMP_BASE = RC.C(-1090f);

	private boolean isObjectsCoolDownEnable;
	/**
	 * Cooldowns in seconds; the setters below can change them, and the new value applies at the
	 * next comparison.
	 */
	private float OBSTACLE_COLLISION_COOL_DOWN = 1f;
	private float PAPARAZZI_COLLISION_COOL_DOWN = 2f;
	/**
	 * Seconds since the last counted hit; reset() starts them at the full cooldown so the first
	 * hit counts at once.
	 */
	private float obstacleCoolDownTimer;
	private float paparazziCoolDownTimer;
	
	/**
	 * Seconds into the current jump; zero means the next upward step records the starting X.
	 */
	private float jumpTimer;
	private float initialX0ForJumpWithGravity;
	private final float VELOCITY = RC.C(567);
	private float gameTimeCounter;
	private int score;

	private boolean levelEnded;

	private boolean gameIsPaused;
	private boolean isHoverBox;

	/**
	 * The game is lost only when this goes below zero, so starting at 2 allows three counted
	 * paparazzi hits (2→1→0→-1).
	 */
	private int numberOfLives;

	private boolean spawnObjects;
	private boolean isPaparazziCoolDownEnable;

	private PopoParazziGameScene scene;

	private boolean beforeObjectsCollision;

	public PopoParazziGameSceneUpdateHandler(PopoParazziGameScene s, VertexBufferObjectManager vertexBuffer) {
		scene = s;
		numberOfLives = 2;
		gameTimeCounter = OBSTACLE_COLLISION_COOL_DOWN;
		isPaparazziCoolDownEnable = true;
		isHoverBox = false;
	}
	
	/**
	 * Frame order is pause check, end check, scroll, texts, timers, then collision and reaction,
	 * so nothing moves or is hit once the game has ended.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (gameIsPaused) {
			return;
		}
		// Frames longer than 2 seconds are dropped before the time is counted, so a long stall
		// does not move objects or run down timers in one step.
		if (pSecondsElapsed > 2f) {
			return;
		}
		// The end check also adds the frame time to gameTimeCounter, and it stays true on later
		// frames, so gameWon or gameLost runs on each frame until reset() or pauseGame().
		if (checkforEndGame(pSecondsElapsed)) {
			if (levelEnded) {
				scene.gameWon();
			} else {
				scene.gameLost();
			}
			return;
		}
		
		translateObjectsLayer(scene.getObjectsEntityTranslatorFactor() * pSecondsElapsed);
		updateTimeAndScoreTexts();
		obstacleCoolDownTimer += pSecondsElapsed;
		paparazziCoolDownTimer += pSecondsElapsed;
		if (paparazziCoolDownTimer >= PAPARAZZI_COLLISION_COOL_DOWN) {
			scene.setPopotaIsInCooldownState(false);
		}

		// Collisions are tested after scrolling, so they use this frame's positions.
		evalutePerformedAction(pSecondsElapsed, checkForCollisions());
	}

	@Override
	public void reset() {
		levelEnded = false;
		gameIsPaused = false;
		isHoverBox = false;
		beforeObjectsCollision = true;
		isObjectsCoolDownEnable = false;
		gameTimeCounter = 0f;
		numberOfLives = 2;
		// Timers start at their full cooldown, so the first obstacle or paparazzi hit is not
		// ignored.
		obstacleCoolDownTimer = OBSTACLE_COLLISION_COOL_DOWN;
		paparazziCoolDownTimer = PAPARAZZI_COLLISION_COOL_DOWN;
	}

	public void pauseGame() {
		gameIsPaused = true;
	}

	public void unpauseGame() {
		gameIsPaused = false;
	}

	public boolean isGamePause() {
		return gameIsPaused;
	}

	public void enableSpawning(boolean spwan) {
		spawnObjects = spwan;
	}

	public void enableObjectsCoolDown(boolean enable) {
		this.isObjectsCoolDownEnable = enable;
	}

	/**
	 * This value also gates HIT_HOVER_OBSTACLE, which does not check isObjectsCoolDownEnable.
	 */
	public void setObjectsCoolDownTime(float seconds) {
		OBSTACLE_COLLISION_COOL_DOWN = seconds;
	}

	public void enablePaparazziCoolDown(boolean enable) {
		this.isPaparazziCoolDownEnable = enable;
	}

	public void setPaparazziCoolDownTime(float seconds) {
		PAPARAZZI_COLLISION_COOL_DOWN = seconds;
	}

	private boolean beforeObjectsCollisionEnabled() {
		return beforeObjectsCollision;
	}

	private void enableBeforeObjectsCollision(boolean enable) {
		this.beforeObjectsCollision = enable;
	}

	/**
	 * Adds the same Y offset to each layer so they scroll together; the offset is speed times
	 * frame time, e.g. 300 × 0.016 s = 4.8.
	 */
	private void translateObjectsLayer(float translateFactor) {
		if (scene.getObjectsEntity() != null) {
			scene.getObjectsEntity().setY(scene.getObjectsEntity().getY() + translateFactor);
		}
		if (scene.doPopotaEntityTranslate() && scene.getPopotaEntity() != null) {
			scene.getPopotaEntity().setY(scene.getPopotaEntity().getY() + translateFactor);
		}
		if (scene.doStreetEntityTranslate() && scene.getStreetEntity() != null) {
			scene.getStreetEntity().setY(scene.getStreetEntity().getY() + translateFactor);
		}
	}

	private void updateTimeAndScoreTexts() {
		// Pads to three digits, e.g. 7 becomes "007"; scores above 999 simply print more digits.
		scene.setScore(String.format("%03d", score));

		// Rounds to whole seconds, e.g. 125.6 s becomes 126, shown as 2 minutes 6 seconds.
		int elapsedSeconds = Math.round(gameTimeCounter);
		int minutes = elapsedSeconds / 60;
		int seconds = elapsedSeconds % 60;

		scene.setTime(minutes, seconds);
	}

	private boolean checkforEndGame(float pSeconds) {
		gameTimeCounter += pSeconds;

		if (numberOfLives < 0) {
			return true;
		}
		if (levelEnded) {
			return true;
		}
		return false;
	}

	/**
	 * Returns at the first match: the running paparazzi first, then children in index order, so at
	 * most one hit is handled per frame.
	 */
	private Collision checkForCollisions() {
		IEntity popotaRect = scene.getPopotaEntityBoundingBox();
		IEntity paparazziRect = scene.getPaparazziEntityBoundingBox();

		if (popotaRect.collidesWith(paparazziRect)) {
			return new Collision(PopoParazziGameSceneUpdateHandler.HIT_RUNNING_PAPARAZZI, null, null);
		}

		if (scene.getObjectsEntity() == null) {
			return new Collision(PopoParazziGameSceneUpdateHandler.HIT_NOTHING, null, null);
		} else {
			for (int i = 0; i < scene.getObjectsEntity().getChildCount(); i++) {
				IEntity ob = scene.getObjectsEntity().getChildByIndex(i);
				if (ob.getTag() == TMXPaparazziType.BOTTOM.getVal() ||
						ob.getTag() == TMXPaparazziType.TOP.getVal() ||
						ob.getTag() == TMXPaparazziType.TREE.getVal()) {
					if (ob.isVisible()) {
						// Once a visible paparazzi's on-screen Y (its Y plus the layer's Y) passes
						// a fifth of the texture height, performAnimation is called on each frame
						// that this holds.
						if (ob.getY() + scene.getObjectsEntity().getY() > (C.TEXTURE_HEIGHT / 5)) {
							if (ob instanceof TMXPaparazzi) {
								((TMXPaparazzi) ob).performAnimation(null);
							}
						}
					}
				}
				// Hidden children are skipped, so a coin made invisible in HIT_COIN is scored only
				// once.
				if (ob.isVisible() && popotaRect.collidesWith(ob)) {
					if (ob.getTag() == TMXObjectName.COIN5.getVal()) {
						return new Collision(PopoParazziGameSceneUpdateHandler.HIT_COIN, TMXObjectName.COIN5, ob);
					} else if (ob.getTag() == TMXObjectName.COIN10.getVal()) {
						return new Collision(PopoParazziGameSceneUpdateHandler.HIT_COIN, TMXObjectName.COIN10, ob);
					} else if (ob.getTag() == TMXObjectName.COIN15.getVal()) {
						return new Collision(PopoParazziGameSceneUpdateHandler.HIT_COIN, TMXObjectName.COIN15, ob);
					} else if (ob.getTag() == TMXObjectType.OBSTACLE.getVal()) {
						// Obstacles split into a front or side hit and landing on top, decided by
						// hitBeforeBox.
						return hitBeforeBox(popotaRect, ob) ? new Collision(
								PopoParazziGameSceneUpdateHandler.HIT_BEFORE_OBSTACLE, null, ob) : new Collision(
										PopoParazziGameSceneUpdateHandler.HIT_HOVER_OBSTACLE, null, ob);
					} else if (ob.getTag() == TMXPaparazziType.BOTTOM.getVal()) {
						// Only the bottom paparazzi can be stood on; top and tree paparazzi count
						// as a hit from any side.
						return hitBeforeBox(popotaRect, ob) ? new Collision(PopoParazziGameSceneUpdateHandler.HIT_PAPARAZZI, TMXObjectName.PAPARAZZI_BOTTOM, ob)
								: new Collision(PopoParazziGameSceneUpdateHandler.HIT_HOVER_OBSTACLE, null, ob);
					} else if (ob.getTag() == TMXPaparazziType.TOP.getVal()) {
						return new Collision(PopoParazziGameSceneUpdateHandler.HIT_PAPARAZZI, TMXObjectName.PAPARAZZI_TOP, ob);
					} else if (ob.getTag() == TMXPaparazziType.TREE.getVal()) {
						return new Collision(PopoParazziGameSceneUpdateHandler.HIT_PAPARAZZI, TMXObjectName.PAPARAZZI_TREE, ob);
					} else if (ob.getTag() == TMXObjectName.FINISH.getVal()) {
						return new Collision(PopoParazziGameSceneUpdateHandler.HIT_FINISH, TMXObjectName.FINISH, ob);
					}
				}
			}
		}
		return new Collision(PopoParazziGameSceneUpdateHandler.HIT_NOTHING, null, null);
	}

	/**
	 * Compares Y against widths and X against heights of the two entities, using a 25-unit margin
	 * (through RC.C) on the front edge.
	 */
	private boolean hitBeforeBox(IEntity rectEntity, IEntity box) {
		boolean popotaInFront = scene.getPopotaEntity().getY() - rectEntity.getWidth() / 2f >= box.getY()
				+ scene.getObjectsEntity().getY()
				+ box.getWidth() / 2f
				- RC.C(25f);

		boolean hitFromTheRight = scene.getPopotaEntity().getX() - rectEntity.getHeight() / 2f < box.getX()
				+ box.getHeight() / 2f;
		// Reduces to popotaInFront || hitFromTheRight; false means the caller treats the contact
		// as standing on top.
		return popotaInFront || (!popotaInFront && hitFromTheRight) ? true : false;
	}

	/**
	 * The jump step runs after the switch, so it sees any stopJump or startFallDown done this
	 * frame.
	 */
	private void evalutePerformedAction(float pSecondsElapsed, Collision collison) {
		switch (collison.collisionType) {
		case PopoParazziGameSceneUpdateHandler.HIT_NOTHING:
			// Leaving the top of a box while not jumping starts a fall.
			if (isHoverBox) {
				isHoverBox = false;
				if (!scene.isPopotaJumping()) {
					startFallDown();
				}
			}
			break;
		case PopoParazziGameSceneUpdateHandler.HIT_BEFORE_OBSTACLE:
			// With the objects cooldown disabled, each frame of overlap triggers the hit animation
			// again.
			if (!isObjectsCoolDownEnable || obstacleCoolDownTimer >= OBSTACLE_COLLISION_COOL_DOWN) {
				scene.showObstacleHitAnimation(collison.object);
				
				stopJump();

				obstacleCoolDownTimer = 0f;
			}
			break;
		case PopoParazziGameSceneUpdateHandler.HIT_HOVER_OBSTACLE:
			// The !isHoverBox check keeps a popota standing on a box from restarting its run on
			// each frame.
			if (obstacleCoolDownTimer >= OBSTACLE_COLLISION_COOL_DOWN && !isHoverBox) {
				stopJump();
				isHoverBox = true;
				startRunning();
				obstacleCoolDownTimer = 0f;
			}
			break;
		case PopoParazziGameSceneUpdateHandler.HIT_COIN:
			// Points come from the coin kind, and the spawned coin uses the position captured in
			// Collision.
			score += collison.tmxObjectName.getScore();
			addTMXCoin(collison.pos, collison.tmxObjectName);
			collison.object.setVisible(false);
			break;
		// A running paparazzi overlap costs a life only once the paparazzi cooldown timer has
		// run out.
		case PopoParazziGameSceneUpdateHandler.HIT_RUNNING_PAPARAZZI:
			if (paparazziCoolDownTimer >= PAPARAZZI_COLLISION_COOL_DOWN) {
				scene.setPopotaIsInCooldownState(false);
				scene.showPaparazziHitAnimation(numberOfLives--, collison.object);
				stopJump();
				scene.setPopotaIsInCooldownState(true);
				paparazziCoolDownTimer = 0f;
			}
			break;
		case PopoParazziGameSceneUpdateHandler.HIT_PAPARAZZI:
			// With the paparazzi cooldown disabled, each overlapping frame costs a life; the
			// post-decrement passes the old count, e.g. 2 is passed and 1 is left.
			if (!isPaparazziCoolDownEnable || paparazziCoolDownTimer >= PAPARAZZI_COLLISION_COOL_DOWN) {
				scene.showPaparazziHitAnimation(numberOfLives--, collison.object);
				stopJump();
				paparazziCoolDownTimer = 0f;
				scene.setPopotaIsInCooldownState(true);
			}
			break;
		case PopoParazziGameSceneUpdateHandler.HIT_FINISH:
			levelEnded = true;
			break;
		default:
			break;
		}
		if (scene.isPopotaJumping()) {
			jumpAction(pSecondsElapsed);
		}
	}

	private void addTMXCoin(PointF pos, TMXObjectName val) {
		if (spawnObjects) {
			scene.addTMXCoin(pos, val);
		}
	}

	private void addTMXPaparazzi(PointF pos, TMXObjectName val) {
		if (spawnObjects) {
			scene.addTMXPaparazzi(pos, val);
		}
	}

	/**
	 * Removes children whose on-screen Y minus width lies past the bottom edge, at TEXTURE_HEIGHT.
	 */
	private void clearOldObjects() {
		if (scene.getObjectsEntity() != null) {
			for (int i = 0; i < scene.getObjectsEntity().getChildCount(); i++) {
				IEntity ob = scene.getObjectsEntity().getChildByIndex(i);
				if (ob.getY() + scene.getObjectsEntity().getY() - ob.getWidth() > C.TEXTURE_HEIGHT) {
					scene.removeObjectFromObjectsEntity(ob);
				}
			}
		}
	}

	// X is the jump axis: going up follows a gravity curve, falling moves at constant speed.
	private void jumpAction(float pSecondsElapsed) {
		// Falling moves X down by VELOCITY × level factor × dt. Going up follows x0 + v0·t +
		// g·f·t²/2 with v0 = V + V(1−f)/5.8, e.g. f = 1 gives v0 = V and a peak at t = V/|g|.
		float x0 = scene.getPopotaEntity().getX();

		float finalPosition = 0f;
		if (!scene.isPopotaJumpingUp()) {
			finalPosition = x0 - VELOCITY
					* scene.getVelocityForLevel()
					* pSecondsElapsed;
		} else {
			if (this.jumpTimer == 0f) {
				initialX0ForJumpWithGravity = scene.getPopotaEntity().getX();
			}
			finalPosition = (float) (
					initialX0ForJumpWithGravity
							+ ((VELOCITY + (VELOCITY * (1 - scene.getVelocityForLevel())) / 5.8) * jumpTimer)
							+ (GRAVITY_FOR_JUMP_BASE * scene.getVelocityForLevel() * Math.pow(
									jumpTimer,
									2) / 2f));
		}

		// The jumpTimer check keeps the first frame of a jump that starts on the ground from
		// counting as a landing; a landing clamps X to the running line.
		if (finalPosition <= PzC.POPOTA_SPRITE_VERTICAL_POS &&
				this.jumpTimer != 0f) {
			finalPosition = PzC.POPOTA_SPRITE_VERTICAL_POS;
			stopJump();
			startRunning();
		} else {
			this.jumpTimer += pSecondsElapsed;
		}

		scene.getPopotaEntity().setX(finalPosition);
	}

	private void stopJump() {
		jumpTimer = 0f;
		// -1 marks that no start X is held; it is captured again when jumpTimer is zero.
		initialX0ForJumpWithGravity = -1f;
		scene.notifyPopotaEntityJumpEnded();
	}

	private void startRunning() {
		scene.notifyStartPopotaEntityRunning();
	}

	private void startFallDown() {
		// A fall is a jump already in its downward phase, so jumpAction moves X at constant speed.
		scene.setPopotaIsJumping(true);
		scene.setPopotaIsJumpingUp(false);
	}

	/**
	 * Holds one frame's hit; object and tmxObjectName are null for hits without them, and pos
	 * copies the object's X and Y, or (0, 0) when there is no object.
	 */
	private class Collision {
		public IEntity object;
		public int collisionType;
		public TMXObjectName tmxObjectName;
		public PointF pos;

		public Collision(int collisionType, TMXObjectName tmxObjectName, IEntity object) {
			this.object = object;
			this.collisionType = collisionType;
			this.tmxObjectName = tmxObjectName;
			this.pos = object != null ? new PointF(object.getX(), object.getY()) : new PointF(0, 0);
		}
	}

}
