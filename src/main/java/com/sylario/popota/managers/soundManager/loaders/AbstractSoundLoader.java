/*
 * Static helpers that create or free AndEngine Music and Sound objects in a caller's SparseArray,
 * keyed by a string resource id whose text is the asset file name. The name is resolved against
 * the base path last set on MusicFactory or SoundFactory, so callers must set that path before
 * loading.
 */
package com.sylario.popota.managers.soundManager.loaders;

import android.content.Context;
import android.util.SparseArray;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public abstract class AbstractSoundLoader {	
	protected static void loadMusic(int musicFileId, SparseArray<Music> musicList, Context aContext, MusicManager aMusicManager) throws IOException {
		musicList.put(musicFileId, MusicFactory.createMusicFromAsset(aMusicManager, aContext, aContext.getString(musicFileId)));
	}
	
	protected static void loadSound(int soundFileId, SparseArray<Sound> soundList, Context aContext, SoundManager aSoundManager) throws IOException {
		soundList.put(soundFileId, SoundFactory.createSoundFromAsset(aSoundManager, aContext, aContext.getString(soundFileId)));
	}
	
	/**
	 * Does nothing when the id has no entry. Otherwise it stops, releases and then removes the
	 * player, so the list never holds a released one.
	 */
	protected static void unloadMusic(int musicFile, SparseArray<Music> musicList) {
		if(null != musicList.get(musicFile)) {
			Music mc = musicList.get(musicFile);
			mc.stop();
			mc.release();
			musicList.delete(musicFile);
		}
	}
	
	protected static void unloadSound(int soundFile, SparseArray<Sound> soundList) {
		if(null != soundList.get(soundFile)) {
			Sound sd = soundList.get(soundFile);
			sd.stop();
			sd.release();
			soundList.delete(soundFile);
		}
	}
}
