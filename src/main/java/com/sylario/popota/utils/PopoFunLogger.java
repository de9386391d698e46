package com.sylario.popota.utils;

import android.util.Log;

/**
 * Static log wrapper. Callers often pass e.getMessage(), which may be null, so a null message is
 * logged as "null" instead of throwing from inside their catch blocks.
 */
public final class PopoFunLogger {
	private PopoFunLogger() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
