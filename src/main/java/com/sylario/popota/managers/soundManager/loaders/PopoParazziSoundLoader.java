/*
 * Loads and frees this game's audio: four Music tracks, all set to loop, and eighteen Sound
 * effects. Each is stored in the caller's SparseArray under the string resource id that names its
 * asset file. load sets the shared factory base path, creates every track and effect, and then
 * enables looping. unload stops, releases and removes the same ids.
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

public class PopoParazziSoundLoader extends AbstractSoundLoader {
	
	/**
	 * An IOException anywhere in the try block skips everything after it, including the setLooping
	 * calls. Tracks loaded before the failure stay in musicList but do not loop.
	 */
	public static void load(SparseArray<Music> musicList, SparseArray<Sound> soundList, Context aContext, SoundManager aSoundManager, MusicManager aMusicManager) {
		//Set file base path
		MusicFactory.setAssetBasePath(aContext.getString(R.string.popoparazzi_sound_base_path));
		// Both factories share one static base path, so it must be set before any load, and it
		// replaces the path left by whichever loader ran before.
		SoundFactory.setAssetBasePath(aContext.getString(R.string.popoparazzi_sound_base_path));
					
		//Load Music and Sounds	
		
		try {	
			//Music Tracks		
			loadMusic(R.string.popoparazzi_music_menu_global, musicList, aContext, aMusicManager);	
			loadMusic(R.string.popoparazzi_music_ingame, musicList, aContext, aMusicManager);
			loadMusic(R.string.popoparazzi_music_run_1, musicList, aContext, aMusicManager);
			loadMusic(R.string.popoparazzi_music_run_2, musicList, aContext, aMusicManager);
			
			//Game Environmental Sounds
			loadSound(R.string.popoparazzi_music_countdown, soundList, aContext, aSoundManager);
			// The countdown ids carry music in their names but are created as Sound and put in
			// soundList. They must be looked up there and freed with unloadSound, as unload does.
			loadSound(R.string.popoparazzi_music_countdown_paparazzi, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_music_countdown_popota, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_coin, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_menu_gamelost, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_menu_gamewon, soundList, aContext, aSoundManager);			
			loadSound(R.string.popoparazzi_sound_pic_1, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_pic_2, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_pic_3, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_pic_4, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_pic_5, soundList, aContext, aSoundManager);			
			
			//Popota Sounds
			loadSound(R.string.popoparazzi_sound_popota_hit_1, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_popota_hit_2, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_popota_hit_3, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_popota_hit_4, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_popota_hit_5, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_popota_jump, soundList, aContext, aSoundManager);
			loadSound(R.string.popoparazzi_sound_popota_slide, soundList, aContext, aSoundManager);
					
			// These lines run after all loads, so each get finds its track. Moving one above its
			// loadMusic would make get return null and throw a NullPointerException.
			musicList.get(R.string.popoparazzi_music_menu_global).setLooping(true);
			musicList.get(R.string.popoparazzi_music_ingame).setLooping(true);
			musicList.get(R.string.popoparazzi_music_run_1).setLooping(true);
			musicList.get(R.string.popoparazzi_music_run_2).setLooping(true);									
		} catch (IOException e) {
			// The error is only logged. load returns normally, so callers carry on with whatever
			// partial set of entries was stored.
			Log.e("popofun", "Error loading PopoParazzi sounds.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Every id that load stores is freed here, and ids absent after a partial load are skipped by
	 * the helpers.
	 */
	public static void unload(SparseArray<Music> musicList, SparseArray<Sound> soundList) {
		unloadMusic(R.string.popoparazzi_music_menu_global, musicList);
		unloadMusic(R.string.popoparazzi_music_ingame, musicList);
		unloadMusic(R.string.popoparazzi_music_run_1, musicList);
		unloadMusic(R.string.popoparazzi_music_run_2, musicList);
		
		//Game Environmental Sounds
		unloadSound(R.string.popoparazzi_music_countdown, soundList);
		// These are freed with unloadSound to match how load created them; unloadMusic would look
		// in musicList and find nothing.
		unloadSound(R.string.popoparazzi_music_countdown_paparazzi, soundList);
		unloadSound(R.string.popoparazzi_music_countdown_popota, soundList);
		unloadSound(R.string.popoparazzi_sound_coin, soundList);
		unloadSound(R.string.popoparazzi_sound_menu_gamelost, soundList);
		unloadSound(R.string.popoparazzi_sound_menu_gamewon, soundList);
		unloadSound(R.string.popoparazzi_sound_pic_1, soundList);
		unloadSound(R.string.popoparazzi_sound_pic_2, soundList);
		unloadSound(R.string.popoparazzi_sound_pic_3, soundList);
		unloadSound(R.string.popoparazzi_sound_pic_4, soundList);
		unloadSound(R.string.popoparazzi_sound_pic_5, soundList);			
		
		//Popota Sounds
		unloadSound(R.string.popoparazzi_sound_popota_hit_1, soundList);
		// Stopping before release silences an effect that is still playing when this game's audio
		// is dropped.
		unloadSound(R.string.popoparazzi_sound_popota_hit_2, soundList);
		unloadSound(R.string.popoparazzi_sound_popota_hit_3, soundList);
		unloadSound(R.string.popoparazzi_sound_popota_hit_4, soundList);
		unloadSound(R.string.popoparazzi_sound_popota_hit_5, soundList);
		unloadSound(R.string.popoparazzi_sound_popota_jump, soundList);
		unloadSound(R.string.popoparazzi_sound_popota_slide, soundList);
	}
}
