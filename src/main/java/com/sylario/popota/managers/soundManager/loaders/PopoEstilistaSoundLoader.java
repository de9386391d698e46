/*
 * Loads and frees five clips for this game, all created as Music and kept in musicList under their
 * string resource ids. soundList and aSoundManager are passed in but not used, though the Sound
 * base path is still changed.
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

public class PopoEstilistaSoundLoader extends AbstractSoundLoader {
	
	public static void load(SparseArray<Music> musicList, SparseArray<Sound> soundList, Context aContext, SoundManager aSoundManager, MusicManager aMusicManager) {
		//Set file base path
		MusicFactory.setAssetBasePath(aContext.getString(R.string.popoestilista_sound_base_path));
		// The static factory base path must be set before the loads, and it overrides any path a
		// previous loader left.
		SoundFactory.setAssetBasePath(aContext.getString(R.string.popoestilista_sound_base_path));
					
		//Load Music		
		try {						
			// These are Music entries, so callers find them in musicList and unload frees them
			// with unloadMusic. A failure on one skips the loads after it.
			loadMusic(R.string.popoestilista_sound_bikini, musicList, aContext, aMusicManager);	
			loadMusic(R.string.popoestilista_sound_clothes_0, musicList, aContext, aMusicManager);	
			loadMusic(R.string.popoestilista_sound_clothes_1, musicList, aContext, aMusicManager);	
			loadMusic(R.string.popoestilista_sound_clothes_2, musicList, aContext, aMusicManager);	
			loadMusic(R.string.popoestilista_sound_shake, musicList, aContext, aMusicManager);								
		} catch (IOException e) {
			Log.e("popofun", "Error loading PopoDescida sounds.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Ids that were never stored, for example after a failed load, are skipped by unloadMusic.
	 */
	public static void unload(SparseArray<Music> musicList, SparseArray<Sound> soundList) {
		//Music
		unloadMusic(R.string.popoestilista_sound_bikini, musicList);
		unloadMusic(R.string.popoestilista_sound_clothes_0, musicList);
		unloadMusic(R.string.popoestilista_sound_clothes_1, musicList);
		unloadMusic(R.string.popoestilista_sound_clothes_2, musicList);
		unloadMusic(R.string.popoestilista_sound_shake, musicList);
	}
}
