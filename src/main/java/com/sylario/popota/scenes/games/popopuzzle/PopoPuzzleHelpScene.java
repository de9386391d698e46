/*
 * Supplies content for the PopoPuzzle help screen to the shared landscape help layout. Each
 * override returns either a ResourceManager texture looked up by string resource id or a string
 * from the activity. It holds no state and leaves layout and call timing to the base class.
 */
package com.sylario.popota.scenes.games.popopuzzle;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseHelpLandscapeScene;
import com.sylario.popota.scenes.base.SceneType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoPuzzleHelpScene extends BaseHelpLandscapeScene
{
	@Override
	protected SceneType getGameSceneType()
	{
		return SceneType.POPOPUZZLE_HELP;
	}
	
	@Override
	protected ITextureRegion getSplashBackgroundTexture()
	{
		return ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_help_bg);
	}

	@Override
	protected ITextureRegion getSplashTitleTexture()
	{
		return ResourceManager.getInstance().getTextureRegion(R.string.help_lbl);
	}
	
	@Override
	protected Map<ITextureRegion, String> getHelpElements()
	{
		// A LinkedHashMap keeps insertion order, so the steps come back as step 1, 2, 3. If two
		// steps shared one texture region, the later put would replace the earlier label.
		Map<ITextureRegion, String> helpElements = new LinkedHashMap<ITextureRegion, String>();
    	helpElements.put(ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_help_step1), activity.getString(R.string.popopuzzle_help_step1_lbl));
    	helpElements.put(ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_help_step2), activity.getString(R.string.popopuzzle_help_step2_lbl));
    	helpElements.put(ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_help_step3), activity.getString(R.string.popopuzzle_help_step3_lbl));
    	
    	return helpElements;
	}

	@Override
	protected BaseHelpLandscapeSceneListener getBaseHelpLandscapeSceneListener() {
		return null;
	}
}
