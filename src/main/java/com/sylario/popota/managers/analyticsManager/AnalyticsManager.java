package com.sylario.popota.managers.analyticsManager;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Static wrapper around one Google Analytics tracker. Call setup before any track method, because
 * gaTracker stays null until then.
 */
public class AnalyticsManager {
	private final static String LOG_TAG = "Analytics Manager";
	
	private final static String MAIN_MENU = "Main Menu";
	private final static String GLOBAL_MENU = "Global Menu";
	private static final String ANDROID_GAME = "Android - ";
	private static final String ANDROID_SHARE_INTENT = "Android Share Intent";
	private final static String FACEBOOK = "Facebook";
	private final static String SHARE = ANDROID_GAME + "Share";
	private final static String APP_LIFECYCLE_CATEGORY = "Application - Android";
	private final static String APP_OPEN = ANDROID_GAME + "App Open";
	private final static String APP_CLOSE = ANDROID_GAME + "App Closed";
	private final static String GAME_STARTED_BY_MENU_TYPE = "Game Started By Menu";
	
	private static GoogleAnalytics gaInstance;
	private static Tracker gaTracker;
	
	/**
	 * Creates the tracker, makes it the default one and turns on debug logging.
	 */
	public static void setup(Context context){
		gaInstance = GoogleAnalytics.getInstance(context);
		gaTracker = gaInstance.getTracker("UA-XXXXXXXX-X");
		gaInstance.setDefaultTracker(gaTracker);
		gaInstance.setDebug(true); // Starts log messages.
	}
	
	/**
	 * Call only after setup, otherwise gaInstance is null and this throws.
	 */
	public static void tearDown(){
		gaInstance.closeTracker(gaTracker);
	}
	
	/** Tracks the analytics close application event */
	public static void trackAppCloseEvent(){
		// The label is empty and the value is 0, so only category and action tell these events
		// apart.
		gaTracker.sendEvent(APP_LIFECYCLE_CATEGORY, APP_CLOSE, "", 0L);	
	}
	
	/** Tracks the analytics open application event */
	public static void trackAppOpenEvent(){
		gaTracker.sendEvent(APP_LIFECYCLE_CATEGORY, APP_OPEN, "", 0L);
	}
	
	/** Tracks both Intent Share and Facebook Share events */ 
	public static void trackGameShareEvent(String gameName, boolean isFacebookShare) {
		// Facebook shares are sent as social interactions. Other shares are sent as events under
		// the share-intent category.
		if (isFacebookShare)
			gaTracker.sendSocial(FACEBOOK, SHARE, gameName);
		else
			gaTracker.sendEvent(ANDROID_SHARE_INTENT, SHARE, gameName, 0L);
	}
	
	/** Tracks whether a game was started by the main menu or by the global pause menu */
	public static void trackGameMenuCallerEvent(String gameName, boolean isMainMenu) {
		if (isMainMenu)
			gaTracker.sendEvent(GAME_STARTED_BY_MENU_TYPE, MAIN_MENU, gameName, 0L);
		else
			gaTracker.sendEvent(GAME_STARTED_BY_MENU_TYPE, GLOBAL_MENU, gameName, 0L);
		
	}
	
	/** Tracks games with google analytics. The token ANDROID_GAME is prepended to the game name */
	public static void trackGame(String gameName){
		// Example: gameName "Puzzle" is sent as the view "Android - Puzzle".
		gaTracker.sendView(ANDROID_GAME + gameName);
	}
}
