// Stand-in for AndEngine's BaseAudioEntity (GLES2-AnchorCenter): released and looping state shared by Music and Sound (no sound output here).
package org.andengine.audio;

public abstract class BaseAudioEntity {
	protected final BaseAudioManager<? extends BaseAudioEntity> audioManager;
	protected final String assetPath;
	protected boolean looping;
	private boolean released;

	protected BaseAudioEntity(BaseAudioManager<? extends BaseAudioEntity> audioManager, String assetPath) {
		this.audioManager = audioManager;
		this.assetPath = assetPath;
	}

	public String getAssetPath() {
		return assetPath;
	}

	public boolean isReleased() {
		return released;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void release() {
		released = true;
		if (audioManager != null) {
			audioManager.remove(this);
		}
	}

	public abstract void play();

	public abstract void stop();
}
