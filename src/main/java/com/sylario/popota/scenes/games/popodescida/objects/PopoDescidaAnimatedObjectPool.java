/*
 * A GenericPool of PopoDescidaAnimatedObject sprites sharing one tiled texture region. Each new
 * item is created at negative coordinates and attached to the given scene once, staying attached.
 * Obtaining an item runs its reset() and recycling runs inactive(), so callers only obtain and
 * recycle and never attach or detach. The recyclePoolItem inherited from GenericPool satisfies
 * PopotaObjectPool.
 */
package com.sylario.popota.scenes.games.popodescida.objects;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class PopoDescidaAnimatedObjectPool extends GenericPool<PopoDescidaAnimatedObject> implements PopotaObjectPool<PopoDescidaAnimatedObject> {

    private PixelPerfectTiledTextureRegion textureRegion;
    private VertexBufferObjectManager vertexBuffer;
    private IEntity scene;

    public PopoDescidaAnimatedObjectPool(
            PixelPerfectTiledTextureRegion textureRegion,
            VertexBufferObjectManager vertexBuffer, IEntity scene) {
        super();
        this.textureRegion = textureRegion;
        this.vertexBuffer = vertexBuffer;
        this.scene = scene;
    }

    public PopoDescidaAnimatedObjectPool(int initialObjectNumber,
                                         PixelPerfectTiledTextureRegion textureRegion,
                                         VertexBufferObjectManager vertexBuffer, IEntity scene){
        // The fields must be set before batchAllocatePoolItems, because that call runs
        // onAllocatePoolItem, which reads textureRegion, vertexBuffer and scene.
        super();
        this.textureRegion = textureRegion;
        this.vertexBuffer = vertexBuffer;
        this.scene = scene;
        this.batchAllocatePoolItems(initialObjectNumber);
    }

    @Override
    protected PopoDescidaAnimatedObject onAllocatePoolItem() {
        // Starts at minus its own width and height, and stays there until obtaining it calls
        // reset() to give it a real position.
        PopoDescidaAnimatedObject object = new PopoDescidaAnimatedObject(-textureRegion.getWidth(), -textureRegion.getHeight(), textureRegion, vertexBuffer);
        scene.attachChild(object);
        return object;
    }

    @Override
    protected void onHandleRecycleItem(PopoDescidaAnimatedObject pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.inactive();
    }

    @Override
    protected void onHandleObtainItem(PopoDescidaAnimatedObject pItem) {
        super.onHandleObtainItem(pItem);
        pItem.reset();
    }


}
