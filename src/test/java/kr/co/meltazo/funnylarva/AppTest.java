package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the app's screens as Robolectric, its host, would: intents, taps and time passing. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void host() {
		// The device's decoder: every clip lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Volume.sound = 1f;
		Volume.sound2 = 0.1f;
		MusicService.mp = null;
	}

	static <T extends Activity> T open(Class<? extends T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen, String extra, boolean value) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value));
	}

	/** Opens the screen that the given one started last, checking that it is the expected one. */
	static <T extends Activity> T follow(Activity from, Class<? extends T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return open(screen, next);
	}

	/**
	 * With the menu music playing, taps start on the menu screen into the next one, then leaves that
	 * one with Home and comes back: the music plays on into it and again on the way back.
	 */
	static void musicFollows(Class<? extends Activity> menu, boolean cha, Class<? extends Activity> next) {
		Robolectric.buildService(MusicService.class).create();
		ActivityController<? extends Activity> from = Robolectric.buildActivity(menu,
				new Intent(RuntimeEnvironment.getApplication(), menu).putExtra("cha", cha)).setup();
		tap(from.get(), R.id.start);
		from.pause().stop();
		assertTrue(MusicService.mp.isPlaying());
		Intent go = started(from.get());
		assertEquals(next.getName(), go.getComponent().getClassName());
		ActivityController<? extends Activity> to = Robolectric.buildActivity(next, go).setup();
		to.userLeaving().pause().stop();
		assertFalse(MusicService.mp.isPlaying());
		to.restart().start().resume();
		assertTrue(MusicService.mp.isPlaying());
	}

	static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static int shown(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static int background(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static void later(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Whether the screen's sound pool held in the named field has played the raw resource. */
	static boolean played(Object owner, String pool, int raw) {
		return shadowOf((SoundPool) field(owner, pool)).wasResourcePlayed(raw);
	}

	static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
