/*
 * Pool of TMXPaparazzi objects on AndEngine's GenericPool, following the same pattern as the coin
 * pool: each new item is attached to the parent entity, obtaining resets, shows and parks it, and
 * recycling hides and parks it while leaving it attached.
 */
package com.sylario.popota.scenes.games.popoparazzi.elements;

import com.sylario.popota.utils.C;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class PopoParazziTMXPaparazziPool extends GenericPool<TMXPaparazzi> {

    private VertexBufferObjectManager vertexBuffer;
    private Entity entity;

    public PopoParazziTMXPaparazziPool(VertexBufferObjectManager vertexBuffer, Entity paparazziEntity) {
        this.vertexBuffer = vertexBuffer;
        this.entity = paparazziEntity;
    }

    /**
     * The fields are assigned before the batch allocation because onAllocatePoolItem uses both of
     * them.
     */
    public PopoParazziTMXPaparazziPool(int initialObjectNumber, VertexBufferObjectManager vertexBuffer, Entity paparazziEntity) {
        this.vertexBuffer = vertexBuffer;
        this.entity = paparazziEntity;
        batchAllocatePoolItems(initialObjectNumber);
    }

    @Override
    protected TMXPaparazzi onAllocatePoolItem() {
        TMXPaparazzi paparazzi = new TMXPaparazzi(vertexBuffer);

        paparazzi.setVisible(true);
        paparazzi.setPosition(C.TEXTURE_WIDTH * 2, 0);
        // The parent is used here without a null check, so this pool needs a non-null
        // paparazziEntity whenever it allocates.
        entity.attachChild(paparazzi);

        return paparazzi;
    }

    @Override
    protected void onHandleObtainItem(TMXPaparazzi paparazzi) {
        super.onHandleObtainItem(paparazzi);

        paparazzi.resetPaparazzi();
        paparazzi.setVisible(true);
        paparazzi.setPosition(C.TEXTURE_WIDTH * 2, 0);
    }

    @Override
    protected void onHandleRecycleItem(TMXPaparazzi paparazzi) {
        super.onHandleRecycleItem(paparazzi);

        paparazzi.setVisible(false);
        // Parking at twice C.TEXTURE_WIDTH puts the hidden item at the same spot it starts from
        // when obtained.
        paparazzi.setPosition(C.TEXTURE_WIDTH * 2, 0);
    }

}
