/*
 * Checks how screens close. Home from a play screen leaves Main and its music, activityExit3 and
 * activityExit close the tracked screens, and a destroyed screen has its images cleared. Leaving
 * every play screen with no music player must not crash.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeExitTest extends AppTest {

	@Test
	public void homeOnAPlayScreenKeepsTheMainMenuAndItsMusic() {
		Main main = open(Main.class, "cha", true);
		Robolectric.buildService(MusicService.class).create();
		tap(main, R.id.main_menu3);
		ActivityController<Sub3> controller = Robolectric.buildActivity(Sub3.class, started(main)).setup();
		tap(controller.get(), R.id.setting);
		// Sub3 finishes once paused after the setting tap; Main and the music are untouched.
		controller.pause();
		assertTrue(controller.get().isFinishing());
		assertFalse(main.isFinishing());
		assertTrue(MusicService.mp.isPlaying());
	}

	@Test
	public void exitsCloseTheTrackedScreensAndAClosedScreenIsReleased() {
		Character_select pick = Robolectric.buildActivity(Character_select.class).setup().get();
		Sub4 game = open(Sub4.class, "cha", true);
		ActivityController<Sub2> closed = Robolectric.buildActivity(Sub2.class).setup();
		// The destroyed Sub2 has its start image cleared, and neither exit below finishes it.
		closed.pause().stop().destroy();
		assertNull(((ImageView) closed.get().findViewById(R.id.start)).getDrawable());
		// activityExit3 closes the game but spares Character_select; activityExit then closes that
		// too.
		game.activityExit3();
		assertTrue(game.isFinishing());
		assertFalse(pick.isFinishing());
		game.activityExit();
		assertTrue(pick.isFinishing());
		assertFalse(closed.get().isFinishing());
	}

	@Test
	public void homeBeforeTheMusicPlayerExistsLeavesEveryPlayScreenWithoutACrash() {
		for (Class<? extends Activity> screen : List.of(Sub1.class, Sub2.class, Sub3.class, Sub4.class,
				Sub22.class, Sub31.class, Sub32.class, Sub44.class)) {
			Robolectric.buildActivity(screen).setup().userLeaving().pause();
		}
		assertNull(MusicService.mp);
	}
}
