// Stand-in for the Facebook SDK's AppEventsLogger: keeps and logs the app activations, sends nothing.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static final List<String> activations = new ArrayList<String>();

	public static void activateApp(Context context, String applicationId) {
		activations.add(applicationId);
		Log.i("AppEventsLogger", "activateApp " + applicationId);
	}
}
