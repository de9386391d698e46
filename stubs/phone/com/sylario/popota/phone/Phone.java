// Stand-in for the phone itself: drives the app inside Robolectric one command line at a time (screen, touch,
// keys, sensors, microphone, rotation, location, Wi-Fi, time) and plays the system's part in starting activities
// and services. Used by PhoneConsole and by tests.
package com.sylario.popota.phone;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.TreeSet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import com.sylario.popota.MainActivity;

/**
 * Drives the app under Robolectric one text command at a time and plays the system's part around
 * it. Commands that touch, press, tilt or wait run 1/60 s steps. Each step idles the main looper,
 * then carries out the service stops and starts and the activity starts and finishes the app asked
 * for. A list of activity controllers stands for the task, with its last entry in the foreground.
 * The BindingContext shadow notes binds so the services step skips them, and ServiceBinder hands
 * over a running service's binder. Anything a command throws comes back as printed lines.
 */
public class Phone {
	private static final long FRAME_NANOS = 1000000000L / 60;

	private final Application app = RuntimeEnvironment.getApplication();
	// the task's activities, the foreground last
	private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<Class<?>, ServiceController<? extends Service>>();
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final Random random = new Random(1);
	// what the app asked of other apps' activities (a chooser, a browser), which nothing here runs
	private final ArrayList<Intent> outside = new ArrayList<Intent>();
	// intents the app bound with, each also queued by Robolectric among the started services
	private static final ArrayList<Intent.FilterComparison> binds = new ArrayList<Intent.FilterComparison>();
	// the network the phone had before `network off`
	private NetworkInfo network;
	// the Home key sent the app to the background
	private boolean home;
	// what the microphone hears: voice, blow or quiet
	private volatile String sound = "quiet";
	// part of a millisecond owed to the looper's clock by the frames stepped so far
	private long frameNanosCarry;

	/** Starts MainActivity from the launcher, as a tap on the app icon. */
	public Phone() {
		shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_WIFI_STATE,
				android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.INTERNET,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		// auto-rotate on, as phones come
		Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		ShadowAudioRecord.setSourceProvider(record -> new Microphone(record));
		registerServices();
		launch();
	}

	public Activity getForeground() {
		return stack.isEmpty() || home ? null : stack.get(stack.size() - 1).get();
	}

	/** A tap on the app icon: the task comes back to the front, or MainActivity starts when there is none. */
	private void launch() {
		if (home) {
			home = false;
			stack.get(stack.size() - 1).restart().resume();
		} else if (stack.isEmpty()) {
			final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
			stack.add(Robolectric.buildActivity(MainActivity.class, launcher).setup());
		}
		step();
	}

	/** Intents the app started for activities outside it (a chooser, a browser), oldest first. */
	public ArrayList<Intent> getOutsideIntents() {
		return outside;
	}

