/*
 * Index constants 0 and 1 for the CEU3 and CEU4 texture atlas entries.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.backgrounds;

public interface PopoParazziElementsBg2AtlasIDs {
	public static final int CEU3_ID = 0;
	public static final int CEU4_ID = 1;
}
