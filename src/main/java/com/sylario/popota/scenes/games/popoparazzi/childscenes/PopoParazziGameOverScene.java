/*
 * Builds the end-of-game menu. It has a back button, a restart button and a see-score button, all
 * at one horizontal offset, plus a background picked by win or loss. createScene stores the
 * VertexBufferObjectManager and then builds the three buttons. setBackgroundType builds its sprite
 * with that stored manager, so it has to run after createScene. Each button forwards its click to
 * the single listener given to the constructor.
 */
package com.sylario.popota.scenes.games.popoparazzi.childscenes;

import android.app.Activity;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoParazziGameOverScene extends PopoParazziBaseChildScene {

    /**
     * setBackgroundType maps USER_WON to the finish background and USER_LOST to the game-over
     * background.
     */
    public enum GAME_OVER_TYPE {
        USER_WON,
        USER_LOST
    }

    private Sprite backgroundSprite;
    private TiledTextureRegion seeScoreButtonTiledRegion;
    private TiledTextureRegion restartGameButtonTiledRegion;
    private TiledTextureRegion backButtonTiledRegion;
    private ButtonSprite seeScoreButton;
    private ButtonSprite restartGameButton;
    private ButtonSprite backButton;
    private GAME_OVER_TYPE typeOfFinish;
    /**
     * Set in createScene and read by setBottomMenu and setBackgroundType, so both depend on
     * createScene having run first.
     */
    private VertexBufferObjectManager vertexBufferObjectManager;

    /**
     * Each of the three buttons calls exactly one of these methods when it is clicked.
     */
    public interface PopoParazziGameOverSceneListener {
        void onSeeScoreButtonClicked();

        void onBackButtonClicked();

        void onRestartButtonClicked();
    }

    /**
     * The click handlers read this field when a click happens, so they use whatever value it holds
     * at that moment.
     */
    private PopoParazziGameOverSceneListener listener;

    public PopoParazziGameOverScene(PopoParazziGameOverSceneListener handler) {
        listener = handler;
    }

    @Override
    public void createScene(final VertexBufferObjectManager vertexBufferObjectManager, Activity activity) {
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        // the background is set separately through setBackgroundType
        setBottomMenu();
    }

    private void setBottomMenu() {
        // All three buttons share the horizontal offset as their x, and the vertical offset sets
        // the gaps between them along y.
        final float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
        final float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);
        // back
        backButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_btn_back);
        // Tile 0 of the tiled region is the button's normal image and tile 1 is its pressed image.
        backButton = new ButtonSprite(0.0f, 0.0f,
                backButtonTiledRegion.getTextureRegion(0), backButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        // The back button sits one vertical offset short of the full texture height.
        backButton.setPosition(defaultXOfSet, C.TEXTURE_HEIGHT - defaultYOfSet);
        backButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                listener.onBackButtonClicked();
            }
        });
        backButton.setRotation(C.LANDSCAPE_ROTATION);
        // Without registerTouchArea the button would be drawn but get no touches, so onClick would
        // never fire; attachChild is what puts it on screen.
        registerTouchArea(backButton);
        attachChild(backButton);
        // restart
        restartGameButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menus_gover_btn_restart);
        seeScoreButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menus_gover_btn_score);

        restartGameButton = new ButtonSprite(0.0f, 0.0f,
                restartGameButtonTiledRegion.getTextureRegion(0), restartGameButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        restartGameButton.setRotation(C.LANDSCAPE_ROTATION);
        // Restart's y is its own unrotated height plus the vertical offset, truncated to int; a
        // height of 80 with an offset of 30 gives 110.
        final int heightOfRestartButton = (int)(restartGameButton.getHeight() + defaultYOfSet);
        restartGameButton.setPosition(defaultXOfSet, heightOfRestartButton);
        restartGameButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                listener.onRestartButtonClicked();
            }
        });
        registerTouchArea(restartGameButton);
        attachChild(restartGameButton);
        // see score
        seeScoreButton = new ButtonSprite(0.0f, 0.0f,
                seeScoreButtonTiledRegion.getTextureRegion(0), seeScoreButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        seeScoreButton.setRotation(C.LANDSCAPE_ROTATION);
        // See-score's y is restart's y plus see-score's unrotated width plus a third of the
        // offset; with restart at 110, a width of 200 and an offset of 30, that is 110 + 200 + 10
        // = 320.
        final int heightOfSeeScoreButton = (int)(heightOfRestartButton + seeScoreButton.getWidth() + defaultYOfSet/3);

        seeScoreButton.setPosition(defaultXOfSet, heightOfSeeScoreButton);
        seeScoreButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                listener.onSeeScoreButtonClicked();
            }
        });
        registerTouchArea(seeScoreButton);
        attachChild(seeScoreButton);
    }

    /**
     * Changes the background according to the type of finish.
     */
    public void setBackgroundType(final GAME_OVER_TYPE type) {
        // Switching on a null type throws NullPointerException; both enum values assign
        // backgroundSprite, so it is set before the rotation below.
        switch (type) {
            case USER_WON:
                backgroundSprite = new Sprite(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT/2,
                        ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menus_gover_finish_bg),
                        vertexBufferObjectManager);
                break;
            case USER_LOST:
                backgroundSprite = new Sprite(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT/2,
                        ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menus_gover_over_bg),
                        vertexBufferObjectManager);
                break;
        }
        backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);
        // Each call builds a new sprite and replaces the current background, so calling again with
        // the other type swaps the image.
        this.setBackground(new SpriteBackground(backgroundSprite));
    }

    @Override
    public boolean isOnBackPressedHandled() {
        // Returning false means this scene does not claim the back press.
        return false;
    }

    @Override
    public void disposeScene() {
        // Only the region and sprite fields are cleared; the listener and the manager keep their
        // values.
        seeScoreButtonTiledRegion = null;
        restartGameButtonTiledRegion = null;
        backButtonTiledRegion = null;
        backgroundSprite = null;
        backButton = null;
        seeScoreButton = null;
        restartGameButton = null;
    }
}
