/*
 * Pixel-perfect animated sprite that its pool flips between two states: reset() makes it live and
 * visible at a random x with y 0, rotation 0 and no entity modifiers, and inactive() parks it out
 * of view, hidden and skipped by updates.
 */
package com.sylario.popota.scenes.games.popodescida.objects;

import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.utils.C;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.util.Random;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoDescidaAnimatedObject extends PixelPerfectAnimatedSprite {

    private static final float margin = RC.C(30f);
    private Random r = new Random(System.currentTimeMillis());

    public PopoDescidaAnimatedObject(float pX, float pY, PixelPerfectTiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public void reset() {
        setIgnoreUpdate(false);
        setVisible(true);
        float x = getRandomX();
        float y = 0;
        setX(x);
        setY(y);
        setRotation(0f);
        clearEntityModifiers();
    }

    public void inactive() {
        setX(RC.C(-100f));
        setY(RC.C(-100f));
        setIgnoreUpdate(true);
        setVisible(false);
        clearUpdateHandlers();
    }


    /**
     * Maps a uniform draw in [0, 1) onto [min, max); with max below min the value still falls
     * between the two.
     */
    public float randomInInterval(float min, float max){
        float random = r.nextFloat();
        return ((max - min) * random) + min;
    }

    /**
     * Keeps half the width clear on each side: a sprite 100 wide gets an x from 50 up to
     * C.TEXTURE_WIDTH − 50.
     */
    public float getRandomX() {
        return randomInInterval(getWidth()/2f, C.TEXTURE_WIDTH - (getWidth()/2f));
    }

}
