/*
 * Names thirty-six int constants numbered 0 to 35 with no gaps, listed in alphabetical order of
 * their names as lowercase text, which is why GAME_PAPARAZZI_RUNNING_FLASH_ID comes before
 * GAME_PAPARAZZIS_ID. Several numbered groups form runs, so their values follow from the number in
 * the name.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi;

public interface PopoParazziGameAtlasIDs {

    /**
     * COUNTDOWNn equals n minus 1, so COUNTDOWN3_ID is 2.
     */
    public static final int COUNTDOWN1_ID = 0;
    public static final int COUNTDOWN2_ID = 1;
    public static final int COUNTDOWN3_ID = 2;
    public static final int GAME_PAPARAZZI_RUNNING_FLASH_ID = 3;
    public static final int GAME_PAPARAZZIS_ID = 4;
    public static final int GAME_PAPARAZZIS_SMOKE_ID = 5;
    public static final int GAME_PIC_TAKEN_ID = 6;
    public static final int GAME_PIC_TAKEN2_ID = 7;
    /**
     * GAME_TOPMENU_LIVES_n_ID equals 8 plus n for n from 0 to 3, so LIVES_2 is 10; adding 4 would
     * land on GAME_TOPMENU_SCORE_ID at 12, which is not a lives entry.
     */
    public static final int GAME_TOPMENU_LIVES_0_ID = 8;
    public static final int GAME_TOPMENU_LIVES_1_ID = 9;
    public static final int GAME_TOPMENU_LIVES_2_ID = 10;
    public static final int GAME_TOPMENU_LIVES_3_ID = 11;
    public static final int GAME_TOPMENU_SCORE_ID = 12;
    public static final int GAME_TOPMENU_TIMER_ID = 13;
    public static final int GAME_TOPMENU_TIMER_LBL_ID = 14;
    public static final int POPOPARAZZI_ELEMENTS_BAG_ID = 15;
    public static final int POPOPARAZZI_ELEMENTS_BENCH_ID = 16;
    public static final int POPOPARAZZI_ELEMENTS_BOXES_ID = 17;
    /**
     * COIN10 sorts before COIN15 and COIN5 as text, giving 18, 20 and 22, and each coin's _VALUE
     * entry sits one above its coin.
     */
    public static final int POPOPARAZZI_ELEMENTS_COIN10_ID = 18;
    public static final int POPOPARAZZI_ELEMENTS_COIN10_VALUE_ID = 19;
    public static final int POPOPARAZZI_ELEMENTS_COIN15_ID = 20;
    public static final int POPOPARAZZI_ELEMENTS_COIN15_VALUE_ID = 21;
    public static final int POPOPARAZZI_ELEMENTS_COIN5_ID = 22;
    public static final int POPOPARAZZI_ELEMENTS_COIN5_VALUE_ID = 23;
    public static final int POPOPARAZZI_ELEMENTS_COIN_STARS_ID = 24;
    public static final int POPOPARAZZI_ELEMENTS_CONSTRUCTION_ID = 25;
    public static final int POPOPARAZZI_ELEMENTS_FIREHYDRANT_ID = 26;
    public static final int POPOPARAZZI_ELEMENTS_MAIL_ID = 27;
    public static final int POPOPARAZZI_ELEMENTS_PHOTOGRAPHER_BOTTOM_ID = 28;
    /**
     * BOTTOM2 sorts before BOTTOM_BG, so they take 29 and 30.
     */
    public static final int POPOPARAZZI_ELEMENTS_PHOTOGRAPHER_BOTTOM2_ID = 29;
    public static final int POPOPARAZZI_ELEMENTS_PHOTOGRAPHER_BOTTOM_BG_ID = 30;
    public static final int POPOPARAZZI_ELEMENTS_PHOTOGRAPHER_TOP_ID = 31;
    public static final int POPOPARAZZI_ELEMENTS_PHOTOGRAPHER_TOP_FLASH_ID = 32;
    public static final int POPOPARAZZI_ELEMENTS_PHOTOGRAPHER_TREE_ID = 33;
    public static final int POPOPARAZZI_ELEMENTS_PHOTOGRAPHER_TREE_FLASH_ID = 34;
    public static final int POPOPARAZZI_ELEMENTS_ROCKS_ID = 35;

}
