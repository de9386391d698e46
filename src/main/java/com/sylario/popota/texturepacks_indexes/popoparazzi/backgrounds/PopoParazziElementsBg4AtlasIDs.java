/*
 * Index constants 0 and 1 for the SKYLINE1 and SKYLINE2 texture atlas entries.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.backgrounds;

public interface PopoParazziElementsBg4AtlasIDs {
	public static final int SKYLINE1_ID = 0;
	public static final int SKYLINE2_ID = 1;
}
