package com.sylario.popota.scenes.base;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Splash screen used while loading all the textures of the game
 *         <p/>
 *         It's very similar to @{@link BaseSplashScene} with different
 *         rotation properties for the screen
 */
public abstract class BaseSplashLandscapeScene extends BaseScene {

    /**
     * Types of game scenes
     */
    private SceneType type;

    private ITextureRegion titleTexture;
    private ITextureRegion centerImageTexture;
    private Sprite titleSprite;
    private Sprite centerImageSprite;
    private Text loadingText;
    private SpriteBackground backgroundBGSprite;
    private ITextureRegion backgroundTexture;
    private Sprite backgroundSprite;

    @Override
    protected void createScene() {

        // Get scene name
        type = getGameSceneType();

        // Get splash assets

        // Get Title texture
        titleTexture = getSplashTitleTexture();

        // Get center image texture
        centerImageTexture = getSplashCenterImageTexture();

        // Get Background
        backgroundTexture = getSplashBackgroundTexture();
        backgroundSprite = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, backgroundTexture, vertexBufferObjectManager);
        // Rotating by 90 degrees turns the artwork sideways. Widths and heights then swap on
        // screen, which the positions below rely on.
        backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);
        backgroundBGSprite = new SpriteBackground(backgroundSprite);
        setBackground(backgroundBGSprite);

        // create title sprite
        titleSprite = new Sprite(0f, 0f, titleTexture, vertexBufferObjectManager);
        // Because the title is rotated, its height runs horizontally, so one title height in from
        // the right edge keeps it on screen.
        titleSprite.setPosition(C.TEXTURE_WIDTH - titleSprite.getHeight(), C.TEXTURE_HEIGHT / 2);
        titleSprite.setRotation(C.LANDSCAPE_ROTATION);
        attachChild(titleSprite);

        // create center image sprite
        centerImageSprite = new Sprite(0f, 0f, centerImageTexture, vertexBufferObjectManager);
        centerImageSprite.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);
        centerImageSprite.setRotation(C.LANDSCAPE_ROTATION);
        attachChild(centerImageSprite);

        // The centre image stays hidden, but its height still sets where the loading text goes.
        centerImageSprite.setVisible(false);

        // create loading message sprite
        loadingText = new Text(C.TEXTURE_WIDTH / 2 - (centerImageSprite.getHeight() / 2.0f), C.TEXTURE_HEIGHT / 2,
                ResourceManager.getInstance().getFont(R.string.splash_font), getSplashLoadingLabel(), vertexBufferObjectManager);

        loadingText.setHorizontalAlign(HorizontalAlign.CENTER);
        loadingText.setRotation(C.LANDSCAPE_ROTATION);
        attachChild(loadingText);

    }

    @Override
    public void disposeScene() {
        detachChildren();
        type = null;
        titleTexture = null;
        centerImageTexture = null;
        backgroundTexture = null;
        backgroundSprite = null;
        titleSprite = null;
        centerImageSprite = null;
        backgroundBGSprite = null;
        loadingText = null;
        detachSelf();
        dispose();
    }

    @Override
    public boolean onBackKeyPressed() {
        return false;
    }

    @Override
    public SceneType getSceneType() {
        return type;
    }

    /**
     * Get the Background texture for the loading scene
     */
    protected abstract ITextureRegion getSplashBackgroundTexture();

    /**
     * Get the Title texture for the loading scene
     */
    protected abstract ITextureRegion getSplashTitleTexture();

    /**
     * Get the Image texture for the loading scene
     */
    protected abstract ITextureRegion getSplashCenterImageTexture();

    /**
     * Get the loading text label
     */
    protected abstract String getSplashLoadingLabel();

    /**
     * Get the type of this scene,
     * can be obtained from @{@link SceneType} enum class.
     */
    protected abstract SceneType getGameSceneType();
}
