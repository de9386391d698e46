/*
 * Supplies the Popo Beleza pieces that BaseSplashScene asks for: background, title and
 * start-button textures, a loading label and a scene type. It returns null for the center image
 * position.
 */
package com.sylario.popota.scenes.games.popobeleza;

import android.graphics.PointF;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseSplashScene;
import com.sylario.popota.scenes.base.SceneType;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoBelezaSplashScene extends BaseSplashScene {

	@Override
	protected SceneType getGameSceneType() {
		return SceneType.POPOBELEZA_SPLASH;
	}

	@Override
	protected ITextureRegion getSplashBackgroundTexture() {
		return ResourceManager.getInstance().getTextureRegion(
				R.string.popobeleza_splash_bg);
	}

	@Override
	protected ITextureRegion getSplashTitleTexture() {
		return ResourceManager.getInstance().getTextureRegion(
				R.string.popobeleza_splash_title);
	}

	@Override
	protected ITextureRegion getSplashCenterImageTexture() {
		// This is the same start-button resource that PopoBelezaScene casts to a tiled region for
		// its play button; here it is returned whole.
		return ResourceManager.getInstance().getTextureRegion(
				R.string.popobeleza_splash_btn_start);
	}

	@Override
	protected PointF getSplashCenterImagePosition() {
		return null;
	}

	@Override
	protected String getSplashLoadingLabel() {
		return activity.getString(R.string.splash_loading_lbl);
	}

}
