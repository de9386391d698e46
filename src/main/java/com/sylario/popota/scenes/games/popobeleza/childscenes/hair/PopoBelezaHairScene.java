/*
 * Runs the hair-styling screen of a beauty mini-game. The hair strands (Cabelo) are split between
 * two render-texture entities, one behind and one in front of an animated figure sprite, and all
 * three sit on one layer sorted by z-index. Side-menu buttons choose a tool by writing into the
 * shared CabeleireiroConfig.INSTANCE, which the scene touch listener also receives through this
 * scene. start() must follow createScene(). It reloads strands from PopoBelezaHairConfiguration
 * unless the player is returning from makeup. Continuing takes two taps: both render textures are
 * drawn, saved to disk, and the listener is called only after both saves finish.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair;

import android.graphics.Bitmap;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.CabeleireiroConfig;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.CabeleireiroTool;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.Cabelo;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.PopoBelezaHairConfiguration;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities.PopoBelezaHairOnSceneTouchListener;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities.PopoBelezaSideMenuEntity;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities.PopotaWithHairSprite;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities.RenderTextureEntity;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.utils.BitmapUtils;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.utils.Files;
import com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.utils.ARGB;
import com.sylario.popota.utils.C;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.pool.EntityDetachRunnablePoolItem;
import org.andengine.util.adt.pool.EntityDetachRunnablePoolUpdateHandler;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

/**
 * Implements the cut callback so that strands added by addCabeloToFront report their cuts to
 * onHairWasCut. loadConfig also passes this scene to the strand loader.
 */
public class PopoBelezaHairScene extends BaseScene implements Cabelo.IOnHairWasCutListener {

    /**
     * Must be non-null for the back button and the continue flow, which call it without a check.
     * Only the dialog's yes button checks for null.
     */
    private final PopoBelezaHairSceneListener listener;

    /* Create or Load */
    private Entity toolsLayer;
    /**
     * Holds the two render-texture entities and popotaSprite, ordered by z-index.
     */
    private Entity popotaLayer;
    /**
     * Holds the title and the bottom buttons, so disableButtons can hide them all with one
     * visibility call.
     */
    private Entity buttonsLayer;
    /**
     * Full-screen overlay that stays attached and is shown or hidden; it is never rebuilt.
     */
    private Entity confirmDialog;

    /**
     * Source of the random spin and sideways drift given to falling cut-hair copies.
     */
    private Random rand = new Random();
    /**
     * Receives strands whose isBehind() is true. Its z-index of 1 puts it under popotaSprite (2)
     * and frontPopota (3).
     */
    public RenderTextureEntity behindPopota;
    public RenderTextureEntity frontPopota;
    public PopotaWithHairSprite popotaSprite;
    /**
     * Created at (400, 300) in createParticleSystem.
     */
    public PointParticleEmitter pointParticleEmitter;
    /**
     * Created with spawning disabled; stopAllTools turns spawning off again.
     */
    public SpriteParticleSystem waterParticleSystem;
    /**
     * Used to detach falling cut-hair sprites after their move ends. It is registered on the
     * engine in createScene and must be unregistered in disposeScene.
     */
    private EntityDetachRunnablePoolUpdateHandler detachPoolUpdateHandler;

    // buttons and stuff
    public PopoBelezaSideMenuEntity sideMenu;
    /**
     * Exactly one of continueButton and continueButtonConfirm is visible at a time: the first tap
     * swaps to the confirm button, and the back key or opening the side menu swaps back.
     */
    public ButtonSprite continueButton;
    public ButtonSprite continueButtonConfirm;
    public ButtonSprite backButton;

    private Sprite gameTitle;

    private ButtonSprite confirmDialogBtnYes;
    private ButtonSprite confirmDialogBtnNo;
    private Sprite confirmDialogLlb;

    /**
     * addCabeloToFront uses this tile index for every new strand it creates.
     */
    public int curvyHairStartIndex = 4;
    public int curvyHairEndIndex = 7;

