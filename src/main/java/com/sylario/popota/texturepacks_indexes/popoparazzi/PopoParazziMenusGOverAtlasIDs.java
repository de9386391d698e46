/*
 * Names six int constants, 0 to 5, where the two buttons use 0–1 and 2–3 as plain and pressed
 * pairs, followed by the lost and win backgrounds at 4 and 5.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi;

public interface PopoParazziMenusGOverAtlasIDs {

    public static final int GAMEOVER_BTN_RESTART_ID = 0;
    public static final int GAMEOVER_BTN_RESTART_PRESSED_ID = 1;
    public static final int GAMEOVER_BTN_SCORE_ID = 2;
    public static final int GAMEOVER_BTN_SCORE_PRESSED_ID = 3;
    public static final int GAMEOVER_LOST_BG_ID = 4;
    public static final int GAMEOVER_WIN_BG_ID = 5;


}
