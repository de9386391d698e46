package com.sylario.popota.scenes.base;

/**
 * Game menu's scene type
 */
public enum MenuType {
    /**
     * These are the two kinds of menu scene.
     */
    GLOBAL_MENU, MAIN_MENU
}
