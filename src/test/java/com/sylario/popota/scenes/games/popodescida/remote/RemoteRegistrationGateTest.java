/*
 * Checks the gates in front of the remote registration form, one per step, on a single phone. The
 * steps are: no GPS fix, a fix too far away, a server outside the event's time, and a Wi-Fi other
 * than the event's own network. Only the last step, on the event's network at the event's place,
 * shows the form. The engine is the app's default remote engine, polled for its status and state
 * after each attempt. Each attempt reopens the form from the main activity through open().
 */
package com.sylario.popota.scenes.games.popodescida.remote;

import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceEngine;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceState;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceStatus;
import com.sylario.popota.MainActivity;
import com.sylario.popota.R;
import com.sylario.popota.phone.Phone;

import rgiserver.RemoteGameServer;

/**
 * The registration form shows only while the event runs, on its Wi-Fi when it has its own, and with the phone at the
 * event's place.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteRegistrationGateTest {
	private RemoteGameServer server;
	private Phone phone;
	/**
	 * Read by the waits and asserts; taken from the first foreground activity.
	 */
	private RemoteGameInterfaceEngine engine;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void showsTheFormOnlyDuringTheEventAtItsPlace() throws Exception {
		server = RemoteKit.startServer();
		phone = new Phone();
		engine = RemoteGameInterfaceEngine.getDefaultEngine(phone.getForeground());

		// no fix at all: the location check gives up after its 30 s
		open();
		// Once the engine is checking, advancing the main looper by 30 s fires the location
		// timeout without a real wait.
		waitUntil(phone, "the location check", 5, 0.05, () -> engine.getStatus() == RemoteGameInterfaceStatus.CheckingStatus);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		phone.wait(0.1f);
		// No fix gives LocationNotAvailable, and the form stays hidden.
		assertEquals(RemoteGameInterfaceState.LocationNotAvailable, engine.getState());
		assertFormHidden();

		phone.run("gps 41.1579 -8.6291"); // Porto, 270 km away
		open();
		// Waits for any state, then expects NotCloseEnough for the far fix.
		waitUntil(phone, "the state", 5, 0.05, () -> engine.getState() != null);
		assertEquals(RemoteGameInterfaceState.NotCloseEnough, engine.getState());
		assertFormHidden();

		// before and after the event: the spinner stops, nothing else
		phone.run("gps 38.7071 -9.1355");
		// For each setting the server restarts, and the engine must reach Configured. After a
		// short settle, the progress bar is GONE and the form stays hidden.
		for (final String availability : new String[] { "BeforeEvent", "AfterEvent" }) {
			restartServer("availability=" + availability);
			open();
			waitUntil(phone, availability, 5, 0.05, () -> engine.getStatus() == RemoteGameInterfaceStatus.Configured);
			phone.wait(0.2f);
			assertEquals(View.GONE, view(R.id.video_wall_registration_progressbar).getVisibility());
			assertFormHidden();
		}

		// the event's own network: elsewhere the alert names it and its password
		restartServer("infrastructure=AdHoc", "ssid=PopotaEvento", "password=popota2013");
		phone.run("wifi OutroWifi");
		open();
		waitUntil(phone, "the network alert", 5, 0.05, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// On another Wi-Fi, the alert gives the network name and password in this exact layout.
		assertEquals("Nome da Rede:\nPopotaEvento\n\nPassword:\npopota2013", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertFormHidden();
		phone.run("dialog ok");
		// On the event's network the same attempt shows the form.
		phone.run("wifi PopotaEvento");
		open();
		waitUntil(phone, "the form on the event's network", 5, 0.05, () -> view(R.id.video_wall_registration_player_name_edit_text).getVisibility() == View.VISIBLE);
	}

	/** From the app's screen, as the pick screen's PC button opens it; a registration already open is left first. */
	private void open() {
		// Back closes an open form, so a new activity is tested each time.
		if (phone.getForeground() instanceof PopoDescidaRemoteRegistrationActivity) {
			phone.run("key back");
		}
		assertTrue(phone.getForeground() instanceof MainActivity);
		phone.getForeground().startActivity(new Intent(phone.getForeground(), PopoDescidaRemoteRegistrationActivity.class));
		// Lets the started activity come to the front before checking it.
		phone.wait(0.05f);
		assertTrue(phone.getForeground() instanceof PopoDescidaRemoteRegistrationActivity);
	}

	private void restartServer(final String... settings) throws Exception {
		server.stop();
		// Cleared before starting again, so if the new start throws, stopServer does not stop the
		// old server twice.
		server = null;
		server = RemoteKit.startServer(settings);
	}

	private View view(final int id) {
		return phone.getForeground().findViewById(id);
	}

	/**
	 * GONE and INVISIBLE both pass, but each view must exist, or the lookup yields null.
	 */
	private void assertFormHidden() {
		assertFalse(view(R.id.video_wall_registration_player_name_edit_text).getVisibility() == View.VISIBLE);
		assertFalse(view(R.id.video_wall_registration_code_edit_text).getVisibility() == View.VISIBLE);
		assertFalse(view(R.id.video_wall_registration_connect_button).getVisibility() == View.VISIBLE);
	}
}
