/*
 * A GenericPool of TiledSprite items that all share one TiledTextureRegion, created at negative
 * coordinates equal to the region's size and attached to the scene on allocation. Unlike the other
 * pools here, obtaining an item sets no position: it only re-enables updates, makes the item
 * visible and clears old entity modifiers, so the caller places it. Recycling hides it, stops
 * updates and clears update handlers.
 */
package com.sylario.popota.scenes.games.popodescida.objects;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class PopoDescidaTiledSpritePool extends GenericPool<TiledSprite> implements PopotaObjectPool<TiledSprite> {

    private VertexBufferObjectManager vertexBuffer;
    private TiledTextureRegion region;
    private IEntity scene;

    public PopoDescidaTiledSpritePool(VertexBufferObjectManager vertexBuffer, IEntity scene, TiledTextureRegion textureRegion){
        super();
        this.vertexBuffer = vertexBuffer;
        region = textureRegion;
        this.scene = scene;
    }

    public PopoDescidaTiledSpritePool(int initalNumberObjects, VertexBufferObjectManager vertexBuffer, IEntity scene, TiledTextureRegion textureRegion){
        super();
        this.vertexBuffer = vertexBuffer;
        region = textureRegion;
        this.scene = scene;
        // Called last, because onAllocatePoolItem reads region, vertexBuffer and scene.
        this.batchAllocatePoolItems(initalNumberObjects);
    }

    @Override
    protected TiledSprite onAllocatePoolItem() {
        TiledSprite sprite = new TiledSprite(-region.getWidth(), -region.getHeight(), region, vertexBuffer);
        scene.attachChild(sprite);
        return sprite;
    }

    @Override
    protected void onHandleRecycleItem(TiledSprite pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
        pItem.clearUpdateHandlers();
    }

    @Override
    protected void onHandleObtainItem(TiledSprite pItem) {
        super.onHandleObtainItem(pItem);
        pItem.setIgnoreUpdate(false);
        pItem.setVisible(true);
        pItem.clearEntityModifiers();
    }
}
