/*
 * Builds the main menu: a background, a paged circular slider with one full-screen entity per game
 * picture, a row of bullet indicators, a button that opens the menu, and a play button. The
 * slider's scroll callbacks remove the two buttons' touch areas while a swipe runs and restore
 * them when it ends. Page changes light the bullet at the page's absolute index. Play waits a
 * delay after its sound on a Timer thread, then on the UI thread maps the slider's current page 0
 * to 5 to a scene change. disposeScene nulls the fields, and the callbacks check for null before
 * using them.
 */
package com.sylario.popota.scenes.menus;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.MenuType;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.utils.C;
import com.sylario.popota.utils.HorizontalCircularSlider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class MenuScene extends BaseScene {

    private HorizontalCircularSlider horizontalSlider;

    private ITextureRegion backgroundTextureRegion;

    private List<ButtonSprite> navigationSprites;
    private ITiledTextureRegion navigationTiledRegion;

    private ITiledTextureRegion playButtonTiledRegion;
    private ButtonSprite playButton;

    private List<ITextureRegion> gamesTextureRegion;
    private ButtonSprite menuButton;

    /**
     * Static, so every instance shares it; createScene sets it to the number of game pictures, and
     * the bullet layout reads it.
     */
    private static int LEVELS;

    /**
     * Static final, so it is computed once when the class is initialised rather than per scene.
     */
    private final static float PLAY_BUTTON_VERTICAL_OFFSET = RC.C(300);


    @Override
    protected void createScene() {
        // The background sprite is centred at half the texture width and height so that it covers
        // the scene.
        backgroundTextureRegion = ResourceManager.getInstance().getTextureRegion(R.string.main_background);
        setBackground(new SpriteBackground(new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2,
                backgroundTextureRegion, vertexBufferObjectManager)));

        // Order matters: index i becomes slider page i and bullet i, and the play listener's
        // switch maps page 0 to PopoParazzi through page 5 to PopoBeleza, so reordering or adding
        // a picture needs the switch changed too.
        gamesTextureRegion = new ArrayList<>();
        gamesTextureRegion.add(ResourceManager.getInstance().getTextureRegion(R.string.menu_game_popoparazzi));
        gamesTextureRegion.add(ResourceManager.getInstance().getTextureRegion(R.string.menu_game_popopuzzle));
        gamesTextureRegion.add(ResourceManager.getInstance().getTextureRegion(R.string.menu_game_popoestilista));
        gamesTextureRegion.add(ResourceManager.getInstance().getTextureRegion(R.string.menu_game_popodescida));
        gamesTextureRegion.add(ResourceManager.getInstance().getTextureRegion(R.string.menu_game_popotalk));
        gamesTextureRegion.add(ResourceManager.getInstance().getTextureRegion(R.string.menu_game_popobeleza));
        // Six pictures are added above, so LEVELS is 6 here.
        LEVELS = gamesTextureRegion.size();

        List<Entity> items = new ArrayList<Entity>();
        for (int i = 0; i < gamesTextureRegion.size(); i++) {
            // Each page is a wrapper entity the size of the whole texture with its game picture
            // centred inside, so the slider moves full-screen pages.
            Entity e = new Entity(0, 0, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);
            Sprite game = new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, gamesTextureRegion.get(i), vertexBufferObjectManager);
            e.attachChild(game);
            items.add(e);
        }

        horizontalSlider = new HorizontalCircularSlider(items, this,
                new ScrollDetector.IScrollDetectorListener() {
                    // Taking the buttons' touch areas away while paging keeps a swipe that begins
                    // over a button from counting as a tap.
                    @Override
                    public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX,
                                                float pDistanceY) {
                        /************* unregister touch areas as soon as user starts to change pages ************/
                        if (playButton != null) {
                            // The null checks let this callback run when a button has not been
                            // created yet or was cleared by disposeScene.
                            unregisterTouchArea(playButton);
                        }
                        if (menuButton != null) {
                            unregisterTouchArea(menuButton);
                        }
                        // The move sound plays once per swipe, at its start, not on every scroll
                        // step.
                        ResourceManager.getSoundManager().playSound(R.string.menu_sound_move);
                    }

                    @Override
                    public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX,
                                                 float pDistanceY) {
                        /******************* register touch areas after user stability ******************/
                        if (playButton != null) {
                            // Both touch areas come back only when the swipe ends, so taps work
                            // again once the page has settled.
                            registerTouchArea(playButton);
                        }
                        if (menuButton != null) {
                            registerTouchArea(menuButton);
                        }
                    }

                    // Nothing happens per scroll step; only the start and the end of a swipe
                    // change the touch state.
                    @Override
                    public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX,
                                         float pDistanceY) {
                    }
                }, new HorizontalCircularSlider.SliderOnPageChangedListener() {
            @Override
            public void onPageChanged(int currentPage) {
                // The bullets are created later in createScene and are nulled by disposeScene, so
                // the guard skips page changes outside that window.
                if (navigationSprites != null) {
                    for (ButtonSprite i : navigationSprites) {
                        /****************** unselect all bullets ****************/
                        i.setCurrentTileIndex(0);
                    }
                    // The absolute value is used, so a page of -2 lights bullet 2; the index must
                    // be below the number of bullets or get throws.
                    navigationSprites.get(Math.abs(currentPage)).setCurrentTileIndex(1);
                /****************** select - at right position ****************/
                }
            }
        });
        horizontalSlider.enablePaging();
        horizontalSlider.setPosition(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);
        attachChild(horizontalSlider);

        // Both casts need tiled regions, or a ClassCastException follows; for the bullets, tile 0
        // is the unselected look and tile 1 the selected one.
        navigationTiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.menu_navigation_bullet);
        playButtonTiledRegion = (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.menu_btn_play);

        menuButton = new ButtonSprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_open), vertexBufferObjectManager);
        // The button sits near the bottom right; the bullets below reuse its Y so that they line
        // up on the same row.
        menuButton.setPosition(C.TEXTURE_WIDTH - RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET), RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET));
        // This listener plays the press sound and then opens the menu.
        menuButton.setOnClickListener(getShareButtonOnClickListener());
        attachChild(menuButton);
        // Without registration the scene would not pass taps to the button; the scroll callbacks
        // later remove and restore it.
        registerTouchArea(menuButton);

        navigationSprites = new LinkedList<>();
        // With LEVELS = 6, start = 3 and the even branch runs i = 3, 2, 1, 0, -1, -2: six bullets
        // 1.5 widths apart, centred, the first at TEXTURE_WIDTH/2 - 3.75 widths. An odd count such as 5
        // takes the other branch, i = 2..-2, centred on the middle. Either way there are LEVELS
        // bullets and list index 0 is the leftmost.
        int start = LEVELS / 2;
        // Even branch: i runs from start down to -start + 1, and the half step (i - 0.5) puts the
        // midpoint between the two middle bullets.
        if (LEVELS % 2 == 0)
            for (int i = start; i > -start; i--) {
                final ButtonSprite nav = new ButtonSprite(0, 0,
                        navigationTiledRegion.getTextureRegion(0),
                        navigationTiledRegion.getTextureRegion(1),
                        vertexBufferObjectManager);
                nav.setPosition((C.TEXTURE_WIDTH / 2) - (i - 0.5f) * nav.getWidth() * C.GLOBAL_NAV_BULLET_MARGIN_OFFSET, menuButton.getY());
                navigationSprites.add(nav);
                attachChild(nav);
            }
        else
            for (int i = start; i >= -start; i--) {
                final ButtonSprite nav = new ButtonSprite(0, 0,
                        navigationTiledRegion.getTextureRegion(0),
                        navigationTiledRegion.getTextureRegion(1),
                        vertexBufferObjectManager);
                // Odd branch: i runs from start down to -start inclusive, so i = 0 sits exactly on
                // the horizontal centre.
                nav.setPosition((C.TEXTURE_WIDTH / 2) - i * nav.getWidth() * C.GLOBAL_NAV_BULLET_MARGIN_OFFSET, menuButton.getY());
                navigationSprites.add(nav);
                attachChild(nav);
            }

        // Bullet 0 is selected before any page change arrives; this needs at least one bullet in
        // the list.
        navigationSprites.get(0).setCurrentTileIndex(1);

        // Tile 0 is the normal image and tile 1 the pressed one; the button is centred
        // horizontally.
        playButton = new ButtonSprite(0, 0,
                playButtonTiledRegion.getTextureRegion(0),
                playButtonTiledRegion.getTextureRegion(1),
                vertexBufferObjectManager);
        playButton.setPosition(C.TEXTURE_WIDTH / 2, PLAY_BUTTON_VERTICAL_OFFSET);
        playButton.setOnClickListener(getPlayButtonOnClickListener());
        attachChild(playButton);
        // The play button is registered last, once its listener is set.
        registerTouchArea(playButton);
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.MAIN_MENU;
    }

    @Override
    public boolean onBackKeyPressed() {
        return false;
    }

    @Override
    public void disposeScene() {
        // Children are detached first; then the references are dropped, and the lists are cleared
        // before they are nulled.
        detachChildren();
        backgroundTextureRegion = null;
        navigationTiledRegion = null;
        playButtonTiledRegion = null;
        playButton = null;
        menuButton = null;
        navigationSprites.clear();
        navigationSprites = null;
        gamesTextureRegion.clear();
        gamesTextureRegion = null;

        // Clearing the slider's update handlers stops its per-frame work before the reference
        // goes, so nothing keeps running against a disposed scene.
        horizontalSlider.clearUpdateHandlers();
        horizontalSlider = null;

        // The scene takes itself out of its parent and then releases its own resources.
        detachSelf();
        dispose();
    }

    /**
     * On tap, the sound plays at once, and a one-shot Timer waits C.BTN_SOUND_DELAY_BEFORE_EXECUTE
     * milliseconds so that it can be heard before the scene switches.
     */
    private ButtonSprite.OnClickListener getPlayButtonOnClickListener() {
        return new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling inside run ends the Timer's thread after this single run.
                        timer.cancel();
                        // The Timer fires on its own thread, so the scene change is posted to the
                        // UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page is read when the delay ends, not at the tap, and the
                                // null check skips the switch if the scene was disposed during the
                                // wait; a page outside 0 to 5 changes nothing.
                                if (horizontalSlider != null) {
                                    switch (horizontalSlider.getCurrentPage()) {
                                        case 0:
                                            SceneManager.getInstance().setPopoParazzi(MenuType.MAIN_MENU);
                                            break;
                                        case 1:
                                            SceneManager.getInstance().setPopoPuzzle(MenuType.MAIN_MENU);
                                            break;
                                        case 2:
                                            SceneManager.getInstance().setPopoEstilista(MenuType.MAIN_MENU);
                                            break;
                                        case 3:
                                            SceneManager.getInstance().setPopoDescida(MenuType.MAIN_MENU);
                                            break;
                                        case 4:
                                            SceneManager.getInstance().setPopoTalk(MenuType.MAIN_MENU);
                                            break;
                                        case 5:
                                            SceneManager.getInstance().setPopoBeleza(MenuType.MAIN_MENU);
                                            break;
                                    }
                                }
                            }
                        });
                    }
                }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
            }
        };
    }

    /**
     * Unlike play, there is no delay: the sound and the menu opening happen in the same call.
     */
    private ButtonSprite.OnClickListener getShareButtonOnClickListener() {
        return new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                SceneManager.getInstance().openMenu();
            }
        };
    }
}
