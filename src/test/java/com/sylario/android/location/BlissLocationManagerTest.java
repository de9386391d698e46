/*
 * Drives BlissLocationManager through Robolectric's shadow LocationManager and main looper. One
 * test feeds two simulated fixes and checks which one is reported last. The other lets looper time
 * pass with no fix and checks that the timeout fires at its deadline and not before. The shared
 * listener records every reported location and the timeout flag, fresh for each test because JUnit
 * builds a new instance per test method.
 */
package com.sylario.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Network and GPS fixes, the better one kept, and the timeout when none comes. */
@RunWith(RobolectricTestRunner.class)
public class BlissLocationManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Every location handed to onLocationChanged, in order.
	 */
	private final List<Location> told = new ArrayList<Location>();
	private boolean timedOut;

	/**
	 * Only location reports and the timeout are recorded; accuracy changes are ignored.
	 */
	private final ILocationListener listener = new ILocationListener() {
		public void onLocationChanged(Location location) {
			told.add(location);
		}

		public void onLocationTimeOut() {
			timedOut = true;
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Test
	public void keepsTheBetterOfTwoFixes() {
		BlissLocationManager locator = new BlissLocationManager(context, 0, 0);
		locator.setILocationListener(listener);
		locator.startLocating();

		// a close network fix, then a GPS fix 10 s newer but 400 m vague
		LocationManager system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(system).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 25, 0));
		shadowOf(system).simulateLocation(fix(LocationManager.GPS_PROVIDER, 400, 10000));
		// Runs anything posted to the main looper, so every report has arrived before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		// Two reports, the second being the network fix again: the GPS fix is 10 s newer but 400 m
		// vague, and it does not replace the 25 m one.
		assertEquals(2, told.size());
		assertEquals(LocationManager.NETWORK_PROVIDER, told.get(1).getProvider());
		assertEquals(25, told.get(1).getAccuracy(), 0);
		locator.stopLocating();
	}

	@Test
	public void tellsTheTimeOutWhenNoFixComes() {
		BlissLocationManager locator = new BlissLocationManager(context, 0, 0);
		locator.setILocationListener(listener);
		// A 5000 ms timeout, which the checks at 4900 ms and then 5000 ms of looper time bracket.
		locator.enableTimeOut(true, 5000);
		locator.startLocating();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertFalse(timedOut);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(timedOut);
		// No fix was simulated, so the timeout is the only thing reported.
		assertTrue(told.isEmpty());
	}

	/**
	 * Same point for every fix; only provider, accuracy and age, later ms after now, differ
	 * between them.
	 */
	private static Location fix(String provider, float accuracyMetres, long later) {
		Location location = new Location(provider);
		location.setLatitude(38.7071);
		location.setLongitude(-9.1355);
		location.setAccuracy(accuracyMetres);
		location.setTime(System.currentTimeMillis() + later);
		return location;
	}
}
