package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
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
