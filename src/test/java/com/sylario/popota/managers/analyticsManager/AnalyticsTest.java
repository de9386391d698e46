/*
 * Drives the app through a full session and checks the analytics calls in order: the tracker's
 * sent hits, BugSense's session flag, EasyTracker's count of started activities and Facebook's
 * activation list. A game started by Play on the main menu and one started from the drop-down each
 * add a view and an event naming that menu. A share adds a social hit even when cancelled, and
 * backing out of the app adds the closing event and ends the session.
 */
package com.sylario.popota.managers.analyticsManager;

import static com.sylario.popota.SceneProbe.shown;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bugsense.trace.BugSenseHandler;
import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popoparazzi.PopoParazziScene;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleScene;
import com.sylario.popota.scenes.menus.MenuScene;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void appGameMenuCallerAndShareEventsReachAnalytics() {
		final Phone phone = new Phone();
		// The same list object is read again later, so it shows the hits added after this line.
		final List<String> sent = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTracker("UA-XXXXXXXX-X").sent;
		// Right after the Phone is created, only the open event has been sent.
		assertEquals(List.of("event Application - Android/Android - App Open//0"), sent);
		assertTrue(BugSenseHandler.sessionOpen);
		assertEquals(1, EasyTracker.getInstance().activitiesStarted);
		assertEquals(List.of("YOUR_FACEBOOK_APP_ID"), AppEventsLogger.activations);
		assertTrue(waitFor(phone, 10, SceneManager.getInstance()::isLoaded));

		// Play on the main menu (page 0, PopoParazzi), then a game from the drop-down menu
		tap(phone, "play_button");
		assertTrue(waitFor(phone, 4, () -> shown(phone) instanceof PopoParazziScene));
		phone.run("key menu");
		// The drop-down slides in, so 1.1 s passes before its game button is tapped.
		phone.run("wait 1.1");
		tap(phone, "drop_down_landscape_menu_popopuzzle");
		assertTrue(waitFor(phone, 4, () -> shown(phone) instanceof PopoPuzzleScene));

		// a score screen's share
		SceneManager.getInstance().shareBundle(null);
		phone.run("dialog cancel");
		assertEquals(List.of("event Application - Android/Android - App Open//0",
				"view Android - POPOPARAZZI", "event Game Started By Menu/Main Menu/POPOPARAZZI/0",
				"view Android - POPOPUZZLE", "event Game Started By Menu/Global Menu/POPOPUZZLE/0",
				"social Facebook/Android - Share/POPOPUZZLE"), sent);

		// The first BACK returns to the menu; the second finishes the activity.
		phone.run("key back");
		assertTrue(shown(phone) instanceof MenuScene);
		phone.run("key back");
		assertTrue(waitFor(phone, 2, () -> phone.getForeground() == null));
		assertEquals("event Application - Android/Android - App Closed//0", sent.get(sent.size() - 1));
		assertFalse(BugSenseHandler.sessionOpen);
		assertEquals(0, EasyTracker.getInstance().activitiesStarted);
	}
}
