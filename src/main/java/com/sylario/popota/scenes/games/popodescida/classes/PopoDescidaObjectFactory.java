package com.sylario.popota.scenes.games.popodescida.classes;

import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;
import com.sylario.popota.scenes.games.popodescida.entitymodifiers.PopotaObjectMoveTo;
import com.sylario.popota.scenes.games.popodescida.objects.PopoDescidaAnimatedObject;
import com.sylario.popota.scenes.games.popodescida.objects.PopoDescidaAnimatedObjectPool;
import com.sylario.popota.scenes.games.popodescida.objects.PopoDescidaRandomSpritePool;
import com.sylario.popota.scenes.games.popodescida.objects.PopotaObjectPool;
import com.sylario.popota.utils.C;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;

/**
 * Factory for the scene's pooled objects. Each add method takes an item from a pool, and
 * PopotaObjectMoveTo returns it to that pool when its move ends.
 */
public class PopoDescidaObjectFactory {

  //Object flying times
  private static final float OBJECT_MAX_FLYING_TIME   = 12.0f;
  /**
   * Durations are in seconds. Falling objects get a time between these two bounds.
   */
  private static final float OBJECT_MIN_FLYING_TIME   = 10.0f;
  private static final float CLOUD_FLYING_TIME       = 18.0f;
  private static final float BIRD_FLYING_TIME        = 14.0f;

  //Tag for bird object
  public static final int BIRD_TAG = 1;
  //Tag for cloud object
  public static final int CLOUD_TAG = 2;
  //Tag for falling object
  public static final int OBJECT_TAG = 3;
  //tag for floating score
  public static final int FLOATING_SCORE_TAG = 4;

  /**
   * Adds a Bird to the scene
   * @param pPool
   */
  public static void addBirdToScene(PopoDescidaAnimatedObjectPool pPool){
    // Pooled items can be reused, so the tag, animation and scale are set again on every call.
    PopoDescidaAnimatedObject bird = pPool.obtainPoolItem();
    //Set the tag
    bird.setTag(BIRD_TAG);
    //Start animation with the right time
    bird.animate(PopoDescidaGameScene.POPOTA_ANIMATION_TIME);
    //Resize
    bird.setScale(2.0f);

    //Parse the values
    float fromX = bird.getRandomX();
    // Every object travels the full height, from y 0 to TEXTURE_HEIGHT, to a random x.
    float fromY = 0.0f;
    float toX = bird.getRandomX();
    float toY = C.TEXTURE_HEIGHT;

    //Change direction if needed
    if(fromX < toX) bird.setFlippedHorizontal(true);
    else bird.setFlippedHorizontal(false);

    //Register move modifier
    bird.registerEntityModifier(new PopotaObjectMoveTo<PopoDescidaAnimatedObject>(pPool, BIRD_FLYING_TIME , fromX , fromY , toX , toY));

  }

  /**
   * Add a Cloud to the scene
   * @param pPool
   */
  public static void addCloudToScene(PopoDescidaRandomSpritePool pPool){
    Sprite cloud = pPool.obtainPoolItem();
    cloud.setTag(CLOUD_TAG);
    cloud.setScale(2.0f);

    float fromX = pPool.getRandomX();
    float fromY =  0.0f;
    float toX =  pPool.getRandomX();
    float toY = C.TEXTURE_HEIGHT;

    // The cloud goes back to pPool when this move finishes.
    cloud.registerEntityModifier(new PopotaObjectMoveTo<Sprite>(pPool, CLOUD_FLYING_TIME, fromX, fromY, toX, toY));
  }

  /**
   * Add a falling object to the scene
   * @param pPool
   * @param pTextureToUse tile index to show
   */
  public static void addObjectToScene(PopoDescidaAnimatedObjectPool pPool, int pTextureToUse){
    PopoDescidaAnimatedObject object = pPool.obtainPoolItem();
    object.setTag(OBJECT_TAG);
    // pTextureToUse must be a valid tile index of the pooled object's tiled region.
    object.setCurrentTileIndex(pTextureToUse);

    float fromX = object.getRandomX();
    float fromY =  0.0f;
    float toX =  object.getRandomX();
    float toY = C.TEXTURE_HEIGHT;

    // This is a third random draw, separate from fromX and toX. Example: a draw of half of
    // TEXTURE_HEIGHT gives 10 + 0.5 * 2 = 11 s.
    float flyingTime = OBJECT_MIN_FLYING_TIME + (object.getRandomX() / C.TEXTURE_HEIGHT) * (OBJECT_MAX_FLYING_TIME - OBJECT_MIN_FLYING_TIME);

    object.registerEntityModifier(getObjectModifier(pPool, flyingTime, fromX, fromY, toX, toY, 30.0f));
  }


  /**
   * Returns a entityModifier to simulate a fall of an object with a rotation.
   * @param pPool
   * @param pDuration
   * @param pFromX
   * @param pFromY
   * @param pToX
   * @param pToY
   * @param pRotation
   * @return EntityModifier
   */
  private static IEntityModifier getObjectModifier(PopotaObjectPool<PopoDescidaAnimatedObject> pPool, float pDuration, float pFromX, float pFromY, float pToX, float pToY, float pRotation){
    //Setup the falling movement
    final MoveModifier moveTo = new PopotaObjectMoveTo<PopoDescidaAnimatedObject>(pPool ,pDuration, pFromX, pFromY, pToX, pToY);
    //Setup the rotation modifier to loop later
    final SequenceEntityModifier rotationSequence = new SequenceEntityModifier(
            new RotationByModifier(0.15f, pRotation),
            new RotationByModifier(0.30f, -2 * pRotation),
            new RotationByModifier(0.15f, pRotation));

    // The sequence turns +r, -2r, +r (30 gives +30, -60, +30), so each 0.6 s pass ends at the
    // starting angle and looping never drifts.
    final LoopEntityModifier looper = new LoopEntityModifier(rotationSequence);

    // The move and the wobble run together. Recycling is triggered by the move's own finish.
    return new ParallelEntityModifier(moveTo, looper);
  }
}
