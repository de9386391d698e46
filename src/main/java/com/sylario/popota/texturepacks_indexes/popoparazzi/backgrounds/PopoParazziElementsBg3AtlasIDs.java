/*
 * A single index constant, 0, for the CEU5 texture atlas entry.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.backgrounds;

public interface PopoParazziElementsBg3AtlasIDs {
	public static final int CEU5_ID = 0;
}
