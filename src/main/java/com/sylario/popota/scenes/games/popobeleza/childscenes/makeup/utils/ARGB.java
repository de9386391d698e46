/*
 * Holds a colour as four integer channels and converts each to a float by dividing by 255, so 255
 * gives 1.0, 128 gives about 0.502, and 0 gives 0.0.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.utils;

public class ARGB {

    public int a;
    public int r;
    public int g;
    public int b;

    public ARGB(int a, int r, int g, int b) {
        this.a = a;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public float getAFromByteToFloatUnit() {
        return byteToFloatUnit(a);
    }

    public float getRFromByteToFloatUnit() {
        return byteToFloatUnit(r);
    }

    public float getGFromByteToFloatUnit() {
        return byteToFloatUnit(g);
    }

    public float getBFromByteToFloatUnit() {
        return byteToFloatUnit(b);
    }

    /**
     * Values are not clamped, so a channel outside 0–255 gives a float outside 0–1; for example,
     * 510 gives 2.0.
     */
    private static float byteToFloatUnit(int hexValue) {
        return (float) hexValue * 1f / 0xFF;
    }
}
