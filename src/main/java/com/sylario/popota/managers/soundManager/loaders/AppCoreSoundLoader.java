/*
 * Loads and frees the four menu sound effects used across the app, storing each Sound in the
 * caller's soundList under its string resource id.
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

public class AppCoreSoundLoader extends AbstractSoundLoader {
	/**
	 * musicList and aMusicManager are not used here and only soundList gains entries, yet the
	 * Music base path is still changed.
	 */
	public static void load(SparseArray<Music> musicList, SparseArray<Sound> soundList, Context aContext, SoundManager aSoundManager, MusicManager aMusicManager) {
		//Set file base path
		MusicFactory.setAssetBasePath(aContext.getString(R.string.sound_base_path));
		// Each factory keeps a single static base path. These calls must run before the loads
		// below, and they replace whatever path an earlier loader left.
		SoundFactory.setAssetBasePath(aContext.getString(R.string.sound_base_path));
					
		//Load Sounds		
		try {
			// An IOException from any load ends the block, leaving the sounds before it in
			// soundList and the rest not loaded. unload copes with this because it skips missing
			// ids.
			loadSound(R.string.menu_sound_move, soundList, aContext, aSoundManager);					
			loadSound(R.string.menu_sound_press, soundList, aContext, aSoundManager);
			loadSound(R.string.menu_sound_enter_game, soundList, aContext, aSoundManager);
			loadSound(R.string.menu_sound_exit_game, soundList, aContext, aSoundManager);
		} catch (IOException e) {
			Log.e("popofun", "Error loading PopoDescida sounds.");
			e.printStackTrace();
		}
	}
	
	public static void unload(SparseArray<Music> musicList, SparseArray<Sound> soundList) {
		unloadSound(R.string.menu_sound_move, soundList);
		unloadSound(R.string.menu_sound_press, soundList);
		unloadSound(R.string.menu_sound_enter_game, soundList);
		unloadSound(R.string.menu_sound_exit_game, soundList);
	}
}
