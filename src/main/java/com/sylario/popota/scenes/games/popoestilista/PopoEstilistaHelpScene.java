/*
 * Supplies the PopoEstilista help scene by filling in BaseHelpScene's hooks: its scene type, its
 * background and title textures, and its illustrated help steps. Every texture comes from the
 * shared ResourceManager by string resource id.
 */
package com.sylario.popota.scenes.games.popoestilista;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseHelpScene;
import com.sylario.popota.scenes.base.SceneType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Help scene of the PopoEstilista game.
 */
public class PopoEstilistaHelpScene extends BaseHelpScene {

	@Override
	protected SceneType getGameSceneType() {
		return SceneType.POPOESTILISTA_HELP;
	}

	@Override
	protected ITextureRegion getSplashBackgroundTexture() {
		return ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_help_bg);
	}

	@Override
	protected ITextureRegion getSplashTitleTexture() {
		return ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_splash_title);
	}

	@Override
	protected Map<ITextureRegion, String> getHelpElements() {
		// Creating the help elements dynamically.
        Map<ITextureRegion,String> elements = new LinkedHashMap<ITextureRegion, String>(); 
        // Textures are the keys, so if two steps resolved to the same region, the later label
        // would replace the earlier one.
        elements.put(ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_help_step1), 
        			 activity.getString(R.string.popoestilista_help_step1_lbl));
        elements.put(ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_help_step2), 
        			 activity.getString(R.string.popoestilista_help_step2_lbl));
        
        return elements;
	}

}
