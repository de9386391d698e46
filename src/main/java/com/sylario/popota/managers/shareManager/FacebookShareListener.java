/*
 * Wraps an optional caller listener for the feed dialog. Each callback first shows a short toast
 * from string resources, then forwards the same call to the caller listener if one was given.
 */
package com.sylario.popota.managers.shareManager;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.sylario.popota.R;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class FacebookShareListener implements FacebookShare.FacebookShareDialogListener {
	
	
	private Context context;
	private FacebookShare.FacebookShareDialogListener listener;
	private Facebook facebook;
	
	public FacebookShareListener(Context context, FacebookShare.FacebookShareDialogListener listener) {
		super();
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onComplete(Bundle values) {
		
		// A null or empty result counts as a cancel, so the caller listener receives onCancel and
		// afterwards onComplete with those same values.
		if (values == null || (values != null && values.isEmpty())) {
			onCancel();
		} else {
			Toast.makeText(context, context.getString(R.string.facebook_share_completed), Toast.LENGTH_SHORT).show();
		}
		
		if (listener != null)
			listener.onComplete(values);
	}

	@Override
	public void onFacebookError(FacebookError e) {
		Toast.makeText(context, context.getString(R.string.facebook_share_error), Toast.LENGTH_SHORT).show();
		e.printStackTrace();
		if (listener != null)
			listener.onFacebookError(e);		
	}

	@Override
	public void onError(DialogError e) {
		Toast.makeText(context, context.getString(R.string.facebook_share_error), Toast.LENGTH_SHORT).show();
		e.printStackTrace();
		if (listener != null)
			listener.onError(e);
	}

	@Override
	public void onCancel() {
		Toast.makeText(context, context.getString(R.string.facebook_share_cancel), Toast.LENGTH_SHORT).show();
		
		if (listener != null)
			listener.onCancel();
	}

	@Override
	public Bundle beforeShare(Bundle bundle) {
		// If the caller listener is absent or returns null, the result falls back to the bundle
		// passed in.
		Bundle returningBundle = null;
		
		if (listener != null) {
			returningBundle = listener.beforeShare(bundle);
		}
		
		if (returningBundle == null)
			returningBundle = bundle;
		
		return returningBundle;
	}

	@Override
	public void onConnectivityError() {
		Toast.makeText(context, context.getString(R.string.facebook_share_no_internet), Toast.LENGTH_SHORT).show();
		
		if (listener != null)
			listener.onConnectivityError();		
	}
	
	/**
	 * FacebookRunnable sets this to the client it just created, before calling beforeShare and
	 * opening the dialog.
	 */
	void setFacebook(Facebook facebook) {
		this.facebook = facebook;
	}

}
