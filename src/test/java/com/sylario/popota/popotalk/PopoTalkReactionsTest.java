/*
 * Walks the standing Popota in PopoTalk through each touch reaction in turn. Taps on the two ears
 * and the feet, upward and downward swipes for the shiver, and sideways swipes for the turn are
 * each tried. Every reaction must replace the listen sprite with its own running animation and
 * start its music. The next touch is accepted only once both sound and animation have ended. The
 * helpers share the phone and listen fields, so listen must be set before tapZone or done is
 * called.
 */
package com.sylario.popota.popotalk;

import static com.sylario.popota.SceneProbe.run;
import static com.sylario.popota.SceneProbe.shows;
import static com.sylario.popota.SceneProbe.sprite;
import static com.sylario.popota.SceneProbe.startGame;
import static com.sylario.popota.SceneProbe.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylario.popota.R;
import com.sylario.popota.audio.RecorderSingleton;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.phone.Phone;
import com.sylario.popota.scenes.base.SceneType;

/** Reactions: ear and feet taps and swipes play their animation and music, one at a time; listening resumes after. */
@RunWith(RobolectricTestRunner.class)
public class PopoTalkReactionsTest {
	private Phone phone;
	private AnimatedSprite listen;

	@Test
	public void popotaReactsToTapsAndSwipes() {
		phone = new Phone();
		startGame(phone, "popotalk", SceneType.POPOTALK);
		run(phone, "mic quiet 2.2"); // the voice service is listening
		listen = (AnimatedSprite) sprite(phone, "popotalk_anim_listen");

		// the left ear's animation (2.15 s) outlasts its sound: a swipe waits for both
		tapZone(45, 330);
		// Besides checking the ear animation, react leaves the music running, and the steps below
		// depend on it still playing.
		react("leftear", R.string.popotalk_music_leftear);
		// Within 0.2 s of the ear tap the recorder must stop, so listening pauses for the
		// reaction.
		assertTrue("still listening during the reaction", waitFor(phone, 0.2, 0.05, () -> !RecorderSingleton.getInstance().isRecording()));
		run(phone, "drag 60 450 60 150");
		// A swipe during the sound is ignored: the shiver sprite stays hidden.
		assertFalse("swipe taken while the sound plays", shows(phone, "popotalk_anim_shiver"));
		assertTrue(waitFor(phone, 1.5, 0.05, () -> !music(R.string.popotalk_music_leftear).isPlaying()));
		run(phone, "drag 60 450 60 150");
		// The sound has ended but the 2.15 s animation still runs, so this second swipe is ignored
		// too.
		assertFalse("swipe taken while the animation runs", shows(phone, "popotalk_anim_shiver"));
		done(R.string.popotalk_music_leftear);
		// Recording restarts only once the reaction is over, within 2 s.
		assertTrue("listening did not resume", waitFor(phone, 2, 0.05, () -> RecorderSingleton.getInstance().isRecording()));
		run(phone, "drag 60 450 60 150");
		react("shiver", R.string.popotalk_music_shiver);
		done(R.string.popotalk_music_shiver);

		tapZone(120, 330);
		react("rightear", R.string.popotalk_music_rightear);
		done(R.string.popotalk_music_rightear);
		tapZone(85, 40);
		react("feet", R.string.popotalk_music_feet);
		done(R.string.popotalk_music_feet);
		// A downward drag gives the same shiver as an upward one.
		run(phone, "drag 60 150 60 450");
		react("shiver", R.string.popotalk_music_shiver);
		done(R.string.popotalk_music_shiver);

		// left and right turn the two ways round
		run(phone, "drag 350 500 50 500");
		final int leftFirst = react("turn", R.string.popotalk_music_turn).getCurrentTileIndex();
		done(R.string.popotalk_music_turn);
		run(phone, "drag 50 500 350 500");
		final int rightFirst = react("turn", R.string.popotalk_music_turn).getCurrentTileIndex();
		// A turn starts on tile 0 or 15, and the two directions must start on different tiles.
		assertTrue(leftFirst == 0 || leftFirst == 15);
		assertNotEquals(leftFirst, rightFirst);
	}

	/** A tap at local coordinates of the standing Popota. */
	private void tapZone(final float x, final float y) {
		// Zone coordinates are in the listen sprite's own space; for example, (45, 330) is
		// converted to scene coordinates before the tap command is built.
		final float[] at = listen.convertLocalCoordinatesToSceneCoordinates(x, y);
		run(phone, "tap " + at[0] + " " + at[1]);
	}

	/** The reaction's animation shows in place of the standing Popota, with its music. */
	private AnimatedSprite react(final String name, final int musicId) {
		assertTrue(name + " not shown", shows(phone, "popotalk_anim_" + name));
		final AnimatedSprite sprite = (AnimatedSprite) sprite(phone, "popotalk_anim_" + name);
		assertTrue(name + " not animated", sprite.isAnimationRunning());
		assertTrue(name + " music not playing", music(musicId).isPlaying());
		// The standing sprite must be hidden while a reaction shows.
		assertFalse(shows(phone, "popotalk_anim_listen"));
		return sprite;
	}

	/** Sound and animation end, and Popota stands again. */
	private void done(final int musicId) {
		// A reaction counts as over only when the standing sprite is visible again and the given
		// music has stopped, within 3 s.
		assertTrue("reaction did not end", waitFor(phone, 3, 0.05, () -> listen.isVisible() && !music(musicId).isPlaying()));
	}

	private static Music music(final int id) {
		return ResourceManager.getSoundManager().getMusic(id);
	}
}
