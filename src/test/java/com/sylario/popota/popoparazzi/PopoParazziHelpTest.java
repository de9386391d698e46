package com.sylario.popota.popoparazzi;

import static com.sylario.popota.SceneProbe.FRAME;
import static com.sylario.popota.SceneProbe.find;
import static com.sylario.popota.SceneProbe.name;
import static com.sylario.popota.SceneProbe.tapLast;
import static com.sylario.popota.SceneProbe.waitToShow;
import static com.sylario.popota.SceneProbe.waitUntil;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.phone.Phone;

/** Help: four steps, one page at a time, paged by drags along the landscape screen; Back returns to the game's main screen. */
@RunWith(RobolectricTestRunner.class)
public class PopoParazziHelpTest {
	private Phone phone;

	@Test
	public void helpPagesThroughItsFourSteps() {
		phone = new Phone();
		waitToShow(phone, "play_button", 12);
		tapLast(phone, "play_button");
		waitToShow(phone, "splash_btn_help", 8);
		tapLast(phone, "splash_btn_help");
		waitToShow(phone, "help_title", 2);
		assertEquals("help_step1.png", shownStep());
		assertEquals(0, bullet());

		// drags towards the top of the portrait scene turn the pages on, and stop at the last
		final String[] steps = { "help_step2.png", "help_setp3.png", "help_step4.png", "help_step4.png" };
		for (int page = 1; page <= 4; page++) {
			phone.run("drag 200 250 200 450");
			phone.run("wait 0.3");
			assertEquals(steps[page - 1], shownStep());
			assertEquals(Math.min(page, 3), bullet());
		}
		// and back the other way
		phone.run("drag 200 450 200 250");
		phone.run("wait 0.3");
		assertEquals("help_setp3.png", shownStep());
		assertEquals(2, bullet());

		tapLast(phone, "btn_back");
		waitUntil(phone, 2, FRAME, () -> find(phone, Sprite.class, "help_").isEmpty());
		assertEquals(1, find(phone, Sprite.class, "splash_btn_play").size());
	}

	/** The one step picture inside the camera. */
	private String shownStep() {
		String shown = null;
		for (final Sprite step : find(phone, Sprite.class, "help_s")) {
			final float y = step.getSceneCenterCoordinates()[1];
			if (y > 0 && y < 640) {
				assertEquals(null, shown);
				shown = name(step);
			}
		}
		return shown;
	}

	/** Index of the lit navigation bullet. */
	private int bullet() {
		final List<ButtonSprite> bullets = find(phone, ButtonSprite.class, "navigation");
		assertEquals(4, bullets.size());
		for (int i = 0; i < bullets.size(); i++) {
			if (name(bullets.get(i)).contains("selected") && !name(bullets.get(i)).contains("unselected")) {
				return i;
			}
		}
		return -1;
	}
}
