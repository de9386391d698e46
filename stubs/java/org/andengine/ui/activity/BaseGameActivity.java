// Stand-in for AndEngine's BaseGameActivity (GLES2-AnchorCenter): creates the options, the engine and a plain game
// view whose touches go to the engine; on the first resume it runs the game's creation steps and sets the scene.
// The engine runs while the activity is resumed.
package org.andengine.ui.activity;

import java.io.IOException;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationSensorOptions;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private Engine engine;
	private View gameView;
	private boolean gameCreated;

	/**
	 * These managers belong to the activity, unlike AndEngine, where they belong to the engine and
	 * the activity's getters forward to it.
	 */
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = this.onCreateEngineOptions();
		this.engine = this.onCreateEngine(engineOptions);
		this.applyEngineOptions(engineOptions);
		this.gameView = new View(this);
		this.gameView.setOnTouchListener(this.engine);
		this.setContentView(this.gameView);
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	/**
	 * Applies only fullscreen and orientation; AndEngine's also sets the volume control stream to
	 * music when sound or music is needed.
	 */
	private void applyEngineOptions(final EngineOptions pEngineOptions) {
		if (pEngineOptions.isFullscreen()) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (pEngineOptions.getScreenOrientation() != null) {
			switch (pEngineOptions.getScreenOrientation()) {
				case LANDSCAPE_FIXED:
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					break;
				case LANDSCAPE_SENSOR:
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					break;
				case PORTRAIT_FIXED:
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					break;
				case PORTRAIT_SENSOR:
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.gameCreated) {
			this.gameCreated = true;
			// the engine runs the creation steps off the UI thread, so a runOnUiThread in them posts
			// rather than runs inline; waited for here to keep the start in order
			final RuntimeException[] failure = new RuntimeException[1];
			final Thread creator = new Thread(() -> {
				try {
					this.onCreateGame();
				} catch (final RuntimeException e) {
					failure[0] = e;
				}
			}, "onCreateGame");
			creator.start();
			try {
				creator.join();
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (failure[0] != null) {
				throw failure[0];
			}
		}
		this.engine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.engine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// AndEngine's onDestroy also calls the engine's onDestroy and the game's resource and game
		// destroy hooks.
		this.engine.stop();
		this.engine.disableAccelerationSensor(this);
	}

	/** onCreateResources, onCreateScene, onPopulateScene, each continuing from the previous one's callback. */
	private void onCreateGame() {
		// Does nothing; in AndEngine this callback goes on to onGameCreated and then resumes the
		// game.
		final OnPopulateSceneCallback onPopulateSceneCallback = new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
			}
		};
		final OnCreateSceneCallback onCreateSceneCallback = new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				// Populates before setScene, while AndEngine sets the scene first; a failing step
				// is rethrown here, where AndEngine only logs it.
				try {
					BaseGameActivity.this.onPopulateScene(pScene, onPopulateSceneCallback);
				} catch (final IOException e) {
					throw new RuntimeException(e);
				}
				BaseGameActivity.this.engine.setScene(pScene);
			}
		};
		final OnCreateResourcesCallback onCreateResourcesCallback = new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				try {
					BaseGameActivity.this.onCreateScene(onCreateSceneCallback);
				} catch (final IOException e) {
					throw new RuntimeException(e);
				}
			}
		};
		try {
			this.onCreateResources(onCreateResourcesCallback);
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Engine getEngine() {
		return this.engine;
	}

	/** The plain view the game "draws" into; touches on it go to the engine. */
	public View getGameView() {
		return this.gameView;
	}

	public TextureManager getTextureManager() {
		return this.textureManager;
	}

	public FontManager getFontManager() {
		return this.fontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.vertexBufferObjectManager;
	}

	public MusicManager getMusicManager() {
		return this.musicManager;
	}

	public SoundManager getSoundManager() {
		return this.soundManager;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.engine.runOnUpdateThread(pRunnable);
	}

	protected boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		return this.engine.enableAccelerationSensor(this, pAccelerationListener);
	}

	protected boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener, final AccelerationSensorOptions pAccelerationSensorOptions) {
		return this.engine.enableAccelerationSensor(this, pAccelerationListener, pAccelerationSensorOptions);
	}

	protected boolean disableAccelerationSensor() {
		return this.engine.disableAccelerationSensor(this);
	}
}
