/*
 * Covers the dance game reached from Sub4. A dance button lights up and plays its song through the
 * mps player until the song ends or another button is tapped. A sound toggle, saved in the
 * USER_INFO preferences, switches the buttons to a timed light with no song.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Test;

public class DanceTest extends AppTest {

	/**
	 * Opens Sub4 for the given character and checks its picture and animation, then taps start,
	 * which closes Sub4, and follows to Sub44.
	 */
	private static Sub44 dance(boolean red) {
		Sub4 sub4 = open(Sub4.class, "cha", red);
		assertEquals(red ? R.drawable.dance_start_character_r : R.drawable.dance_start_character_y, shown(sub4, R.id.dance_start_cha));
		assertNotNull(sub4.findViewById(R.id.d1).getAnimation());
		tap(sub4, R.id.start);
		assertTrue(sub4.isFinishing());
		return follow(sub4, Sub44.class);
	}

	/**
	 * Reads Sub44's private mps field, which is null whenever no song is loaded.
	 */
	private static MediaPlayer song(Sub44 dance) {
		return (MediaPlayer) field(dance, "mps");
	}

	@Test
	public void aDanceButtonLightsAndPlaysItsSongUntilTheSongEnds() {
		Sub44 dance = dance(true);
		assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) dance.findViewById(R.id.finish_frame2)).getScaleType());
		assertEquals(R.drawable.dance_sound_on, shown(dance, R.id.sound_on_off));
		tap(dance, R.id.dance2);
		assertEquals(R.drawable.dance2_on, shown(dance, R.id.dance2));
		assertTrue(played(dance, "sound", R.raw.red27));
		assertTrue(song(dance).isPlaying());
		// Clips last one second here, so after 1000 ms the song has completed, the screen has
		// dropped its player and the button is off.
		later(1000);
		assertNull(song(dance));
		assertEquals(R.drawable.dance2_off, shown(dance, R.id.dance2));
	}

	@Test
	public void aSecondTapStopsTheSong() {
		Sub44 dance = dance(false);
		tap(dance, R.id.dance1);
		assertTrue(played(dance, "sound", R.raw.yel26));
		// A tap on a second button while a song plays stops the song and turns the first button
		// off, and plays yel7 instead of that button's own voice.
		tap(dance, R.id.dance3);
		assertNull(song(dance));
		assertEquals(R.drawable.dance1_off, shown(dance, R.id.dance1));
		assertTrue(played(dance, "sound", R.raw.yel7));
		assertFalse(played(dance, "sound", R.raw.yel28));
	}

	@Test
	public void withSoundOffAButtonLightsForAFixedTimeAndTheChoiceIsSaved() {
		Sub44 dance = dance(true);
		tap(dance, R.id.sound_on_off);
		assertEquals(R.drawable.dance_sound_off, shown(dance, R.id.sound_on_off));
		assertFalse(dance.getSharedPreferences("USER_INFO", 0).getBoolean("dance_sound", true));
		tap(dance, R.id.dance1);
		assertNull(song(dance));
		assertEquals(R.drawable.dance1_on, shown(dance, R.id.dance1));
		// With sound off the light stays on for a fixed time: still on at 17 s, off by 18 s.
		later(17000);
		assertEquals(R.drawable.dance1_on, shown(dance, R.id.dance1));
		later(1000);
		assertEquals(R.drawable.dance1_off, shown(dance, R.id.dance1));
		// A new Sub44 reads the saved choice and starts with the sound off.
		assertEquals(R.drawable.dance_sound_off, shown(dance(true), R.id.sound_on_off));
	}
}
