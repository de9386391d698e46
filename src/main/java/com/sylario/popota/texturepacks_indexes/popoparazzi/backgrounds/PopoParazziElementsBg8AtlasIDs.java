/*
 * Index constants 0 and 1 for the STREET5 and STREET6 texture atlas entries.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.backgrounds;

public interface PopoParazziElementsBg8AtlasIDs {
	public static final int STREET5_ID = 0;
	public static final int STREET6_ID = 1;
}
