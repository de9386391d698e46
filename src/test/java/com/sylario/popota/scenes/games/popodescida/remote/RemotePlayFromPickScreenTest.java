/*
 * Drives remote play the way a player reaches it, through the simulated Phone against a live
 * RemoteGameServer from RemoteKit. server.received() is the list of lines the app sent, and it is
 * checked after each step. The order matters: the form's own refusals must send nothing, a refused
 * code gets the server's reason, and an issued code brings the Start button. Turning the phone
 * then starts the round, and stopping the server ends it with an alert.
 */
package com.sylario.popota.scenes.games.popodescida.remote;

import static com.sylario.popota.SceneProbe.tapWhenStill;
import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sylario.popota.MainActivity;
import com.sylario.popota.R;
import com.sylario.popota.phone.Phone;

import rgiserver.RemoteGameServer;

/**
 * Remote play the way a player reaches it: PopoDescida's pick screen, PC, the registration form with every answer it
 * can give, the controller, and the event's server going away.
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePlayFromPickScreenTest {
	/**
	 * Started per test through RemoteKit, so it waits for the shared port if another run holds it.
	 */
	private RemoteGameServer server;

	/**
	 * Runs even when the test fails, releasing the port for the next test.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void registersFromThePickScreenAndPlaysUntilTheServerGoesAway() throws Exception {
		server = RemoteKit.startServer();
		final Phone phone = new Phone();
		phone.run("gps 38.7071 -9.1355"); // at the event's place
		// Main menu drop-down, PopoDescida, start, then PC as the game type.
		tapWhenStill(phone, "drop_down_menu_btn_open.png");
		tapWhenStill(phone, "drop_down_menu_popodescida.png");
		tapWhenStill(phone, "btn_start.png");
		tapWhenStill(phone, "gametype_pc.png");

		// Waits for both the activity and its name field, since the form stays hidden until the
		// event checks pass.
		waitUntil(phone, "the registration form", 5, 0.05, () -> phone.getForeground() instanceof PopoDescidaRemoteRegistrationActivity
				&& phone.getForeground().findViewById(R.id.video_wall_registration_player_name_edit_text).getVisibility() == View.VISIBLE);
		final Activity registration = phone.getForeground();
		// Opening the form sends only CONFIG.
		assertEquals(Arrays.asList("CONFIG"), server.received());

		// what the form refuses itself goes nowhere
		phone.run("click video_wall_registration_connect_button");
		assertEquals(registration.getString(R.string.popodescida_remote_missing_player_name), alertMessage());
		phone.run("dialog ok");
		phone.run("type video_wall_registration_player_name_edit_text Ana");
		// With a name, this six-character code still gets the missing-code alert, while the
		// seven-character one below is sent.
		phone.run("type video_wall_registration_code_edit_text ABC123");
		phone.run("click video_wall_registration_connect_button");
		assertEquals(registration.getString(R.string.popodescida_remote_missing_code), alertMessage());
		phone.run("dialog ok");
		// Gives any stray send time to arrive before checking that the log is still just CONFIG.
		phone.wait(0.3f);
		assertEquals(Arrays.asList("CONFIG"), server.received());

		// a code the event never issued (it has no O): the server's reason, then the try-again suffix
		phone.run("type video_wall_registration_code_edit_text OOO0000");
		phone.run("click video_wall_registration_connect_button");
		waitUntil(phone, "the refusal", 5, 0.05, () -> server.received().contains("REGISTER OOO0000") && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The server's reason comes first, followed by the app's try-again suffix.
		assertEquals("Código inválido." + registration.getString(R.string.popodescida_remote_try_again_suffix), alertMessage());
		phone.run("dialog ok");

		// issueCode yields a code the server accepts, which leads to HANDSHAKE and the Start
		// button.
		phone.run("type video_wall_registration_code_edit_text " + server.issueCode());
		phone.run("click video_wall_registration_connect_button");
		waitUntil(phone, "the Start button", 5, 0.05,
				() -> registration.findViewById(R.id.video_wall_registration_start_game_button).getVisibility() == View.VISIBLE);
		assertTrue(server.received().contains("HANDSHAKE"));

		// turning the phone starts the round and opens the controller
		phone.run("rotate landscape");
		// START carries the player's name.
		waitUntil(phone, "the controller and START", 5, 0.05,
				() -> phone.getForeground() instanceof PopoDescidaRemoteGameActivity && server.received().contains("START Ana"));

		// Dropping the server mid-round.
		server.stop();
		// the refusal's alert is closed, so a showing one is new
		waitUntil(phone, "the connection-ended dialog", 5, 0.05, () -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The connection-ended alert, and after OK the controller is gone and the main activity is
		// in front.
		assertEquals(registration.getString(R.string.popodescida_remote_connection_ended), alertMessage());
		phone.run("dialog ok");
		assertTrue(phone.getForeground() instanceof MainActivity);
	}

	/**
	 * Fails the test unless an alert is showing, and reads its message through Robolectric's
	 * shadow.
	 */
	private static String alertMessage() {
		final AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("an alert shows", alert != null && alert.isShowing());
		return String.valueOf(shadowOf(alert).getMessage());
	}
}
