/*
 * Runs the game as an AndEngine BaseGameActivity. It picks the texture scale and asset paths and
 * builds a portrait engine sized to the converted texture dimensions. It then shows the splash
 * scene while a background AsyncTask runs SceneManager.initApp. When that task ends, a one-shot
 * timer waits SPLASH_DEFAULT_PRE_LOADING_TIMER milliseconds and starts the app on the UI thread.
 * Back and Menu presses go to SceneManager, and closing the app shuts the sound, resource and
 * scene managers down on a background thread before finishing.
 */
package com.sylario.popota;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sylario.android.utils.BlissNetworkUtils;
import com.sylario.popota.managers.analyticsManager.AnalyticsManager;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.utils.C;
import com.bugsense.trace.BugSenseHandler;
import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationSensorOptions;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.input.touch.controller.MultiTouchController;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {

	/**
	 * Delay in milliseconds between the loader finishing and SceneManager.runApp; with 3000 the
	 * splash stays up three seconds after loading ends.
	 */
	private static final int SPLASH_DEFAULT_PRE_LOADING_TIMER = 3000;

	// Unconverted sizes, read once per process before any conversion.
	private static final int BASE_TEXTURE_WIDTH = C.TEXTURE_WIDTH;
	private static final int BASE_TEXTURE_HEIGHT = C.TEXTURE_HEIGHT;
	private static final int BASE_MAX_ATLAS_WIDTH = C.MAX_ATLAS_WIDTH;
	private static final int BASE_MAX_ATLAS_HEIGHT = C.MAX_ATLAS_HEIGHT;

	private Camera camera;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		
		AnalyticsManager.setup(this);
		AnalyticsManager.trackAppOpenEvent();

		// When the engine from an earlier launch is still running and this activity is not its
		// task's root, a plain launcher start (MAIN action with LAUNCHER category) finishes this
		// new instance so the running game is kept.
		if (SceneManager.getInstance().engine != null
				&& SceneManager.getInstance().engine.isRunning()
				&& !isTaskRoot()) {
			final Intent intent = getIntent();
			final String intentAction = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& intentAction != null
					&& intentAction.equals(Intent.ACTION_MAIN)) {

				finish();
			}
		}

		// App-event logging is activated only when a network connection is present.
		if (BlissNetworkUtils.isConnected(this)) {
			AppEventsLogger.activateApp(this, FACEBOOK_APP_ID);
		}
	}

	@Override
	protected void onDestroy() {
		// The close event is tracked before analytics is torn down, and the crash-reporting
		// session is closed before super.onDestroy.
		AnalyticsManager.trackAppCloseEvent();
		AnalyticsManager.tearDown();
		BugSenseHandler.closeSession(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The null check lets pause run before any sound manager exists; onResume mirrors it.
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().pauseAllMusic();
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().unpauseAllMusic();
		}
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		final Engine engine = new Engine(pEngineOptions);

		// The multi-touch controller is installed only when the device reports support; otherwise
		// the engine keeps its default controller.
		if (MultiTouch.isSupported(this)) {
			engine.setTouchController(new MultiTouchController());
		}
		return engine;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The engine calls this before onCreateResources, so the shared values in C set here are
		// in place when the managers are initialised.
		C.IS_TABLET = getResources().getBoolean(R.bool.isTablet);

		// Ratio, graphics folder and HD flag are set together: 0.5 with the scaled folder and HD
		// off, or 1.0 with the normal folder and HD on.
		if (C.useScaledDownTextures(this)) {
			RC.setRatio(0.5f);
			C.ASSETS_GFX_PATH = getString(R.string.gfx_scaled_assets_path);
			C.IS_USING_HD_TEXTURES = false;
		} else {
			RC.setRatio(1.0f);
			C.ASSETS_GFX_PATH = getString(R.string.gfx_normal_assets_path);
			C.IS_USING_HD_TEXTURES = true;
		}

		C.ASSETS_CFG_GAMES_PATH = getString(R.string.cfg_assets_path)
				+ getString(R.string.cfg_games_assets_path);
		// These paths are built from ASSETS_GFX_PATH, so they must come after the branch above
		// picks that folder.
		C.ASSETS_GFX_BASE_PATH = C.ASSETS_GFX_PATH
				+ getString(R.string.gfx_base_assets_path);
		C.ASSETS_GFX_GAMES_PATH = C.ASSETS_GFX_PATH
				+ getString(R.string.gfx_games_assets_path);
		C.ASSETS_MFX_BASE_PATH = getString(R.string.mfx_assets_path)
				+ getString(R.string.mfx_base_assets_path);
		C.ASSETS_MFX_GAMES_PATH = getString(R.string.mfx_assets_path)
				+ getString(R.string.mfx_games_assets_path);

		// Each field is derived from its unconverted base value, so running this twice gives the
		// same result.
		C.TEXTURE_WIDTH = (int) RC.C(BASE_TEXTURE_WIDTH);
		C.TEXTURE_HEIGHT = (int) RC.C(BASE_TEXTURE_HEIGHT);
		C.MAX_ATLAS_WIDTH = (int) RC.C(BASE_MAX_ATLAS_WIDTH);
		C.MAX_ATLAS_HEIGHT = (int) RC.C(BASE_MAX_ATLAS_HEIGHT);

		// Camera and RatioResolutionPolicy share the converted width and height, so the visible
		// area matches one texture-sized screen and keeps that aspect ratio on any display.
		this.camera = new Camera(0, 0, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT);

		// The first argument requests fullscreen.
		EngineOptions options = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT), this.camera);

		// Music and sound must be requested here for the engine to create its music and sound
		// managers.
		options.getAudioOptions().setNeedsMusic(true);
		options.getAudioOptions().setNeedsSound(true);

		options.getRenderOptions().setDithering(true);

		return options;
	}

	@Override
	public void onCreateResources(
			final OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {
		// Both managers get the engine and camera before the loader thread calls
		// SceneManager.initApp.
		ResourceManager.getInstance().init(this, this.getEngine(),
				this.camera, this.getVertexBufferObjectManager());

		SceneManager.getInstance().init(this, this.getEngine(), this.camera);

		// Run by the loader: performTasks on its background thread, then the empty onComplete on
		// the UI thread.
		final IPreAppTasks loadSplashTexturesAndSetScene = new IPreAppTasks() {

			@Override
			public void performTasks() {
				SceneManager.getInstance().initApp();
			}

			@Override
			public void onComplete() {

			}
		};

		// Called on the UI thread after every task's onComplete.
		final PopoFunAppLoaderResultHandler loadGameTexturesAndSetScene = new PopoFunAppLoaderResultHandler() {

			@Override
			public void onComplete() {

				// A new Timer is made on each call, and its task cancels it first so the timer
				// thread ends after this single run.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					public void run() {
						timer.cancel();
						// TimerTask runs on the Timer's own thread, so runApp is posted to the UI
						// thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								SceneManager.getInstance().runApp();
							}
						});
					}
				}, MainActivity.SPLASH_DEFAULT_PRE_LOADING_TIMER);
			}

		};

		// The AsyncTask is created and executed on the UI thread, which AsyncTask requires on
		// older Android versions for its callbacks to reach that thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PopoFunAppASyncTaskLoader appLoader = new PopoFunAppASyncTaskLoader(
						loadGameTexturesAndSetScene);
				appLoader.execute(loadSplashTexturesAndSetScene);
			}
		});

		// Reported at once without waiting for the loader, so the engine moves on to onCreateScene
		// while loading continues.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(
			final OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {
		// The splash scene from SceneManager becomes the engine's first scene and stays while the
		// loader runs.
		pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance()
				.getSplashSceneForMainActivityOnCreateScene());
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws IOException {
		// Nothing is added here; the scene arrives ready from SceneManager.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down of Back and Menu is handled here, and the method returns false for those
		// without calling super. Every other event, including their key-up, goes to super.
		boolean retVal = false;

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// performBackAction always runs first; the app closes only when it returns true and
			// isLoaded is also true.
			if (SceneManager.getInstance().performBackAction()
					&& SceneManager.getInstance().isLoaded()) {
				closeApp();
			}

		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			SceneManager.getInstance().toggleMenu();
		} else {
			retVal = super.dispatchKeyEvent(event);
		}
		return retVal;
	}

	// ===========================================================
	// Some Methods
	// ===========================================================

	private void closeApp() {
		// Teardown runs off the UI thread, and finish comes from onPostExecute on the UI thread
		// once all three shutdown steps have returned.
		PopoFunAppASyncTaskKiller appKiller = new PopoFunAppASyncTaskKiller(
				new PopoFunAppKillerResultHandler() {
					@Override
					public void onComplete() {
						MainActivity.this.finish();
					}
				});
		appKiller.execute();
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	private class PopoFunAppASyncTaskLoader extends
			AsyncTask<IPreAppTasks, Integer, Boolean> {

		/**
		 * Kept in a field so onPostExecute, on the UI thread, reaches the same tasks
		 * doInBackground received.
		 */
		IPreAppTasks[] tasks;
		PopoFunAppLoaderResultHandler handler;

		PopoFunAppASyncTaskLoader(PopoFunAppLoaderResultHandler handler) {
			this.handler = handler;
		}

		@Override
		protected Boolean doInBackground(IPreAppTasks... params) {
			// Tasks run in array order; onCreateResources passes one task, so only initApp runs
			// here.
			tasks = params;
			for (int i = 0; i < tasks.length; i++) {
				tasks[i].performTasks();
			}
			// Always true; onPostExecute ignores the result.
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// Every task's onComplete runs before the handler, so the splash timer starts after
			// all completion hooks.
			for (int i = 0; i < tasks.length; i++) {
				tasks[i].onComplete();
			}
			handler.onComplete();
		}

	}

	private class PopoFunAppASyncTaskKiller extends AsyncTask<Void, Void, Void> {

		PopoFunAppKillerResultHandler handler;

		PopoFunAppASyncTaskKiller(PopoFunAppKillerResultHandler handler) {
			this.handler = handler;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The sound manager is disposed before ResourceManager shuts down, and each step is
			// skipped when its object is null.
			if (ResourceManager.getSoundManager() != null) {
				ResourceManager.getSoundManager().disposeManager();
			}

			if (ResourceManager.getInstance() != null) {
				ResourceManager.getInstance().shutMeDown();
			}
			if (SceneManager.getInstance() != null) {
				SceneManager.getInstance().shutMeDown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			handler.onComplete();
		}

	}

	/**
	 * Two-phase task: performTasks on the loader's background thread, onComplete later on the UI
	 * thread.
	 */
	private interface IPreAppTasks {
		void performTasks();

		void onComplete();
	}

	private interface PopoFunAppLoaderResultHandler {
		void onComplete();
	}

	private interface PopoFunAppKillerResultHandler {
		void onComplete();
	}

	/**
	 * These public wrappers let other classes reach BaseGameActivity's acceleration sensor methods
	 * through this activity.
	 */
	public void disableAccSensor() {
		this.disableAccelerationSensor();
	}

	/**
	 * The warning is suppressed for the one-argument enableAccelerationSensor overload.
	 */
	@SuppressWarnings("deprecation")
	public void enableAccSensor(IAccelerationListener pAccelerationListener) {
		this.enableAccelerationSensor(pAccelerationListener);
	}

	public void enableAccSensor(IAccelerationListener pAccelerationListener,
			AccelerationSensorOptions pAccelerationSensorOptions) {
		// Same as above, with sensor options
		this.enableAccelerationSensor(pAccelerationListener,
				pAccelerationSensorOptions);
	}

	 /**
	  * Read by onCreate when activating app-event logging.
	  */
	 private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	@Override
    public void onStart() {
        super.onStart();

        // Register Google Analytics

        EasyTracker.getInstance().setContext(MainActivity.this.getApplicationContext());

        // The tracker gets the application context just before activityStart, which pairs with
        // activityStop in onStop.
        EasyTracker.getInstance().activityStart(this);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregister Google Analytics
        EasyTracker.getInstance().activityStop(this);
    }
}
