package com.sylario.popota.popobeleza;

import static com.sylario.popota.SceneProbe.engine;
import static com.sylario.popota.SceneProbe.find;
import static com.sylario.popota.SceneProbe.last;
import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.tapLast;
import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.MenuType;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popobeleza.PopoBelezaScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.PopoBelezaChooseLevelScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.PopoBelezaHairScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.CabeleireiroConfig;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.Cabelo;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.utils.Files;
import com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.PopoBelezaMakeupScene;
import com.sylario.popota.utils.C;

/** Job: the hair salon, from the style choice through every tool to the saved layers and the makeup scene. */
@RunWith(RobolectricTestRunner.class)
public class PopoBelezaHairTest {
	private static final int[] TOOL_MUSIC = { R.string.popobeleza_music_pentear_3, R.string.popobeleza_music_pentear_4,
			R.string.popobeleza_music_pentear_2, R.string.popobeleza_music_tesoura, R.string.popobeleza_music_secador,
			R.string.popobeleza_music_chuveiro };

	@Test
	public void styleToolsAndContinue() throws IOException {
		final Phone phone = new Phone();
		waitUntil(phone, 10, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU);
		SceneManager.getInstance().setPopoBeleza(MenuType.MAIN_MENU);
		waitUntil(phone, 5, () -> !find(phone, PopoBelezaScene.class, null).isEmpty());
		tapLast(phone, "btn_start");
		tapLast(phone, "popobeleza_style1");

		// the style's layout (config0: four strands, one behind Popota) is on the two layers
		final PopoBelezaHairScene hair = last(phone, PopoBelezaHairScene.class, null);
		assertEquals(4, hair.hairs.size());
		assertEquals(1, hair.behindPopota.getChildCount());
		assertEquals(3, hair.frontPopota.getChildCount());
		assertEquals(RC.C(180), hair.hairs.get(0).getPosX(), 0.01f);
		assertEquals(0x8B / 255f, hair.hairs.get(0).getColor().getRed(), 0.01f);

		// what each tool plays is heard while the finger is down
		final Set<Integer> heard = new HashSet<Integer>();
		engine(phone).registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				for (final int id : TOOL_MUSIC) {
					final Music music = ResourceManager.getSoundManager().getMusic(id);
					if (music != null && music.isPlaying()) {
						heard.add(id);
					}
				}
			}

