/*
 * Builds the screen where the player picks a game type and forwards every button press to a
 * listener. The constructor only stores that listener; nothing is drawn until create() runs, which
 * takes texture regions from the ResourceManager singleton and places each sprite relative to one
 * built before it. Create then wires each of the five buttons to its own callback, attaches
 * everything and registers the buttons for touch. dispose() detaches the children and drops the
 * listener reference.
 */
package com.sylario.popota.scenes.games.popodescida.childscenes;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoDescidaPickGameTypeScene extends Scene{

	private ButtonSprite helpButton, menuButton, homeButton, phoneButton, pcButton;
	private Sprite title, subtitle, background;
	/**
	 * The click handlers read this field when a click happens, not when create() runs, so its
	 * value at click time is the one that gets called.
	 */
	private PickGameTypeListener listener;

	/**
	 * Only the listener is stored here; create() must be called before the scene has any sprites
	 * or buttons.
	 */
	public PopoDescidaPickGameTypeScene(final PickGameTypeListener listener){
		this.listener = listener;
	}

	/**
	 * Each call builds a fresh set of sprites and attaches them, so it is meant to run once per
	 * scene instance.
	 */
	public void create(VertexBufferObjectManager vertexBufferObjectManager){

		this.background = new Sprite(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT/2, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_gametype_bg)
				, vertexBufferObjectManager);

		this.title = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_title), vertexBufferObjectManager);

		// The position is set after construction because it needs the title's own height, which is
		// only known once the sprite exists.
		this.title.setPosition(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT - this.title.getHeight());

		this.subtitle = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popodescida_gametype_lbl), vertexBufferObjectManager);

		// The subtitle sits one and a half title heights below the title's y; for example, with
		// C.TEXTURE_HEIGHT 800 and a title 100 high, the title lands at 700 and the subtitle at
		// 700 - 150 = 550.
		this.subtitle.setPosition(C.TEXTURE_WIDTH/2, this.title.getY() - (this.title.getHeight() + this.title.getHeight()/2f));

		// The cast requires this resource to be a tiled region; tile 0 becomes the button's normal
		// image and tile 1 its pressed image.
		TiledTextureRegion homeButtonTiledRegion = ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popodescida_btn_home));

		this.homeButton = new ButtonSprite(RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET),
				RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), 
				homeButtonTiledRegion.getTextureRegion(0), homeButtonTiledRegion.getTextureRegion(1), 
				vertexBufferObjectManager);

		// Mirrors the home button's horizontal offset from the right edge. It takes a single
		// region, so it has no separate pressed image.
		this.menuButton = new ButtonSprite(C.TEXTURE_WIDTH - RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET),
				RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), 
				ResourceManager.getInstance().getTextureRegion(R.string.popodescida_btn_menu), 
				vertexBufferObjectManager);

		TiledTextureRegion helpButtonTiledRegion = ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popodescida_btn_help));

		// Placed one and a half menu widths left of the menu button, so the menu button must be
		// built first.
		this.helpButton = new ButtonSprite(this.menuButton.getX() - (this.menuButton.getWidth() + this.menuButton.getWidth()/2f),
				RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), 
				helpButtonTiledRegion.getTextureRegion(0), helpButtonTiledRegion.getTextureRegion(1), 
				vertexBufferObjectManager);

		TiledTextureRegion gameTypePhoneButtonTiledRegion = ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popodescida_gametype_btn_phone));
		this.phoneButton = new ButtonSprite(0, 0, 
				gameTypePhoneButtonTiledRegion.getTextureRegion(0), gameTypePhoneButtonTiledRegion.getTextureRegion(1), 
				vertexBufferObjectManager);

		// Sits two of its own heights below the subtitle, so the subtitle must already be
		// positioned.
		this.phoneButton.setPosition(C.TEXTURE_WIDTH/2, this.subtitle.getY() - (this.phoneButton.getHeight()*2));

		TiledTextureRegion gameTypePCButtonTiledRegion = ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popodescida_gametype_btn_pc));
		this.pcButton = new ButtonSprite(0, 0, 
				gameTypePCButtonTiledRegion.getTextureRegion(0), gameTypePCButtonTiledRegion.getTextureRegion(1), 
				vertexBufferObjectManager);

		// Stacked one and a half of its own heights below the phone button, which therefore has to
		// be placed first.
		this.pcButton.setPosition(C.TEXTURE_WIDTH/2, this.phoneButton.getY() - (this.pcButton.getHeight() + this.pcButton.getHeight()/2f));

		//SET LISTENERS

		helpButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX,final float pTouchAreaLocalY) {

				listener.onHelpButtonPressed();
			}
		});

		menuButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX,final float pTouchAreaLocalY) {

				listener.onMenuButtonPressed();
			}
		});

		homeButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX,final float pTouchAreaLocalY) {

				listener.onHomeButtonPressed();
			}
		});

		phoneButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX,final float pTouchAreaLocalY) {

				listener.onPhoneButtonPressed();
			}
		});

		pcButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX,final float pTouchAreaLocalY) {

				listener.onPCButtonPressed();
			}
		});


		// ADD TO SCENE

		this.attachChild(this.background);
		// Children are drawn in attach order, so the background goes first to stay behind the
		// rest.
		this.attachChild(this.title);
		this.attachChild(this.subtitle);
		this.attachChild(this.homeButton);
		this.attachChild(this.menuButton);
		this.attachChild(this.helpButton);
		this.attachChild(this.phoneButton);
		this.attachChild(this.pcButton);


		//ADD TOUCHAREAS

		this.registerTouchArea(this.homeButton);
		// Only registered areas get touch events; without this the click listeners never fire. The
		// background, title and subtitle are left unregistered.
		this.registerTouchArea(this.menuButton);
		this.registerTouchArea(this.helpButton);
		this.registerTouchArea(this.phoneButton);
		this.registerTouchArea(this.pcButton);

	}

	@Override
	public void dispose() {

		// Removes every attached sprite from the scene before the references are cleared.
		this.detachChildren();

		this.listener = null;

		this.homeButton = null;
		this.helpButton = null;
		this.menuButton = null;

		title = null;
		subtitle = null;
		background = null;
	}

	/**
	 * One callback per button; the scene itself decides nothing about what a press leads to.
	 */
	public interface PickGameTypeListener{
		public void onPhoneButtonPressed();
		public void onPCButtonPressed();
		public void onHelpButtonPressed();
		public void onMenuButtonPressed();
		public void onHomeButtonPressed();
	}

}
