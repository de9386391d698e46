// Stand-in for AndEngine's EngineOptions (GLES2-AnchorCenter): what the activity asks of the engine.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final boolean fullscreen;
	private final ScreenOrientation screenOrientation;
	private final Camera camera;
	private final AudioOptions audioOptions = new AudioOptions();
	private final RenderOptions renderOptions = new RenderOptions();
	private final TouchOptions touchOptions = new TouchOptions();

	/**
	 * Drops the resolution policy, which AndEngine keeps for sizing the surface.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.fullscreen = pFullscreen;
		this.screenOrientation = pScreenOrientation;
		this.camera = pCamera;
	}

	public boolean isFullscreen() {
		return this.fullscreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return this.screenOrientation;
	}

	public Camera getCamera() {
		return this.camera;
	}

	public AudioOptions getAudioOptions() {
		return this.audioOptions;
	}

	public RenderOptions getRenderOptions() {
		return this.renderOptions;
	}

	public TouchOptions getTouchOptions() {
		return this.touchOptions;
	}

	/**
	 * Ignored here; AndEngine keeps the priority for its update thread.
	 */
	public void setUpdateThreadPriority(final int pUpdateThreadPriority) {
	}
}
