/*
 * Names nine int constants, 0 to 8: FINISH_BG_ID first, then the restart and share buttons as
 * plain and pressed pairs at 1–2 and 3–4, then the four score entries at 5 to 8.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi;

public interface PopoParazziMenuFinishAtlasIDs {

    public static final int FINISH_BG_ID = 0;
    public static final int FINISH_BTN_RESTART_ID = 1;
    public static final int FINISH_BTN_RESTART_PRESSED_ID = 2;
    public static final int FINISH_BTN_SHARE_ID = 3;
    public static final int FINISH_BTN_SHARE_PRESSED_ID = 4;
    public static final int FINISH_SCORE_JEWLS_ID = 5;
    public static final int FINISH_SCORE_PIC_ID = 6;
    public static final int FINISH_SCORE_TIME_ID = 7;
    public static final int FINISH_SCORE_TOTALPOINTS_ID = 8;


}
