/*
 * Builds and updates the game's overlay: score and time icons with their texts, three life sprites
 * in a row and a back button, all attached as children of this one entity. createScene creates
 * every sprite, so it must run before any setter, reset or looseALife. Back button clicks are
 * passed on to the listener given to the constructor. numberOfLives ties looseALife to resetLives,
 * since both use it as the index of the next life sprite to animate. disposeSelf ends the cycle;
 * after it the text setters do nothing.
 */
package com.sylario.popota.scenes.games.popodescida.entities;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;
import com.sylario.popota.utils.C;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoDescidaOverlay extends Entity{
  private OverlayButtonListener listener;

  private Sprite scoreBackground;
  private Text scoreText;
  private Sprite[] lives;
  /**
   * Index into lives of the next sprite looseALife will fade. It starts at 2, the last of the
   * three sprites, and counts down.
   */
  private int numberOfLives = 2;
  private Sprite timeBackground;
  private Text timeText;
  private ButtonSprite backButton;

  public interface OverlayButtonListener {
    public void onBackButtonPressed();
  }

  public PopoDescidaOverlay(OverlayButtonListener listener){
    this.listener = listener;
  }

  /**
   * The back button must also be registered as a touch area on the given scene, or its clicks
   * never reach the listener.
   */
  public void createScene(PopoDescidaGameScene scene, VertexBufferObjectManager vertexBufferObjectManager){
    // Get all textures to build entities
    ITextureRegion levelRegion = ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_level);
    ITextureRegion lifeRegion = ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_life);
    ITextureRegion timeRegion = ResourceManager.getInstance().getTextureRegion(R.string.popodescida_game_time);
    // The region is cast to a tiled region so that tile 0 and tile 1 can serve as the button's
    // normal and pressed images.
    ITiledTextureRegion backButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popodescida_btn_back);

    //Define pivot for level btn
    float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
    float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);

    // Render score icon
    scoreBackground = new Sprite(defaultXOfSet, C.TEXTURE_HEIGHT - defaultYOfSet, levelRegion, vertexBufferObjectManager);

    // Render score text
    scoreText = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_32_WHITE), "0000", ("XXXX").length(), vertexBufferObjectManager);
    // The score text shares the icon's x and is offset by RC.C(5) on y from it.
    scoreText.setPosition(scoreBackground.getX(), scoreBackground.getY() - RC.C(5));

    // Render time icon
    timeBackground = new Sprite(0.0f, 0.0f, timeRegion, vertexBufferObjectManager);
    timeBackground.setPosition(C.TEXTURE_WIDTH - defaultXOfSet, C.TEXTURE_HEIGHT - defaultYOfSet);

    // Render time text
    timeText = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_32_F55291), "02:30", ("0X:XX").length(), vertexBufferObjectManager);
    timeText.setPosition(timeBackground.getX(), timeBackground.getY() - RC.C(5));

    //Create back button
    backButton = new ButtonSprite(0.0f, 0.0f, backButtonTiledRegion.getTextureRegion(0), backButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
    backButton.setPosition(defaultXOfSet, defaultYOfSet);
    backButton.setOnClickListener(new ButtonSprite.OnClickListener() {
      @Override
      public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
          listener.onBackButtonPressed();
      }
    });

    //Defines offset between lives
    float defaultLiveOffSet = RC.C(10.0f);

    //Render the lives
    lives = new Sprite[3];
    lives[0] = new Sprite(0.0f, 0.0f, lifeRegion, vertexBufferObjectManager);
    lives[1] = new Sprite(0.0f, 0.0f, lifeRegion, vertexBufferObjectManager);
    lives[2] = new Sprite(0.0f, 0.0f, lifeRegion, vertexBufferObjectManager);

    float livesY = defaultYOfSet;
    float livesStartingX = C.TEXTURE_WIDTH - defaultXOfSet;

    lives[0].setX(livesStartingX);
    lives[0].setY(livesY);

    // Each life sits one sprite width plus the gap further left than the one before. With width 40
    // and gap 10, the x values are start, start - 50 and start - 100.
    lives[1].setX(livesStartingX - lives[0].getWidth() - defaultLiveOffSet);
    lives[1].setY(livesY);

    lives[2].setX(livesStartingX - 2 * lives[0].getWidth() - 2 * defaultLiveOffSet);
    lives[2].setY(livesY);

    //Add elements to scene
    attachChild(lives[0]);
    attachChild(lives[1]);
    attachChild(lives[2]);

    attachChild(scoreBackground);
    attachChild(scoreText);

    attachChild(timeBackground);
    attachChild(timeText);

    attachChild(backButton);

    //Register touch area
    scene.registerTouchArea(backButton);
  }

  /**
   * Detaching children and dropping references leaves scoreText and timeText null, so the setters'
   * null checks turn later calls into no-ops.
   */
  public void disposeSelf(){
    detachChildren();
    listener = null;
    lives = null;
    timeBackground = null;
    scoreBackground = null;
    backButton = null;
    scoreText = null;
    timeText = null;
  }

  /**
   * Set a new value for the text on the score
   * @param pValue
   */
  public void setScoreText(String pValue){
    // setText is skipped when the text is unchanged. pValue must not be null, since equals is
    // called on it.
    if(scoreText != null && !pValue.equals(scoreText.getText())){
      scoreText.setText(pValue);
    }
  }

  /**
   * Set a new value for the text on the timer
   * @param pMinutes
   * @param pSeconds
   */
  public void setTimeText(int pMinutes, int pSeconds){
    // For minutes 2 and seconds 5 the format gives "02:05". The leading 0 is literal, so only
    // single-digit minutes fit the five-character buffer.
    if(timeText != null && !String.format("0%d:%02d", pMinutes, pSeconds).equals(timeText.getText())){
      timeText.setText(String.format("0%d:%02d", pMinutes, pSeconds));
    }
  }

  /**
   * Reset values of lives to default
   */
  public void resetLives(){
    // This sets the index back to 2. Clearing modifiers stops any fade still running before alpha
    // and scale are restored.
    numberOfLives = lives.length - 1;
    for(int i = 0; i < lives.length; i++){
      lives[i].clearEntityModifiers();
      lives[i].setAlpha(1.0f);
      lives[i].setScale(1.0f);
    }
  }

  public void resetText(){
    setScoreText("0000");
    setTimeText(0,0);
  }

  /**
   * Reset all values of the overlay to default values
   */
  public void resetOverlay(){
    resetLives();
    resetText();
  }

  /**
   * Calls the entityModifier on corresponding life sprite
   */
  public void looseALife(){
    // The post-decrement animates the current index and then lowers it. Starting from 2, calls hit
    // lives[2], lives[1] and lives[0], so three losses fit between resets.
    lives[numberOfLives--].registerEntityModifier(getLifeLostEntityModifier(0.5f));
  }

  /**
   * Return the entityModifer to animate when Popota loose heart
   * @param pDuration
   * @return EntityModifier
   */
  private IEntityModifier getLifeLostEntityModifier(float pDuration){
    // Scale goes from 2 to 4 while alpha falls from 1 to 0 over the same duration, 0.5 s from
    // looseALife, so the heart grows as it vanishes.
    IEntityModifier scaleUp = new ScaleModifier(pDuration, 2.0f, 4.0f);
    IEntityModifier alpha = new AlphaModifier(pDuration, 1.0f, 0.0f);
    return new ParallelEntityModifier(scaleUp, alpha);
  }
}
