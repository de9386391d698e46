// Stand-in for AndEngine's AccelerationData (GLES2-AnchorCenter; BaseSensorData flattened away): the last
// accelerometer reading, m/s², in the device's axes.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float[] values = new float[3];

	public float getX() {
		return this.values[0];
	}

	public float getY() {
		return this.values[1];
	}

	public float getZ() {
		return this.values[2];
	}

	public void setValues(final float[] pValues) {
		System.arraycopy(pValues, 0, this.values, 0, Math.min(pValues.length, 3));
	}

	public void setAccuracy(final int pAccuracy) {
	}

	@Override
	public String toString() {
		return "Acceleration: [x=" + this.getX() + ", y=" + this.getY() + ", z=" + this.getZ() + "]";
	}
}
