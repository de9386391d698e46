/*
 * Stores and reads the path of the last picture taken in a private shared-preferences file. The
 * constructor sets the static handle that both static methods use, so an instance must be created
 * before either method is called.
 */
package com.sylario.popota.managers.sharedprefsManager;

import android.app.Activity;
import android.content.SharedPreferences;

public class PopoPrefsManager {
	
	private static final String PREFS_DEFAULT_NAME = "PopoFunPrefs";
	private static final String PICTURE_PATH = "picture_path";
	
	private static SharedPreferences prefs;
	
	
	public PopoPrefsManager(Activity activity) {
		PopoPrefsManager.prefs = activity.getSharedPreferences(PREFS_DEFAULT_NAME, Activity.MODE_PRIVATE);
	}



	public static void saveLastPictureTaken(String picturePath) {
		
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString(PICTURE_PATH, picturePath);
		prefsEditor.commit();
	}
	
	public static String loadLastPictureTaken() {
		// Returns null when no path has been saved yet.
		return prefs.getString(PICTURE_PATH, null);
	}
}
