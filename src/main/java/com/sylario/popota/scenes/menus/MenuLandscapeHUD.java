/*
 * Builds and drives a landscape heads-up menu that slides in from the left over the current scene.
 * createScene puts every sprite inside one dropDownMenu entity and parks it off-screen. openMenu
 * and closeMenu move that single entity with a MoveXModifier, and isOpen records which side it is
 * on. Game buttons first close the menu, then after a one-second java.util.Timer ask SceneManager
 * to load the chosen game, while setMenuPressed disables the button for the game already showing.
 * The share button calls doShare, which hands the current scene to FacebookShare only for the main
 * menu and the six games.
 */
package com.sylario.popota.scenes.menus;

import android.os.Bundle;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.managers.shareManager.FacebookShare;
import com.sylario.popota.scenes.base.BaseHUD;
import com.sylario.popota.scenes.base.HUDType;
import com.sylario.popota.scenes.base.MenuType;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.utils.C;
import com.facebook.android.DialogError;
import com.facebook.android.FacebookError;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MenuLandscapeHUD extends BaseHUD {
	// ==========================================================
	// Constants
	// ==========================================================

	private static final float DROP_DONW_MENU_VERTICAL_OFFSET = RC.C(5);
	/**
	 * Duration passed to MoveXModifier, which AndEngine reads as seconds, so each slide lasts one
	 * second.
	 */
	private static final float DROP_DOWN_MENU_TRANSLATE_SECONDS_DEFAULT = 1;
	/**
	 * Delay in milliseconds between tapping a game button and asking SceneManager for that game.
	 * The close slide starts after CLOSE_TIMER and runs one second, so the scene switch comes 500
	 * ms into that 1000 ms slide.
	 */
	private static final int DROP_DOWN_MENU_FIRST_SHOW_TIMER = 1000;
	/**
	 * Milliseconds closeMenu waits before flipping isOpen and starting the slide back.
	 */
	private static final int CLOSE_TIMER = 500;

	// ==========================================================
	// Fields
	// ==========================================================

	private IEntity dropDownMenu;
	private Sprite bottomBgSprite;
	private ButtonSprite bottomLblSprite;
	private ButtonSprite closeButton;
	private ButtonSprite shareButton;
	private ButtonSprite game1Button;
	private ButtonSprite game2Button;
	private ButtonSprite game3Button;
	private ButtonSprite game4Button;
	private ButtonSprite game5Button;
	private ButtonSprite game6Button;

	private ITiledTextureRegion dropDownCloseTiledRegion;
	private ITiledTextureRegion dropDownShareTiledRegion;
	private ITiledTextureRegion dropDownGame1TiledRegion;
	private ITiledTextureRegion dropDownGame2TiledRegion;
	private ITiledTextureRegion dropDownGame3TiledRegion;
	private ITiledTextureRegion dropDownGame4TiledRegion;
	private ITiledTextureRegion dropDownGame5TiledRegion;
	private ITiledTextureRegion dropDownGame6TiledRegion;

	/**
	 * True from the moment openMenu runs until the CLOSE_TIMER task of closeMenu fires;
	 * toggleMenu, openMenu and closeMenu all branch on it.
	 */
	private boolean isOpen;

	// ==========================================================
	// Methods for/from SuperClass/Interfaces
	// ==========================================================

	@Override
	protected void createScene() {
		// initial definition
		isOpen = false;
		// All menu parts go into this one container rather than the HUD itself, so a single
		// modifier moves them together.
		dropDownMenu = new Entity();
		attachChild(dropDownMenu);

		// bottom bg
		bottomBgSprite = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_bottom), vertexBufferObjectManager);
		// Width and height swap roles across this layout because each part is rotated by the
		// landscape angle. Here x = height / 2 puts the bar's near edge at the container's x 0,
		// and y centres the bar vertically.
		bottomBgSprite.setPosition(bottomBgSprite.getHeight() / 2, C.TEXTURE_HEIGHT / 2);
		bottomBgSprite.setRotation(C.LANDSCAPE_ROTATION);
		dropDownMenu.attachChild(bottomBgSprite);

		// hidden close touch area
		bottomLblSprite = new ButtonSprite(0, 0, ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_bottom_lbl), vertexBufferObjectManager);
		// Shares the bar's centre so the invisible label covers it, and a tap on the bar closes
		// the menu.
		bottomLblSprite.setPosition(bottomBgSprite.getX(), bottomBgSprite.getY());
		bottomLblSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
			}
		});
		bottomLblSprite.setRotation(C.LANDSCAPE_ROTATION);
		// Each ButtonSprite is registered as a touch area as well as attached, since AndEngine
		// delivers clicks only to registered touch areas.
		registerTouchArea(bottomLblSprite);
		dropDownMenu.attachChild(bottomLblSprite);

		// close button
		dropDownCloseTiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_btn_close);
		// Placed at the bar's lower end (centre y minus half its rotated length) plus the shared
		// button offset. Tile 0 is the normal look, and tile 1 serves for both the pressed and the
		// disabled state.
		closeButton = new ButtonSprite(bottomBgSprite.getX(), bottomBgSprite.getY() - bottomBgSprite.getWidth() / 2
				+ RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), dropDownCloseTiledRegion.getTextureRegion(0),
				dropDownCloseTiledRegion.getTextureRegion(1), dropDownCloseTiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		closeButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
			}
		});
		closeButton.setRotation(C.LANDSCAPE_ROTATION);
		registerTouchArea(closeButton);
		dropDownMenu.attachChild(closeButton);

		// share button
		dropDownShareTiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_btn_share);
		// Sits near the far end of the bar, with the offset subtracted from the bar's length. Only
		// normal and pressed tiles are given here, unlike the close and game buttons.
		shareButton = new ButtonSprite(bottomBgSprite.getX(), bottomBgSprite.getWidth()
				- RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), dropDownShareTiledRegion.getTextureRegion(0),
				dropDownShareTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
		shareButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Plays its own press sound because doShare plays none; null means no extra share
				// data.
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
				doShare(null);
			}
		});
		shareButton.setRotation(C.LANDSCAPE_ROTATION);
		registerTouchArea(shareButton);
		dropDownMenu.attachChild(shareButton);

		// game6 button
		dropDownGame6TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_btn_popodescida);
		game6Button = new ButtonSprite(0, 0, dropDownGame6TiledRegion.getTextureRegion(0),
				dropDownGame6TiledRegion.getTextureRegion(1), dropDownGame6TiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		// Anchors the two-column grid just right of the bar: bottomBgSprite x is half the bar
		// height, so x * 2 is the bar's right edge. With a bar height of 100 and a button height
		// of 80, x = 50 * 2 + 40 = 140, leaving the button's left edge flush at 100. Its y aligns
		// the button's end with the bar's lower end.
		game6Button.setPosition(bottomBgSprite.getX() * 2 + game6Button.getHeight() / 2, bottomBgSprite.getY()
				- bottomBgSprite.getWidth() / 2 + game6Button.getWidth() / 2);
		game6Button.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// closeMenu only schedules the slide, so the scene change below is delayed
				// separately.
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				// A fresh Timer is made for each tap, and cancelling it inside run ends its
				// background thread once its single task has fired. The other five game buttons
				// repeat this pattern with their own SceneManager call.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						// Runs on the Timer's thread, not on the engine update thread.
						SceneManager.getInstance().setPopoDescida(MenuType.GLOBAL_MENU);
					}
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		game6Button.setRotation(C.LANDSCAPE_ROTATION);
		registerTouchArea(game6Button);
		dropDownMenu.attachChild(game6Button);

		// game5 button
		dropDownGame5TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_btn_popoestilista);
		game5Button = new ButtonSprite(0, 0, dropDownGame5TiledRegion.getTextureRegion(0),
				dropDownGame5TiledRegion.getTextureRegion(1), dropDownGame5TiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		// Stacks next to game6 along the rotated axis, one button width further in y; game4
		// follows the same rule from game5.
		game5Button.setPosition(game6Button.getX(), game6Button.getY() + game5Button.getWidth());
		game5Button.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoEstilista(MenuType.GLOBAL_MENU);
					}
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		game5Button.setRotation(C.LANDSCAPE_ROTATION);
		registerTouchArea(game5Button);
		dropDownMenu.attachChild(game5Button);

		// game4 button
		dropDownGame4TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_btn_popobeleza);
		game4Button = new ButtonSprite(0, 0, dropDownGame4TiledRegion.getTextureRegion(0),
				dropDownGame4TiledRegion.getTextureRegion(1), dropDownGame4TiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		game4Button.setPosition(game5Button.getX(), game5Button.getY() + game4Button.getWidth());
		game4Button.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoBeleza(MenuType.GLOBAL_MENU);
					}
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		game4Button.setRotation(C.LANDSCAPE_ROTATION);
		registerTouchArea(game4Button);
		dropDownMenu.attachChild(game4Button);

		// game3 button
		dropDownGame3TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_btn_popotalk);
		game3Button = new ButtonSprite(0, 0, dropDownGame3TiledRegion.getTextureRegion(0),
				dropDownGame3TiledRegion.getTextureRegion(1), dropDownGame3TiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		// Starts the second column one button height to the right of game6 at the same y. game2
		// and game1 stack from it as game5 and game4 do from game6.
		game3Button.setPosition(game6Button.getX() + game3Button.getHeight(), game6Button.getY());
		game3Button.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoTalk(MenuType.GLOBAL_MENU);
					}
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		game3Button.setRotation(C.LANDSCAPE_ROTATION);
		registerTouchArea(game3Button);
		dropDownMenu.attachChild(game3Button);

		// game2 button
		dropDownGame2TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_btn_popopuzzle);
		game2Button = new ButtonSprite(0, 0, dropDownGame2TiledRegion.getTextureRegion(0),
				dropDownGame2TiledRegion.getTextureRegion(1), dropDownGame2TiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		game2Button.setPosition(game3Button.getX(), game3Button.getY() + game2Button.getWidth());
		game2Button.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoPuzzle(MenuType.GLOBAL_MENU);
					}
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		game2Button.setRotation(C.LANDSCAPE_ROTATION);
		registerTouchArea(game2Button);
		dropDownMenu.attachChild(game2Button);

		// game1 button
		dropDownGame1TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
				R.string.global_landscape_menu_btn_popoparazzi);
		game1Button = new ButtonSprite(0, 0, dropDownGame1TiledRegion.getTextureRegion(0),
				dropDownGame1TiledRegion.getTextureRegion(1), dropDownGame1TiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		game1Button.setPosition(game2Button.getX(), game2Button.getY() + game1Button.getWidth());
		game1Button.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoParazzi(MenuType.GLOBAL_MENU);
					}
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		game1Button.setRotation(C.LANDSCAPE_ROTATION);
		registerTouchArea(game1Button);
		dropDownMenu.attachChild(game1Button);

		// set background
		Rectangle background = new Rectangle(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, C.TEXTURE_HEIGHT,
				C.TEXTURE_WIDTH, vertexBufferObjectManager);
		background.setColor(0, 0, 0);
		background.setRotation(C.LANDSCAPE_ROTATION);
		// The rectangle is attached last, so zIndex -1 together with the sortChildren call below
		// is what draws it behind the bar and buttons.
		background.setZIndex(-1);
		dropDownMenu.attachChild(background);

		dropDownMenu.sortChildren(true);
		// Starts hidden at the same x that closeMenu slides back to, so the initial isOpen false
		// matches the position.
		dropDownMenu.setPosition(-C.TEXTURE_WIDTH - DROP_DONW_MENU_VERTICAL_OFFSET, 0);
	}

	@Override
	protected HUDType getHUDType() {
		return HUDType.LANDSCAPE_HUD;
	}

	@Override
	protected boolean onBackKeyPressed() {
		// Returns false without acting on the back key; the base class decides what that result
		// means.
		return false;
	}

	@Override
	protected void disposeScene() {
		// The HUD's own children go first. Then the container is stripped of running slides and
		// update handlers before its children are dropped and it detaches itself.
		detachChildren();

		if (dropDownMenu != null) {
			dropDownMenu.clearEntityModifiers();
			dropDownMenu.clearUpdateHandlers();
			dropDownMenu.detachChildren();
			dropDownMenu.detachSelf();
		}
		dropDownMenu = null;

		dropDownCloseTiledRegion = null;
		dropDownShareTiledRegion = null;
		dropDownGame1TiledRegion = null;
		dropDownGame2TiledRegion = null;
		dropDownGame3TiledRegion = null;
		dropDownGame4TiledRegion = null;
		dropDownGame5TiledRegion = null;
		dropDownGame6TiledRegion = null;
		// Each button's modifiers are cleared before its reference is dropped; the last step calls
		// dispose() on the HUD itself.
		closeButton.clearEntityModifiers();
		closeButton = null;
		game1Button.clearEntityModifiers();
		game1Button = null;
		game2Button.clearEntityModifiers();
		game2Button = null;
		game3Button.clearEntityModifiers();
		game3Button = null;
		game4Button.clearEntityModifiers();
		game4Button = null;
		game5Button.clearEntityModifiers();
		game5Button = null;
		game6Button.clearEntityModifiers();
		game6Button = null;

		dispose();
	}

	// ==========================================================
	// Methods
	// ==========================================================

	public void initMenu() {
	}

	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * A toggle during the CLOSE_TIMER wait still takes the close branch, because isOpen stays true
	 * until that timer fires.
	 */
	public void toggleMenu() {
		if (isOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}

	public void closeMenu() {
		if (isOpen) {
			// isOpen flips only when the timer fires, so isOpen() still reports true for 500 ms
			// after closeMenu. The slide is then registered on the engine update thread.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					timer.cancel();
					isOpen = false;
					ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Slides from x 0 back to the parked position with an exponential
							// ease, the reverse of openMenu's path.
							translateDropdownMenu(0, -C.TEXTURE_WIDTH - DROP_DONW_MENU_VERTICAL_OFFSET,
									DROP_DOWN_MENU_TRANSLATE_SECONDS_DEFAULT, EaseExponentialInOut.getInstance());
						}
					});
				}
			}, CLOSE_TIMER);
		}
	}

	public void openMenu() {
		if (!isOpen) {
			// Set before the slide starts, so isOpen() reports true for the whole bounce-in.
			// Unlike closeMenu, the slide is registered straight from the caller's thread with no
			// delay.
			isOpen = true;
			ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
			// Moves from the parked x to 0 over one second, with a bounce at the end.
			translateDropdownMenu(-C.TEXTURE_WIDTH - DROP_DONW_MENU_VERTICAL_OFFSET, 0,
					DROP_DOWN_MENU_TRANSLATE_SECONDS_DEFAULT, EaseBounceOut.getInstance());
		}
	}

	// disable the button of the game currently shown
	public void setMenuPressed(){
		// Enabling all six first clears the disabled state left by any earlier call. After that,
		// at most one button is disabled.
		SceneType current = SceneManager.getInstance().getCurrentSceneType();
		// clear all
		game1Button.setEnabled(true);
		game2Button.setEnabled(true);
		game3Button.setEnabled(true);
		game4Button.setEnabled(true);
		game5Button.setEnabled(true);
		game6Button.setEnabled(true);
		
		// A null scene or a non-game scene leaves all six buttons enabled. For example, in
		// POPOTALK only game3Button ends up disabled.
		if (current != null ){
			if (current.equals(SceneType.POPOPARAZZI))
				game1Button.setEnabled(false);
			else if (current.equals(SceneType.POPOPUZZLE))
				game2Button.setEnabled(false);
			else if (current.equals(SceneType.POPOTALK))
				game3Button.setEnabled(false);
			else if (current.equals(SceneType.POPOBELEZA))
				game4Button.setEnabled(false);
			else if (current.equals(SceneType.POPOESTILISTA))
				game5Button.setEnabled(false);
			else if (current.equals(SceneType.POPODESCIDA))
				game6Button.setEnabled(false);
		}
	}
	
	// ==========================================================
	// Animations
	// ==========================================================

	private void translateDropdownMenu(float currentX, float targetX, float milli, IEaseFunction ease) {
		// Animates only the container's x from currentX to targetX; its y is untouched. The
		// duration argument is in seconds.
		dropDownMenu.registerEntityModifier(new MoveXModifier(milli, currentX, targetX, null, ease));
	}

	// ==========================================================
	// Facebook
	// ==========================================================
	private class PostDialogListener implements FacebookShare.FacebookShareDialogListener {

		@Override
		public Bundle beforeShare(Bundle params) {
			// Every callback in this listener is empty, so share results, errors, cancellation and
			// connectivity failures are not acted on here. beforeShare returns null rather than
			// the params it receives.
			return null;
		}

		@Override
		public void onComplete(Bundle values) {
		}

		@Override
		public void onFacebookError(FacebookError e) {
		}

		@Override
		public void onError(DialogError e) {
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onConnectivityError() {
		}
	}

	public void doShare(Bundle extraInfo) {
		SceneType current = SceneManager.getInstance().getCurrentSceneType();

		// Sharing happens only for MAIN_MENU and the six game scenes. For any other scene, or
		// null, a tap on the share button only plays its sound.
		if (current != null
				&& (current.equals(SceneType.MAIN_MENU) || current.equals(SceneType.POPOPARAZZI)
						|| current.equals(SceneType.POPOPUZZLE) || current.equals(SceneType.POPOTALK)
						|| current.equals(SceneType.POPOBELEZA) || current.equals(SceneType.POPOESTILISTA) || current
							.equals(SceneType.POPODESCIDA))) {
			// A new listener is made for each share, and extraInfo is passed through unchanged.
			FacebookShare.share(current, activity, extraInfo, new PostDialogListener());
		}
	}

}
