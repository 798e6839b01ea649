/*
 * Checks the video player screen. It plays the "video_path" extra and plays a sound-pool cue once
 * loaded and again on each resume. It plays another cue on pause and keeps its position across its
 * own pause and resume. On completion it raises the music stream to maximum and finishes, unless
 * finishOnCompletion is false.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import kr.co.meltazo.funnylarva.view.CustomVideoView;

public class VideoViewTest extends AppTest {

	private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

	/**
	 * Runs the screen through setup (create, start, resume) with a fixed path. Passes the given
	 * "type" and the "cha" flag, where true selects red cues and false yellow.
	 */
	private static ActivityController<VideoView> player(int type, boolean red) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoView.class)
				.putExtra("video_path", "/sdcard/larva.mp4").putExtra("type", type).putExtra("cha", red);
		return Robolectric.buildActivity(VideoView.class, intent).setup();
	}

	/**
	 * Counts playbacks of one resource on the sound pool held in VideoView's static field.
	 */
	private static int cuePlays(int cue) {
		return shadowOf(VideoView.sound).getResourcePlaybacks(cue).size();
	}

	@Test
	public void playsTheVideoWithItsCueOnLoadAndAfterEachPause() {
		VideoView screen = player(1, true).get();
		CustomVideoView video = screen.findViewById(R.id.surface_view);
		assertEquals("/sdcard/larva.mp4", shadowOf(video).getVideoPath());
		assertTrue(video.isPlaying());
		// Simulates the pool reporting the cue loaded. The count of 1 that follows shows the cue
		// is played from that callback.
		shadowOf(VideoView.sound).notifyResourceLoaded(R.raw.red26, true);
		assertEquals(1, cuePlays(R.raw.red26));
		video.pause();
		assertEquals(1, cuePlays(R.raw.red29));
		video.start();
		// Resuming after the pause plays the type-1 cue again, so its count rises from 1 to 2.
		assertEquals(2, cuePlays(R.raw.red26));
		assertFalse(screen.onSearchRequested());
	}

	@Test
	public void typesTwoAndThreeResumeWithTheirOwnCue() {
		int[][] cues = { { 2, R.raw.yel27 }, { 3, R.raw.yel28 } };
		for (int[] cue : cues) {
			CustomVideoView video = player(cue[0], false).get().findViewById(R.id.surface_view);
			video.start();
			// Starting without a prior pause does not play the type's cue. Only the start after
			// the pause does, giving exactly 1.
			assertEquals(0, cuePlays(cue[1]));
			video.pause();
			video.start();
			assertEquals(1, cuePlays(cue[1]));
		}
	}

	@Test
	public void thePositionSurvivesPauseAndResume() {
		ActivityController<VideoView> controller = player(1, true);
		controller.windowFocusChanged(true);
		CustomVideoView video = controller.get().findViewById(R.id.surface_view);
		video.seekTo(4200);
		// Pausing the activity stops the video while keeping the 4200 ms position. Resuming seeks
		// back to it and restarts.
		controller.pause();
		assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
		controller.resume();
		assertEquals(4200, video.getCurrentPosition());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void completionRestoresFullVolumeAndClosesUnlessAskedToStay() {
		// Starting below maximum at 3 proves the completion handler raised the stream.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		VideoView screen = player(1, true).get();
		shadowOf((CustomVideoView) screen.findViewById(R.id.surface_view)).getOnCompletionListener().onCompletion(null);
		assertTrue(screen.isFinishing());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// This intent has no video path, and finishOnCompletion set to false keeps the screen open
		// after completion.
		Intent stay = new Intent(RuntimeEnvironment.getApplication(), VideoView.class).putExtra("type", 1)
				.putExtra("android.intent.extra.finishOnCompletion", false);
		VideoView staying = Robolectric.buildActivity(VideoView.class, stay).setup().get();
		shadowOf((CustomVideoView) staying.findViewById(R.id.surface_view)).getOnCompletionListener().onCompletion(null);
		assertFalse(staying.isFinishing());
	}
}
