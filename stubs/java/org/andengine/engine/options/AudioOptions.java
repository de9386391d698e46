// Stand-in for AndEngine's AudioOptions (GLES2-AnchorCenter): plain flags.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean needsMusic;
	private boolean needsSound;

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.needsMusic = pNeedsMusic;
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		this.needsSound = pNeedsSound;
		return this;
	}
}
