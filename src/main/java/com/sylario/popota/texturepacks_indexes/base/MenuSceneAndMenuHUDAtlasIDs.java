/*
 * Integer indexes from 0 to 28 with no gaps, grouped into back and home buttons, drop-down parts
 * and game entries, a title, navigation marks, play and share. Each normal and pressed pair takes
 * adjacent values, with the pressed one a single step higher. Interface fields are implicitly
 * public static final, so these compile-time constants are inlined into the code that reads them,
 * and that code must be recompiled if a value changes.
 */
package com.sylario.popota.texturepacks_indexes.base;

public interface MenuSceneAndMenuHUDAtlasIDs {
    int BTN_BACK_ID = 0;
    int BTN_BACK_PRESSED_ID = 1;
    int BTN_HOME_ID = 2;
    int BTN_HOME_PRESSED_ID = 3;

    int DROP_DOWN_MENU_BOTTOM_ID = 4;
    int DROP_DOWN_MENU_BOTTOM_LBL_ID = 5;

    int DROP_DOWN_MENU_BTN_CLOSE_ID = 6;
    int DROP_DOWN_MENU_BTN_OPEN_ID = 7;
    int DROP_DOWN_MENU_BTN_SHARE_ID = 8;
    int DROP_DOWN_MENU_BTN_SHARE_PRESSED_ID = 9;

    int DROP_DOWN_MENU_POPOBELEZA_ID = 10;
    int DROP_DOWN_MENU_POPOBELEZA_PRESSED_ID = 11;
    int DROP_DOWN_MENU_POPODESCIDA_ID = 12;
    int DROP_DOWN_MENU_POPODESCIDA_PRESSED_ID = 13;
    int DROP_DOWN_MENU_POPOESTILISTA_ID = 14;
    int DROP_DOWN_MENU_POPOESTILISTA_PRESSED_ID = 15;
    int DROP_DOWN_MENU_POPOPARAZZI_ID = 16;
    int DROP_DOWN_MENU_POPOPARAZZI_PRESSED_ID = 17;
    int DROP_DOWN_MENU_POPOPUZZLE_ID = 18;
    int DROP_DOWN_MENU_POPOPUZZLE_PRESSED_ID = 19;
    int DROP_DOWN_MENU_POPOTALK_ID = 20;
    int DROP_DOWN_MENU_POPOTALK_PRESSED_ID = 21;

    int HELP_TITLE_ID = 22;

    /**
     * In this pair the selected mark comes first, the reverse of the button pairs above.
     */
    int NAVIGATION_SELECTED_ID = 23;
    int NAVIGATION_UNSELECTED_ID = 24;

    int PLAY_BUTTON_ID = 25;
    int PLAY_BUTTON_PRESSED_ID = 26;

    int SHARE_BUTTON_ID = 27;
    int SHARE_BUTTON_PRESSED_ID = 28;
}
