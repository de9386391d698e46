package com.sylario.android.location;

import android.hardware.Sensor;
import android.location.LocationListener;

/**
 * What BlissLocationManager reports to: the location callbacks, plus the accuracy change and the
 * timeout when no fix arrived in time.
 */
public interface ILocationListener extends LocationListener {
    public void onAccuracyChanged(Sensor sensor, int accuracy);

    public void onLocationTimeOut();
}
