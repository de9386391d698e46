/*
 * Abstract landscape help screen that turns a subclass-supplied map of images and captions into
 * pages of a vertical slider, with one navigation bullet per page and a back button. createScene
 * asks the subclass for the scene type, the textures and the elements, and builds one rotated page
 * per entry. It wires the slider's page listener to highlight the matching bullet. The back button
 * plays a sound and, after a timer delay, hands control to the subclass listener or to
 * SceneManager.
 */
package com.sylario.popota.scenes.base;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.utils.C;
import com.sylario.popota.utils.HorizontalSlider;
import com.sylario.popota.utils.VerticalSlider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

public abstract class BaseHelpLandscapeScene extends BaseScene {

	// ---------------------------------------------
	// INTERFACES
	// ---------------------------------------------

	// LISTENERS
	public interface BaseHelpLandscapeSceneListener {
		/**
		 * Called on the Timer's thread, not the engine's update thread, once the back press delay
		 * expires.
		 */
		public void onBackButtonPressed();
	}

	// ---------------------------------------------
	// CONSTANTS
	// ---------------------------------------------

	private static final float SPRITE_VERTICAL_OFFSET = RC.C(50);
	private static final float SPRITE_LBL_VERTICAL_OFFSET = RC.C(80);
	
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	// TEXTURES
	private ITextureRegion backgroundTexture;
	private ITextureRegion titleTexture;

	// SPRITES
	private Sprite backgroundSprite;
	private Sprite titleSprite;
	private Sprite helpTitleSprite;

	// SPRITE BACKGROUNDS
	private SpriteBackground backgroundBGSprite;

	// Tiled textures
	private ITiledTextureRegion backButtonTiledRegion;
	private ITiledTextureRegion navigationTiledRegion;

	// BUTTONS/SPRITES
	private ButtonSprite backButton;
	private VerticalSlider verticalSlider;

	// VARIABLES
	private SceneType type;
	/**
	 * Set in the click handler and cleared on the timer thread. volatile makes that reset visible
	 * to the next click, so presses are accepted again.
	 */
	private volatile boolean backPressed;

	/**
	 * May be null or empty, in which case no pages, slider or bullets are built and only the
	 * background, titles and back button appear. Otherwise pages follow the map's iteration order,
	 * so a subclass that needs a fixed step order must return an ordered map.
	 */
	private Map<ITextureRegion, String> elements;
	private List<Entity> helpElementsList;

	private List<ButtonSprite> navigationSprites;

	// ---------------------------------------------
	// METHODS
	// ---------------------------------------------

