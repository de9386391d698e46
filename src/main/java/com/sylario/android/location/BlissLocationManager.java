package com.sylario.android.location;

import android.content.Context;
import android.hardware.Sensor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

/**
 * Wraps the system LocationManager. It runs network and GPS listeners at the same time, keeps the
 * best fix seen so far, and forwards every callback to the ILocationListener. A timeout can be
 * armed when locating starts.
 */
public class BlissLocationManager {
    /**
     * 120000 ms. A fix this much newer than the current one wins whatever its accuracy.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;
    /**
     * 30000 ms, the timeout used by enableTimeOut(boolean).
     */
    private static final int TIME_OUT = 1000 * 30;

    private Location currentBestLocation;
    private LocationManager locationManager;
    private boolean isLocating;
    private boolean timeoutEnabled;
    private long minTimeUpdate;
    private float minDistanceUpdate;
    private int timeOut;

    private Handler myHandler;
    private TimeOutRunnable myTimeout;
    private ILocationListener locationListener;
    private LocationListener locationListenerNetwork;
    private LocationListener locationListenerGPS;

    /**
     * Every requestLocationUpdates call here uses minTimeUpdate (ms) and minDistanceUpdate
     * (meters).
     */
    public BlissLocationManager(Context context, long minTimeUpdate, float minDistanceUpdate) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.minTimeUpdate = minTimeUpdate;
        this.minDistanceUpdate = minDistanceUpdate;
        this.isLocating = false;
        this.timeoutEnabled = false;

        this.locationListenerNetwork = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // check if the new location is better and update it
                if (isBetterLocation(location, currentBestLocation))
                    currentBestLocation = location;

