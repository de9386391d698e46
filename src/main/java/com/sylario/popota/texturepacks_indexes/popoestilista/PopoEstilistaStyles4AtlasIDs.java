/*
 * Declares a single int constant, STYLE18, with value 0.
 */
package com.sylario.popota.texturepacks_indexes.popoestilista;

public interface PopoEstilistaStyles4AtlasIDs {

    public static final int POPOESTILISTA_STYLE18_ID = 0;

}
