/*
 * Builds one coin display from a coin image, a value label and a star burst, grouped under a
 * single entity that is the part positioned and attached to the scene. The coin and value sprites
 * each hold three tiles, and setCoinType picks the same tile on both. performAnimation chains
 * modifiers that swap the coin for stars, slide and fade the value, then fade the stars. resetCoin
 * undoes every visibility, position and alpha change that sequence makes, so a pooled coin can
 * replay it.
 */
package com.sylario.popota.scenes.games.popoparazzi.elements;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class TMXCoin {

    /* CONSTANTS */
    private static final float MOVE_DURATION = 1f;
    private static final float ALPHA_DURATION = 0.5f;
    /**
     * Distance in x that the value label travels during the move stage.
     */
    private static final float COIN_VALUE_FINALPOS_OFFSET = RC.C(80);

    /* VARIABLES */
    private TiledSprite coinImage;
    private TiledSprite coinValue;
    private Sprite coinStars;
    private Entity coinEntity;

    public TMXCoin(VertexBufferObjectManager vertexBuffer) {
        // Tile order is coin5, coin10, coin15, giving indices 0, 1 and 2; the texture passed in is
        // the one behind the coin5 region.
        TiledTextureRegion coinImageTTR = new TiledTextureRegion(ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_coin5).getTexture(),
                new ITextureRegion[]{ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_coin5),
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_coin10),
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_coin15)});
        TiledTextureRegion coinValueTTR = new TiledTextureRegion(ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_coin5_value).getTexture(),
                new ITextureRegion[]{ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_coin5_value),
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_coin10_value),
                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_coin15_value)});

        coinImage = new TiledSprite(0, 0, coinImageTTR, vertexBuffer);
        coinImage.setRotation(C.LANDSCAPE_ROTATION);

        coinValue = new TiledSprite(0, 0, coinValueTTR, vertexBuffer);
        coinValue.setRotation(C.LANDSCAPE_ROTATION);

        coinStars = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_coin_stars), vertexBuffer);
        coinStars.setRotation(C.LANDSCAPE_ROTATION);

        coinEntity = new Entity();
        // Width and height are swapped from the image's size to match the rotation applied to the
        // sprites.
        coinEntity.setSize(coinImage.getHeight(), coinImage.getWidth());

        // Attach order sets draw order: stars at the back, then the value, with the coin image
        // drawn on top.
        coinEntity.attachChild(coinStars);
        coinEntity.attachChild(coinValue);
        coinEntity.attachChild(coinImage);

        resetCoin();
    }

    public Entity getCoinEntity() {
        return coinEntity;
    }

    public void setCoinType(TMXObjectName val) {
        // Any name other than COIN15 or COIN10, including non-coin names, falls through to tile 0;
        // a null val throws when getVal is called.
        if (val.getVal() == TMXObjectName.COIN15.getVal()) {
            coinImage.setCurrentTileIndex(2);
            coinValue.setCurrentTileIndex(2);
        } else if (val.getVal() == TMXObjectName.COIN10.getVal()) {
            coinImage.setCurrentTileIndex(1);
            coinValue.setCurrentTileIndex(1);
        } else {
            coinImage.setCurrentTileIndex(0);
            coinValue.setCurrentTileIndex(0);
        }
    }

    /**
     * Each stage starts when the one before it finishes. First the value moves by the offset for
     * one second, and during this stage the coin image is hidden and the stars are shown. Then the
     * value fades for half a second, and finally the stars fade for half a second, about two
     * seconds in all. The handler, if non-null, hears only the stars fade. Its finish therefore
     * marks the end of the whole sequence and receives the stars modifier and sprite.
     */
    public void performAnimation(final IEntityModifier.IEntityModifierListener handler) {
        coinValue.setVisible(true);
        // The move starts from the value's current x, which is 0 after resetCoin, so a fresh
        // coin's value slides from 0 to the offset.
        coinValue.registerEntityModifier(new MoveXModifier(MOVE_DURATION, coinValue.getX(), coinValue.getX() + COIN_VALUE_FINALPOS_OFFSET, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                coinImage.setVisible(false);
                coinStars.setVisible(true);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                coinValue.registerEntityModifier(new FadeOutModifier(ALPHA_DURATION, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        coinValue.setVisible(false);

                        coinStars.registerEntityModifier(new FadeOutModifier(ALPHA_DURATION, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                if (handler != null)
                                    handler.onModifierStarted(pModifier, pItem);
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                coinStars.setVisible(false);

                                if (handler != null)
                                    handler.onModifierFinished(pModifier, pItem);
                            }
                        }));
                    }
                }));
            }
        }));

    }

    /**
     * Called from the constructor and on each pool obtain. Without the position and alpha resets,
     * a reused coin would start with its value already shifted and faded.
     */
    public void resetCoin() {
        coinImage.setVisible(true);
        coinStars.setVisible(false);
        coinValue.setVisible(false);

        coinImage.setPosition(0, 0);
        coinStars.setPosition(0, 0);
        coinValue.setPosition(0, 0);

        coinImage.setAlpha(1);
        coinStars.setAlpha(1);
        coinValue.setAlpha(1);
    }

}