	@Override
	protected void createScene() {
		// ON TOP
		// HELP LABEL
		type = getGameSceneType();
		titleTexture = getSplashTitleTexture();

		/*------------------------------------
		 * Loading Background Textures
		 ------------------------------------*/
		backgroundTexture = getSplashBackgroundTexture();
		backgroundSprite = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, backgroundTexture,
				vertexBufferObjectManager);
		backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);

		backgroundBGSprite = new SpriteBackground(backgroundSprite);
		setBackground(backgroundBGSprite);

		titleSprite = new Sprite(0, 0, titleTexture, vertexBufferObjectManager);
		// Sets x to the texture width minus the sprite's height, one sprite height in from the
		// right edge, and centres the title vertically.
		titleSprite.setPosition(C.TEXTURE_WIDTH - titleSprite.getHeight(), C.TEXTURE_HEIGHT / 2);
		titleSprite.setRotation(C.LANDSCAPE_ROTATION);
		attachChild(titleSprite);

		ITextureRegion helpTitleTexture = ResourceManager.getInstance().getTextureRegion(R.string.help_lbl);
		helpTitleSprite = new Sprite(0, 0, helpTitleTexture, vertexBufferObjectManager);
		// The help label goes one and a half of its own heights left of the title's x, then is
		// hidden.
		helpTitleSprite.setPosition((titleSprite.getX() - (helpTitleSprite.getHeight() + (helpTitleSprite
				.getHeight() / 2.f))), C.TEXTURE_HEIGHT / 2);
		helpTitleSprite.setRotation(C.LANDSCAPE_ROTATION);
		attachChild(helpTitleSprite);
		helpTitleSprite.setVisible(false);

		// ELEMENTS MAP
		this.elements = getHelpElements();

		// MAKE SURE MAP IS AVAILABLE
		if (this.elements != null && !this.elements.isEmpty()) {

			// Generate a temporary list for "elements"
			Set<ITextureRegion> textures = this.elements.keySet();
			// Copies the key and value views into lists, so page n takes texture n and caption n.
			// This pairing relies on both views iterating the map in the same order.
			List<ITextureRegion> stepsTextures = new ArrayList<ITextureRegion>(textures);
			Collection<String> labels = this.elements.values();
			List<String> stepsLabels = new ArrayList<String>(labels);

			// Dynamically creation of children entity
			helpElementsList = new ArrayList<Entity>();
			for (int n = 0; n < elements.size(); n++) {

				// Each page is a full-size layer holding a centred child, so rotating the child
				// turns the image and caption about the screen centre.
				Entity layer = new Entity(0, 0, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);

				Entity child = new Entity(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, C.TEXTURE_WIDTH,
						C.TEXTURE_HEIGHT);
				final Sprite image = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2 + SPRITE_VERTICAL_OFFSET,
						stepsTextures.get(n), vertexBufferObjectManager);
				child.attachChild(image);
				// The caption's centre is one image height below the image's centre, raised by
				// SPRITE_LBL_VERTICAL_OFFSET, so a taller image pushes its caption further down.
				final Text stepText = new Text(image.getX(), image.getY() - image.getHeight()
						+ SPRITE_LBL_VERTICAL_OFFSET, ResourceManager.getInstance().getFont(R.string.splash_font),
						stepsLabels.get(n), vertexBufferObjectManager);
				stepText.setHorizontalAlign(HorizontalAlign.CENTER);
				child.attachChild(stepText);

				child.setRotation(C.LANDSCAPE_ROTATION);

				layer.attachChild(child);

				helpElementsList.add(layer);

			}

			// FIRST CREATE SCROLL LISTENER TO DISABLE PARENT TOUCH EVENTS
			// WHEN SCROLLING
			ScrollDetector.IScrollDetectorListener scrollListener = new ScrollDetector.IScrollDetectorListener() {

				// Removes the back button's touch area while a scroll runs, so a drag over it does
				// not reach it. The null check covers scrolls before the button exists, because it
				// is created after the slider.
				@Override
				public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX,
						float pDistanceY) {
					// disabling button listener
					if (backButton != null)
						unregisterTouchArea(backButton);
				}

				@Override
				public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX,
						float pDistanceY) {
					if (backButton != null)
						registerTouchArea(backButton);
				}

				@Override
				public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
				}
			};

			// PAGE CHANGED LISTENER
			HorizontalSlider.SliderOnPageChangedListener pageChangedListener = new HorizontalSlider.SliderOnPageChangedListener() {

				// Resets every bullet to tile 0 and marks the current page with tile 1. page must
				// lie between 0 and the bullet count minus one, or get throws.
				@Override
				public void onPageChanged(int page) {
					if (navigationSprites != null) {
						for (ButtonSprite bs : navigationSprites) {
							bs.setCurrentTileIndex(0);
						}
						navigationSprites.get(page).setCurrentTileIndex(1);
					}
				}
			};

			// BUILD SCROLL VIEW
			verticalSlider = new VerticalSlider(helpElementsList, this,
					scrollListener, pageChangedListener);
			verticalSlider.enablePaging();
			verticalSlider.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);

			attachChild(verticalSlider);

			// The region must be tiled with at least two tiles: 0 for an idle bullet and 1 for the
			// current page.
			navigationTiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
					R.string.menu_navigation_bullet);

			navigationSprites = new LinkedList<ButtonSprite>();

			// Both branches create num bullets, spaced 1.5 widths apart and centred, with page 0 at
			// the largest y. For num = 4, n runs -2..1, giving offsets of +2.25, +0.75, -0.75 and
			// -2.25 widths from the centre. For num = 3, n runs -1..1, giving +1.5, 0 and -1.5.
			int num = helpElementsList.size();
			// The even case shifts by half a step, so the bullets straddle the centre with none
			// sitting on it.
			if (num % 2 == 0) { // Number of
								// navigations is
								// even
				for (int n = -num / 2; n < num / 2; n++) {
					ITextureRegion normalNB = navigationTiledRegion.getTextureRegion(0);
					ITextureRegion pressedNB = navigationTiledRegion.getTextureRegion(1);
					ButtonSprite navigationButtonSprite = new ButtonSprite(0, 0, normalNB, pressedNB,
							vertexBufferObjectManager);
					// Every bullet shares one x, so the bullets form a single line along y, each a
					// bullet width times C.GLOBAL_NAV_BULLET_MARGIN_OFFSET from the next.
					navigationButtonSprite.setPosition(RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), C.TEXTURE_HEIGHT / 2
							- (n + 0.5f) * navigationButtonSprite.getWidth() * C.GLOBAL_NAV_BULLET_MARGIN_OFFSET);
					navigationButtonSprite.setRotation(C.LANDSCAPE_ROTATION);
					// Appending in loop order makes each list index equal its page index, which
					// onPageChanged relies on.
					navigationSprites.add(navigationButtonSprite);
					attachChild(navigationButtonSprite);
				}

			} else { // Number of navigations is uneven
				// Integer division truncates toward zero, so these bounds give num bullets with
				// the middle one at the centre.
				for (int n = -num / 2; n <= num / 2; n++) {
					ITextureRegion normalNB = navigationTiledRegion.getTextureRegion(0);
					ITextureRegion pressedNB = navigationTiledRegion.getTextureRegion(1);
					ButtonSprite navigationButtonSprite = new ButtonSprite(0, 0, normalNB, pressedNB,
							vertexBufferObjectManager);
					navigationButtonSprite.setPosition(RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET), C.TEXTURE_HEIGHT / 2
							- n * navigationButtonSprite.getWidth() * C.GLOBAL_NAV_BULLET_MARGIN_OFFSET);
					navigationButtonSprite.setRotation(C.LANDSCAPE_ROTATION);
					navigationSprites.add(navigationButtonSprite);
					attachChild(navigationButtonSprite);
				}
			}

			// Highlights the first bullet before any page change. The list is never empty here,
			// because the map had at least one entry.
			navigationSprites.get(0).setCurrentTileIndex(1);

		}
		// !BUILD SCROLL VIEW

		/*------------------------------------
		 * BACK BUTTON
		 ------------------------------------*/
		backButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(
				R.string.help_btn_back);
		ITextureRegion normalBB = backButtonTiledRegion.getTextureRegion(0); // Back
																				// button
																				// normal
																				// state
		ITextureRegion pressedBB = backButtonTiledRegion.getTextureRegion(1); // Back
																				// button
																				// pressed
																				// state
		backButton = new ButtonSprite(0, 0, normalBB, pressedBB, vertexBufferObjectManager);
		// y is measured down from C.TEXTURE_HEIGHT by the scaled vertical offset.
		backButton.setPosition(RC.C(C.BTN_BACK_HELP_SCENE_HORIZONTAL_OFFSET), C.TEXTURE_HEIGHT
				- RC.C(C.BTN_BACK_HELP_SCENE_VERTICAL_OFFSET));
		backButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (backPressed)
					return;
				backPressed = true;

				// Stops the slider's update handlers, so the slider stops updating while the scene
				// is being left.
				if (verticalSlider != null)
					verticalSlider.clearUpdateHandlers();

				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
				// The action waits C.BTN_SOUND_DELAY_BEFORE_EXECUTE milliseconds after the sound
				// starts, then runs on this Timer's own thread.
				final Timer execute = new Timer();
				execute.schedule(new TimerTask() {
					public void run() {
						// A listener from the subclass takes precedence. A null listener falls
						// back to SceneManager's default back action.
						BaseHelpLandscapeSceneListener listener = getBaseHelpLandscapeSceneListener();
						if (listener != null)
							listener.onBackButtonPressed();
						else
							SceneManager.getInstance().performBackAction();
						backPressed = false;
						// Cancelling from inside the task lets it finish and ends this Timer's
						// thread, because each press creates a new Timer.
						execute.cancel();
					}
				}, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
			}
		});
		backButton.setRotation(C.LANDSCAPE_ROTATION);
		// Without this registration the button gets no touches. The scroll listener turns it off
		// and on again around scrolls.
		registerTouchArea(backButton);
		attachChild(backButton);

	}

	/**
	 * Detaches children first, then clears the lists and map and nulls the references, and finally
	 * detaches and disposes the scene. getSceneType returns null afterwards.
	 */
	@Override
	public void disposeScene() {
		/*global FW elements, always*/
		this.detachChildren();
		
		// TEXTURES
		type = null;
		titleTexture = null;
		backgroundTexture = null;

		// SPRITES
		backgroundSprite = null;
		titleSprite = null;
		helpTitleSprite = null;

		// SPRITE BACKGROUNDS
		backgroundBGSprite = null;

		// Tiled textures
		backButtonTiledRegion = null;

		// BUTTONS
		backButton = null;

		// LISTS and MAPS
		if (helpElementsList != null)
			helpElementsList.clear();
		helpElementsList=null;
		
		if (verticalSlider != null)
			verticalSlider.clearUpdateHandlers();
		verticalSlider = null;

		if (navigationSprites != null)
			navigationSprites.clear();
		navigationSprites = null;

		navigationTiledRegion = null;
		
		// This empties the map object that getHelpElements returned, so a subclass that hands out
		// a shared map will find it empty after disposal.
		if (elements != null)
			elements.clear();
		elements = null;
		
		/*end of global*/
		this.detachSelf();
		this.dispose();

	}

	@Override
	public SceneType getSceneType() {
		return type;
	}

	@Override
	public boolean onBackKeyPressed() {
		return false;
	}

	// LISTENER
	protected abstract BaseHelpLandscapeSceneListener getBaseHelpLandscapeSceneListener();

	// GET ELEMENTS
	/**
	 * 
	 * @return a map containing each {@link ITextureRegion} and
	 *         {@link java.lang.String} used for the step by step screen
	 */
	protected abstract Map<ITextureRegion, String> getHelpElements();

	// GET ESSENTIAL TEXTURES
	protected abstract SceneType getGameSceneType();

	protected abstract ITextureRegion getSplashTitleTexture();

	protected abstract ITextureRegion getSplashBackgroundTexture();

}
