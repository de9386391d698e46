/*
 * Index constants 0 and 1 for the CEU1 and CEU2 texture atlas entries.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.backgrounds;

public interface PopoParazziElementsBg1AtlasIDs {
	public static final int CEU1_ID = 0;
	public static final int CEU2_ID = 1;
}
