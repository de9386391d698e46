/*
 * Builds the start screen: a background, a title near the top, a start button with a text label
 * under it, and home, menu and help buttons along the bottom. Each button click is forwarded to
 * the IntroListener given to the constructor. create must be called before the scene is shown, and
 * dispose detaches the children and drops the references.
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
import org.andengine.util.adt.align.HorizontalAlign;

public class PopoDescidaIntroScene extends Scene {
	private Sprite background;
	private Sprite title;
	private ButtonSprite playButton;
	private Text playText;

	private ButtonSprite homeButton;
	private ButtonSprite menuButton;
	private ButtonSprite helpButton;

	public IntroListener listener;

	public PopoDescidaIntroScene(IntroListener listener) {
		super();
		this.listener = listener;
	}

	public void create(final MainActivity activity, VertexBufferObjectManager vertexBufferObjectManager) {

		background = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_bg), vertexBufferObjectManager);

		title = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_title), vertexBufferObjectManager);
		// The title is centred horizontally, with its centre one title height below the top edge.
		title.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT - title.getHeight());

		final TiledTextureRegion playButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_btn_start);
		playButton = new ButtonSprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT * 1 / 3, playButtonTiledRegion.getTextureRegion(0), playButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);

		String lbl = activity.getString(R.string.popodescida_splash_start_lbl);
		// The label sits under the button, 0.75 of the button's height below the button's centre.
		playText = new Text(playButton.getX(), playButton.getY() - playButton.getHeight() * 0.75f, ResourceManager.getInstance().getFont(R.string.splash_font), lbl, vertexBufferObjectManager);
		playText.setHorizontalAlign(HorizontalAlign.CENTER);

		final TiledTextureRegion homeButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popodescida_btn_home);
		// The home button sits near the bottom left, using offsets scaled by RC.C. The menu button
		// mirrors it from the right edge.
		homeButton = new ButtonSprite(RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET), RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), homeButtonTiledRegion.getTextureRegion(0), homeButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);

		// The menu button gets a single region, so unlike the others it has no separate pressed
		// image.
		menuButton = new ButtonSprite(C.TEXTURE_WIDTH - RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET), RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), ResourceManager.getInstance().getTextureRegion(R.string.popodescida_btn_menu),
				vertexBufferObjectManager);

		final TiledTextureRegion helpButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popodescida_btn_help);
		// The help button sits one and a half menu widths left of the menu button. With a menu
		// width of 100, it is 150 to the left.
		helpButton = new ButtonSprite(menuButton.getX() - (menuButton.getWidth() + menuButton.getWidth() / 2), RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), helpButtonTiledRegion.getTextureRegion(0), helpButtonTiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);

		// Each handler reads the listener field when it is clicked, not when it is created.
		helpButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				listener.onHelpButtonPressed();
			}
		});
		menuButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				listener.onMenuButtonPressed();
			}
		});
		homeButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				listener.onHomeButtonPressed();
			}
		});
		playButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				listener.onPlayButtonPressed();
			}
		});

		this.attachChild(background);
		this.attachChild(title);
		this.attachChild(playButton);
		this.attachChild(playText);
		this.attachChild(homeButton);
		this.attachChild(menuButton);
		this.attachChild(helpButton);

		// Buttons get touches only once registered as touch areas; attaching them alone only draws
		// them.
		this.registerTouchArea(playButton);
		this.registerTouchArea(homeButton);
		this.registerTouchArea(menuButton);
		this.registerTouchArea(helpButton);
	}

	@Override
	public void dispose() {
		this.detachChildren();
		this.listener = null;
		playButton = null;
		homeButton = null;
		helpButton = null;
		menuButton = null;
		title = null;
		background = null;
		playText = null;
	}

	/**
	 * Callbacks for the four buttons. The game code decides what each one does.
	 */
	public interface IntroListener {
		public void onPlayButtonPressed();

		public void onHomeButtonPressed();

		public void onHelpButtonPressed();

		public void onMenuButtonPressed();
	}

}
