package com.sylario.popota.popoestilista;

import static com.sylario.popota.popotalk.OnScreen.find;
import static com.sylario.popota.popotalk.OnScreen.tap;
import static com.sylario.popota.popotalk.OnScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.sylario.popota.popotalk.OnScreen;
import com.sylario.popota.scenes.base.SceneType;

/** Issue 9, Start: Popota in the start dress, the accelerometer on, the blow service bound and listening. */
@RunWith(RobolectricTestRunner.class)
public class PopoEstilistaStartTest {
	@Test
	public void startShowsPopotaAndListens() {
		final Phone phone = new Phone();
		OnScreen.startGame(phone, "popoestilista", SceneType.POPOESTILISTA);
		final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		assertNull(find(phone, "popoestilista_naked"));

		tap(phone, "btn_start");
		assertNull("Start still shown", find(phone, "btn_start"));
		assertNotNull(find(phone, "popoestilista_naked"));
		final TiledSprite dress = (TiledSprite) find(phone, "popoestilista_style");
		assertEquals(16, dress.getCurrentTileIndex());
		assertEquals(1, shadowOf(sensors).getListeners().size());
		assertTrue("blow service not listening", until(phone, 1, () -> blowServiceRunning()));
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
	}

	static boolean blowServiceRunning() {
		for (final Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().contains("EstilistaService") && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}
}
