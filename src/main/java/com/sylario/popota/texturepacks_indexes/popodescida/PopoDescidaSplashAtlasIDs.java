/*
 * Names twelve int constants, 0 to 11, and each _PRESSED entry sits one above its plain partner,
 * so BTN_START_ID 8 pairs with 9.
 */
package com.sylario.popota.texturepacks_indexes.popodescida;

public interface PopoDescidaSplashAtlasIDs {

    public static final int BTN_HELP_ID = 0;
    public static final int BTN_HELP_PRESSED_ID = 1;
    public static final int BTN_HOME_ID = 2;
    public static final int BTN_HOME_PRESSED_ID = 3;
    public static final int BTN_MENU_ID = 4;
    public static final int BTN_MENU_PRESSED_ID = 5;
    public static final int BTN_SHARE_ID = 6;
    public static final int BTN_SHARE_PRESSED_ID = 7;
    public static final int BTN_START_ID = 8;
    public static final int BTN_START_PRESSED_ID = 9;
    /**
     * SPLASH_BG_ID is 10 here but 8 in the Estilista splash set, so a value only has meaning
     * together with its interface.
     */
    public static final int SPLASH_BG_ID = 10;
    public static final int SPLASH_TITULO_ID = 11;
}
