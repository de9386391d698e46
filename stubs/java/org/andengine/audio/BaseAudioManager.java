// Stand-in for AndEngine's BaseAudioManager (GLES2-AnchorCenter): tracks its audio entities so they can all be released.
package org.andengine.audio;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	protected final List<T> audioEntities = new ArrayList<T>();

	public synchronized void add(T audioEntity) {
		audioEntities.add(audioEntity);
	}

	public synchronized boolean remove(BaseAudioEntity audioEntity) {
		return audioEntities.remove(audioEntity);
	}

	public synchronized List<T> getAudioEntities() {
		return new ArrayList<T>(audioEntities);
	}

	public void releaseAll() {
		for (T audioEntity : getAudioEntities()) {
			audioEntity.stop();
			audioEntity.release();
		}
	}
}
