/*
 * Loads and frees this game's audio: one background Music track and nine Sound effects (bird_hit
 * and candy_0 to candy_7). Each is stored in the caller's SparseArray under the string resource id
 * that names its file.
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

public class PopoDescidaSoundLoader extends AbstractSoundLoader {
	
	/**
	 * The music is loaded first, so an IOException on it leaves every sound unloaded. Unlike the
	 * PopoBeleza and PopoParazzi loaders, this one never turns on looping.
	 */
	public static void load(SparseArray<Music> musicList, SparseArray<Sound> soundList, Context aContext, SoundManager aSoundManager, MusicManager aMusicManager) {
		//Set file base path
		MusicFactory.setAssetBasePath(aContext.getString(R.string.popodescida_sound_base_path));
		// The static factory base path must be set before any load, and it replaces the path left
		// by another loader.
		SoundFactory.setAssetBasePath(aContext.getString(R.string.popodescida_sound_base_path));
					
		//Load Sounds		
		try {
			//Music
			loadMusic(R.string.popodescida_music_background, musicList, aContext, aMusicManager);
			
			//Sounds			
			loadSound(R.string.popodescida_sound_bird_hit, soundList, aContext, aSoundManager);					
			loadSound(R.string.popodescida_sound_candy_0, soundList, aContext, aSoundManager);
			loadSound(R.string.popodescida_sound_candy_1, soundList, aContext, aSoundManager);			
			loadSound(R.string.popodescida_sound_candy_2, soundList, aContext, aSoundManager);			
			loadSound(R.string.popodescida_sound_candy_3, soundList, aContext, aSoundManager);			
			loadSound(R.string.popodescida_sound_candy_4, soundList, aContext, aSoundManager);			
			loadSound(R.string.popodescida_sound_candy_5, soundList, aContext, aSoundManager);			
			loadSound(R.string.popodescida_sound_candy_6, soundList, aContext, aSoundManager);
			loadSound(R.string.popodescida_sound_candy_7, soundList, aContext, aSoundManager);						
		} catch (IOException e) {
			// The error is only logged. load returns normally, and callers cannot tell which
			// entries exist.
			Log.e("popofun", "Error loading PopoDescida sounds.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Mirrors load id for id, and missing entries are skipped. The track is stopped before
	 * release, so it goes silent if it is still playing.
	 */
	public static void unload(SparseArray<Music> musicList, SparseArray<Sound> soundList) {
		//Music
		unloadMusic(R.string.popodescida_music_background, musicList);
		
		//Sounds
		unloadSound(R.string.popodescida_sound_bird_hit, soundList);
		unloadSound(R.string.popodescida_sound_candy_0, soundList);
		unloadSound(R.string.popodescida_sound_candy_1, soundList);
		unloadSound(R.string.popodescida_sound_candy_2, soundList);
		unloadSound(R.string.popodescida_sound_candy_3, soundList);
		unloadSound(R.string.popodescida_sound_candy_4, soundList);
		unloadSound(R.string.popodescida_sound_candy_5, soundList);
		unloadSound(R.string.popodescida_sound_candy_6, soundList);
		unloadSound(R.string.popodescida_sound_candy_7, soundList);						
	}
}
