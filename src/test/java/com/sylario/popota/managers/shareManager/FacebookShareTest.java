/*
 * From the loaded main menu, opens the drop-down HUD and drives the Facebook feed dialog through
 * two entry points. The HUD's Share button builds the post from the intro menu's strings.
 * SceneManager.shareBundle sends a caller's bundle unchanged. Each outcome is read from the latest
 * dialog and latest toast through Robolectric shadows. With the network removed, the share stops
 * at a no-internet toast.
 */
package com.sylario.popota.managers.shareManager;

import static com.sylario.popota.SceneProbe.tap;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sylario.popota.R;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

	@Test
	public void hudShareAndShareBundleOpenTheFeedDialogAndToastTheOutcome() {
		final Phone phone = new Phone();
		final Context app = RuntimeEnvironment.getApplication();
		assertTrue(waitFor(phone, 10, SceneManager.getInstance()::isLoaded));
		// The drop-down slides in, so 1.1 s passes before its Share button can be tapped.
		tap(phone, "drop_down_menu_btn_open");
		phone.run("wait 1.1");

		// the HUD Share button: a feed post filled from the main menu's strings
		tap(phone, "drop_down_menu_btn_share");
		// The dialog's title and message carry the posted fields: the message starts with the name
		// line and ends with the image.
		AlertDialog feed = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(feed.isShowing());
		assertEquals("feed", shadowOf(feed).getTitle().toString());
		assertTrue(shadowOf(feed).getMessage().toString().contains(app.getString(R.string.facebook_share_popoparazzi_inicio_message)));
		// the intro menu's own name, link and picture, not PopoParazzi's
		assertTrue(shadowOf(feed).getMessage().toString().startsWith(app.getString(R.string.facebook_share_intro_menu_name) + "\n"));
		assertTrue(shadowOf(feed).getMessage().toString().endsWith(app.getString(R.string.facebook_share_image)));
		// The dialog console command answers the showing dialog; OK ends in the completed toast
		// and cancel in the cancel toast.
		phone.run("dialog ok");
		assertEquals(app.getString(R.string.facebook_share_completed), ShadowToast.getTextOfLatestToast());

		tap(phone, "drop_down_menu_btn_share");
		phone.run("dialog cancel");
		assertEquals(app.getString(R.string.facebook_share_cancel), ShadowToast.getTextOfLatestToast());

		// a score screen's bundle goes out as it is
		final Bundle score = new Bundle();
		// Only the name is set, and the message equals it exactly, so nothing is added to a
		// caller's bundle.
		score.putString("name", "Fiz 42 pontos!");
		SceneManager.getInstance().shareBundle(score);
		feed = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(feed.isShowing());
		assertEquals("Fiz 42 pontos!", shadowOf(feed).getMessage().toString());
		phone.run("dialog cancel");

		// no network: only the no-internet toast, no dialog
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap(phone, "drop_down_menu_btn_share");
		assertEquals(app.getString(R.string.facebook_share_no_internet), ShadowToast.getTextOfLatestToast());
		// The latest dialog is still the one cancelled above, so no new dialog was opened.
		assertEquals(feed, ShadowAlertDialog.getLatestDialog());
		assertFalse(feed.isShowing());
	}
}
