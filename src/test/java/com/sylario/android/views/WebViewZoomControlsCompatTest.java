package com.sylario.android.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Zoom controls on, off and on again. */
@RunWith(RobolectricTestRunner.class)
public class WebViewZoomControlsCompatTest {
	@Test
	public void turnsTheZoomControlsOffAndOn() {
		WebViewZoomControlsCompat web = new WebViewZoomControlsCompat(RuntimeEnvironment.getApplication());

		// asked for while the settings are at Android's defaults, zoom off and its buttons shown, which Robolectric's aren't
		web.getSettings().setBuiltInZoomControls(false);
		web.getSettings().setDisplayZoomControls(true);
		web.setDisplayZoomControls(true);
		assertTrue(web.getSettings().getBuiltInZoomControls());

		web.setDisplayZoomControls(false);
		// pinch zoom stays, the +/- buttons go
		assertTrue(web.getSettings().getBuiltInZoomControls());
		assertFalse(web.getSettings().getDisplayZoomControls());

		web.setDisplayZoomControls(true);
		assertTrue(web.getSettings().getDisplayZoomControls());
	}
}
