/*
 * Supplies the portrait splash base scene with this game's scene type, its background, title and
 * start-button textures (looked up by string resource id through the shared ResourceManager) and
 * the shared loading label. It gives no center-image position: that override returns null.
 */
package com.sylario.popota.scenes.games.popoestilista;

import android.graphics.PointF;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseSplashScene;
import com.sylario.popota.scenes.base.SceneType;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoEstilistaSplashScene extends BaseSplashScene
{

	@Override
	protected SceneType getGameSceneType() 
	{
		return SceneType.POPOESTILISTA_SPLASH;
	}
	
	@Override
	protected ITextureRegion getSplashBackgroundTexture() {
		return ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_splash_bg);
	}

	@Override
	protected ITextureRegion getSplashTitleTexture() {
		return ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_splash_title);
	}

	@Override
	protected ITextureRegion getSplashCenterImageTexture() 
	{
		return ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_splash_btn_start);
	}

	@Override
	protected PointF getSplashCenterImagePosition() {
		return null;
	}
	
	@Override
	protected String getSplashLoadingLabel()
	{
		// activity is inherited from the base scene, and the label comes from the app's string
		// resources.
		return activity.getString(R.string.splash_loading_lbl);
	}


}
