package com.sylario.popota.scenes.base;

/**
 * HUD scenes' type
 */
public enum HUDType {
    /**
     * These are the two orientations a HUD scene can take.
     */
    PORTRAIT_HUD, LANDSCAPE_HUD
}
