/*
 * Supplies the descent game's splash screen content to the shared splash base: the scene type, the
 * background, title and centre start-button textures, a null centre image position, and the
 * loading label.
 */
package com.sylario.popota.scenes.games.popodescida;

import android.graphics.PointF;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseSplashScene;
import com.sylario.popota.scenes.base.SceneType;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoDescidaSplashScene extends BaseSplashScene {
    @Override
    protected SceneType getGameSceneType() {
        return SceneType.POPODESCIDA_SPLASH;
    }

    @Override
    protected ITextureRegion getSplashBackgroundTexture() {
        // Uses the same background texture that PopoDescidaScene sets as its background. The title
        // is the one the help scene also uses.
        return ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_bg);
    }

    @Override
    protected ITextureRegion getSplashTitleTexture() {
        return ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_title);
    }

    @Override
    protected ITextureRegion getSplashCenterImageTexture() {
        return ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_btn_start);
    }

    @Override
    protected PointF getSplashCenterImagePosition() {
        // Returns no position for the centre image.
        return null;
    }

    @Override
    protected String getSplashLoadingLabel() {
        // The loading text comes from a shared splash string, not a game-specific one.
        return activity.getString(R.string.splash_loading_lbl);
    }
}
