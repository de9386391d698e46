/*
 * Names thirteen int constants, 0 to 12, with each _PRESSED entry one above its plain form, so
 * BTN_HOME_ID 4 pairs with 5.
 */
package com.sylario.popota.texturepacks_indexes.popoestilista;

public interface PopoEstilistaAtlasIDs {

    public static final int BTN_BACK_ID = 0;
    public static final int BTN_BACK_PRESSED_ID = 1;
    /**
     * A class implementing both this and PopoEstilistaSplashAtlasIDs cannot use BTN_HELP_ID
     * unqualified, because Java rejects the ambiguous inherited field.
     */
    public static final int BTN_HELP_ID = 2;
    public static final int BTN_HELP_PRESSED_ID = 3;
    public static final int BTN_HOME_ID = 4;
    public static final int BTN_HOME_PRESSED_ID = 5;
    public static final int GAME_BG_ID = 6;
    public static final int HELP_BG_ID = 7;
    public static final int HELP_STEP1_ID = 8;
    public static final int HELP_STEP2_ID = 9;
    public static final int HELP_TITLE_ID = 10;
    public static final int SHARE_BUTTON_ID = 11;
    public static final int SHARE_BUTTON_PRESSED_ID = 12;

}
