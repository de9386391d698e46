/*
 * Takes a PopoBeleza round from the main menu to makeup, puts on and takes off each makeup item
 * through its sub-menu, and counts the sounds those taps play. It then forces one failed capture
 * and one successful one. The sound counters are read before and after the taps, so only the
 * difference is checked. The failed capture needs a plain file sitting at the temp folder's path,
 * and that file has to be deleted before the second capture or the finish scene is never reached.
 */
package com.sylario.popota.popobeleza;

import static com.sylario.popota.SceneProbe.find;
import static com.sylario.popota.SceneProbe.last;
import static com.sylario.popota.SceneProbe.name;
import static com.sylario.popota.SceneProbe.tapLast;
import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import android.graphics.BitmapFactory;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.managers.sharedprefsManager.PopoPrefsManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.MenuType;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popobeleza.PopoBelezaScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.PopoBelezaFinishScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.PopoBelezaMakeupScene;
import com.sylario.popota.utils.C;

/** Job: makeup on the saved hair pictures, then the picture taken into the temp folder (and the failed capture). */
@RunWith(RobolectricTestRunner.class)
public class PopoBelezaMakeupTest {
	@Test
	public void makeupAndPicture() throws Exception {
		final Phone phone = new Phone();
		// Up to 10 s for the main menu to load, then the game is started, style2 is chosen and the
		// salon's two Continue taps save the hair layers that makeup shows.
		waitUntil(phone, 10, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU);
		SceneManager.getInstance().setPopoBeleza(MenuType.MAIN_MENU);
		waitUntil(phone, 5, () -> !find(phone, PopoBelezaScene.class, null).isEmpty());
		tapLast(phone, "btn_start");
		tapLast(phone, "popobeleza_style2");
		tapLast(phone, "btn_hair_continue");
		tapLast(phone, "btn_hair_continue");
		waitUntil(phone, 1, () -> !find(phone, PopoBelezaMakeupScene.class, null).isEmpty());

		// the two hair pictures saved by the salon are behind and in front of Popota
		for (final String name : new String[] { "back.png", "front.png" }) {
			// The filter keeps only sprites whose name is exactly the file name, so a count of 1
			// means each hair layer is shown once.
			assertEquals(name, 1, find(phone, Sprite.class, name).stream().filter(s -> name(s).equals(name)).count());
		}

		// each item is applied by a button of its sub-menu; the same button again takes it off
		final int toolSounds = played("popobeleza_sound_ferramenta_maquilhagem_", 23);
		final int lipSounds = played("popobeleza_sound_labios_", 3);
		// Toggles the side menu and waits 0.4 s, longer than its slide, before any sub-menu button
		// is tapped.
		tapLast(phone, "toolbar_button_bg");
		phone.run("wait 0.4");

		openSubmenu(phone, "popobeleza_makeup_tool1");
		tapLast(phone, "subtool_eyelash3");
		final TiledSprite eyelash = last(phone, TiledSprite.class, "makeup_element_eyelash");
		// The third eyelash button shows zero-based tile 2, just as lipstick2 below shows tile 1.
		assertEquals(2, eyelash.getCurrentTileIndex());
		assertEquals(1, eyelash.getAlpha(), 0);
		tapLast(phone, "subtool_eyelash3");
		assertEquals(0, eyelash.getAlpha(), 0);
		tapLast(phone, "toolbar_submenu_back");

		openSubmenu(phone, "popobeleza_makeup_tool2");
		tapLast(phone, "toolbar_colors_purple");
		final Sprite eyeshadow = last(phone, Sprite.class, "element_shadow_type1");
		assertEquals(1, eyeshadow.getAlpha(), 0);
		assertEquals(105 / 255f, eyeshadow.getRed(), 0.001f);
		assertEquals(171 / 255f, eyeshadow.getBlue(), 0.001f);
		tapLast(phone, "toolbar_colors_purple");
		assertEquals(0, eyeshadow.getAlpha(), 0);
		tapLast(phone, "toolbar_submenu_back");

		openSubmenu(phone, "popobeleza_makeup_tool3");
		tapLast(phone, "toolbar_colors_yellow");
		final Sprite eyes = last(phone, Sprite.class, "element_eyes");
		assertEquals(1, eyes.getAlpha(), 0);
		assertEquals(238 / 255f, eyes.getGreen(), 0.001f);
		tapLast(phone, "toolbar_colors_yellow");
		assertEquals(0, eyes.getAlpha(), 0);
		tapLast(phone, "toolbar_submenu_back");

		openSubmenu(phone, "popobeleza_makeup_tool4");
		tapLast(phone, "toolbar_colors_red");
		final Sprite blush = last(phone, Sprite.class, "element_blush_type1");
		assertEquals(1, blush.getAlpha(), 0);
		assertEquals(87 / 255f, blush.getGreen(), 0.001f);
		tapLast(phone, "toolbar_colors_red");
		assertEquals(0, blush.getAlpha(), 0);
		tapLast(phone, "toolbar_submenu_back");

		openSubmenu(phone, "popobeleza_makeup_tool5");
		tapLast(phone, "subtool_lipstick2");
		final TiledSprite lipstick = last(phone, TiledSprite.class, "makeup_element_lipstick");
		assertEquals(1, lipstick.getCurrentTileIndex());
		assertEquals(1, lipstick.getAlpha(), 0);
		tapLast(phone, "subtool_lipstick2");
		assertEquals(0, lipstick.getAlpha(), 0);
		// A third tap puts the lipstick back on, so toggling is checked in both directions.
		tapLast(phone, "subtool_lipstick2");
		assertEquals(1, lipstick.getAlpha(), 0);

		// Eight taps on eyelash, eyeshadow, eyes and blush items are expected as tool sounds and
		// the three lipstick taps as lip sounds; opening and leaving the sub-menus must add none.
		assertEquals(toolSounds + 8, played("popobeleza_sound_ferramenta_maquilhagem_", 23));
		assertEquals(lipSounds + 3, played("popobeleza_sound_labios_", 3));

		// storage that can't be written: the capture fails, the toast says so and makeup stays
		final File temp = new File(ResourceManager.getAppTempFolder());
		// The temp folder is replaced by a plain file at the same path, so the picture cannot be
		// written inside it.
		FileUtils.delete(temp);
		assertTrue(temp.createNewFile());
		tapLast(phone, "btn_makeup_continue");
		tapLast(phone, "btn_makeup_continue");
		// Gives the capture time to fail and show its toast.
		phone.run("wait 0.1");
		assertEquals(phone.getForeground().getString(R.string.popobeleza_image_save_error), ShadowToast.getTextOfLatestToast());
		assertTrue(find(phone, PopoBelezaFinishScene.class, null).isEmpty());
		assertFalse(find(phone, Sprite.class, "btn_makeup_continue").isEmpty());

		// Continue, Confirm: the picture goes into the temp folder, its path into the prefs, then the finish screen
		assertTrue(temp.delete());
		tapLast(phone, "btn_makeup_continue");
		tapLast(phone, "btn_makeup_continue");
		waitUntil(phone, 1, () -> !find(phone, PopoBelezaFinishScene.class, null).isEmpty());
		final File picture = new File(PopoPrefsManager.loadLastPictureTaken());
		assertEquals(new File(ResourceManager.getAppTempFolder()), picture.getParentFile());
		final BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picture.getPath(), size);
		// cropped to the game's aspect ratio
		assertEquals((float) C.TEXTURE_WIDTH / C.TEXTURE_HEIGHT, (float) size.outWidth / size.outHeight, 0.01f);
	}

	/** Opens a main button's sub-menu; the side menu slides for 0.3 s. */
	private static void openSubmenu(final Phone phone, final String button) {
		tapLast(phone, button);
		// The short wait lets the sub-menu's buttons appear before the first item is tapped.
		phone.run("wait 0.1");
	}

	/** How often the numbered sounds were played, all together. */
	private static int played(final String prefix, final int count) throws ReflectiveOperationException {
		int plays = 0;
		for (int i = 1; i <= count; i++) {
			// Each sound is found through reflection: the R.string field named by the prefix and
			// the number, from 1 to count inclusive, read as a static int. A name with no such
			// field throws.
			final Sound sound = ResourceManager.getSoundManager().getSound(R.string.class.getField(prefix + i).getInt(null));
			plays += sound.getPlayCount();
		}
		return plays;
	}
}
