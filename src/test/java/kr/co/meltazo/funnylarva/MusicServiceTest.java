/*
 * Checks the MusicService lifecycle. Create starts the main_bgm resource looping at Volume.sound2,
 * and destroy ends the player and clears the static field.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MusicServiceTest extends AppTest {

	@Test
	public void playsTheMenuMusicLoopingAtTheAppLevelUntilStopped() {
		// A volume different from the 0.1 set in the shared setup shows that the service reads
		// Volume.sound2 at create.
		Volume.sound2 = 0.05f;
		ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
		MediaPlayer mp = MusicService.mp;
		ShadowMediaPlayer player = shadowOf(mp);
		assertTrue(mp.isPlaying());
		assertTrue(mp.isLooping());
		assertEquals(0.05f, player.getLeftVolume(), 0f);
		assertEquals(DataSource.toDataSource("android.resource://kr.co.meltazo.funnylarva/" + R.raw.main_bgm), player.getDataSource());
		// Clips last one second here, so still playing after 5 seconds shows it loops.
		later(5000);
		assertTrue(mp.isPlaying());
		service.destroy();
		assertNull(MusicService.mp);
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}
}
