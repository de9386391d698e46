/*
 * Fills the shared help layout for PopoTalk. Each slot it overrides gets a ResourceManager texture
 * looked up by string resource id or a localized string from the activity.
 */
package com.sylario.popota.scenes.games.popotalk;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseHelpScene;
import com.sylario.popota.scenes.base.SceneType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoTalkHelpScene extends BaseHelpScene
{
	@Override
	protected SceneType getGameSceneType()
	{
		return SceneType.POPOTALK_HELP;
	}
	
	@Override
	protected ITextureRegion getSplashBackgroundTexture()
	{
		// The help background and title reuse the PopoTalk splash textures rather than
		// help-specific ones.
		return ResourceManager.getInstance().getTextureRegion(R.string.popotalk_splash_bg);
	}

	@Override
	protected ITextureRegion getSplashTitleTexture()
	{
		return ResourceManager.getInstance().getTextureRegion(R.string.popotalk_splash_title);
	}

	@Override
	protected Map<ITextureRegion, String> getHelpElements()
	{
		// The LinkedHashMap's insertion order fixes the display order of the four steps. A
		// repeated texture key would overwrite the earlier step's label and shrink the map.
		Map<ITextureRegion, String> helpElements = new LinkedHashMap<ITextureRegion, String>();
    	helpElements.put(ResourceManager.getInstance().getTextureRegion(R.string.popotalk_help_step1), activity.getString(R.string.popotalk_help_step1_lbl));
    	helpElements.put(ResourceManager.getInstance().getTextureRegion(R.string.popotalk_help_step2), activity.getString(R.string.popotalk_help_step2_lbl));
    	helpElements.put(ResourceManager.getInstance().getTextureRegion(R.string.popotalk_help_step3), activity.getString(R.string.popotalk_help_step3_lbl));
    	helpElements.put(ResourceManager.getInstance().getTextureRegion(R.string.popotalk_help_step4), activity.getString(R.string.popotalk_help_step4_lbl));

    	return helpElements;
	}
}
