/*
 * Checks launch. The launcher intent resolves to the intro screen, which copies the two saved
 * "USER_INFO" sound levels into Volume's static fields and hands over to character pick after two
 * seconds.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void launcherLoadsSavedSoundLevelsAndHandsOverToCharacterPickAfterTwoSeconds() {
		Context app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the levels exist before the intro reads them.
		app.getSharedPreferences("USER_INFO", 0).edit().putFloat("sound", 0.5f).putFloat("sound2", 0.05f).commit();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Intro.class.getName(), launch.getComponent().getClassName());
		Activity intro = Robolectric.buildActivity(Intro.class, launch).setup().get();
		assertEquals(0.5f, Volume.sound, 0f);
		assertEquals(0.05f, Volume.sound2, 0f);
		// Waiting 1900 ms and then 100 ms brackets the 2000 ms hand-off. Nothing has started just
		// before it, and the intro is finishing right at it.
		later(1900);
		assertNull(started(intro));
		later(100);
		assertTrue(intro.isFinishing());
		Character_select pick = follow(intro, Character_select.class);
		assertFalse(pick.isFinishing());
	}
}
