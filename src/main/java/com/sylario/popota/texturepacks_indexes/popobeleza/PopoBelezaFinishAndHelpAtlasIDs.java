/*
 * Numbers seventeen regions 0 through 16 in one sequence: finish-screen buttons and the frame take
 * 0 to 10, and the help images continue at 11 to 16, so the two groups share one ID space rather
 * than each starting at zero.
 */
package com.sylario.popota.texturepacks_indexes.popobeleza;

/**
 * Interface holding IDs for atlas texture regions
 */
public interface PopoBelezaFinishAndHelpAtlasIDs {

    //Finish
    public int BTN_BACK_ID = 0;
    public int BTN_BACK_PRESSED_ID = 1;
    public int BTN_FINISH_DOWNLOAD_ID = 2;
    public int BTN_FINISH_DOWNLOAD_PRESSED_ID = 3;
    public int BTN_FINISH_RESTART_ID = 4;
    public int BTN_FINISH_RESTART_PRESSED_ID = 5;
    public int BTN_FINISH_SHARE_ID = 6;
    public int BTN_FINISH_SHARE_PRESSED_ID = 7;
    public int BTN_HOME_ID = 8;
    public int BTN_HOME_PRESSED_ID = 9;
    public int FRAME_ID = 10;

    //Help
    public int HELP_BG_ID = 11;
    public int HELP_STEP1_ID = 12;
    public int HELP_STEP2_ID = 13;
    public int HELP_STEP3_ID = 14;
    public int HELP_STEP4_ID = 15;
    public int HELP_TITLE_ID = 16;
}
