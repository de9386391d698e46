/*
 * Names six int constants, 0 to 5, and because NAKED takes 0, each STYLEn constant equals n; for
 * example, STYLE3 is 3.
 */
package com.sylario.popota.texturepacks_indexes.popoestilista;

public interface PopoEstilistaStyles1AtlasIDs {

    public static final int POPOESTILISTA_NAKED_ID = 0;
    public static final int POPOESTILISTA_STYLE1_ID = 1;
    public static final int POPOESTILISTA_STYLE2_ID = 2;
    public static final int POPOESTILISTA_STYLE3_ID = 3;
    public static final int POPOESTILISTA_STYLE4_ID = 4;
    public static final int POPOESTILISTA_STYLE5_ID = 5;

}
