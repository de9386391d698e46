/*
 * Static helpers that take coins and paparazzi from their pools, place and type them and start
 * their animation, and that return children of a parent entity to the matching pool. Obtaining
 * goes through the pool's obtain hook, which resets and parks the object before these helpers move
 * it to the requested point. Recycling goes through the recycle hook, which hides and parks the
 * object without detaching it.
 */
package com.sylario.popota.scenes.games.popoparazzi.elements;

import android.graphics.PointF;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public class PopoParazziTMXAnimatedObjectsFactory {

    public static void addTMXCoin(PopoParazziTMXCoinPool coinPool, PointF coinPosition, TMXObjectName coinType) {
        TMXCoin pooledCoin = coinPool.obtainPoolItem();

        // Offsets the point by half the entity's height on x and half its width on y, with the
        // axes swapped to match the rotated sprites; for example a coin entity 40 wide and 60 tall
        // placed at (100, 200) ends up at (130, 220).
        pooledCoin.getCoinEntity().setPosition(coinPosition.x + pooledCoin.getCoinEntity().getHeight() / 2, coinPosition.y + pooledCoin.getCoinEntity().getWidth() / 2);
        pooledCoin.setCoinType(coinType);

        // The animation starts as soon as the coin is placed, and the empty listener means nothing
        // follows its end.
        pooledCoin.performAnimation(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            }
        });
    }

    public static void recylceCoins(PopoParazziTMXCoinPool coinPool, IEntity coinsEntity) {
        if (coinsEntity != null)
            for (int i = 0; i < coinsEntity.getChildCount(); i++) {
                // Recycling hides a child but leaves it attached, so the child count stays fixed
                // while the index advances; children that are not TMXCoin instances are skipped.
                if (coinsEntity.getChildByIndex(i) instanceof TMXCoin) {
                    coinPool.recyclePoolItem((TMXCoin) coinsEntity.getChildByIndex(i));
                }
            }
    }

    public static void addTMXPaparazzi(PopoParazziTMXPaparazziPool paparazziPool, PointF paparazziPosition, TMXObjectName paparazziType) {
        TMXPaparazzi pooledPaparazzi = paparazziPool.obtainPoolItem();

        pooledPaparazzi.setPosition(paparazziPosition.x, paparazziPosition.y);
        pooledPaparazzi.setPaparazziType(paparazziType);

        pooledPaparazzi.performAnimation(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            }
        });
    }

    public static void recylcePaparazzi(PopoParazziTMXPaparazziPool paparazziPool, Entity paparazziEntity) {
        if (paparazziEntity != null)
            for (int i = 0; i < paparazziEntity.getChildCount(); i++) {
                if (paparazziEntity.getChildByIndex(i) instanceof TMXPaparazzi) {
                    paparazziPool.recyclePoolItem((TMXPaparazzi) paparazziEntity.getChildByIndex(i));
                }
            }
    }

}
