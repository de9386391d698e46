package com.sylario.popota.scenes.games.popodescida.remote;

import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceEngine;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceStatus;
import com.sylario.popota.R;
import com.sylario.popota.phone.Phone;

import rgiserver.RemoteGameServer;

/**
 * The phone as the controller: tilts stream with the A/B states, the server's finish shows its three numbers, Share
 * and Play again reach the server, and the back image returns to registration; a server gone after registering
 * crashes nothing and starts no game.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControllerTest {
	private RemoteGameServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void streamsTheControlsAndShowsTheRoundsResults() throws Exception {
		server = RemoteKit.startServer("samples=3");
		final Phone phone = new Phone();
		phone.run("gps 38.7071 -9.1355");
		// as the pick screen's PC button does
		phone.getForeground().startActivity(new Intent(phone.getForeground(), PopoDescidaRemoteRegistrationActivity.class));
		waitUntil(phone, "the registration form", 5, 0.05, () -> visible(phone, R.id.video_wall_registration_connect_button));
		register(phone);
		phone.run("click video_wall_registration_start_game_button");
		waitUntil(phone, "the controller", 5, 0.05, () -> phone.getForeground() instanceof PopoDescidaRemoteGameActivity);
		final Activity controller = phone.getForeground();

		// round rule: 10 a sample, +50 with A, +20 with B, -30 tilted over 0.7 g sideways
		phone.run("press aButton");
		// the controller is held in landscape: the sensor's x is the game's sideways axis
		phone.run("tilt 9 0 0");
		waitUntil(phone, "the first sample", 5, 0.05, () -> controls().size() == 1);
		assertTrue(controls().get(0), controls().get(0).matches("CONTROL -0\\.9\\d* -?0\\.0 0\\.0 1 0"));
		phone.run("tilt 0 0 9.80665");
		waitUntil(phone, "the second sample", 5, 0.05, () -> controls().size() == 2);
		assertTrue(controls().get(1), controls().get(1).matches("CONTROL -?0\\.0 -?0\\.0 1\\.0 1 0"));
		phone.run("release aButton");
		phone.run("press bButton");
		phone.run("tilt 0 0 9.80665");

		waitUntil(phone, "the results", 5, 0.05, () -> visible(phone, R.id.results_panel));
		assertTrue(controls().get(2).endsWith(" 0 1"));
		assertEquals(View.GONE, controller.findViewById(R.id.controls_panel).getVisibility());
		assertEquals("120", text(controller, R.id.points_text_view));
		assertEquals("2", text(controller, R.id.collectibles_text_view));
		assertEquals("1", text(controller, R.id.penalizations_text_view));

		phone.run("click share_button");
		waitUntil(phone, "the share", 5, 0.05, () -> server.received().contains("SHARE Ana"));
		assertEquals(View.GONE, controller.findViewById(R.id.share_button).getVisibility());

		phone.run("click play_again_button");
		waitUntil(phone, "the second round", 5, 0.05, () -> count("START Ana") == 2);
		assertTrue(visible(phone, R.id.controls_panel));
		assertEquals(1, count("SHARE Ana"));

		// only the back image leaves
		phone.run("key back");
		assertTrue(phone.getForeground() == controller);
		phone.run("click back_image_button");
		waitUntil(phone, "the registration form again", 5, 0.05,
				() -> phone.getForeground() instanceof PopoDescidaRemoteRegistrationActivity && visible(phone, R.id.video_wall_registration_connect_button));

		// the server goes away just as Start is tapped: the failed start is reported from the UI thread, and nothing
		// crashes
		final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		final RemoteGameInterfaceEngine engine = RemoteGameInterfaceEngine.getDefaultEngine(controller);
		register(phone);
		server.stop();
		while (engine.getStatus() == RemoteGameInterfaceStatus.Connected) {
			Thread.sleep(10);
		}
		phone.run("click video_wall_registration_start_game_button");
		phone.wait(0.3f);
		assertEquals(Collections.emptyList(), crashes);

		// the connection drops after the handshake, with rotation locked: the alert and the form come back, and
		// neither turning the phone nor a tap on the screen starts the game
		server = RemoteKit.startServer();
		phone.run("click back_image_button");
		waitUntil(phone, "the registration form once more", 5, 0.05, () -> visible(phone, R.id.video_wall_registration_connect_button));
		phone.run("rotate portrait");
		Settings.System.putInt(controller.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		register(phone);
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		server.stop();
		waitUntil(phone, "the connection-ended alert", 5, 0.05,
				() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		phone.run("dialog ok");
		assertTrue(phone.getForeground().findViewById(R.id.video_wall_registration_connect_button).isShown());
		phone.run("rotate landscape");
		phone.run("click start_game_RelativeLayout");
		phone.wait(0.3f);
		assertTrue(phone.getForeground() instanceof PopoDescidaRemoteRegistrationActivity);
	}

	/** Name and a fresh code, up to the Start button. */
	private void register(final Phone phone) {
		phone.run("type video_wall_registration_player_name_edit_text Ana");
		phone.run("type video_wall_registration_code_edit_text " + server.issueCode());
		phone.run("click video_wall_registration_connect_button");
		waitUntil(phone, "the Start button", 5, 0.05, () -> visible(phone, R.id.video_wall_registration_start_game_button));
	}

	private List<String> controls() {
		return server.received().stream().filter(line -> line.startsWith("CONTROL")).collect(Collectors.toList());
	}

	private long count(final String line) {
		return server.received().stream().filter(line::equals).count();
	}

	private static boolean visible(final Phone phone, final int id) {
		final View view = phone.getForeground().findViewById(id);
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	private static String text(final Activity activity, final int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
