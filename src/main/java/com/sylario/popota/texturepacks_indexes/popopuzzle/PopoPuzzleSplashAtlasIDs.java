package com.sylario.popota.texturepacks_indexes.popopuzzle;

/**
 * The texture atlas IDS need to be set in order 
 * to the IDs in the view to match the corresponding texture
 */
public interface PopoPuzzleSplashAtlasIDs {
	
	/**
	 * Each button's normal state has an even ID and its pressed state follows at +1.
	 */
	public static final int BTN_HELP_ID = 0;
	public static final int BTN_HELP_PRESSED_ID = 1;
	public static final int POPOPUZZLE_BACK_ID = 2;
	public static final int POPOPUZZLE_BACK_PRESSED_ID = 3;
	public static final int POPOPUZZLE_HELP_ID = 4;
	public static final int POPOPUZZLE_HELP_PRESSED_ID = 5;
	public static final int POPOPUZZLE_HOME_ID = 6;
	public static final int POPOPUZZLE_HOME_PRESSED_ID = 7;
	/**
	 * These share IDs match PopoPuzzleAtlasIDs (8/9), but each set indexes its own atlas.
	 */
	public static final int POPOPUZZLE_SHARE_ID = 8;
	public static final int POPOPUZZLE_SHARE_PRESSED_ID = 9;
	public static final int POPOPUZZLE_START_ID = 10;
	public static final int POPOPUZZLE_START_PRESSED_ID = 11;
	public static final int SPLASH_BG_ID = 12;
	public static final int SPLASH_TITLE_ID = 13;
}
