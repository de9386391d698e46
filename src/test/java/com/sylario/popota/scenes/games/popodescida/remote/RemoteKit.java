package com.sylario.popota.scenes.games.popodescida.remote;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.BindException;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

import com.sylario.popota.phone.Phone;

import rgiserver.RemoteGameServer;

/**
 * What the remote play tests share: the event's server on the app's fixed port, waiting on the phone, and tapping a
 * game button by its art.
 */
final class RemoteKit {
	private RemoteKit() {
	}

	/** Settings as key=value. Other test JVMs may hold the app's port 1935 for a while: wait for it. */
	static RemoteGameServer startServer(final String... settings) throws Exception {
		final Properties given = new Properties();
		for (final String setting : settings) {
			given.setProperty(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
		}
		final long end = System.currentTimeMillis() + 180000;
		while (true) {
			final RemoteGameServer server = new RemoteGameServer(given);
			try {
				server.start();
				return server;
			} catch (final BindException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(250);
			}
		}
	}

	/** Lets the phone run until the condition holds. */
	static void until(final Phone phone, final String what, final float seconds, final BooleanSupplier condition) {
		for (float waited = 0; !condition.getAsBoolean(); waited += 0.05f) {
			if (waited > seconds) {
				fail("not within " + seconds + " s: " + what + "\n" + phone.run("screen"));
			}
			phone.wait(0.05f);
		}
	}

	/** Taps the middle of the on-screen button whose art is the named region, once it shows and stands still. */
	static void tap(final Phone phone, final String region) {
		final float[][] centre = new float[1][];
		until(phone, "button " + region, 5, () -> {
			final Engine engine = ((BaseGameActivity) phone.getForeground()).getEngine();
			final float[] before = centre[0];
			centre[0] = find(engine.getCamera().getHUD(), region, engine.getCamera());
			if (centre[0] == null) {
				centre[0] = find(engine.getScene(), region, engine.getCamera());
			}
			return centre[0] != null && Arrays.equals(centre[0], before);
		});
		final String out = phone.run("tap " + centre[0][0] + " " + centre[0][1]);
		assertTrue(out, out.isEmpty());
	}

	private static float[] find(final IEntity entity, final String region, final Camera camera) {
		if (entity == null || !entity.isVisible()) {
			return null;
		}
		if (entity instanceof ButtonSprite) {
			final ITextureRegion shown = ((ButtonSprite) entity).getTiledTextureRegion().getTextureRegion(((ButtonSprite) entity).getCurrentTileIndex());
			final float[] c = entity.getSceneCenterCoordinates();
			if (shown instanceof BaseTextureRegion && region.equals(((BaseTextureRegion) shown).getSourceName()) && c[0] > camera.getXMin()
					&& c[0] < camera.getXMin() + camera.getWidth() && c[1] > camera.getYMin() && c[1] < camera.getYMin() + camera.getHeight()) {
				return c;
			}
		}
		for (int i = entity.getChildCount() - 1; i >= 0; i--) {
			final float[] c = find(entity.getChildByIndex(i), region, camera);
			if (c != null) {
				return c;
			}
		}
		return entity instanceof Scene ? find(((Scene) entity).getChildScene(), region, camera) : null;
	}
}
