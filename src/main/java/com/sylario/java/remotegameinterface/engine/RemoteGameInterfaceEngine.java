package com.sylario.java.remotegameinterface.engine;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import android.content.Context;
import android.hardware.Sensor;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sylario.android.location.BlissLocationManager;
import com.sylario.android.location.ILocationListener;
import com.sylario.android.utils.BlissNetworkUtils;

/**
 * Client side of the remote game interface: one shared engine per app. It fetches the event's
 * configuration, checks that the phone may play (event running, right Wi-Fi, close enough), then
 * keeps one TCP connection to the game server.
 *
 * Wire format: UTF-8 text lines ending in '\n'. Client to server: CONFIG (answered by one JSON line
 * of RemoteGameInterfaceConfiguration, on its own connection), REGISTER code, HANDSHAKE, START name,
 * CONTROL x y z a b (a and b are 1 or 0), SHARE name. Server to client: REGISTERED, REFUSED reason,
 * HANDSHAKE, SCORE score, FINISH score collectibles penalizations, SHARED.
 *
 * Delegates are called on the main thread. Sends are queued on one writer thread, so they never
 * block the caller and stay in order; they throw only when there is no connection.
 */
public class RemoteGameInterfaceEngine {
	private static final int TIMEOUT = 10000;

	private static RemoteGameInterfaceEngine defaultEngine;

