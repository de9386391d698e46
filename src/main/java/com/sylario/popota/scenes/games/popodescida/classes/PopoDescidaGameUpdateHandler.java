/*
 * Runs the per-frame rules of the descent game. The engine calls onUpdate with the elapsed
 * seconds; it advances the timers, ends the match when lives drop below zero or 150 seconds pass,
 * refreshes the score and time texts, checks Popota against the moving game-layer sprites, and
 * spawns clouds, birds and objects on their own timers. A bird hit costs a life and 50 points,
 * detaches Popota from physics and flies it with a modifier; a one-second hold afterwards restores
 * control. Floating score labels come from the scene's score pool and are recycled when their
 * animation ends. reset() keeps the finished match's stats for the getPrevious getters before
 * zeroing everything.
 */
package com.sylario.popota.scenes.games.popodescida.classes;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;
import com.sylario.popota.scenes.games.popodescida.objects.PopoDescidaAnimatedObject;
import com.sylario.popota.scenes.games.popodescida.objects.PopotaObjectPool;
import com.sylario.popota.utils.C;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.modifier.IModifier;

public class PopoDescidaGameUpdateHandler implements IUpdateHandler{

	private final static float BIRD_SPAWN_TIMER = 3.5f;
	private final static float CLOUD_SPAWN_TIMER = 5.0f;

	private final static float POPOTA_COOLDOWN_TIMER = 2.0f;
	private final static float POPOTA_HIT_FLYING_DURATION = 2.5f;
	private final static float SCORE_FLYING_TIME = 1.5f;
	private final static float SCORE_UP_DISTANCE = 200;

	/**
	 * Every this many seconds without a bird hit, objectTypeCounter advances to the next object
	 * type.
	 */
	private final static float SCORE_CHANGE_TIMER = 20.0f;
	private final static float GAME_FINISH_TIME = 150.0f;


	private final static float OBJECT_SPAWN_TIMER  = 1.0f;

	private boolean popotaWasHit = false;
	private float popotaCooldownTimer = 0;

	/**
	 * The match ends only below zero, so the third bird hit ends it: 2, 1, 0, then -1.
	 */
	private int numberOfLives = 2;
	private int score;
	private int scoreToAdd = 5;
	private float scoreTimer = 0;
	private float gameTimeCounter;

	private PopoDescidaGameScene scene;

	private float birdSpawner = 0, cloudSpawner = 0, objectSpawner;
	private int objectTypeCounter = 0;

	private boolean gameIsPaused;

	// PREVIOUS MATCH STATS
	private int birdHits, candyCatched, previousScore, previousBirdHits, previousCandyCatched;

	/**
	 * Should not be called or instantiated by developers outside the scene
	 */
	public PopoDescidaGameUpdateHandler(PopoDescidaGameScene reference){
		scene = reference;
	}

	public boolean wasPopotaHit(){
		return this.popotaWasHit;
	}

	public boolean isGamePaused(){
		return this.gameIsPaused;
	}

	public void pauseGame(){
		gameIsPaused = true;
	}

	public void unpauseGame(){
		gameIsPaused = false;
	}

	public int getPreviousScore(){
		return previousScore;
	}

	public int getPreviousCandyCatched(){
		return previousCandyCatched;
	}

	public int getPreviousBirdHits(){
		return previousBirdHits;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		// Returning before any timer moves keeps paused time out of every countdown.
		if(gameIsPaused) return;
		// A frame longer than 2 seconds is dropped whole, so a long stall neither jumps the clock
		// nor spawns a burst of objects.
		if(pSecondsElapsed > 2) return;

		// This call also advances gameTimeCounter, so it must run once per frame and before the
		// time text is built.
		if(checkforEndGame(pSecondsElapsed)){
			
			scene.gameHasEnded();
			return;
		}

		updateTimeAndScoreTexts();

		scene.updatePopotaRotationAndAnimation();

		treatScore(pSecondsElapsed);

		popotaCooldownTimer += pSecondsElapsed;
		checkForColisions();

		spawnCloud(pSecondsElapsed);
		spawnBird(pSecondsElapsed);
		spawnObject(pSecondsElapsed);
	}

	@Override
	public void reset() {
		resetGame();
	}

	private boolean checkforEndGame(float pSeconds){

		gameTimeCounter += pSeconds;

		if(numberOfLives < 0 || gameTimeCounter > GAME_FINISH_TIME){
			return true;
		}

		return false;
	}

	private void updateTimeAndScoreTexts(){
		String scoreString = String.format("%04d", score);//Num com 4 digitos 0000
		scene.setScoreText(scoreString);

		// Remaining time is rounded to whole seconds; with 44.6 seconds played, 105.4 rounds to
		// 105, shown as 1 minute 45 seconds.
		int counter = Math.round(GAME_FINISH_TIME - gameTimeCounter);
		int minutes = counter / 60;
		int seconds = counter % 60;
		scene.setTimeText(minutes, seconds);
	}

