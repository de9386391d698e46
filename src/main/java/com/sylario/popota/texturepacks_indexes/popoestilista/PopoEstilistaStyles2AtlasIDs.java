/*
 * Names six int constants, 0 to 5, ordered as text, so STYLE10 and STYLE11 take 0 and 1 while
 * STYLE6 to STYLE9 take 2 to 5.
 */
package com.sylario.popota.texturepacks_indexes.popoestilista;

public interface PopoEstilistaStyles2AtlasIDs {

    public static final int POPOESTILISTA_STYLE10_ID = 0;
    public static final int POPOESTILISTA_STYLE11_ID = 1;
    public static final int POPOESTILISTA_STYLE6_ID = 2;
    public static final int POPOESTILISTA_STYLE7_ID = 3;
    public static final int POPOESTILISTA_STYLE8_ID = 4;
    public static final int POPOESTILISTA_STYLE9_ID = 5;

}
