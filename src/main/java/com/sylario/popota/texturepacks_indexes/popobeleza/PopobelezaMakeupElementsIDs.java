/*
 * Numbers twenty-two makeup piece regions 0 through 21 with no gaps or repeats. Unlike the tools
 * interface, there are no pressed variants: each piece has exactly one value.
 */
package com.sylario.popota.texturepacks_indexes.popobeleza;

/**
 * Interface holding IDs for atlas texture regions
 */
public interface PopobelezaMakeupElementsIDs {

    //Makeup Pieces
    public int POPOBELEZA_MAKEUP_ELEMENT_BLUSH_TYPE1_ID = 0;
    public int POPOBELEZA_MAKEUP_ELEMENT_BLUSH_TYPE2_ID = 1;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH10_ID = 3;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH11_ID = 4;
    /**
     * Declared after EYELASH10 and EYELASH11 but valued 2, before their 3 and 4, so declaration
     * order differs from value order here. Sorted by value, the eyelashes run 1, 10, 11, then 2 to
     * 9 at 5 to 12.
     */
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH1_ID = 2;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH2_ID = 5;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH3_ID = 6;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH4_ID = 7;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH5_ID = 8;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH6_ID = 9;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH7_ID = 10;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH8_ID = 11;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYELASH9_ID = 12;
    public int POPOBELEZA_MAKEUP_ELEMENT_EYES_ID = 13;
    public int POPOBELEZA_MAKEUP_ELEMENT_LIPSTICK1_ID = 14;
    public int POPOBELEZA_MAKEUP_ELEMENT_LIPSTICK2_ID = 15;
    public int POPOBELEZA_MAKEUP_ELEMENT_LIPSTICK3_ID = 16;
    public int POPOBELEZA_MAKEUP_ELEMENT_LIPSTICK4_ID = 17;
    public int POPOBELEZA_MAKEUP_ELEMENT_LIPSTICK5_ID = 18;
    public int POPOBELEZA_MAKEUP_ELEMENT_LIPSTICK6_ID = 19;
    public int POPOBELEZA_MAKEUP_ELEMENT_SHADOW_TYPE1_ID = 20;
    public int POPOBELEZA_MAKEUP_ELEMENT_SHADOW_TYPE2_ID = 21;


}
