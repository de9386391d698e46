// Stand-in for Google Analytics v2's GoogleAnalytics: hands out trackers that keep what they are sent.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
	private Tracker defaultTracker;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker(trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}

	public void closeTracker(Tracker tracker) {
		trackers.values().remove(tracker);
		if (defaultTracker == tracker)
			defaultTracker = null;
	}

	public void setDefaultTracker(Tracker tracker) {
		defaultTracker = tracker;
	}

	/**
	 * Ignored here; the real call turns on the library's debug logging.
	 */
	public void setDebug(boolean debug) {
	}
}
