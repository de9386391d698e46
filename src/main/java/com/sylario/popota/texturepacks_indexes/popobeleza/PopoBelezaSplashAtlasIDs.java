/*
 * Numbers sixteen regions 0 through 15 with no gaps, each button's pressed image directly after
 * its normal one.
 */
package com.sylario.popota.texturepacks_indexes.popobeleza;

/**
 * Interface holding IDs for atlas texture regions
 */
public interface PopoBelezaSplashAtlasIDs {

    public int BTN_DIALOG_NO_ID = 0;
    public int BTN_DIALOG_NO_PRESSED_ID = 1;
    public int BTN_DIALOG_YES_ID = 2;
    public int BTN_DIALOG_YES_PRESSED_ID = 3;
    public int BTN_HELP_ID = 4;
    public int BTN_HELP_PRESSED_ID = 5;
    /**
     * BTN_HOME_ID is 6 here but 8 in PopoBelezaFinishAndHelpAtlasIDs, so an ID only picks out a
     * region together with the interface that defines it.
     */
    public int BTN_HOME_ID = 6;
    public int BTN_HOME_PRESSED_ID = 7;
    public int BTN_START_ID = 8;
    public int BTN_START_PRESSED_ID = 9;
    public int CHOOSE_LEVEL_BG_ID = 10;
    public int LBL_DIALOG_ID = 11;

    public int SHARE_BUTTON_ID = 12;
    public int SHARE_BUTTON_PRESSED_ID = 13;
    public int SPLASH_BG_ID = 14;
    public int SPLASH_TITULO_ID = 15;
}
