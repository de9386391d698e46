package com.sylario.popota.popoestilista;

import static com.sylario.popota.SceneProbe.run;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.startGame;
import static com.sylario.popota.SceneProbe.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import android.os.Bundle;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

/** Shake: shake music while shaking; after three slow readings a new dress, a clothes sound and its share bundle; 1.5 s cooldown. */
@RunWith(RobolectricTestRunner.class)
public class PopoEstilistaShakeTest {
	private Phone phone;

	@Test
	public void shakingChangesTheDress() throws Exception {
		phone = new Phone();
		startGame(phone, "popoestilista", SceneType.POPOESTILISTA);
		tap(phone, "btn_start");
		final TiledSprite dress = (TiledSprite) sprite(phone, "popoestilista_style");
		final Music shakeMusic = music(R.string.popoestilista_sound_shake);

		shake();
		assertTrue("no shake music", shakeMusic.isPlaying() && shakeMusic.isLooping());
		// two slow readings, then one between slow and shaking: not yet three slow
		tilt("0 0 9.8", "0 0 9.8", "4 0 9.8");
		assertEquals("changed before three slow readings", 16, dress.getCurrentTileIndex());
		assertTrue(shakeMusic.isPlaying());
		tilt("4 0 9.8");
		final int first = dress.getCurrentTileIndex();
		assertTrue("dress " + first, first != 16 && first != 14);
		assertFalse(shakeMusic.isPlaying());
		assertTrue("no clothes sound", music(R.string.popoestilista_sound_clothes_0).isPlaying());
		final Bundle shared = shared();
		assertEquals("http://share.example/popofun/Media/FBShare_PopoEstilista_" + first + ".png", shared.getString("picture"));
		assertEquals(shared.getString("picture"), shared.getString("link"));

		// within 1.5 s of the change nothing counts
		shake();
		tilt("0 0 9.8", "0 0 9.8", "0 0 9.8");
		assertEquals(first, dress.getCurrentTileIndex());
		assertFalse(shakeMusic.isPlaying());

		run(phone, "wait 0.7");
		shake();
		tilt("0 0 9.8", "0 0 9.8", "0 0 9.8");
		final int second = dress.getCurrentTileIndex();
		assertNotEquals(first, second);
		assertNotEquals(14, second);
	}

	/** Fast changes 0.12 s apart, ending level. */
	private void shake() {
		tilt("12 4 9.8", "0 0 9.8", "12 4 9.8", "0 0 9.8");
	}

	/** Accelerometer readings 0.12 s apart (the scene takes one each 0.1 s at most). */
	private void tilt(final String... readings) {
		for (final String reading : readings) {
			run(phone, "tilt " + reading);
			run(phone, "wait 0.12");
		}
	}

	private static Music music(final int id) {
		return ResourceManager.getSoundManager().getMusic(id);
	}

	/** What the scene handed to SceneManager.setBundleToShare (kept privately there for the share). */
	private static Bundle shared() throws Exception {
		final Field field = SceneManager.class.getDeclaredField("bundleToShare");
		field.setAccessible(true);
		return (Bundle) field.get(SceneManager.getInstance());
	}
}
