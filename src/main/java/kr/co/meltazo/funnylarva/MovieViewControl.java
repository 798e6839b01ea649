/*
 * Drives a CustomVideoView inside the given root view. The constructor attaches a MediaController
 * and the error and completion listeners, sets the path and starts playback at once. The progress
 * indicator hides when the player is prepared or reports an error. Pause and play events from the
 * view play effects from VideoView's static sound pool. The owning screen must forward onPause and
 * onResume, so the position is saved and playback stopped, then reloaded and resumed at the same
 * position.
 */
package kr.co.meltazo.funnylarva;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Handler;
import android.view.View;
import android.widget.MediaController;

import java.util.Formatter;

import kr.co.meltazo.funnylarva.view.CustomVideoView;
import kr.co.meltazo.funnylarva.view.CustomVideoView.PlayPauseListener;

public class MovieViewControl implements OnErrorListener, OnCompletionListener {

	private static final String TAG = "MovieViewControl";
	/**
	 * Records whether playback was running at onPause, so onResume shows the controller again in
	 * that case.
	 */
	private boolean mWasPlayingWhenPaused = false;

	private final String mUri;

	Handler mHandler = new Handler();

	// 재생이 시작될 때까지 확인하다가 시작되면 로딩 표시를 숨김
	Runnable mPlayingChecker = new Runnable() {
		@Override
		public void run() {
			if (mVideoView.isPlaying()) {
				mProgressView.setVisibility(View.GONE);
			} else {
				mHandler.postDelayed(mPlayingChecker, 250);
			}
		}
	};

	private final CustomVideoView mVideoView;
	private final View mProgressView;

	private static final String SERVICECMD = "com.android.music.musicservicecommand";
	private static final String CMDNAME = "command";
	private static final String CMDPAUSE = "pause";
	StringBuilder mFormatBuilder;
	Formatter mFormatter;
	private Context con;

	public void onCompletion() {
	}

	public MovieViewControl(View rootView, Context context, String videoUri){
		con = context;

		mVideoView = (CustomVideoView) rootView.findViewById(R.id.surface_view);

		mProgressView = rootView.findViewById(R.id.progress_indicator);

		mUri = videoUri;

		mcon = new MediaController(con);
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setMediaController(mcon);

		mVideoView.setVideoPath(mUri);
		mVideoView.requestFocus();
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			public void onPrepared(MediaPlayer mp) {
				// Both channels follow the user's Volume.sound level.
				mp.setVolume(Volume.sound, Volume.sound);
				mProgressView.setVisibility(View.GONE);
			}
		});
		mVideoView.setPlayPauseListener(new PlayPauseListener() {

			@Override
			public void onPlay() {
				// Sound plays only when playback resumes after a pause, not on the first play.
				// VideoView.num picks one of three clips; any other value plays nothing.
				if (pausestatus) {
					System.out.println("Play!");
					pausestatus = false;
					switch (VideoView.num) {
					case 1:
						VideoView.sound.play(VideoView.ultra_m1, 1, 1, 1, 0,
								1f);
						break;
					case 2:
						VideoView.sound.play(VideoView.ultra_m2, 1, 1, 1, 0,
								1f);
						break;
					case 3:
						VideoView.sound.play(VideoView.ultra_m3, 1, 1, 1, 0,
								1f);
						break;

					}
				}
			}

			@Override
			public void onPause() {
				System.out.println("Pause!");
				// Marks the pause so the next onPlay plays the resume sound.
				pausestatus = true;
				VideoView.sound.play(VideoView.end_sound, 1, 1, 1, 0, 1f);
			}
		});
		mVideoView.start();
	}

	private boolean pausestatus = false;
	MediaController mcon;
	int seekto = 0;

	/**
	 * Saves the position in ms before stopPlayback releases the player, so onResume can reload the
	 * path and seek back.
	 */
	public void onPause() {
		seekto = mVideoView.getCurrentPosition();
		mWasPlayingWhenPaused = mVideoView.isPlaying();
		mVideoView.stopPlayback();
	}

	public void onResume() {

		if(seekto>=0){
			mVideoView.setVideoPath(mUri);
			mVideoView.seekTo(seekto);
			if (mWasPlayingWhenPaused) {
				mcon.show();
			}
		}
		mVideoView.seekTo(seekto);
		mVideoView.start();
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		mProgressView.setVisibility(View.GONE);
		// Returning false reports the error to the player as unhandled.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Forwards to the no-argument onCompletion, which is empty, so playback simply ends.
		onCompletion();
	}
}
