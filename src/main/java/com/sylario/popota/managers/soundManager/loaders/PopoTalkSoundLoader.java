/*
 * Loads the five PopoTalk clips as Music into the shared music array, keyed by their string
 * resource ids, and removes them again by the same ids. Both AndEngine factory base paths are
 * pointed at the PopoTalk folder first, because they are global and each loader sets its own
 * before loading. This loader works only with the music array and music manager.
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

public class PopoTalkSoundLoader extends AbstractSoundLoader{
	/**
	 * Loads all musics and sounds of the PopoTalk
	 * @param musicsArray
	 * @param soundsArray
	 * @param context 
	 * @param soundManager 
	 * @param musicManager 
	 */
	static public void load(SparseArray<Music> musicsArray, SparseArray<Sound> soundsArray, Context context, SoundManager soundManager, MusicManager musicManager){
		MusicFactory.setAssetBasePath(context.getString(R.string.popotalk_sound_base_path));
		SoundFactory.setAssetBasePath(context.getString(R.string.popotalk_sound_base_path));
		// If one clip throws, the clips after it are not loaded, and the IOException is only
		// logged.
		try {
			//MUSIC
			loadMusic(R.string.popotalk_music_shiver, musicsArray, context, musicManager);
			loadMusic(R.string.popotalk_music_turn, musicsArray, context, musicManager);
			loadMusic(R.string.popotalk_music_leftear, musicsArray, context, musicManager);
			loadMusic(R.string.popotalk_music_rightear, musicsArray, context, musicManager);
			loadMusic(R.string.popotalk_music_feet, musicsArray, context, musicManager);
		} catch (IOException e) {
			Log.e("popofun","Error loading PopoDescida sounds.");
			e.printStackTrace();
		}
	}

	/**
	 * Unloads all the musics and sounds of the PopoTalk
	 * @param musicsArray
	 * @param soundsArray
	 */
	static public void unload(SparseArray<Music> musicsArray, SparseArray<Sound> soundsArray){
		// These keys must match the ids passed to loadMusic above, or those entries stay in the
		// array.
		unloadMusic(R.string.popotalk_music_shiver, musicsArray);
		unloadMusic(R.string.popotalk_music_turn, musicsArray);
		unloadMusic(R.string.popotalk_music_leftear, musicsArray);
		unloadMusic(R.string.popotalk_music_rightear, musicsArray);
		unloadMusic(R.string.popotalk_music_feet, musicsArray);
	}
}
