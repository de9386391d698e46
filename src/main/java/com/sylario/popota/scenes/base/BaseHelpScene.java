/*
 * Builds a help screen from pages supplied by a subclass: background, title, a help label, one
 * page per map entry (an image with its caption centred beneath), a paged horizontal slider, a row
 * of navigation bullets and a back button. createScene runs from the BaseScene constructor, so the
 * abstract getters are called before any subclass instance field is initialised. Slider callbacks
 * link the parts: a drag takes the back button out of touch handling until it ends, and a page
 * change lights the matching bullet. disposeScene clears the lists and map and nulls every
 * reference.
 */
package com.sylario.popota.scenes.base;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.utils.C;
import com.sylario.popota.utils.HorizontalSlider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.music.MusicFactory;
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

/**
 * The Base Help Scene
 * <p/>
 * All setup is done here for every help scene
 */
public abstract class BaseHelpScene extends BaseScene {
    /**
     * Game Scene type
     */
    private SceneType type;
    /**
     * Pages Data
     */
    private Map<ITextureRegion, String> elements;
    /**
     * One Entity per page, in the map's iteration order; stays null when getHelpElements returns
     * null or an empty map.
     */
    private List<Entity> helpElementsList;
    /**
     * Null under the same condition as the page list, which is why the back click and disposeScene
     * check it.
     */
    private HorizontalSlider horizontalSlider;
    /**
     * Sprites and Textures
     */
    private ITextureRegion titleTexture;
    private Sprite titleSprite;
    private Sprite helpTitleSprite;
    private ITextureRegion backgroundTexture;
    private SpriteBackground backgroundSprite;
    private ITiledTextureRegion backButtonTiledRegion;
    private ButtonSprite backButton;

    /**
     * Navigation Bullets
     */
    private List<ButtonSprite> navigationSprites;
    private ITiledTextureRegion navigationTiledRegion;

    @Override
    protected void createScene() {

        // Sets the shared MusicFactory asset base path for later music loads; nothing in this
        // class loads music itself.
        MusicFactory.setAssetBasePath(C.ASSETS_MFX_BASE_PATH);

        // Get scene name
        type = getGameSceneType();

        // Get Title texture
        titleTexture = getSplashTitleTexture();

        // Get Background
        backgroundTexture = getSplashBackgroundTexture();
        backgroundSprite = new SpriteBackground(new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, backgroundTexture, vertexBufferObjectManager));

        setBackground(backgroundSprite);

