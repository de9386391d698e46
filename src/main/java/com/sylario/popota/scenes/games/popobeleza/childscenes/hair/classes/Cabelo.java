/*
 * Models one hair strand as an AnimatedSprite whose horizontal scale is its length, and applies
 * the tool held in CabeleireiroConfig on each press or drag. Scissors shorten it and, at the
 * minimum, swap to a short tile drawn unscaled; extensions lengthen it; the dye tool recolours it;
 * the hairbrush turns it toward a shared angle. The hair-dryer methods loop an animation and then
 * restore the tile that matches the length.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes;

import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.PopoBelezaHairScene;

import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class Cabelo {
    private AnimatedSprite sprite;
    private PopoBelezaHairScene scene;

    private float posX;
    private float posY;
    private Color color;
    private float scale;

    private float angle;

    private TiledTextureRegion textureRegion;
    private VertexBufferObjectManager vbo;

    private boolean isBehind;

    /**
     * Tile shown whenever the strand is not at its shortest; reset and stopHairDryer return to it.
     */
    private int curvyTileIndex;
    /**
     * Tile used once the strand is cut to MIN_SCALE; it is drawn at scaleX 1 rather than at the
     * strand's scale.
     */
    public static final int SHORTEST_HAIR_TILE_INDEX = 8;

    private static final float HAIR_BRUSH_DELTA_DEGREES = 30f;

    private static final float MAX_SCALE = RC.C(3f);
    private static final float MIN_SCALE = RC.C(0.3f);
    /**
     * Each extensions touch multiplies the scale by this, e.g. 1.0 becomes 1.2 then 1.44; the
     * limit is checked before multiplying, so the final step may pass MAX_SCALE.
     */
    private static final float HAIR_GROWTH_RATE = 1.2f;

    /**
     * True while the short tile stands in for the strand; extensions and stopHairDryer use it to
     * restore the right tile and scale.
     */
    private boolean shortestHairApplied;

    private long lastTimeTouched;

    public interface IOnHairWasCutListener {
        void onHairWasCut (Cabelo modified);
    }

    public IOnHairWasCutListener hairWasCutListener;

    private Cabelo (Builder builder) {
        this.scene = builder.scene;

        this.posX = builder.posX;
        this.posY = builder.posY;

        this.color = builder.color;
        this.scale = builder.scale;
        this.angle = builder.angle;
        this.textureRegion = builder.textureRegion;
        this.vbo = builder.vbo;
        this.isBehind = builder.isBehind;
        this.curvyTileIndex = builder.tileIndex;

        this.shortestHairApplied = false;

        this.lastTimeTouched = System.currentTimeMillis();

        createSprite();
    }

    private void createSprite () {
        sprite =  new AnimatedSprite(posX, posY, textureRegion, vbo) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                boolean result = false;

                if ((pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) && (pSceneTouchEvent.getAction() != TouchEvent.ACTION_MOVE)) {
                    return false;
                }

                if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.EXTENSIONS)) {
                    result = computeExtensions();
                } else if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.TRESSES)) {
                    // Dyeing with the colour the strand already has is skipped; a real recolour
                    // still returns false.
                    if (CabeleireiroConfig.INSTANCE.getColor() != null
                            && color.equals(CabeleireiroConfig.INSTANCE.getColor()))
                        return false;

                    color = CabeleireiroConfig.INSTANCE.getColor();

                    // No dye selected: fall back to white
                    if (color == null) {
                        color = new Color(1f, 1f, 1f);
                    }

                    sprite.setColor(color);
                } else if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.SCISSORS)) {
                    // Cutting stops once the strand is at its minimum or already shows the short
                    // tile.
                    if (scale <= MIN_SCALE) return false;
                    if (sprite.getCurrentTileIndex() == SHORTEST_HAIR_TILE_INDEX)
                        return false;

                    // Both arguments carry the factor scale, so computeScissors ends up with scale
                    // × localX / width: with width 100, scale 2 and a touch at local x 25 the new
                    // scale is 0.5.
                    result = computeScissors(sprite.getWidth() * scale, scale * pTouchAreaLocalX);
                } else if (CabeleireiroConfig.INSTANCE.getTool().equals(CabeleireiroTool.HAIRBRUSH)
                        && pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
                    result = computeHairBrush(pSceneTouchEvent);
                }

                return result;
            }
        };
        // The sprite carries its Cabelo as user data, so code holding only the sprite can reach
        // the strand.
        sprite.setUserData(this);
        reset();
    }

    private boolean computeScissors (float actualLength, float newLength) {
        float newScale = scale * newLength / actualLength;

        if (newScale >= scale) return false;

        if (newScale < MIN_SCALE) {
            newScale = MIN_SCALE;
        }

        if (scale != newScale) {
            scale = newScale;
            // At the minimum the short tile replaces the stretched curvy tile, so scaleX goes back
            // to 1.
            if (scale == MIN_SCALE) {
                shortestHairApplied = true;
                sprite.setScaleX(1f);
                sprite.setCurrentTileIndex(SHORTEST_HAIR_TILE_INDEX);
            }
            else {
                shortestHairApplied = false;
                sprite.setScaleX(scale);
            }

            if (hairWasCutListener != null) hairWasCutListener.onHairWasCut(this);

            return true;
        } else {
            return false;
        }
    }

    private boolean computeExtensions () {
        boolean result = false;

        // Leaving the short tile first restores the curvy tile at MIN_SCALE, so growth continues
        // from the minimum length, e.g. to MIN_SCALE × 1.2.
        if (shortestHairApplied) {
            shortestHairApplied = false;
            sprite.setCurrentTileIndex(curvyTileIndex);
            sprite.setScaleX(MIN_SCALE);
        }

        if (scale < MAX_SCALE) {
            scale = scale * HAIR_GROWTH_RATE;

            sprite.setScaleX(scale);

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private boolean computeHairBrush (TouchEvent event) {
        boolean result;

        // The brush angle comes from CabeleireiroConfig; a -1 in it or in any stored coordinate
        // means no usable stroke yet, and the touch returns true without rotating.
        if (CabeleireiroConfig.INSTANCE.getHairBrushAngle() == -1f
                || CabeleireiroConfig.INSTANCE.getHairBrushActualX() == -1f
                || CabeleireiroConfig.INSTANCE.getHairBrushActualY() == -1f
                || CabeleireiroConfig.INSTANCE.getHairBrushPreviousX() == -1f
                || CabeleireiroConfig.INSTANCE.getHairBrushPreviousY() == -1f) {
            result = true;
        } else {
            applyRotation(CabeleireiroConfig.INSTANCE.getHairBrushAngle(), true);

            result = false;
        }

        return result;
    }

    public void animateHairDryer () {
        // The dryer frames are curvy tiles stretched by scaleX, so a short strand, drawn at scaleX
        // 1, is first set to MIN_SCALE.
        if (sprite.getCurrentTileIndex() == SHORTEST_HAIR_TILE_INDEX) {
            sprite.setScaleX(MIN_SCALE);
        }
        // Loops tiles 0 to 3 at 20 ms per frame until stopHairDryer.
        sprite.animate(new long[]{ 20, 20, 20, 20 }, new int[] { 0, 1, 2, 3 }, true);
    }

    public void stopHairDryer () {
        if (sprite.isAnimationRunning()) {
            sprite.stopAnimation();
        }

        if (shortestHairApplied) {
            sprite.setCurrentTileIndex(SHORTEST_HAIR_TILE_INDEX);
            sprite.setScaleX(1f);
        } else {
            sprite.setCurrentTileIndex(curvyTileIndex);
        }
    }

    private void reset () {
        sprite.setColor(color);
        // Both centres are fractions of the sprite size and share the vertical fraction (height −
        // RC.C(12)) / height; the scale centre's x of 0 keeps that edge fixed as scaleX changes
        // the length, while rotation pivots RC.C(3) in from it.
        sprite.setScaleCenter(0f, (sprite.getHeight() - RC.C(12f)) / sprite.getHeight());
        if (scale < MIN_SCALE) scale = MIN_SCALE;
        if (scale != 1f)
            sprite.setScaleX(scale);

        sprite.setRotationCenter(RC.C(3f) / sprite.getWidth(), (sprite.getHeight() - RC.C(12f)) / sprite.getHeight());
        sprite.setRotation(angle);

        // Ends on the curvy tile even when shortestHairApplied is true, so a caller wanting
        // another tile sets it afterwards, as setNewTextureRegion does.
        sprite.setCurrentTileIndex(curvyTileIndex);
    }

    public AnimatedSprite getSprite () {
        return sprite;
    }

    /**
     * Adopts a sprite made elsewhere and reapplies colour, scale, angle and tile to it; the touch
     * handler and user data from createSprite are not added.
     */
    public void setNewSprite (AnimatedSprite newSprite) {
        this.sprite = newSprite;
        reset();
    }

    public void setNewTextureRegion (TiledTextureRegion textureRegion, int tiledIndex) {
        this.textureRegion = textureRegion;
        // Builds a new sprite with the new region; the old sprite's place in the scene and any
        // touch-area registration are not changed here.
        createSprite();
        sprite.setCurrentTileIndex(tiledIndex);
        this.curvyTileIndex = tiledIndex;
    }

    public void applyRotation (float angle, boolean animated) {
        // The stored angle changes at once even when the animation below is skipped, so getAngle
        // and write see the target rather than the shown rotation.
        this.angle = angle;

        if (animated) {
            if (sprite.getEntityModifierCount() == 0) {
                float currentRotation = sprite.getRotation();
                float rotateBy = angle - currentRotation;

                // Takes the shorter way round: from 350 to 10 degrees the difference is -340,
                // which becomes +20.
                if (rotateBy > 180f) {
                    rotateBy -= 360f;
                } else if (rotateBy < -180f) {
                    rotateBy += 360f;
                }

                sprite.registerEntityModifier(new RotationByModifier(0.4f, rotateBy));
            }
        } else
            sprite.setRotation(angle);
    }

    /**
     * Sets the length directly, with no clamping to MIN_SCALE or MAX_SCALE and no tile change.
     */
    public void applyScale (float scale) {
        this.scale = scale;
        sprite.setScaleX(scale);
    }

    public TiledTextureRegion getTextureRegion () {
        return textureRegion;
    }

    public float getPosX () {
        return posX;
    }

    public float getPosY () {
        return posY;
    }

    public void setPosX (float posX) {
        sprite.setX(posX);
        this.posX = posX;
    }

    public void setPosY (float posY) {
        sprite.setY(posY);
        this.posY = posY;
    }

    public Color getColor () {
        return color;
    }

    public float getScale () {
        return scale;
    }

    public float getAngle () {
        return angle;
    }

    public boolean isBehind () {
        return isBehind;
    }

    public String print () {
        return "posX: " + posX + "\nposY: " + posY + "\nscale: " + scale + "\nangle: " + angle;
    }

    public IOnHairWasCutListener getOnHairWasCutListener () {
        return hairWasCutListener;
    }

    public void setOnHairWasCutListener (IOnHairWasCutListener listener) {
        this.hairWasCutListener = listener;
    }

    public static class Builder {

        private PopoBelezaHairScene scene;

        private float posX;
        private float posY;
        private int tileIndex = 0;
        private Color color = Color.WHITE;
        private float scale = 1f;
        private float angle = 0f;
        private boolean isBehind = false;

        private TiledTextureRegion textureRegion;
        private VertexBufferObjectManager vbo;

        public Builder (PopoBelezaHairScene scene, float posX, float posY, TiledTextureRegion textureRegion, VertexBufferObjectManager vbo) {
            this.scene = scene;
            this.posX = posX;
            this.posY = posY;
            this.textureRegion = textureRegion;
            this.vbo = vbo;
        }

        public Builder color (Color color) {
            this.color = color;
            return this;
        }

        public Builder scale (float scale) {
            this.scale = scale;
            return this;
        }

        public Builder angle (float angle) {
            this.angle = angle;
            return this;
        }

        public Builder behind (boolean behind) {
            this.isBehind = behind;
            return this;
        }

        public Builder currentTileIndex (int tileIndex) {
            this.tileIndex = tileIndex;
            return this;
        }

        /**
         * Fails with a plain Exception if the texture region or buffer manager is null; the scene
         * is not checked.
         */
        public Cabelo build () throws Exception {
            if (textureRegion == null) {
                throw new Exception("Please provide a valid TiledTextureRegion");
            }

            if (vbo == null) {
                throw new Exception("Please provide a valid VertexBufferObjectManager");
            }

            return new Cabelo(this);
        }

    }
}
