/*
 * Plays, stops and rewinds the sounds and music tracks of the Popoparazzi game through the sound
 * manager that ResourceManager returns. Every public method first checks that manager for null and
 * does nothing without it, so callers need no guard of their own. The run tracks are shared state:
 * the intro, running and in-game stop methods all go through stopRunningMusic, which pauses and
 * rewinds both run tracks. Hit, picture and running sounds are picked at random from numbered
 * variants by one shared Random.
 */
package com.sylario.popota.scenes.games.popoparazzi.managers;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;

import java.util.Random;

public class PopoParazziSoundPlayer {

	// ===========================================================
	// Constants
	// ===========================================================

	/** Sounds setting */
	private static final boolean PLAY_SOUNDS = true;
	/**
	 * Must equal the number of cases in playRunningMusic, because nextInt(2) yields only 0 or 1
	 * and each value maps to one track; a larger value would leave some draws with no music.
	 */
	private static final int RUNNING_MUSIC = 2;
	/**
	 * Must match the five cases in playHitSound; nextInt(5) yields 0 to 4.
	 */
	private static final int HIT_SOUNDS = 5;
	/**
	 * Must match the five cases in playPicSound; nextInt(5) yields 0 to 4.
	 */
	private static final int PIC_SOUNDS = 5;

	// ===========================================================
	// Fields
	// ===========================================================

	/** Rand for random sounds. */
	private static Random rand = new Random();

	/**
	 * Played at the starting point.
	 */
	public static void playIntroAnimationSounds() {
		// The manager is fetched again on each call rather than stored, so every call sees
		// whichever manager ResourceManager holds at that moment.
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().playSound(R.string.popoparazzi_music_countdown_paparazzi);
			ResourceManager.getSoundManager().playSound(R.string.popoparazzi_music_countdown_popota);
			// The intro starts a running track along with both countdown sounds, which is why
			// stopIntroAnimationSounds also stops the running music.
			playRunningMusic();
		}
	}

	/**
	 * Stop the startup.
	 */
	public static void stopIntroAnimationSounds() {
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().stopSound(R.string.popoparazzi_music_countdown_paparazzi);
			ResourceManager.getSoundManager().stopSound(R.string.popoparazzi_music_countdown_popota);
			stopRunningMusic();
		}
	}

	/**
	 * Play 3..2...1..START
	 */
	public static void playCountdownMusics() {
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().playSound(R.string.popoparazzi_music_countdown);
		}
	}

	/**
	 * Stop 3..2...1..START
	 */
	public static void stopCountdownMusics() {
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().stopSound(R.string.popoparazzi_music_countdown);
		}
	}

	/**
	 * Play the music that will be played in game
	 */
	public static void playInGameMusics() {
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().playMusic(R.string.popoparazzi_music_ingame);
		}
	}

	/**
	 * Stop the music that will be played in game
	 */
	public static void stopInGameMusics() {
		if (ResourceManager.getSoundManager() != null) {
			stopRunningMusic();
			// Pausing and then seeking to 0 leaves the in-game track at its start, so a later
			// playInGameMusics begins from the top; the null check skips the rewind when getMusic
			// returns no track.
			ResourceManager.getSoundManager().pauseMusic(R.string.popoparazzi_music_ingame);
			if (ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_ingame) != null) {
				ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_ingame).seekTo(0);
			}
		}
	}

	/**
	 * Play simulated Popota running music.
	 */
	public static void playRunningMusic() {
		if (ResourceManager.getSoundManager() != null) {

			// Pausing and rewinding both run tracks first means a repeated call switches tracks
			// instead of layering a second one over the first.
			stopRunningMusic();
			// For example, a draw of 1 plays run_2 while run_1 stays paused at position 0.
			switch (rand.nextInt(RUNNING_MUSIC)) {
			case 0:
				ResourceManager.getSoundManager().playMusic(R.string.popoparazzi_music_run_1);
				break;
			case 1:
				ResourceManager.getSoundManager().playMusic(R.string.popoparazzi_music_run_2);
				break;
			}
		}
	}

	/**
	 * Stop simulated Popota running music.
	 */
	public static void stopRunningMusic() {
		if (ResourceManager.getSoundManager() != null) {

			// Both tracks are paused and rewound whatever is playing, since this class does not
			// record which one was chosen.
			ResourceManager.getSoundManager().pauseMusic(R.string.popoparazzi_music_run_1);
			if (ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_run_1) != null) {
				ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_run_1).seekTo(0);
			}
			ResourceManager.getSoundManager().pauseMusic(R.string.popoparazzi_music_run_2);
			if (ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_run_2) != null) {
				ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_run_2).seekTo(0);
			}
		}
	}

	/**
	 * Play Popota's jump sound
	 */
	public static void playJumpSound() {
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_popota_jump);
		}
	}

	/**
	 * Play Popota's slide sound
	 */
	public static void playSlideSound() {
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_popota_slide);
		}
	}

	/**
	 * Play Popota's coin collection sound
	 */
	public static void playCoinSound() {
		if (ResourceManager.getSoundManager() != null) {
			ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_coin);
		}
	}

	/**
	 * Play Popota's hit sound
	 */
	public static void playHitSound() {
		if (ResourceManager.getSoundManager() != null) {

			// Each variant has a one-in-five chance; a draw of 3 plays hit_4.
			switch (rand.nextInt(HIT_SOUNDS)) {
			case 0:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_popota_hit_1);
				break;
			case 1:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_popota_hit_2);
				break;
			case 2:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_popota_hit_3);
				break;
			case 3:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_popota_hit_4);
				break;
			case 4:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_popota_hit_5);
				break;
			}

		}
	}

	/**
	 * Play Pic's sound
	 */
	public static void playPicSound() {
		if (ResourceManager.getSoundManager() != null) {
			// Same pattern as playHitSound: a draw of 0 plays pic_1 and a draw of 4 plays pic_5.
			switch (rand.nextInt(PIC_SOUNDS)) {
			case 0:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_pic_1);
				break;
			case 1:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_pic_2);
				break;
			case 2:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_pic_3);
				break;
			case 3:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_pic_4);
				break;
			case 4:
				ResourceManager.getSoundManager().playSound(R.string.popoparazzi_sound_pic_5);
				break;
			}
		}
	}

}
