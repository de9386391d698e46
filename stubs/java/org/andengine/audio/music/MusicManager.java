// Stand-in for AndEngine's MusicManager (GLES2-AnchorCenter).
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioManager;

public class MusicManager extends BaseAudioManager<Music> {
}