    // controls
    private boolean forceToQuit;
    /**
     * Stored by start; when true, the strands and tool left over from before are kept.
     */
    private boolean isBackFromMakeup;
    /**
     * Read by toggleSideMenu and by the menu's proceedToToggle, so the menu cannot open over the
     * dialog.
     */
    private boolean isConfirmDialogShown;
    /**
     * Created at most once and reused. It is removed by disableButtons and put back by
     * enableButtons.
     */
    private PopoBelezaHairOnSceneTouchListener onSceneTouchListener;
    /**
     * Set by each render-texture callback. maybeProceedToMakeUp needs both flags true and then
     * clears them.
     */
    private boolean behindRenderTextureCompleted = false;
    private boolean frontRenderTextureCompleted = false;


    private static final Color[] tressesColors = {
            new Color(0.372514f, 0.280509f, 0.763786f),
            new Color(0.24709f, 0.819887f, 0.646524f),
            new Color(0.953778f, 0.853218f, 0.06199f),
            new Color(0.919337f, 0.217561f, 0.248474f),
            new Color(0.082353f, 0.682353f, 0.901961f),
            new Color(0.01f, 0.01f, 0.01f)
    };

    /**
     * Set by start. loadConfig passes it as style - 1, so hairStyle 1 reaches the loader as 0.
     */
    private int style;

    /**
     * Null until loadConfig runs. resetHair empties it, addCabeloToFront appends to it, and
     * disposeScene clears it and sets it to null.
     */
    public ArrayList<Cabelo> hairs;

    /**
     * Only stores the listener; all entities are built in createScene.
     */
    public PopoBelezaHairScene(PopoBelezaHairSceneListener listener) {
        this.listener = listener;
    }

    @Override
    protected void createScene() {
        // background
        setBackground(new SpriteBackground(new Sprite(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_game_bg), vertexBufferObjectManager)));

        //init
        popotaLayer = new Entity();
        toolsLayer = new Entity();
        buttonsLayer = new Entity();

        // Shifts the whole figure layer vertically by RC.C(-10).
        popotaLayer.setY(RC.C(-10));

        // Attach order sets drawing order: figure layer, then particles, then buttons. The side
        // menu and dialog are attached later and so draw on top.
        attachChild(popotaLayer);
        attachChild(toolsLayer);
        attachChild(buttonsLayer);

