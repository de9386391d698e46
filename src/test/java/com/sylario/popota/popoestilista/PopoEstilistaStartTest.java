/*
 * Checks the PopoEstilista start: before Start is tapped, no accelerometer listener is registered
 * and Popota is hidden; tapping Start hides the button, shows her in dress tile 16, registers one
 * sensor listener, and binds one service whose thread is found by name.
 */
package com.sylario.popota.popoestilista;

import static com.sylario.popota.SceneProbe.shows;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.startGame;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.threadAlive;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

/** Start: Popota in the start dress, the accelerometer on, the blow service bound and listening. */
@RunWith(RobolectricTestRunner.class)
public class PopoEstilistaStartTest {
	@Test
	public void startShowsPopotaAndListens() {
		final Phone phone = new Phone();
		startGame(phone, "popoestilista", SceneType.POPOESTILISTA);
		final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Listeners are read from Robolectric's shadow of the sensor manager, so an empty list
		// shows nothing registers before Start.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		assertFalse(shows(phone, "popoestilista_naked"));

		tap(phone, "btn_start");
		assertFalse("Start still shown", shows(phone, "btn_start"));
		assertTrue(shows(phone, "popoestilista_naked"));
		final TiledSprite dress = (TiledSprite) sprite(phone, "popoestilista_style");
		// Tile 16 is the start dress, the tile the shake test expects a change away from.
		assertEquals(16, dress.getCurrentTileIndex());
		assertEquals(1, shadowOf(sensors).getListeners().size());
		// The thread may come up after the tap returns, so this polls instead of asserting at
		// once.
		assertTrue("blow service not listening", waitFor(phone, 1, 0.05, () -> threadAlive("EstilistaService")));
		// A second bind would show here as two connections.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
	}
}
