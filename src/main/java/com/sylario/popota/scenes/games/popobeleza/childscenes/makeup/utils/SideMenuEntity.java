/*
 * Builds a slide-in side toolbar for the makeup scene. It has a background, a toggle tab, a column
 * of five tool buttons, and five scrollable submenus, one per tool button. The toggle tab asks the
 * listener whether to proceed, then slides the whole entity in or out. A tool button hides the
 * column and shows its submenu, and that submenu's back button brings the column back. Submenu
 * taps are detected by the vertical scroller and forwarded to the outer listener with submenu
 * index, button index and an optional color; three submenus also slide out a color bar whose
 * picker samples colors from a bitmap. create must run once before any other method, because it
 * builds every child and stores the scene and listener.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.utils;

import android.graphics.Bitmap;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * The entity's own x is what open and close animate; children keep their local layout, so
 * everything attached here slides together.
 */
public class SideMenuEntity extends Entity {
	/**
	 * Seconds used by both the open and the close slide.
	 */
	private static final float SLIDE_DURATION = 0.3F;
	/**
	 * Used for the toggle tab's y and for every submenu's separator y, so the separator lines up
	 * with the tab.
	 */
	private static final float TOGGLE_VERTICAL_OFFSET = RC.C(300);
	/**
	 * The closed x is -getWidth() / 2 + MENU_BORDER, so this value shifts the closed position to
	 * the right by its own amount.
	 */
	private static final float MENU_BORDER = RC.C(5);

	// ======================================================
	// LISTENER INTERFACE
	// ======================================================
	public interface SideMenuButtonListener {

		/**
		 * Called by open right after the slide starts, not when it ends.
		 */
		void onMenuOpen();

		/**
		 * Called by close right after the slide back starts.
		 */
		void onMenuClosed();

		/**
		 * Asked on every tap of the toggle tab; returning false makes the tap do nothing, not even
		 * the press sound.
		 */
		boolean proceedToToggle();

		/**
		 * Receives every submenu tap and color-picker drag; color is null for the uncolored
		 * submenus.
		 */
		void onSubmenuButtonClicked(int submenuIndex, int buttonIndex,
				ARGB color);
	}

	private ButtonSprite toggleButtonSprite;
	private Sprite toggleButtonArrowSprite;
	/**
	 * Parent of the tab button and its arrow, so hideToggleButton and showToggleButton hide or
	 * show both with one setVisible call.
	 */
	private Entity toggleArrow;

	/**
	 * Its size becomes this entity's width and height, and the submenus are given the same size.
	 */
	private Sprite backgroundSprite;

	/**
	 * Parent of the tool buttons, so one setVisible call hides the whole column while a submenu is
	 * showing.
	 */
	private Entity menu;

	/**
	 * Index i here, in menuButtonsRegions and in submenusList all refer to the same tool.
	 */
	private List<ButtonSprite> buttonsSpriteList;
	private List<SubMenu> submenusList;

	/**
	 * Flipped at the start of open and close, before the slide finishes.
	 */
	private boolean isOpen;

	private Scene scene;

	/**
	 * May be null; the toggle, open and close paths check it, but the submenu callback calls it
	 * directly.
	 */
	private SideMenuButtonListener fListener;

	// ==============================
	private List<TiledTextureRegion> submenusColoredButtonsRegions;
	private List<TiledTextureRegion> submenuTool1ButtonsRegions;
	private List<TiledTextureRegion> submenuTool4dButtonsRegions;
	/**
	 * Tile 0 of each region is the tool button's look and tile 1 becomes the matching submenu's
	 * header image.
	 */
	private List<TiledTextureRegion> menuButtonsRegions;

	/**
	 * Set when a tool button is tapped. It stays set after back is pressed, so close may later
	 * call hideColorBar on a hidden submenu; there colorIsOpen is already false, so that call does
	 * nothing.
	 */
	SubMenu currentSubMenu;
	private Random rand;