			@Override
			public void reset() {
			}
		});

		// side menu: MENU key opens it, its toggle button closes it
		phone.run("key menu");
		assertTrue(hair.sideMenu.isOpen());
		phone.run("wait 0.6");
		tapLast(phone, "toolbar_button_bg");
		assertFalse(hair.sideMenu.isOpen());

		// dye: the colour button opens the colour bar, a drag on it picks the colour, a touch dyes the strand
		final Cabelo dyed = hair.hairs.get(3);
		selectTool(phone, "popobeleza_hair_tool6");
		final float[] bar = last(phone, Sprite.class, "toolbar_color_bar.png").getSceneCenterCoordinates();
		phone.run("drag " + bar[0] + " " + (bar[1] + 150) + " " + bar[0] + " " + (bar[1] + 10));
		final Color picked = CabeleireiroConfig.INSTANCE.getColor();
		assertEquals(barColour(phone, last(phone, Sprite.class, "toolbar_color_bar_picker").getY()), picked);
		tap(phone, dyed.getSprite());
		assertEquals(picked, dyed.getColor());
		assertEquals(picked, dyed.getSprite().getColor());
		assertEquals(0x8B / 255f, hair.hairs.get(0).getColor().getRed(), 0.01f);

		// brush: a drag down across a strand turns it toward the drag (90° clockwise)
		final Cabelo brushed = hair.hairs.get(0);
		selectTool(phone, "popobeleza_hair_tool5");
		final float[] centre = brushed.getSprite().getSceneCenterCoordinates();
		phone.run("drag " + centre[0] + " " + (centre[1] + 100) + " " + centre[0] + " " + (centre[1] - 100));
		phone.run("wait 0.5");
		assertEquals(90, brushed.getSprite().getRotation(), 15);

		// extensions: each touch (a tap is a down and a move) lengthens by 1.2 until the maximum is passed, then no more
		final Cabelo grown = hair.hairs.get(1);
		selectTool(phone, "popobeleza_hair_tool4");
		tap(phone, grown.getSprite());
		assertEquals(RC.C(1) * 1.2f * 1.2f, grown.getScale(), 0.001f);
		for (int i = 0; i < 5; i++) {
			tap(phone, grown.getSprite());
		}
		final float longest = grown.getScale();
		assertTrue(longest >= RC.C(3) && longest < RC.C(3) * 1.2f);
		assertEquals(longest, grown.getSprite().getScaleX(), 0.001f);

		// scissors: cut where touched (half way keeps half), the piece falls away; near the root leaves the stub
		selectTool(phone, "popobeleza_hair_tool3");
		final int piecesBefore = find(phone, Sprite.class, "anim_hairs").size();
		tapLocal(phone, grown.getSprite(), 0.5f);
		assertEquals(longest / 2, grown.getScale(), 0.02f);
		assertTrue(find(phone, Sprite.class, "anim_hairs").size() > piecesBefore);
		phone.run("wait 1.6");
		assertEquals(piecesBefore, find(phone, Sprite.class, "anim_hairs").size());
		tapLocal(phone, grown.getSprite(), 0.1f);
		assertEquals(RC.C(0.3f), grown.getScale(), 0.001f);
		assertEquals(Cabelo.SHORTEST_HAIR_TILE_INDEX, grown.getSprite().getCurrentTileIndex());

		// dryer: a finger above the head blows every strand downward
		selectTool(phone, "popobeleza_hair_tool2");
		phone.run("tap 200 450");
		phone.run("wait 0.5");
		for (final Cabelo strand : hair.hairs) {
			assertTrue("strand at " + strand.getSprite().getRotation(), Math.sin(Math.toRadians(strand.getSprite().getRotation())) > 0.3);
			assertFalse(strand.getSprite().isAnimationRunning());
		}

		// shower: water falls from the finger and straightens the strands under it to 90°
		selectTool(phone, "popobeleza_hair_tool1");
		final Cabelo showered = hair.hairs.get(0);
		final float before = hair.hairs.get(1).getSprite().getRotation();
		phone.run("tap " + showered.getSprite().getX() + " 450");
		phone.run("wait 0.5");
		assertEquals(90, showered.getSprite().getRotation(), 0.5f);
		assertEquals(before, hair.hairs.get(1).getSprite().getRotation(), 0.5f);
		assertFalse(hair.waterParticleSystem.isParticlesSpawnEnabled());

		for (final int id : TOOL_MUSIC) {
			assertTrue("tool sound " + id, heard.contains(id));
		}

		// Back asks before quitting: No keeps the salon, Yes goes back to the style choice
		phone.run("key back");
		assertFalse(find(phone, Sprite.class, "lbl_dialog").isEmpty());
		tapLast(phone, "btn_dialog_no");
		assertTrue(find(phone, Sprite.class, "lbl_dialog").isEmpty());
		assertFalse(find(phone, PopoBelezaHairScene.class, null).isEmpty());
		phone.run("key back");
		tapLast(phone, "btn_dialog_yes");
		assertFalse(find(phone, PopoBelezaChooseLevelScene.class, null).isEmpty());

		// the style chosen again starts from its layout
		tapLast(phone, "popobeleza_style1");
		assertEquals(4, hair.hairs.size());
		assertEquals(4, hair.behindPopota.getChildCount() + hair.frontPopota.getChildCount());
		assertEquals(RC.C(1), hair.hairs.get(1).getScale(), 0.001f);

		// Continue, Confirm: both layers saved at half size, then makeup
		final File folder = new File(Files.getPopoBelezaHairFilesDir());
		tapLast(phone, "btn_hair_continue");
		tapLast(phone, "btn_hair_continue");
		waitUntil(phone, 1, () -> !find(phone, PopoBelezaMakeupScene.class, null).isEmpty());
		for (final String name : new String[] { "back.png", "front.png" }) {
			final BitmapFactory.Options size = new BitmapFactory.Options();
			size.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(new File(folder, name).getPath(), size);
			assertEquals(name, C.TEXTURE_WIDTH / 2, size.outWidth);
			assertEquals(name, C.TEXTURE_HEIGHT / 2, size.outHeight);
		}
	}

	/** The colour bar image's pixel in the middle column at the picker's height (bitmap rows run top-down). */
	private static Color barColour(final Phone phone, final float pickerY) throws IOException {
		final String path = C.ASSETS_GFX_GAMES_PATH + phone.getForeground().getString(R.string.gfx_popobeleza_assets_path)
				+ phone.getForeground().getString(R.string.gfx_popobeleza_elements_assets_path)
				+ phone.getForeground().getString(R.string.popobeleza_toolbar_color_bar_source_for_pixel);
		try (InputStream in = phone.getForeground().getAssets().open(path)) {
			final Bitmap image = BitmapFactory.decodeStream(in);
			final int pixel = image.getPixel(image.getWidth() / 2, (int) (image.getHeight() - pickerY));
			return new Color(android.graphics.Color.red(pixel) / 255f, android.graphics.Color.green(pixel) / 255f,
					android.graphics.Color.blue(pixel) / 255f);
		}
	}

	/** Opens the side menu if needed and picks a tool button (the menu slides for 0.5 s). */
	private static void selectTool(final Phone phone, final String button) {
		final PopoBelezaHairScene hair = last(phone, PopoBelezaHairScene.class, null);
		if (!hair.sideMenu.isOpen()) {
			phone.run("key menu");
		}
		phone.run("wait 0.6");
		tapLast(phone, button);
		phone.run("wait 0.6");
	}

	/** Taps the strand at the given fraction of its length, from the root. */
	private static void tapLocal(final Phone phone, final AnimatedSprite sprite, final float along) {
		final float[] point = sprite.convertLocalCoordinatesToSceneCoordinates(sprite.getWidth() * along, sprite.getHeight() / 2);
		phone.run("tap " + point[0] + " " + point[1]);
	}
}
