package com.sylario.popota.popoestilista;

import static com.sylario.popota.SceneProbe.run;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.startGame;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

/** Blow: a blow puts on the bikini (tile 14), except when already on, within 1.5 s of a change, or while shaking. */
@RunWith(RobolectricTestRunner.class)
public class PopoEstilistaBlowTest {
	private Phone phone;

	@Test
	public void blowingPutsOnTheBikini() {
		phone = new Phone();
		startGame(phone, "popoestilista", SceneType.POPOESTILISTA);
		tap(phone, "btn_start");
		final TiledSprite dress = (TiledSprite) sprite(phone, "popoestilista_style");
		final Music bikini = ResourceManager.getSoundManager().getMusic(R.string.popoestilista_sound_bikini);

		run(phone, "mic quiet 1.5");
		assertEquals(16, dress.getCurrentTileIndex());
		run(phone, "mic blow 0.5");
		assertEquals("no bikini", 14, dress.getCurrentTileIndex());
		assertTrue(bikini.isPlaying());

		// already on: nothing happens again
		assertTrue(waitFor(phone, 1.5, 0.05, () -> !bikini.isPlaying()));
		blow();
		assertFalse("bikini put on twice", bikini.isPlaying());

		// past the bikini's cooldown a shake changes the dress; a blow right after it, within the new cooldown, is ignored
		run(phone, "wait 0.6");
		tilt("12 4 9.8", "0 0 9.8", "12 4 9.8", "0 0 9.8", "0 0 9.8", "0 0 9.8", "0 0 9.8");
		final int shaken = dress.getCurrentTileIndex();
		assertNotEquals(14, shaken);
		blow();
		assertEquals("blow taken within 1.5 s of a change", shaken, dress.getCurrentTileIndex());

		// past the cooldown, a blow while shaking is ignored too
		run(phone, "wait 1");
		tilt("12 4 9.8", "0 0 9.8");
		blow();
		assertEquals("blow taken while shaking", shaken, dress.getCurrentTileIndex());
	}

	/** A blow, and time for the mic's last buffer to reach the scene. */
	private void blow() {
		run(phone, "mic blow 0.5");
		run(phone, "mic quiet 0.3");
	}

	/** Accelerometer readings 0.12 s apart (the scene takes one each 0.1 s at most). */
	private void tilt(final String... readings) {
		for (final String reading : readings) {
			run(phone, "tilt " + reading);
			run(phone, "wait 0.12");
		}
	}
}
