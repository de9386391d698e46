// Stand-in for BugSense's crash reporter: keeps and logs whether a session is open, sends nothing.
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {
	public static boolean sessionOpen;

	public static void initAndStartSession(Context context, String apiKey) {
		sessionOpen = true;
		Log.i("BugSense", "session started " + apiKey);
	}

	public static void closeSession(Context context) {
		sessionOpen = false;
		Log.i("BugSense", "session closed");
	}
}
