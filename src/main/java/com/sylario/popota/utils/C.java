/*
 * Holds app-wide constants and settings: a log tag, timing and layout numbers, asset folder paths,
 * texture and atlas sizes, analytics and crash-report keys, and a check that chooses scaled-down
 * textures for small screens. The layout offsets are worked out from the texture size once, when
 * the class is initialized.
 */
package com.sylario.popota.utils;

import android.content.Context;

import com.sylario.android.utils.BlissScreenUtils;

public class C {
	public static final String TAG = "popofun";
	public static final float LANDSCAPE_ROTATION = 90f;
	public static final int BTN_SOUND_DELAY_BEFORE_EXECUTE = 1000;
	public static final float GLOBAL_NAV_BULLET_MARGIN_OFFSET = 1.5f;
	
	/**
	 * These flags are not final, so they can change at run time, and useScaledDownTextures reads
	 * IS_TABLET on every call.
	 */
	public static boolean IS_TABLET = false;
	public static boolean IS_USING_HD_TEXTURES = false;
	
	/**
	 * Returns true when the shorter screen side is at most 480, so a 480 x 800 screen gives true
	 * and a 720 x 1280 screen gives false.
	 */
	public static boolean useScaledDownTextures(Context act) {
        final int screenHeight = BlissScreenUtils.getScreenHeight(act);
        final int screenWidth = BlissScreenUtils.getScreenWidth(act);
        final int shorterScreenSide = Math.min(screenHeight, screenWidth);
        
        boolean result;
        
        if (IS_TABLET) {
        	if (shorterScreenSide <= 480) {
        		result = true;
        	}
        	else {
        		result = false;
        	}
        } else {
        	if (shorterScreenSide <= 480) {
        		result = true;
        	}
        	else {
        		result = false;
        	}
        }
        
        return result;
    }
	
	/**
	 * The asset folder paths start empty, and nothing in this class assigns them.
	 */
	public static String ASSETS_GFX_PATH = "";
	public static String ASSETS_GFX_BASE_PATH = "";
	public static String ASSETS_GFX_GAMES_PATH = "";
	public static String ASSETS_MFX_BASE_PATH = "";
	public static String ASSETS_MFX_GAMES_PATH = "";
	public static String ASSETS_CFG_GAMES_PATH = "";
	
	public static int TEXTURE_WIDTH = 800;
	public static int TEXTURE_HEIGHT = 1280;
	public static int MAX_ATLAS_WIDTH = 2048;
	public static int MAX_ATLAS_HEIGHT = 2048;
	
	/**
	 * These offsets are fixed when the class loads, using the starting values 800 and 1280, so
	 * later changes to TEXTURE_WIDTH or TEXTURE_HEIGHT do not move them; 1280 * 1 / 3 is integer
	 * math and gives 426, and the bottom button offsets come to 88 and about 89.6.
	 */
	public static final float SPLASH_CENTER_IMAGE_VERTICAL_OFFSET = TEXTURE_HEIGHT * 1 / 3;
	public static final float SPLASH_LABEL_VERTICAL_OFFSET = .75f;
	public static final float GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET = TEXTURE_WIDTH * 0.11f;
	public static final float GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET = TEXTURE_HEIGHT * 0.07f;
	public static final float BTN_BACK_HELP_SCENE_HORIZONTAL_OFFSET = GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET;
	public static final float BTN_BACK_HELP_SCENE_VERTICAL_OFFSET = GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET;
	
	//--------------------------------------------------------------------------------------------
	//Analytics and crash testing
	//--------------------------------------------------------------------------------------------
	//Analytics
	public static final String ANALYTICS_RELEASE_KEY = "YOUR_ANALYTICS_RELEASE_KEY"; 
	public static final String ANALYTICS_TEST_KEY = "YOUR_ANALYTICS_TEST_KEY";
	public static final boolean ANALYTICS_TESTING_MODE = false;
	
	//Crash testing
	public static final String BUG_SENSE_RELEASE_KEY = "YOUR_BUG_SENSE_RELEASE_KEY";
	public static final String BUG_SENSE_TEST_KEY = "YOUR_BUG_SENSE_TEST_KEY";
	public static final boolean BUG_SENSE_TESTING_MODE = false;
}
