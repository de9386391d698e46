package com.sylario.popota.texturepacks_indexes.popotalk;

/**
 * The texture atlas IDS need to be set in order 
 * to the IDs in the view to match the corresponding texture
 */
public interface PopoTalkSplashAtlasIDs {
	
	/**
	 * Indices into the splash atlas, kept apart from PopoTalkAtlasIDs, which also starts at 0.
	 */
	public static final int SPLASH_BG_ID = 0;
	public static final int SPLASH_POPOTA_ID = 1;
	public static final int SPLASH_TITULO_ID = 2;
}
