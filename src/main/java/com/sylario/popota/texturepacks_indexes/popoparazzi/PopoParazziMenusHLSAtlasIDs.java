/*
 * Names twenty int constants, 0 to 19, in three groups: HELP_ at 0 to 5, LEVEL_ at 6 to 13 and
 * START_ at 14 to 19.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi;

public interface PopoParazziMenusHLSAtlasIDs {

    public static final int HELP_BG_ID = 0;
    /**
     * HELP_SETP3_ID sorts before HELP_STEP1_ID, so help steps 1 to 4 map to 2, 3, 1 and 4.
     */
    public static final int HELP_SETP3_ID = 1;
    public static final int HELP_STEP1_ID = 2;
    public static final int HELP_STEP2_ID = 3;
    public static final int HELP_STEP4_ID = 4;
    public static final int HELP_TITLE_ID = 5;
    public static final int LEVEL_BG_ID = 6;
    /**
     * The difficulty buttons run easy, hard, medium as text, so MEDIUM takes 11, above HARD at 9.
     */
    public static final int LEVEL_BT_EASY_ID = 7;
    public static final int LEVEL_BT_EASY_PRESSED_ID = 8;
    public static final int LEVEL_BT_HARD_ID = 9;
    public static final int LEVEL_BT_HARD_PRESSED_ID = 10;
    public static final int LEVEL_BT_MEDIUM_ID = 11;
    public static final int LEVEL_BT_MEDIUM_PRESSED_ID = 12;
    public static final int LEVEL_TITLE_ID = 13;
    public static final int START_BTN_START_ID = 14;
    public static final int START_BTN_START_PRESSED_ID = 15;
    public static final int START_STEP1_ID = 16;
    public static final int START_STEP2_ID = 17;
    public static final int START_STEP3_ID = 18;
    public static final int START_TITLE_ID = 19;

}
