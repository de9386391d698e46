/*
 * Holds, in one shared enum instance, the stylist state that every hair strand reads when touched:
 * the selected tool, the selected dye colour and the values the hairbrush uses. Values last for
 * the life of the process until some caller sets them again.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes;

import org.andengine.util.adt.color.Color;

public enum CabeleireiroConfig {
    INSTANCE;

    private CabeleireiroTool tool;
    /**
     * A null colour is treated by the dye tool as white.
     */
    private Color color;

    private boolean enabled;

    /**
     * -1 marks the angle as not yet set; Cabelo.computeHairBrush checks for it, and for -1 in the
     * four coordinates below, before rotating a strand.
     */
    private float hairBrushAngle = -1;

    private float hairBrushPreviousX;
    private float hairBrushPreviousY;

    private float hairBrushActualX;
    private float hairBrushActualY;

    public CabeleireiroTool getTool () {
        return tool;
    }

    public void setEnabled (boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled () {
        return enabled;
    }

    public void setTool (CabeleireiroTool tool) {
        this.tool = tool;
    }

    public void setColor (Color color) {
        this.color = color;
    }

    public Color getColor () {
        return this.color;
    }

    public float getHairBrushAngle () {
        return hairBrushAngle;
    }

    public void setHairBrushAngle (float hairBrushAngle) {
        this.hairBrushAngle = hairBrushAngle;
    }

    public float getHairBrushPreviousX() {
        return hairBrushPreviousX;
    }

    public void setHairBrushPreviousX(float hairBrushPreviousX) {
        this.hairBrushPreviousX = hairBrushPreviousX;
    }

    public float getHairBrushPreviousY() {
        return hairBrushPreviousY;
    }

    public void setHairBrushPreviousY(float hairBrushPreviousY) {
        this.hairBrushPreviousY = hairBrushPreviousY;
    }

    public float getHairBrushActualX() {
        return hairBrushActualX;
    }

    public void setHairBrushActualX(float hairBrushActualX) {
        this.hairBrushActualX = hairBrushActualX;
    }

    public float getHairBrushActualY() {
        return hairBrushActualY;
    }

    public void setHairBrushActualY(float hairBrushActualY) {
        this.hairBrushActualY = hairBrushActualY;
    }
}
