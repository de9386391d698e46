/*
 * Keeps music and sound effects in two id-keyed maps, which per-scene loader classes fill and
 * empty, and plays, pauses or stops entries by id. A separate list records music started or
 * resumed here, so that all of it can be paused and resumed together. disposeManager releases
 * everything and leaves the instance unusable.
 */
package com.sylario.popota.managers.soundManager;

import android.content.Context;
import android.util.SparseArray;

import com.sylario.popota.managers.soundManager.loaders.AppCoreSoundLoader;
import com.sylario.popota.managers.soundManager.loaders.PopoBelezaSoundLoader;
import com.sylario.popota.managers.soundManager.loaders.PopoDescidaSoundLoader;
import com.sylario.popota.managers.soundManager.loaders.PopoEstilistaSoundLoader;
import com.sylario.popota.managers.soundManager.loaders.PopoParazziSoundLoader;
import com.sylario.popota.managers.soundManager.loaders.PopoPuzzleSoundLoader;
import com.sylario.popota.managers.soundManager.loaders.PopoTalkSoundLoader;
import com.sylario.popota.scenes.base.SceneType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundManager;
import org.andengine.audio.sound.exception.SoundReleasedException;

public class PopoSoundManager {
		
	private SoundManager soundManager;
	private MusicManager musicManager;
	private Context context;
	
	/**
	 * Ids are chosen by the loaders, and all scenes share these two maps, so entries from several
	 * scenes can be present at once.
	 */
	private SparseArray<Music> musicMap;
	private SparseArray<Sound> soundMap;
	
	/**
	 * Holds tracks started or resumed by id here. pauseAllMusic keeps their entries, so that
	 * unpauseAllMusic can resume them later.
	 */
	private List<Music> playingMusic;
	
	public PopoSoundManager(MusicManager musicManager, SoundManager soundManager, Context context) {
		this.musicManager = musicManager;
		this.soundManager = soundManager;
		this.context = context;
		
		this.musicMap = new SparseArray<Music>();
		this.soundMap = new SparseArray<Sound>();
		this.playingMusic = new ArrayList<Music>();
	}
	
	public void pauseAllMusic() {
		// Released tracks are collected and removed only after the loop, because removing from
		// playingMusic inside the for-each would throw ConcurrentModificationException.
		List<Music> musicsToRelease = new ArrayList<Music>();
		for (Music m : playingMusic) {
			if (m.isReleased()) {
				musicsToRelease.add(m);
			} else {
				if (m.isPlaying())
					m.pause();
			}
		}
		
		for (Music m : musicsToRelease) {
			playingMusic.remove(m);
		}
		musicsToRelease.clear();
	}

	public void unpauseAllMusic() {
		// Calls resume on every listed track, including any that were not playing when
		// pauseAllMusic ran.
		for (Music m : playingMusic) {
			m.resume();
		}
	}
	
	public Music getMusic(int musicId) {
		return musicMap.get(musicId);
	}
	
	public Sound getSound(int soundId) {
		return soundMap.get(soundId);
	}
	
	public void playMusic(int musicId) {
		// An unknown id or an already playing track is skipped. A released track throws; the
		// exception is ignored and the track is not added to playingMusic.
		if (musicMap.get(musicId) != null && !musicMap.get(musicId).isPlaying()) {
			try {
				musicMap.get(musicId).play();
				addMusicToPlaying(musicMap.get(musicId));
			} catch (MusicReleasedException e) {
			}
		}
	}
	
	public void resumeMusic(int musicId) {
		// Unlike playMusic, this has no isPlaying check. addMusicToPlaying ignores duplicates, so
		// the list still holds each track once.
		if (musicMap.get(musicId) != null) {
			musicMap.get(musicId).resume();
			addMusicToPlaying(musicMap.get(musicId));
		}
	}
	
	public void stopMusic(int musicId) {
		// A track that is not playing is left alone, so one paused by pauseAllMusic is neither
		// rewound nor removed from playingMusic.
		if (musicMap.get(musicId) != null && musicMap.get(musicId).isPlaying()) {
			musicMap.get(musicId).pause();
			// Pauses and rewinds so the next play starts from the beginning.
			musicMap.get(musicId).seekTo(0);
			removeMusicFromPlaying(musicMap.get(musicId));
		}
	}
	
