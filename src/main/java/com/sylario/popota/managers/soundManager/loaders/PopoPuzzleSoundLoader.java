/*
 * Loads the three PopoPuzzle sound effects into the shared sound array and removes them again,
 * using helpers inherited from AbstractSoundLoader and keyed by string resource id. load points
 * both AndEngine factories at the PopoPuzzle asset folder before loading anything, because that
 * base path is global and other loaders change it. unload needs no path, since it only removes
 * entries by the same resource ids.
 */
package com.sylario.popota.managers.soundManager.loaders;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.sylario.popota.R;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class PopoPuzzleSoundLoader extends AbstractSoundLoader{
	/**
	 * Loads all musics and sounds of the PopoPuzzle
	 * @param musicsArray
	 * @param soundsArray
	 * @param context 
	 * @param soundManager 
	 * @param musicManager 
	 */
	static public void load(SparseArray<Music> musicsArray, SparseArray<Sound> soundsArray, Context context, SoundManager soundManager, MusicManager musicManager){
		MusicFactory.setAssetBasePath(context.getString(R.string.popopuzzle_sound_base_path));
		SoundFactory.setAssetBasePath(context.getString(R.string.popopuzzle_sound_base_path));
		// A failed load skips the sounds after it in this block. The IOException is only logged
		// and not rethrown, so callers get no signal that the array is partly filled.
		try {
			//SOUNDS
			loadSound(R.string.popopuzzle_sound_pick, soundsArray, context, soundManager);
			loadSound(R.string.popopuzzle_sound_placed, soundsArray, context, soundManager);
			loadSound(R.string.popopuzzle_sound_completed, soundsArray, context, soundManager);
		} catch (IOException e) {
			Log.e("popofun","Error loading PopoPuzzle sounds.");
			e.printStackTrace();
		}
	}

	/**
	 * Unloads all the musics and sounds of the PopoPuzzle
	 * @param musicsArray
	 * @param soundsArray
	 */
	static public void unload(SparseArray<Music> musicsArray, SparseArray<Sound> soundsArray){
		unloadSound(R.string.popopuzzle_sound_pick, soundsArray);
		unloadSound(R.string.popopuzzle_sound_placed, soundsArray);
		unloadSound(R.string.popopuzzle_sound_completed, soundsArray);
	}
}
