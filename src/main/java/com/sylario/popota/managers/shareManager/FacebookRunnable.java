/*
 * Runs one Facebook feed share on the thread it is posted to. If the device is offline, it only
 * reports onConnectivityError; otherwise it creates a client, passes it to the listener, and opens
 * the feed dialog.
 */
package com.sylario.popota.managers.shareManager;

import android.content.Context;
import android.os.Bundle;

import com.sylario.android.utils.BlissNetworkUtils;
import com.facebook.android.Facebook;

public class FacebookRunnable implements Runnable {

	private Context context;
	private Bundle bundle;
	private FacebookShareListener listener;

	public FacebookRunnable(Context context, Bundle bundle, FacebookShareListener facebookListener) {
		this.context = context;
		this.listener = facebookListener;
		this.bundle = bundle;
	}
	
	@Override
	public void run() {
		
		if (!BlissNetworkUtils.isConnected(this.context)) {
			listener.onConnectivityError();
		} else {
			Facebook facebook = new Facebook(FacebookConstants.FACEBOOK_APP_ID);
			
			listener.setFacebook(facebook);
			
			// The listener may replace the parameters, and the bundle it returns is what the
			// dialog receives.
			bundle = listener.beforeShare(bundle);
			
			facebook.dialog(this.context, "feed", bundle, listener);
		}
	}
}
