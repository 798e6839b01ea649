/*
 * Checks the red character's sound board and its yellow variant. Opening the menu screen with
 * "cha" true shows red art. Its start button closes it and leads to the board, where each button
 * plays a voice and turns the character to a pose.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundBoardTest extends AppTest {

	@Test
	public void buttonsPlayTheRedCharactersVoicesAndTurnItToNewPoses() {
		Sub2 sub2 = open(Sub2.class, "cha", true);
		assertEquals(R.drawable.sub2_r_bg, background(sub2, R.id.sub2_bg));
		assertEquals(R.anim.sub2_r_ani, shown(sub2, R.id.sub2_cha));
		tap(sub2, R.id.start);
		assertTrue(sub2.isFinishing());
		Sub22 board = follow(sub2, Sub22.class);
		// These arrays are read in parallel by index. Button i must play voices[i] and show
		// poses[i], so the non-sequential voice order must stay aligned with the buttons.
		int[] buttons = { R.id.sub22_btn1, R.id.sub22_btn2, R.id.sub22_btn3, R.id.sub22_btn4, R.id.sub22_btn5, R.id.sub22_btn6 };
		int[] voices = { R.raw.red5, R.raw.red11, R.raw.red10, R.raw.red9, R.raw.red8, R.raw.red6 };
		int[] poses = { R.drawable.sub22_r_char_front, R.drawable.sub22_r_char_rightfront, R.drawable.sub22_r_char_rightback,
				R.drawable.sub22_r_char_back, R.drawable.sub22_r_char_leftback, R.drawable.sub22_r_char_leftfront };
		for (int i = 0; i < buttons.length; i++) {
			tap(board, buttons[i]);
			assertTrue(played(board, "sound", voices[i]));
			assertEquals(poses[i], shown(board, R.id.sub2_char));
		}
		// Both taps come before the checks, so each sound is only shown to have played. The pose
		// left by the last button (leftfront) stays.
		tap(board, R.id.boom);
		tap(board, R.id.smile);
		assertTrue(played(board, "sound", R.raw.red7));
		assertTrue(played(board, "sound", R.raw.red12));
		assertEquals(R.drawable.sub22_r_char_leftfront, shown(board, R.id.sub2_char));
		// Clicks also play an effect on the separate "ss" player.
		assertTrue(played(board, "ss", R.raw.main_btn));
	}

	@Test
	public void theMenuMusicPlaysOnIntoTheBoardAndComesBackAfterHome() {
		musicFollows(Sub2.class, true, Sub22.class);
	}

	@Test
	public void theYellowBoardUsesTheYellowVoices() {
		Sub2 sub2 = open(Sub2.class, "cha", false);
		assertEquals(R.anim.sub2_y_ani, shown(sub2, R.id.sub2_cha));
		tap(sub2, R.id.start);
		Sub22 board = follow(sub2, Sub22.class);
		tap(board, R.id.sub22_btn1);
		assertTrue(played(board, "sound", R.raw.yel5));
		// Guards against the yellow board playing the red voice.
		assertFalse(played(board, "sound", R.raw.red5));
		assertEquals(R.drawable.sub22_y_char_front, shown(board, R.id.sub2_char));
	}
}
