/*
 * Runs a landscape drag-and-drop jigsaw game in which each puzzle piece is dragged onto a matching
 * outline. createScene builds every level's sprites ahead of time through loadLevel and lays out
 * the splash buttons. Pressing play takes the entry at currentLevelPlaying, and buildLevel drops
 * the outlines into their fixed targets while dropping the draggable pieces onto random points
 * inside a box. onPieceTouch moves a piece with the finger and, on release, snaps it onto the
 * outline with the same list index when it lies close enough. Once every piece is placed, endLevel
 * plays a timed completion sequence and then builds the next level or shows the final menu. The
 * flags canExit and homePressed, together with currentLevel, are shared between touch callbacks,
 * Timer threads and runOnUiThread tasks.
 */
package com.sylario.popota.scenes.games.popopuzzle;

import android.graphics.PointF;
import android.util.Pair;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popopuzzle.utils.Puzzle;
import com.sylario.popota.utils.C;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Relies on the activity and vertexBufferObjectManager members it inherits. Every sprite is
 * rotated by C.LANDSCAPE_ROTATION, which is why on-screen X offsets are taken from sprite heights
 * and Y offsets from sprite widths throughout.
 */
public class PopoPuzzleScene extends BaseScene {

    /**
     * Used as a fraction: buildLevel multiplies it by the texture width and height to inset the
     * corners of the box where draggable pieces land.
     */
    private static final float BOX_OFFSET = RC.C(0.2f);
    /**
     * Pulls the play button down and the help button up, toward the title's Y, so both sit close
     * to the centre.
     */
    private static final float CENTER_BTNS_OFFSET = RC.C(30f);
    /**
     * Seconds a rejected piece takes to slide back to its stored rest point.
     */
    private static final float RESET_PIECE_LOCATION_DURATION = 0.125f;
    /**
     * Half the side of the square tolerance in doesItMatch: the piece centre must be within this
     * distance of the outline centre on both axes.
     */
    private static final float PIECE_MATCH_LIMITS_OFFSET = RC.C(40f);
    /**
     * Seconds of the elastic drop-in for outlines and draggable pieces alike; draggable pieces
     * only become touchable once their drop has finished.
     */
    private static final float PLACE_PIECE_DURATION = 2f;
    /**
     * Milliseconds, as passed to Timer.schedule, from level completion until the completion image
     * starts sliding away.
     */
    private static final long CHANGE_LEVEL_TIMER = 3000;
    /**
     * Milliseconds between the completion image slide-out and the label slide-out.
     */
    private static final long CHANGE_ENDGAME_LBL_TIMER = 250;
    /**
     * Seconds the completion image takes to fade in.
     */
    private static final float END_GAME_RESULT_IMAGE_ALPHA_DURATION = 1;
    /**
     * Seconds for the label's slide-in, and for the slide-outs of both the image and the label.
     */
    private static final float END_GAME_RESULT_LBL_MOVE_DURATION = 1;

    /**
     * Holds the outlines, the draggable pieces and the completion image and label; bringToFront
     * re-sorts its children by z-index.
     */
    private Entity gameEntity;
    /**
     * Holds the title and every button; it is attached after gameEntity, so menus draw over the
     * pieces.
     */
    private Entity menusEntity;
    private Sprite gameTitle;
    private Sprite backgroundSprite;
    private ButtonSprite homeButton;
    private ButtonSprite helpButton;
    private ButtonSprite helpSmallButton;
    private ButtonSprite menuButton;
    private ButtonSprite playButton;
    private ButtonSprite restartButton;
    private ButtonSprite shareButton;
    private TiledTextureRegion playButtonTiledRegion;
    private TiledTextureRegion homeButtonTiledRegion;
    private TiledTextureRegion shareButtonTiledRegion;
    private TiledTextureRegion restartButtonTiledRegion;
    private TiledTextureRegion helpButtonTiledRegion;
    private TiledTextureRegion helpSmallButtonTiledRegion;
    private Text playText;
    /**
     * Level definitions read from ResourceManager; the same object is consulted again when
     * advancing levels and when restarting.
     */
    private Puzzle puzzle;
    /**
     * Entry being played; onPieceTouch, bringToFront and the endLevel timers all read it. It is
     * null until play is pressed.
     */
    private LevelEntry<List<Pair<PixelPerfectSprite, PointF>>,
            List<Pair<PixelPerfectSprite, PointF>>,
            Sprite,
            Text>
            currentLevel;
    /**
     * One prebuilt entry per level, created in createScene and again in restartPopoPuzzle.
     */
    private List<LevelEntry<List<Pair<PixelPerfectSprite, PointF>>,
            List<Pair<PixelPerfectSprite, PointF>>,
            Sprite,
            Text>>
            levelList;
    /**
     * Created lazily on the first restart and afterwards only shown or hidden.
     */
    private Text loadingText;
    /**
     * Set as a side effect of each loadLevel call, so it holds the image of whichever level was
     * built last; the entry keeps its own reference.
     */
    private Sprite levelCompleted;
    private Text levelCompletedText;
    /**
     * Index into both levelList and puzzle.getLevels(); endLevel advances it and restartPopoPuzzle
     * resets it to 0.
     */
    private int currentLevelPlaying;
    /**
     * Horizontal and vertical offsets of the bottom buttons, taken from the global constants
     * through RC.C.
     */
    private float defaultXOfSet;
    private float defaultYOfSet;
    private boolean playingGame;
    private float centerX;
    private float centerY;
    /**
     * Armed by a move event so that the next press plays the pick sound once; it starts false, so
     * the first press after the scene opens plays no pick sound.
     */
    private boolean playIt;
    private boolean gameFinished;
    /**
     * Set by the home button before its delayed back action; onBackKeyPressed clears it.
     */
    private boolean homePressed;
    /**
     * False during endLevel's transition, so that onBackKeyPressed consumes the back key until the
     * next level or the final menu is up.
     */
    private boolean canExit;

