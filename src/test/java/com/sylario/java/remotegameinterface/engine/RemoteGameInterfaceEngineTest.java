/*
 * Runs the engine against real loopback sockets and pumps Robolectric's main looper by hand, since
 * configure's worker thread posts its results there. The shared engine is reset and the recorder
 * attached before each test, then removed and reset after, so the recorded calls start empty. The
 * test configures first against a port nobody listens on, then against a one-shot server that
 * answers a line that is not the configuration JSON. It checks the delegate calls in order and
 * that the status stays Newborn.
 */
package com.sylario.java.remotegameinterface.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's rule the registration screen rests on: a configuration it cannot fetch or read is didNotConfigure. */
@RunWith(RobolectricTestRunner.class)
public class RemoteGameInterfaceEngineTest {
	/**
	 * getDefaultEngine gives one instance per process, so whatever an earlier test left survives
	 * unless reset.
	 */
	private final RemoteGameInterfaceEngine engine = RemoteGameInterfaceEngine.getDefaultEngine(RuntimeEnvironment.getApplication());
	private final Recorder recorder = new Recorder();

	@Before
	public void listen() {
		// Clears configuration, state and status that another test may have left on the shared
		// engine.
		engine.reset();
		engine.addDelegate(recorder);
	}

	@After
	public void stop() {
		engine.removeDelegate(recorder);
		engine.reset();
	}

	@Test
	public void aConfigurationItCannotFetchOrReadIsDidNotConfigure() throws Exception {
		// freePort has already closed its socket, so nothing listens and the fetch ends in an
		// IOException.
		engine.configure(RuntimeEnvironment.getApplication(), "127.0.0.1", freePort());
		// One failure posts exactly one didNotConfigure, so waiting for a non-empty list is
		// enough.
		until(() -> !recorder.calls.isEmpty());
		assertEquals(Arrays.asList("didNotConfigure ServerNotReachable"), recorder.calls);

		// a server that answers something else than the configuration document
		try (ServerSocket listener = new ServerSocket(0)) {
			// Accepts one connection, writes one line and closes; the engine reads that line and
			// cannot use it as a configuration.
			new Thread(() -> {
				try (Socket phone = listener.accept()) {
					phone.getOutputStream().write("<html>hello</html>\n".getBytes(StandardCharsets.UTF_8));
				} catch (final IOException e) {
					// the test fails on its own
				}
			}).start();
			engine.configure(RuntimeEnvironment.getApplication(), "127.0.0.1", listener.getLocalPort());
			// The listener stays open until the second call has been seen.
			until(() -> recorder.calls.size() == 2);
		}
		assertEquals("didNotConfigure BadConfiguration", recorder.calls.get(1));
		// A failed configure never touches status, so it is still the Newborn that reset set.
		assertEquals(RemoteGameInterfaceStatus.Newborn, engine.getStatus());
	}

	/**
	 * Lets the system pick a port and releases it at once.
	 */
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
			// Sleeping gives the worker thread time to post; idle then runs the posted delegate
			// calls on this test thread.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static class Recorder implements IRemoteGameInterfaceEngineDelegate {
		/**
		 * Added to only while until idles the looper on the test thread, in arrival order.
		 */
		final List<String> calls = new ArrayList<String>();

		private void record(final String call) {
			calls.add(call);
		}

		public void didConfigure() {
			record("didConfigure");
		}

		/**
		 * The error's name is recorded so the asserts can tell the failure cases apart.
		 */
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
