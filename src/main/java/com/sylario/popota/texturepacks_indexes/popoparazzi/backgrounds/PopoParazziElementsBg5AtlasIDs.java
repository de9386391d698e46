/*
 * A single index constant, 0, for the SKYLINE3 texture atlas entry.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.backgrounds;

public interface PopoParazziElementsBg5AtlasIDs {
	public static final int SKYLINE3_ID = 0;
}
