/*
 * Checks the volume screen and volume keys. One bar sets, applies and saves the app's effect and
 * music levels. The other bar and the keys move the device music stream, closing the screen at its
 * maximum. Back confirms before closing the app. On other screens, volume up moves the stream,
 * while volume down also opens the volume screen.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class VolumeTest extends AppTest {

	private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

	private int music() {
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void appSoundBarSetsAppliesAndSavesTheLevels() {
		// The music service is created first so MusicService.mp exists to receive the new music
		// level.
		Robolectric.buildService(MusicService.class).create();
		Volume volume = Robolectric.buildActivity(Volume.class).setup().get();
		SeekBar app = volume.findViewById(R.id.volume_seek2);
		assertEquals(10, app.getProgress());
		// Moving from 10 to 5 yields an effect level of 0.5 and a music level of 0.05, a tenth of
		// it. The music player's left channel gets the smaller value.
		app.setProgress(5);
		assertEquals(0.5f, Volume.sound, 0f);
		assertEquals(0.05f, Volume.sound2, 0f);
		assertEquals(0.05f, shadowOf(MusicService.mp).getLeftVolume(), 0f);
		assertTrue(played(volume, "ss", R.raw.larva_uhuh));
		SharedPreferences saved = volume.getSharedPreferences("USER_INFO", 0);
		assertEquals(0.5f, saved.getFloat("sound", 0f), 0f);
		assertEquals(0.05f, saved.getFloat("sound2", 0f), 0f);
	}

	@Test
	public void deviceBarAndKeysMoveTheMusicStreamAndTheMaximumClosesTheScreen() {
		// Starting at 5 leaves room to step both down and up.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		Volume volume = Robolectric.buildActivity(Volume.class).setup().get();
		SeekBar device = volume.findViewById(R.id.volume_seek);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(max, device.getMax());
		assertEquals(5, device.getProgress());
		// Each key press moves the stream by one step, and the bar follows.
		volume.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, music());
		assertEquals(4, device.getProgress());
		volume.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(5, device.getProgress());
		// One step below maximum keeps the screen open, while the maximum itself finishes it.
		device.setProgress(max - 1);
		assertEquals(max - 1, music());
		assertFalse(volume.isFinishing());
		device.setProgress(max);
		assertEquals(max, music());
		assertTrue(volume.isFinishing());
	}

	@Test
	public void backAsksBeforeClosingTheApp() {
		// Opens the main screen first so the test can show that confirming closes it too.
		Main main = open(Main.class, "cha", true);
		Volume volume = Robolectric.buildActivity(Volume.class).setup().get();
		volume.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets work posted for immediate running complete before the finishing checks.
		later(0);
		assertTrue(volume.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void volumeKeysOnAnyScreenMoveTheStreamAndDownOpensTheVolumeScreen() {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// Volume up is consumed and raises the stream without starting a screen.
		assertTrue(setting.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, music());
		assertEquals(null, started(setting));
		// Volume down lowers the stream and also starts the volume screen.
		setting.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(5, music());
		assertEquals(Volume.class.getName(), started(setting).getComponent().getClassName());
	}
}
