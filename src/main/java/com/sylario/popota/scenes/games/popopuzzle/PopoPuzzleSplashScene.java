/*
 * Fills the shared landscape splash layout for PopoPuzzle with its background, title, center image
 * and loading label. Each one is fetched on request from ResourceManager by string resource id or
 * from the activity's strings, and no state is kept here.
 */
package com.sylario.popota.scenes.games.popopuzzle;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseSplashLandscapeScene;
import com.sylario.popota.scenes.base.SceneType;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoPuzzleSplashScene extends BaseSplashLandscapeScene
{	
	@Override
	protected SceneType getGameSceneType()
	{
		return SceneType.POPOPUZZLE_SPLASH;
	}
	
	@Override
	protected ITextureRegion getSplashBackgroundTexture()
	{
		return ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_splash_bg);
	}

	@Override
	protected ITextureRegion getSplashTitleTexture()
	{
		return ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_splash_title);
	}

	@Override
	protected ITextureRegion getSplashCenterImageTexture()
	{
		// The center image is the start button texture.
		return ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_splash_btn_start);
	}
	
	@Override
	protected String getSplashLoadingLabel()
	{
		return activity.getString(R.string.splash_loading_lbl);
	}
}
