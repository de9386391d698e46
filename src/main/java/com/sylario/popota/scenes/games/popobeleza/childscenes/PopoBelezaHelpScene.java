/*
 * Supplies BaseHelpScene with this game's help screen: its scene type, a background and title
 * image looked up from ResourceManager, and the ordered help steps, each an image paired with a
 * localised caption.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseHelpScene;
import com.sylario.popota.scenes.base.SceneType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.andengine.opengl.texture.region.ITextureRegion;

public class PopoBelezaHelpScene extends BaseHelpScene {
    @Override
    protected SceneType getGameSceneType() {
        return SceneType.POPOBELEZA_HELP;
    }

    @Override
    protected ITextureRegion getSplashBackgroundTexture() {
        return ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_help_bg);
    }

    @Override
    protected ITextureRegion getSplashTitleTexture() {
        return ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_splash_title);
    }

    @Override
    protected Map<ITextureRegion, String> getHelpElements() {
        // A LinkedHashMap keeps the four steps in the order they are put, so iteration yields step
        // 1 through step 4; since images are the keys, two steps resolving to the same texture
        // region would leave one entry, with the later caption in the earlier slot.
        Map<ITextureRegion, String> elements = new LinkedHashMap<>();

        elements.put(
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_help_step1),
                activity.getString(R.string.popobeleza_help_step1_lbl)
        );

        elements.put(
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_help_step2),
                activity.getString(R.string.popobeleza_help_step2_lbl)
        );

        elements.put(
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_help_step3),
                activity.getString(R.string.popobeleza_help_step3_lbl)
        );

        elements.put(
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_help_step4),
                activity.getString(R.string.popobeleza_help_step4_lbl)
        );

        return elements;
    }
}
