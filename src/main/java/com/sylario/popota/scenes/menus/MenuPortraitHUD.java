/*
 * Builds and drives a portrait overlay menu that slides in and out as one container entity. The
 * container holds six game-launch buttons in two columns, a share button, a close button, a label
 * and a full-screen black backdrop. createScene must run first: it creates every sprite, registers
 * each button as a touch area and parks the container a full texture height away from its shown
 * position. openMenu and closeMenu move the container with a 1.0 s MoveYModifier and share the
 * isOpen flag with toggleMenu and the game buttons; closing and game launches are deferred through
 * one-shot java.util.Timer tasks, so their effects start on timer threads. setMenuPressed disables
 * the entry for the running scene, and doShare hands the current scene to FacebookShare.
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
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MenuPortraitHUD extends BaseHUD {
	
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final int CLOSE_TIMER = 500;
	/**
	 * Delay in ms between a game button press and its scene switch; being twice CLOSE_TIMER, the
	 * switch lands 500 ms into the close slide.
	 */
	private static final int DROP_DOWN_MENU_FIRST_SHOW_TIMER = 1000;
	/**
	 * Slide length used for both opening and closing, handed to MoveYModifier as its duration.
	 */
	private static final float DROP_DOWN_MENU_TRANSLATE_SECONDS_DEFAULT = 1.0f;

    // ===========================================================
	// Fields
	// ===========================================================
	
	private boolean isOpen;
	
	//global
	private IEntity dropDownMenu;
	
	/**
	 * Each tiled region supplies frame 0 as the normal look and frame 1 as the pressed look, and
	 * also as the disabled look for the close and game buttons.
	 */
	private ITiledTextureRegion dropDownCloseTiledRegion;
	
	private ITiledTextureRegion dropDownShareTiledRegion;

	
	private ITiledTextureRegion dropDownGame1TiledRegion;
	
	private ITiledTextureRegion dropDownGame2TiledRegion;
	
	private ITiledTextureRegion dropDownGame3TiledRegion;
	
	private ITiledTextureRegion dropDownGame4TiledRegion;

	private ITiledTextureRegion dropDownGame5TiledRegion;

	private ITiledTextureRegion dropDownGame6TiledRegion;

	
	private Sprite bottomBarSprite;
	private ButtonSprite bottomLblSprite;
	private Sprite bottomBgSprite;

	private ButtonSprite closeButton;

    private ButtonSprite shareButton;
	
	/**
	 * Game buttons form two columns, stacked bottom to top: 5, 3, 1 on the left and 6, 4, 2 on the
	 * right.
	 */
	private ButtonSprite game1Button;
	private ButtonSprite game2Button;
	private ButtonSprite game3Button;
	private ButtonSprite game4Button;
	private ButtonSprite game5Button;
	private ButtonSprite game6Button;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

    @Override
	protected void createScene() {
		// Starting closed makes the first toggleMenu call open the menu.
		isOpen = false;
		
		// Every menu element hangs off this one container, so a single MoveYModifier slides them
		// all together.
		dropDownMenu = new Entity();
		attachChild(dropDownMenu);
		
		bottomBgSprite = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_bottom), vertexBufferObjectManager);
		// Positions in this method are centres: x centres the background horizontally and y =
		// height/2 puts its bottom edge at 0.
		bottomBgSprite.setPosition(C.TEXTURE_WIDTH/2, bottomBgSprite.getHeight() / 2);
		dropDownMenu.attachChild(bottomBgSprite);
		
		// Given the same centre as the background, the label overlays it, and pressing it closes
		// the menu.
		bottomLblSprite = new ButtonSprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_bottom_lbl), vertexBufferObjectManager);
		bottomLblSprite.setPosition(bottomBgSprite.getX(), bottomBgSprite.getY());
		bottomLblSprite.setOnClickListener(new ButtonSprite.OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();	
			}			
		});
		// Without registration the HUD does not route touches to the button, so its click listener
		// would not fire.
		registerTouchArea(bottomLblSprite);
		dropDownMenu.attachChild(bottomLblSprite);
		
		// The cast assumes the resource was loaded as a tiled region; frame 0 is normal, and frame
		// 1 serves as both pressed and disabled.
		this.dropDownCloseTiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_close);
		// Right-aligned: its centre sits the horizontal offset (through RC.C) inside the
		// background's right edge, and its y is the vertical offset through RC.C.
		closeButton = new ButtonSprite(bottomBgSprite.getX() + bottomBgSprite.getWidth()/2 - RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET) , RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), 
				dropDownCloseTiledRegion.getTextureRegion(0),
				dropDownCloseTiledRegion.getTextureRegion(1),
				dropDownCloseTiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		closeButton.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				closeMenu();
			}
		});
		registerTouchArea(closeButton);
		dropDownMenu.attachChild(closeButton);
		
		this.dropDownShareTiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_share);
		// Mirrors the close button against the background's left edge; only two frames are given,
		// so no separate disabled frame is set.
		shareButton = new ButtonSprite(bottomBgSprite.getX() - bottomBgSprite.getWidth()/2 + RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET) , RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), 
				dropDownShareTiledRegion.getTextureRegion(0),
				dropDownShareTiledRegion.getTextureRegion(1),
				vertexBufferObjectManager);
		shareButton.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							    float pTouchAreaLocalY) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
				// The share button passes a null bundle straight through doShare to
				// FacebookShare.share.
				doShare(null);
			}
		});
		registerTouchArea(shareButton);
		dropDownMenu.attachChild(shareButton);
		
		this.dropDownGame6TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_popodescida);
		game6Button = new ButtonSprite(0, 0, dropDownGame6TiledRegion.getTextureRegion(0), 
				dropDownGame6TiledRegion.getTextureRegion(1), 
				dropDownGame6TiledRegion.getTextureRegion(1), 
				vertexBufferObjectManager);
		// Right column anchor: bottomBgSprite x is TEXTURE_WIDTH/2, so doubling it and subtracting
		// half the width sets the button flush with the right edge, and y seats it on the
		// background's top. E.g. background height 100 gives centre 50 and top 100, and a button
		// of height 150 gets y = 75 + 50 + 50 = 175.
		game6Button.setPosition(bottomBgSprite.getX()*2 - (game6Button.getWidth()/2), game6Button.getHeight()/2 + bottomBgSprite.getY() + bottomBgSprite.getHeight()/2);
		registerTouchArea(game6Button);
		game6Button.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Timeline from a press at 0 ms: if the menu is open, closeMenu slides it from 500
				// to 1500 ms, and the scene switch below fires at 1000 ms, mid-slide.
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				// A fresh Timer per press; cancelling it inside the task lets its thread end after
				// the single run, and the SceneManager call runs on that timer thread.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask(){
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoDescida(MenuType.GLOBAL_MENU);
									
					}					
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		dropDownMenu.attachChild(game6Button);
		
		this.dropDownGame5TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_popoestilista);
		game5Button = new ButtonSprite(0, 0, dropDownGame5TiledRegion.getTextureRegion(0), 
				dropDownGame5TiledRegion.getTextureRegion(1), 
				dropDownGame5TiledRegion.getTextureRegion(1), 
				vertexBufferObjectManager);
		// Left column anchor: centre half a button width inside the background's left edge, on the
		// same row as game6.
		game5Button.setPosition(bottomBgSprite.getX() - bottomBgSprite.getWidth()/2 + game5Button.getWidth()/2,  game6Button.getY());
		game5Button.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask(){
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoEstilista(MenuType.GLOBAL_MENU);
									
					}					
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		registerTouchArea(game5Button);
		dropDownMenu.attachChild(game5Button);
		
		this.dropDownGame4TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_popobeleza);
		game4Button = new ButtonSprite(0, 0, dropDownGame4TiledRegion.getTextureRegion(0), 
												   dropDownGame4TiledRegion.getTextureRegion(1), 
												   dropDownGame4TiledRegion.getTextureRegion(1), 
												   vertexBufferObjectManager);		
		// Stacked directly above game6: adding both half-heights makes its bottom edge meet
		// game6's top, e.g. heights 150 and 150 give y = 175 + 150 = 325.
		game4Button.setPosition(game6Button.getX() , 
								game6Button.getY() + game4Button.getHeight()/2 + game6Button.getHeight()/2);
		registerTouchArea(game4Button);
		game4Button.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask(){
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoBeleza(MenuType.GLOBAL_MENU);
									
					}					
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		dropDownMenu.attachChild(game4Button);
		
		this.dropDownGame3TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_popotalk);
		game3Button = new ButtonSprite(0, 0, dropDownGame3TiledRegion.getTextureRegion(0), 
											 dropDownGame3TiledRegion.getTextureRegion(1), 
											 dropDownGame3TiledRegion.getTextureRegion(1), 
											 vertexBufferObjectManager);		
		// The two game5Button.getX() terms cancel, so x is half this button's width, putting its
		// left edge at 0; y stacks it above game5 as game4 is stacked above game6.
		game3Button.setPosition(game5Button.getX() - game5Button.getX() + game3Button.getWidth()/2 , 
								game5Button.getY() + game3Button.getHeight()/2 + game5Button.getHeight()/2);
		game3Button.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask(){
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoTalk(MenuType.GLOBAL_MENU);
									
					}					
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		registerTouchArea(game3Button);
		dropDownMenu.attachChild(game3Button);
		
		this.dropDownGame2TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_popopuzzle);
		game2Button = new ButtonSprite(0, 0, dropDownGame2TiledRegion.getTextureRegion(0), 
											 dropDownGame2TiledRegion.getTextureRegion(1), 
											 dropDownGame2TiledRegion.getTextureRegion(1), 
											 vertexBufferObjectManager);		
		// Top of the right column, stacked on game4 the same way.
		game2Button.setPosition(game4Button.getX(), 
								game4Button.getY() + game2Button.getHeight()/2 + game4Button.getHeight()/2);
		registerTouchArea(game2Button);
		game2Button.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask(){
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoPuzzle(MenuType.GLOBAL_MENU);
									
					}					
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		dropDownMenu.attachChild(game2Button);
		
		this.dropDownGame1TiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_popoparazzi);
		game1Button = new ButtonSprite(0, 0, dropDownGame1TiledRegion.getTextureRegion(0), 
											 dropDownGame1TiledRegion.getTextureRegion(1), 
											 dropDownGame1TiledRegion.getTextureRegion(1), 
											 vertexBufferObjectManager);
		// As with game3, x reduces to half the width, and y stacks the button on game3 to top the
		// left column.
		game1Button.setPosition(game3Button.getX() - game3Button.getX() + game1Button.getWidth()/2 , 
								game3Button.getY() + game1Button.getHeight()/2 + game3Button.getHeight()/2);
		registerTouchArea(game1Button);
		game1Button.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				closeMenu();
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask(){
					@Override
					public void run() {
						timer.cancel();
						SceneManager.getInstance().setPopoParazzi(MenuType.GLOBAL_MENU);
									
					}					
				}, DROP_DOWN_MENU_FIRST_SHOW_TIMER);
			}
		});
		dropDownMenu.attachChild(game1Button);
		
		//background
		Rectangle background = new Rectangle(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT, vertexBufferObjectManager);
		
		background.setColor(0, 0, 0);
		background.setZIndex(-1); //pick the first zIndex
		// Z-index -1 against the buttons' default 0, with the immediate sort that follows, draws
		// the backdrop behind them even though it is attached last. Being inside the container, it
		// slides with the buttons and covers whatever lies under the open menu.
		dropDownMenu.attachChild(background);
		
		//turn on zIndex sorting
		dropDownMenu.sortChildren(true);
		
		// Starts a full texture height away from its shown y of 0, which is the start value
		// openMenu slides from, consistent with isOpen being false.
		dropDownMenu.setPosition(0, -C.TEXTURE_HEIGHT);
	}
	
	@Override
	protected HUDType getHUDType() {
		return HUDType.PORTRAIT_HUD;	
	}

	@Override
	protected boolean onBackKeyPressed() {
		// Answers false whether or not the menu is open.
		return false;
	}

	@Override
	protected void disposeScene() {
		
		// Clearing the container's modifiers below also drops any slide still in progress.
		this.detachChildren();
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
		bottomBarSprite = null;
		bottomLblSprite = null;
		bottomBgSprite = null;
		// The buttons are dereferenced here without null checks, so this requires createScene to
		// have run.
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
		// Called last, after every reference above has been released.
		dispose();		
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public void initMenu() {
		
	}
	
	public boolean isOpen() {
    	return isOpen;
    }

	/**
	 * Decides from isOpen alone; during the 500 ms before a pending close runs, isOpen is still
	 * true, so a toggle then schedules another close rather than opening.
	 */
	public void toggleMenu() {
    	if(isOpen) {
    		closeMenu();
    	} else {
    		openMenu();
    	}
    }
	
	/**
	 * Nothing happens unless open. isOpen stays true until the task runs 500 ms later, and the
	 * task runs on the Timer thread. The sound also plays there; the 1.0 s slide back to
	 * -C.TEXTURE_HEIGHT is registered on the engine update thread.
	 */
	public void closeMenu() {
		if(isOpen) {
			final Timer timer = new Timer();
			timer.schedule(new TimerTask(){
				@Override
				public void run() {
					// One-shot task: cancelling its own Timer lets that thread end.
					timer.cancel();
					isOpen = false;
					ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							translateDropdownMenu(0, -C.TEXTURE_HEIGHT, DROP_DOWN_MENU_TRANSLATE_SECONDS_DEFAULT, EaseExponentialInOut.getInstance());
						}
					});
				}					
			}, CLOSE_TIMER);
		}
	}
	
	public void openMenu() {
		// isOpen flips at once, unlike the delayed reset in closeMenu, so a second call during the
		// slide does nothing.
		if(!isOpen) {
    		isOpen = true;
    		ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
			// Bounce easing on the way in, whereas closing uses exponential in-out over the same
			// two y values, reversed.
			translateDropdownMenu(-C.TEXTURE_HEIGHT, 0, DROP_DOWN_MENU_TRANSLATE_SECONDS_DEFAULT, EaseBounceOut.getInstance());
    	}
	}
	
	public void setMenuPressed() {
		// The current scene type may be null; in that case every game button stays enabled and the
		// share button stays visible.
		SceneType current = SceneManager.getInstance().getCurrentSceneType();
		
		// Sets top menu options as clickable as default
		game1Button.setEnabled(true);
		game2Button.setEnabled(true);
		game3Button.setEnabled(true);
		game4Button.setEnabled(true);
		game5Button.setEnabled(true);
		game6Button.setEnabled(true);
        // Resetting first re-enables a button that was disabled for an earlier scene; a disabled
        // game button shows frame 1, the pressed look.
        shareButton.setVisible(true);
		
		// Sets the button of the current game not clickable
        if (current != null) {
            if (current.equals(SceneType.POPOPARAZZI)) {
                game1Button.setEnabled(false);
            } else if (current.equals(SceneType.POPOPUZZLE)) {
                game2Button.setEnabled(false);
            } else if (current.equals(SceneType.POPOTALK)) {
                game3Button.setEnabled(false);
                // The talk game also hides the share button, while the other games leave it shown.
                shareButton.setVisible(false);
            } else if (current.equals(SceneType.POPOBELEZA)) {
                game4Button.setEnabled(false);
            } else if (current.equals(SceneType.POPOESTILISTA)) {
                game5Button.setEnabled(false);
            } else if (current.equals(SceneType.POPODESCIDA)) {
                game6Button.setEnabled(false);
            }
        }
	}
	
	
	/**
	 * Adds a MoveYModifier without clearing earlier ones, with no listener attached; the third
	 * argument goes in directly as the modifier's duration, and every caller passes 1.0.
	 */
	private void translateDropdownMenu(float startY, float endY, float milis, IEaseFunction easeFunction) {
		dropDownMenu.registerEntityModifier(new MoveYModifier(milis, startY, endY,
				null, easeFunction));
	}

    public void doShare(Bundle shareInfo) {
        SceneType current = SceneManager.getInstance().getCurrentSceneType();
        if (current != null) {
            // Only the main menu and the six game scenes share; any other scene type, or null,
            // makes this a no-op.
            if (current.equals(SceneType.MAIN_MENU)
             || current.equals(SceneType.POPOPARAZZI)
             || current.equals(SceneType.POPOPUZZLE)
             || current.equals(SceneType.POPOTALK)
             || current.equals(SceneType.POPOBELEZA)
             || current.equals(SceneType.POPOESTILISTA)
             || current.equals(SceneType.POPODESCIDA)) {


                // shareInfo is passed on unchanged, so from the share button FacebookShare
                // receives null along with the current scene type.
                FacebookShare.share(current, activity, shareInfo, new PostDialogListener());
            }
        }
    }
	
	/**
	 * Every callback is empty, so share results, errors and cancels leave the menu state
	 * untouched; beforeShare returns null in place of the params it receives.
	 */
	private class PostDialogListener implements FacebookShare.FacebookShareDialogListener{
		@Override
		public Bundle beforeShare(Bundle params) {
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
}
