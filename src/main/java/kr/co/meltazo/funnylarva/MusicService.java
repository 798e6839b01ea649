package kr.co.meltazo.funnylarva;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the menu music, looping, while it runs. Every screen pauses and resumes it through mp.
 */
public class MusicService extends Service {
	public static MediaPlayer mp;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mp = MediaPlayer.create(this, R.raw.main_bgm);
		mp.setLooping(true);
		mp.setVolume(Volume.sound2, Volume.sound2);
		mp.start();
	}

	@Override
	public void onDestroy() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
		super.onDestroy();
	}
}
