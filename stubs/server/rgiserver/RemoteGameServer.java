// Stand-in for the event's game server (the PC behind the video wall), which is not rebuilt here.
// It speaks RemoteGameInterfaceEngine's text protocol on 127.0.0.1: serves the configuration, issues
// and checks 7-character registration codes, answers the handshake and runs plain rounds.
//
// Round rule (its own): a round starts on START and ends after `samples` CONTROL lines or `seconds`
// seconds, whichever comes first. Every sample earns 10 points; a sample with A pressed is a
// collectible (+50), one with B pressed earns +20, one tilted more than 0.7 g sideways (|x|) is a
// penalization (-30); the score never goes below 0. SCORE follows every sample, FINISH ends the round.
//
// Settings (key=value arguments or a .properties file; defaults in DEFAULTS): port, availability,
// infrastructure, ssid, password, latitude, longitude, radius, endpoint, endpointPort, codes (how
// many to issue and print at start), samples, seconds.
package rgiserver;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.sylario.java.remotegameinterface.IRemoteGameInterfaceServer;
import com.sylario.java.remotegameinterface.clientconnections.IClientConnection;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceAvailability;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceConfiguration;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceInfrastucture;
import com.sylario.java.remotegameinterface.socketworkers.ServerSocketWorker;

public class RemoteGameServer implements IRemoteGameInterfaceServer {
	public static final String DEFAULTS = "port=1935\navailability=Rockin\ninfrastructure=Public\n"
			+ "ssid=PopotaEvento\npassword=popota2013\nlatitude=38.7071\nlongitude=-9.1355\nradius=500\n"
			+ "endpoint=rgi.game-server.example\nendpointPort=1935\ncodes=3\nsamples=20\nseconds=30\n";

	private final Properties settings = new Properties();
	private final Set<String> issued = new HashSet<String>();
	private final Set<String> used = new HashSet<String>();
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final Set<Client> clients = ConcurrentHashMap.newKeySet();
	private final Random random = new Random();
	private ScheduledExecutorService timer;
	private Acceptor acceptor;
	private Thread acceptorThread;

