package com.sylario.popota.scenes.games.popodescida.remote;

import java.net.BindException;
import java.util.Properties;

import rgiserver.RemoteGameServer;

/** What the remote play tests share: the event's server on the app's fixed port. */
final class RemoteKit {
	private RemoteKit() {
	}

	/** Settings as key=value. Other test JVMs may hold the app's port 1935 for a while: wait for it. */
	static RemoteGameServer startServer(final String... settings) throws Exception {
		final Properties given = new Properties();
		for (final String setting : settings) {
			given.setProperty(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
		}
		final long end = System.currentTimeMillis() + 180000;
		while (true) {
			final RemoteGameServer server = new RemoteGameServer(given);
			try {
				server.start();
				return server;
			} catch (final BindException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(250);
			}
		}
	}
}
