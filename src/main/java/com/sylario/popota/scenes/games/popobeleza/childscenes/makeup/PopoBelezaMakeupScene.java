/*
 * Runs the makeup screen of the beauty game: a character built from stacked sprites, a side menu
 * whose buttons tint, swap or pick tiles on makeup overlays, and a two-step continue control that
 * saves a screenshot. create must run before anything else; it builds popotaLayer for the
 * character stack and menuLayer for the controls, then the makeup sprites, the side menu and a
 * quit dialog. Side menu presses arrive in onSubmenuButtonClicked, which changes one overlay and
 * remembers the last pressed button so that pressing it again clears that overlay. The back key
 * goes through isOnBackPressedHandled, and the host hears of results only through
 * PopoBelezaMakeupListener.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.makeup;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.widget.Toast;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.utils.ARGB;
import com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.utils.SideMenuEntity;
import com.sylario.popota.utils.C;

import java.io.File;
import java.io.IOException;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Owns every sprite and button it creates; dispose detaches them and drops most of the references.
 */
public class PopoBelezaMakeupScene extends Scene {

	private VertexBufferObjectManager vertexBufferObjectManager;
	/**
	 * Gets back requests from the back button and from the dialog's Yes, and the continue signal
	 * only after a screenshot has been saved.
	 */
	private PopoBelezaMakeupListener listener;

	private Entity popotaLayer;
	private Entity menuLayer;

	private TiledTextureRegion backButtonTextureRegion;
	private TiledTextureRegion eyelashTiledRegion;
	private TiledTextureRegion lipstickTiledRegion;

	private Sprite gameTitle;
	private Sprite popotaSprite;
	private Sprite popotaBackSprite;
	private Sprite popotaFrontSprite;

	private Sprite eyesToBlendSprite;
	private Sprite eyesshadowToBlendSprite;
	private Sprite eyesshadow2ToBlendSprite;
	private Sprite blushToBlendSprite;
	private Sprite blush2ToBlendSprite;

	private TiledSprite eyelashTiledSprite;
	private TiledSprite lipstickTiledSprite;

	private ButtonSprite backButton;
	private ButtonSprite continueButton;
	private ButtonSprite continueButtonConfirm;

	/**
	 * The submenu and button of the last press that turned an overlay on, or -1 for none. All
	 * submenus share this one pair, so a press counts as a repeat only if no other button was
	 * pressed in between: eyelash 3, then lipstick 3, then eyelash 3 again shows eyelash 3 again
	 * instead of hiding it.
	 */
	private int currentButtonIndex;
	private int currentSubmenuIndex;

	private SideMenuEntity sideMenu;

	private Entity confirmDialog;
	private Sprite confirmDialogLlb;
	private ButtonSprite confirmDialogBtnYes;
	private ButtonSprite confirmDialogBtnNo;
	/**
	 * True while the quit dialog is up; toggleSideMenu and proceedToToggle refuse to open or close
	 * the menu while it is set.
	 */
	private boolean isConfirmDialogShown;
	/**
	 * Set by the dialog's Yes so that a later back press returns false to the caller;
	 * enableButtons clears it again.
	 */
	private boolean forceToQuit;

	private ScreenCapture screenCapture;
	/**
	 * Time of the capture in milliseconds, used as the screenshot file name.
	 */
	private long picName;
	private int screenCapWidth;
	private int screenCapHeight;

	/**
	 * Capture size: the game's aspect ratio fitted inside the display, computed in
	 * takePictureAndSaveIt.
	 */
	private int finalWidth;
	private int finalHeight;

	private Activity activity;

	public PopoBelezaMakeupScene(PopoBelezaMakeupListener listener) {
		super();
		this.listener = listener;

		// -1 in both means that no makeup button is selected yet.
		currentButtonIndex = -1;
		currentSubmenuIndex = -1;
	}