    /**
     * Sets up the splash screen, builds all level entries and attaches the two layer entities.
     * currentLevel stays unset here; the play button chooses it.
     */
    @Override
    protected void createScene() {
        centerX = C.TEXTURE_WIDTH / 2;
        centerY = C.TEXTURE_HEIGHT / 2;
        canExit = true;
        defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
        defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);
        // With both bindings on, a touch that starts on a piece keeps delivering move and up
        // events to that piece even when the finger leaves its pixels, which dragging needs.
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
        backgroundSprite = new Sprite(
                C.TEXTURE_WIDTH / 2,
                C.TEXTURE_HEIGHT / 2,
                ResourceManager
                        .getInstance()
                        .getTextureRegion(R.string.popopuzzle_splash_bg),
                vertexBufferObjectManager
        );
        // Rotated to match the landscape layout used by every other sprite in this scene.
        backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);
        this.setBackground(new SpriteBackground(backgroundSprite));
        // Each loadLevel call also overwrites levelCompleted and levelCompletedText, which end up
        // holding the last level's objects.
        levelList = new CopyOnWriteArrayList<>();
        puzzle = ResourceManager.getInstance().getPopopuzzlePuzzle();
        for (int i = 0; i < puzzle.getNumberOfLevels(); i++) {
            levelList.add(loadLevel(puzzle.getLevels().get(i)));
        }
        currentLevelPlaying = 0;
        gameEntity = new Entity();
        menusEntity = new Entity();
        // Attach order matters: gameEntity goes first so menusEntity is drawn on top of it.
        attachChild(gameEntity);
        attachChild(menusEntity);
        // Must run after gameEntity and menusEntity exist, because the buttons are attached to
        // menusEntity.
        setButtons();
    }

    /**
     * Detaches all children, drops every held reference through clearElements, then removes the
     * scene from its parent and disposes it.
     */
    @Override
    public void disposeScene() {
        this.detachChildren();
        clearElements();
        this.detachSelf();
        this.dispose();
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.POPOPUZZLE;
    }

    /**
     * Returns true, which marks the key as handled, only while canExit is false. Otherwise it
     * returns false so the caller handles the back action, and it resets homePressed.
     */
    @Override
    public boolean onBackKeyPressed() {
        boolean result = false;
        if (!canExit) {
            result = true;
        } else {
            if (!homePressed) {

            }
            homePressed = false;
        }
        return result;
    }

    /**
     * Empties every level's piece lists and nulls the sprite, region and button references.
     */
    private void clearElements() {

        levelCompleted = null;
        levelCompletedText = null;

        if (levelList != null) {
            for (LevelEntry<List<Pair<PixelPerfectSprite, PointF>>,
                    List<Pair<PixelPerfectSprite, PointF>>,
                    Sprite,
                    Text> level :
                    levelList
                    ) {
                if (level != null) {
                    // Clears the lists of every prebuilt entry; currentLevel is cleared separately
                    // below, because after endLevel it can be an entry built by loadLevel that is
                    // not in levelList.
                    level.whitePieces.clear();
                    level.coloredPieces.clear();
                }

            }
        }
        levelList = null;

        if (currentLevel != null) {
            currentLevel.coloredPieces.clear();
            currentLevel.whitePieces.clear();
        }
        currentLevel = null;

        playButtonTiledRegion = null;
        homeButtonTiledRegion = null;
        shareButtonTiledRegion = null;
        restartButtonTiledRegion = null;
        helpButtonTiledRegion = null;
        helpSmallButtonTiledRegion = null;
        backgroundSprite = null;
        gameTitle = null;
        homeButton = null;
        helpButton = null;
        helpSmallButton = null;
        menuButton = null;
        playButton = null;
        restartButton = null;
        shareButton = null;

        if (loadingText != null) {
            loadingText = null;
        }
    }

    /**
     * Reached from the restart button after the final menu. It hides the menus, shows the loading
     * text, rebuilds every level from scratch and starts level 0.
     */
    private void restartPopoPuzzle() {

        setGameMenus();
        toggleBottomMenu(false);

        // The loading text is positioned using playButton's height, so setButtons must already
        // have run.
        if (loadingText == null) {
            loadingText = new Text(
                    C.TEXTURE_WIDTH / 2 - playButton.getHeight() / 2,
                    C.TEXTURE_HEIGHT / 2,
                    ResourceManager.getInstance().getFont(R.string.splash_font),
                    activity.getString(R.string.splash_loading_lbl),
                    vertexBufferObjectManager
            );
            loadingText.setHorizontalAlign(HorizontalAlign.CENTER);
            loadingText.setRotation(C.LANDSCAPE_ROTATION);
            attachChild(loadingText);
        } else {
            loadingText.setVisible(true);
        }

        levelList = new CopyOnWriteArrayList<>();
        for (int i = 0; i < puzzle.getNumberOfLevels(); i++) {
            // Textures are reloaded before each loadLevel call because endLevel unloads each
            // finished level's textures, and the last level's textures are gone by the time
            // restart is offered.
            ResourceManager.getInstance().loadPopoPuzzleLevelTextures(i);
            levelList.add(loadLevel(puzzle.getLevels().get(i)));
        }
        currentLevelPlaying = 0;
        // Takes the fresh entry from the rebuilt list, so stale sprites from the previous run are
        // not reused.
        currentLevel = levelList.get(currentLevelPlaying);
        // The bottom bar is shown again before the loading text is hidden and the first level is
        // dropped in.
        toggleBottomMenu(true);
        loadingText.setVisible(false);
        buildLevel(currentLevel);
    }

    /**
     * Builds the splash layout. The order matters: playButton and helpButton are placed from
     * gameTitle's Y, and restartButton and shareButton then copy their positions, so the title
     * must be positioned first.
     */
    private void setButtons() {
        gameTitle = new Sprite(
                0,
                0,
                ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_splash_title),
                vertexBufferObjectManager
        );
        // Because of the rotation, the title's height runs along X; this sets it one height in
        // from the right edge, at the vertical centre.
        gameTitle.setPosition(C.TEXTURE_WIDTH - gameTitle.getHeight(), centerY);
        gameTitle.setRotation(C.LANDSCAPE_ROTATION);
        gameTitle.setZIndex(9);
        menusEntity.attachChild(gameTitle);

        playButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_splash_btn_start);
        playButton = new ButtonSprite(
                0,
                0,
                playButtonTiledRegion.getTextureRegion(0),
                playButtonTiledRegion.getTextureRegion(1),
                vertexBufferObjectManager
        );
        // Example: with the title at Y 400, a button width of 150 and CENTER_BTNS_OFFSET
        // evaluating to 30, Y becomes 400 + 100 - 30 = 470.
        playButton.setPosition(
                defaultXOfSet + playButton.getHeight() / 2,
                gameTitle.getY() +
                        (playButton.getWidth() * 2 / 3) -
                        CENTER_BTNS_OFFSET);
        // Switches to play on the UI thread: hides the play button, swaps to the game menus,
        // shrinks the title to 0.7 and slides it toward the right edge, then builds the entry at
        // currentLevelPlaying from levelList.
        playButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playButton.setVisible(false);
                        ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
                        setGameMenus();
                        gameTitle.setScale(0.7f);
                        gameTitle.setPosition(
                                C.TEXTURE_WIDTH - gameTitle.getHeight() / 2,
                                gameTitle.getY());
                        playingGame = true;
                        gameFinished = false;
                        currentLevel = levelList.get(currentLevelPlaying);
                        buildLevel(currentLevel);
                    }
                });
            }
        });
        playButton.setRotation(C.LANDSCAPE_ROTATION);
        menusEntity.attachChild(playButton);
        registerTouchArea(playButton);

        helpButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_btn_help);
        helpButton = new ButtonSprite(
                0,
                0,
                helpButtonTiledRegion.getTextureRegion(0),
                helpButtonTiledRegion.getTextureRegion(1),
                vertexBufferObjectManager
        );
        helpButton.setPosition(
                defaultXOfSet + helpButton.getHeight() / 2 - RC.C(5f),
                gameTitle.getY() - (helpButton.getWidth() * 3 / 4) + CENTER_BTNS_OFFSET);
        // Plays the press sound, then waits BTN_SOUND_DELAY_BEFORE_EXECUTE so the sound is heard
        // before the scene changes. The task cancels its own Timer so its thread ends, and the
        // scene switch is posted to the UI thread.
        helpButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SceneManager.getInstance().setPopoPuzzleHelpScene();
                            }
                        });
                    }
                }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
            }
        });
        helpButton.setRotation(C.LANDSCAPE_ROTATION);
        menusEntity.attachChild(helpButton);
        registerTouchArea(helpButton);

        String lbl = activity.getString(R.string.popopuzzle_splash_start_lbl);
        // Placed one title height to the left of the title, at the same Y, as a label beside it.
        playText = new Text(
                gameTitle.getX() - gameTitle.getHeight(),
                gameTitle.getY(),
                ResourceManager.getInstance().getFont(R.string.splash_font),
                lbl,
                vertexBufferObjectManager
        );
        playText.setHorizontalAlign(HorizontalAlign.CENTER);
        playText.setRotation(C.LANDSCAPE_ROTATION);
        menusEntity.attachChild(playText);

        restartButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_btn_restart);
        restartButton = new ButtonSprite(
                0,
                0,
                restartButtonTiledRegion.getTextureRegion(0),
                restartButtonTiledRegion.getTextureRegion(1),
                vertexBufferObjectManager
        );
        // Shares the play button's spot; the two are never shown together, because restart is only
        // revealed by setFinalMenu.
        restartButton.setPosition(playButton.getX(), playButton.getY());
        // Restarts on the UI thread, since restartPopoPuzzle builds sprites and changes the
        // background.
        restartButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
                        restartPopoPuzzle();
                    }
                });
            }
        });
        restartButton.setRotation(C.LANDSCAPE_ROTATION);
        menusEntity.attachChild(restartButton);
        registerTouchArea(restartButton);

        shareButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_btn_share);
        shareButton = new ButtonSprite(
                0,
                0,
                shareButtonTiledRegion.getTextureRegion(0),
                shareButtonTiledRegion.getTextureRegion(1),
                vertexBufferObjectManager
        );
        // Shares the help button's spot, and is likewise only revealed at the end of the game.
        shareButton.setPosition(helpButton.getX(), helpButton.getY());
        // After the sound delay, asks SceneManager to share with a null bundle.
        shareButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        SceneManager.getInstance().shareBundle(null);
                    }
                }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
            }
        });
        shareButton.setRotation(C.LANDSCAPE_ROTATION);
        menusEntity.attachChild(shareButton);
        registerTouchArea(shareButton);
        // Both buttons stay hidden until setFinalMenu runs after the last level.
        shareButton.setVisible(false);
        restartButton.setVisible(false);

        setBottomMenu();
    }

    /**
     * Shown when the last level is done: swaps in the final background and reveals restart and
     * share where play and help used to be.
     */
    private void setFinalMenu() {
        backgroundSprite = new Sprite(
                C.TEXTURE_WIDTH / 2,
                C.TEXTURE_HEIGHT / 2,
                ResourceManager
                        .getInstance()
                        .getTextureRegion(R.string.popopuzzle_final_bg),
                vertexBufferObjectManager
        );
        backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);
        this.setBackground(new SpriteBackground(backgroundSprite));
        restartButton.setVisible(true);
        shareButton.setVisible(true);
    }

    /**
     * Builds the home, menu and small help buttons. toggleBottomMenu later shows or hides all
     * three as a group.
     */
    private void setBottomMenu() {

        homeButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_btn_home);
        homeButton = new ButtonSprite(
                0,
                0,
                homeButtonTiledRegion.getTextureRegion(0),
                homeButtonTiledRegion.getTextureRegion(1),
                vertexBufferObjectManager
        );
        // Home sits at defaultXOfSet on X and defaultYOfSet in from the far Y edge; the menu
        // button mirrors it at defaultYOfSet from the near edge.
        homeButton.setPosition(
                defaultXOfSet,
                ((C.TEXTURE_HEIGHT) - defaultYOfSet));
        homeButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Marks that the back action below starts from this button; the flag is consumed
                // by onBackKeyPressed.
                homePressed = true;
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        SceneManager.getInstance().performBackAction();
                    }
                }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
            }
        });
        homeButton.setRotation(C.LANDSCAPE_ROTATION);
        homeButton.setZIndex(9);
        menusEntity.attachChild(homeButton);
        registerTouchArea(homeButton);

        menuButton = new ButtonSprite(
                defaultXOfSet,
                defaultYOfSet,
                ResourceManager
                        .getInstance()
                        .getTextureRegion(R.string.global_portrait_menu_btn_open),
                vertexBufferObjectManager
        );
        // Opens the menu at once, with no sound delay, unlike the other buttons.
        menuButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                SceneManager.getInstance().openMenu();
            }
        });
        menuButton.setRotation(C.LANDSCAPE_ROTATION);
        menuButton.setZIndex(9);
        menusEntity.attachChild(menuButton);
        registerTouchArea(menuButton);

        helpSmallButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popopuzzle_btn_help_small);
        helpSmallButton = new ButtonSprite(
                0,
                0,
                helpSmallButtonTiledRegion.getTextureRegion(0),
                helpSmallButtonTiledRegion.getTextureRegion(1),
                vertexBufferObjectManager
        );
        // Stacked beside the menu button along Y: for example, with the menu at Y 60 and width 80
        // and this button 50 wide, it lands at 60 + 80 + 25 = 165.
        helpSmallButton.setPosition(
                menuButton.getX(),
                menuButton.getY() + ((menuButton.getWidth()) + helpSmallButton.getWidth() / 2));
        helpSmallButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        SceneManager.getInstance().setPopoPuzzleHelpScene();
                    }
                }, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
            }
        });
        menusEntity.attachChild(helpSmallButton);
        helpSmallButton.setRotation(C.LANDSCAPE_ROTATION);
        helpSmallButton.setZIndex(9);
        // Kept hidden on the splash screen; setGameMenus reveals it once play begins.
        helpSmallButton.setVisible(false);
        registerTouchArea(helpSmallButton);
    }

    /**
     * toggleBottomMenu(true) also shows the small help button, so calling it on the splash screen
     * would expose it early.
     */
    private void toggleBottomMenu(boolean showIt) {
        homeButton.setVisible(showIt);
        helpSmallButton.setVisible(showIt);
        menuButton.setVisible(showIt);
    }

    /**
     * Switches from the splash layout to the in-game layout. It does not hide the play button; the
     * play click handler does that itself.
     */
    private void setGameMenus() {
        playText.setVisible(false);
        helpButton.setVisible(false);
        helpSmallButton.setVisible(true);
        restartButton.setVisible(false);
        shareButton.setVisible(false);
    }

    /**
     * Builds one level entry from its definition. For each piece it creates an outline target from
     * getImageSrc and a draggable piece from getFinalImageSrc. The draggable list goes into
     * coloredPieces and the targets into whitePieces, in the same order, so index i of one pairs
     * with index i of the other. The completion image and label are built here as well and also
     * stored in the scene's fields.
     */
    private LevelEntry<List<Pair<PixelPerfectSprite, PointF>>,
            List<Pair<PixelPerfectSprite, PointF>>,
            Sprite,
            Text>
    loadLevel(Puzzle.Level level) {

        final List<Pair<PixelPerfectSprite, PointF>>
                currentPieces = new CopyOnWriteArrayList<>();

        final List<Pair<PixelPerfectSprite, PointF>>
                currentFinalPieces = new CopyOnWriteArrayList<>();

        for (Puzzle.Piece piece : level.getPieces()) {

            PixelPerfectSprite finalPiece = new PixelPerfectSprite(
                    0,
                    0,
                    (PixelPerfectTextureRegion) ResourceManager
                            .getInstance()
                            .getTextureRegionForPuzzle(piece.getImageSrc()),
                    vertexBufferObjectManager
            );
            // The target point is the scaled position plus half the rotated size: a piece at (100,
            // 50) with a sprite 80 wide and 60 tall gets the target (130, 90).
            currentFinalPieces.add(
                    new Pair<PixelPerfectSprite, PointF>(
                            finalPiece,
                            new PointF(
                                    RC.C(piece.getPosition().x) + finalPiece.getHeight() / 2,
                                    RC.C(piece.getPosition().y) + finalPiece.getWidth() / 2)));

            // One PointF instance is shared by the list pair and by the touch override below. When
            // buildLevel or onPieceTouch writes a new rest point into the list's copy, the touch
            // handler sees it too.
            final PointF startPiecePos = new PointF(0, 0);

            final PixelPerfectSprite startPiece = new PixelPerfectSprite(
                    0,
                    0,
                    (PixelPerfectTextureRegion) ResourceManager
                            .getInstance()
                            .getTextureRegionForPuzzle(piece.getFinalImageSrc()),
                    vertexBufferObjectManager) {
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    // A new Pair is built on each event, but it holds the same sprite and the same
                    // PointF as the stored pair, so Pair.equals lets indexOf in onPieceTouch find
                    // the stored entry.
                    onPieceTouch(
                            new Pair<PixelPerfectSprite, PointF>(
                                    this,
                                    startPiecePos),
                            pSceneTouchEvent);
                    // Always reports the touch as handled, so the event is not passed to anything
                    // underneath.
                    return true;
                }


            };
            currentPieces.add(
                    new Pair<>(
                            startPiece,
                            startPiecePos));
        }

        levelCompleted = new Sprite(
                0,
                0,
                ResourceManager.getInstance().getTextureRegionForPuzzle(level.getCompletedSrc()),
                vertexBufferObjectManager
        );
        // Centred on X and set half its rotated width in from the Y = 0 edge.
        levelCompleted.setPosition(
                C.TEXTURE_WIDTH / 2,
                levelCompleted.getWidth() / 2);
        levelCompleted.setRotation(C.LANDSCAPE_ROTATION);

        // The completion label text comes from the level definition; endLevel positions it and
        // slides it in.
        levelCompletedText = new Text(
                0,
                0,
                ResourceManager
                        .getInstance()
                        .getFont(R.string.HelveticaNeueLTProCn_120_WHITE),
                level.getCompletedLbl(),
                vertexBufferObjectManager
        );
        levelCompletedText.setHorizontalAlign(HorizontalAlign.CENTER);
        levelCompletedText.setRotation(C.LANDSCAPE_ROTATION);

        return
                new LevelEntry<List<Pair<PixelPerfectSprite, PointF>>,
                        List<Pair<PixelPerfectSprite, PointF>>,
                        Sprite,
                        Text>
                        (
                                currentPieces,
                                currentFinalPieces,
                                levelCompleted,
                                levelCompletedText
                        );
    }

    /**
     * Replaces the background, drops every outline into its target, and scatters the draggable
     * pieces to random points inside a box. Touch on those pieces is enabled only after each one
     * lands.
     */
    private void buildLevel(LevelEntry<List<Pair<PixelPerfectSprite, PointF>>,
            List<Pair<PixelPerfectSprite, PointF>>,
            Sprite,
            Text>
                                    level) {

        playingGame = true;
        gameFinished = false;

        // Load background
        backgroundSprite = new Sprite(
                C.TEXTURE_WIDTH / 2,
                C.TEXTURE_HEIGHT / 2,
                ResourceManager
                        .getInstance()
                        .getTextureRegion(R.string.popopuzzle_help_bg),
                vertexBufferObjectManager
        );
        backgroundSprite.setRotation(C.LANDSCAPE_ROTATION);
        this.setBackground(new SpriteBackground(backgroundSprite));

        // Load white pieces
        for (Iterator<Pair<PixelPerfectSprite, PointF>> iterator = level.whitePieces.iterator(); iterator.hasNext(); ) {
            final Pair<PixelPerfectSprite, PointF> piece = iterator.next();
            // Each outline starts one width beyond the Y = 0 edge at its target X, then drops
            // elastically to its target Y.
            piece.first.setPosition(piece.second.x, -piece.first.getWidth());
            piece.first.setRotation(C.LANDSCAPE_ROTATION);
            piece.first.setZIndex(1);
            // Sprites are only attached when they have no parent yet, so an entry whose sprites
            // are still attached is not attached a second time.
            if (!piece.first.hasParent()) {
                gameEntity.attachChild(piece.first);
            }
            piece.first.registerEntityModifier(
                    new MoveYModifier(
                            PLACE_PIECE_DURATION,
                            piece.first.getY(),
                            piece.second.y,
                            EaseElasticOut.getInstance()));
        }

        // Load colored pieces
        final PointF pA = new PointF(
                C.TEXTURE_WIDTH * BOX_OFFSET,
                C.TEXTURE_HEIGHT - C.TEXTURE_HEIGHT * BOX_OFFSET
        );
        final PointF pB = new PointF(
                C.TEXTURE_WIDTH - C.TEXTURE_WIDTH * BOX_OFFSET,
                pA.x
        );
        final PointF pC = new PointF(
                pB.x,
                C.TEXTURE_HEIGHT / 2 + C.TEXTURE_HEIGHT * BOX_OFFSET
        );
        final PointF pD = new PointF(
                pA.x,
                pC.y
        );
        for (Iterator<Pair<PixelPerfectSprite, PointF>> iterator = level.coloredPieces.iterator(); iterator.hasNext(); ) {
            final Pair<PixelPerfectSprite, PointF> piece = iterator.next();

            // Limits are pulled inward by the piece's rotated size. For a piece 30 by 30 in the
            // example box, X runs from 126 to 354 and Y from 590 to 610.
            float minXLimit = pD.x + piece.first.getHeight();
            float maxXLimit = pC.x - piece.first.getHeight();

            float minYLimit = pD.y + piece.first.getWidth();
            float maxYLimit = pA.y - piece.first.getWidth();

            // Gives min + 1 up to just under max + 1; for X limits of 126 and 354 that is 127 to
            // about 355.
            float x = (float) (minXLimit + (Math.random() * (maxXLimit - minXLimit) + 1));
            float y = (float) (minYLimit + (Math.random() * (maxYLimit - minYLimit) + 1));

            final PointF point = new PointF(x, y);
            // Writes into the rest point shared with the touch handler, so a rejected drop later
            // slides back here.
            piece.second.set(point.x, point.y);
            // Starts one width past the far Y edge at H + width, then elastically drops to the
            // random Y.
            piece.first.setPosition(point.x, C.TEXTURE_HEIGHT + piece.first.getWidth());
            piece.first.setRotation(C.LANDSCAPE_ROTATION);
            piece.first.setZIndex(2);
            if (!piece.first.hasParent()) {
                gameEntity.attachChild(piece.first);
            }
            piece.first.registerEntityModifier(
                    new MoveYModifier(
                            PLACE_PIECE_DURATION,
                            piece.first.getY(),
                            point.y,
                            new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    // The touch area is registered only after the drop finishes,
                                    // so a piece cannot be grabbed while it is still moving.
                                    registerTouchArea(pItem);
                                }
                            },
                            EaseElasticOut.getInstance()));
        }
    }

    /**
     * Handles every touch event on a draggable piece: optional pick sound, raising it to the
     * front, and moving its centre to the finger. On release it either snaps the piece onto its
     * outline, slides it back to its rest point, or adopts the drop spot as the new rest point,
     * and then checks for level completion.
     */
    private void onPieceTouch(final Pair<PixelPerfectSprite, PointF> piece, final TouchEvent pSceneTouchEvent) {
        // The pick sound plays on a press only if a move happened since the last sound, so a
        // sequence of plain taps stays silent.
        if (pSceneTouchEvent.isActionDown()) {
            if (playIt) {
                ResourceManager.getSoundManager().playSound(R.string.popopuzzle_sound_pick);
                playIt = false;
            }
        }

        if (pSceneTouchEvent.isActionMove()) {
            playIt = true;
        }

        bringToFront(piece.first);
        float piecePosX = piece.first.getX();
        float piecePosY = piece.first.getY();

        float diffX = Math.abs(piecePosX - pSceneTouchEvent.getX());
        float diffY = Math.abs(piecePosY - pSceneTouchEvent.getY());

        // The piece follows the touch point directly, so the grabbed spot jumps to the sprite's
        // centre.
        piece.first.setPosition(
                pSceneTouchEvent.getX(),
                pSceneTouchEvent.getY());

        if (pSceneTouchEvent.isActionUp()) {
            // The outline with the same index is this piece's target. An index of -1 means the
            // pair is not in the current level, and the release is then ignored.
            int index = currentLevel.coloredPieces.indexOf(piece);

            if (index >= 0) {
                PixelPerfectSprite match = currentLevel.whitePieces.get(index).first;
                float tx = Math.abs((match.getX() - match.getWidth() / 2 - pSceneTouchEvent.getX()) / pSceneTouchEvent.getX());
                float ty = Math.abs((match.getY() - match.getHeight() / 2 - pSceneTouchEvent.getY()) / pSceneTouchEvent.getY());

                int scaledX = (int) (pSceneTouchEvent.getX() * tx);
                int scaledY = (int) (pSceneTouchEvent.getY() * ty);

                if (doesItMatch(piece, match)) {
                    ResourceManager.getSoundManager().playSound(R.string.popopuzzle_sound_placed);
                    // Copies the outline's position so the piece sits exactly on the target, then
                    // hides the outline beneath it.
                    piece.first.setPosition(match);
                    match.setVisible(false);
                    // Unregistering stops further touches on a placed piece, so it cannot be
                    // counted twice.
                    unregisterTouchArea(piece.first);
                    currentLevel.picesMatched++;
                } else {
                    // maxY becomes the highest top edge (Y plus half the rotated width) among the
                    // outlines. For example, outlines at Y 100 and 180, each 40 wide, give tops
                    // 120 and 200, so maxY is 200.
                    float maxY = 0;

                    for (Pair<PixelPerfectSprite, PointF> p : currentLevel.whitePieces) {
                        float y = p.first.getY();
                        float d = y + p.first.getWidth() / 2;

                        if (d >= maxY) {
                            maxY = p.first.getY() + p.first.getWidth() / 2;
                        }
                    }

                    // A dropped piece whose lower edge still reaches below maxY, or that touches
                    // the home button, slides back. For example, a piece at Y 220 that is 60 wide
                    // has its lower edge at 190, which is below 200, so it returns.
                    if ((piece.first.getY() - piece.first.getWidth() / 2 < maxY) || piece.first.collidesWith(homeButton)) {
                        piece.first.registerEntityModifier(
                                new MoveModifier(
                                        RESET_PIECE_LOCATION_DURATION,
                                        piece.first.getX(),
                                        piece.first.getY(),
                                        piece.second.x,
                                        piece.second.y));
                    } else {
                        // Otherwise the drop spot becomes the piece's new rest point, and later
                        // rejected drops return here.
                        piece.second.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                    }
                }
                // Completion is reached when the matched count equals the number of draggable
                // pieces.
                if (currentLevel.coloredPieces.size() == currentLevel.picesMatched)
                    endLevel();
            }
        }
    }

    /**
     * Inclusive square test around the outline's centre. With the offset evaluating to 40 and the
     * outline at (200, 300), a piece at (235, 262) matches, while one at (241, 300) does not.
     */
    private boolean doesItMatch(final Pair<PixelPerfectSprite, PointF> piece, PixelPerfectSprite match) {
        return (
                piece.first.getX() >= match.getX() - PIECE_MATCH_LIMITS_OFFSET &&
                        piece.first.getX() <= match.getX() + PIECE_MATCH_LIMITS_OFFSET &&
                        piece.first.getY() >= match.getY() - PIECE_MATCH_LIMITS_OFFSET &&
                        piece.first.getY() <= match.getY() + PIECE_MATCH_LIMITS_OFFSET
        );
    }

    /**
     * Resets every draggable piece to z 2 and lifts the touched one to z 3, then re-sorts
     * gameEntity immediately. Outlines at z 1 stay below all pieces. Nothing happens while
     * currentLevel is null.
     */
    private void bringToFront(Sprite piece) {
        if (currentLevel != null) {
            for (Pair<PixelPerfectSprite, PointF> p : currentLevel.coloredPieces) {
                p.first.setZIndex(2);
            }
            piece.setZIndex(3);

            gameEntity.sortChildren(true);
        }
    }

    /**
     * Plays the completion sequence. The image fades in, the pieces are removed, and the label
     * bounces in along X. After CHANGE_LEVEL_TIMER ms the image slides off, 250 ms later the label
     * slides off, and when that move ends the game advances.
     */
    private void endLevel() {
        canExit = false;
        playingGame = false;
        gameFinished = true;

        // A zero-length AlphaModifier to alpha 0 is registered before the image is attached,
        // followed by a fade from 0 to 1.
        currentLevel.levelCompletedImage.registerEntityModifier(
                new AlphaModifier(0,1, 0));
        gameEntity.attachChild(currentLevel.levelCompletedImage);
        currentLevel.levelCompletedImage.registerEntityModifier(
                new AlphaModifier(END_GAME_RESULT_IMAGE_ALPHA_DURATION,0, 1));

        // Detaches and clears both piece lists of the current entry; when that entry came from
        // levelList, the prebuilt level is emptied as well.
        for (Iterator<Pair<PixelPerfectSprite, PointF>> iterator = currentLevel.coloredPieces.iterator(); iterator.hasNext(); ) {
            final Pair<PixelPerfectSprite, PointF> piece   = iterator.next();
            gameEntity.detachChild(piece.first);
        }
        currentLevel.coloredPieces.clear();

        for (Iterator<Pair<PixelPerfectSprite, PointF>> iterator = currentLevel.whitePieces.iterator(); iterator.hasNext(); ) {
            final Pair<PixelPerfectSprite, PointF> piece   = iterator.next();
            gameEntity.detachChild(piece.first);
        }
        currentLevel.whitePieces.clear();

        // Determine the default position of the endgame label
        PointF lblPos = puzzle.getLevels().get(currentLevelPlaying).getCompletedLblPos();
        // A (0, 0) position is treated as unset. The default X is half a label height beyond the
        // far X edge and the default Y is level with the home button. set() writes into the PointF
        // held by the level data, so the default is kept for later runs.
        if(lblPos.x == 0 && lblPos.y == 0) {
            lblPos.set(
                    C.TEXTURE_WIDTH + currentLevel.levelCompletedLabel.getHeight() / 2,
                    homeButton.getY() - currentLevel.levelCompletedLabel.getWidth() / 2);
        }

        currentLevel.levelCompletedLabel.setPosition(
                lblPos.x,
                lblPos.y);
        gameEntity.attachChild(currentLevel.levelCompletedLabel);
        // Slides the label along X from its start to the horizontal centre with a bounce.
        currentLevel.levelCompletedLabel.registerEntityModifier(
                new MoveXModifier(
                        END_GAME_RESULT_LBL_MOVE_DURATION,
                        currentLevel.levelCompletedLabel.getX(),
                        C.TEXTURE_WIDTH / 2,
                        EaseBounceOut.getInstance()));

        // Timer tasks run off the UI thread, so each step cancels its own Timer and posts its
        // modifier work through runOnUiThread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentLevel.levelCompletedImage.registerEntityModifier(
                                new MoveYModifier(
                                        END_GAME_RESULT_LBL_MOVE_DURATION,
                                        currentLevel.levelCompletedImage.getY(),
                                        C.TEXTURE_HEIGHT + currentLevel.levelCompletedImage.getWidth(),
                                        EaseCubicInOut.getInstance()));

                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentLevel.levelCompletedLabel.registerEntityModifier(
                                                new MoveYModifier(
                                                        END_GAME_RESULT_LBL_MOVE_DURATION,
                                                        currentLevel.levelCompletedLabel.getY(),
                                                        C.TEXTURE_HEIGHT + currentLevel.levelCompletedLabel.getWidth(),
                                                        new IEntityModifier.IEntityModifierListener() {
                                                            @Override
                                                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                                                            }

                                                            @Override
                                                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)  {
                                                                // Advances the index. With three levels, finishing
                                                                // index 2 makes it 3, and 3 <= 2 fails, so the final
                                                                // menu is shown instead.
                                                                currentLevelPlaying++;

                                                                if (currentLevelPlaying <= puzzle.getNumberOfLevels() - 1) {
                                                                    // Builds a fresh entry with loadLevel rather than
                                                                    // using the prebuilt one in levelList.
                                                                    currentLevel = loadLevel(puzzle.getLevels().get(currentLevelPlaying));
                                                                    buildLevel(currentLevel);
                                                                } else {
                                                                    setFinalMenu();
                                                                }
                                                                // Unloads the textures of the level just finished,
                                                                // which is why restartPopoPuzzle reloads them before
                                                                // rebuilding.
                                                                ResourceManager.getInstance().unloadPopoPuzzleLevelTextures(currentLevelPlaying - 1);
                                                                // Back is allowed again only once the next level or
                                                                // the final menu is in place.
                                                                canExit = true;
                                                            }
                                                        },
                                                        EaseCubicInOut.getInstance()));
                                    }
                                });
                            }
                        }, CHANGE_ENDGAME_LBL_TIMER);
                    }
                });
            }
        }, CHANGE_LEVEL_TIMER);

    }

    /**
     * Holds one level: coloredPieces are the draggable pieces, and whitePieces are their targets
     * in the same order. It also keeps the completion image and label, plus picesMatched, which
     * starts at 0 and is compared with the number of draggable pieces to detect completion.
     */
    private class LevelEntry<A, B, C, D> {
        public A coloredPieces;
        public B whitePieces;
        public C levelCompletedImage;
        public D levelCompletedLabel;
        public int picesMatched;

        public LevelEntry(A coloredPieces, B whitePieces, C levelCompletedImage, D levelCompletedLabel) {
            this.coloredPieces = coloredPieces;
            this.whitePieces = whitePieces;
            this.levelCompletedImage  = levelCompletedImage;
            this.levelCompletedLabel = levelCompletedLabel;
            this.picesMatched = 0;
        }


    }
}
