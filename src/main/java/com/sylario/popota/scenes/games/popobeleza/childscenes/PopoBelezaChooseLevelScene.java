/*
 * Builds the level-selection screen of the PopoBeleza game: a background, a title and subtitle,
 * six level buttons in a two-row grid with a caption under it, and a bottom bar of home, menu and
 * help buttons. The constructor only stores the listener. Every sprite is created in create, so
 * nothing appears or responds until create has run with a vertex buffer manager and an activity.
 * Each press reaches the listener through one of its four callbacks, with levels numbered 1 to 6
 * from top-left to bottom-right. The help press is delivered from a timer thread, which is why the
 * listener field is volatile and why dispose clears it.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes;

import android.app.Activity;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * As an AndEngine Scene, attachChild decides what is drawn and registerTouchArea decides which
 * children receive touches, so a button that is attached but not registered would show yet ignore
 * presses.
 */
public class PopoBelezaChooseLevelScene extends Scene {

    /*******************************************************************************************************************
     *                                      Constants and Callbacks
     ******************************************************************************************************************/

    public interface ChooseLevelSceneListener {
        void onHomeButtonClicked();
        void onMenuButtonClicked();
        void onHelpButtonClicked();
        /**
         * Receives 1 for the top-left button through 6 for the bottom-right; no other value is
         * sent from this scene.
         */
        void onLevelChosen(int level);
    }

    /**
     * Horizontal gap between the edges of neighbouring level buttons in the same row, taken from
     * RC.C(50); see the grid layout in create.
     */
    private static final float STYLES_HORIZONTAL_OFFSET = RC.C(50);
    /**
     * Half of the vertical gap between the two button rows: the top row's lower edge sits this far
     * above the screen middle and the bottom row's upper edge this far below it.
     */
    private static final float STYLES_VERTICAL_OFFSET = RC.C(45);

    /*******************************************************************************************************************
     *                                                  Attributes
     ******************************************************************************************************************/

    private VertexBufferObjectManager vertexBufferObjectManager;
    /**
     * Volatile because the help button's TimerTask reads it on a Timer thread while dispose may
     * null it from another thread; that reader copies it once before its null check.
     */
    private volatile ChooseLevelSceneListener listener;
    /**
     * The two-frame regions let frame 0 and frame 1 be handed to ButtonSprite as its normal and
     * pressed looks.
     */
    private TiledTextureRegion homeButtonTiledRegion;
    private TiledTextureRegion helpButtonTiledRegion;

    private ButtonSprite homeButton;
    private ButtonSprite helpButton;
    private ButtonSprite menuButton;
    private ButtonSprite style1Button;
    private ButtonSprite style2Button;
    private ButtonSprite style3Button;
    private ButtonSprite style4Button;
    private ButtonSprite style5Button;
    private ButtonSprite style6Button;

    private Sprite gameTitle;
    private Sprite subtitle;
    private Text labelText;

    /*******************************************************************************************************************
     *                                              Constructor and Methods
     ******************************************************************************************************************/

    public PopoBelezaChooseLevelScene(ChooseLevelSceneListener listener){

        this.listener = listener;

    }

    /**
     * Builds and attaches the whole screen. The vertex buffer manager is stored first because
     * setBottomMenu reads the field rather than a parameter. Positions are sprite centres with y
     * growing upward, which is why the background sits at half width and half height and lower
     * items get smaller y values.
     */
    public void create(VertexBufferObjectManager vertexBufferObjectManager, Activity activity){

        this.vertexBufferObjectManager = vertexBufferObjectManager;

        //Background
        setBackground(new SpriteBackground(new Sprite(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT/2,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_choose_level_bg),
                vertexBufferObjectManager)));

        //Load bottom menu
        setBottomMenu();

