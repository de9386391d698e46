package com.sylario.popota.texturepacks_indexes.popopuzzle;

/**
 * The texture atlas IDS need to be set in order 
 * to the IDs in the view to match the corresponding texture
 */
public interface PopoPuzzleAtlasIDs {
	
	/**
	 * Names are alphabetical, with IDs 0 to 9 and no gaps; adding a region shifts every later ID.
	 */
	public static final int FINAL_BG_ID = 0;
	public static final int GAME_AND_HELP_BG_ID = 1;
	public static final int HELP_STEP1_ID = 2;
	public static final int HELP_STEP2_ID = 3;
	public static final int HELP_STEP3_ID = 4;
	public static final int HELP_TITLE_ID = 5;
	public static final int POPOPUZZLE_RESTART_ID = 6;
	public static final int POPOPUZZLE_RESTART_PRESSED_ID = 7;
	public static final int POPOPUZZLE_SHARE_ID = 8;
	public static final int POPOPUZZLE_SHARE_PRESSED_ID = 9;
}
