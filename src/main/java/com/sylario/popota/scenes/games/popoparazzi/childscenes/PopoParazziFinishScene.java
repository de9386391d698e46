/*
 * Shows the PopoParazzi end-of-game results: a background, a back button, three stat rows (photos,
 * time, jewels) with their texts, a final-score panel, and play-again and share buttons, all given
 * LANDSCAPE_ROTATION. createScene must run before setScore, because setScore writes into Text
 * objects created there. Inside createScene, the upper rows are built first, since the bottom
 * buttons take their Y from those sprites. Every button click is forwarded to the listener given
 * to the constructor, and share passes the score last set. disposeScene detaches everything and
 * drops the references.
 */
package com.sylario.popota.scenes.games.popoparazzi.childscenes;

import android.app.Activity;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoParazziFinishScene extends PopoParazziBaseChildScene {

	/**
	 * Offsets taken from the global bottom-button constants through RC.C. They place the stat rows
	 * and the button column.
	 */
	private float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
	private float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);
	
	private TiledTextureRegion backButtonTiledRegion;
	private Sprite backgroundSprite;
	private Sprite jewelsCatchedDuringGameSprite;
	private Sprite totalTimeOfPlayGameSprite;
	private Sprite numberOfPhotosTakenSprite;
	private Text jewelsCatchedText;
	private Text totalTimeOfPlayGameText;
	private Text numberOfPhotosTakenText;
	private TiledTextureRegion shareButtonTiledRegion;
	private ButtonSprite backButton;
	private ButtonSprite shareButton;  
	private ButtonSprite playAgainButton;
	private TiledTextureRegion playAgainButtonTiledRegion;
	private Sprite finalScoreSprite;
	private Text finalScoreText;
	/**
	 * Kept so the share click can report the score from the latest setScore call.
	 */
	private int finalScore;
	private PopoParazziFinishSceneListener listener;
	private VertexBufferObjectManager vertexBufferObjectManager;
	
	public PopoParazziFinishScene(PopoParazziFinishSceneListener handler)
	{
		this.listener = handler;
	}
	
	@Override
	public void createScene(VertexBufferObjectManager vertexBufferObjectManager, Activity activity)
	{
		// Stored for the helper methods, which create every sprite and text with it.
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		backgroundSprite = new Sprite(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT/2, ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_finish_bg), vertexBufferObjectManager);
		// The background sprite is centred on the texture and rotated like every other entity.
		this.setBackground(new SpriteBackground(backgroundSprite));
		backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);
		
		setBottomMenu();
		// Must come before fillBottomSpritesAndTexts, which reads the Y of the photo, time and
		// jewel sprites.
		fillUpperSpritesAndTexts();
		fillBottomSpritesAndTexts();
	}
	
	/**
	 * Call only after createScene: before it, the text fields are null. Photos and jewels are
	 * zero-padded to two digits (7 becomes "07", 12 stays "12"), and totalTime is shown unchanged.
	 */
	public void setScore(int jewelsCatched, int totalPoints, String totalTime, int numberOfPhotos)
	{
		finalScore = totalPoints;
		finalScoreText.setText(getTotalScoreStringed(finalScore));
		String numberOfPhotosStringed = "";
		if(numberOfPhotos < 10) numberOfPhotosStringed = "0" + numberOfPhotos;
		else numberOfPhotosStringed = "" + numberOfPhotos;
		// The "XX x" placeholder passed to the Text constructor sets how many characters this text
		// can hold, which fits two digits plus the suffix.
		numberOfPhotosTakenText.setText(numberOfPhotosStringed + " x");
		String paddedJewels = "";
		if(jewelsCatched < 10) paddedJewels = "0" + jewelsCatched;
		else paddedJewels = "" + jewelsCatched;
		jewelsCatchedText.setText(paddedJewels);
		totalTimeOfPlayGameText.setText(totalTime);
	}
	
	private void fillBottomSpritesAndTexts()
	{
		shareButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_finish_btn_share);
		
		playAgainButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_finish_btn_restart);
		// Tile 0 of the tiled region is the normal state and tile 1 the pressed state.
		playAgainButton = new ButtonSprite(0, 0, playAgainButtonTiledRegion.getTextureRegion(0), playAgainButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
		playAgainButton.setRotation(C.LANDSCAPE_ROTATION);
		// The buttons form a column left of centre, two offsets in: play again lines up with the
		// photos row, share with the time row, and the score panel with the jewels row.
		playAgainButton.setPosition(C.TEXTURE_WIDTH/2 - (defaultXOfSet*2), numberOfPhotosTakenSprite.getY());
		playAgainButton.setOnClickListener(new ButtonSprite.OnClickListener() 
		{
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				listener.onPlayAgainButtonClicked();
			}
		});
		// Without registerTouchArea the button is drawn but receives no clicks.
		registerTouchArea(playAgainButton);
		this.attachChild(playAgainButton);
		
		shareButton = new ButtonSprite(0, 0, shareButtonTiledRegion.getTextureRegion(0), shareButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
		shareButton.setRotation(C.LANDSCAPE_ROTATION);
		shareButton.setPosition(C.TEXTURE_WIDTH/2 - (defaultXOfSet*2), totalTimeOfPlayGameSprite.getY());
		shareButton.setOnClickListener(new ButtonSprite.OnClickListener() 
		{
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// finalScore is read at click time, so it holds the value from the most recent
				// setScore.
				listener.onShareButtonClicked(finalScore);
			}
		});
		registerTouchArea(shareButton);
		this.attachChild(shareButton);
		
		finalScoreSprite = new Sprite(0, 0,  ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_finish_bg_score), vertexBufferObjectManager);
		// The score panel sits a further RC.C(19) left of the button column.
		finalScoreSprite.setPosition(C.TEXTURE_WIDTH/2 - (defaultXOfSet*2) - RC.C(19), jewelsCatchedDuringGameSprite.getY());
		finalScoreSprite.setRotation(C.LANDSCAPE_ROTATION);
		this.attachChild(finalScoreSprite);
		// The four-character placeholder matches the four-digit padding from
		// getTotalScoreStringed.
		finalScoreText = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.splash_font), "XXXX", vertexBufferObjectManager);
		finalScoreText.setRotation(C.LANDSCAPE_ROTATION);
		finalScoreText.setPosition(finalScoreSprite.getX(), finalScoreSprite.getY());
		this.attachChild(finalScoreText);
	}
	
	/**
	 * Zero-pads to four digits: 7 becomes "0007", 42 becomes "0042", 999 becomes "0999", and 1234
	 * is unchanged.
	 */
	private String getTotalScoreStringed(int finalScore) 
	{
		return finalScore < 10? "000" + finalScore:
			finalScore < 100? "00" + finalScore:
				finalScore < 1000? "0" + finalScore:
					"" + finalScore;
	}

	private void fillUpperSpritesAndTexts()
	{
		numberOfPhotosTakenSprite = new Sprite(0, 0,  ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_finish_bg_pic), vertexBufferObjectManager);
		numberOfPhotosTakenSprite.setRotation(C.LANDSCAPE_ROTATION);
		// The photos row sits at twice the vertical offset. For example, an offset of 50 puts it
		// at 100.
		int heightOfNumberOfPhotosSprite = (int)(2*defaultYOfSet);
		numberOfPhotosTakenSprite.setPosition(C.TEXTURE_WIDTH/2 + defaultXOfSet, heightOfNumberOfPhotosSprite);
		this.attachChild(numberOfPhotosTakenSprite);
		
		
		totalTimeOfPlayGameSprite = new Sprite(0, 0,  ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_finish_bg_time), vertexBufferObjectManager);
		totalTimeOfPlayGameSprite.setRotation(C.LANDSCAPE_ROTATION);
		// The time row's Y is twice the photos row, plus a third of the time sprite's width, plus
		// RC.C(10). With the photos row at 100 and a sprite width of 150, that is 250 plus
		// RC.C(10).
		int heightOfTotalTimeOfPlayGameSprite = (int)(heightOfNumberOfPhotosSprite*2 + totalTimeOfPlayGameSprite.getWidth()/3 + RC.C(10));
		totalTimeOfPlayGameSprite.setPosition(C.TEXTURE_WIDTH/2 + defaultXOfSet, heightOfTotalTimeOfPlayGameSprite);
		this.attachChild(totalTimeOfPlayGameSprite);
		
		jewelsCatchedDuringGameSprite = new Sprite(0, 0,  ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_finish_bg_jewls), vertexBufferObjectManager);
		// The jewels row's Y is the time row plus the jewel sprite's width minus RC.C(5).
		int heightOfJewelsCatchedDuringGameSprite = (int)(heightOfTotalTimeOfPlayGameSprite + jewelsCatchedDuringGameSprite.getWidth() - RC.C(5));
		jewelsCatchedDuringGameSprite.setRotation(C.LANDSCAPE_ROTATION);
		jewelsCatchedDuringGameSprite.setPosition(C.TEXTURE_WIDTH/2 + defaultXOfSet, heightOfJewelsCatchedDuringGameSprite);
		this.attachChild(jewelsCatchedDuringGameSprite);	
		
		numberOfPhotosTakenText = new Text(0, 0,  ResourceManager.getInstance().getFont(R.string.splash_font), "XX x", vertexBufferObjectManager);
		numberOfPhotosTakenText.setRotation(C.LANDSCAPE_ROTATION);
		// Moved left by a quarter of the text's height and up the row by a third of it.
		numberOfPhotosTakenText.setPosition(numberOfPhotosTakenSprite.getX() - numberOfPhotosTakenText.getHeight()/4, heightOfNumberOfPhotosSprite + numberOfPhotosTakenText.getHeight()/3);
		this.attachChild(numberOfPhotosTakenText);
		
		totalTimeOfPlayGameText = new Text(0, 0,  ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_46_WHITE), "XX:XX", vertexBufferObjectManager);
		totalTimeOfPlayGameText.setRotation(C.LANDSCAPE_ROTATION);
		// The shift uses the photos text's height, not this text's own.
		totalTimeOfPlayGameText.setPosition(totalTimeOfPlayGameSprite.getX() - numberOfPhotosTakenText.getHeight()/4, heightOfTotalTimeOfPlayGameSprite);
		this.attachChild(totalTimeOfPlayGameText);
		
		jewelsCatchedText = new Text(0, 0,  ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_46_WHITE), "XXXX", vertexBufferObjectManager);
		jewelsCatchedText.setRotation(C.LANDSCAPE_ROTATION);
		jewelsCatchedText.setPosition(((int)(jewelsCatchedDuringGameSprite.getX() - jewelsCatchedText.getHeight()/4)), jewelsCatchedDuringGameSprite.getY());
		this.attachChild(jewelsCatchedText);
	}
	
	/**
	 * The back button sits at the bottom-left corner: x is the horizontal offset and y is the
	 * texture height minus the vertical offset. These locals hold the same values as the fields.
	 */
	private void setBottomMenu()
	{
		float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
		float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);
		
		backButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_btn_back);
		backButton = new ButtonSprite(0, 0, backButtonTiledRegion.getTextureRegion(0), backButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
		backButton.setPosition(defaultXOfSet, C.TEXTURE_HEIGHT - defaultYOfSet);
		backButton.setOnClickListener(new ButtonSprite.OnClickListener() 
		{
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				listener.onBackButtonClicked();
			}
		});
		backButton.setRotation(C.LANDSCAPE_ROTATION);
		registerTouchArea(backButton);
		this.attachChild(backButton);
	}
		
	@Override
	public void disposeScene() 
	{
		// After this, setScore and the button fields are unusable until createScene runs again.
		this.detachChildren();
		backButtonTiledRegion = null;
		shareButtonTiledRegion = null;
		playAgainButtonTiledRegion = null;
		backButton = null;
		shareButton = null;
		playAgainButton = null;
		backgroundSprite = null;
		jewelsCatchedDuringGameSprite = null;
		totalTimeOfPlayGameSprite = null;
		numberOfPhotosTakenSprite = null;
		finalScoreSprite = null;
		jewelsCatchedText = null;
		totalTimeOfPlayGameText = null;
		numberOfPhotosTakenText = null;
		finalScoreText = null;
	}
	
	@Override
	public boolean isOnBackPressedHandled() {
		// Returning false leaves the back press to the caller.
		return false;
	}
	
	/**
	 * Implemented by the owning scene. Each method matches one button, and share also receives the
	 * displayed score.
	 */
	public interface PopoParazziFinishSceneListener
	{
		public void onPlayAgainButtonClicked();
		public void onBackButtonClicked();
		public void onShareButtonClicked(int finalScore);
	}
}
