package com.sylario.popota.managers.resourcesManager;

import org.andengine.engine.Engine;

/**
 * RC - Resource converter. <p>
 * The RC class is responsible to convert a Point value to a pixel specific value using a screen ratio.
 *
 */
public class RC {

    /**
     * Defaults to 1.0, so C returns values unchanged until setRatio is called.
     */
    private static float RATIO = 1.0f;

    public static void setRatio(float ratio) {
        RATIO = ratio;
    }

    /**
     * Convert the given point value to pixel based on screen resolution factor.
     *
     */
    public static float C(float value) {
        // Example: with ratio 1.5, C(20) returns 30.
        return RC.convertPointToPixel(value);
    }

    /**
     * Determines whether the app should use low resolution textures or not.
     * Currently always uses low resolution textures.
     */
    public static boolean shouldUseLowResolutionTextures(Engine mEngine) {
        // The engine argument is never read.
        return true;
    }

    /**
     * convert Point to pixel based on screen resolution factor.
     *
     */
    private static float convertPointToPixel(float value) {

        float result = 0;

        result = value * RATIO;

        return result;
    }
}
