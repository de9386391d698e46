// Stand-in for AndEngine's Engine (GLES2-AnchorCenter): while running it ticks on the main looper every 1/60 s
// (SystemClock time), so under Robolectric the game advances exactly as far as the looper is idled. A tick runs
// the touch controller, the engine's update handlers, the runOnUpdateThread queue, the scene, the camera (HUD),
// then a draw pass that only walks the visible tree. Touches on the game view go to the HUD, then the scene.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.AccelerationSensorOptions;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.ITouchController;
import org.andengine.opengl.util.GLState;

public class Engine implements SensorEventListener, View.OnTouchListener {
	private static final double FRAME_MILLISECONDS = 1000.0 / 60;

	private final EngineOptions engineOptions;
	private final Camera camera;
	private volatile Scene scene;
	private ITouchController touchController;
	private final List<IUpdateHandler> updateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private final GLState glState = new GLState();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;
	private long lastTickMillis;
	private double nextFrameMillis;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};

	private IAccelerationListener accelerationListener;
	private final AccelerationData accelerationData = new AccelerationData();

	public Engine(final EngineOptions pEngineOptions) {
		this.engineOptions = pEngineOptions;
		this.camera = pEngineOptions.getCamera();
	}

	public EngineOptions getEngineOptions() {
		return this.engineOptions;
	}

	public Camera getCamera() {
		return this.camera;
	}

	public Scene getScene() {
		return this.scene;
	}

	public void setScene(final Scene pScene) {
		this.scene = pScene;
	}

	public void setTouchController(final ITouchController pTouchController) {
		this.touchController = pTouchController;
	}

	// ===== loop

	public synchronized boolean isRunning() {
		return this.running;
	}

	public synchronized void start() {
		if (!this.running) {
			this.running = true;
			this.lastTickMillis = SystemClock.uptimeMillis();
			this.nextFrameMillis = this.lastTickMillis + FRAME_MILLISECONDS;
			this.handler.postAtTime(this.tick, (long) Math.ceil(this.nextFrameMillis));
		}
	}

	public synchronized void stop() {
		if (this.running) {
			this.running = false;
			this.handler.removeCallbacks(this.tick);
		}
	}

	private void onTick() {
		synchronized (this) {
			if (!this.running) {
				return;
			}
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.lastTickMillis) / 1000f;
		this.lastTickMillis = now;
		try {
			this.onUpdate(secondsElapsed);
		} finally {
			synchronized (this) {
				if (this.running) {
					// fixed 60 Hz grid; after a stall, start again from now
					this.nextFrameMillis += FRAME_MILLISECONDS;
					if (this.nextFrameMillis <= now) {
						this.nextFrameMillis = now + FRAME_MILLISECONDS;
					}
					this.handler.postAtTime(this.tick, (long) Math.ceil(this.nextFrameMillis));
				}
			}
		}
	}

	protected void onUpdate(final float pSecondsElapsed) {
		final ITouchController touchController = this.touchController;
		if (touchController != null) {
			touchController.onUpdate(pSecondsElapsed);
		}
		for (final IUpdateHandler updateHandler : this.updateHandlers) {
			// one that unregistered itself or another during this pass is skipped
			if (this.updateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		final ArrayList<Runnable> runnables;
		synchronized (this.updateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.updateThreadRunnables);
			this.updateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		final Scene scene = this.scene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		if (this.camera != null) {
			this.camera.onUpdate(pSecondsElapsed);
		}
		this.onDraw();
	}

	private void onDraw() {
		final Scene scene = this.scene;
		if (scene != null) {
			scene.onDraw(this.glState, this.camera);
		}
		final HUD hud = this.camera == null ? null : this.camera.getHUD();
		if (hud != null) {
			hud.onDraw(this.glState, this.camera);
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.updateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.updateHandlers.remove(pUpdateHandler);
	}

	/** Runs on the next tick, on the update (main) thread. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.updateThreadRunnables) {
			this.updateThreadRunnables.add(pRunnable);
		}
	}

	// ===== touch

	/** View pixels to camera scene coordinates (y up), then HUD first, then the scene. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		// This stub converts and dispatches the touch at once, even while the engine is stopped,
		// and always returns true. AndEngine instead hands the event to its touch controller only
		// while running, and returns false otherwise.
		final int actionMasked = pMotionEvent.getActionMasked();
		final int action;
		switch (actionMasked) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			case MotionEvent.ACTION_CANCEL:
				action = TouchEvent.ACTION_CANCEL;
				break;
			default:
				return true;
		}
		if (action == TouchEvent.ACTION_MOVE) {
			for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				this.onTouchPointer(pView, pMotionEvent, i, action);
			}
		} else {
			this.onTouchPointer(pView, pMotionEvent, pMotionEvent.getActionIndex(), action);
		}
		return true;
	}

	private void onTouchPointer(final View pView, final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
		final float cameraWidth = this.camera.getWidth();
		final float cameraHeight = this.camera.getHeight();
		// an unmeasured view is taken to be camera-sized
		final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : cameraWidth;
		final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : cameraHeight;
		final float sceneX = this.camera.getXMin() + pMotionEvent.getX(pPointerIndex) * cameraWidth / viewWidth;
		final float sceneY = this.camera.getYMin() + cameraHeight - pMotionEvent.getY(pPointerIndex) * cameraHeight / viewHeight;
		this.onTouchEvent(TouchEvent.obtain(sceneX, sceneY, pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent));
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final HUD hud = this.camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final Scene scene = this.scene;
		return scene != null && scene.onSceneTouchEvent(pSceneTouchEvent);
	}

	// ===== acceleration

	public boolean enableAccelerationSensor(final Context pContext, final IAccelerationListener pAccelerationListener) {
		return this.enableAccelerationSensor(pContext, pAccelerationListener, new AccelerationSensorOptions());
	}

	public boolean enableAccelerationSensor(final Context pContext, final IAccelerationListener pAccelerationListener, final AccelerationSensorOptions pAccelerationSensorOptions) {
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		final Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		sensorManager.unregisterListener(this, sensor);
		this.accelerationListener = pAccelerationListener;
		sensorManager.registerListener(this, sensor, pAccelerationSensorOptions.getSensorDelay());
		return true;
	}

	public boolean disableAccelerationSensor(final Context pContext) {
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		final Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		sensorManager.unregisterListener(this, sensor);
		this.accelerationListener = null;
		return true;
	}

	// only the accelerometer is ever registered
	@Override
	public void onSensorChanged(final SensorEvent pEvent) {
		final IAccelerationListener listener = this.accelerationListener;
		if (listener != null) {
			this.accelerationData.setValues(pEvent.values);
			listener.onAccelerationChanged(this.accelerationData);
		}
	}

	@Override
	public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
		final IAccelerationListener listener = this.accelerationListener;
		if (listener != null) {
			this.accelerationData.setAccuracy(pAccuracy);
			listener.onAccelerationAccuracyChanged(this.accelerationData);
		}
	}
}
