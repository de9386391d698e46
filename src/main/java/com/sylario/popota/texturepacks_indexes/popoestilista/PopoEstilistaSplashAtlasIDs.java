/*
 * Names ten int constants, 0 to 9, in alphabetical order of name, so the SHARE_BUTTON entries 6
 * and 7 fall after the BTN_ entries and before SPLASH.
 */
package com.sylario.popota.texturepacks_indexes.popoestilista;

public interface PopoEstilistaSplashAtlasIDs {

    public static final int BTN_HELP_ID = 0;
    public static final int BTN_HELP_PRESSED_ID = 1;
    public static final int BTN_HOME_ID = 2;
    public static final int BTN_HOME_PRESSED_ID = 3;
    public static final int BTN_START_ID = 4;
    public static final int BTN_START_PRESSED_ID = 5;
    public static final int SHARE_BUTTON_ID = 6;
    public static final int SHARE_BUTTON_PRESSED_ID = 7;
    public static final int SPLASH_BG_ID = 8;
    public static final int SPLASH_TITULO_ID = 9;

}