	/**
	 * Keys missing from the given settings take their DEFAULTS value.
	 */
	public RemoteGameServer(Properties given) {
		try {
			settings.load(new java.io.StringReader(DEFAULTS));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		settings.putAll(given);
	}

	public static void main(String[] args) throws Exception {
		Properties given = new Properties();
		for (String arg : args) {
			if (arg.contains("=")) {
				given.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
			} else {
				try (FileReader file = new FileReader(arg)) {
					given.load(file);
				}
			}
		}
		RemoteGameServer server = new RemoteGameServer(given);
		server.start();
		server.acceptorThread.join();
	}

	/**
	 * Listens on 127.0.0.1:port and prints `codes` fresh registration codes.
	 */
	public void start() throws Exception {
		ServerSocket serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), intSetting("port")));
		timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "rgi-server-timer"));
		acceptor = new Acceptor(serverSocket);
		acceptorThread = daemon(acceptor, "rgi-server");
		acceptorThread.start();
		log("listening on 127.0.0.1:" + serverSocket.getLocalPort() + ", configuration " + configurationJson());
		for (int i = 0; i < intSetting("codes"); i++)
			issueCode();
	}

	/**
	 * Closes the listening socket and every client, as a server going away would.
	 */
	public void stop() {
		if (acceptor != null)
			acceptor.exit();
		for (Client client : clients)
			client.close();
		if (timer != null)
			timer.shutdownNow();
		log("stopped");
	}

	/**
	 * A new code a player may register once, printed as the event's screen would show it.
	 */
	public synchronized String issueCode() {
		String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ";
		String code;
		do {
			code = "";
			for (int i = 0; i < 3; i++)
				code += letters.charAt(random.nextInt(letters.length()));
			code += String.format(Locale.ROOT, "%04d", random.nextInt(10000));
		} while (issued.contains(code));
		issued.add(code);
		log("code " + code);
		return code;
	}

	/**
	 * Every line received from the phones so far, in order (e.g. "SHARE Ana").
	 */
	public List<String> received() {
		synchronized (received) {
			return new ArrayList<String>(received);
		}
	}

	/**
	 * Null when the code is accepted, else the reason shown to the player.
	 */
	private synchronized String register(String code) {
		code = code.trim().toUpperCase(Locale.ROOT);
		if (!issued.contains(code))
			return "Código inválido.";
		if (!used.add(code))
			return "Este código já foi usado.";
		return null;
	}

	private String configurationJson() {
		RemoteGameInterfaceConfiguration c = new RemoteGameInterfaceConfiguration();
		c.Availability = RemoteGameInterfaceAvailability.valueOf(settings.getProperty("availability"));
		c.Infrastructure = RemoteGameInterfaceInfrastucture.valueOf(settings.getProperty("infrastructure"));
		c.AdHocAccessPointSSID = settings.getProperty("ssid");
		c.AdHocAccessPointPassword = settings.getProperty("password");
		c.Latitude = Double.parseDouble(settings.getProperty("latitude"));
		c.Longitude = Double.parseDouble(settings.getProperty("longitude"));
		c.AvailabilityRadius = Double.parseDouble(settings.getProperty("radius"));
		// where the phone connects for the game: by default this server, by the event's name
		c.Endpoint = settings.getProperty("endpoint");
		c.Port = intSetting("endpointPort");
		return new Gson().toJson(c);
	}

	private int intSetting(String key) {
		return Integer.parseInt(settings.getProperty(key).trim());
	}

	private static void log(String message) {
		System.out.println("[rgi-server] " + message);
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	/**
	 * Accepts phones, one thread each.
	 */
	private class Acceptor extends ServerSocketWorker {
		private final ServerSocket serverSocket;

		Acceptor(ServerSocket serverSocket) {
			this.serverSocket = serverSocket;
		}

		public void run() {
			while (!serverSocket.isClosed()) {
				try {
					final Client client = new Client(serverSocket.accept(), this);
					daemon(() -> {
						try {
							client.serveClient();
						} catch (Exception e) {
							// the phone went away; clientDisconnected follows
						}
					}, "rgi-server-client").start();
				} catch (IOException e) {
					// closed by exit()
				}
			}
		}

		public void exit() {
			try {
				serverSocket.close();
			} catch (IOException e) {
			}
		}

		public void clientServed(IClientConnection client) {
			clients.add((Client) client);
		}

		public void clientDisconnected(IClientConnection client) {
			clients.remove(client);
		}
	}

	/**
	 * One phone: reads its lines and answers them.
	 */
	private class Client implements IClientConnection {
		private final Socket socket;
		private final OutputStream out;
		private final Acceptor delegate;
		private boolean registered;
		// round state, guarded by this
		private boolean playing;
		private int round, samples, collectibles, bPresses, penalizations;

		Client(Socket socket, Acceptor delegate) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
			this.delegate = delegate;
		}

		public void serveClient() throws Exception {
			delegate.clientServed(this);
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				String line;
				while ((line = in.readLine()) != null) {
					received.add(line);
					handle(line);
				}
			} finally {
				close();
				delegate.clientDisconnected(this);
			}
		}

		public synchronized void writeData(ByteBuffer data) throws Exception {
			out.write(data.array(), data.position(), data.remaining());
			out.flush();
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}

		private void send(String line) throws Exception {
			writeData(ByteBuffer.wrap((line + "\n").getBytes(StandardCharsets.UTF_8)));
		}

		private void handle(String line) throws Exception {
			String command = line.indexOf(' ') < 0 ? line : line.substring(0, line.indexOf(' '));
			String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
			if (!command.equals("CONTROL"))
				log("< " + line);
			switch (command) {
			case "CONFIG":
				send(configurationJson());
				break;
			case "REGISTER":
				String reason = register(rest);
				registered = registered || reason == null;
				send(reason == null ? "REGISTERED" : "REFUSED " + reason);
				break;
			case "HANDSHAKE":
				send("HANDSHAKE");
				break;
			case "START":
				if (registered)
					startRound(rest);
				break;
			case "CONTROL":
				control(rest.split(" "));
				break;
			case "SHARE":
				log(rest + " shares the result");
				send("SHARED");
				break;
			default:
				break;
			}
		}

		private synchronized void startRound(String player) {
			playing = true;
			final int thisRound = ++round;
			samples = collectibles = bPresses = penalizations = 0;
			log("round " + thisRound + " for " + player);
			timer.schedule(() -> {
				try {
					finishRound(thisRound);
				} catch (Exception e) {
				}
			}, intSetting("seconds"), TimeUnit.SECONDS);
		}

		private synchronized void control(String[] values) throws Exception {
			if (!playing || values.length < 5)
				return;
			samples++;
			if (values[3].equals("1"))
				collectibles++;
			if (values[4].equals("1"))
				bPresses++;
			if (Math.abs(Float.parseFloat(values[0])) > 0.7f)
				penalizations++;
			send("SCORE " + score());
			if (samples >= intSetting("samples"))
				finishRound(round);
		}

		private synchronized void finishRound(int which) throws Exception {
			if (!playing || which != round)
				return;
			playing = false;
			log("round " + which + ": score " + score() + ", collectibles " + collectibles + ", penalizations " + penalizations);
			send("FINISH " + score() + " " + collectibles + " " + penalizations);
		}

		private int score() {
			return Math.max(0, 10 * samples + 50 * collectibles + 20 * bPresses - 30 * penalizations);
		}
	}
}
