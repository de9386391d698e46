/*
 * Supplies the landscape splash base scene with this game's scene type, its background, title and
 * play-button textures (looked up by string resource id through ResourceManager) and the shared
 * loading label. Unlike the portrait splash, it does not override the center-image position.
 */
package com.sylario.popota.scenes.games.popoparazzi;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseSplashLandscapeScene;
import com.sylario.popota.scenes.base.SceneType;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoParazziSplashScene extends BaseSplashLandscapeScene
{
	
	@Override
	protected SceneType getGameSceneType() 
	{
		return SceneType.POPOPARAZZI_SPLASH;
	}
	
	
	@Override
	protected ITextureRegion getSplashBackgroundTexture() {
		return ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_splash_bg);
	}

	@Override
	protected ITextureRegion getSplashTitleTexture() {
		return ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_game_title);
	}

	@Override
	protected ITextureRegion getSplashCenterImageTexture() {
		return ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_splash_btn_play);
	}

	@Override
	protected String getSplashLoadingLabel()
	{
		return activity.getString(R.string.splash_loading_lbl);
	}


}
