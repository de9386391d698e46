/*
 * A GenericPool of PopoDescidaObject sprites built from one PixelPerfectTextureRegion. Items are
 * made at negative coordinates equal to the region's size and attached to the scene when
 * allocated, and they stay attached. The obtain hook calls reset() and the recycle hook calls
 * inactive(), so the pool callbacks alone switch an item between live and hidden. vertexBuffer and
 * scene are protected, visible to subclasses.
 */
package com.sylario.popota.scenes.games.popodescida.objects;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class PopoDescidaObjectPool extends GenericPool<PopoDescidaObject> implements PopotaObjectPool<PopoDescidaObject> {

    private PixelPerfectTextureRegion textureRegion;
    protected VertexBufferObjectManager vertexBuffer;
    protected IEntity scene;

    public PopoDescidaObjectPool(
            PixelPerfectTextureRegion textureRegion,
            VertexBufferObjectManager vertexBuffer, IEntity scene) {
        super();
        this.textureRegion = textureRegion;
        this.vertexBuffer = vertexBuffer;
        this.scene = scene;
    }

    public PopoDescidaObjectPool(int numberOfStartingObjects, PixelPerfectTextureRegion textureRegion, VertexBufferObjectManager vertexBuffer, IEntity scene) {
        super();
        this.textureRegion = textureRegion;
        this.vertexBuffer = vertexBuffer;
        this.scene = scene;
        // Runs after the fields are set, since each pre-allocated item reads them in
        // onAllocatePoolItem.
        this.batchAllocatePoolItems(numberOfStartingObjects);
    }

    @Override
    protected PopoDescidaObject onAllocatePoolItem() {
        PopoDescidaObject object = new PopoDescidaObject(-textureRegion.getWidth(), -textureRegion.getHeight(), textureRegion, vertexBuffer);
        scene.attachChild(object);
        return object;
    }

    @Override
    protected void onHandleRecycleItem(PopoDescidaObject pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.inactive();
    }

    @Override
    protected void onHandleObtainItem(PopoDescidaObject pItem) {
        super.onHandleObtainItem(pItem);
        pItem.reset();
    }
}
