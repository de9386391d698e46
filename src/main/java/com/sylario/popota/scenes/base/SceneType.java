/*
 * Names the application's scenes. Each mini-game has a play constant plus _SPLASH and _HELP
 * variants, alongside the app-wide scenes.
 */
package com.sylario.popota.scenes.base;

/**
 * List of the scenes that compose the application
 */
public enum SceneType {
    APPCORE, SPLASH, MAIN_MENU,
    POPOPARAZZI, POPOPARAZZI_SPLASH, POPOPARAZZI_HELP,
    POPOPUZZLE, POPOPUZZLE_SPLASH, POPOPUZZLE_HELP,
    POPOTALK, POPOTALK_SPLASH, POPOTALK_HELP,
    POPOBELEZA, POPOBELEZA_SPLASH, POPOBELEZA_HELP,
    POPOESTILISTA, POPOESTILISTA_SPLASH, POPOESTILISTA_HELP,
    POPODESCIDA, POPODESCIDA_SPLASH, POPODESCIDA_HELP,
    HELP, FINISH
}