	private void checkForColisions(){
		Sprite entity;
		// Every child is cast to Sprite, so the layer may hold only sprites. Only children still
		// running a modifier are tested, and the tag chooses between bird and candy handling.
		for(int i=0; i<scene.getGameLayer().getChildCount(); i++){
			entity = (Sprite)scene.getGameLayer().getChildByIndex(i);
			if(entity.getEntityModifierCount() > 0 && scene.getPopotaSprite().collidesWith(entity) ){	

				// tag 1: bird, tag 3: candy object
				if(entity.getTag() == PopoDescidaObjectFactory.BIRD_TAG)
					birdCollision(entity);
				else if(entity.getTag() == PopoDescidaObjectFactory.OBJECT_TAG)
					objectCollision(entity);
			}
		}
	}

	private void treatScore(float pSecondsElapsed){

		scoreTimer += pSecondsElapsed;

		// Reaching the limit sets the timer back to 0, so the step repeats every 20 seconds.
		if(scoreTimer >= SCORE_CHANGE_TIMER){

			scoreToAdd = scoreToAdd + 5;

			scoreTimer = 0;
			objectTypeCounter++;
		}
	}

	private void resetScore(Sprite entity){
		scoreTimer = 0;

		scoreToAdd = 5;
		objectTypeCounter = 0;

		// The 50-point penalty stops at zero: 120 becomes 70, while 30 becomes 0.
		if(score <= 50)
			score = 0;
		else
			score -= 50;

		TiledSprite scoreSprite = scene.getScorePool().obtainPoolItem();
		// The penalty label uses tile 8 instead of copying a tile from the entity, and is placed
		// from the bird's position, not Popota's.
		scoreSprite.setCurrentTileIndex(8);
		scoreSprite.setX(entity.getX() - (scoreSprite.getWidth()/2) + 30);
		scoreSprite.setY(entity.getY() - (scoreSprite.getHeight()/2) + 30);

		scoreSprite.registerEntityModifier(getScoreEntityModifier(scene.getScorePool(), SCORE_FLYING_TIME, scoreSprite.getY()));
	}

	private void resetGame(){

		// Copied before zeroing so a results screen can still read the finished match through the
		// getPrevious getters.
		previousBirdHits = birdHits;
		previousCandyCatched = candyCatched;
		previousScore = score;

		gameTimeCounter = 0;

		numberOfLives = 2;
		scoreToAdd = 5;
		score = 0;
		candyCatched = 0;

		scoreTimer = 0;
		birdHits = 0;

		birdSpawner = 0;
		cloudSpawner = 0;
		objectSpawner = 0;

		objectTypeCounter = 0;

		popotaWasHit = false;
		popotaCooldownTimer = 0;

		scene.resetPopota();
		scene.resetLives();
	}