	private final CopyOnWriteArrayList<IRemoteGameInterfaceEngineDelegate> delegates = new CopyOnWriteArrayList<IRemoteGameInterfaceEngineDelegate>();
	private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "rgi-writer");
			t.setDaemon(true);
			return t;
		}
	});
	private final Gson gson = new Gson();

	private volatile RemoteGameInterfaceStatus status = RemoteGameInterfaceStatus.Newborn;
	private volatile RemoteGameInterfaceState state;
	private volatile RemoteGameInterfaceConfiguration configuration = new RemoteGameInterfaceConfiguration();
	private BlissLocationManager locator;
	private Connection connection;

	/**
	 * The context is not kept: configure and checkState take the one they need.
	 */
	public static synchronized RemoteGameInterfaceEngine getDefaultEngine(Context context) {
		if (defaultEngine == null)
			defaultEngine = new RemoteGameInterfaceEngine();
		return defaultEngine;
	}

	public void addDelegate(IRemoteGameInterfaceEngineDelegate delegate) {
		delegates.addIfAbsent(delegate);
	}

	public void removeDelegate(IRemoteGameInterfaceEngineDelegate delegate) {
		delegates.remove(delegate);
	}

	public RemoteGameInterfaceStatus getStatus() {
		return status;
	}

	public RemoteGameInterfaceState getState() {
		return state;
	}

	/**
	 * Never null: empty (no Endpoint) until configure has succeeded.
	 */
	public RemoteGameInterfaceConfiguration getConfiguration() {
		return configuration;
	}

	/**
	 * Drops any connection and check in progress and goes back to Newborn, so the next refresh
	 * fetches a fresh configuration. Called on the main thread.
	 */
	public void reset() {
		stopLocating();
		disconnect();
		configuration = new RemoteGameInterfaceConfiguration();
		state = null;
		status = RemoteGameInterfaceStatus.Newborn;
	}

	/**
	 * Fetches the configuration from host:port on a worker thread, then didConfigure or
	 * didNotConfigure on the main thread.
	 */
	public void configure(Context context, final String host, final int port) {
		if (!BlissNetworkUtils.isConnected(context.getApplicationContext())) {
			notConfigured(RemoteGameInterfaceError.NetworkNotAvailable);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				RemoteGameInterfaceConfiguration fetched;
				try (Socket socket = open(host, port)) {
					socket.getOutputStream().write("CONFIG\n".getBytes(StandardCharsets.UTF_8));
					String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
					fetched = line == null ? null : gson.fromJson(line, RemoteGameInterfaceConfiguration.class);
				} catch (IOException e) {
					notConfigured(RemoteGameInterfaceError.ServerNotReachable);
					return;
				} catch (RuntimeException e) {
					// gson's JsonParseException and friends
					fetched = null;
				}
				if (fetched == null || fetched.Availability == null) {
					notConfigured(RemoteGameInterfaceError.BadConfiguration);
					return;
				}
				final RemoteGameInterfaceConfiguration fConfiguration = fetched;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						configuration = fConfiguration;
						status = RemoteGameInterfaceStatus.Configured;
						notifyDelegates(new Callback() {
							public void call(IRemoteGameInterfaceEngineDelegate d) {
								d.didConfigure();
							}
						});
					}
				});
			}
		}, "rgi-configure").start();
	}

	/**
	 * Works out the state (event running, Wi-Fi, distance) and calls didCheckState. The location
	 * part waits for a fix through BlissLocationManager, with its timeout. Called on the main thread.
	 */
	public void checkState(Context context) {
		final Context appContext = context.getApplicationContext();
		stopLocating();
		status = RemoteGameInterfaceStatus.CheckingStatus;
		final RemoteGameInterfaceConfiguration config = configuration;

		if (config.Availability != RemoteGameInterfaceAvailability.Rockin) {
			finishCheck(RemoteGameInterfaceState.NotAvailable);
			return;
		}
		if (config.Infrastructure == RemoteGameInterfaceInfrastucture.AdHoc && !isOnAccessPoint(appContext, config.AdHocAccessPointSSID)) {
			finishCheck(RemoteGameInterfaceState.AdHocInfrastrucureAndNotConnectedToCorrectAccessPoint);
			return;
		}

		final BlissLocationManager manager = new BlissLocationManager(appContext, 0, 0);
		locator = manager;
		manager.setILocationListener(new ILocationListener() {
			public void onLocationChanged(Location location) {
				if (locator != manager)
					return;
				float[] distance = new float[1];
				Location.distanceBetween(location.getLatitude(), location.getLongitude(), config.Latitude, config.Longitude, distance);
				stopLocating();
				finishCheck(distance[0] <= config.AvailabilityRadius ? RemoteGameInterfaceState.AllOK : RemoteGameInterfaceState.NotCloseEnough);
			}

			public void onLocationTimeOut() {
				if (locator != manager)
					return;
				// the manager keeps listening after a timeout; we are done
				stopLocating();
				finishCheck(RemoteGameInterfaceState.LocationNotAvailable);
			}

			public void onProviderDisabled(String provider) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		});
		manager.enableTimeOut(true);
		manager.startLocating();
	}

	/**
	 * Opens the game connection (blocking, throws on failure; no didNotConnect), then didConnect.
	 */
	public void connect(String host, int port) throws IOException {
		disconnect();
		Socket socket = open(host, port);
		socket.setSoTimeout(0);
		Connection c = new Connection(socket);
		synchronized (this) {
			connection = c;
			status = RemoteGameInterfaceStatus.Connected;
		}
		new Thread(c, "rgi-reader").start();
		post(c, new Callback() {
			public void call(IRemoteGameInterfaceEngineDelegate d) {
				d.didConnect();
			}
		});
	}

	/**
	 * The answer comes as didRegister, or didNotRegister with the server's reason as the message.
	 */
	public void register(String code) throws IOException {
		send("REGISTER " + code);
	}

	public void sendHandshake() throws IOException {
		send("HANDSHAKE");
	}

	public void sendStartGame(String playerName) throws IOException {
		send("START " + playerName);
	}

	/**
	 * x, y, z in g; a and b are the button states.
	 */
	public void sendControlData(float x, float y, float z, boolean aPressed, boolean bPressed) throws IOException {
		send("CONTROL " + x + " " + y + " " + z + " " + (aPressed ? 1 : 0) + " " + (bPressed ? 1 : 0));
	}

	public void sendShare(String playerName) throws IOException {
		send("SHARE " + playerName);
	}

	/**
	 * Closes the connection the app asked to close: no didDisconnect follows. Any thread.
	 */
	public void disconnect() {
		Connection c;
		synchronized (this) {
			c = connection;
			connection = null;
			if (status == RemoteGameInterfaceStatus.Connected)
				status = RemoteGameInterfaceStatus.Configured;
		}
		if (c != null) {
			c.dropped = true;
			c.end();
		}
	}

	private void send(String line) throws IOException {
		final Connection c;
		synchronized (this) {
			c = connection;
		}
		if (c == null)
			throw new IOException("Not connected");
		final byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
		writer.execute(new Runnable() {
			public void run() {
				try {
					c.out.write(bytes);
					c.out.flush();
				} catch (IOException e) {
					lost(c, e);
				}
			}
		});
	}

	private void receive(Connection c, String line) {
		String[] words = line.split(" ");
		String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
		switch (words[0]) {
		case "REGISTERED":
			post(c, new Callback() {
				public void call(IRemoteGameInterfaceEngineDelegate d) {
					d.didRegister();
				}
			});
			break;
		case "REFUSED":
			final Exception refusal = new Exception(rest.length() == 0 ? null : rest);
			post(c, new Callback() {
				public void call(IRemoteGameInterfaceEngineDelegate d) {
					d.didNotRegister(refusal);
				}
			});
			break;
		case "HANDSHAKE":
			post(c, new Callback() {
				public void call(IRemoteGameInterfaceEngineDelegate d) {
					d.didReceiveHandshakeResponse();
				}
			});
			break;
		case "SCORE":
			final float score = Float.parseFloat(words[1]);
			post(c, new Callback() {
				public void call(IRemoteGameInterfaceEngineDelegate d) {
					d.didReceiveScore(score);
				}
			});
			break;
		case "FINISH":
			final int points = Integer.parseInt(words[1]), collectibles = Integer.parseInt(words[2]), penalizations = Integer.parseInt(words[3]);
			post(c, new Callback() {
				public void call(IRemoteGameInterfaceEngineDelegate d) {
					d.didReceiveFinish(points, collectibles, penalizations);
				}
			});
			break;
		default:
			// SHARED and anything newer: nothing to tell
			break;
		}
	}

	/**
	 * The connection ended without the app asking: didDisconnect, once.
	 */
	private void lost(Connection c, final Exception e) {
		if (!c.end())
			return;
		synchronized (this) {
			if (connection == c) {
				connection = null;
				status = RemoteGameInterfaceStatus.Configured;
			}
		}
		post(c, new Callback() {
			public void call(IRemoteGameInterfaceEngineDelegate d) {
				d.didDisconnect(e);
			}
		});
	}

	private void notConfigured(final RemoteGameInterfaceError error) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				notifyDelegates(new Callback() {
					public void call(IRemoteGameInterfaceEngineDelegate d) {
						d.didNotConfigure(error);
					}
				});
			}
		});
	}

	private void finishCheck(final RemoteGameInterfaceState result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				state = result;
				status = RemoteGameInterfaceStatus.Configured;
				notifyDelegates(new Callback() {
					public void call(IRemoteGameInterfaceEngineDelegate d) {
						d.didCheckState();
					}
				});
			}
		});
	}

	private void stopLocating() {
		if (locator != null) {
			locator.stopLocating();
			locator = null;
		}
	}

	private static boolean isOnAccessPoint(Context context, String ssid) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String current = info == null ? null : info.getSSID();
		// Android 4.2+ quotes the SSID
		if (current != null && current.length() > 1 && current.startsWith("\"") && current.endsWith("\""))
			current = current.substring(1, current.length() - 1);
		return ssid != null && ssid.equals(current);
	}

	private static Socket open(String host, int port) throws IOException {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), TIMEOUT);
			socket.setSoTimeout(TIMEOUT);
		} catch (IOException | RuntimeException e) {
			socket.close();
			throw e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e);
		}
		return socket;
	}

	/**
	 * Messages of a connection the app has closed are not delivered.
	 */
	private void post(final Connection c, final Callback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!c.dropped)
					notifyDelegates(callback);
			}
		});
	}

	private void notifyDelegates(Callback callback) {
		for (IRemoteGameInterfaceEngineDelegate delegate : delegates)
			callback.call(delegate);
	}

	private interface Callback {
		void call(IRemoteGameInterfaceEngineDelegate delegate);
	}

	/**
	 * One game connection; its run() is the reader thread.
	 */
	private class Connection implements Runnable {
		final Socket socket;
		final OutputStream out;
		final AtomicBoolean ended = new AtomicBoolean();
		volatile boolean dropped;

		Connection(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		/**
		 * True for the first caller only.
		 */
		boolean end() {
			if (!ended.compareAndSet(false, true))
				return false;
			try {
				socket.close();
			} catch (IOException e) {
			}
			return true;
		}

		public void run() {
			Exception error;
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				String line;
				while ((line = in.readLine()) != null)
					receive(this, line);
				error = new EOFException("The server closed the connection");
			} catch (IOException e) {
				error = e;
			}
			lost(this, error);
		}
	}
}
