/*
 * Builds the start menu. It has a rotated background, a title, three instruction images stacked
 * around the middle, a start button and a back button. createScene stores the
 * VertexBufferObjectManager and then calls buildScene, which calls setBottomMenu for the two
 * buttons. The start and back buttons forward their clicks to the listener, and the images take no
 * touches. disposeScene clears the scene's references, the listener included.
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

public class PopoParazziStartScene extends PopoParazziBaseChildScene {

    /**
     * The start button calls onStartButtonClicked and the back button calls onBackButtonClicked.
     */
    public interface PopoParazziStartSceneListener {
        void onStartButtonClicked();
        void onBackButtonClicked();
    }

    private Sprite backgroundSprite;
    private TiledTextureRegion startButtonTiledRegion;
    private TiledTextureRegion backButtonTiledRegion;
    private ButtonSprite startButton;
    private ButtonSprite backButton;
    private VertexBufferObjectManager vertexBufferObjectManager;
    private Sprite title;
    /**
     * These three images are only drawn; they are never registered as touch areas.
     */
    private Sprite rightMoveImage;
    private Sprite upMoveImage;
    private Sprite downMoveImage;

    private PopoParazziStartSceneListener listener;

    /**
     * All sprites and buttons are built in createScene, not in the constructor. They use the
     * vertexBufferObjectManager field once createScene has set it.
     */
    public PopoParazziStartScene(PopoParazziStartSceneListener handler) {
        listener = handler;
    }

    /**
     * Reuses the level menu's background region, so the start and level menus show the same
     * background.
     */
    private void buildScene() {
        backgroundSprite = new Sprite(C.TEXTURE_WIDTH /2, C.TEXTURE_HEIGHT /2,
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_level_bg),
                vertexBufferObjectManager);
        this.setBackground(new SpriteBackground(backgroundSprite));
        backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);

        // The buttons are built before the title and the images, so they are attached first.
        setBottomMenu();

        // title
        title = new Sprite(0f, 0f,
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_start_title),
                vertexBufferObjectManager);
        title.setRotation(C.LANDSCAPE_ROTATION);
        // Title x is the texture width minus twice the title's unrotated height; a width of 1280
        // with a title height of 100 gives 1080.
        title.setPosition(C.TEXTURE_WIDTH - 2 * title.getHeight(), C.TEXTURE_HEIGHT / 2);
        attachChild(title);

        // The images stack along y: step1 is at the middle plus its height, step2 at the middle
        // and step3 at the middle minus its height, so a middle of 360 with 100-high images gives
        // 460, 360 and 260.
        rightMoveImage = new Sprite(0f, 0f,
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_start_setp1),
                vertexBufferObjectManager);
        rightMoveImage.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2 + rightMoveImage.getHeight());
        rightMoveImage.setRotation(C.LANDSCAPE_ROTATION);
        attachChild(rightMoveImage);

        upMoveImage = new Sprite(0f, 0f,
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_start_setp2),
                vertexBufferObjectManager);
        upMoveImage.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);
        upMoveImage.setRotation(C.LANDSCAPE_ROTATION);
        attachChild(upMoveImage);

        downMoveImage = new Sprite(0f, 0f,
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_start_setp3),
                vertexBufferObjectManager);
        downMoveImage.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2 - downMoveImage.getHeight());
        downMoveImage.setRotation(C.LANDSCAPE_ROTATION);
        attachChild(downMoveImage);
    }

    private void setBottomMenu() {
        final float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
        final float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);
        // back
        backButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_btn_back);
        // Both regions are cast to TiledTextureRegion, so a region of any other type would throw
        // ClassCastException here.
        startButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_menu_start_btn_start);

        // Tile 0 is the normal image and tile 1 is the pressed image.
        backButton = new ButtonSprite(0.0f, 0.0f,
                backButtonTiledRegion.getTextureRegion(0), backButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        // Back sits at the horizontal offset, one vertical offset short of the full texture
        // height.
        backButton.setPosition(defaultXOfSet, C.TEXTURE_HEIGHT - defaultYOfSet);
        backButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                listener.onBackButtonClicked();
            }
        });
        backButton.setRotation(C.LANDSCAPE_ROTATION);
        // Without registerTouchArea the button would be drawn but its onClick would never run.
        registerTouchArea(backButton);
        attachChild(backButton);
        // start
        startButton = new ButtonSprite(0.0f, 0.0f,
                startButtonTiledRegion.getTextureRegion(0), startButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        startButton.setRotation(C.LANDSCAPE_ROTATION);
        // Start shares back's x but sits at half the texture height.
        startButton.setPosition(defaultXOfSet, C.TEXTURE_HEIGHT / 2);
        startButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                listener.onStartButtonClicked();
            }
        });
        registerTouchArea(startButton);
        attachChild(startButton);
    }

    /**
     * Stores the manager, then builds the sprites and buttons with it.
     */
    @Override
    public void createScene(final VertexBufferObjectManager vertexBufferObjectManager, Activity activity) {
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        buildScene();
    }

    @Override
    public void disposeScene() {
        // Clears every field except vertexBufferObjectManager.
        listener = null;
        backButtonTiledRegion = null;
        startButtonTiledRegion = null;
        backButton = null;
        startButton = null;
        title = null;
        backgroundSprite = null;
        rightMoveImage = null;
        upMoveImage = null;
        downMoveImage = null;
    }

    @Override
    public boolean isOnBackPressedHandled() {
        // Returning false means this scene does not claim the back press.
        return false;
    }
}
