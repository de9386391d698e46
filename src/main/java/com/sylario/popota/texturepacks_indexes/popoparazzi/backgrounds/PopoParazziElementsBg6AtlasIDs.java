/*
 * Index constants 0 and 1 for the STREET1 and STREET2 texture atlas entries.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.backgrounds;

public interface PopoParazziElementsBg6AtlasIDs {
	public static final int STREET1_ID = 0;
	public static final int STREET2_ID = 1;
}
