// Stand-in for AndEngine's SoundManager (GLES2-AnchorCenter).
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager<Sound> {
	public SoundManager() {
	}

	/**
	 * Ignores the stream limit; AndEngine sizes its SoundPool with it.
	 */
	public SoundManager(int maxSimultaneousStreams) {
	}
}
