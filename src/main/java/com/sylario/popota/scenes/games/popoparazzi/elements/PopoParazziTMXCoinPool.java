/*
 * Pool of TMXCoin objects built on AndEngine's GenericPool. Each coin's entity is attached once to
 * a shared parent, then reused by hiding it and parking it to the side rather than detaching it.
 */
package com.sylario.popota.scenes.games.popoparazzi.elements;

import com.sylario.popota.utils.C;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class PopoParazziTMXCoinPool extends GenericPool<TMXCoin> {

    private VertexBufferObjectManager vertexBuffer;
    private Entity entity;

    public PopoParazziTMXCoinPool(VertexBufferObjectManager vertexBuffer, Entity coinEntity) {
        this.vertexBuffer = vertexBuffer;
        this.entity = coinEntity;
    }

    /**
     * Allocates initialObjectNumber coins up front, after the fields are set, since allocation
     * reads both vertexBuffer and entity.
     */
    public PopoParazziTMXCoinPool(int initialObjectNumber, VertexBufferObjectManager vertexBuffer, Entity coinEntity) {
        this.vertexBuffer = vertexBuffer;
        this.entity = coinEntity;
        batchAllocatePoolItems(initialObjectNumber);
    }

    @Override
    protected TMXCoin onAllocatePoolItem() {
        TMXCoin coin = new TMXCoin(vertexBuffer);

        coin.getCoinEntity().setVisible(true);
        coin.getCoinEntity().setPosition(C.TEXTURE_WIDTH + coin.getCoinEntity().getWidth(), 0);

        // With a null parent the coin is still created but is not attached to any entity.
        if (entity != null)
            entity.attachChild(coin.getCoinEntity());

        return coin;
    }

    @Override
    protected void onHandleObtainItem(TMXCoin coin) {
        super.onHandleObtainItem(coin);

        // Resetting first restores the coin's sprites to their pre-animation state before the coin
        // is shown at the parked position.
        coin.resetCoin();
        coin.getCoinEntity().setVisible(true);
        coin.getCoinEntity().setPosition(C.TEXTURE_WIDTH + coin.getCoinEntity().getWidth(), 0);
    }

    @Override
    protected void onHandleRecycleItem(TMXCoin coin) {
        super.onHandleRecycleItem(coin);

        coin.getCoinEntity().setVisible(false);
        coin.getCoinEntity().setPosition(C.TEXTURE_WIDTH + coin.getCoinEntity().getWidth(), 0);
    }

}
