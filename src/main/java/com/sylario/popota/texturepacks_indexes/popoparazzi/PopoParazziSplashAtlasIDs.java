/*
 * Names ten int constants, 0 to 9, with the four buttons in plain and pressed pairs, and
 * GAME_TITLE_ID 4 and SPLASH_BG_ID 5 sitting between the BTN_ and SPLASH_BTN_ pairs.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi;

public interface PopoParazziSplashAtlasIDs {

    public static final int BTN_BACK_ID = 0;
    public static final int BTN_BACK_PRESSED_ID = 1;
    public static final int BTN_HOME_ID = 2;
    public static final int BTN_HOME_PRESSED_ID = 3;
    public static final int GAME_TITLE_ID = 4;
    public static final int SPLASH_BG_ID = 5;
    public static final int SPLASH_BTN_HELP_ID = 6;
    public static final int SPLASH_BTN_HELP_PRESSED_ID = 7;
    public static final int SPLASH_BTN_PLAY_ID = 8;
    public static final int SPLASH_BTN_PLAY_PRESSED_ID = 9;

}
