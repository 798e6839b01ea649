/*
 * Checks the character pick screen. Tapping red or yellow opens Main with the cha extra set to
 * true or false, plays the button sound and that character's voice, and closes the pick. At full
 * music volume no Volume screen is started, and the settings icon opens Setting.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CharacterSelectTest extends AppTest {

	private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

	@Test
	public void redAndYellowOpenTheMainMenuWithTheirCharacterAndVoice() {
		Character_select pick = Robolectric.buildActivity(Character_select.class).setup().get();
		// At the default stream volume the pick first starts the Volume screen; reading the
		// started intent removes it, so the next started() returns the intent from the tap.
		assertEquals(Volume.class.getName(), started(pick).getComponent().getClassName());
		tap(pick, R.id.cha_red);
		Intent main = started(pick);
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("cha", false));
		assertTrue(played(pick, "ss", R.raw.main_btn));
		assertTrue(played(pick, "sound", R.raw.red1));
		assertTrue(pick.isFinishing());

		pick = Robolectric.buildActivity(Character_select.class).setup().get();
		// Removes the Volume intent so the following started() sees the yellow tap's Main intent.
		started(pick);
		tap(pick, R.id.cha_yellow);
		assertFalse(started(pick).getBooleanExtra("cha", true));
		assertTrue(played(pick, "sound", R.raw.yel1));
		assertFalse(played(pick, "sound", R.raw.red1));
	}

	@Test
	public void settingsIconOpensSettingAndFullVolumeSkipsTheVolumeScreen() {
		// Maxing the music stream makes the screen skip the Volume step, which the null check
		// below confirms.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		Character_select pick = Robolectric.buildActivity(Character_select.class).setup().get();
		assertNull(started(pick));
		tap(pick, R.id.setting);
		assertEquals(Setting.class.getName(), started(pick).getComponent().getClassName());
	}
}
