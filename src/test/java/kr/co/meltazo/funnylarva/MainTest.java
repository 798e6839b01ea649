/*
 * Tests the main menu. It shows the picked character, starts the music service and opens one game
 * per menu button with the cha extra. It also swaps characters, asks before exiting, and pauses or
 * resumes the music as the screen leaves, returns or waits behind the lock screen.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTest {

	/** Starts Main as the character pick does, and the music service as Android would. */
	private Main main(ActivityController<Main> controller) {
		// Checks that Main asked for MusicService, then creates and starts the service from that
		// intent. It reads off the next started activity, so later started() calls return only
		// intents from the test's own taps.
		Main main = controller.setup().get();
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(MusicService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(MusicService.class, service).create().startCommand(0, 1);
		started(main);
		return main;
	}

	private static ActivityController<Main> controller(boolean red) {
		return Robolectric.buildActivity(Main.class, new Intent(RuntimeEnvironment.getApplication(), Main.class).putExtra("cha", red));
	}

	@Test
	public void menuShowsThePickedCharacterOpensEachGameAndSwapsCharacters() {
		Main main = main(controller(true));
		assertEquals(R.anim.main_r_ani, shown(main, R.id.main_cha));
		assertEquals(R.anim.main_btn_y_ani, shown(main, R.id.main_btn_cha));
		// The character picture is an animation that is running, not just set.
		assertTrue(((AnimationDrawable) ((ImageView) main.findViewById(R.id.main_cha)).getDrawable()).isRunning());
		assertTrue(MusicService.mp.isPlaying());
		int[] menus = { R.id.main_menu1, R.id.main_menu2, R.id.main_menu3, R.id.main_menu4 };
		Class<?>[] games = { Sub1.class, Sub2.class, Sub3.class, Sub4.class };
		// Each of the four menu buttons starts its own game, passing cha true for the red pick.
		for (int i = 0; i < menus.length; i++) {
			tap(main, menus[i]);
			Intent game = started(main);
			assertEquals(games[i].getName(), game.getComponent().getClassName());
			assertTrue(game.getBooleanExtra("cha", false));
		}
		assertTrue(played(main, "ss", R.raw.main_btn));
		// The swap button exchanges the two animations, and later menu taps pass cha false.
		tap(main, R.id.main_btn_cha);
		assertEquals(R.anim.main_y_ani, shown(main, R.id.main_cha));
		assertEquals(R.anim.main_btn_r_ani, shown(main, R.id.main_btn_cha));
		tap(main, R.id.main_menu1);
		assertFalse(started(main).getBooleanExtra("cha", true));
		tap(main, R.id.setting);
		assertEquals(Setting.class.getName(), started(main).getComponent().getClassName());
	}

	@Test
	public void exitDialogCancelKeepsTheAppAndOkStopsMusicAndClosesEveryScreen() {
		Main main = main(controller(false));
		Sub1 game = open(Sub1.class, "cha", false);
		main.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// later(0) runs the queued main looper tasks, so the dialog's dismissal and the button
		// handler's effects become visible.
		later(0);
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		later(0);
		// Ok stops MusicService and finishes both Main and the separately opened Sub1.
		assertEquals(MusicService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertTrue(game.isFinishing());
	}

	@Test
	public void leavingPausesTheMusicUnlessAGameOpensAndComingBackResumesIt() {
		ActivityController<Main> controller = controller(true);
		main(controller);
		// Stopping Main pauses the music and restarting resumes it, but after a game button tap,
		// stopping Main leaves it playing.
		controller.pause().stop();
		assertFalse(MusicService.mp.isPlaying());
		controller.restart().start().resume();
		assertTrue(MusicService.mp.isPlaying());
		tap(controller.get(), R.id.main_menu2);
		controller.pause().stop();
		assertTrue(MusicService.mp.isPlaying());
	}

	@Test
	public void whileLockedTheMusicWaitsForUnlock() {
		ActivityController<Main> controller = controller(true);
		main(controller);
		controller.pause();
		KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
		// With the keyguard in restricted input mode, resume does not restart the music; the music
		// waits for the user-present broadcast.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		controller.resume();
		assertFalse(MusicService.mp.isPlaying());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		later(0);
		assertTrue(MusicService.mp.isPlaying());
	}
}