	/** Runs one command line and returns what it prints. */
	public String run(final String line) {
		final String[] w = line.trim().split("\\s+");
		final StringBuilder out = new StringBuilder();
		try {
			switch (w[0]) {
				case "":
					break;
				case "screen":
					screen(out);
					break;
				case "tap":
					touch(out, f(w[1]), f(w[2]), f(w[1]), f(w[2]), 1);
					break;
				case "drag":
					touch(out, f(w[1]), f(w[2]), f(w[3]), f(w[4]), 10);
					break;
				case "key":
					key(out, w[1]);
					break;
				case "tilt":
					final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
					// One accelerometer reading per command. A real sensor keeps reporting, but
					// here the listeners hear nothing more until the next tilt.
					shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
							.setValues(new float[] { f(w[1]), f(w[2]), f(w[3]) }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
					step();
					break;
				case "mic":
					sound = w[1];
					try {
						wait(f(w[2]));
					} finally {
						sound = "quiet";
					}
					break;
				case "rotate":
					rotate(w[1].startsWith("land"));
					break;
				case "click":
					view(w[1]).performClick();
					step();
					break;
				case "press":
				case "release":
					final View pressed = view(w[1]);
					final long now = SystemClock.uptimeMillis();
					final MotionEvent event = MotionEvent.obtain(now, now, w[0].equals("press") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
							pressed.getWidth() / 2f, pressed.getHeight() / 2f, 0);
					pressed.dispatchTouchEvent(event);
					event.recycle();
					step();
					break;
				case "launch":
					launch();
					break;
				case "network":
					network(w[1].equals("on"));
					break;
				case "type":
					final String[] typed = line.trim().split("\\s+", 3);
					((TextView) view(typed[1])).setText(typed.length > 2 ? typed[2] : "");
					step();
					break;
				case "dialog":
					dialog(out, w[1]);
					break;
				case "wait":
					wait(f(w[1]));
					break;
				case "gps":
					gps(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
					break;
				case "wifi":
					final WifiInfo info = ShadowWifiInfo.newInstance();
					shadowOf(info).setSSID(w[1]);
					shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
					shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
					break;
				case "quit":
					out.append("bye\n");
					break;
				default:
					out.append("unknown command: ").append(w[0]).append('\n');
			}
		} catch (final ArrayIndexOutOfBoundsException | NumberFormatException e) {
			out.append("bad arguments: ").append(line.trim()).append('\n');
		} catch (final Throwable t) {
			crash(out, t);
		}
		return out.toString();
	}

	private static float f(final String s) {
		return Float.parseFloat(s);
	}

	private static void crash(final StringBuilder out, final Throwable t) {
		out.append("crash: ").append(t).append('\n');
		final StackTraceElement[] trace = t.getStackTrace();
		for (int i = 0; i < Math.min(8, trace.length); i++) {
			out.append("  at ").append(trace[i]).append('\n');
		}
		Throwable cause = t.getCause();
		while (cause != null && cause != cause.getCause()) {
			out.append("caused by: ").append(cause).append('\n');
			final StackTraceElement[] causeTrace = cause.getStackTrace();
			for (int i = 0; i < Math.min(5, causeTrace.length); i++) {
				out.append("  at ").append(causeTrace[i]).append('\n');
			}
			cause = cause.getCause();
		}
	}

	// ===== time

	/** Idles the main looper in 1/60 s steps while real time passes for the app's own threads and timers. */
	public void wait(final float seconds) {
		final long steps = Math.max(1, Math.round(seconds * 60));
		final long start = System.nanoTime();
		for (long i = 1; i <= steps; i++) {
			final long sleep = start + i * FRAME_NANOS - System.nanoTime();
			if (sleep > 0) {
				try {
					Thread.sleep(sleep / 1000000, (int) (sleep % 1000000));
				} catch (final InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			step();
		}
	}

	/** One frame: the looper runs what is due, then the phone starts and finishes what the app asked for. */
	private void step() {
		// the looper's clock counts whole milliseconds: carry the rest, so 60 frames make a second (16, 17, 17 ms...)
		frameNanosCarry += FRAME_NANOS;
		final long millis = frameNanosCarry / 1000000;
		frameNanosCarry -= millis * 1000000;
		// The main looper runs only here. Between commands the app's main thread stands still
		// while its other threads keep running, unlike on a phone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		services();
		activities();
	}

	// ===== activities

	/** Only the top of the stack is resumed; an activity started goes on top, a finished one comes off. */
	private void activities() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			final Class<? extends Activity> activityClass = activityClass(intent);
			if (activityClass == null) {
				outside.add(intent);
				continue; // not one of the app's (a chooser, a browser): nothing runs it here
			}
			if (!stack.isEmpty()) {
				// A phone pauses the old activity, creates and resumes the new one, and only then
				// stops the old one. Here the old activity is paused and stopped before the new
				// one's setup runs.
				stack.get(stack.size() - 1).pause().stop();
			}
			// Each start pushes a new instance. Intent flags and launch modes, which a phone
			// applies (clearing activities above, reusing a top instance), are not looked at.
			stack.add(Robolectric.buildActivity(activityClass, intent).setup());
			orient();
		}
		final int top = stack.size() - 1;
		boolean topGone = false;
		for (int i = top; i >= 0; i--) {
			final ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				if (i == top) {
					topGone = true;
					controller.pause().stop();
				}
				controller.destroy();
				stack.remove(i);
			}
		}
		// On a phone the activity below resumes before the finished one stops and is destroyed.
		// Here the finished one is gone first.
		if (topGone && !stack.isEmpty()) {
			stack.get(stack.size() - 1).restart().resume();
			orient();
		}
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> activityClass(final Intent intent) {
		if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
			return null;
		}
		try {
			final Class<?> c = Class.forName(intent.getComponent().getClassName());
			return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
		} catch (final ClassNotFoundException e) {
			return null;
		}
	}

	/** The device turns to the orientation a foreground activity is locked to, by code or in the manifest. */
	private void orient() {
		final Activity top = stack.get(stack.size() - 1).get();
		int requested = top.getRequestedOrientation();
		if (requested == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
			try {
				requested = app.getPackageManager().getActivityInfo(top.getComponentName(), 0).screenOrientation;
			} catch (final PackageManager.NameNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		// Only landscape, portrait and their sensor forms turn the device. A phone also honours
		// others, such as the reverse orientations, which here leave the device as it is.
		if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
			rotate(true);
		} else if (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
			rotate(false);
		}
	}

	private void rotate(final boolean landscape) {
		final int orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
		if (app.getResources().getConfiguration().orientation != orientation && !stack.isEmpty()) {
			RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
			shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(landscape ? Surface.ROTATION_90 : Surface.ROTATION_0);
			stack.get(stack.size() - 1).configurationChange();
			step();
		}
	}

	// ===== services

	/** Binding to one of the app's services reaches the running instance, created on first use. */
	private void registerServices() {
		binds.clear();
		// as on a phone, unbinding tells the connection nothing
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
		try {
			final PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
			if (info.services == null) {
				return;
			}
			for (final ServiceInfo serviceInfo : info.services) {
				final ComponentName component = new ComponentName(app.getPackageName(), serviceInfo.name);
				// keyed by intent: the app's intents name just the component
				shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(component), component, new ServiceBinder(component));
			}
		} catch (final PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Stops first, then starts: an app restarting a service stops it and starts it again in one go. */
	private void services() {
		final ShadowApplication shadowApp = shadowOf(app);
		Intent intent;
		while ((intent = shadowApp.getNextStoppedService()) != null) {
			final ServiceController<? extends Service> controller = services.remove(serviceClass(intent));
			if (controller != null) {
				// A stop destroys the service even while clients are bound to it. A phone keeps it
				// alive as long as an auto-create binding remains.
				controller.destroy();
			}
		}
		while ((intent = shadowApp.getNextStartedService()) != null) {
			if (binds.remove(new Intent.FilterComparison(intent))) {
				continue; // a bind's, not a start
			}
			final ServiceController<? extends Service> controller = service(intent);
			if (controller != null) {
				// Every start passes start id 1, where a phone gives each start of a running
				// service a new, rising id.
				controller.withIntent(intent).startCommand(0, 1);
			}
		}
	}

	private Class<?> serviceClass(final Intent intent) {
		try {
			return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
		} catch (final ClassNotFoundException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private ServiceController<? extends Service> service(final Intent intent) {
		final Class<?> c = serviceClass(intent);
		if (c == null || !Service.class.isAssignableFrom(c)) {
			return null;
		}
		// A service lives here until a stop reaches it. On a phone, a service that is only bound
		// is destroyed once its last client unbinds.
		ServiceController<? extends Service> controller = services.get(c);
		if (controller == null) {
			controller = Robolectric.buildService((Class<? extends Service>) c, intent).create();
			services.put(c, controller);
		}
		return controller;
	}

	/** Notes each bind, so that only startService starts a service. Registered in robolectric.properties. */
	@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
	public static class BindingContext extends ShadowContextImpl {
		@Override
		@Implementation
		protected boolean bindService(final Intent service, final ServiceConnection connection, final int flags) {
			binds.add(new Intent.FilterComparison(service));
			return super.bindService(service, connection, flags);
		}
	}

	private class ServiceBinder extends Binder {
		private final ComponentName component;

		ServiceBinder(final ComponentName component) {
			this.component = component;
		}

		// asked when the connection is handed over (Messenger and AIDL both ask): the intents sent before it count
		@Override
		public IInterface queryLocalInterface(final String descriptor) {
			services();
			final Intent intent = new Intent().setComponent(component);
			// onBind runs at every query. A phone calls it once per distinct intent and hands the
			// same binder to later binds.
			final IBinder binder = service(intent).get().onBind(intent);
			return binder == null ? null : binder.queryLocalInterface(descriptor);
		}
	}

	// ===== microphone

	/** 16-bit PCM at the record's rate, in real time; low bytes kept below 0x80 so the app's byte-pair decoding reads the level. */
	private class Microphone implements ShadowAudioRecord.AudioRecordSource {
		private final AudioRecord record;
		private final int sampleRate;
		private long sampleIndex;

		Microphone(final AudioRecord record) {
			this.record = record;
			sampleRate = record.getSampleRate() > 0 ? record.getSampleRate() : 22050;
		}

		@Override
		public int readInByteArray(final byte[] data, final int offset, final int size, final boolean blocking) {
			final String heard = sound;
			// a stopped recorder hears nothing: the read waits and gives no data
			final boolean stopped = record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING;
			for (int i = offset; !stopped && i + 1 < offset + size; i += 2) {
				int sample;
				if (heard.equals("voice")) {
					sample = (int) (8000 * Math.sin(2 * Math.PI * 440 * sampleIndex / sampleRate)) & ~0x80;
				} else if (heard.equals("blow")) {
					sample = ((24000 + random.nextInt(8000)) * (random.nextBoolean() ? 1 : -1)) & ~0x80;
				} else {
					sample = random.nextInt(41) - 20;
				}
				sampleIndex++;
				data[i] = (byte) sample;
				data[i + 1] = (byte) (sample >> 8);
			}
			try {
				Thread.sleep(size / 2 * 1000L / sampleRate);
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return stopped ? 0 : size;
		}
	}

	// ===== location and network

	private void gps(final double latitude, final double longitude) {
		final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		for (final String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			final Location location = new Location(provider);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			// Each fix has a fixed 10 m accuracy and goes to both the network and GPS providers at
			// the same moment, unlike real fixes, which differ by provider.
			location.setAccuracy(10);
			location.setTime(System.currentTimeMillis());
			location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(locationManager).setLastKnownLocation(provider, location);
			shadowOf(locationManager).simulateLocation(location);
		}
		step();
	}

	private void network(final boolean on) {
		final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on && connectivity.getActiveNetworkInfo() != null) {
			network = connectivity.getActiveNetworkInfo();
			shadowOf(connectivity).setActiveNetworkInfo(null);
		} else if (on && network != null) {
			shadowOf(connectivity).setActiveNetworkInfo(network);
		}
		step();
	}

	// ===== touch and keys

	/** Scene coordinates of the camera (y up) to game-view pixels, the way the engine maps them back. */
	private void touch(final StringBuilder out, final float x1, final float y1, final float x2, final float y2, final int moves) {
		final Activity activity = getForeground();
		if (!(activity instanceof BaseGameActivity)) {
			out.append("no game view in front\n");
			return;
		}
		final View view = ((BaseGameActivity) activity).getGameView();
		final Camera camera = ((BaseGameActivity) activity).getEngine().getCamera();
		final float viewWidth = view.getWidth() > 0 ? view.getWidth() : camera.getWidth();
		final float viewHeight = view.getHeight() > 0 ? view.getHeight() : camera.getHeight();
		final long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= moves + 1; i++) {
			final float t = Math.min(1, (float) i / moves);
			final float x = (x1 + (x2 - x1) * t - camera.getXMin()) * viewWidth / camera.getWidth();
			final float y = (camera.getHeight() - (y1 + (y2 - y1) * t - camera.getYMin())) * viewHeight / camera.getHeight();
			final int action = i == 0 ? MotionEvent.ACTION_DOWN : i == moves + 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			final MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			step();
		}
	}

	private void key(final StringBuilder out, final String name) {
		if (name.equals("home")) {
			// the system's key: the app goes to the background
			if (getForeground() != null) {
				// Home only pauses and stops the top activity. A phone also calls
				// onSaveInstanceState when an app goes to the background, and this path does not.
				stack.get(stack.size() - 1).pause().stop();
				home = true;
			}
			step();
			return;
		}
		final int code = name.equals("back") ? KeyEvent.KEYCODE_BACK : name.equals("menu") ? KeyEvent.KEYCODE_MENU : -1;
		if (code < 0) {
			out.append("keys: back, menu, home\n");
			return;
		}
		final Dialog dialog = ShadowDialog.getLatestDialog();
		final Activity activity = getForeground();
		for (final int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			final KeyEvent event = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, code, 0);
			if (dialog != null && dialog.isShowing()) {
				dialog.dispatchKeyEvent(event);
			} else if (activity != null) {
				activity.dispatchKeyEvent(event);
			}
			step();
		}
	}

	private View view(final String idName) {
		final Activity activity = getForeground();
		final int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		final View view = id == 0 || activity == null ? null : activity.findViewById(id);
		if (view == null) {
			throw new IllegalArgumentException("no view " + idName + " in front");
		}
		return view;
	}

	private void dialog(final StringBuilder out, final String which) {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
			out.append("no dialog showing\n");
			return;
		}
		final Button button = ((AlertDialog) dialog).getButton(which.equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
		if (button == null || button.getVisibility() != View.VISIBLE) {
			out.append("the dialog has no ").append(which).append(" button\n");
			return;
		}
		button.performClick();
		step();
	}

	// ===== screen

	private void screen(final StringBuilder out) {
		final Activity activity = getForeground();
		if (home) {
			out.append("(home screen; the app is in the background)\n");
		} else if (activity == null) {
			out.append("(app closed)\n");
		} else if (activity instanceof BaseGameActivity) {
			final Engine engine = ((BaseGameActivity) activity).getEngine();
			final Camera camera = engine.getCamera();
			out.append(activity.getClass().getSimpleName()).append(" camera ").append(Math.round(camera.getWidth())).append('x')
					.append(Math.round(camera.getHeight())).append('\n');
			if (engine.getScene() == null) {
				out.append("  (no scene)\n");
			} else {
				entity(out, engine.getScene(), 1);
			}
			if (camera.getHUD() != null) {
				out.append("  HUD\n");
				entity(out, camera.getHUD(), 2);
			}
		} else {
			out.append(activity.getClass().getSimpleName()).append('\n');
			view(out, activity.findViewById(android.R.id.content), 1);
		}
		final Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			if (dialog instanceof AlertDialog) {
				final AlertDialog alert = (AlertDialog) dialog;
				out.append("dialog \"").append(shadowOf(alert).getTitle()).append("\": \"")
						.append(String.valueOf(shadowOf(alert).getMessage()).replace("\n", "\\n")).append('"');
				for (final int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
					final Button button = alert.getButton(which);
					if (button != null && button.getVisibility() == View.VISIBLE) {
						out.append(" [").append(button.getText()).append(']');
					}
				}
				out.append('\n');
			} else {
				out.append("dialog\n");
				view(out, dialog.getWindow().getDecorView(), 1);
			}
		}
		if (ShadowToast.getLatestToast() != null) {
			out.append("last toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
		}
		if (!stack.isEmpty() && stack.get(stack.size() - 1).get() instanceof BaseGameActivity) {
			for (final Music music : ((BaseGameActivity) stack.get(stack.size() - 1).get()).getMusicManager().getAudioEntities()) {
				if (music.isPlaying()) {
					out.append("music playing ").append(music.getAssetPath()).append('\n');
				}
			}
		}
		for (final Intent intent : outside) {
			out.append("started outside the app:");
			intent(out, intent, 1);
		}
	}

	/** Action, data, type and extras; an intent inside (a chooser's) on the lines below. */
	private static void intent(final StringBuilder out, final Intent intent, final int depth) {
		out.append(' ').append(intent.getAction());
		if (intent.getData() != null) {
			out.append(' ').append(intent.getData());
		}
		if (intent.getType() != null) {
			out.append(" type ").append(intent.getType());
		}
		out.append('\n');
		final Bundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}
		for (final String key : new TreeSet<String>(extras.keySet())) {
			final Object value = extras.get(key);
			indent(out, depth).append(key).append(':');
			if (value instanceof Intent) {
				intent(out, (Intent) value, depth + 1);
			} else {
				out.append(" \"").append(String.valueOf(value).replace("\n", "\\n")).append("\"\n");
			}
		}
	}

	private static void entity(final StringBuilder out, final IEntity entity, final int depth) {
		if (!entity.isVisible()) {
			return;
		}
		indent(out, depth).append(className(entity.getClass()));
		if (entity instanceof Scene) {
			out.append('\n');
			final Scene scene = (Scene) entity;
			if (scene.isBackgroundEnabled() && scene.getBackground() instanceof EntityBackground) {
				indent(out, depth + 1).append("background\n");
				entity(out, ((EntityBackground) scene.getBackground()).getEntity(), depth + 2);
			}
		} else {
			if (entity instanceof Sprite) {
				ITextureRegion region = ((Sprite) entity).getTextureRegion();
				if (entity instanceof TiledSprite) {
					region = ((TiledSprite) entity).getTiledTextureRegion().getTextureRegion(((TiledSprite) entity).getCurrentTileIndex());
				}
				if (region instanceof BaseTextureRegion && ((BaseTextureRegion) region).getSourceName() != null) {
					out.append(' ').append(((BaseTextureRegion) region).getSourceName());
				}
			} else if (entity instanceof Text) {
				out.append(" \"").append(((Text) entity).getText().toString().replace("\n", "\\n")).append('"');
			}
			final float[] centre = entity.getSceneCenterCoordinates();
			out.append(" (").append(Math.round(centre[0])).append(", ").append(Math.round(centre[1])).append(')');
			if (entity instanceof Entity) {
				// size on the scene, through every parent's scale
				final Entity e = (Entity) entity;
				final float[] origin = e.convertLocalCoordinatesToSceneCoordinates(0, 0);
				final float[] right = e.convertLocalCoordinatesToSceneCoordinates(e.getWidth(), 0);
				final float[] top = e.convertLocalCoordinatesToSceneCoordinates(0, e.getHeight());
				out.append(' ').append(Math.round(Math.hypot(right[0] - origin[0], right[1] - origin[1]))).append('x')
						.append(Math.round(Math.hypot(top[0] - origin[0], top[1] - origin[1])));
				// clockwise, as the engine turns entities
				final long rotation = Math.floorMod(Math.round(-Math.toDegrees(Math.atan2(right[1] - origin[1], right[0] - origin[0]))), 360);
				if (rotation != 0 && e.getWidth() > 0) {
					out.append(" rot ").append(rotation);
				}
			}
			if (entity.getAlpha() < 1) {
				out.append(" alpha ").append(Math.round(entity.getAlpha() * 100) / 100f);
			}
			out.append('\n');
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			entity(out, entity.getChildByIndex(i), depth + 1);
		}
		if (entity instanceof Scene && ((Scene) entity).getChildScene() != null) {
			indent(out, depth + 1).append("child scene\n");
			entity(out, ((Scene) entity).getChildScene(), depth + 2);
		}
	}

	/** Anonymous classes go by the class they extend. */
	private static String className(Class<?> c) {
		while (c.isAnonymousClass()) {
			c = c.getSuperclass();
		}
		return c.getSimpleName();
	}

	private void view(final StringBuilder out, final View view, final int depth) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		indent(out, depth).append(className(view.getClass()));
		if (view.getId() != View.NO_ID) {
			try {
				out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (final android.content.res.Resources.NotFoundException e) {
				out.append(" #").append(view.getId());
			}
		}
		if (view instanceof TextView) {
			out.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
		}
		if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
			out.append(" checked");
		}
		if (!view.isEnabled()) {
			out.append(" disabled");
		}
		out.append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				view(out, ((ViewGroup) view).getChildAt(i), depth + 1);
			}
		}
	}

	private static StringBuilder indent(final StringBuilder out, final int depth) {
		for (int i = 0; i < depth; i++) {
			out.append("  ");
		}
		return out;
	}
}