	/**
	 * Must run once before any other method; the later helpers dereference the layers, buttons and
	 * vertexBufferObjectManager set up here.
	 */
	public void create(VertexBufferObjectManager vertexBufferObjectManager, Activity activity) {
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		this.activity = activity;

		popotaLayer = new Entity();
		menuLayer = new Entity();

		// menuLayer is attached after popotaLayer, so the controls draw over the character.
		attachChild(popotaLayer);
		attachChild(menuLayer);

		// Positions are sprite centers, so half the texture size centers the background.
		setBackground(new SpriteBackground(new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, ResourceManager.getInstance()
				.getTextureRegion(R.string.popobeleza_game_bg), vertexBufferObjectManager)));
		gameTitle = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_splash_title),
				vertexBufferObjectManager);
		// A center at height minus the title's height leaves half a title height of space above
		// it.
		gameTitle.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT - gameTitle.getHeight());
		this.attachChild(gameTitle);

		popotaSprite = new Sprite(0, 0, ResourceManager.getInstance()
				.getTextureRegion(R.string.popobeleza_popota_for_makeup), vertexBufferObjectManager);
		// A center at half its own height puts the character's bottom edge on the bottom of the
		// screen.
		popotaSprite.setPosition(C.TEXTURE_WIDTH / 2, popotaSprite.getHeight() / 2);
		popotaLayer.attachChild(popotaSprite);
		// Inside popotaLayer this sits above the back image at 1 and below the makeup overlays at
		// 11.
		popotaSprite.setZIndex(10);

		// The same offsets place the back button at the left and, mirrored, the continue button at
		// the right.
		float btnBackXOffset = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
		float btnBackYOffset = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);

		backButtonTextureRegion = (TiledTextureRegion) ResourceManager.getInstance()
				.getTextureRegion(R.string.popobeleza_btn_back);
		// Tile 0 is the normal image and tile 1 the pressed image.
		backButton = new ButtonSprite(btnBackXOffset, btnBackYOffset, backButtonTextureRegion.getTextureRegion(0),
				backButtonTextureRegion.getTextureRegion(1), vertexBufferObjectManager);
		backButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				listener.onBackButtonClicked();
			}
		});
		this.registerTouchArea(backButton);
		menuLayer.attachChild(backButton);

		continueButton = new ButtonSprite(C.TEXTURE_WIDTH - btnBackXOffset, btnBackYOffset, ResourceManager.getInstance()
				.getTextureRegion(R.string.popobeleza_btn_makeup_continue), vertexBufferObjectManager);
		// The first step of saving: it closes the menu and swaps this button for the confirm
		// button; nothing is captured yet.
		continueButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);

				sideMenu.close();

				continueButton.setVisible(false);
				continueButton.setEnabled(false);

				continueButtonConfirm.setVisible(true);
				continueButtonConfirm.setEnabled(true);
			}
		});
		this.registerTouchArea(continueButton);
		menuLayer.attachChild(continueButton);

		// These give the continue button's right and bottom edges measured from the screen edges,
		// since its center sits at (width - btnBackXOffset, btnBackYOffset).
		float btnConfirmOffsetX = btnBackXOffset - (continueButton.getWidth() / 2);
		float btnConfirmOffsetY = btnBackYOffset - (continueButton.getHeight() / 2);
		continueButtonConfirm = new ButtonSprite(0, 0, ResourceManager.getInstance().getTextureRegion(
				R.string.popobeleza_btn_makeup_continue_confirm), vertexBufferObjectManager);
		// Aligns the confirm button's right and bottom edges with those of the continue button,
		// then nudges it by RC.C(4) and RC.C(7).
		continueButtonConfirm.setPosition(C.TEXTURE_WIDTH - btnConfirmOffsetX - continueButtonConfirm.getWidth() / 2 + RC.C(4),
				btnConfirmOffsetY + continueButtonConfirm.getHeight() / 2 - RC.C(7));
		continueButtonConfirm.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);

				// The second step: only this press captures and saves.
				takePictureAndSaveIt();
			}
		});
		this.registerTouchArea(continueButtonConfirm);
		menuLayer.attachChild(continueButtonConfirm);

		// Hidden and disabled until the continue button is pressed.
		continueButtonConfirm.setVisible(false);
		continueButtonConfirm.setEnabled(false);

		// The side menu's listener uses the makeup sprites, so they come first; the dialog comes
		// last because its setup calls hideConfirmDialog, which enables the buttons created above.
		createMakeupSprites();
		createScrollMenu();
		createConfirmDialog();
	}

	@Override
	public void dispose() {
		// Detaches the layers from the scene, then empties each layer.
		this.detachChildren();

		popotaLayer.detachChildren();
		menuLayer.detachChildren();

		backButtonTextureRegion = null;
		eyelashTiledRegion = null;
		lipstickTiledRegion = null;

		eyelashTiledSprite = null;
		lipstickTiledSprite = null;

		gameTitle = null;
		popotaSprite = null;

		eyesToBlendSprite = null;
		eyesshadowToBlendSprite = null;
		eyesshadow2ToBlendSprite = null;
		blushToBlendSprite = null;
		blush2ToBlendSprite = null;

		backButton = null;
		continueButton = null;
		continueButtonConfirm = null;
		// The side menu gets its own dispose before its reference is dropped.
		if (sideMenu != null) {
			sideMenu.dispose();
			sideMenu = null;
		}
	}

	/**
	 * Returns true if the scene used the back press. In order, it closes an open side menu,
	 * cancels a pending confirm, or, when neither applied, shows the quit dialog. It returns false
	 * only after the dialog's Yes has set forceToQuit.
	 */
	public boolean isOnBackPressedHandled() {
		boolean isBackPressed = false;

		if (!forceToQuit) {

			// check if side menu needs to be closed
			if ((sideMenu != null) && (sideMenu.isOpen())) {
				sideMenu.close();

				isBackPressed = true;
			}

			// check if confirm picture button should be hidden
			if ((continueButtonConfirm != null) && (continueButtonConfirm.isVisible())) {
				continueButtonConfirm.setVisible(false);
				continueButtonConfirm.setEnabled(false);

				continueButton.setVisible(true);
				continueButton.setEnabled(true);

				isBackPressed = true;
			}

			// Both checks can fire on one press, yet the sound plays only once.
			if (isBackPressed) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
			} else {
				// There was nothing to close, so the press is kept and the user is asked through
				// the dialog.
				isBackPressed = true;
				showConfirmDialog();
			}
		}

		return isBackPressed;
	}

	private void createConfirmDialog() {
		forceToQuit = false;
		// A full-screen entity, so the dim layer and the buttons are placed in screen coordinates.
		confirmDialog = new Entity(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);
		confirmDialog.setZIndex(10);

		Rectangle rect = new Rectangle(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, confirmDialog.getWidth(), confirmDialog.getHeight(),
				vertexBufferObjectManager);
		// Black at 60% opacity dims the scene behind the dialog.
		rect.setColor(0, 0, 0, (float) 0.6);
		confirmDialog.attachChild(rect);

		// The label sits at the dialog's center, which is the screen center.
		confirmDialogLlb = new Sprite(confirmDialog.getX(), confirmDialog.getY(), ResourceManager.getInstance().getTextureRegion(
				R.string.popobeleza_lbl_dialog), vertexBufferObjectManager);
		confirmDialog.attachChild(confirmDialogLlb);

		confirmDialogBtnYes = new ButtonSprite(0, 0, ResourceManager.getInstance().getTextureRegion(
				R.string.popobeleza_btn_dialog_yes), vertexBufferObjectManager);
		// Yes sits one button width left of center, No one width right of it, both one label
		// height below the label's center.
		confirmDialogBtnYes.setPosition(C.TEXTURE_WIDTH / 2 - confirmDialogBtnYes.getWidth(), confirmDialogLlb.getY()
				- confirmDialogLlb.getHeight());
		confirmDialogBtnYes.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Set before notifying the listener, so a back press that comes during the exit is
				// passed on to the caller.
				forceToQuit = true;
				if (listener != null)
					listener.onBackButtonClicked();

				ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
			}
		});
		this.registerTouchArea(confirmDialogBtnYes);
		confirmDialog.attachChild(confirmDialogBtnYes);

		confirmDialogBtnNo = new ButtonSprite(0, 0, ResourceManager.getInstance().getTextureRegion(
				R.string.popobeleza_btn_dialog_no), vertexBufferObjectManager);
		confirmDialogBtnNo.setPosition(C.TEXTURE_WIDTH / 2 + confirmDialogBtnNo.getWidth(), confirmDialogLlb.getY()
				- confirmDialogLlb.getHeight());
		confirmDialogBtnNo.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
				hideConfirmDialog();
			}
		});
		confirmDialog.attachChild(confirmDialogBtnNo);
		this.registerTouchArea(confirmDialogBtnNo);

		// Scene-level sort so that z index 10 draws the dialog above the title and both layers.
		this.attachChild(confirmDialog);
		sortChildren(true);
		// Starts hidden; this also enables the main buttons through enableButtons.
		hideConfirmDialog();
	}

	private void showConfirmDialog() {
		// Enables the dialog buttons and disables the scene buttons, so only Yes and No respond.
		isConfirmDialogShown = true;
		confirmDialog.setVisible(true);
		confirmDialogBtnYes.setEnabled(true);
		confirmDialogBtnNo.setEnabled(true);

		disableButtons();
	}

	/**
	 * Null checks allow a call before both dialog buttons exist; confirmDialog itself must already
	 * exist.
	 */
	private void hideConfirmDialog() {
		isConfirmDialogShown = false;
		confirmDialog.setVisible(false);
		if (confirmDialogBtnYes != null)
			confirmDialogBtnYes.setEnabled(false);
		if (confirmDialogBtnNo != null)
			confirmDialogBtnNo.setEnabled(false);

		enableButtons();
	}

	private void disableButtons() {
		// Hiding menuLayer hides the back, continue and confirm buttons and the side menu in one
		// step.
		menuLayer.setVisible(false);

		backButton.setEnabled(false);
		continueButton.setEnabled(false);
		continueButtonConfirm.setEnabled(false);
	}

	private void enableButtons() {
		menuLayer.setVisible(true);

		backButton.setEnabled(true);
		continueButton.setEnabled(true);
		// The confirm button becomes active again only if it was showing, so a hidden confirm
		// stays unclickable.
		continueButtonConfirm.setEnabled(continueButtonConfirm.isVisible());
		forceToQuit = false;
	}

	/**
	 * Public entry for opening or closing the side menu; ignored while the quit dialog is up or
	 * before create.
	 */
	public void toggleSideMenu() {
		if ((sideMenu != null) && (!isConfirmDialogShown)) {
			ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
			sideMenu.toggle();
		}
	}

	/**
	 * Loads the back and front character images, if the resource manager has them, and places them
	 * behind and in front of the makeup. When it returns null, the sprites already attached stay
	 * as they are.
	 */
	private void createBackAndFrontPopotas() {
		ITextureRegion[] textures = ResourceManager.getInstance().getPopotaFrontAndBackTextureRegions();

		// load new images if they are available
		if (textures != null) {
			// Detaches the sprites of an earlier reset so that repeated resets do not stack
			// copies.
			if (popotaBackSprite != null) {
				popotaBackSprite.detachSelf();
				popotaBackSprite = null;
			}
			if (popotaFrontSprite != null) {
				popotaFrontSprite.detachSelf();
				popotaFrontSprite = null;
			}

			// Index 0 is the back image and index 1 the front image.
			popotaBackSprite = new Sprite(0, 0, textures[0], vertexBufferObjectManager);
			popotaFrontSprite = new Sprite(0, 0, textures[1], vertexBufferObjectManager);

			scaleSprite(popotaBackSprite);
			scaleSprite(popotaFrontSprite);

			// Both are drawn at twice their size and centered RC.C(160) above the screen center.
			popotaBackSprite.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2 + RC.C(160));
			popotaFrontSprite.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2 + RC.C(160));

			popotaLayer.attachChild(popotaBackSprite);
			popotaLayer.attachChild(popotaFrontSprite);

			// Back at 1 goes under the base character (10) and the overlays (11); front at 20
			// covers everything in popotaLayer.
			popotaBackSprite.setZIndex(1);
			popotaFrontSprite.setZIndex(20);

			popotaLayer.sortChildren(true);
		}
	}

	/**
	 * Doubles the sprite's size; a null sprite is skipped.
	 */
	private void scaleSprite(Sprite sprite) {
		if (sprite != null) {
			sprite.setScale(2);
		}
	}

	/**
	 * Places every overlay relative to eyesToBlendSprite, so moving that sprite moves the whole
	 * face set. The overlays start transparent, except the eyelashes.
	 */
	private void createMakeupSprites() {
		eyesToBlendSprite = new Sprite(C.TEXTURE_WIDTH / 2 + RC.C(2), C.TEXTURE_HEIGHT / 2 - RC.C(78),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_toblend_eyes),
				vertexBufferObjectManager);
		// Alpha 0 hides the sprite until a menu press sets alpha 1 and a tint.
		eyesToBlendSprite.setAlpha(0);
		popotaLayer.attachChild(eyesToBlendSprite);

		// The tiled region takes its texture from eyelash1, so the eleven regions are expected to
		// share that texture; tile index i shows eyelash(i+1).
		eyelashTiledRegion = new TiledTextureRegion(ResourceManager.getInstance()
				.getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash1).getTexture(), false, new ITextureRegion[] {
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash1),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash2),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash3),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash4),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash5),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash6),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash7),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash8),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash9),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash10),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_eyelash11) });
		eyelashTiledSprite = new TiledSprite(0, 0, eyelashTiledRegion, vertexBufferObjectManager);
		eyelashTiledSprite.setPosition(eyesToBlendSprite.getX() - RC.C(3), eyesToBlendSprite.getY() + eyelashTiledSprite.getHeight()
				/ 2 - RC.C(40));
		// The eyelashes are visible from the start, showing tile 0.
		eyelashTiledSprite.setAlpha(1);
		popotaLayer.attachChild(eyelashTiledSprite);

		eyesshadowToBlendSprite = new Sprite(eyesToBlendSprite.getX(), eyesToBlendSprite.getY() + RC.C(25),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_toblend_eyeshadow_type1),
				vertexBufferObjectManager);
		eyesshadowToBlendSprite.setAlpha(0);
		popotaLayer.attachChild(eyesshadowToBlendSprite);

		eyesshadow2ToBlendSprite = new Sprite(eyesshadowToBlendSprite.getX(), eyesshadowToBlendSprite.getY() + RC.C(7),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_toblend_eyeshadow_type2),
				vertexBufferObjectManager);
		eyesshadow2ToBlendSprite.setAlpha(0);
		popotaLayer.attachChild(eyesshadow2ToBlendSprite);

		blushToBlendSprite = new Sprite(eyesToBlendSprite.getX(), eyesToBlendSprite.getY() - RC.C(50), ResourceManager.getInstance()
				.getTextureRegion(R.string.popobeleza_toolbar_makeup_toblend_blush_type1), vertexBufferObjectManager);
		blushToBlendSprite.setAlpha(0);
		popotaLayer.attachChild(blushToBlendSprite);

		blush2ToBlendSprite = new Sprite(blushToBlendSprite.getX(), blushToBlendSprite.getY() + RC.C(3), ResourceManager
				.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_toblend_blush_type2), vertexBufferObjectManager);
		blush2ToBlendSprite.setAlpha(0);
		popotaLayer.attachChild(blush2ToBlendSprite);

		// The regions are listed in reverse, so tile 0 is lipstick6 and tile 5 is lipstick1.
		lipstickTiledRegion = new TiledTextureRegion(ResourceManager.getInstance()
				.getTextureRegion(R.string.popobeleza_toolbar_makeup_lipstick1).getTexture(), false, new ITextureRegion[] {
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_lipstick6),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_lipstick5),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_lipstick4),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_lipstick3),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_lipstick2),
				ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_makeup_lipstick1) });
		// Placed RC.C(235) below the blush.
		lipstickTiledSprite = new TiledSprite(blushToBlendSprite.getX(), blushToBlendSprite.getY() - RC.C(235), lipstickTiledRegion,
				vertexBufferObjectManager);
		lipstickTiledSprite.setAlpha(0);
		popotaLayer.attachChild(lipstickTiledSprite);

		// Every overlay sits at 11, above the base character at 10; the eyelashes at 12 sit above
		// the other overlays; sortChildren applies the new order.
		eyesToBlendSprite.setZIndex(11);
		eyesshadowToBlendSprite.setZIndex(11);
		eyesshadow2ToBlendSprite.setZIndex(11);
		blushToBlendSprite.setZIndex(11);
		blush2ToBlendSprite.setZIndex(11);
		lipstickTiledSprite.setZIndex(11);

		eyelashTiledSprite.setZIndex(12);

		popotaLayer.sortChildren(true);
	}

	/**
	 * Wires the side menu's callbacks to the overlays and to the buttons, then puts the menu in
	 * menuLayer so it hides along with the controls.
	 */
	private void createScrollMenu() {
		sideMenu = new SideMenuEntity();
		sideMenu.create(vertexBufferObjectManager, this, new SideMenuEntity.SideMenuButtonListener() {

			@Override
			public boolean proceedToToggle() {
				// Blocks the menu from toggling while the quit dialog is showing.
				return !isConfirmDialogShown;
			}

			@Override
			public void onSubmenuButtonClicked(int submenuIndex, int buttonIndex, ARGB argb) {
				switch (submenuIndex) {
				// Button 0 here always shows and tints the eyes, even on a repeat press; only the
				// other buttons clear on a second press.
				case 2:
					// eyesToBlend
					if (buttonIndex == 0) { // show eyes
						eyesToBlendSprite.setAlpha(0);

						eyesToBlendSprite.setAlpha(1);
						eyesToBlendSprite.setColor(argb.getRFromByteToFloatUnit(), argb.getGFromByteToFloatUnit(),
								argb.getBFromByteToFloatUnit());

						currentButtonIndex = buttonIndex;
						currentSubmenuIndex = submenuIndex;
					} else {
						// The same button in the same submenu as the last press: hide and forget
						// the selection.
						if ((currentButtonIndex == buttonIndex) && (currentSubmenuIndex == submenuIndex)) {
							// double click on button - reset state
							eyesToBlendSprite.setAlpha(0);
							currentButtonIndex = -1;
							currentSubmenuIndex = -1;
						} else {
							// show eyes
							currentButtonIndex = buttonIndex;
							currentSubmenuIndex = submenuIndex;

							eyesToBlendSprite.setAlpha(1);
							eyesToBlendSprite.setColor(argb.getRFromByteToFloatUnit(), argb.getGFromByteToFloatUnit(),
									argb.getBFromByteToFloatUnit());
						}
					}
					break;
				// Button 0 shows the type2 sprite and hides type1, while every other button hides
				// type2 and tints type1, so at most one eyeshadow sprite is visible. Button 0
				// updates both currentButtonIndex and currentSubmenuIndex.
				case 1:
					if (buttonIndex == 0) { // hide eyeshadow
						eyesshadowToBlendSprite.setAlpha(0);

						eyesshadow2ToBlendSprite.setAlpha(1);
						eyesshadow2ToBlendSprite.setColor(argb.getRFromByteToFloatUnit(), argb.getGFromByteToFloatUnit(),
								argb.getBFromByteToFloatUnit());

						currentButtonIndex = buttonIndex;
						currentSubmenuIndex = submenuIndex;

					} else { // hide sprite2
						eyesshadow2ToBlendSprite.setAlpha(0);

						if ((currentButtonIndex == buttonIndex) && (currentSubmenuIndex == submenuIndex)) {
							// double click on button - reset state
							eyesshadowToBlendSprite.setAlpha(0);
							currentButtonIndex = -1;
							currentSubmenuIndex = -1;
						} else {
							// show eyesshadow
							currentButtonIndex = buttonIndex;
							currentSubmenuIndex = submenuIndex;

							eyesshadowToBlendSprite.setAlpha(1);
							eyesshadowToBlendSprite.setColor(argb.getRFromByteToFloatUnit(), argb.getGFromByteToFloatUnit(),
									argb.getBFromByteToFloatUnit());
						}
					}
					break;
				// A repeat press hides the eyelashes; any other press shows tile buttonIndex,
				// which must lie in 0..10.
				case 0:
					if ((currentButtonIndex == buttonIndex) && (currentSubmenuIndex == submenuIndex)) {
						// double click on button - reset state
						eyelashTiledSprite.setAlpha(0);
						currentButtonIndex = -1;
						currentSubmenuIndex = -1;
					} else {
						// show eyelash
						currentButtonIndex = buttonIndex;
						currentSubmenuIndex = submenuIndex;

						eyelashTiledSprite.setAlpha(1);
						eyelashTiledSprite.setCurrentTileIndex(buttonIndex);
					}
					break;
				// Mirrors case 1 with the two blush sprites: button 0 shows blush2 and hides
				// blush, the others hide blush2 and tint or clear blush.
				case 3:
					if (buttonIndex == 0) { // hide blush
						blushToBlendSprite.setAlpha(0);

						blush2ToBlendSprite.setAlpha(1);
						blush2ToBlendSprite.setColor(argb.getRFromByteToFloatUnit(), argb.getGFromByteToFloatUnit(),
								argb.getBFromByteToFloatUnit());

						currentButtonIndex = buttonIndex;
						currentSubmenuIndex = submenuIndex;

					} else { // hide sprite2
						blush2ToBlendSprite.setAlpha(0);

						if ((currentButtonIndex == buttonIndex) && (currentSubmenuIndex == submenuIndex)) {
							// double click on button - reset state
							blushToBlendSprite.setAlpha(0);
							currentButtonIndex = -1;
							currentSubmenuIndex = -1;
						} else {
							// show blush
							currentButtonIndex = buttonIndex;
							currentSubmenuIndex = submenuIndex;

							blushToBlendSprite.setAlpha(1);
							blushToBlendSprite.setColor(argb.getRFromByteToFloatUnit(), argb.getGFromByteToFloatUnit(),
									argb.getBFromByteToFloatUnit());
						}
					}
					break;
				// Same toggling as case 0; buttonIndex must lie in 0..5, and because the tiles are
				// reversed, button 0 shows lipstick6.
				case 4:
					if ((currentButtonIndex == buttonIndex) && (currentSubmenuIndex == submenuIndex)) {
						// double click on button - reset state
						lipstickTiledSprite.setAlpha(0);
						currentButtonIndex = -1;
						currentSubmenuIndex = -1;
					} else {
						// show lipstick
						currentButtonIndex = buttonIndex;
						currentSubmenuIndex = submenuIndex;

						lipstickTiledSprite.setAlpha(1);
						lipstickTiledSprite.setCurrentTileIndex(buttonIndex);
					}
					break;
				}
			}

			@Override
			public void onMenuClosed() {
				backButton.setVisible(true);
				backButton.setEnabled(true);
			}

			@Override
			public void onMenuOpen() {
				backButton.setVisible(false);
				backButton.setEnabled(false);

				continueButton.setVisible(true);
				continueButton.setEnabled(true);

				continueButtonConfirm.setVisible(false);
				continueButtonConfirm.setEnabled(false);
			}
		});
		menuLayer.attachChild(sideMenu);
	}

	/**
	 * Puts the screen back to its starting look: overlays hidden, eyelashes on tile 0, menu closed
	 * and reset, character images reloaded, selection cleared. Must follow create, because
	 * hideConfirmDialog dereferences confirmDialog and the buttons.
	 */
	public void resetMakeupScene() {
		if (eyesToBlendSprite != null)
			eyesToBlendSprite.setAlpha(0);
		if (eyesshadowToBlendSprite != null)
			eyesshadowToBlendSprite.setAlpha(0);
		if (eyesshadow2ToBlendSprite != null)
			eyesshadow2ToBlendSprite.setAlpha(0);
		if (blushToBlendSprite != null)
			blushToBlendSprite.setAlpha(0);
		if (blush2ToBlendSprite != null)
			blush2ToBlendSprite.setAlpha(0);

		if (eyelashTiledSprite != null) {
			// Unlike the other overlays, the eyelashes return visible, matching their state after
			// create.
			eyelashTiledSprite.setAlpha(1);
			eyelashTiledSprite.setCurrentTileIndex(0);
		}

		if (lipstickTiledSprite != null) {
			lipstickTiledSprite.setAlpha(0);
			lipstickTiledSprite.setCurrentTileIndex(0);
		}

		if (sideMenu != null) {
			sideMenu.close();
			sideMenu.reset();
		}

		// Reloads the character images, replacing any sprites from an earlier reset.
		createBackAndFrontPopotas();

		currentButtonIndex = -1;
		currentSubmenuIndex = -1;

		// Also re-enables the buttons and clears forceToQuit through enableButtons.
		hideConfirmDialog();
	}

	/**
	 * Hides the controls so only the character and background reach the screenshot.
	 */
	private void hideSpritesForScreenShot() {
		sideMenu.setVisible(false);
		backButton.setVisible(false);
		continueButton.setVisible(false);
		continueButtonConfirm.setVisible(false);
	}

	/**
	 * Brings back the normal continue button; the confirm button stays hidden, so another save
	 * starts again from continue.
	 */
	private void showSpritesAfterScreenShot() {
		sideMenu.setVisible(true);
		backButton.setVisible(true);
		continueButton.setVisible(true);
		continueButton.setEnabled(true);
	}

	/**
	 * Hides the controls, works out a capture size from the display, creates a timestamped PNG
	 * path in the app temp folder and starts the capture. Success stores the path in prefs,
	 * restores the controls and calls onContinueButtonClicked; failure restores the controls and
	 * shows a toast.
	 */
	private void takePictureAndSaveIt() {
		screenCapture = new ScreenCapture();

		hideSpritesForScreenShot();

		// The capture entity has to be in the scene to run.
		this.attachChild(screenCapture);

		picName = System.currentTimeMillis();

		// Access the Default Display metrics of the system
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(size);
			screenCapWidth = size.x;
			screenCapHeight = size.y;
		} else {
			screenCapWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
			screenCapHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		}

		// algorithm to calculate real screen size
		float origRatio = (float) C.TEXTURE_WIDTH / C.TEXTURE_HEIGHT;
		float realRatio = (float) screenCapWidth / screenCapHeight;

		if (realRatio < origRatio) {
			finalWidth = screenCapWidth;
			finalHeight = Math.round(screenCapWidth / origRatio);
		} else {
			finalHeight = screenCapHeight;
			finalWidth = Math.round(screenCapHeight * origRatio);
		}

		String screenshotPath;
		// The file name is the millisecond timestamp, such as <temp folder>/<picName>.png.
		screenshotPath = ResourceManager.getAppTempFolder() + "/" + picName + ".png";

		File screenshot = new File(screenshotPath);
		try {
			screenshot.createNewFile();
		} catch (IOException e1) {
		}

		screenCapture.capture(finalWidth, finalHeight, screenshot.getPath(), new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(final String pFilePath) {
				// Stores the path of the saved image before the listener moves on.
				ResourceManager.getPrefsManager().saveLastPictureTaken(pFilePath);
				showSpritesAfterScreenShot();
				
				listener.onContinueButtonClicked();
			}

			@Override
			public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
				showSpritesAfterScreenShot();

				// The toast is posted through runOnUiThread so it is created on the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, activity.getString(R.string.popobeleza_image_save_error), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	/**
	 * Callbacks to the host: onBackButtonClicked comes from the back button or the dialog's Yes,
	 * and onContinueButtonClicked comes only after a successful capture.
	 */
	public static interface PopoBelezaMakeupListener {
		public void onContinueButtonClicked();

		public void onBackButtonClicked();
	}
}
