/*
 * Builds the difficulty menu. It has a rotated background, a title, three level buttons stacked
 * around the middle and a back button near the bottom-left offsets. createScene stores the
 * VertexBufferObjectManager and creates every sprite at that point; the constructor only keeps the
 * listener. Each button forwards its click to one listener method. disposeScene then clears all of
 * these references, the listener included.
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

public class PopoParazziLevelScene extends PopoParazziBaseChildScene {
    public enum LEVEL_TYPE {
        EASY_LEVEL,
        MEDIUM_LEVEL,
        HARD_LEVEL
    }

    /**
     * Each of the four buttons calls exactly one of these methods when it is clicked.
     */
    public interface PopoParazziLevelSceneListener {
        void onEasyButtonClicked();

        void onBackButtonClicked();

        void onMediumButtonClicked();

        void onHardButtonClicked();
    }

    private Sprite backgroundSprite;
    private TiledTextureRegion easyLevelButtonTiledRegion;
    private TiledTextureRegion mediumLevelButtonTiledRegion;
    private TiledTextureRegion hardLevelButtonTiledRegion;
    private TiledTextureRegion backButtonTiledRegion;
    private ButtonSprite easyLevelButton;
    private ButtonSprite mediumLevelButton;
    private ButtonSprite hardLevelButton;
    private ButtonSprite backButton;
    private VertexBufferObjectManager vertexBufferObjectManager;
    private Sprite title;

    /**
     * This field is package-private, unlike the others. The click handlers read it when a click
     * happens, and disposeScene sets it to null.
     */
    PopoParazziLevelSceneListener listener;

    public PopoParazziLevelScene(PopoParazziLevelSceneListener handler) {
        listener = handler;
    }

    @Override
    public void createScene(final VertexBufferObjectManager vertexBufferObjectManager, Activity activity) {
        this.vertexBufferObjectManager = vertexBufferObjectManager;

        // The background is placed at half the texture width and half the texture height, then
        // rotated to landscape like every other sprite in this scene.
        backgroundSprite = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2,
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_level_bg),
                vertexBufferObjectManager);
        this.setBackground(new SpriteBackground(backgroundSprite));
        backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);

        // The bottom menu is built first, so the back button is attached before the title and the
        // level buttons.
        setBottomMenu();

        // title
        title = new Sprite(0f, 0f,
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_level_title),
                vertexBufferObjectManager);
        title.setRotation(C.LANDSCAPE_ROTATION);
        // Title x is the texture width minus twice the title's unrotated height, and y is half the
        // texture height; a width of 1280 with a title height of 100 gives x = 1080.
        title.setPosition(C.TEXTURE_WIDTH - 2 * title.getHeight(), C.TEXTURE_HEIGHT / 2);
        attachChild(title);

        easyLevelButtonTiledRegion = (TiledTextureRegion)
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_level_btn_easy);

        mediumLevelButtonTiledRegion = (TiledTextureRegion)
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_level_btn_medium);

        hardLevelButtonTiledRegion = (TiledTextureRegion)
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_level_btn_hard);

        // The level buttons share x at half the texture width and are spaced along y around the
        // middle; with a texture height of 720 and 100-high buttons, hard is at 260, medium at 360
        // and easy at 460.
        hardLevelButton = new ButtonSprite(0.0f, 0.0f,
                hardLevelButtonTiledRegion.getTextureRegion(0), hardLevelButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        hardLevelButton.setRotation(C.LANDSCAPE_ROTATION);
        // Hard's spacing comes from the tiled region's height, while easy's comes from the button
        // sprite's own height.
        hardLevelButton.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2 - hardLevelButtonTiledRegion.getHeight());

        hardLevelButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                listener.onHardButtonClicked();
            }
        });
        // Registering the touch area is what lets the button receive clicks; attachChild only
        // makes it visible.
        registerTouchArea(hardLevelButton);
        attachChild(hardLevelButton);

        mediumLevelButton = new ButtonSprite(0.0f, 0.0f,
                mediumLevelButtonTiledRegion.getTextureRegion(0), mediumLevelButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        mediumLevelButton.setRotation(C.LANDSCAPE_ROTATION);
        mediumLevelButton.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);
        mediumLevelButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                listener.onMediumButtonClicked();
            }
        });
        registerTouchArea(mediumLevelButton);
        attachChild(mediumLevelButton);

        easyLevelButton = new ButtonSprite(0.0f, 0.0f,
                easyLevelButtonTiledRegion.getTextureRegion(0), easyLevelButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        easyLevelButton.setRotation(C.LANDSCAPE_ROTATION);
        // Easy is offset the opposite way from hard, so medium ends up between the two.
        easyLevelButton.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2 + easyLevelButton.getHeight());

        easyLevelButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                listener.onEasyButtonClicked();
            }
        });
        registerTouchArea(easyLevelButton);
        attachChild(easyLevelButton);
    }

    private void setBottomMenu() {
        // The horizontal offset becomes the back button's x, and the vertical offset is subtracted
        // from the texture height to get its y.
        final float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
        final float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);
        // back
        backButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_btn_back);
        // Tile 0 is the normal image and tile 1 is the pressed image.
        backButton = new ButtonSprite(0.0f, 0.0f,
                backButtonTiledRegion.getTextureRegion(0), backButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        backButton.setPosition(defaultXOfSet, C.TEXTURE_HEIGHT - defaultYOfSet);
        backButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                listener.onBackButtonClicked();
            }
        });
        backButton.setRotation(C.LANDSCAPE_ROTATION);
        registerTouchArea(backButton);
        attachChild(backButton);
    }

    @Override
    public boolean isOnBackPressedHandled() {
        // Returning false means this scene does not claim the back press.
        return false;
    }

    @Override
    public void disposeScene() {
        // Clears every field except vertexBufferObjectManager.
        listener = null;
        backButtonTiledRegion = null;
        easyLevelButtonTiledRegion = null;
        mediumLevelButtonTiledRegion = null;
        hardLevelButtonTiledRegion = null;
        title = null;
        backgroundSprite = null;
        backButton = null;
        easyLevelButton = null;
        mediumLevelButton = null;
        hardLevelButton = null;
    }
}
