/*
 * Numbers eighty-five regions 0 through 84 with no gaps: hair-screen buttons, hair tools, eyelash
 * and lipstick sub-tools, makeup tools, two character images, then the toolbar. Values largely
 * follow alphabetical order of the names rather than the numbers in them. As a result, a normal
 * image and its pressed image usually sit at n and n+1, but not always. As compile-time constants,
 * the values are copied into code that uses them until that code is recompiled.
 */
package com.sylario.popota.texturepacks_indexes.popobeleza;

/**
 * Interface holding IDs for atlas texture regions
 */
public interface PopoBelezaToolsAtlasIDs {

    //Hair Styling
    public int BTN_BACK_ID = 0;
    /**
     * BTN_BACK_ID above is also 0 in PopoBelezaFinishAndHelpAtlasIDs. A class implementing both
     * interfaces must qualify the name with the interface, since the simple name would be
     * ambiguous.
     */
    public int BTN_BACK_PRESSED_ID = 1;
    public int BTN_HAIR_CONTINUE_ID = 2;
    public int BTN_HAIR_CONTINUE_PRESSED_ID = 3;
    public int BTN_MAKEUP_CONTINUE_ID = 4;
    public int BTN_MAKEUP_CONTINUE_PRESSED_ID = 5;
    /**
     * Hair tools run from 6 to 17: tool k has normal ID 4 + 2k and pressed ID 5 + 2k, so tool 3 is
     * 10 and 11.
     */
    public int POPOBELEZA_HAIR_TOOL1_ID = 6;
    public int POPOBELEZA_HAIR_TOOL1_PRESSED_ID = 7;
    public int POPOBELEZA_HAIR_TOOL2_ID = 8;
    public int POPOBELEZA_HAIR_TOOL2_PRESSED_ID = 9;
    public int POPOBELEZA_HAIR_TOOL3_ID = 10;
    public int POPOBELEZA_HAIR_TOOL3_PRESSED_ID = 11;
    public int POPOBELEZA_HAIR_TOOL4_ID = 12;
    public int POPOBELEZA_HAIR_TOOL4_PRESSED_ID = 13;
    public int POPOBELEZA_HAIR_TOOL5_ID = 14;
    public int POPOBELEZA_HAIR_TOOL5_PRESSED_ID = 15;
    public int POPOBELEZA_HAIR_TOOL6_ID = 16;
    public int POPOBELEZA_HAIR_TOOL6_PRESSED_ID = 17;

    /**
     * Eyelash sub-tools take 18 to 39 in text order of their digits. EYELASH1_ID is 18, the
     * EYELASH10 and EYELASH11 pairs fill 19 to 22, and EYELASH1_PRESSED_ID comes only at 23.
     * Eyelash 1 is the only one whose pressed ID is not its normal ID plus one.
     */
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH1_ID = 18;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH10_ID = 19;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH10_PRESSED_ID = 20;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH11_ID = 21;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH11_PRESSED_ID = 22;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH1_PRESSED_ID = 23;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH2_ID = 24;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH2_PRESSED_ID = 25;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH3_ID = 26;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH3_PRESSED_ID = 27;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH4_ID = 28;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH4_PRESSED_ID = 29;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH5_ID = 30;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH5_PRESSED_ID = 31;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH6_ID = 32;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH6_PRESSED_ID = 33;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH7_ID = 34;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH7_PRESSED_ID = 35;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH8_ID = 36;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH8_PRESSED_ID = 37;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH9_ID = 38;
    public int POPOBELEZA_MAKEUP_SUBTOOL_EYELASH9_PRESSED_ID = 39;

    /**
     * Lipsticks k = 1 to 6 sit at 38 + 2k and 39 + 2k, for example lipstick 4 at 46 and 47.
     */
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK1_ID = 40;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK1_PRESSED_ID = 41;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK2_ID = 42;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK2_PRESSED_ID = 43;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK3_ID = 44;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK3_PRESSED_ID = 45;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK4_ID = 46;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK4_PRESSED_ID = 47;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK5_ID = 48;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK5_PRESSED_ID = 49;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK6_ID = 50;
    public int POPOBELEZA_MAKEUP_SUBTOOL_LIPSTICK6_PRESSED_ID = 51;

    /**
     * Makeup tools use the same pairing at 50 + 2k and 51 + 2k for k = 1 to 5, ending at 61.
     */
    public int POPOBELEZA_MAKEUP_TOOL1_ID = 52;
    public int POPOBELEZA_MAKEUP_TOOL1_PRESSED_ID = 53;
    public int POPOBELEZA_MAKEUP_TOOL2_ID = 54;
    public int POPOBELEZA_MAKEUP_TOOL2_PRESSED_ID = 55;
    public int POPOBELEZA_MAKEUP_TOOL3_ID = 56;
    public int POPOBELEZA_MAKEUP_TOOL3_PRESSED_ID = 57;
    public int POPOBELEZA_MAKEUP_TOOL4_ID = 58;
    public int POPOBELEZA_MAKEUP_TOOL4_PRESSED_ID = 59;
    public int POPOBELEZA_MAKEUP_TOOL5_ID = 60;
    public int POPOBELEZA_MAKEUP_TOOL5_PRESSED_ID = 61;

    /**
     * The two character images have no pressed variant, so they take the single slots 62 and 63.
     */
    public int POPOBELEZA_POPOTA_HAIR_ID = 62;
    public int POPOBELEZA_POPOTA_MAKEUP_ID = 63;

    //Toolbar
    public int TOOLBAR_BG_ID = 64;
    /**
     * Toolbar pieces 64 to 68 are single images. The colour buttons from 69 to 82 are
     * normal/pressed pairs in alphabetical order of colour.
     */
    public int TOOLBAR_BUTTON_ARROW_ID = 65;
    public int TOOLBAR_BUTTON_BG_ID = 66;
    public int TOOLBAR_COLOR_BAR_ID = 67;
    public int TOOLBAR_COLOR_BAR_PICKER_ID = 68;
    public int TOOLBAR_COLORS_ALL_ID = 69;
    public int TOOLBAR_COLORS_ALL_PRESSED_ID = 70;
    public int TOOLBAR_COLORS_GREEN_LIME_ID = 71;
    public int TOOLBAR_COLORS_GREEN_LIME_PRESSED_ID = 72;
    public int TOOLBAR_COLORS_GREEN_SEA_ID = 73;
    public int TOOLBAR_COLORS_GREEN_SEA_PRESSED_ID = 74;
    public int TOOLBAR_COLORS_PINK_ID = 75;
    public int TOOLBAR_COLORS_PINK_PRESSED_ID = 76;public int TOOLBAR_COLORS_PURPLE_ID = 77;
    public int TOOLBAR_COLORS_PURPLE_PRESSED_ID = 78;
    public int TOOLBAR_COLORS_RED_ID = 79;
    public int TOOLBAR_COLORS_RED_PRESSED_ID = 80;
    public int TOOLBAR_COLORS_YELLOW_ID = 81;
    public int TOOLBAR_COLORS_YELLOW_PRESSED_ID = 82;
    public int TOOLBAR_SUBMENU_BACK_ID = 83;
    public int TOOLBAR_SUBMENU_SEP_ID = 84;


}
