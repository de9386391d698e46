/*
 * Routes scene touches to hairdresser tool behaviour, chosen by the tool held in
 * CabeleireiroConfig.INSTANCE. Touches on the side menu, the continue buttons or the back button
 * disable the tools and stop them. Touches anywhere else enable the tools and dispatch by tool and
 * action. Down and move events start Popota's tool animation and sound through the apply* methods,
 * and an up event stops all tools. The hairbrush keeps the previous touch point and a smoothed
 * stroke angle in this object, and copies them into the shared config for use elsewhere.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.PopoBelezaHairScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.CabeleireiroConfig;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.CabeleireiroTool;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.Cabelo;
import com.sylario.popota.utils.PopoFunLogger;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityMatcher;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class PopoBelezaHairOnSceneTouchListener implements IOnSceneTouchListener {
    private PopoBelezaHairScene scene;
    /**
     * Seeded on a hairbrush down event and advanced only after a move of at least 10 units.
     */
    private float mPreviousTouchX, mPreviousTouchY;
    private ConfirmDialog exitConfirmDialog;
    /**
     * Created on an add-hair down event and dragged by the move events that follow.
     */
    private Cabelo addedHair;

    //Smoothed angle of the hairbrush movement
    private float angle;

    public PopoBelezaHairOnSceneTouchListener(PopoBelezaHairScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        /**
         * Processando eventos de toque em UP / DOWN
         */
        boolean result = false;
        // Truncated to int for the bounds checks and the shower hit test.
        int touchX = (int) pSceneTouchEvent.getX();
        int touchY = (int) pSceneTouchEvent.getY();

        //Tools stay stopped while the exit confirm dialog exists
        if (exitConfirmDialog != null) {
            scene.stopAllTools();
            return result;
        } else if (!scene.sideMenu.contains(touchX, touchY) && !scene.continueButtonConfirm.contains(touchX, touchY) && !scene.continueButton.contains(touchX, touchY) && !scene.backButton.contains(touchX, touchY)) {
            CabeleireiroConfig.INSTANCE.setEnabled(true);
            // The tool is re-read on every event, so switching tools mid-drag takes effect on the
            // next event.
            if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.SHOWER)) {
                PopoFunLogger.d("popofun", "Processing Shower Touch");
                if (pSceneTouchEvent.isActionDown()) {
                    // Moves the water emitter to the touch and enables spawning before the nearby
                    // hairs are rotated.
                    scene.pointParticleEmitter.setCenter(touchX, touchY);
                    scene.waterParticleSystem.setParticlesSpawnEnabled(true);
                    this.processShowerAt(touchX, touchY);
                    applyShower(pSceneTouchEvent);

                }
                else if (pSceneTouchEvent.isActionMove()) {
                    scene.pointParticleEmitter.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                    scene.waterParticleSystem.setParticlesSpawnEnabled(true);
                    this.processShowerAt(touchX, touchY);
                    applyShower(pSceneTouchEvent);
                }
                else if (pSceneTouchEvent.isActionUp()) {
                    scene.stopAllTools();
                }

            } else if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.SCISSORS)) {
                PopoFunLogger.d("popofun", "Processing Scissors Touch");
                if (pSceneTouchEvent.isActionDown()) {
                    applyScissors(pSceneTouchEvent);
                }
                else if (pSceneTouchEvent.isActionMove()) {
                    applyScissors(pSceneTouchEvent);
                }
                else if (pSceneTouchEvent.isActionUp()) {
                    scene.stopAllTools();
                }
            } else if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.EXTENSIONS)) {
                PopoFunLogger.d("popofun", "Processing Extensions Touch");
                if (pSceneTouchEvent.isActionDown()) {
                    applyExtensions(pSceneTouchEvent);
                }
                else if (pSceneTouchEvent.isActionMove()) {
                    applyExtensions(pSceneTouchEvent);
                }
                else if (pSceneTouchEvent.isActionUp()) {
                    scene.stopAllTools();
                }
            } else if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.TRESSES)) {
                PopoFunLogger.d("popofun", "Processing Tresses Touch");
                if (pSceneTouchEvent.isActionDown()) {
                    applyTresses(pSceneTouchEvent);
                }
                else if (pSceneTouchEvent.isActionMove()) {
                    applyTresses(pSceneTouchEvent);
                }
                else if (pSceneTouchEvent.isActionUp()) {
                    scene.stopAllTools();
                }
            } else if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.HAIRDRYER)) {
                //Permite ficar 'spamando' o tool evitando parar a animacao.
                if (pSceneTouchEvent.isActionUp()) {
                    scene.stopAllTools();
                } else {
                    // Every event except up reaches this, including down, move and any other
                    // action, so repeated taps keep the effect going.
                    applyHairdryer(pSceneTouchEvent);
                }
            } else if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.ADD_HAIR)) {
                PopoFunLogger.d("popofun", "Processing AddHair Touch");
                if (pSceneTouchEvent.isActionDown()) {
                    try {
                        // If adding fails, addedHair is cleared, so the next move drags nothing.
                        this.addedHair = scene.addCabeloToFront(pSceneTouchEvent);
                    } catch (Exception e) {
                        this.addedHair = null;
                        PopoFunLogger.d("popofun", "AddHair failed: " + e);
                    }
                } else if (pSceneTouchEvent.isActionMove()) {
                    if (this.addedHair != null) {
                        this.addedHair.setPosX((int) pSceneTouchEvent.getX());
                        // The dragged hair sits 100 units lower in y than the touch point.
                        this.addedHair.setPosY(((int) pSceneTouchEvent.getY()) - 100);
                    }
                }
                else if (pSceneTouchEvent.isActionUp()) {
                    scene.stopAllTools();
                }
            } else if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.HAIRBRUSH)) {
                PopoFunLogger.d("popofun", "Processing Hairbrush Touch");
                if (pSceneTouchEvent.isActionMove()) {

                    float myTouchDistance =  MathUtils.distance(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), mPreviousTouchX, mPreviousTouchY);
                    myTouchDistance =  Math.abs(myTouchDistance);
                    // Moves shorter than 10 units are ignored without updating the previous point,
                    // so small movements add up until they pass the threshold.
                    if (myTouchDistance >= 10) {
                        //mPreviousTouchX, mPreviousTouchY setados ao iniciar o touch

                        applyBrush(pSceneTouchEvent);

                        float ALPHA = 0.8f;
                        // Converts the stroke direction to degrees and negates it. For example, a
                        // move of dx = 10, dy = 0 gives 0, and dx = 0, dy = 10 gives -90.
                        float angleTemp = (float) -(Math.atan2(pSceneTouchEvent.getY() - mPreviousTouchY, pSceneTouchEvent.getX() - mPreviousTouchX) * 180 / Math.PI);

                        // Unwraps the new angle to within 180 of the current one. For example,
                        // angle = 170 and a new angle of -170 give a difference of -340, so the
                        // new angle becomes 190 and the blend gives 0.8*190 + 0.2*170 = 186.
                        if ((angleTemp - angle) > 180) {
                            angleTemp -= 360;
                        } else if ((angleTemp - angle) < -180) {
                            angleTemp += 360;
                        }
                        // Exponential smoothing that gives the newest angle a weight of 0.8; the
                        // result is not wrapped, so it can drift beyond ±180.
                        angle = (ALPHA * angleTemp) + ((1 - ALPHA) * angle);

                        PopoFunLogger.d("popofun", "Angle: " + angle);

                        //Seta valores globais do pente
                        CabeleireiroConfig.INSTANCE.setHairBrushAngle(angle);
                        CabeleireiroConfig.INSTANCE.setHairBrushActualX(pSceneTouchEvent.getX());
                        CabeleireiroConfig.INSTANCE.setHairBrushActualY(pSceneTouchEvent.getY());
                        CabeleireiroConfig.INSTANCE.setHairBrushPreviousX(mPreviousTouchX);
                        CabeleireiroConfig.INSTANCE.setHairBrushPreviousY(mPreviousTouchY);

                        // Advanced only here, so the next distance is measured from the last
                        // accepted point.
                        mPreviousTouchX = pSceneTouchEvent.getX();
                        mPreviousTouchY = pSceneTouchEvent.getY();
                    }

                } else if (pSceneTouchEvent.isActionDown()) {
                    // Seeds the start point; a move with no preceding down would measure from a
                    // stale point.
                    mPreviousTouchX = pSceneTouchEvent.getX();
                    mPreviousTouchY = pSceneTouchEvent.getY();
                } else if (pSceneTouchEvent.isActionUp()) {
                    scene.stopAllTools();
                }

            }

            // Returns true for any touch in the play area, even when the tool matches no branch.
            result = true;
            return result;
        } else {
            CabeleireiroConfig.INSTANCE.setEnabled(false);
            scene.stopAllTools();
            return result;
        }
    }

    /**
     * Rotates every hair whose entity lies above the shower. A hair matches when its y is below
     * touchY - 30 and its x is strictly within 40 of touchX. For example, a touch at (200, 300)
     * matches x from 161 to 239 and y < 270. Each matched entity's user data must be a Cabelo, or
     * the cast fails.
     */
    private void processShowerAt(final int fX, final int fY) {
        final int finalX = fX;
        final int finalY = fY - 30;
        ArrayList<IEntity> emRadioX = scene.frontPopota.query(new IEntityMatcher() {
            @Override
            public boolean matches(IEntity pEntity) {
                if ((pEntity.getY() < finalY) && (pEntity.getX() > (finalX - 40)) && (pEntity.getX() < (finalX + 40))) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        Iterator<IEntity> it = emRadioX.iterator();

        while (it.hasNext()) {
            IEntity actualEntity = it.next();
            Cabelo updateVisual = (Cabelo) actualEntity.getUserData();
            updateVisual.applyRotation(90.0f, true);
        }

        emRadioX = scene.behindPopota.query(new IEntityMatcher() {
            @Override
            public boolean matches(IEntity pEntity) {
                if ((pEntity.getY() < finalY) && (pEntity.getX() > (finalX - 40)) && (pEntity.getX() < (finalX + 40))) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        it = emRadioX.iterator();

        while (it.hasNext()) {
            IEntity actualEntity = it.next();
            Cabelo updateVisual = (Cabelo) actualEntity.getUserData();
            updateVisual.applyRotation(90.0f, true);
        }

    }

    /**
     * For each hair, this starts the dryer animation unless one is running, then turns the hair by
     * the angle from the touch to the hair's position. For example, with the hair at (100, 100)
     * and the touch at (100, 0), deltaY is 100, atan2 gives 90, and the hair receives -90.
     */
    private void applyHairdryer(TouchEvent event) {

        if (scene.hairs != null) {
            for (Cabelo hair : scene.hairs) {
                if (hair.getSprite().isAnimationRunning()) {

                } else {
                    hair.animateHairDryer();
                }

                //Hair center
                float baseX = hair.getPosX();
                float baseY = hair.getPosY();

                //Hair angle
                float deltaY = baseY - event.getY();
                float deltaX = baseX - event.getX();

                // This local variable hides the smoothed brush angle field.
                float angle = (float) (Math.atan2(deltaY, deltaX) * 180 / Math.PI);
                hair.applyRotation(-angle, true);
            }

            // Popota is reloaded and animated only when no animation is running, so repeated
            // events do not restart it.
            if (scene.popotaSprite != null) {
                if (scene.popotaSprite.isAnimationRunning()) {
                    //Permite ficar spamando o tool
                } else {
                    scene.reloadPopotaForTool(CabeleireiroTool.HAIRDRYER, false);//Recarregando a Popota
                    scene.popotaSprite.animate(CabeleireiroTool.HAIRDRYER);
                }
            }

            // Runs on every processed event while hairs exist.
            ResourceManager.getSoundManager().playMusic(R.string.popobeleza_music_secador);
        }

    }

    /**
     * Shares its pattern with the other apply methods: with hairs present, Popota is reloaded and
     * animated only if idle, then the tool's sound plays. The event argument is not read.
     */
    public void applyScissors(TouchEvent event) {
        if (scene.hairs != null) {
            if (scene.popotaSprite != null) {
                if (scene.popotaSprite.isAnimationRunning()) {
                } else {
                    scene.reloadPopotaForTool(CabeleireiroTool.SCISSORS, false);//Recarregando a Popota
                    scene.popotaSprite.animate(CabeleireiroTool.SCISSORS);
                }
            }
            ResourceManager.getSoundManager().playMusic(R.string.popobeleza_music_tesoura);
        }
    }

    /**
     * Follows the applyScissors pattern, using the extensions animation and its own sound.
     */
    public void applyExtensions(TouchEvent event) {
        if (scene.hairs != null) {
            if (scene.popotaSprite != null) {
                if (scene.popotaSprite.isAnimationRunning()) {
                } else {
                    scene.reloadPopotaForTool(CabeleireiroTool.EXTENSIONS, false);//Recarregando a Popota
                    scene.popotaSprite.animate(CabeleireiroTool.EXTENSIONS);
                }
            }
            ResourceManager.getSoundManager().playMusic(R.string.popobeleza_music_pentear_2);
        }
    }

    /**
     * Follows the applyScissors pattern, using the tresses animation and its own sound.
     */
    public void applyTresses(TouchEvent event) {
        if (scene.hairs != null) {
            if (scene.popotaSprite != null) {
                if (scene.popotaSprite.isAnimationRunning()) {
                } else {
                    scene.reloadPopotaForTool(CabeleireiroTool.TRESSES, false);//Recarregando a Popota
                    scene.popotaSprite.animate(CabeleireiroTool.TRESSES);
                }
            }
            ResourceManager.getSoundManager().playMusic(R.string.popobeleza_music_pentear_3);
        }
    }

    /**
     * Reached only from hairbrush moves of at least 10 units.
     */
    public void applyBrush(TouchEvent event) {

        if (scene.hairs != null) {
            if (scene.popotaSprite != null) {
                if (scene.popotaSprite.isAnimationRunning()) {
                } else {
                    scene.reloadPopotaForTool(CabeleireiroTool.HAIRBRUSH, false);//Recarregando a Popota
                    scene.popotaSprite.animate(CabeleireiroTool.HAIRBRUSH);
                }
            }
            ResourceManager.getSoundManager().playMusic(R.string.popobeleza_music_pentear_4);
        }
    }

    /**
     * Called on both down and move events, after processShowerAt has rotated the hairs under the
     * water.
     */
    public void applyShower(TouchEvent event) {
        if (scene.hairs != null) {
            if (scene.popotaSprite != null) {
                if (scene.popotaSprite.isAnimationRunning()) {
                } else {
                    scene.reloadPopotaForTool(CabeleireiroTool.SHOWER, false);//Recarregando a Popota
                    scene.popotaSprite.animate(CabeleireiroTool.SHOWER);
                }
            }
            ResourceManager.getSoundManager().playMusic(R.string.popobeleza_music_chuveiro);
        }
    }
}
