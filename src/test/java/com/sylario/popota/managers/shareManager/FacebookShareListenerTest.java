/*
 * Calls FacebookShareListener's callbacks directly with a recording FacebookShareDialogListener,
 * then checks both the toast shown and which caller callbacks were forwarded, in order.
 */
package com.sylario.popota.managers.shareManager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.facebook.android.DialogError;
import com.facebook.android.FacebookError;
import com.sylario.popota.R;

/** The outcomes the feed dialog stand-in cannot give: an empty result and the two errors. */
@RunWith(RobolectricTestRunner.class)
public class FacebookShareListenerTest {
	/**
	 * Robolectric's application context builds the listener and also resolves the expected toast
	 * strings.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final List<String> heard = new ArrayList<String>();
	/**
	 * Each callback appends its label to heard; beforeShare is not reached by these tests, so it
	 * returns null.
	 */
	private final FacebookShareListener listener = new FacebookShareListener(app, new FacebookShare.FacebookShareDialogListener() {
		@Override
		public Bundle beforeShare(final Bundle params) {
			return null;
		}

		@Override
		public void onConnectivityError() {
			heard.add("connectivity");
		}

		@Override
		public void onComplete(final Bundle values) {
			heard.add("complete");
		}

		@Override
		public void onFacebookError(final FacebookError e) {
			heard.add("facebook error");
		}

		@Override
		public void onError(final DialogError e) {
			heard.add("error");
		}

		@Override
		public void onCancel() {
			heard.add("cancel");
		}
	});

	@Test
	public void anEmptyResultCountsAsCancelled() {
		// An empty Bundle gives the cancel toast and calls onCancel before onComplete, as the
		// expected order shows.
		listener.onComplete(new Bundle());
		assertEquals(app.getString(R.string.facebook_share_cancel), ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("cancel", "complete"), heard);
	}

	@Test
	public void errorsToastTheErrorAndReachTheCaller() {
		listener.onError(new DialogError("page failed"));
		assertEquals(app.getString(R.string.facebook_share_error), ShadowToast.getTextOfLatestToast());
		// Clearing the toasts keeps the second check from passing on the first error's toast.
		ShadowToast.reset();
		listener.onFacebookError(new FacebookError("refused"));
		assertEquals(app.getString(R.string.facebook_share_error), ShadowToast.getTextOfLatestToast());
		// The two errors reach the caller as separate callbacks, in call order.
		assertEquals(List.of("error", "facebook error"), heard);
	}
}
