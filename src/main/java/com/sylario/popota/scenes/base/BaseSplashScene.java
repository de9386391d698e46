package com.sylario.popota.scenes.base;

import android.graphics.PointF;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Splash screen used while loading all the textures of the game
 * <p/>
 * It's very similar to @{@link BaseSplashLandscapeScene} with different
 * rotation properties for the screen
 */
public abstract class BaseSplashScene extends BaseScene {

    /**
     * Types of game scenes
     */
    private SceneType type;

    private ITextureRegion titleTexture;
    private ITextureRegion centerImageTexture;
    private PointF centerImageSpritePos;
    private Sprite titleSprite;
    private Sprite centerImageSprite;
    private Text loadingText;
    private ITextureRegion backgroundTexture;
    private SpriteBackground backgroundSprite;

    @Override
    protected void createScene() {

        // Get scene name
        type = getGameSceneType();

        // Get splash assets

        // Get Title texture
        titleTexture = getSplashTitleTexture();

        // Get center image texture
        centerImageTexture = getSplashCenterImageTexture();

        // Get center image position
        centerImageSpritePos = getSplashCenterImagePosition();

        // Get Background
        backgroundTexture = getSplashBackgroundTexture();
        backgroundSprite = new SpriteBackground(new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, backgroundTexture, vertexBufferObjectManager));
        setBackground(backgroundSprite);

        // create title sprite
        titleSprite = new Sprite(0f, 0f, titleTexture, vertexBufferObjectManager);
        // With centre anchoring and y growing upward, this puts the title's centre one title
        // height below the top edge.
        titleSprite.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT - titleSprite.getHeight());

        attachChild(titleSprite);

        // create center image sprite
        centerImageSprite = new Sprite(0f, 0f, centerImageTexture, vertexBufferObjectManager);
        // A null position from the subclass falls back to the default centre-image placement.
        if (centerImageSpritePos != null) {
            centerImageSprite.setPosition(centerImageSpritePos.x, centerImageSpritePos.y);
        } else {
            // This is the default centre-image placement.
            centerImageSprite.setPosition(C.TEXTURE_WIDTH / 2, RC.C(C.SPLASH_CENTER_IMAGE_VERTICAL_OFFSET));
        }
        attachChild(centerImageSprite);

        // create loading message sprite
        loadingText = new Text((int) centerImageSprite.getX(), (int) centerImageSprite.getY() - centerImageSprite.getHeight() * C.SPLASH_LABEL_VERTICAL_OFFSET, ResourceManager.getInstance().getFont(R.string.splash_font), getSplashLoadingLabel(), vertexBufferObjectManager);
        loadingText.setHorizontalAlign(HorizontalAlign.CENTER);

        attachChild(loadingText);

    }

    @Override
    public void disposeScene() {
        detachChildren();
        type = null;
        titleTexture = null;
        centerImageTexture = null;
        backgroundTexture = null;
        titleSprite = null;
        centerImageSprite = null;
        backgroundSprite = null;
        loadingText = null;
        centerImageSpritePos = null;
        detachSelf();
        dispose();
    }

    @Override
    public SceneType getSceneType() {
        return type;
    }

    @Override
    public boolean onBackKeyPressed() {
        return false;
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
     * Get the Image texture postion for the loading scene
     */
    protected abstract PointF getSplashCenterImagePosition();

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
