/*
 * Names twenty-one int constants numbered 0 to 20 with no gaps, so the largest value plus one is
 * the count. As compile-time constants they are copied into each class that reads them, so
 * changing a number means recompiling those classes.
 */
package com.sylario.popota.texturepacks_indexes.popodescida;

public interface PopoDescidaAtlasIDs {

    public static final int BTN_BACK_ID = 0;
    public static final int BTN_BACK_PRESSED_ID = 1;
    /**
     * CLOUD1, CLOUD3 and CLOUD6 take 2, 3 and 4, so the digit in a name is not its index.
     */
    public static final int GAME_CLOUD1_ID = 2;
    public static final int GAME_CLOUD3_ID = 3;
    public static final int GAME_CLOUD6_ID = 4;
    public static final int GAME_LEVEL_ID = 5;
    public static final int GAME_LIFE_ID = 6;
    public static final int GAME_TIME_ID = 7;
    public static final int GAMETYPE_BG_ID = 8;
    public static final int GAMETYPE_LBL_ID = 9;
    public static final int GAMETYPE_PC_ID = 10;
    public static final int GAMETYPE_PC_PRESSED_ID = 11;
    public static final int GAMETYPE_PHONE_ID = 12;
    public static final int GAMETYPE_PHONE_PRESSED_ID = 13;
    public static final int HELP_BG_ID = 14;
    public static final int HELP_STEP1_ID = 15;
    public static final int HELP_STEP2_ID = 16;
    public static final int HELP_STEP3_ID = 17;
    public static final int RESULT_LBL_ID = 18;
    public static final int RESULT_RESTART_ID = 19;
    public static final int RESULT_SHARE_ID = 20;

}
