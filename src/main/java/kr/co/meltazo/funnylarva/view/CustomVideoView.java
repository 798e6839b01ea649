/*
 * Tells an optional listener after each start or pause call on the video view. The listener sits
 * in one field and stays null until setPlayPauseListener is called; until then start and pause
 * only play or pause.
 */
package kr.co.meltazo.funnylarva.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that tells a listener when playback starts and when it pauses.
 */
public class CustomVideoView extends VideoView {

	public interface PlayPauseListener {
		void onPlay();

		void onPause();
	}

	private PlayPauseListener mListener;

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPlayPauseListener(PlayPauseListener listener) {
		mListener = listener;
	}

	@Override
	public void start() {
		super.start();
		// The listener runs after super.start(), so playback has already been requested when
		// onPlay fires.
		if (mListener != null) {
			mListener.onPlay();
		}
	}

	@Override
	public void pause() {
		super.pause();
		if (mListener != null) {
			mListener.onPause();
		}
	}
}
