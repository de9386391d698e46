// Stand-in for AndEngine's SoundReleasedException (GLES2-AnchorCenter): using a released Sound.
package org.andengine.audio.sound.exception;

public class SoundReleasedException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