        // Sets the tool before createPopota, which builds the figure for HAIRBRUSH.
        setHairbrush();
        createPopota();
        createParticleSystem(ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_elements_anim_water_particle));
        createTitleAndButtons();
        createSideMenu();
        // Must come after the buttons and side menu: it ends with hideConfirmDialog →
        // enableButtons, which dereferences sideMenu, backButton, continueButton and
        // continueButtonConfirm.
        createConfirmDialog();

        detachPoolUpdateHandler = new EntityDetachRunnablePoolUpdateHandler(10);
        engine.registerUpdateHandler(detachPoolUpdateHandler);
    }

    @Override
    public void disposeScene() {
        detachChildren();

        // Unregisters the handler before the reference is dropped, so the engine stops updating
        // it.
        engine.unregisterUpdateHandler(detachPoolUpdateHandler);
        detachPoolUpdateHandler = null;

        gameTitle = null;
        popotaSprite = null;
        continueButton = null;
        continueButtonConfirm = null;
        backButton = null;
        behindPopota = null;
        frontPopota = null;
        pointParticleEmitter = null;
        waterParticleSystem = null;
        // hairs is assigned only through start → loadConfig, so disposing expects start to have
        // run at least once.
        hairs.clear();
        hairs = null;
        detachPoolUpdateHandler = null;
    }

    @Override
    public SceneType getSceneType() {
        return null;
    }

    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    public boolean onBackKeyPressed() {
        boolean handled = false;

        if (!forceToQuit) {
            if (sideMenu != null && sideMenu.isOpen()) {
                sideMenu.close();
                handled = true;
            }
            if (continueButtonConfirm != null && continueButtonConfirm.isVisible()) {
                continueButtonConfirm.setVisible(false);
                continueButtonConfirm.setEnabled(false);
                continueButton.setVisible(true);
                continueButton.setEnabled(true);
                handled = true;
            }

            if (handled) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
            } else {
                showConfirmDialog();
                handled = true;
            }
        }

        return handled;
    }

    // ===========================================================
    // Support Methods
    // ===========================================================
    private void showConfirmDialog() {
        // The flag is set first so that menu toggling is refused while the dialog is up.
        isConfirmDialogShown = true;
        confirmDialog.setVisible(true);
        confirmDialogBtnYes.setEnabled(true);
        confirmDialogBtnNo.setEnabled(true);
        // Also removes the scene touch listener, so tool gestures stop while the dialog is shown.
        disableButtons();
    }

    private void hideConfirmDialog() {
        isConfirmDialogShown = false;
        confirmDialog.setVisible(false);
        if (confirmDialogBtnYes != null) {
            confirmDialogBtnYes.setEnabled(false);
        }
        if (confirmDialogBtnNo != null) {
            confirmDialogBtnNo.setEnabled(false);
        }
        // Also clears forceToQuit and reinstalls the scene touch listener.
        enableButtons();
    }

    /**
     * Builds a full-screen overlay: a 60%-opaque black rectangle, a centred label, and yes/no
     * buttons. The dialog ends hidden and its buttons disabled, so their registered touch areas
     * don't react until showConfirmDialog enables them.
     */
    private void createConfirmDialog() {
        forceToQuit = false;
        isConfirmDialogShown = false;

        confirmDialog = new Entity(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);
        // A z-index of 10 plus sortChildren(true) below keeps the dialog above the layers, whose
        // z-index stays at the default.
        confirmDialog.setZIndex(10);

        Rectangle background = new Rectangle(C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2, confirmDialog.getWidth(), confirmDialog.getHeight(), vertexBufferObjectManager);
        background.setColor(0.0f, 0.0f, 0.0f, 0.6f);
        confirmDialog.attachChild(background);

        confirmDialogLlb = new Sprite(confirmDialog.getX(), confirmDialog.getY(),
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_lbl_dialog),
                vertexBufferObjectManager);
        confirmDialog.attachChild(confirmDialogLlb);

        confirmDialogBtnYes = new ButtonSprite(
                0,
                0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_btn_dialog_yes),
                vertexBufferObjectManager);
        // Places the yes button's centre one button-width left of screen centre, and one
        // label-height below the label's centre.
        confirmDialogBtnYes.setPosition(
                (C.TEXTURE_WIDTH / 2) - confirmDialogBtnYes.getWidth(),
                confirmDialogLlb.getY() - confirmDialogLlb.getHeight());
        confirmDialogBtnYes.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Set before calling the listener, so further back-key presses return false
                // instead of reopening the dialog.
                forceToQuit = true;
                if (listener != null) {
                    listener.onBackButtonClicked();
                }
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
            }
        });
        registerTouchArea(confirmDialogBtnYes);
        confirmDialog.attachChild(confirmDialogBtnYes);

        confirmDialogBtnNo = new ButtonSprite(
                0,
                0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_btn_dialog_no),
                vertexBufferObjectManager);
        // Mirrors the yes button: its centre is one button-width right of screen centre, at the
        // same height.
        confirmDialogBtnNo.setPosition(
                (C.TEXTURE_WIDTH / 2) + confirmDialogBtnNo.getWidth(),
                confirmDialogLlb.getY() - confirmDialogLlb.getHeight());
        confirmDialogBtnNo.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                hideConfirmDialog();
            }
        });
        confirmDialog.attachChild(confirmDialogBtnNo);
        registerTouchArea(confirmDialogBtnNo);

        attachChild(confirmDialog);
        sortChildren(true);

        hideConfirmDialog();
    }

    private void disableButtons() {
        // Hides the menu but does not close it, so enableButtons can show it again in the same
        // state.
        sideMenu.setVisible(false);
        buttonsLayer.setVisible(false);
        setOnSceneTouchListener(null);
        backButton.setEnabled(false);
        continueButton.setEnabled(false);
        continueButtonConfirm.setEnabled(false);
    }

    private void enableButtons() {
        sideMenu.setVisible(true);
        buttonsLayer.setVisible(true);
        forceToQuit = false;
        if (onSceneTouchListener == null) {
            onSceneTouchListener = new PopoBelezaHairOnSceneTouchListener(this);
            setOnSceneTouchListener(onSceneTouchListener);
        } else {
            setOnSceneTouchListener(onSceneTouchListener);
        }
        backButton.setEnabled(true);
        continueButton.setEnabled(true);
        // Re-enables the confirm button only if it is visible, so a hidden confirm button cannot
        // be tapped.
        continueButtonConfirm.setEnabled(continueButtonConfirm.isVisible());
    }

    /**
     * Public entry for toggling the menu. It does nothing while the dialog is shown or before the
     * menu exists.
     */
    public void toggleSideMenu() {
        if (sideMenu != null && !isConfirmDialogShown) {
            ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
            sideMenu.toggle();
        }
    }

    public void start(int hairStyle, boolean isBackFromMakeup) {
        style = hairStyle;
        this.isBackFromMakeup = isBackFromMakeup;
        // Every start begins with the single-step continue button showing.
        continueButtonConfirm.setVisible(false);
        continueButtonConfirm.setEnabled(false);
        continueButton.setVisible(true);
        continueButton.setEnabled(true);
        // Inside this branch isBackFromMakeup is false, so loadConfig always passes false to the
        // loader from here. The order matters: old strands are detached first, then the new ones
        // are loaded, attached and registered, and finally the tool and figure are reset.
        if (!isBackFromMakeup) {
            resetHair();
            loadConfig();
            setHairOnScene();
            setHairbrush();
            // Forces a rebuild even if the figure already shows the hairbrush.
            reloadPopotaForTool(CabeleireiroConfig.INSTANCE.getTool(), true);
            if (onSceneTouchListener == null) {
                onSceneTouchListener = new PopoBelezaHairOnSceneTouchListener(this);
                setOnSceneTouchListener(onSceneTouchListener);
            }
        }

        // Also reinstalls the touch listener, so both branches end with it active.
        hideConfirmDialog();
    }

    private void scaleSprite(Sprite sprite) {
        if (sprite != null) {
            // Replaces any earlier scale with the uniform value RC.C(2f).
            sprite.setScale(RC.C(2f));
        }
    }

    /**
     * Does nothing on the first start, when hairs is still null. Otherwise it detaches every
     * strand sprite and empties both render-texture entities.
     */
    private void resetHair() {
        if (hairs != null) {
            for (Cabelo hair : hairs) {
                hair.getSprite().detachSelf();
            }
            hairs.clear();
            behindPopota.detachChildren();
            frontPopota.detachChildren();
        }
    }

    private void loadConfig() {
        // Replaces the list with a freshly loaded one; the old list is not merged.
        hairs = PopoBelezaHairConfiguration.load(
                PopoBelezaHairScene.this,
                activity,
                engine,
                vertexBufferObjectManager,
                (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_elements_anim_hairs),
                this,
                isBackFromMakeup,
                style - 1
        );
    }

    private void writeConfig() {
        // Persists the current strands through the configuration class.
        PopoBelezaHairConfiguration.write(activity, hairs);
    }

    /**
     * Sorts each strand into the back or front render-texture entity by isBehind(). Each strand
     * sprite gets its own touch area, so it is touched directly.
     */
    private void setHairOnScene() {
        if (hairs != null) {
            for (Cabelo hair : hairs) {
                if (hair.isBehind()) {
                    behindPopota.attachChild(hair.getSprite());
                } else {
                    frontPopota.attachChild(hair.getSprite());
                }
                registerTouchArea(hair.getSprite());
            }
        }
    }

    /**
     * Stops all hair tools
     */
    public void stopAllTools() {
        popotaSprite.stopAnimation(0);
        waterParticleSystem.setParticlesSpawnEnabled(false);
        applyStoppedHair();
        CabeleireiroConfig.INSTANCE.setHairBrushActualX(-1f);
        CabeleireiroConfig.INSTANCE.setHairBrushActualY(-1f);
        CabeleireiroConfig.INSTANCE.setHairBrushPreviousX(-1f);
        CabeleireiroConfig.INSTANCE.setHairBrushPreviousY(-1f);
    }

    /**
     * Does nothing, sounds included, while hairs is null. Otherwise it stops every strand's dryer
     * effect, returns a running figure animation to tile 0, pauses the six tool loops, and rewinds
     * each loaded loop to 0 so the next play starts from the beginning.
     */
    public void applyStoppedHair() {
        if (hairs != null) {
            for (Cabelo hair : hairs) {
                hair.stopHairDryer();
            }
            if (popotaSprite != null && popotaSprite.isAnimationRunning()) {
                popotaSprite.stopAnimation();
                popotaSprite.setCurrentTileIndex(0);
            }

            ResourceManager.getSoundManager().pauseMusic(R.string.popobeleza_music_chuveiro);
            ResourceManager.getSoundManager().pauseMusic(R.string.popobeleza_music_secador);
            ResourceManager.getSoundManager().pauseMusic(R.string.popobeleza_music_tesoura);
            ResourceManager.getSoundManager().pauseMusic(R.string.popobeleza_music_pentear_2);
            ResourceManager.getSoundManager().pauseMusic(R.string.popobeleza_music_pentear_3);
            ResourceManager.getSoundManager().pauseMusic(R.string.popobeleza_music_pentear_4);

            if (ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_chuveiro) != null) {
                ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_chuveiro).seekTo(0);
            }
            if (ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_secador) != null) {
                ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_secador).seekTo(0);
            }
            if (ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_tesoura) != null) {
                ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_tesoura).seekTo(0);
            }
            if (ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_chuveiro) != null) {
                ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_chuveiro).seekTo(0);
            }
            if (ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_pentear_2) != null) {
                ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_pentear_2).seekTo(0);
            }
            if (ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_pentear_3) != null) {
                ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_pentear_3).seekTo(0);
            }
            if (ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_pentear_4) != null) {
                ResourceManager.getSoundManager().getMusic(R.string.popobeleza_music_pentear_4).seekTo(0);
            }
        }
    }

    @Override
    public void onHairWasCut(Cabelo cabelo) {
        Sprite hairSprite = new Sprite(
                cabelo.getPosX() + (cabelo.getTextureRegion().getWidth() / 2),
                cabelo.getPosY() + (cabelo.getTextureRegion().getHeight() / 2),
                cabelo.getTextureRegion(),
                vertexBufferObjectManager);
        hairSprite.setColor(cabelo.getColor());
        hairSprite.setRotation(cabelo.getAngle());
        hairSprite.setScale(cabelo.getScale(), 1f);
        hairSprite.setRotationCenter(cabelo.getSprite().getRotationCenterX(), cabelo.getSprite().getRotationCenterY());

        attachChild(hairSprite);

        // (nextFloat - 0.5) * π lies in [-π/2, π/2), so the spin is up to ±90° over one second.
        // Example: 0.75 → π/4 → 45°.
        RotationByModifier rotationModifier = new RotationByModifier(1.0f, MathUtils.radToDeg((rand.nextFloat() - 0.5f) * (float) Math.PI));
        // Over 1.5 s the copy moves right by a random 0 to TEXTURE_WIDTH/2 - 1 and down by half
        // the screen height.
        MoveByModifier posModifier = new MoveByModifier(1.5f, rand.nextInt(C.TEXTURE_WIDTH / 2), -C.TEXTURE_HEIGHT / 2, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Detaching is posted to the pool handler instead of done inside the modifier
                // callback. Hiding the sprite covers the gap until the handler runs.
                EntityDetachRunnablePoolItem edrpi = (EntityDetachRunnablePoolItem) detachPoolUpdateHandler.obtainPoolItem();
                edrpi.setEntity(pItem);
                detachPoolUpdateHandler.postPoolItem(edrpi);
                pItem.setVisible(false);
            }
        });
        hairSprite.registerEntityModifier(posModifier);
        hairSprite.registerEntityModifier(rotationModifier);
    }

    private void setHairdryer() {
        // The tool setters below only write the shared config; the touch listener acts on whatever
        // tool is stored there.
        CabeleireiroConfig.INSTANCE.setTool(CabeleireiroTool.HAIRDRYER);
    }

    private void setScissors() {
        CabeleireiroConfig.INSTANCE.setTool(CabeleireiroTool.SCISSORS);
    }

    private void setHairbrush() {
        CabeleireiroConfig.INSTANCE.setTool(CabeleireiroTool.HAIRBRUSH);
    }

    private void setShower() {
        CabeleireiroConfig.INSTANCE.setTool(CabeleireiroTool.SHOWER);
    }

    private void setTresses(Color color) {
        CabeleireiroConfig.INSTANCE.setTool(CabeleireiroTool.TRESSES);
        // Tresses take the given colour at the moment of selection. onColorPicked can change it
        // later.
        CabeleireiroConfig.INSTANCE.setColor(color);
    }

    private void setExtensions() {
        CabeleireiroConfig.INSTANCE.setTool(CabeleireiroTool.EXTENSIONS);
    }

    /**
     * Called by both render callbacks, so only the second one to finish navigates. Example: front
     * finishes first (front true, behind false) → nothing; behind finishes → both true → flags
     * reset, listener called.
     */
    private void maybeProceedToMakeUp() {
        if (frontRenderTextureCompleted && behindRenderTextureCompleted) {
            frontRenderTextureCompleted = false;
            behindRenderTextureCompleted = false;
            listener.onContinueButtonClicked();
        }
    }

    private void createTitleAndButtons() {
        gameTitle = new Sprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_splash_title),
                vertexBufferObjectManager);
        // Centres the title horizontally, with its centre one title-height below the top edge.
        gameTitle.setPosition(
                C.TEXTURE_WIDTH / 2,
                C.TEXTURE_HEIGHT - gameTitle.getHeight());

        float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
        float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);

        // Bottom-right corner. The back button mirrors it at bottom-left, using the same offsets.
        continueButton = new ButtonSprite(C.TEXTURE_WIDTH - defaultXOfSet, defaultYOfSet,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_btn_hair_continue),
                vertexBufferObjectManager);
        continueButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                sideMenu.close();
                continueButton.setVisible(false);
                continueButton.setEnabled(false);
                continueButtonConfirm.setVisible(true);
                continueButtonConfirm.setEnabled(true);
            }
        });

        // marginX is the gap from the right screen edge to continueButton's right edge; marginY is
        // the gap from the bottom to its bottom edge.
        float marginX = defaultXOfSet - (continueButton.getWidth() / 2);
        float marginY = defaultYOfSet - (continueButton.getHeight() / 2);

        continueButtonConfirm = new ButtonSprite(0, 0,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_btn_hair_continue_confirm),
                vertexBufferObjectManager);
        // Aligns the confirm button's right and bottom edges with continueButton's, then nudges it
        // by RC.C(7f) and RC.C(1f). Example: width 800, offset 100, continue 120 wide → marginX
        // 40. A 160-wide confirm button then centres at 680 + RC.C(7f), so its right edge is 760
        // before the nudge.
        continueButtonConfirm.setPosition(
                C.TEXTURE_WIDTH - marginX - (continueButtonConfirm.getWidth() / 2) + RC.C(7f),
                (continueButtonConfirm.getHeight() / 2) + marginY - RC.C(1f)
        );
        continueButtonConfirm.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);

                // Only asks for both renders. Navigation waits for both completion callbacks in
                // createPopota.
                behindPopota.requestRenderTexture();
                frontPopota.requestRenderTexture();
            }
        });
        continueButtonConfirm.setVisible(false);
        continueButtonConfirm.setEnabled(false);

        TiledTextureRegion backButtonTextureRegion =
                (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_btn_back);
        // Tiles 0 and 1 of the tiled region serve as the normal and pressed images.
        backButton = new ButtonSprite(defaultXOfSet, defaultYOfSet,
                backButtonTextureRegion.getTextureRegion(0),
                backButtonTextureRegion.getTextureRegion(1),
                vertexBufferObjectManager);
        backButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                // Leaves straight away, without the quit dialog that the back key shows.
                listener.onBackButtonClicked();
            }
        });

        buttonsLayer.attachChild(gameTitle);
        buttonsLayer.attachChild(continueButton);
        buttonsLayer.attachChild(continueButtonConfirm);
        buttonsLayer.attachChild(backButton);

        registerTouchArea(continueButton);
        registerTouchArea(continueButtonConfirm);
        registerTouchArea(backButton);
    }

    private void createPopota() {
        // Both entities cover the full texture size and share one offset, so back and front strand
        // images line up when saved.
        behindPopota = new RenderTextureEntity(activity.getTextureManager(), C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);
        frontPopota = new RenderTextureEntity(activity.getTextureManager(), C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);

        if (C.IS_USING_HD_TEXTURES) {
            behindPopota.setPosition(70f, -40f);
            frontPopota.setPosition(70f, -40f);
        } else {
            behindPopota.setPosition(65f, -40f);
            frontPopota.setPosition(65f, -40f);
        }


        behindPopota.setOnRenderTextureListener(new RenderTextureEntity.IOnRenderTextureListener() {
            @Override
            public void onRenderTextureCompleted(RenderTextureEntity entity, RenderTexture texture, Bitmap bitmap) {
                // Halves both dimensions before saving back.png to the hair files directory.
                Bitmap b = BitmapUtils.scaleBitmap(bitmap, C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);
                BitmapUtils.saveBitmapToDisk(Files.getPopoBelezaHairFilesDir() + "back.png", b);
                behindRenderTextureCompleted = true;
                maybeProceedToMakeUp();
            }
        });

        frontPopota.setOnRenderTextureListener(new RenderTextureEntity.IOnRenderTextureListener() {
            @Override
            public void onRenderTextureCompleted(RenderTextureEntity entity, RenderTexture texture, Bitmap bitmap) {
                // Same as the back callback, but saves front.png and sets the front flag.
                Bitmap b = BitmapUtils.scaleBitmap(bitmap, C.TEXTURE_WIDTH / 2, C.TEXTURE_HEIGHT / 2);
                BitmapUtils.saveBitmapToDisk(Files.getPopoBelezaHairFilesDir() + "front.png", b);
                frontRenderTextureCompleted = true;
                maybeProceedToMakeUp();
            }
        });

        behindPopota.setZIndex(1);
        frontPopota.setZIndex(3);

        popotaLayer.attachChild(behindPopota);
        popotaLayer.attachChild(frontPopota);

        // popotaSprite is still null here, so the figure is always built.
        reloadPopotaForTool(CabeleireiroTool.HAIRBRUSH, false);
    }

    public void createParticleSystem(ITextureRegion textureRegion) {
        // Water spray for the shower tool. It holds at most 200 particles, and spawning stays off
        // until enabled.
        pointParticleEmitter = new PointParticleEmitter(400f, 300f);
        waterParticleSystem = new SpriteParticleSystem(pointParticleEmitter, 30, 15, 200,
                textureRegion,
                vertexBufferObjectManager);

        waterParticleSystem.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.2f, 1f)); // 20% to 100% of normal scale
        // The initial vertical speed is -400 to -500 while the acceleration is +98.0665, so
        // particles move down and their fall slows over their life.
        waterParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-40f, 40f, -400f, -500f));
        waterParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0.0f, 98.0665f));
        // Fades from opaque to clear over 0–3 s, the same as the 3 s expiry, so each particle is
        // fully faded when removed.
        waterParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 3f, 1f, 0f)); // Fade out
        // From and to values are equal for each channel, giving a constant tint of red 0, green
        // 0.55 and blue 0.74.
        waterParticleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0f, 0f, 0f, 0f, 0.55f, 0.55f, 0.74f, 0.74f));
        waterParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(3f));
        waterParticleSystem.setParticlesSpawnEnabled(false);

        toolsLayer.attachChild(waterParticleSystem);
    }

    /**
     * Keeps the current figure when it already shows this tool and forceRefresh is false.
     * Otherwise the old sprite is detached and a new one built.
     */
    public void reloadPopotaForTool(CabeleireiroTool tool, boolean forceRefresh) {
        if (popotaSprite != null) {
            if (popotaSprite.tool.equals(tool) && !forceRefresh) {
                return;
            } else {
                popotaSprite.detachSelf();
            }
        }

        popotaSprite = PopotaWithHairSprite.buildPopotaSprite(
                tool,
                (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_elements_anim_1),
                vertexBufferObjectManager
        );
        // Overridden by scaleSprite below, which sets RC.C(2f).
        popotaSprite.setScale(2);
        popotaSprite.setZIndex(2);

        scaleSprite(popotaSprite);

        popotaLayer.attachChild(popotaSprite);
        // Z-index 2 with this sort keeps the figure between the back (1) and front (3) strand
        // images.
        popotaLayer.sortChildren(true);
    }

    /**
     * Creates a front strand 100 units below the touch point, with the first strand's colour and
     * the curvy start tile. It is added to hairs, attached to frontPopota and made touchable. Any
     * exception returns null; an empty or null hairs list makes get(0) throw, so callers must
     * handle null.
     */
    public Cabelo addCabeloToFront(TouchEvent pSceneTouchEvent) {
        Cabelo ret = null;
        try {
            ret = new Cabelo.Builder(
                    PopoBelezaHairScene.this,
                    (int) pSceneTouchEvent.getX(),
                    (int) pSceneTouchEvent.getY() - 100,
                    (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_elements_anim_hairs),
                    vertexBufferObjectManager)
                    .angle(0f)
                    .color(hairs.get(0).getColor())
                    .scale(1f)
                    .behind(false)
                    .currentTileIndex(curvyHairStartIndex)
                    .build();
            ret.setOnHairWasCutListener(this);
            hairs.add(ret);
            frontPopota.attachChild(ret.getSprite());
            registerTouchArea(ret.getSprite());
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    private void createSideMenu() {
        sideMenu = new PopoBelezaSideMenuEntity();
        // Menu callbacks keep the bottom buttons consistent: opening hides back and resets the
        // continue pair, and closing restores back.
        sideMenu.create(vertexBufferObjectManager, PopoBelezaHairScene.this, new PopoBelezaSideMenuEntity.PopoBelezaSideMenuListener() {
            Random r = new Random();

            @Override
            public boolean proceedToToggle() {
                return !isConfirmDialogShown;
            }

            @Override
            public void onMenuClosed() {
                backButton.setVisible(true);
                backButton.setEnabled(true);
            }

            @Override
            public void onMenuOpen() {
                backButton.setVisible(false);
                backButton.setEnabled(false);
                continueButton.setVisible(true);
                continueButton.setEnabled(true);
                continueButtonConfirm.setVisible(false);
                continueButtonConfirm.setEnabled(false);
            }

            @Override
            public void onButtonClicked(int buttonIndex) {
                playSound();

                // Index 0 toggles the colour picker and selects tresses in the stored colour.
                // Indices 1–5 close the menu and pick a tool. Any other index picks the shower
                // without closing the menu.
                switch (buttonIndex) {
                    case 0: // color
                        sideMenu.openCloseColorPicker();
                        setTresses(CabeleireiroConfig.INSTANCE.getColor());
                        break;
                    case 1: // hairbrush
                        sideMenu.close();
                        setHairbrush();
                        break;
                    case 2: // extensions
                        sideMenu.close();
                        setExtensions();
                        break;
                    case 3: // scissors
                        sideMenu.close();
                        setScissors();
                        break;
                    case 4: // hairdryer
                        sideMenu.close();
                        setHairdryer();
                        break;
                    case 5: // shower
                        sideMenu.close();
                        setShower();
                        break;
                    default: // shower
                        setShower();
                        break;
                }
            }

            @Override
            public void onColorPicked(ARGB color) {
                CabeleireiroConfig.INSTANCE.setColor(new Color(
                        color.getRFromByteToFloatUnit(),
                        color.getGFromByteToFloatUnit(),
                        color.getBFromByteToFloatUnit())
                );
            }

            // Picks one of three blink sounds with equal chance.
            private void playSound() {
                switch (r.nextInt(3)) {
                    case 0:
                        ResourceManager.getSoundManager().playSound(R.string.popobeleza_sound_blink_1);
                        break;
                    case 1:
                        ResourceManager.getSoundManager().playSound(R.string.popobeleza_sound_blink_2);
                        break;
                    case 2:
                        ResourceManager.getSoundManager().playSound(R.string.popobeleza_sound_blink_3);
                        break;
                    default:
                        ResourceManager.getSoundManager().playSound(R.string.popobeleza_sound_blink_1);
                        break;
                }
            }
        });

        // Attached after the three layers so it draws above them; the dialog is z-sorted above it.
        attachChild(sideMenu);
    }

    /**
     * Implemented by the owner of this scene to leave the screen or move on to makeup.
     */
    public interface PopoBelezaHairSceneListener {
        void onBackButtonClicked();

        void onContinueButtonClicked();
    }
}
