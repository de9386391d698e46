// Stand-in for the Facebook Android SDK's Facebook client (3.x, deprecated dialog API).
// No network: the "feed" dialog is a plain Android dialog showing the post with Share and Cancel.
package com.facebook.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class Facebook {
	private final String appId;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void dialog(Context context, String action, final Bundle parameters, final DialogListener listener) {
		StringBuilder post = new StringBuilder();
		for (String key : new String[] { "name", "caption", "description", "message", "link", "picture" }) {
			String value = parameters == null ? null : parameters.getString(key);
			if (value != null)
				post.append(value).append('\n');
		}
		new AlertDialog.Builder(context).setTitle(action).setMessage(post.toString().trim())
				.setPositiveButton("Share", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle values = new Bundle();
						// This id is made up from the app id and the clock; the real feed dialog
						// returns the id the service gave the post.
						values.putString("post_id", appId + "_" + System.currentTimeMillis());
						listener.onComplete(values);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						listener.onCancel();
					}
				}).show();
	}

	public static interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