	private void birdCollision(Sprite entity){
		// A hit counts only when Popota is not already hit and at least 2 seconds have passed
		// since the cooldown timer was cleared at the end of the last recovery.
		if(!popotaWasHit && popotaCooldownTimer >= POPOTA_COOLDOWN_TIMER){

			resetScore(entity);
			scene.looseALife();

			popotaWasHit = true;

			birdHits++;
			numberOfLives--;

			// With the connector removed, the modifier rather than the physics body moves the
			// sprite during the hit flight.
			scene.removePhysicsConnectorForPopota();

			// True when the bird's centre is left of Popota's centre; it picks the left or right
			// hit animation.
			boolean toLeft = (entity.getX() + entity.getWidth()/2) < (scene.getPopotaSprite().getX() + scene.getPopotaSprite().getWidth()/2) ? true : false;

			float fromX = scene.getPopotaSprite().getX();
			float fromY = scene.getPopotaSprite().getY();
			float toX = scene.getPopotaSprite().getX();
			// x stays the same, so the flight is vertical, ending half a sprite height short of
			// C.TEXTURE_HEIGHT.
			float toY = C.TEXTURE_HEIGHT - (scene.getPopotaSprite().getHeight()/2);

			scene.getPopotaSprite().registerEntityModifier(new PopotaBirdHitMoveTo(toLeft, fromX, fromY, toX, toY));

			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_bird_hit);
		}
	}

	private void objectCollision(Sprite entity){
		// Points grow with the tile index: tile 0 gives 5, tile 7 gives 40.
		score += (((TiledSprite) entity).getCurrentTileIndex() + 1) * 5;
		candyCatched++;

		TiledSprite scoreSprite = scene.getScorePool().obtainPoolItem();
		// tag 4: score label
		scoreSprite.setTag(PopoDescidaObjectFactory.FLOATING_SCORE_TAG);
		scoreSprite.setCurrentTileIndex(((TiledSprite) entity).getCurrentTileIndex());
		scoreSprite.setX(scene.getPopotaSprite().getX() + ((scene.getPopotaSprite().getWidth() - scoreSprite.getWidth())/2) );
		scoreSprite.setY(scene.getPopotaSprite().getY() + ((scene.getPopotaSprite().getHeight() - scoreSprite.getHeight())/2) );		

		scoreSprite.setAlpha(1f);
		scoreSprite.registerEntityModifier(getScoreEntityModifier(scene.getScorePool(), SCORE_FLYING_TIME, scoreSprite.getY()));

		scene.getObjectsPool().recyclePoolItem((PopoDescidaAnimatedObject)entity);

		int index = ((TiledSprite) entity).getCurrentTileIndex();

		playCandyHitSound(index);
	}

	private void playCandyHitSound(int pos){

		// Indexes 0 to 7 each have their own sound; any other value falls back to the index 0
		// sound.
		switch (pos) {
		case 0:
			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_candy_0);
			break;

		case 1:
			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_candy_1);
			break;

		case 2:
			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_candy_2);
			break;

		case 3:
			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_candy_3);
			break;

		case 4:
			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_candy_4);
			break;

		case 5:
			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_candy_5);
			break;

		case 6:
			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_candy_6);
			break;

		case 7:
			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_candy_7);
			break;

		default:
			ResourceManager.getSoundManager().playSound(R.string.popodescida_sound_candy_0);
			break;
		}
	}

	private void spawnBird(float pSecondsElapsed){
		birdSpawner += pSecondsElapsed;
		if(birdSpawner >= BIRD_SPAWN_TIMER){
			scene.addBirdToScene();
			birdSpawner = 0;
		}
	}

	private void spawnCloud(float pSecondsElapsed){
		cloudSpawner += pSecondsElapsed;
		if(cloudSpawner >= CLOUD_SPAWN_TIMER){
			scene.addCloudToScene();
			cloudSpawner = 0;
		}
	}

	private void spawnObject(float pSecondsElapsed){
		objectSpawner += pSecondsElapsed;
		if(objectSpawner >= OBJECT_SPAWN_TIMER){
			// The modulo keeps the type in 0 to 7, so after nine steps the counter value 9 spawns
			// type 1.
			scene.addObjectToScene(objectTypeCounter % 8);
			objectSpawner = 0;
		}
	}

	private IEntityModifier getScoreEntityModifier(PopotaObjectPool<TiledSprite> pool, final float pDuration, final float pFromY){
		// After a 1-second delay the label rises 200 units while fading from 1 to 0, so with 1.5
		// seconds it is gone 2.5 seconds after the catch.
		MoveYModifier moveModifier = new MoveYModifier(pDuration, pFromY,  pFromY + SCORE_UP_DISTANCE);
		AlphaModifier alphaModifier = new AlphaModifier(pDuration, 1, 0);

		return new SequenceEntityModifier(new DelayModifier(1f),
				new ParallelEntityModifier(new ScoreModifierListener(pool), moveModifier, alphaModifier));
	}

	/**
	 * It is attached to the parallel part only, so the sprite goes back to the pool when the rise
	 * and fade finish, not when the delay ends.
	 */
	private class ScoreModifierListener implements IEntityModifier.IEntityModifierListener{
		PopotaObjectPool<TiledSprite> pool;

		public ScoreModifierListener(PopotaObjectPool<TiledSprite> pool){
			this.pool = pool;
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			pool.recyclePoolItem((TiledSprite) pItem);
		}
	}

	private class PopotaBirdHitMoveTo extends MoveModifier{

		private boolean toLeft;
		
		@Override
		protected void onModifierStarted(IEntity pItem) {
			super.onModifierStarted(pItem);
			
			scene.getPopotaSprite().animate(PopoDescidaGameScene.POPOTA_ANIMATION_TIME, toLeft? PopoDescidaGameScene.POPOTA_HIT_LEFT :  PopoDescidaGameScene.POPOTA_HIT_RIGHT);
		}
		
		public PopotaBirdHitMoveTo(boolean toLeft, float pFromX, float pFromY, float pToX,
				float pToY) {
			// Duration shrinks with the starting y: from y 400 with C.TEXTURE_HEIGHT 800 the
			// flight takes 2.5 * (1 - 0.5) = 1.25 seconds.
			super(POPOTA_HIT_FLYING_DURATION * (1 - pFromY/C.TEXTURE_HEIGHT), pFromX, pFromY, pToX, pToY);
			
			this.toLeft = toLeft;
		}

		@Override
		protected void onModifierFinished(IEntity pItem) {
			super.onModifierFinished(pItem);

			// A move from a point to the same point over 1 second acts as a pause; only when it
			// ends does Popota go back to its still animation, clear the hit flag, restart the
			// cooldown and rejoin physics.
			scene.getPopotaSprite().registerEntityModifier(
					new MoveModifier(1, pItem.getX(), pItem.getY(), pItem.getX(), pItem.getY(),		
								new IEntityModifier.IEntityModifierListener(){
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									
									scene.getPopotaSprite().animate(PopoDescidaGameScene.POPOTA_ANIMATION_TIME, PopoDescidaGameScene.POPOTA_STILL);
									
									popotaWasHit = false;
									popotaCooldownTimer = 0;
									
									scene.registerPhysicsConnectorForPopota();
								}
							}));
		}
	}
}
