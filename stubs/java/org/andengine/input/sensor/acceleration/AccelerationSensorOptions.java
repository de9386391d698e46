// Stand-in for AndEngine's AccelerationSensorOptions (GLES2-AnchorCenter): the sensor rate, as an android
// SensorManager.SENSOR_DELAY_* value.
package org.andengine.input.sensor.acceleration;

import android.hardware.SensorManager;

public class AccelerationSensorOptions {
	private final int sensorDelay;

	public AccelerationSensorOptions() {
		this(SensorManager.SENSOR_DELAY_GAME);
	}

	public AccelerationSensorOptions(final int pSensorDelay) {
		this.sensorDelay = pSensorDelay;
	}

	public int getSensorDelay() {
		return this.sensorDelay;
	}
}