        // create title sprite
        titleSprite = new Sprite(0f, 0f, titleTexture, vertexBufferObjectManager);
        // Centre x, with the centre placed one title height below the top edge.
        titleSprite.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT - titleSprite.getHeight());

        attachChild(titleSprite);

        helpTitleSprite = new Sprite(0f, 0f, ResourceManager.getInstance().getTextureRegion(R.string.help_lbl), vertexBufferObjectManager);
        // The label centre sits 1.5 label heights below the title centre: with the title at y = H
        // - 100 and a 40-high label, the label lands at H - 160.
        helpTitleSprite.setPosition(C.TEXTURE_WIDTH / 2, titleSprite.getY() - (helpTitleSprite.getHeight() + helpTitleSprite.getHeight() / 2));
        attachChild(helpTitleSprite);

        elements = getHelpElements();

        // With no pages, the slider and bullets are skipped entirely and only the back button is
        // added.
        if (elements != null && !elements.isEmpty()) {
            // Keys and values come from the same map, so index i pairs each image with its
            // caption. Page order is the map's iteration order, and two captions that use the same
            // texture collapse into one page.
            List<ITextureRegion> stepsTextures = new ArrayList<ITextureRegion>(elements.keySet());
            List<String> stepsLabels = new ArrayList<String>(elements.values());


            // Add all screens to the array
            helpElementsList = new ArrayList<Entity>();
            for (int i = 0; i < elements.size(); i++) {
                // Create the main entity
                Entity step = new Entity(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);
                // Create the screen sprite
                Sprite stepSprite = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, stepsTextures.get(i), vertexBufferObjectManager);
                step.attachChild(stepSprite);
                //Create the screen text explanation
                Text stepText = new Text(0f, 0f, ResourceManager.getInstance().getFont(R.string.splash_font), stepsLabels.get(i), vertexBufferObjectManager);
                stepText.setHorizontalAlign(HorizontalAlign.CENTER);
                // The caption centre sits under the image's bottom edge, with half the text height
                // and a gap of RC.C(20) below it: an image at y 400 and 300 high gives a bottom of
                // 250, so a 40-high text is centred at 230 - RC.C(20).
                stepText.setPosition(stepSprite.getX(), stepSprite.getY() - stepSprite.getHeight() / 2 - stepText.getHeight() / 2 - RC.C(20));
                step.attachChild(stepText);

                //Add the values to the array of screens
                helpElementsList.add(step);
            }


            // The slider takes the page list and this scene; its two listeners below share the
            // back button and bullet list through the enclosing instance.
            horizontalSlider = new HorizontalSlider(helpElementsList, this, new ScrollDetector.IScrollDetectorListener() {
                @Override
                public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                    // Disable touchArea from back button
                    if (backButton != null) {
                        // While a drag is in progress the back button receives no touches;
                        // onScrollFinished registers it again.
                        BaseHelpScene.this.unregisterTouchArea(backButton);
                    }
                }

                @Override
                public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                }

                @Override
                public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                    // Enable touchArea from back button
                    if (backButton != null) {
                        BaseHelpScene.this.registerTouchArea(backButton);
                    }

                }
            }, new HorizontalSlider.SliderOnPageChangedListener() {

                @Override
                public void onPageChanged(int currentPage) {
                    // Update the navegation bullets (active current page, unactive others)
                    if (navigationSprites != null) {
                        for (ButtonSprite sprite : navigationSprites) {
                            sprite.setCurrentTileIndex(0);
                        }
                        // currentPage indexes the bullet list directly, which holds because
                        // exactly one bullet is created per page and the first one added is the
                        // leftmost. The null check covers a page change reported before the
                        // bullets exist.
                        navigationSprites.get(currentPage).setCurrentTileIndex(1);
                    }
                }
            });
            horizontalSlider.enablePaging();
            horizontalSlider.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);
            attachChild(horizontalSlider);

            /** Navigation bullets */
            navigationTiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.menu_navigation_bullet);
            navigationSprites = new LinkedList<ButtonSprite>();
            final int size = helpElementsList.size();
            // One bullet per page, centered horizontally
            if (size % 2 != 0) {
                // Odd count: for 5 pages, i runs 2, 1, 0, -1, -2 (Java division truncates -5/2 to
                // -2), so 5 bullets lie at offsets -2 to +2 bullet steps around the centre, left
                // to right.
                for (int i = size / 2; i >= -size / 2; i--) {
                    ButtonSprite navButton = new ButtonSprite(0f, 0f, navigationTiledRegion.getTextureRegion(0), navigationTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
                    navButton.setPosition(C.TEXTURE_WIDTH / 2 - i * navButton.getWidth() * C.GLOBAL_NAV_BULLET_MARGIN_OFFSET, RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET));
                    navigationSprites.add(navButton);
                    attachChild(navButton);
                }
            } else {
                // Create the bullet sprites and add them to the scene
                for (int i = size / 2; i > -size / 2; i--) {
                    ButtonSprite navButton = new ButtonSprite(0f, 0f, navigationTiledRegion.getTextureRegion(0), navigationTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
                    // Even count: for 4 pages, i runs 2, 1, 0, -1; the half-step shift gives
                    // offsets -1.5, -0.5, +0.5 and +1.5 bullet steps, which is symmetric about the
                    // centre.
                    navButton.setPosition(C.TEXTURE_WIDTH / 2 - (i - 0.5f) * navButton.getWidth() * C.GLOBAL_NAV_BULLET_MARGIN_OFFSET, RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET));
                    navigationSprites.add(navButton);
                    attachChild(navButton);
                }
            }
            // Activate the first bullet
            navigationSprites.get(0).setCurrentTileIndex(1);
        }

        // Create back button
        backButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.help_btn_back);
        // Tile 0 is the normal image and tile 1 the pressed image.
        backButton = new ButtonSprite(0f, 0f, backButtonTiledRegion.getTextureRegion(0), backButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        backButton.setPosition(RC.C(C.BTN_BACK_HELP_SCENE_HORIZONTAL_OFFSET), RC.C(C.BTN_BACK_HELP_SCENE_VERTICAL_OFFSET));

        backButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only the first press leaves the scene
                pButtonSprite.setEnabled(false);
                // Stop the slider updates
                if (horizontalSlider != null) {
                    // Removing the slider's update handlers stops its paging movement while the
                    // scene is being left.
                    horizontalSlider.clearUpdateHandlers();
                }
                // Play button sound
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);

                // The back action waits C.BTN_SOUND_DELAY_BEFORE_EXECUTE milliseconds so that the
                // press sound can play. The Timer runs the task on its own background thread, not
                // the engine's update thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        SceneManager.getInstance().performBackAction();
                        // The timer is cancelled after its single run so that its thread ends.
                        timer.cancel();
                    }
                }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
            }
        });

        // Without this registration the button would draw but never receive clicks.
        registerTouchArea(backButton);

        attachChild(backButton);
    }

    @Override
    public void disposeScene() {
        // Children are detached first, then every reference is released. The list and map clears
        // only run when createScene actually built them.
        detachChildren();
        type = null;
        titleTexture = null;
        backgroundTexture = null;
        titleSprite = null;
        helpTitleSprite = null;
        backgroundSprite = null;
        backButtonTiledRegion = null;
        backButton = null;

        // Page data only exists when the scene had help elements
        if (helpElementsList != null) {
            helpElementsList.clear();
        }
        helpElementsList = null;
        if (horizontalSlider != null) {
            horizontalSlider.clearUpdateHandlers();
        }
        horizontalSlider = null;
        if (navigationSprites != null) {
            navigationSprites.clear();
        }
        navigationSprites = null;
        navigationTiledRegion = null;
        if (elements != null) {
            // This empties the map instance that getHelpElements returned, so a subclass that
            // keeps and returns the same map finds it empty afterwards.
            elements.clear();
        }
        elements = null;

        // The scene leaves its parent and is disposed last, after all of its own fields have been
        // released.
        detachSelf();
        dispose();
    }

    @Override
    public SceneType getSceneType() {
        // Returns null once disposeScene has run.
        return type;
    }

    @Override
    public boolean onBackKeyPressed() {
        // Returning false reports that the scene did not consume the back key, leaving it to the
        // caller; the on-screen back button is the only exit handled here.
        return false;
    }

    /**
     * Get help elements (incluiding the images)
     */
    protected abstract Map<ITextureRegion, String> getHelpElements();

    /**
     * Get the Background texture for the loading scene
     */
    protected abstract ITextureRegion getSplashBackgroundTexture();

    /**
     * Get the title texture for the loading scene
     */
    protected abstract ITextureRegion getSplashTitleTexture();

    /**
     * Get the type of this scene,
     * can be obtained from @{@link SceneType} enum class.
     */
    protected abstract SceneType getGameSceneType();
}
