// Stand-in for Google Analytics v2's EasyTracker: records activity starts and stops, sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static final EasyTracker instance = new EasyTracker();
	public int activitiesStarted;

	public static EasyTracker getInstance() {
		return instance;
	}

	/**
	 * Empty here; the real EasyTracker reads its settings through this context.
	 */
	public void setContext(Context context) {
	}

	public void activityStart(Activity activity) {
		activitiesStarted++;
		Log.i("EasyTracker", "start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		activitiesStarted--;
		Log.i("EasyTracker", "stop " + activity.getClass().getSimpleName());
	}
}
