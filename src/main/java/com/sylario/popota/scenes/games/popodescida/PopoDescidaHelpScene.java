/*
 * Supplies the descent game's help screen content to the shared help scene base: its scene type,
 * background and title textures, and an ordered map from three step images to their text labels.
 */
package com.sylario.popota.scenes.games.popodescida;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseHelpScene;
import com.sylario.popota.scenes.base.SceneType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoDescidaHelpScene extends BaseHelpScene {
    @Override
    protected SceneType getGameSceneType() {
        return SceneType.POPODESCIDA_HELP;
    }

    @Override
    protected ITextureRegion getSplashBackgroundTexture() {
        return ResourceManager.getInstance().getTextureRegion(R.string.popodescida_help_bg);
    }

    @Override
    protected ITextureRegion getSplashTitleTexture() {
        // The title reuses the splash title texture rather than a help-specific one.
        return ResourceManager.getInstance().getTextureRegion(R.string.popodescida_splash_title);
    }

    @Override
    protected Map<ITextureRegion, String> getHelpElements() {
        // LinkedHashMap keeps insertion order, so the steps come back as 1, 2, 3. Because the keys
        // are texture regions, two steps that resolved to the same region would collapse into one
        // entry holding the later label.
        Map<ITextureRegion, String> elements = new LinkedHashMap<>();

        ITextureRegion region = ResourceManager.getInstance().getTextureRegion(R.string.popodescida_help_step1);
        String label = activity.getString(R.string.popodescida_help_step1_lbl);
        elements.put(region, label);

        region = ResourceManager.getInstance().getTextureRegion(R.string.popodescida_help_step2);
        label = activity.getString(R.string.popodescida_help_step2_lbl);
        elements.put(region, label);

        region = ResourceManager.getInstance().getTextureRegion(R.string.popodescida_help_step3);
        label = activity.getString(R.string.popodescida_help_step3_lbl);
        elements.put(region, label);

        return elements;
    }
}
