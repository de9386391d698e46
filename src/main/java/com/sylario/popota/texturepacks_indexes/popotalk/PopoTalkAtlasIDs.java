package com.sylario.popota.texturepacks_indexes.popotalk;

/**
 * The texture atlas IDS need to be set in order 
 * to the IDs in the view to match the corresponding texture
 */
public interface PopoTalkAtlasIDs {
	
	/**
	 * Button IDs 0 to 7 come in pairs: normal is even, and pressed is the next odd value.
	 */
	public static final int BTN_HELP_ID = 0;
	public static final int BTN_HELP_PRESSED_ID = 1;
	public static final int BTN_HOME_ID = 2;
	public static final int BTN_HOME_PRESSED_ID = 3;
	public static final int BTN_MUTE_ID = 4;
	public static final int BTN_MUTE_PRESSED_ID = 5;
	public static final int BTN_UNMUTE_ID = 6;
	public static final int BTN_UNMUTE_PRESSED_ID = 7;
	public static final int GAME_BG_ID = 8;
	public static final int HELP_STEP1_ID = 9;
	public static final int HELP_STEP2_ID = 10;
	public static final int HELP_STEP3_ID = 11;
	public static final int HELP_STEP4_ID = 12;
}
