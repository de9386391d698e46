package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.xml;

import org.andengine.util.adt.color.Color;

/**
 * One hair strand as read and written by Gson (the package name is historical: it is JSON). The
 * field names are the JSON keys of the layouts in configs/games/popobeleza/ and of hair.json.
 */
public class CabeloItem {
    public String stringColor;
    public boolean isBehind;

    // Whole numbers: write() stores Math.round of the strand position.
    private int posX;
    private int posY;
    private float angle;
    private float scale;

    public int getPosX() {
        return posX;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isBehind() {
        return isBehind;
    }

    /**
     * Parses the "#AARRGGBB" or "#RRGGBB" colour that every layout gives.
     */
    public Color getColor() {
        int argb = android.graphics.Color.parseColor(stringColor);
        return new Color(android.graphics.Color.red(argb) / 255f,
                android.graphics.Color.green(argb) / 255f,
                android.graphics.Color.blue(argb) / 255f,
                android.graphics.Color.alpha(argb) / 255f);
    }
}
