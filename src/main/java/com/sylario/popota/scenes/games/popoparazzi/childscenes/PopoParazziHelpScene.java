/*
 * Supplies a landscape help screen by overriding getters of BaseHelpLandscapeScene. The getters
 * return the scene type, a background, a title, four step images each paired with a label, and the
 * listener passed to the constructor. This class lays out nothing itself; it only returns values.
 */
package com.sylario.popota.scenes.games.popoparazzi.childscenes;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseHelpLandscapeScene;
import com.sylario.popota.scenes.base.SceneType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoParazziHelpScene extends BaseHelpLandscapeScene {
    private BaseHelpLandscapeSceneListener listener;

    public PopoParazziHelpScene(BaseHelpLandscapeSceneListener listener) {
        this.listener = listener;
    }

    @Override
    protected SceneType getGameSceneType() {
        return SceneType.POPOPUZZLE_HELP;
    }

    @Override
    protected ITextureRegion getSplashBackgroundTexture() {
        return ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_help_bg);
    }

    @Override
    protected ITextureRegion getSplashTitleTexture() {
        return ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_help_title);
    }

    @Override
    protected Map<ITextureRegion, String> getHelpElements() {
        // LinkedHashMap keeps insertion order, so the steps come out 1 to 4. The keys are texture
        // regions, so if two steps resolved to the same region, the later label would replace the
        // earlier one in the first step's slot.
        Map<ITextureRegion, String> elements = new LinkedHashMap<>();
        elements.put(ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_help_step1),
                activity.getString(R.string.popoparazzi_menu_help_step1_lbl));
        elements.put(ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_help_step2),
                activity.getString(R.string.popoparazzi_menu_help_step2_lbl));
        elements.put(ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_help_step3),
                activity.getString(R.string.popoparazzi_menu_help_step3_lbl));
        elements.put(ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_help_step4),
                activity.getString(R.string.popoparazzi_menu_help_step4_lbl));
        return elements;
    }

    @Override
    protected BaseHelpLandscapeSceneListener getBaseHelpLandscapeSceneListener() {
        // Returns the listener that was given to the constructor.
        return listener;
    }
}
