/*
 * Exercises the sausage grill game opened from Sub1, which is Sub11 for red and Sub12 for yellow.
 * Helpers put a sausage on the grill, drag it onto the character's hit rectangle and read the
 * grill sound player. The tests advance the main looper to move a sausage through its cooking
 * stages and check the reactions and voices, the wrapping pager with swipes off, turning on tap
 * and the two grill slots.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import kr.co.meltazo.funnylarva.view.CustomViewPager;

public class GrillTest extends AppTest {

	/** Opens the grill game the way the user does: Sub1 for the character, then start. */
	private static Activity game(boolean red) {
		Sub1 sub1 = open(Sub1.class, "cha", red);
		assertEquals(red ? R.drawable.sub1_r_bg : R.drawable.sub1_y_bg, background(sub1, R.id.sub1_bg));
		tap(sub1, R.id.start);
		assertTrue(sub1.isFinishing());
		return follow(sub1, red ? Sub11.class : Sub12.class);
	}

	/**
	 * Clicks the first pager_fart view found under the pager, which puts a sausage on the grill.
	 */
	private static void putSausageOnTheGrill(Activity game) {
		CustomViewPager pager = game.findViewById(R.id.pager);
		pager.findViewById(R.id.pager_fart).performClick();
	}

	/**
	 * Dispatches one synthetic touch at view-local x, y, with zero down and event times and no
	 * meta state.
	 */
	private static void touch(Activity game, int id, int action, int x, int y) {
		game.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Drags the sausage in the given slot onto the character. */
	private static void feed(Activity game, int id) {
		// hitRect is the character's area, read from a private field; moving and lifting at its
		// center counts as a drop on the character.
		Rect character = (Rect) field(game, "hitRect");
		touch(game, id, MotionEvent.ACTION_DOWN, 0, 0);
		touch(game, id, MotionEvent.ACTION_MOVE, character.centerX(), character.centerY());
		touch(game, id, MotionEvent.ACTION_UP, character.centerX(), character.centerY());
	}

	/**
	 * The private mps player carries the grill sound, which plays while a sausage is on the fire.
	 */
	private static boolean grillSounding(Activity game) {
		return ((MediaPlayer) field(game, "mps")).isPlaying();
	}

	@Test
	public void aSausageCooksAndTheRedCharacterEatsIt() {
		Activity game = game(true);
		View sausage = game.findViewById(R.id.sausage);
		putSausageOnTheGrill(game);
		assertEquals(View.VISIBLE, sausage.getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.fire1).getVisibility());
		assertEquals(R.drawable.sausage_down1, shown(game, R.id.sausage));
		assertTrue(grillSounding(game));
		// After 5 seconds the sausage reaches its second stage, the one that earns a success
		// reaction below.
		later(5000);
		assertEquals(R.drawable.sausage_down2, shown(game, R.id.sausage));
		feed(game, R.id.sausage);
		assertEquals(View.GONE, sausage.getVisibility());
		assertEquals(R.anim.eatani_r, shown(game, R.id.sausage_cha));
		assertFalse(grillSounding(game));
		assertTrue(played(game, "sound", R.raw.sausage_good));
		// By 800 ms red3 has played and red4 has not; the yellow fail test expects the opposite
		// pair.
		later(800);
		assertTrue(played(game, "sound", R.raw.red3));
		assertFalse(played(game, "sound", R.raw.red4));
		later(700);
		int reaction = shown(game, R.id.sausage_cha);
		assertTrue(reaction == R.drawable.r_sau_succes1 || reaction == R.drawable.r_sau_succes2);
		// Three more seconds return the character to its waiting animation, after which the grill
		// takes a new sausage.
		later(3000);
		assertEquals(R.anim.waitani_r, shown(game, R.id.sausage_cha));
		putSausageOnTheGrill(game);
		assertEquals(View.VISIBLE, sausage.getVisibility());
	}

	@Test
	public void aBurntSausageGetsTheFailReactionInTheYellowGame() {
		Activity game = game(false);
		putSausageOnTheGrill(game);
		// Two 5-second steps take the sausage to its third stage with a smoke animation; feeding
		// it then gets the fail voice and reaction.
		later(5000);
		later(5000);
		assertEquals(R.drawable.sausage_down3, shown(game, R.id.sausage));
		assertEquals(R.anim.smoke2ani, shown(game, R.id.smoke));
		feed(game, R.id.sausage);
		later(1500);
		assertTrue(played(game, "sound", R.raw.yel4));
		assertFalse(played(game, "sound", R.raw.yel3));
		int reaction = shown(game, R.id.sausage_cha);
		assertTrue(reaction == R.drawable.sau_fail1 || reaction == R.drawable.sau_fail2);
	}

	@Test
	public void arrowsFlipThroughSevenSausagesAndWrapAround() {
		Activity game = game(true);
		CustomViewPager pager = game.findViewById(R.id.pager);
		// The pager starts at item 7 and a touch is refused because swiping is off. Left from 7
		// lands on 13 and right brings it back to 7, which is how the wraparound shows.
		assertEquals(7, pager.getCurrentItem());
		assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		tap(game, R.id.left);
		assertEquals(13, pager.getCurrentItem());
		assertTrue(played(game, "sound", R.raw.flip_sound));
		tap(game, R.id.right);
		assertEquals(7, pager.getCurrentItem());
		tap(game, R.id.right);
		// One right step from 7 and a grill click show sausage_down4, so the chosen page decides
		// the sausage picture.
		putSausageOnTheGrill(game);
		assertEquals(R.drawable.sausage_down4, shown(game, R.id.sausage));
	}

	@Test
	public void tapsTurnTheSausageOverAtEachStage() {
		Activity game = game(true);
		putSausageOnTheGrill(game);
		// A down and up in place is a tap, not a drag. It turns the sausage with an animation and
		// the turn sound, and the next stage uses the turned picture.
		touch(game, R.id.sausage, MotionEvent.ACTION_DOWN, 10, 10);
		touch(game, R.id.sausage, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(R.anim.sausage1_1ani2, shown(game, R.id.sausage));
		assertTrue(played(game, "sound", R.raw.sausage_sound));
		later(5000);
		assertEquals(R.drawable.sausage_down2_1, shown(game, R.id.sausage));
		touch(game, R.id.sausage, MotionEvent.ACTION_DOWN, 10, 10);
		touch(game, R.id.sausage, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(R.anim.sausage1_2ani, shown(game, R.id.sausage));
	}

	@Test
	public void twoSlotsFillAndAThirdSausageWaitsForAFreeSlot() {
		Activity game = game(true);
		putSausageOnTheGrill(game);
		// The second sausage takes the second slot. Eating the first leaves the fire and the sound
		// on for the other, and a third sausage then takes the freed first slot.
		putSausageOnTheGrill(game);
		assertEquals(View.VISIBLE, game.findViewById(R.id.sausage2).getVisibility());
		feed(game, R.id.sausage);
		assertTrue(grillSounding(game));
		assertEquals(View.VISIBLE, game.findViewById(R.id.fire1).getVisibility());
		putSausageOnTheGrill(game);
		assertEquals(View.VISIBLE, game.findViewById(R.id.sausage).getVisibility());
	}
}
