/*
 * Names six int constants, 0 to 5, where STYLEn equals n minus 12, so STYLE15 is 3 and STYLE17 is
 * 5.
 */
package com.sylario.popota.texturepacks_indexes.popoestilista;

public interface PopoEstilistaStyles3AtlasIDs {

    public static final int POPOESTILISTA_STYLE12_ID = 0;
    public static final int POPOESTILISTA_STYLE13_ID = 1;
    public static final int POPOESTILISTA_STYLE14_ID = 2;
    public static final int POPOESTILISTA_STYLE15_ID = 3;
    public static final int POPOESTILISTA_STYLE16_ID = 4;
    public static final int POPOESTILISTA_STYLE17_ID = 5;

}