        //Load game title
        gameTitle = new Sprite(0f, 0f,
        ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_splash_title), vertexBufferObjectManager);
        // Puts the title's centre one full height below the top edge, leaving half a height of
        // margin above it; with a screen height of 1280 and a 200-high title the centre is at 1080
        // and its top edge at 1180.
        gameTitle.setPosition(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT - gameTitle.getHeight());
        attachChild(gameTitle);

        //Load subtitle
        subtitle = new Sprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_choose_level_title),
                vertexBufferObjectManager);
        // Drops the subtitle a full title height plus one and a half subtitle heights below the
        // title's centre: continuing the example, a 60-high subtitle lands at 1080 - 200 - 90 =
        // 790. gameTitle must already be positioned, since its x and y are read here.
        subtitle.setPosition(gameTitle.getX(), (gameTitle.getY() - gameTitle.getHeight()) -
                ((subtitle.getHeight() * 3f)/2f));
        attachChild(subtitle);

        //Load style Buttons
        //BUTTON 1
        style1Button = new ButtonSprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_choose_level_1),
                vertexBufferObjectManager);
        // Left column of the top row: the centre is one button width plus the gap left of the
        // screen middle, so with equal 200-wide buttons and a gap of 50 the centres fall at
        // middle-250, middle and middle+250 and neighbouring edges are 50 apart. The y value puts
        // this button's lower edge STYLES_VERTICAL_OFFSET above the middle.
        style1Button.setPosition((C.TEXTURE_WIDTH/2) - style1Button.getWidth() - STYLES_HORIZONTAL_OFFSET,
                (C.TEXTURE_HEIGHT/2) + style1Button.getHeight()/2f + STYLES_VERTICAL_OFFSET);
        style1Button.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                // With a null listener, whether after dispose or because none was given, the press
                // does nothing.
                if(listener!=null){
                    listener.onLevelChosen(1);
                }
            }
        });
        registerTouchArea(style1Button);
        attachChild(style1Button);

        //BUTTON 2
        style2Button = new ButtonSprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_choose_level_2),
                vertexBufferObjectManager);
        // Middle column; copying style1Button's y keeps the row aligned, so style1Button must be
        // positioned before this line runs.
        style2Button.setPosition((C.TEXTURE_WIDTH/2), style1Button.getY());
        style2Button.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                if(listener!=null){
                    listener.onLevelChosen(2);
                }
            }
        });
        registerTouchArea(style2Button);
        attachChild(style2Button);

        //BUTTON 3
        style3Button = new ButtonSprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_choose_level_3),
                vertexBufferObjectManager);
        // Right column, the mirror of button 1 about the screen middle, using this button's own
        // width.
        style3Button.setPosition((C.TEXTURE_WIDTH/2) + style3Button.getWidth() + STYLES_HORIZONTAL_OFFSET,
                style2Button.getY());
        style3Button.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                if(listener!=null){
                    listener.onLevelChosen(3);
                }
            }
        });
        registerTouchArea(style3Button);
        attachChild(style3Button);

        //BUTTON 4
        style4Button = new ButtonSprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_choose_level_4),
                vertexBufferObjectManager);
        // The bottom row reuses button 1's x and mirrors its y about the screen middle, so this
        // row's upper edge is STYLES_VERTICAL_OFFSET below the middle and the two rows are twice
        // that offset apart.
        style4Button.setPosition(style1Button.getX(),
                (C.TEXTURE_HEIGHT/2) - style4Button.getHeight()/2f - STYLES_VERTICAL_OFFSET);
        registerTouchArea(style4Button);
        style4Button.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                if(listener!=null){
                    listener.onLevelChosen(4);
                }
            }
        });
        attachChild(style4Button);

        //BUTTON 5
        style5Button = new ButtonSprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_choose_level_5),
                vertexBufferObjectManager);
        style5Button.setPosition((C.TEXTURE_WIDTH/2), style4Button.getY());
        style5Button.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                if(listener!=null){
                    listener.onLevelChosen(5);
                }
            }
        });
        registerTouchArea(style5Button);
        attachChild(style5Button);

        //BUTTON 6
        style6Button = new ButtonSprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_choose_level_6),
                vertexBufferObjectManager);
        // The step is taken from style5Button's width rather than this button's, so the right
        // column lines up with button 3 only while those widths agree.
        style6Button.setPosition((C.TEXTURE_WIDTH/2) + style5Button.getWidth() + STYLES_HORIZONTAL_OFFSET,
                style5Button.getY());
        style6Button.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                if(listener!=null){
                    listener.onLevelChosen(6);
                }
            }
        });
        registerTouchArea(style6Button);
        attachChild(style6Button);

        //Label
        String lbl = activity.getString(R.string.popobeleza_choose_level_lbl);

        labelText = new Text(0, 0, ResourceManager.getInstance().getFont(R.string.splash_font),
                lbl, vertexBufferObjectManager);
        // Centres the caption horizontally and three of its own heights below the bottom row's
        // centre; its height can only be read once the Text has been built from the string.
        labelText.setPosition(C.TEXTURE_WIDTH/2, style5Button.getY() - labelText.getHeight() * 3f);
        labelText.setHorizontalAlign(HorizontalAlign.CENTER);
        attachChild(labelText);

    }

    /*******************************************************************************************************************
     *                                                 Private Methods
     ******************************************************************************************************************/

    private void setBottomMenu() {

        //Variables to handle widths and padds and stuff
        float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
        // Both offsets come from RC.C applied to shared constants, so all three bottom buttons
        // share one y and the home and menu buttons sit the same distance from the left and right
        // edges.
        float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);

        //Load home button
        homeButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().
                getTextureRegion(R.string.popobeleza_btn_home);
        // Frames 0 and 1 of the tiled region become the normal and pressed looks; the cast above
        // throws ClassCastException if the resource is not a tiled region.
        homeButton = new ButtonSprite(0f, 0f, homeButtonTiledRegion.getTextureRegion(0),
                homeButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        homeButton.setPosition(defaultXOfSet, defaultYOfSet);
        homeButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                if(listener!=null){
                    listener.onHomeButtonClicked();
                }
            }
        });
        attachChild(homeButton);
        registerTouchArea(homeButton);

        //Load menu button
        menuButton = new ButtonSprite(C.TEXTURE_WIDTH - defaultXOfSet, defaultYOfSet,
                ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_open),
                vertexBufferObjectManager);
        // The menu button was placed at construction, mirroring the home button across the screen
        // width, and it calls the listener at once, with no sound and no delay.
        menuButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                if(listener!=null){
                    listener.onMenuButtonClicked();
                }
            }
        });
        attachChild(menuButton);
        registerTouchArea(menuButton);

        //Load help button
        helpButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().
                getTextureRegion(R.string.popobeleza_btn_help);
        // Must come after menuButton exists: the help centre is one and a half menu widths left of
        // the menu centre, so a 100-wide menu button at x = 620 puts help at 470, leaving a 50 gap
        // when both are 100 wide.
        helpButton = new ButtonSprite(menuButton.getX() - (menuButton.getWidth() + (menuButton.getWidth()/2f)),
                defaultYOfSet, helpButtonTiledRegion.getTextureRegion(0),
                helpButtonTiledRegion.getTextureRegion(1), vertexBufferObjectManager);
        helpButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                // The press sound starts immediately, and the callback is deferred by
                // C.BTN_SOUND_DELAY_BEFORE_EXECUTE milliseconds through a one-shot Timer.
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                // A new Timer is made for each press, and it runs its task on its own background
                // thread rather than the engine or UI thread, so onHelpButtonClicked is called
                // from that thread.
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling inside the task ends this Timer's thread right after its only
                        // run, instead of leaving it alive until the Timer is reclaimed.
                        t.cancel();
                        // Reads the volatile field once, so a dispose between the check and the
                        // call cannot turn it into a call on null.
                        ChooseLevelSceneListener l = listener;
                        if(l!=null){
                            l.onHelpButtonClicked();
                        }
                    }
                }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
            }
        });
        attachChild(helpButton);
        registerTouchArea(helpButton);

    }

    /*******************************************************************************************************************
     *                                                 Public Methods
     ******************************************************************************************************************/

    @Override
    public void dispose(){

        // With the listener null, every click handler's check skips its callback, including a help
        // task that is already scheduled.
        listener = null;
        homeButtonTiledRegion = null;
        helpButtonTiledRegion = null;

        homeButton = null;
        helpButton = null;
        menuButton = null;

        gameTitle = null;
        subtitle = null;

    }

}
