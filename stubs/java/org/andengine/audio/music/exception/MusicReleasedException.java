// Stand-in for AndEngine's MusicReleasedException (GLES2-AnchorCenter): using a released Music.
package org.andengine.audio.music.exception;

public class MusicReleasedException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
