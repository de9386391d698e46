/*
 * Turns accelerometer readings into Popota's movement. Each reading, while the game scene reports
 * no hit, is blended with the previous output, shifted by a fixed offset, clamped, stored and
 * applied as the physics body's linear velocity. The same value drives a smoothed tilt angle that
 * the scene reads back through getPopotaAngle(). The previous output and last angle persist
 * between calls, so each result depends on the readings before it.
 */
package com.sylario.popota.scenes.games.popodescida.classes;

import com.badlogic.gdx.physics.box2d.Body;
import com.sylario.popota.scenes.games.popodescida.childscenes.PopoDescidaGameScene;

import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;

public class PopoDescidaAccelerationListener implements IAccelerationListener {
	
	private final static float POPOTA_X_MAXVELOCITY = 3.0f;
	private final static float POPOTA_Y_MAXVELOCITY = 2.5f;
	
	private final static float POPOTA_MAX_ANGLE = 45.0f;
	
	private final static float POPOTA_X_MAXACEL = 7.0f;
	private final static float POPOTA_Y_MAXACEL = 3.0f;
	private final static float ACCELEROMETER_X_ADJUST = 0.5f;
	private final static float ACCELEROMETER_Y_ADJUST = 4;
	/**
	 * Weight given to the new reading; the rest comes from the previous stored output.
	 */
	private final static float ACCELEROMETER_X_FILTERFACTOR = 0.7f;
	private final static float ACCELEROMETER_Y_FILTERFACTOR = 0.65f;
	
	private final static float POPOTA_ANGLE_FILTERFACTOR = 0.3f;
	
	private float prevAcelX, prevAcelY;
	private Body popotaPhysics;
	private PopoDescidaGameScene game;
	
	
	
	private float popotaAngle, popotaLastAngle;

	public PopoDescidaAccelerationListener(PopoDescidaGameScene reference, Body popota){
		this.game = reference;
		this.popotaPhysics = popota;
	}
	
	public float getPopotaAngle(){
		return this.popotaAngle;
	}
	
	public float getPrevAcelX(){
		return this.prevAcelX;
	}
	
	public float getPrevAcelY(){
		return this.prevAcelY;
	}
	
	@Override
	public void onAccelerationAccuracyChanged(
			AccelerationData pAccelerationData) {

	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {

		// During a hit no velocity is set and the stored values and angle stay as they were.
		if(!game.wasPopotaHit()){

			// Example: a reading of 2 with a previous 1 gives 2*0.7 + 1*0.3 = 1.7, plus 0.5 is
			// 2.2, inside the ±7 clamp, so x velocity becomes 2.2*3 = 6.6.
			float popotaX = (pAccelerationData.getX() * ACCELEROMETER_X_FILTERFACTOR + this.prevAcelX * (1.0f - ACCELEROMETER_X_FILTERFACTOR)) + ACCELEROMETER_X_ADJUST;
			float popotaY = (pAccelerationData.getY() * ACCELEROMETER_Y_FILTERFACTOR + this.prevAcelY * (1.0f - ACCELEROMETER_Y_FILTERFACTOR)) + ACCELEROMETER_Y_ADJUST;

			if(popotaX > POPOTA_X_MAXACEL) popotaX = POPOTA_X_MAXACEL;
			else if(popotaX < -POPOTA_X_MAXACEL) popotaX = -POPOTA_X_MAXACEL;
			if(popotaY > POPOTA_Y_MAXACEL) popotaY = POPOTA_Y_MAXACEL;
			else if(popotaY < -POPOTA_Y_MAXACEL) popotaY = -POPOTA_Y_MAXACEL;

			// The stored value already includes the offset, so it feeds into the next blend; a
			// steady reading r settles near r + 0.5/0.7 on x.
			this.prevAcelX = popotaX;
			this.prevAcelY = popotaY;

			if(popotaPhysics != null){
				popotaPhysics.setLinearVelocity(popotaX * POPOTA_X_MAXVELOCITY, popotaY * POPOTA_Y_MAXVELOCITY);
			}

			// popotaX/7 maps the clamped range to ±1, giving a target of ±45; only 30% of it is
			// taken each reading. Example: popotaX 2.2 gives a target of about 14.1, so from a
			// last angle of 0 the result is about 4.2.
			this.popotaAngle = (POPOTA_MAX_ANGLE * (popotaX/POPOTA_X_MAXACEL)) * POPOTA_ANGLE_FILTERFACTOR + (popotaLastAngle * (1.0f - POPOTA_ANGLE_FILTERFACTOR));
        
			popotaLastAngle = popotaAngle;
		}
	}
}