                // The listener receives currentBestLocation, which may be an earlier fix if the
                // incoming one was judged worse.
                if (locationListener != null)
                    locationListener.onLocationChanged(currentBestLocation);
            }

            @Override
            public void onProviderDisabled(String provider) {
                if (locationListener != null)
                    locationListener.onProviderDisabled(provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                if (locationListener != null)
                    locationListener.onProviderEnabled(provider);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                if (locationListener != null)
                    locationListener.onStatusChanged(provider, status, extras);
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                if (locationListener != null)
                    locationListener.onAccuracyChanged(sensor, accuracy);
            }
        };

        // The first GPS fix unregisters the network listener. Network updates resume only if the
        // GPS provider is later disabled.
        this.locationListenerGPS = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // check if the new location is better and update it
                if (isBetterLocation(location, currentBestLocation))
                    currentBestLocation = location;

                // when the GPS provider returns a value, remove the Network
                // listener
                locationManager.removeUpdates(locationListenerNetwork);

                if (locationListener != null)
                    locationListener.onLocationChanged(currentBestLocation);
            }

            @Override
            public void onProviderDisabled(String provider) {
                // When GPS turns off, fall back to network updates so fixes keep arriving.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimeUpdate,
                        minDistanceUpdate, locationListenerNetwork);

                if (locationListener != null)
                    locationListener.onProviderDisabled(provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeUpdate, minDistanceUpdate,
                        locationListenerGPS);

                if (locationListener != null)
                    locationListener.onProviderEnabled(provider);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                if (locationListener != null)
                    locationListener.onStatusChanged(provider, status, extras);
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                if (locationListener != null)
                    locationListener.onAccuracyChanged(sensor, accuracy);
            }
        };
    }

    public String getBestProvider(Criteria criteria, boolean enabledOnly) {
        return this.locationManager.getBestProvider(criteria, enabledOnly);
    }

    public boolean isProviderEnabled(String provider) {
        return this.locationManager.isProviderEnabled(provider);
    }

    public Location getLastKnownLocation(String provider) {
        return provider != null && !"".equals(provider.trim()) ? this.locationManager.getLastKnownLocation(provider)
                : null;
    }

    /**
     * Does nothing while already locating. Only seeds from the network's last known fix when no
     * fix is held yet. Timeout settings must be made before this call to take effect.
     */
    public void startLocating() {
        if (!this.isLocating) {
            if (this.currentBestLocation == null)
                this.currentBestLocation = getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            // report the last known location right away
            if (this.currentBestLocation != null && this.locationListener != null)
                this.locationListener.onLocationChanged(this.currentBestLocation);

            // Register the listener with the Location Manager to receive
            // location updates
            this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, this.minTimeUpdate,
                    this.minDistanceUpdate, this.locationListenerNetwork);
            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, this.minTimeUpdate,
                    this.minDistanceUpdate, this.locationListenerGPS);

            // new Handler() binds to the calling thread's Looper, so this method needs a thread
            // that has one.
            if (this.timeoutEnabled) {
                // make sure we dont already have a handler running
                clearRunningTimeout();

                // create a new handler and set our timeout callback
                myHandler = new Handler();
                myTimeout = new TimeOutRunnable();
                myHandler.postDelayed(myTimeout, timeOut);
            }

            this.isLocating = true;
        }
    }

    /**
     * The timeout is cleared even when not locating, so a pending callback cannot fire after this.
     */
    public void stopLocating() {
        if (this.isLocating) {
            this.locationManager.removeUpdates(this.locationListenerNetwork);
            this.locationManager.removeUpdates(this.locationListenerGPS);

            this.isLocating = false;
        }

        if (this.timeoutEnabled)
            clearRunningTimeout();
    }

    /**
     * Both fields are nulled so the next startLocating creates a fresh handler and runnable.
     */
    private void clearRunningTimeout() {
        if (myTimeout != null) {
            myTimeout.cancel();
            myTimeout = null;
        }

        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    public void setILocationListener(ILocationListener l) {
        this.locationListener = l;
    }

    public void enableTimeOut(boolean enabled) {
        enableTimeOut(enabled, TIME_OUT);
    }

    /**
     * Disabling drops any pending timeout. A new timeout value only applies at the next
     * startLocating.
     */
    public void enableTimeOut(boolean enabled, int timeout) {
        if (!enabled)
            clearRunningTimeout();

        this.timeoutEnabled = enabled;
        this.timeOut = timeout;
    }

    public boolean isLocating() {
        return this.isLocating;
    }

    /**
     * Runs once, timeOut ms after startLocating. With no fix yet, it reports a timeout and leaves
     * updates running. Otherwise it stops locating.
     */
    private class TimeOutRunnable implements Runnable {
        private boolean cancelled = false;

        public TimeOutRunnable() {
        }

        @Override
        public void run() {
            // Does nothing if timeouts were disabled after this was posted.
            if (timeoutEnabled) {
                // didnt receive a value quick enough
                if (!cancelled && currentBestLocation == null && locationListener != null)
                    locationListener.onLocationTimeOut();
                else
                    stopLocating();
            }
        }

        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Determines whether one Location reading is better than the current
     * Location fix
     * 
     * @param location
     *            The new Location that you want to evaluate
     * @param currentBestLocation
     *            The current Location fix, to which you want to compare the new
     *            one
     */
    protected boolean isBetterLocation(Location location, Location currentBestLocation) {
        // getAccuracy is a radius in meters, so lower is better. The difference is cast to int, so
        // gaps under 1 m count as equal. Example: within two minutes, a newer 50 m fix against a
        // 30 m fix from the same provider gives delta 20 and is accepted. At 250 m the delta is
        // 220 and the fix is rejected.
        boolean isBetter = false;

        if (currentBestLocation == null)
            isBetter = true;
        else {
            // A new location is always better than no location
            // Check whether the new location fix is newer or older
            long timeDelta = location.getTime() - currentBestLocation.getTime();
            // Both bounds are strict, so a gap of exactly 120000 ms falls through to the accuracy
            // checks.
            boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
            boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
            boolean isNewer = timeDelta > 0;

            // If it's been more than two minutes since the current location,
            // use the new location
            if (isSignificantlyNewer)
                isBetter = true;
            else if (isSignificantlyOlder) {
                // If the new location is more than two minutes older, it must
                // be worse
            } else {
                // Check whether the new location fix is more or less accurate
                int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                // Check if the old and new location are from the same provider
                boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

                // Determine location quality using a combination of timeliness
                // and accuracy
                if (isMoreAccurate)
                    isBetter = true;
                else if (isNewer && !isLessAccurate)
                    isBetter = true;
                else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
                    isBetter = true;
            }
        }

        return isBetter;
    }

    /**
     * Checks whether two providers are the same
     */
    private boolean isSameProvider(String provider1, String provider2) {
        // Null-safe: two null providers count as the same.
        return provider1 == null ? provider2 == null : provider1.equals(provider2);
    }
}