	public void pauseMusic(int musicId) {
		// Taking the track off playingMusic keeps unpauseAllMusic from resuming it.
		if (musicMap.get(musicId) != null && musicMap.get(musicId).isPlaying()) {
			musicMap.get(musicId).pause();
			removeMusicFromPlaying(musicMap.get(musicId));
		}
	}
	
	public void playSound(int soundId) {
		// A missing id is ignored, and so is a released sound, whose play throws.
		if (soundMap.get(soundId) != null) {
			try {
				soundMap.get(soundId).play();
			} catch (SoundReleasedException e) {
			}
		}
	}
	
	public void stopSound(int soundId) {
		if (soundMap.get(soundId) != null) {
			soundMap.get(soundId).stop();
		}
	}
	
	public void loadMusicAndSoundForScene(SceneType sceneType) {
		// Switching on a null enum throws NullPointerException, hence the guard. Scene types
		// without a case load nothing.
		if (sceneType != null) {
			switch (sceneType) {
				case APPCORE:
					AppCoreSoundLoader.load(musicMap, soundMap, context,
							soundManager, musicManager);
					break;
				case POPOTALK:
					PopoTalkSoundLoader.load(musicMap, soundMap, context,
							soundManager, musicManager);
					break;
				case POPOESTILISTA:
					PopoEstilistaSoundLoader.load(musicMap, soundMap, context,
							soundManager, musicManager);
					break;
				case POPODESCIDA:
					PopoDescidaSoundLoader.load(musicMap, soundMap, context,
							soundManager, musicManager);
					break;
				case POPOBELEZA:
					PopoBelezaSoundLoader.load(musicMap, soundMap, context,
							soundManager, musicManager);
					break;
				case POPOPUZZLE:
					PopoPuzzleSoundLoader.load(musicMap, soundMap, context,
							soundManager, musicManager);
					break;
				case POPOPARAZZI:
					PopoParazziSoundLoader.load(musicMap, soundMap, context,
							soundManager, musicManager);
					break;
			}
			
		}
	}
	
	public void unloadMusicAndSoundForScene(SceneType sceneType) {
		// Mirrors the load switch: the same scene types go to the matching loader's unload, and
		// any other type does nothing.
		if (sceneType != null) {
			switch (sceneType) {
				case APPCORE:
					AppCoreSoundLoader.unload(musicMap, soundMap);
					break;
				case POPOTALK:
					PopoTalkSoundLoader.unload(musicMap, soundMap);
					break;
				case POPOESTILISTA:
					PopoEstilistaSoundLoader.unload(musicMap, soundMap);
					break;
				case POPODESCIDA:
					PopoDescidaSoundLoader.unload(musicMap, soundMap);
					break;
				case POPOBELEZA:
					PopoBelezaSoundLoader.unload(musicMap, soundMap);
					break;
				case POPOPUZZLE:
					PopoPuzzleSoundLoader.unload(musicMap, soundMap);
					break;
				case POPOPARAZZI:
					PopoParazziSoundLoader.unload(musicMap, soundMap);
					break;
			}
		}
	}
	
	public void disposeManager() {
		// A SparseArray is walked by index through keyAt. Each entry is stopped and, if not yet
		// released, released before the managers' releaseAll.
		for (int i = 0; i < musicMap.size(); i++) {
			Music m = musicMap.get(musicMap.keyAt(i));
			m.stop();
			if (!m.isReleased())
				m.release();
		}
		musicMap.clear();
				
		for (int i = 0; i < soundMap.size(); i++) {
			Sound s = soundMap.get(soundMap.keyAt(i));
			s.stop();
			if (!s.isReleased())
				s.release();
		}
		soundMap.clear();
		
		// From here on, the maps and managers are null, so any later call that uses them throws
		// NullPointerException.
		musicMap = null;
		soundMap = null;
		
		soundManager.releaseAll();
		musicManager.releaseAll();
		
		soundManager = null;
		musicManager = null;
		
		context = null;
	}

	private void addMusicToPlaying(Music m) {
		if (!playingMusic.contains(m))
			playingMusic.add(m);
	}
	
	private void removeMusicFromPlaying(Music m) {
		playingMusic.remove(m);
	}
}
