package com.sylario.java.remotegameinterface.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rgiserver.RemoteGameServer;

/**
 * The engine's rules the two remote activities rest on: which endings are told, and what a failed configuration
 * gives. The server stand-in runs on a free port, so these never wait for the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteGameInterfaceEngineTest {
	private final RemoteGameInterfaceEngine engine = RemoteGameInterfaceEngine.getDefaultEngine(RuntimeEnvironment.getApplication());
	private final Recorder recorder = new Recorder();
	private RemoteGameServer server;

	@Before
	public void listen() {
		engine.reset();
		engine.addDelegate(recorder);
	}

	@After
	public void stop() {
		engine.removeDelegate(recorder);
		engine.reset();
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void aDisconnectAskedForIsSilentALostConnectionIsToldOnce() throws Exception {
		final int port = freePort();
		final Properties settings = new Properties();
		settings.setProperty("port", String.valueOf(port));
		server = new RemoteGameServer(settings);
		server.start();

		engine.connect("127.0.0.1", port);
		until(() -> recorder.calls.contains("didConnect"));
		engine.disconnect();
		settle();
		assertEquals(Arrays.asList("didConnect"), recorder.calls);
		assertThrows(IOException.class, () -> engine.sendShare("Ana"));

		engine.connect("127.0.0.1", port);
		engine.sendHandshake();
		until(() -> recorder.calls.contains("didReceiveHandshakeResponse"));
		server.stop();
		until(() -> recorder.calls.contains("didDisconnect"));
		settle();
		assertEquals(Arrays.asList("didConnect", "didConnect", "didReceiveHandshakeResponse", "didDisconnect"), recorder.calls);
		assertTrue(engine.getStatus() != RemoteGameInterfaceStatus.Connected);
		assertThrows(IOException.class, () -> engine.sendControlData(0, 0, 1, false, false));
		assertTrue("delegates are told on the main thread", recorder.onMain);
	}

	@Test
	public void aConfigurationItCannotFetchOrReadIsDidNotConfigure() throws Exception {
		engine.configure(RuntimeEnvironment.getApplication(), "127.0.0.1", freePort());
		until(() -> !recorder.calls.isEmpty());
		assertEquals(Arrays.asList("didNotConfigure ServerNotReachable"), recorder.calls);

		// a server that answers something else than the configuration document
		try (ServerSocket listener = new ServerSocket(0)) {
			new Thread(() -> {
				try (Socket phone = listener.accept()) {
					phone.getOutputStream().write("<html>hello</html>\n".getBytes(StandardCharsets.UTF_8));
				} catch (final IOException e) {
					// the test fails on its own
				}
			}).start();
			engine.configure(RuntimeEnvironment.getApplication(), "127.0.0.1", listener.getLocalPort());
			until(() -> recorder.calls.size() == 2);
		}
		assertEquals("didNotConfigure BadConfiguration", recorder.calls.get(1));
		assertEquals(RemoteGameInterfaceStatus.Newborn, engine.getStatus());
	}

	@Test
	public void resetDropsAConfigurationStillOnItsWay() throws Exception {
		final int port = freePort();
		final Properties settings = new Properties();
		settings.setProperty("port", String.valueOf(port));
		server = new RemoteGameServer(settings);
		server.start();

		// the registration screen resets on every resume: an older answer must not land on the new round
		engine.configure(RuntimeEnvironment.getApplication(), "127.0.0.1", port);
		engine.reset();
		until(() -> server.received().contains("CONFIG"));
		settle();
		assertEquals(Collections.emptyList(), recorder.calls);
		assertEquals(RemoteGameInterfaceStatus.Newborn, engine.getStatus());

		engine.configure(RuntimeEnvironment.getApplication(), "127.0.0.1", port);
		until(() -> !recorder.calls.isEmpty());
		assertEquals(Arrays.asList("didConfigure"), recorder.calls);
		assertEquals(RemoteGameInterfaceAvailability.Rockin, engine.getConfiguration().Availability);
		// the server leaves the endpoint out: the game connection goes where the configuration came from
		assertEquals("127.0.0.1", engine.getConfiguration().Endpoint);
		assertEquals(port, engine.getConfiguration().Port);
	}

	private static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Runs the main looper while the engine's threads work. */
	private static void until(final BooleanSupplier condition) throws InterruptedException {
		final long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Long enough for a late callback to arrive. */
	private static void settle() throws InterruptedException {
		final long end = System.currentTimeMillis() + 300;
		until(() -> System.currentTimeMillis() > end);
	}

	private static class Recorder implements IRemoteGameInterfaceEngineDelegate {
		final List<String> calls = new ArrayList<String>();
		boolean onMain = true;

		private void record(final String call) {
			onMain &= Looper.myLooper() == Looper.getMainLooper();
			calls.add(call);
		}

		public void didConfigure() {
			record("didConfigure");
		}

		public void didNotConfigure(final RemoteGameInterfaceError error) {
			record("didNotConfigure " + error);
		}

		public void didCheckState() {
			record("didCheckState");
		}

		public void didRegister() {
			record("didRegister");
		}

		public void didNotRegister(final Exception e) {
			record("didNotRegister");
		}

		public void didConnect() {
			record("didConnect");
		}

		public void didNotConnect(final Exception e) {
			record("didNotConnect");
		}

		public void didReceiveHandshakeResponse() {
			record("didReceiveHandshakeResponse");
		}

		public void didDisconnect(final Exception e) {
			record("didDisconnect");
		}

		public void didReceiveFinish(final int correct, final int wrong, final int time) {
			record("didReceiveFinish");
		}

		public void didReceiveScore(final float score) {
			record("didReceiveScore");
		}
	}
}
