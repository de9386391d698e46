// Stand-in for Google Analytics v2's Tracker: keeps and logs what it was sent, sends nothing.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

public class Tracker {
	private final String trackingId;
	/**
	 * Not part of the real Tracker; it holds every hit that keep received.
	 */
	public final List<String> sent = new ArrayList<String>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	private void keep(String hit) {
		sent.add(hit);
		Log.i("GoogleAnalytics", trackingId + " " + hit);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		keep("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void sendSocial(String network, String action, String target) {
		keep("social " + network + "/" + action + "/" + target);
	}

	public void sendView(String screen) {
		keep("view " + screen);
	}
}
