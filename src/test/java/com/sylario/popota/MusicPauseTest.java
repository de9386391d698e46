/*
 * Starts PopoParazzi from the main menu's Play button, then checks that its menu music plays,
 * stops when Home sends the activity to the background, and plays again once the app is launched
 * back.
 */
package com.sylario.popota;

import static com.sylario.popota.SceneProbe.shown;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popoparazzi.PopoParazziScene;

@RunWith(RobolectricTestRunner.class)
public class MusicPauseTest {

	@Test
	public void musicPausesAndResumesWithTheActivity() {
		final Phone phone = new Phone();
		assertTrue(waitFor(phone, 10, SceneManager.getInstance()::isLoaded));
		// page 0 is PopoParazzi, whose start screen plays its menu music
		tap(phone, "play_button");
		assertTrue(waitFor(phone, 4, () -> shown(phone) instanceof PopoParazziScene));
		// One Music instance is fetched here and checked across pause and resume, so the test
		// reads the same object the app controls.
		final Music music = ResourceManager.getSoundManager().getMusic(R.string.popoparazzi_music_menu_global);
		assertTrue(music.isPlaying());

		// Home, then back to the app
		phone.run("key home");
		// 0.2 s of app time lets the pause reach the music before it is checked.
		phone.run("wait 0.2");
		assertFalse(music.isPlaying());
		// launch brings the activity back to the foreground, which is when the music must resume.
		phone.run("launch");
		phone.run("wait 0.2");
		assertTrue(music.isPlaying());
	}
}
