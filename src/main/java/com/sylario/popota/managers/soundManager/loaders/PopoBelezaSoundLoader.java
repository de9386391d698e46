/*
 * Loads and frees this game's audio: twenty-nine Sound effects and seven Music tracks, each stored
 * in the caller's SparseArray under the string resource id whose text is its file name. load fills
 * both arrays and then turns looping on for every track. unload stops, releases and removes the
 * same ids and tolerates any that are absent.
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

public class PopoBelezaSoundLoader extends AbstractSoundLoader {
	
	/**
	 * Order matters here. The base path is set first, then all sounds and all music are created,
	 * and looping is set only after every track exists, because musicList.get returns null for a
	 * track not yet loaded.
	 */
	public static void load(SparseArray<Music> musicList, SparseArray<Sound> soundList, Context aContext, SoundManager aSoundManager, MusicManager aMusicManager) {
		//Set file base path
		MusicFactory.setAssetBasePath(aContext.getString(R.string.popobeleza_sound_base_path));
		// Both factories use one static base path, so this must come before any load below and it
		// overrides the path set by any other loader.
		SoundFactory.setAssetBasePath(aContext.getString(R.string.popobeleza_sound_base_path));
					
		//Load Sounds		
		try {
			// The blink ids are loaded in the order 1, 3, 2. This has no effect on lookup, because
			// each entry is found by its id, not by position.
			loadSound(R.string.popobeleza_sound_blink_1, soundList, aContext, aSoundManager);					
			loadSound(R.string.popobeleza_sound_blink_3, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_blink_2, soundList, aContext, aSoundManager);			
			loadSound(R.string.popobeleza_sound_labios_1, soundList, aContext, aSoundManager);			
			loadSound(R.string.popobeleza_sound_labios_2, soundList, aContext, aSoundManager);			
			loadSound(R.string.popobeleza_sound_labios_3, soundList, aContext, aSoundManager);			
			// Adding a tool sound means adding its id here and a matching unloadSound below;
			// otherwise the Sound stays in soundList unreleased after unload.
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_1, soundList, aContext, aSoundManager);			
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_2, soundList, aContext, aSoundManager);			
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_3, soundList, aContext, aSoundManager);			
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_4, soundList, aContext, aSoundManager);			
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_5, soundList, aContext, aSoundManager);			
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_6, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_7, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_8, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_9, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_10, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_11, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_12, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_13, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_14, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_15, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_16, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_17, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_18, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_19, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_20, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_21, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_22, soundList, aContext, aSoundManager);
			loadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_23, soundList, aContext, aSoundManager);
			
			
			//Music			
			loadMusic(R.string.popobeleza_music_chuveiro, musicList, aContext, aMusicManager);
			// Each track added here needs a matching setLooping line below and a matching
			// unloadMusic call in unload.
			loadMusic(R.string.popobeleza_music_pentear_1, musicList, aContext, aMusicManager);			
			loadMusic(R.string.popobeleza_music_pentear_2, musicList, aContext, aMusicManager);
			loadMusic(R.string.popobeleza_music_pentear_3, musicList, aContext, aMusicManager);
			loadMusic(R.string.popobeleza_music_pentear_4, musicList, aContext, aMusicManager);
			loadMusic(R.string.popobeleza_music_secador, musicList, aContext, aMusicManager);
			loadMusic(R.string.popobeleza_music_tesoura, musicList, aContext, aMusicManager);			
			
			// If any load above throws, control jumps to the catch before these lines, so no track
			// is set to loop, including those that did load.
			musicList.get(R.string.popobeleza_music_chuveiro).setLooping(true);
			musicList.get(R.string.popobeleza_music_pentear_1).setLooping(true);
			musicList.get(R.string.popobeleza_music_pentear_2).setLooping(true);
			musicList.get(R.string.popobeleza_music_pentear_3).setLooping(true);
			musicList.get(R.string.popobeleza_music_pentear_4).setLooping(true);
			musicList.get(R.string.popobeleza_music_secador).setLooping(true);
			musicList.get(R.string.popobeleza_music_tesoura).setLooping(true);
			
		} catch (IOException e) {
			// The error is only logged. load returns normally with whatever entries were stored
			// before the failure, and callers get no signal.
			Log.e("popofun", "Error loading PopoBeleza sounds.");
			e.printStackTrace();
		}
	}
	
	/**
	 * The helpers skip ids with no entry, so unload can run after a partial load, or twice,
	 * without error.
	 */
	public static void unload(SparseArray<Music> musicList, SparseArray<Sound> soundList) {
		// load above does not store this id, so the call has an effect only if other code put an
		// entry under it; otherwise unloadMusic returns quietly.
		unloadMusic(R.string.popobeleza_sound_bg_music, musicList);
		// The sound ids mirror load's list one for one, including the 1, 3, 2 blink order.
		unloadSound(R.string.popobeleza_sound_blink_1, soundList);
		unloadSound(R.string.popobeleza_sound_blink_3, soundList);
		unloadSound(R.string.popobeleza_sound_blink_2, soundList);
		unloadSound(R.string.popobeleza_sound_labios_1, soundList);
		unloadSound(R.string.popobeleza_sound_labios_2, soundList);
		unloadSound(R.string.popobeleza_sound_labios_3, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_1, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_2, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_3, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_4, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_5, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_6, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_7, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_8, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_9, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_10, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_11, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_12, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_13, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_14, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_15, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_16, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_17, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_18, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_19, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_20, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_21, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_22, soundList);
		unloadSound(R.string.popobeleza_sound_ferramenta_maquilhagem_23, soundList);

		//Music
		unloadMusic(R.string.popobeleza_music_chuveiro, musicList);
		// unloadMusic stops each track before releasing it, so a looping track that is still
		// playing is silenced first.
		unloadMusic(R.string.popobeleza_music_pentear_1, musicList);
		unloadMusic(R.string.popobeleza_music_pentear_2, musicList);
		unloadMusic(R.string.popobeleza_music_pentear_3, musicList);
		unloadMusic(R.string.popobeleza_music_pentear_4, musicList);
		unloadMusic(R.string.popobeleza_music_secador, musicList);
		unloadMusic(R.string.popobeleza_music_tesoura, musicList);
	}
}
