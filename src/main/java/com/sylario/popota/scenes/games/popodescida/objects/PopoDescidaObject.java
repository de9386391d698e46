/*
 * Static, pixel-perfect pooled sprite: reset() makes it live and visible at a random x with y 0.
 * inactive() hides it, stops its updates and clears handlers and modifiers, leaving its position
 * unchanged.
 */
package com.sylario.popota.scenes.games.popodescida.objects;

import com.sylario.popota.utils.C;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import java.util.Random;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoDescidaObject extends PixelPerfectSprite {

    private static final float margin = 30f;
    private Random r = new Random(System.currentTimeMillis());

    public PopoDescidaObject(float pX, float pY, PixelPerfectTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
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
        clearEntityModifiers();
    }

    public void inactive() {
        setIgnoreUpdate(true);
        setVisible(false);
        clearUpdateHandlers();
        clearEntityModifiers();
    }


    public float randomInInterval(float min, float max){
        float random = r.nextFloat();
        return ((max - min) * random) + min;
    }

    /**
     * The range runs from margin to C.TEXTURE_WIDTH minus margin and the sprite's width; a sprite
     * 100 wide gets an x from 30 to C.TEXTURE_WIDTH − 130, so x plus width stays at least 30 short
     * of C.TEXTURE_WIDTH.
     */
    public float getRandomX() {
        return randomInInterval(margin, C.TEXTURE_WIDTH - margin - getWidth());
    }

}
