// Stand-in for AndEngine's Sound (GLES2-AnchorCenter): no sound output; keeps the released and looping state.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.sound.exception.SoundReleasedException;

public class Sound extends BaseAudioEntity {
	private final long lengthMillis;
	private int playCount;

	public Sound(SoundManager soundManager, String assetPath, long lengthMillis) {
		super(soundManager, assetPath);
		this.lengthMillis = lengthMillis;
	}

	public long getLengthMillis() {
		return lengthMillis;
	}

	// how often play() was called; lets a console or test see that the sound was triggered
	public int getPlayCount() {
		return playCount;
	}

	@Override
	public void play() {
		if (isReleased()) {
			throw new SoundReleasedException();
		}
		playCount++;
	}

	@Override
	public void stop() {
		// nothing is sounding
	}
}
