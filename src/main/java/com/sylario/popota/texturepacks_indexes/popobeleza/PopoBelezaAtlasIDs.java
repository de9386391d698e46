/*
 * Names eleven int constants, 0 through 10, one per texture region; as interface fields they are
 * implicitly public static final compile-time constants, so code that uses them holds copies of
 * the values.
 */
package com.sylario.popota.texturepacks_indexes.popobeleza;

/**
 * Interface holding IDs for atlas texture regions
 */
public interface PopoBelezaAtlasIDs {

    public int LOADING_STEP_BG_ID = 0;
    public int POPOBELEZA_HAIR_LOADING_ID = 1;
    public int POPOBELEZA_MAKEUP_LOADING_ID = 2;
    public int POPOBELEZA_STYLE1_ID = 3;
    public int POPOBELEZA_STYLE2_ID = 4;
    public int POPOBELEZA_STYLE3_ID = 5;
    public int POPOBELEZA_STYLE4_ID = 6;
    public int POPOBELEZA_STYLE5_ID = 7;
    public int POPOBELEZA_STYLE6_ID = 8;
    public int POPOBELEZA_STYLES_TITLE_ID = 9;
    public int POPOPUZZLE_GAME_BG_ID = 10;
}
