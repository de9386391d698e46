/*
 * A GenericPool of plain sprites, each given a texture chosen at random from the regions passed
 * in. The region is picked once, at allocation, so an item keeps the same texture across every
 * recycle. Obtaining an item makes it live and visible at a random x, just past C.TEXTURE_HEIGHT.
 * Recycling hides it, stops its updates and clears its update handlers.
 */
package com.sylario.popota.scenes.games.popodescida.objects;

import com.sylario.popota.utils.C;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class PopoDescidaRandomSpritePool extends GenericPool<Sprite> implements PopotaObjectPool<Sprite> {

    private static final float margin = 30f;
    private VertexBufferObjectManager vertexBuffer;
    private ITextureRegion[] regions;
    private Random r;
    private IEntity scene;


    public PopoDescidaRandomSpritePool(VertexBufferObjectManager vertexBuffer, IEntity scene, ITextureRegion... textureRegions) {
        super();
        this.vertexBuffer = vertexBuffer;
        this.regions = textureRegions;
        this.r = new Random(System.currentTimeMillis());
        this.scene = scene;
    }

    public PopoDescidaRandomSpritePool(int initialObjects, VertexBufferObjectManager vertexBuffer, IEntity scene, ITextureRegion... textureRegions) {
        super();
        this.vertexBuffer = vertexBuffer;
        this.regions = textureRegions;
        this.r = new Random(System.currentTimeMillis());
        this.scene = scene;
        this.batchAllocatePoolItems(initialObjects);
    }

    @Override
    protected Sprite onAllocatePoolItem() {
        // regions must hold at least one entry: with none, nextInt(0) throws
        // IllegalArgumentException on the first allocation.
        ITextureRegion region = regions[r.nextInt(regions.length)];
        Sprite sprite = new Sprite(-region.getWidth(), -region.getHeight(), region, vertexBuffer);
        scene.attachChild(sprite);
        return sprite;
    }

    @Override
    protected void onHandleRecycleItem(Sprite pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
        pItem.clearUpdateHandlers();
    }

    @Override
    protected void onHandleObtainItem(Sprite pItem) {
        super.onHandleObtainItem(pItem);
        pItem.setIgnoreUpdate(false);
        pItem.setVisible(true);
        float x = getRandomX();
        // Half the sprite's height is added to C.TEXTURE_HEIGHT; a sprite 40 high is placed at
        // C.TEXTURE_HEIGHT + 20.
        float y = C.TEXTURE_HEIGHT + pItem.getHeight()/2f;
        pItem.setX(x);
        pItem.setY(y);
    }

    /**
     * Draws from [30, C.TEXTURE_WIDTH − 30); this range does not depend on the sprite's size.
     */
    public float getRandomX() {
        return randomInInterval(margin, C.TEXTURE_WIDTH - margin);
    }

    private float randomInInterval(float min, float max){
        float random = r.nextFloat();
        return ((max - min) * random) + min;
    }
}
