/*
 * Builds the end-of-game result screen: a background, title images, three labels with value texts
 * beside them, and share, play-again and back buttons whose clicks are forwarded to an
 * EndGameListener. The constructor only stores the listener, so create must run before setTexts or
 * dispose, since both use the sprites and texts that create builds. Positions are chained, each
 * element placed relative to the one above it, so moving an early element shifts everything below
 * it.
 */
package com.sylario.popota.scenes.games.popodescida.childscenes;

import com.sylario.popota.MainActivity;
import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoDescidaEndGameScene extends Scene {
	
	/**
	 * Receives every button click; it is called from the click handlers registered in create.
	 */
	private EndGameListener listener;
	
	private Sprite background;
	private Sprite title;
	private Sprite titleScore;
	private Text pauseTextCandyCatched;
	private Text pauseTextScoreLost;
	private Text pauseTextCandy;
	private Text pauseTextBirds;
	private Text pauseTextScore;
	private Text pauseTextFinalScore;
	private ButtonSprite shareResultButton;
	private ButtonSprite playAgainButton;
	private ButtonSprite backButton;
	
	public PopoDescidaEndGameScene(EndGameListener listener) {
		this.listener = listener;
	}
	
	public void create(MainActivity activity, VertexBufferObjectManager vertexBufferObjectManager) {
		// sprites and labels
		background = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_result_bg), vertexBufferObjectManager);
		title = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_title), vertexBufferObjectManager);
		// AndEngine positions sprites by their centre, so this centres the title horizontally and
		// puts its centre one title height below the top edge.
		title.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT - title.getHeight());
		titleScore = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_result_lbl), vertexBufferObjectManager);
		// The result label sits two title heights below the title's centre, sharing its x.
		titleScore.setPosition(title.getX(), title.getY() - title.getHeight() * 2);
		pauseTextCandyCatched = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_38_787878), activity.getString(R.string.popodescida_result_label_caught_candy), vertexBufferObjectManager);
		// Left-aligns the label with the result label's left edge: for example, with titleScore at
		// x=400 and width 300, and a label 120 wide, the centre is 400-150+60=310, so both left
		// edges sit at 250.
		pauseTextCandyCatched.setPosition(titleScore.getX() - titleScore.getWidth() / 2 + pauseTextCandyCatched.getWidth() / 2, titleScore.getY() - titleScore.getHeight() * 2);
		pauseTextScoreLost = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_38_787878), activity.getString(R.string.popodescida_result_label_penalty), vertexBufferObjectManager);
		// Each following label repeats the left-alignment against the label above it and drops two
		// of that label's heights.
		pauseTextScoreLost.setPosition(pauseTextCandyCatched.getX() - pauseTextCandyCatched.getWidth() / 2 + pauseTextScoreLost.getWidth() / 2, pauseTextCandyCatched.getY() - pauseTextCandyCatched.getHeight() * 2);
		pauseTextFinalScore = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_42_787878), activity.getString(R.string.popodescida_result_label_final_score), vertexBufferObjectManager);
		pauseTextFinalScore.setPosition(pauseTextScoreLost.getX() - pauseTextScoreLost.getWidth() / 2 + pauseTextFinalScore.getWidth() / 2, pauseTextScoreLost.getY() - pauseTextScoreLost.getHeight() * 2);
		// The value text is created with room for three characters, matching the three-digit
		// padding used in setTexts.
		pauseTextCandy = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_38_787878), "000", "XXX".length(), vertexBufferObjectManager);
		// Right-aligns the value with the result label's right edge, on the same row as the
		// caught-candy label.
		pauseTextCandy.setPosition(titleScore.getX() + titleScore.getWidth() / 2 - pauseTextCandy.getWidth() / 2, pauseTextCandyCatched.getY());
		pauseTextBirds = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_38_787878), "000", "XXX".length(), vertexBufferObjectManager);
		pauseTextBirds.setPosition(titleScore.getX() + titleScore.getWidth() / 2 - pauseTextBirds.getWidth() / 2, pauseTextScoreLost.getY());
		// The final score gets four characters, matching the four-digit padding in setTexts, and
		// uses a different font from the other values.
		pauseTextScore = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_42_FD7AA6), "0000", "XXXX".length(), vertexBufferObjectManager);
		pauseTextScore.setPosition(titleScore.getX() + titleScore.getWidth() / 2 - pauseTextScore.getWidth() / 2, pauseTextFinalScore.getY());
		shareResultButton = new ButtonSprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_result_share), vertexBufferObjectManager);
		// Puts the share button's centre two and a half of its own heights below the final-score
		// row.
		shareResultButton.setPosition(C.TEXTURE_WIDTH / 2, pauseTextFinalScore.getY() - shareResultButton.getHeight() / 2 - shareResultButton.getHeight() * 2);
		shareResultButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				listener.onShareButtonPressed();
			}
			
		});
		// Play-again sits one and a half share-button heights below the share button, so the two
		// buttons do not overlap.
		playAgainButton = new ButtonSprite(shareResultButton.getX(), shareResultButton.getY() - shareResultButton.getHeight() - shareResultButton.getHeight() / 2, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_result_restart), vertexBufferObjectManager);
		playAgainButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				listener.onPlayAgainButtonPressed();
			}
			
		});
		TiledTextureRegion backButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.help_btn_back);
		// Tile 0 of the back-button region is the normal image and tile 1 is the pressed image.
		backButton = new ButtonSprite(RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET), RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), backButtonTiledRegion.getTextureRegion(0), backButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
		backButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				listener.onBackButtonPressed();
			}
			
		});
		// attach children
		attachChild(background);
		attachChild(title);
		attachChild(titleScore);
		attachChild(pauseTextCandyCatched);
		attachChild(pauseTextScoreLost);
		attachChild(pauseTextFinalScore);
		attachChild(pauseTextCandy);
		attachChild(pauseTextBirds);
		attachChild(pauseTextScore);
		attachChild(shareResultButton);
		attachChild(playAgainButton);
		attachChild(backButton);
		// register touch areas
		registerTouchArea(playAgainButton);
		registerTouchArea(shareResultButton);
		registerTouchArea(backButton);
	}
	
	@Override
	public void dispose() {
		// Removes all children from the scene first, then clears the references that create set.
		detachChildren();
		// resources
		background = null;
		title = null;
		titleScore = null;
		pauseTextCandyCatched = null;
		pauseTextScoreLost = null;
		pauseTextFinalScore = null;
		pauseTextCandy = null;
		pauseTextBirds = null;
		pauseTextScore = null;
		shareResultButton = null;
		playAgainButton = null;
	}
	
	/**
	 * Zero-pads each value to its field width, for example a score of 42 becomes "0042" and 7 bird
	 * hits becomes "007". Arguments come in the order score, bird hits, candy caught.
	 */
	public void setTexts(int previousScore, int previousBirdHits, int previewsCandyCatched) {
		pauseTextScore.setText(String.format("%04d", previousScore));
		pauseTextBirds.setText(String.format("%03d", previousBirdHits));
		pauseTextCandy.setText(String.format("%03d", previewsCandyCatched));
	}
	
	/**
	 * Callbacks the owner implements to react to the result screen's three buttons.
	 */
	public interface EndGameListener {
		void onPlayAgainButtonPressed();
		void onShareButtonPressed();
		void onBackButtonPressed();
	}

}
