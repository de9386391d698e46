package com.sylario.popota.popobeleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonParser;
import com.sylario.android.utils.BlissStringUtils;
import com.sylario.popota.MainActivity;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.PopoBelezaHairScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.Cabelo;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.PopoBelezaHairConfiguration;

/** The six hair layouts read as CabeloItems into strands. */
@RunWith(RobolectricTestRunner.class)
public class HairConfigurationTest {
	@Test
	public void layoutsLoad() throws Exception {
		// the running app gives the activity, its storage folders and the screen's ratio (0.5 on this phone)
		final Phone phone = new Phone();
		final MainActivity activity = (MainActivity) phone.getForeground();
		// only the strand tile range of the scene is read
		final PopoBelezaHairScene scene = new PopoBelezaHairScene(null) {
			@Override
			protected void createScene() {
			}
		};
		final TiledTextureRegion tiles = CabeloTest.hairTiles();
		final VertexBufferObjectManager vbom = new VertexBufferObjectManager();

		for (int style = 0; style < 6; style++) {
			final String json = BlissStringUtils.getStringFromAssets(activity, "configs/games/popobeleza/config" + style + ".json");
			final ArrayList<Cabelo> hairs = PopoBelezaHairConfiguration.load(scene, activity, null, vbom, tiles, null, false, style);
			assertEquals("style " + style, JsonParser.parseString(json).getAsJsonArray().size(), hairs.size());
			for (final Cabelo hair : hairs) {
				assertTrue(hair.getPosX() > 0 && hair.getPosY() > 0);
				assertEquals(RC.C(1), hair.getScale(), 0.0001f);
				assertNotEquals(Color.WHITE, hair.getColor());
			}
		}
	}
}
