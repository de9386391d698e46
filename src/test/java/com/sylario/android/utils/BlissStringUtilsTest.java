/*
 * Checks the string helpers against literal inputs, with Robolectric supplying the application
 * Context and its assets for the asset reader.
 */
package com.sylario.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The six helpers: five plain Java ones, and the asset reader that needs a Context. */
@RunWith(RobolectricTestRunner.class)
public class BlissStringUtilsTest {
	@Test
	public void shapesAndReadsStrings() throws IOException {
		assertTrue(BlissStringUtils.isStringBlank("  \t"));
		assertTrue(BlissStringUtils.isStringBlank(null));
		assertFalse(BlissStringUtils.isStringBlank(" a "));
		// Keeps the text from the first '#' on, or gives an empty string when there is none.
		assertEquals("#ff8000", BlissStringUtils.formatStringToStartWithFirstChar("cor: #ff8000", '#'));
		assertEquals("", BlissStringUtils.formatStringToStartWithFirstChar("sem cor", '#'));
		// i, I and l count half
		assertEquals("Popota D...", BlissStringUtils.ellipsis("Popota Descida", 10));
		// Five narrow letters count 2.5 and the other five count 5, so 7.5 fits in 8 and the word
		// stays whole.
		assertEquals("illimitada", BlissStringUtils.ellipsis("illimitada", 8));
		// Each channel becomes two lowercase hex digits: 0.5 gives 80, 0.25 gives 40 and 0.0625
		// gives 10.
		assertEquals("804010", BlissStringUtils.rgbToHexString(0.5f, 0.25f, 0.0625f));
		// the lines joined
		assertEquals("umaduas", BlissStringUtils.inputStreamToString(new ByteArrayInputStream("uma\nduas\n".getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	public void readsAnAsset() {
		Context context = RuntimeEnvironment.getApplication();
		String levels = BlissStringUtils.getStringFromAssets(context, "configs/games/popopuzzle/levels.json");
		// The tab after the brace survives the read; on failure the message shows the text
		// actually read.
		assertTrue(levels, levels.startsWith("{\t\"Levels\": ["));
		// a missing file gives "" (and prints the error)
		assertEquals("", BlissStringUtils.getStringFromAssets(context, "no/such/file.json"));
	}
}