	/**
	 * Builds every child in a fixed order: background, toggle tab, tool column, then submenus. The
	 * entity size comes from the background, and later positions read that size.
	 */
	public void create(VertexBufferObjectManager vertexBufferObjectManager,
			Scene scene, SideMenuButtonListener listener) {
		// Kept because touch areas are registered and unregistered on this scene long after create
		// returns.
		this.scene = scene;
		this.fListener = listener;
		rand = new Random();

		// ////////////////////////////////////////////////////////////////////
		// MAIN BACKGROUND IMAGE
		// ////////////////////////////////////////////////////////////////////
		backgroundSprite = new Sprite(0, 0, ResourceManager.getInstance()
				.getTextureRegion(R.string.popobeleza_toolbar_bg),
				vertexBufferObjectManager);
		// Placing the sprite's center at half its width puts its left edge at local x 0.
		backgroundSprite.setPosition(backgroundSprite.getWidth() / 2,
				C.TEXTURE_HEIGHT / 2);
		attachChild(backgroundSprite);

		// ////////////////////////////////////////////////////////////////////
		// this entity
		// ////////////////////////////////////////////////////////////////////
		setWidth(backgroundSprite.getWidth());
		setHeight(backgroundSprite.getHeight());
		// bg.getX() is bg width / 2, so x becomes -width / 2 + MENU_BORDER, the same closed x that
		// close animates to. For example, a width of 200 and a MENU_BORDER of 5 give x = -95.
		setPosition(-backgroundSprite.getX() + MENU_BORDER,
				backgroundSprite.getY());
		// Starts closed, which matches the -180 arrow rotation set below.
		isOpen = false;

		// ////////////////////////////////////////////////////////////////////
		// TOGGLE BUTTON
		// ////////////////////////////////////////////////////////////////////
		toggleArrow = new Entity();
		toggleButtonSprite = new ButtonSprite(0, 0,
				ResourceManager.getInstance().getTextureRegion(
						R.string.popobeleza_toolbar_button),
				vertexBufferObjectManager);
		// bg.x + bg.width / 2 is the background's right edge; adding half the tab's width puts the
		// tab's left edge on that edge. The tab's y is measured from this entity's y and height.
		toggleButtonSprite
				.setPosition(
						backgroundSprite.getX() + backgroundSprite.getWidth()
								/ 2 + toggleButtonSprite.getWidth() / 2,
						getY() + getHeight() / 2 - TOGGLE_VERTICAL_OFFSET);
		toggleButtonSprite
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// With a null listener, or when proceedToToggle returns false, the tap is
						// ignored.
						if (fListener != null) {
							if (fListener.proceedToToggle()) {
								ResourceManager.getSoundManager().playSound(
										R.string.menu_sound_press);
								toggle();
							}
						}
					}

				});
		// Without this registration the tab gets no touches; hideToggleButton and showToggleButton
		// undo and redo it.
		scene.registerTouchArea(toggleButtonSprite);

		// Created at the tab's position so the arrow is drawn over the tab.
		toggleButtonArrowSprite = new Sprite(toggleButtonSprite.getX(),
				toggleButtonSprite.getY(), ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_button_arrow),
				vertexBufferObjectManager);
		// -180 marks the closed state; open sets 0 and close sets -180 again.
		toggleButtonArrowSprite.setRotation(-180);
		toggleArrow.attachChild(toggleButtonSprite);
		toggleArrow.attachChild(toggleButtonArrowSprite);
		// Attached to this entity, so the tab slides along with the menu.
		attachChild(toggleArrow);

		// ////////////////////////////////////////////////////////////////////
		// MENU BUTTONS
		// ////////////////////////////////////////////////////////////////////
		menuButtonsRegions = new ArrayList<TiledTextureRegion>();
		// The casts require these regions to be tiled; a plain region here would throw
		// ClassCastException.
		menuButtonsRegions.add((TiledTextureRegion) ResourceManager
				.getInstance().getTextureRegion(
						R.string.popobeleza_toolbar_makeup_tool1));
		menuButtonsRegions.add((TiledTextureRegion) ResourceManager
				.getInstance().getTextureRegion(
						R.string.popobeleza_toolbar_makeup_tool2));
		menuButtonsRegions.add((TiledTextureRegion) ResourceManager
				.getInstance().getTextureRegion(
						R.string.popobeleza_toolbar_makeup_tool3));
		menuButtonsRegions.add((TiledTextureRegion) ResourceManager
				.getInstance().getTextureRegion(
						R.string.popobeleza_toolbar_makeup_tool4));
		menuButtonsRegions.add((TiledTextureRegion) ResourceManager
				.getInstance().getTextureRegion(
						R.string.popobeleza_toolbar_makeup_tool5));

		buttonsSpriteList = new ArrayList<ButtonSprite>();
		// One button per region, showing only tile 0.
		for (int i = 0; i < menuButtonsRegions.size(); i++) {
			buttonsSpriteList.add(new ButtonSprite(0, 0, menuButtonsRegions
					.get(i).getTextureRegion(0), vertexBufferObjectManager));
		}

		menu = new Entity();
		for (int i = 0; i < buttonsSpriteList.size(); i++) {
			// Copied into a final local so the click listener below captures the loop's value for
			// this button.
			final int index = i;
			// Stacks the buttons downward from the background's top. Button i sits RC.C(200) * i
			// lower than button 0, which starts RC.C(50) plus its own height below the top.
			buttonsSpriteList.get(i).setPosition(
					backgroundSprite.getWidth() / 2,
					backgroundSprite.getHeight() - RC.C(50)
							- buttonsSpriteList.get(i).getHeight() - RC.C(200)
							* i);
			buttonsSpriteList.get(i).setOnClickListener(
					new ButtonSprite.OnClickListener() {
						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							// nextInt(3) returns 0, 1 or 2, so exactly one of the three sounds
							// plays.
							switch (rand.nextInt(3)) {
							case 0:
								ResourceManager
										.getSoundManager()
										.playSound(
												R.string.popobeleza_sound_blink_1);
								break;
							case 1:
								ResourceManager
										.getSoundManager()
										.playSound(
												R.string.popobeleza_sound_blink_2);
								break;
							case 2:
								ResourceManager
										.getSoundManager()
										.playSound(
												R.string.popobeleza_sound_blink_3);
								break;
							}

							// submenusList is null after dispose, so a tap then only plays the
							// sound.
							if (submenusList != null) {
								hideMenuButtons();
								// Any exception from the lookup or from show is discarded. By that
								// point the column is already hidden and its touch areas are
								// unregistered.
								try {
									currentSubMenu = submenusList.get(index);
									currentSubMenu.show();
								} catch (Exception err) {

								}
							}
						}
					});

			// Each button is a child of menu, while its touch area belongs to the scene, so hiding
			// needs both setVisible and unregisterTouchArea.
			menu.attachChild(buttonsSpriteList.get(i));
		}
		attachChild(menu);
		// Registers the column's touch areas and makes it visible, so the closed menu starts on
		// the tool column.
		showMenuButtons();

		// ////////////////////////////////////////////////////////////////////
		// SUBMENUS
		// ////////////////////////////////////////////////////////////////////
		submenusList = new ArrayList<SubMenu>();
		// Post-incremented per construction, so the submenus get indices 0 to 4 in the order they
		// are added to submenusList.
		int submenuCounter = 0;

		// colored buttons regions
		submenusColoredButtonsRegions = new ArrayList<TiledTextureRegion>();
		// Seven regions. Index 0 is the button that toggles the color bar; indices 1 to 6 match
		// the fixed colors in onSubMenuButtonClick.
		submenusColoredButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_color_btn_all));
		submenusColoredButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_color_btn_purple));
		submenusColoredButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_color_btn_green_sea));
		submenusColoredButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_color_btn_yellow));
		submenusColoredButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_color_btn_red));
		submenusColoredButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_color_btn_pink));
		submenusColoredButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_color_btn_green_lime));

		// ////////////////////////////////////////////////////////////////////
		// BUTTONS FOR MENU #1 (Makeup melhorar los ojos)
		// ////////////////////////////////////////////////////////////////////
		// eyelash buttons regions
		submenuTool1ButtonsRegions = new ArrayList<TiledTextureRegion>();
		// Eleven regions, one button each in the first submenu.
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash1));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash2));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash3));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash4));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash5));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash6));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash7));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash8));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash9));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash10));
		submenuTool1ButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_eyelash11));

		// ////////////////////////////////////////////////////////////////////
		// BUTTONS FOR MENU #4 (Makeup labios)
		// ////////////////////////////////////////////////////////////////////
		// mouth buttons
		submenuTool4dButtonsRegions = new ArrayList<TiledTextureRegion>();
		// Six regions, one button each in the fifth submenu. That submenu has index 4, which
		// playSound treats separately.
		submenuTool4dButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_lipstick1));
		submenuTool4dButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_lipstick2));
		submenuTool4dButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_lipstick3));
		submenuTool4dButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_lipstick4));
		submenuTool4dButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_lipstick5));
		submenuTool4dButtonsRegions
				.add((TiledTextureRegion) ResourceManager.getInstance()
						.getTextureRegion(
								R.string.popobeleza_toolbar_makeup_subtool_lipstick6));

		// ////////////////////////////////////////////////////////////////////
		// AND NOW, WE CREATE THEM...
		// ////////////////////////////////////////////////////////////////////
		SubmenuButtonListener callback = new SubmenuButtonListener() {

			// Hides the current submenu and brings the tool column back; the submenu has already
			// hidden its color bar before calling this.
			@Override
			public void onBackClicked(int submenuIndex) {
				ResourceManager.getSoundManager().playSound(
						R.string.menu_sound_press);
				if (currentSubMenu != null) {
					currentSubMenu.hide();
				}
				showMenuButtons();
			}

			@Override
			public void onButtonClicked(int submenuIndex, int buttonIndex,
					ARGB color) {
				// No null check here, so submenu taps need create to have been given a non-null
				// listener.
				fListener.onSubmenuButtonClicked(submenuIndex, buttonIndex,
						color);
			}
		};

		// Submenus 1 and 5 are uncolored; 2 to 4 are colored and share the seven color regions.
		// Each submenu gets tile 1 of its tool's region as header, is as large as this entity and
		// is centered on the background.
		SubMenu submenu1 = new SubMenu(this, false, submenuCounter++, getWidth(),
				getHeight(), backgroundSprite.getWidth() / 2,
				C.TEXTURE_HEIGHT / 2, (TextureRegion) menuButtonsRegions.get(0)
						.getTextureRegion(1), submenuTool1ButtonsRegions,
				vertexBufferObjectManager, scene, callback);

		SubMenu submenu2 = new SubMenu(this, true, submenuCounter++, getWidth(),
				getHeight(), backgroundSprite.getWidth() / 2,
				C.TEXTURE_HEIGHT / 2, (TextureRegion) menuButtonsRegions.get(1)
						.getTextureRegion(1), submenusColoredButtonsRegions,
				vertexBufferObjectManager, scene, callback);

		SubMenu submenu3 = new SubMenu(this, true, submenuCounter++, getWidth(),
				getHeight(), backgroundSprite.getWidth() / 2,
				C.TEXTURE_HEIGHT / 2, (TextureRegion) menuButtonsRegions.get(2)
						.getTextureRegion(1), submenusColoredButtonsRegions,
				vertexBufferObjectManager, scene, callback);

		SubMenu submenu4 = new SubMenu(this, true, submenuCounter++, getWidth(),
				getHeight(), backgroundSprite.getWidth() / 2,
				C.TEXTURE_HEIGHT / 2, (TextureRegion) menuButtonsRegions.get(3)
						.getTextureRegion(1), submenusColoredButtonsRegions,
				vertexBufferObjectManager, scene, callback);

		SubMenu submenu5 = new SubMenu(this, false, submenuCounter++, getWidth(),
				getHeight(), backgroundSprite.getWidth() / 2,
				C.TEXTURE_HEIGHT / 2, (TextureRegion) menuButtonsRegions.get(4)
						.getTextureRegion(1), submenuTool4dButtonsRegions,
				vertexBufferObjectManager, scene, callback);

		// submenus start hidden
		submenu1.hide();
		submenu2.hide();
		submenu3.hide();
		submenu4.hide();
		submenu5.hide();

		// store at the main menu
		attachChild(submenu1);
		attachChild(submenu2);
		attachChild(submenu3);
		attachChild(submenu4);
		attachChild(submenu5);

		// Added in index order, so submenusList.get(i) is the submenu for tool button i.
		submenusList.add(submenu1);
		submenusList.add(submenu2);
		submenusList.add(submenu3);
		submenusList.add(submenu4);
		submenusList.add(submenu5);
	}

	/**
	 * Drops references and hides and disposes each submenu. submenusList ends up null, so later
	 * tool taps and reset skip their submenu work.
	 */
	@Override
	public void dispose() {
		backgroundSprite = null;
		toggleButtonArrowSprite = null;
		toggleButtonSprite = null;
		buttonsSpriteList.clear();
		menu = null;
		submenusColoredButtonsRegions.clear();

		// The null check lets a list with null entries pass without a NullPointerException.
		for (SubMenu s : submenusList) {
			if (s != null) {
				s.hide();
				s.dispose();
			}
		}
		submenusList.clear();
		submenusList = null;
	}

	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * Chooses by the flag alone, so a second toggle during a running slide reverses direction at
	 * once.
	 */
	public void toggle() {
		if (!isOpen) {
			open();
		} else {
			close();
		}
	}

	/**
	 * Static, so each colored submenu's createColorPicker overwrites them. All three compute them
	 * from the same width and the same color bar texture, so they end up with the same values.
	 */
	private static float COLOR_BAR_SHOW_X;
	private static float COLOR_BAR_HIDE_X;

	/**
	 * The isOpen guard makes repeated calls no-ops.
	 */
	public void open() {
		if (!isOpen) {
			isOpen = true;
			if (toggleButtonArrowSprite != null) {
				toggleButtonArrowSprite.setRotation(0);
			}

			// Slides x from the closed value to width / 2. With a width of 200 and a MENU_BORDER
			// of 5, that is -95 to 100 over 0.3 seconds.
			registerEntityModifier(new MoveXModifier(SLIDE_DURATION,
					-getWidth() / 2 + MENU_BORDER, getWidth() / 2));

			if (fListener != null) {
				fListener.onMenuOpen();
			}
		}
	}

	/**
	 * Also pulls in the current submenu's color bar. hideColorBar then shows the toggle tab again,
	 * which would otherwise stay hidden while the menu is closed.
	 */
	public void close() {
		if (isOpen) {
			isOpen = false;
			if (toggleButtonArrowSprite != null) {
				toggleButtonArrowSprite.setRotation(-180);
			}

			if (currentSubMenu != null) {
				currentSubMenu.hideColorBar();
			}

			// The reverse of open's slide: from width / 2 back to -width / 2 + MENU_BORDER.
			registerEntityModifier(new MoveXModifier(SLIDE_DURATION, getWidth() / 2,
					-getWidth() / 2 + MENU_BORDER));

			if (fListener != null) {
				fListener.onMenuClosed();
			}
		}
	}

	/**
	 * Only sets every submenu button back to tile 0; the open state, the position and the visible
	 * submenu are left as they are.
	 */
	@Override
	public void reset() {
		if (submenusList != null) {
			for (SubMenu s : submenusList) {
				s.reset();
			}
		}

	}

	/**
	 * Unregistering the touch area stops taps as well as hiding the tab; showColorBar calls this
	 * while the color bar is out.
	 */
	public void hideToggleButton() {
		scene.unregisterTouchArea(toggleButtonSprite);
		toggleArrow.setVisible(false);
	}

	public void showToggleButton() {
		scene.registerTouchArea(toggleButtonSprite);
		toggleArrow.setVisible(true);
	}

	/**
	 * The loop stops taps on each button and setVisible hides them all through their shared
	 * parent.
	 */
	private void hideMenuButtons() {
		for (ButtonSprite b : buttonsSpriteList) {
			scene.unregisterTouchArea(b);
		}
		menu.setVisible(false);
	}

	/**
	 * Registers the same touch areas again; calling it while already shown registers them a second
	 * time.
	 */
	private void showMenuButtons() {
		for (ButtonSprite b : buttonsSpriteList) {
			scene.registerTouchArea(b);
		}
		menu.setVisible(true);
	}

	// ======================================================
	// SUBMENU BUTTON CLASS INTERFACE & CLASS
	// ======================================================
	private interface SubmenuButtonListener {
		/**
		 * Called after the submenu has hidden its color bar.
		 */
		public void onBackClicked(int submenuIndex);

		/**
		 * color is null for uncolored submenus.
		 */
		public void onButtonClicked(int submenuIndex, int buttonIndex,
				ARGB color);
	}

	/**
	 * Carries its index and owning submenu, so the scroller's tap detection can call
	 * parent.onSubMenuButtonClick without searching the submenus.
	 */
	private class SubMenuButton extends ButtonSprite {
		public int index;
		public SubMenu parent;

		public SubMenuButton(float pX, float pY,
				ITextureRegion pNormalTextureRegion,
				ITextureRegion pPressedTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pNormalTextureRegion, pPressedTextureRegion,
					pVertexBufferObjectManager);
		}
	}

	// ======================================================
	// SUBMENU CLASS
	// ======================================================
	private static float MAX_VERTICAL_PICKER_SCROLL;
	private static float MIN_VERTICAL_PICKER_SCROLL;

	private static final float SLIDE_IN_COLOR_BAR_DURATION = 1.0F;
	/**
	 * Short slide-out used by hideColorBar.
	 */
	private static final float SLIDE_OUT_COLOR_BAR_DURATION = 0.1F;

	/**
	 * One submenu page: a back button, a header, a separator and a vertically scrollable column of
	 * buttons. Colored pages also get a color bar that slides out from under them.
	 */
	private class SubMenu extends VerticalScrollerEntity {
		private VertexBufferObjectManager vertexBufferObjectManager;
		/**
		 * Used to hide and show the outer toggle tab while the color bar is out.
		 */
		SideMenuEntity parent;
		private Random rand;
		private Scene scene;

		// ////////////////////////////////////////////////////////////////////
		// VARS
		// ////////////////////////////////////////////////////////////////////
		int fSubmenuIndex;
		SubmenuButtonListener fListener;
		boolean isColoredMenu;

		// the interactions
		private ButtonSprite backSprite;
		private Sprite indexSprite, sepSprite;

		private List<SubMenuButton> buttons;

		private float maxScroll;
		private float minSroll;

		// ======================================================
		// COLOR BAR VARS
		// ======================================================
		private Sprite colorBarSprite;
		private Sprite colorPickerSprite;
		private Entity colorBar;

		/**
		 * True from the moment the slide-in starts until hideColorBar runs.
		 */
		private boolean colorIsOpen;

		/**
		 * Full-size bitmap used only for pixel sampling; dispose recycles it.
		 */
		private Bitmap colorBarSample;

		// ======================================================
		// CONTRUCTOR
		// ======================================================
		public SubMenu(SideMenuEntity parent, boolean isColoredMenu,
				final int submenuIndex, float width, float height, float posX,
				float posY, TextureRegion indexRegion,
				List<TiledTextureRegion> buttonsRegions,
				VertexBufferObjectManager vertexBufferObjectManager,
				Scene scene, SubmenuButtonListener listener) {
			// Lays out its children top-down from the back button, so each later position depends
			// on the one placed before it.
			super();
			this.parent = parent;
			this.isColoredMenu = isColoredMenu;
			this.vertexBufferObjectManager = vertexBufferObjectManager;
			this.scene = scene;
			rand = new Random();

			// ////////////////////////////////////////////////////////////////////
			// ASSING vars
			// ////////////////////////////////////////////////////////////////////
			this.fSubmenuIndex = submenuIndex;
			this.fListener = listener; // to disptach events
			setWidth(width);
			setHeight(height);
			// posY is set before the separator is placed, because the separator's y reads getY().
			setPosition(posX, posY);

			// ////////////////////////////////////////////////////////////////////
			// BACK BUTTON
			// ////////////////////////////////////////////////////////////////////
			backSprite = new ButtonSprite(0, 0, ResourceManager.getInstance()
					.getTextureRegion(
							R.string.popobeleza_toolbar_submenu_back),
					vertexBufferObjectManager);
			// Places the back button RC.C(20) below the page's top edge.
			backSprite.setPosition(getWidth() / 2, getHeight()
					- backSprite.getHeight() / 2 - RC.C(20));
			backSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					hideColorBar();
					// Hiding the bar first brings the toggle tab back before the outer listener
					// restores the tool column.
					listener.onBackClicked(fSubmenuIndex);
				}
			});
			attachChild(backSprite);

			// ////////////////////////////////////////////////////////////////////
			// BUTTONS
			// ////////////////////////////////////////////////////////////////////
			indexSprite = new Sprite(0, 0, indexRegion, vertexBufferObjectManager);
			// Just below the back button, overlapping it by RC.C(5).
			indexSprite.setPosition(backSprite.getX(),
					backSprite.getY() - indexSprite.getHeight() + RC.C(5));
			attachChild(indexSprite);

			sepSprite = new Sprite(0, 0, ResourceManager.getInstance()
					.getTextureRegion(
							R.string.popobeleza_toolbar_submenu_sep),
					vertexBufferObjectManager);
			// Same formula as the toggle tab's y, and getY() and getHeight() equal the outer
			// entity's, so the separator sits level with the tab.
			sepSprite
					.setPosition(indexSprite.getX(),
							getY() + getHeight() / 2 - TOGGLE_VERTICAL_OFFSET);
			attachChild(sepSprite);

			buttons = new ArrayList<SubMenuButton>();
			// Tile 0 is the normal look and tile 1 the pressed look; selectButton later uses the
			// current tile index as the selection flag.
			for (int i = 0; i < buttonsRegions.size(); i++) {
				SubMenuButton btn = new SubMenuButton(0, 0, buttonsRegions
						.get(i).getTextureRegion(0), buttonsRegions.get(i)
						.getTextureRegion(1), vertexBufferObjectManager);
				btn.index = i;
				btn.parent = this;
				buttons.add(btn);
			}
			for (int i = 0; i < buttons.size(); i++) {
				// Initial layout only; show calls positionButtons, which lays the buttons out
				// again with a different spacing.
				buttons.get(i).setPosition(
						indexSprite.getX(),
						sepSprite.getY() - RC.C(15)
								- buttons.get(i).getHeight() - RC.C(130) * i);
				attachChild(buttons.get(i));
			}

			// ////////////////////////////////////////////////////////////////////
			// SetUP VERTICAL SCROLLER
			// ////////////////////////////////////////////////////////////////////
			if (buttons != null && !buttons.isEmpty()) {
				maxScroll = buttons.get(0).getHeight();
				float buttonsTotalHeight = ((buttons.get(0).getHeight() + RC
						.C(30)) * buttons.size());
				float firstButtonInitialY = sepSprite.getY();
				minSroll = buttonsTotalHeight - firstButtonInitialY;
			}

			// ////////////////////////////////////////////////////////////////////
			// COLOR PICKER
			// ////////////////////////////////////////////////////////////////////
			if (isColoredMenu) {
				// Only colored pages build a color bar; showColorBar and hideColorBar check
				// isColoredMenu before touching it.
				createColorPicker();
			}
		}

		/**
		 * Recycles the sampling bitmap and stops the scroller, which also unregisters the
		 * scroller's touch area.
		 */
		@Override
		public void dispose() {
			rand = null;
			indexSprite = null;
			sepSprite = null;
			if (buttons != null) {
				buttons.clear();
			}
			buttons = null;

			if (colorBarSample != null) {
				colorBarSample.recycle();
				colorBarSample = null;
			}
			colorBarSprite = null;
			colorPickerSprite = null;

			stopVerticalUpdateHandler();

			if (buttons != null) {
				buttons.clear();
				buttons = null;
			}
		}

		/**
		 * Hiding the color bar here also restores the outer toggle tab if the bar was out.
		 */
		public void hide() {
			scene.unregisterTouchArea(backSprite);
			hideColorBar();
			setVisible(false);
			stopVerticalUpdateHandler();
		}

		/**
		 * Each show builds a fresh update handler and scroll detector; hide removes them, so
		 * alternating calls keep exactly one active. The separator's y becomes the top edge the
		 * buttons hang below.
		 */
		public void show() {
			scene.registerTouchArea(backSprite);
			setVisible(true);
			initVerticalScrollerEntity(scene, buttons, sepSprite.getY());
		}

		// resets all buttons
		@Override
		public void reset() {
			if (buttons != null) {
				for (SubMenuButton b : buttons) {
					b.setCurrentTileIndex(0);
				}
			}
		}

		/**
		 * Used by the picker drag to clear the other buttons while keeping button 0, the color bar
		 * button, as the current choice.
		 */
		private void resetAllButtonsExcept(int except) {
			for (int i = 0; i < buttons.size(); i++) {
				if (i == except) {
					continue;
				}
				if (buttons.get(i) != null) {
					buttons.get(i).setCurrentTileIndex(0);
				}
			}
		}

		// ////////////////////////////////////////////////////////////////////
		// COLORED MENU
		// ////////////////////////////////////////////////////////////////////
		private void createColorPicker() {
			// load full size image (only to pick pixel colors)
			colorBarSample = ResourceManager.getInstance()
					.loadColorBarForPixelSampling();

			// The bar and picker share this parent, so a single MoveXModifier slides both.
			colorBar = new Entity();

			// Reacts only to move events: down and up return false, so a plain tap on the bar
			// changes nothing.
			colorBarSprite = new Sprite(0, 0, ResourceManager.getInstance()
					.getTextureRegion(R.string.popobeleza_toolbar_color_bar),
					vertexBufferObjectManager) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionMove()) {
						movePicker(pSceneTouchEvent);
						return true;
					}

					return false;
				}

				// Moves the picker vertically enforcing its limits
				private void movePicker(TouchEvent pSceneTouchEvent) {
					// Clamps the touch's y to the picker limits. For a bar 600 high and a picker
					// 40 high the range is 40 to 560, so a touch at 580 becomes 560.
					float nextY = pSceneTouchEvent.getY();
					if (nextY > MAX_VERTICAL_PICKER_SCROLL) {
						nextY = MAX_VERTICAL_PICKER_SCROLL;
					} else if (nextY < MIN_VERTICAL_PICKER_SCROLL) {
						nextY = MIN_VERTICAL_PICKER_SCROLL;
					}

					resetAllButtonsExcept(0);
					colorPickerSprite.setPosition(colorPickerSprite.getX(),
							nextY);
					// Every drag step sends button index 0 with the color sampled at the picker's
					// new position.
					fListener.onButtonClicked(fSubmenuIndex, 0, pickColor(
							colorPickerSprite.getX(), colorPickerSprite.getY()));
				}

				// Ignores x and reads the bitmap's middle column. Row height - y turns the
				// picker's upward-growing y into a row counted from the top: for a height of 600,
				// y 560 reads row 40. The >> shift keeps the sign, so an opaque pixel gives alpha
				// -1, the same value the fixed colors use. If getPixel throws, for example on a
				// row outside the bitmap, all four channels are 0.
				private ARGB pickColor(float x, float y) {
					ARGB argb;
					try {
						int pixel = colorBarSample.getPixel(
								colorBarSample.getWidth() / 2,
								(int) (colorBarSample.getHeight() - y));
						int alpha = (pixel & 0xFF000000) >> 24;
						int r = (pixel & 0x00FF0000) >> 16;
						int g = (pixel & 0x0000FF00) >> 8;
						int b = (pixel & 0x000000FF) >> 0;
						argb = new ARGB(alpha, r, g, b);
					} catch (Exception e) {
						argb = new ARGB(0, 0, 0, 0);
					}
					return argb;
				}
			};
			// Centers the bar in its parent, so the bar's left edge is at the parent's x.
			colorBarSprite.setPosition(colorBarSprite.getWidth() / 2,
					colorBarSprite.getHeight() / 2);

			colorBar.attachChild(colorBarSprite);

			// Shown, the bar's left edge is at the page's right edge. Hidden, it sits one bar
			// width left of the page's origin, where it starts.
			COLOR_BAR_SHOW_X = getWidth();
			COLOR_BAR_HIDE_X = -colorBarSprite.getWidth();
			colorBar.setPosition(COLOR_BAR_HIDE_X, 0);

			colorPickerSprite = new Sprite(0, 0, ResourceManager.getInstance()
					.getTextureRegion(
							R.string.popobeleza_toolbar_color_bar_picker),
					vertexBufferObjectManager);
			// Keeps the picker at least one picker height away from both ends of the bar.
			MAX_VERTICAL_PICKER_SCROLL = colorBarSprite.getHeight()
					- colorPickerSprite.getHeight();
			MIN_VERTICAL_PICKER_SCROLL = colorPickerSprite.getHeight();
			// The picker starts at the bar's vertical middle.
			colorPickerSprite.setPosition(colorBarSprite.getWidth() / 2,
					colorBarSprite.getHeight() / 2);

			colorBar.attachChild(colorPickerSprite);
			attachChild(colorBar);
		}

		/**
		 * Hides the outer toggle tab and slides the bar out; calls while it is already open do
		 * nothing.
		 */
		private void showColorBar() {
			if (isColoredMenu) {
				if (!colorIsOpen) {
					parent.hideToggleButton();
					// colorIsOpen turns true at once, so hideColorBar can stop the slide, but the
					// bar takes touches only when the 0.5 s slide ends. The toggle button stays
					// hidden until hideColorBar brings it back.
					colorIsOpen = true;
					// The elastic ease overshoots and settles. The touch area is added only in
					// onModifierFinished, so drags are ignored while the bar moves.
					colorBar.registerEntityModifier(new MoveXModifier(
							0.5F, COLOR_BAR_HIDE_X,
							COLOR_BAR_SHOW_X,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									scene.registerTouchArea(colorBarSprite);
									colorIsOpen = true;
								}

							}, EaseElasticOut.getInstance()));
				}
			}
		}

		/**
		 * Only acts when the bar is open. It restores the toggle tab and removes the bar's touch
		 * area before sliding it back.
		 */
		private void hideColorBar() {
			if (isColoredMenu) {
				if (colorIsOpen) {
					parent.showToggleButton();
					scene.unregisterTouchArea(colorBarSprite);
					// Cancels an unfinished slide-in, so its finish callback cannot register the
					// touch area again after the bar is hidden.
					colorBar.clearEntityModifiers();
					// Starts from the bar's current x, so a half-opened bar goes back from where
					// it is.
					colorBar.registerEntityModifier(new MoveXModifier(
							SLIDE_OUT_COLOR_BAR_DURATION, colorBar.getX(),
							COLOR_BAR_HIDE_X));
					// The scroller may have disabled button 0 while it was outside the window;
					// this enables it again.
					buttons.get(0).setEnabled(true);
					colorIsOpen = false;
				}
			}
		}

		/**
		 * Called only for button 0 of a colored page.
		 */
		private void toggleColorBar() {
			if (colorIsOpen) {
				hideColorBar();
			} else {
				showColorBar();
			}
		}

		// ////////////////////////////////////////////////////////////////////
		// The actual menu buttons
		// ////////////////////////////////////////////////////////////////////
		private void playSound(int submenuIndex) {
			// Index 4 is the fifth submenu, the lipstick page, which picks one of three sounds.
			// Every other page picks one of 23, since nextInt(23) returns 0 to 22.
			if (submenuIndex == 4) {
				// labios
				switch (rand.nextInt(3)) {
				case 0:
					ResourceManager.getSoundManager().playSound(
							R.string.popobeleza_sound_labios_1);
					break;
				case 1:
					ResourceManager.getSoundManager().playSound(
							R.string.popobeleza_sound_labios_2);
					break;
				case 2:
					ResourceManager.getSoundManager().playSound(
							R.string.popobeleza_sound_labios_3);
					break;
				}
			} else {
				// maquillage
				switch (rand.nextInt(23)) {
				case 0:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_1);
					break;
				case 1:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_2);
					break;
				case 2:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_3);
					break;
				case 3:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_4);
					break;
				case 4:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_5);
					break;
				case 5:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_6);
					break;
				case 6:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_7);
					break;
				case 7:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_8);
					break;
				case 8:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_9);
					break;
				case 9:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_10);
					break;
				case 10:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_11);
					break;
				case 11:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_12);
					break;
				case 12:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_13);
					break;
				case 13:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_14);
					break;
				case 14:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_15);
					break;
				case 15:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_16);
					break;
				case 16:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_17);
					break;
				case 17:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_18);
					break;
				case 18:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_19);
					break;
				case 19:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_20);
					break;
				case 20:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_21);
					break;
				case 21:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_22);
					break;
				case 22:
					ResourceManager
							.getSoundManager()
							.playSound(
									R.string.popobeleza_sound_ferramenta_maquilhagem_23);
					break;
				}
			}
		}

		/**
		 * Plays a sound, updates the selection tiles, then dispatches, so the listener sees the
		 * selection already changed.
		 */
		public void onSubMenuButtonClick(SubMenuButton button) {
			playSound(fSubmenuIndex);

			selectButton(button);

			if (isColoredMenu) {
				// Button 0 only toggles the color bar and does not call the listener; its color
				// arrives later through picker drags.
				if (button.index == 0) {
					toggleColorBar();
				} else {
					// Indices 1 to 6 send fixed channel values with alpha -1; any other index
					// sends nothing.
					switch (button.index) {
					case 1:
						// outra cor
						fListener
								.onButtonClicked(fSubmenuIndex, button.index,
										new ARGB(-1, 105, 51, 171));
						break;
					case 2:
						// outra cor
						fListener.onButtonClicked(fSubmenuIndex, button.index,
								new ARGB(-1, 51, 227, 190));
						break;
					case 3:
						// outra cor
						fListener.onButtonClicked(fSubmenuIndex, button.index,
								new ARGB(-1, 255, 238, 51));
						break;
					case 4:
						// outra cor
						fListener.onButtonClicked(fSubmenuIndex, button.index,
								new ARGB(-1, 255, 87, 51));
						break;
					case 5:
						// outra cor
						fListener.onButtonClicked(fSubmenuIndex, button.index,
								new ARGB(-1, 206, 51, 192));
						break;
					case 6:
						// outra cor
						fListener.onButtonClicked(fSubmenuIndex, button.index,
								new ARGB(-1, 206, 253, 57));
						break;
					}
				}
			} else {
				// não coloridos, apenas envia botão
				fListener.onButtonClicked(fSubmenuIndex, button.index, null);
			}
		}

		/**
		 * Tapping the selected button clears every selection, and tapping another selects only
		 * that one. If button 2 shows tile 1, a tap on it gives switchIndex false and leaves all
		 * at 0. A tap on button 3 clears everything and sets button 3 to tile 1.
		 */
		private void selectButton(SubMenuButton button) {
			// decide whether to switch selection state to ON
			boolean switchIndex = button.getCurrentTileIndex() == 0 ? true
					: false;

			// send evetrything Off
			for (SubMenuButton btn : buttons) {
				btn.setCurrentTileIndex(0);
			}

			// switch on the button only if it isn't the one that are selected
			if (switchIndex) {
				button.setCurrentTileIndex(1);
			}
		}
	}

	// ==============================================================
	// VERTICAL SCROLLER
	// ==============================================================
	private class VerticalScrollerEntity extends Entity implements
			ScrollDetector.IScrollDetectorListener {
		/**
		 * The same list object the submenu owns, so buttons placed here are the ones the submenu
		 * selects and resets.
		 */
		private List<SubMenuButton> buttons;
		/**
		 * The y of the top boundary, the separator's y passed in by show; buttons are laid out and
		 * clamped below it.
		 */
		private float windowSize;
		private Scene scene;

		private ScrollMenuUpdateHandler handler;
		/**
		 * Sum of the scroll distances not yet applied; the update handler adds it to the buttons
		 * and clears it each frame.
		 */
		private float menu_delta;
		private boolean menu_scrolling;

		private ScrollDetector scrollDetector;
		/**
		 * The y of the last down event, compared on up to tell a tap from a scroll.
		 */
		private float firstPosY;

		/**
		 * Must run before onAreaTouched is used, because it creates scrollDetector; show calls it
		 * on every display.
		 */
		public void initVerticalScrollerEntity(Scene scene,
				List<SubMenuButton> buttons, float windowSize) {
			this.scene = scene;
			this.buttons = buttons;
			// Makes every button visible again, since a previous scroll may have hidden some.
			for (SubMenuButton b : buttons) {
				b.setVisible(true);
			}

			handler = new ScrollMenuUpdateHandler();
			registerUpdateHandler(handler);

			scrollDetector = new ScrollDetector(this);
			// The whole page takes touches, so a drag that starts anywhere on it scrolls the
			// buttons.
			scene.registerTouchArea(this);

			this.windowSize = windowSize;
			positionButtons();
		}

		/**
		 * Button i is i * (height + RC.C(20)) below the first, which hangs one height below
		 * windowSize. With a windowSize of 500, a height of 100 and a gap of 20, the y values are
		 * 400, 280, 160 and so on.
		 */
		private void positionButtons() {
			for (int i = 0; i < buttons.size(); i++) {
				ButtonSprite b = buttons.get(i);
				b.setY(windowSize - b.getHeight() - i
						* (b.getHeight() + RC.C(20)));
			}
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// The detector always sees the event first, so a drag is scrolled even when the up
			// event also counts as a tap.
			boolean touchEventHandled = scrollDetector
					.onManagedTouchEvent(pSceneTouchEvent);

			if (pSceneTouchEvent.isActionDown()) {
				firstPosY = pSceneTouchEvent.getY();
			} else if (pSceneTouchEvent.isActionUp()) {
				// a short vertical move counts as a tap on the first button hit
				if (Math.abs(firstPosY - pSceneTouchEvent.getY()) <= RC.C(10)) {
					for (SubMenuButton b : this.buttons) {
						if (b.contains(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY())) {
							// Each button carries its parent, so the tap is routed to the owning
							// submenu's onSubMenuButtonClick.
							b.parent.onSubMenuButtonClick(b);
							touchEventHandled = true;
							break;
						}
					}
				}
			}

			// True when the detector used the event or a tap hit a button.
			return touchEventHandled;
		}

		/**
		 * The fields are nulled after use, so repeated calls only repeat the unregister.
		 */
		public void stopVerticalUpdateHandler() {
			if (handler != null) {
				unregisterUpdateHandler(handler);
				handler = null;
			}

			if (scrollDetector != null) {
				scrollDetector.setEnabled(false);
				scrollDetector.reset();
				scrollDetector = null;
			}

			if (scene != null) {
				scene.unregisterTouchArea(this);
			}
		}

		@Override
		public void onScrollStarted(ScrollDetector pScollDetector,
				int pPointerID, float pDistanceX, float pDistanceY) {
			// Clearing the delta here drops anything left over from an earlier scroll.
			menu_scrolling = true;
			menu_delta = 0;
		}

		@Override
		public void onScroll(ScrollDetector pScollDetector, int pPointerID,
				float pDistanceX, float pDistanceY) {
			// Adds up the distances. The update handler applies the sum once per frame and
			// clears it, so several scroll events between frames are all kept.
			menu_delta += pDistanceY;
		}

		@Override
		public void onScrollFinished(ScrollDetector pScollDetector,
				int pPointerID, float pDistanceX, float pDistanceY) {
			// The handler stops applying deltas from the next frame.
			menu_scrolling = false;
		}

		/**
		 * Applies the collected delta once per frame while a scroll is active, and only if neither
		 * end of the column would pass its limit.
		 */
		private class ScrollMenuUpdateHandler implements IUpdateHandler {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (!menu_scrolling)
					return;
				else {
					boolean lastButtonIsOverExtended;
					/* worry about last button off-screen */
					float lastButtonNextY = buttons.get(buttons.size() - 1)
							.getY()
							+ menu_delta;
					// Scrolling up would lift the last button above y = button height, so the move
					// is blocked.
					if (lastButtonNextY > buttons.get(0).getHeight()) {
						lastButtonIsOverExtended = true;
					} else {
						lastButtonIsOverExtended = false;
					}

					/* worry about first button off-screen */
					boolean firstButtonIsOverExtended;
					float firstButtonNextY = buttons.get(0).getY() + menu_delta;
					// Scrolling down would drop the first button below its rest y, windowSize -
					// height. With a windowSize of 500 and a height of 100 the rest y is 400, so a
					// delta of -10 giving 390 is blocked.
					if (firstButtonNextY < windowSize
							- buttons.get(0).getHeight()) {
						firstButtonIsOverExtended = true;
					} else {
						firstButtonIsOverExtended = false;
					}

					/* actually move the buttons if ok */
					if (!lastButtonIsOverExtended
							&& !firstButtonIsOverExtended) {
						for (SubMenuButton b : buttons) {
							b.setY(b.getY() + menu_delta);

							final boolean isVisible;
							// A button counts as visible while its y is below windowSize and above
							// minus half a button height; hidden buttons are also disabled so they
							// ignore touches.
							if ((b.getY() < windowSize)
									&& (b.getY() > -buttons.get(0).getHeight()
											/ 2)) {
								isVisible = true;

							} else {
								isVisible = false;
							}

							b.setVisible(isVisible);
							b.setEnabled(isVisible);

						}
					}

					// Cleared every frame, including blocked frames, so a blocked delta is never
					// applied later.
					menu_delta = 0;
				}
			}

			/**
			 * Nothing to reset; the handler keeps no state of its own.
			 */
			@Override
			public void reset() {
			}
		}
	}
}
