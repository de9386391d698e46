package com.sylario.popota.popobeleza;

import static com.sylario.popota.SceneProbe.find;
import static com.sylario.popota.SceneProbe.last;
import static com.sylario.popota.SceneProbe.tapLast;
import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.managers.sharedprefsManager.PopoPrefsManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.MenuType;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popobeleza.PopoBelezaScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.PopoBelezaChooseLevelScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.PopoBelezaFinishScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.PopoBelezaMakeupScene;

/** Job: the finished picture in its frame, then Download, Share, Restart and Home. */
@RunWith(RobolectricTestRunner.class)
public class PopoBelezaFinishTest {
	@Test
	public void downloadShareRestartHome() throws Exception {
		final Phone phone = new Phone();
		waitUntil(phone, 10, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU);
		SceneManager.getInstance().setPopoBeleza(MenuType.MAIN_MENU);
		waitUntil(phone, 5, () -> !find(phone, PopoBelezaScene.class, null).isEmpty());
		tapLast(phone, "btn_start");
		toFinish(phone, "popobeleza_style3");

		// the picture just taken fills the frame
		final File picture = new File(PopoPrefsManager.loadLastPictureTaken());
		final Sprite frame = last(phone, Sprite.class, "frame.png");
		final Sprite shown = last(phone, Sprite.class, picture.getName());
		assertEquals(frame.getWidth(), shown.getWidth(), 0);
		assertEquals(frame.getHeight(), shown.getHeight(), 0);

		// Download of a picture that is gone: the error toast, and Download stays possible
		final File away = new File(picture.getPath() + ".away");
		assertTrue(picture.renameTo(away));
		tapLast(phone, "btn_finish_download");
		assertEquals(string(phone, R.string.popobeleza_image_save_error), ShadowToast.getTextOfLatestToast());
		assertTrue(away.renameTo(picture));

		// Download: a copy in the app folder, the media scanner asked to list it, the saved toast; then "already saved"
		final File saved = new File(ResourceManager.getAppFolder(), picture.getName());
		tapLast(phone, "btn_finish_download");
		assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(saved.toPath()));
		final List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		final Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved), scan.getData());
		assertEquals(string(phone, R.string.popobeleza_image_save_success), ShadowToast.getTextOfLatestToast());
		tapLast(phone, "btn_finish_download");
		assertEquals(string(phone, R.string.popobeleza_image_save_already), ShadowToast.getTextOfLatestToast());

		// Share: the system chooser for an image/png send of a copy named for sharing
		tapLast(phone, "btn_finish_share");
		final Intent chooser = phone.getOutsideIntents().get(phone.getOutsideIntents().size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		final File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(picture.getName().replace(".png", string(phone, R.string.popobeleza_share_intent_file_extension)), shared.getName());
		assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(shared.toPath()));

		// Restart: the temp files and the shared copy go, the download stays, back to the style choice
		tapLast(phone, "btn_finish_restart");
		assertFalse(picture.exists());
		assertFalse(shared.exists());
		assertTrue(saved.exists());
		assertEquals(0, new File(ResourceManager.getAppTempFolder()).list().length);
		assertFalse(find(phone, PopoBelezaChooseLevelScene.class, null).isEmpty());

		// a new finished picture starts unsaved; Home goes back to the main menu once the exit sound has played
		toFinish(phone, "popobeleza_style4");
		tapLast(phone, "btn_finish_download");
		assertEquals(string(phone, R.string.popobeleza_image_save_success), ShadowToast.getTextOfLatestToast());
		tapLast(phone, "btn_home");
		waitUntil(phone, 1.5f, () -> SceneManager.getInstance().getCurrentSceneType() == SceneType.MAIN_MENU);
	}

	/** From the style choice: a style, straight on to makeup, straight on to the picture. */
	private static void toFinish(final Phone phone, final String style) {
		tapLast(phone, style);
		tapLast(phone, "btn_hair_continue");
		tapLast(phone, "btn_hair_continue");
		waitUntil(phone, 1, () -> !find(phone, PopoBelezaMakeupScene.class, null).isEmpty());
		tapLast(phone, "btn_makeup_continue");
		tapLast(phone, "btn_makeup_continue");
		waitUntil(phone, 1, () -> !find(phone, PopoBelezaFinishScene.class, null).isEmpty());
	}

	private static String string(final Phone phone, final int id) {
		return phone.getForeground().getString(id);
	}
}
