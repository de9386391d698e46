/*
 * Fills the shared splash layout for PopoTalk with a background, title, center image and loading
 * label, fetched from ResourceManager or the activity. It also sets where the center image sits.
 */
package com.sylario.popota.scenes.games.popotalk;

import android.graphics.PointF;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseSplashScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.utils.C;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoTalkSplashScene extends BaseSplashScene
{
	@Override
	protected SceneType getGameSceneType()
	{
		return SceneType.POPOTALK_SPLASH;
	}

	@Override
	protected ITextureRegion getSplashBackgroundTexture()
	{
		return ResourceManager.getInstance().getTextureRegion(R.string.popotalk_splash_bg);
	}

	@Override
	protected ITextureRegion getSplashTitleTexture()
	{
		return ResourceManager.getInstance().getTextureRegion(R.string.popotalk_splash_title);
	}

	@Override
	protected ITextureRegion getSplashCenterImageTexture()
	{
		return ResourceManager.getInstance().getTextureRegion(R.string.popotalk_splash_popota);
	}
	
	@Override
	protected PointF getSplashCenterImagePosition()
	{
		// Uses half the texture width and half the texture height. Whether this point marks the
		// image's center or its corner is decided by the base class.
		return new PointF(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT/2);
	}
	
	@Override
	protected String getSplashLoadingLabel()
	{
		return activity.getString(R.string.splash_loading_lbl);
	}
}
