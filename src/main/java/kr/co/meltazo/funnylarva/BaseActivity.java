/*
 * Common base for the app's screens. Each screen registers itself with the shared ActivityManager
 * on create and unregisters on destroy, so the activityExit methods can close whole groups of
 * screens. It also initialises the image loader and keeps the pause-on-scroll and pause-on-fling
 * flags when the activity is recreated. It watches the music stream volume and opens the Volume
 * screen whenever that volume is below its maximum. Subclasses must call super.onCreate before
 * they use imageLoader.
 */
package kr.co.meltazo.funnylarva;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import kr.co.meltazo.funnylarva.manager.ActivityManager;
import kr.co.meltazo.funnylarva.manager.RecycleUtils;

public class BaseActivity extends Activity {

	/**
	 * Registry shared by every subclass; the three exit methods hand their work to it.
	 */
	private ActivityManager am = ActivityManager.getInstance();

	public AudioManager audio;
	public int volumn, maxVol;
	/**
	 * Reads the current and maximum music volume into the public fields and opens the Volume
	 * screen if they differ: 10 of 15 opens it, 15 of 15 does not. The context is kept in vol only
	 * to build the Intent.
	 */
	public void Volumeset(Context context) {
		vol = context;
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		volumn = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if (volumn != maxVol) {
			Intent go = new Intent(vol, Volume.class);
			startActivity(go);
		}
	}

	public void activityExit() {
		am.finishAllActivity();
	}
	
	public void activityExit2(){
		am.finishAllButMain();
	}
	
	public void activityExit3(){
		am.finishAllButCharacterSelect();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any subclass uses imageLoader to show images.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		am.addActivity(this);
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
	protected static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";

	protected boolean pauseOnScroll = false;
	protected boolean pauseOnFling = true;

	Context vol;

	protected AbsListView listView;

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The defaults match the field initialisers, so a bundle without these keys gives false
		// for scroll and true for fling.
		pauseOnScroll = savedInstanceState.getBoolean(STATE_PAUSE_ON_SCROLL, false);
		pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING, true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
		outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
	}

	@Override
	protected void onDestroy() {
		// Frees cached bitmaps and recycles the view tree before teardown; removal from the
		// registry comes last.
		imageLoader.clearMemoryCache();		
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
		am.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

		// Volume keys change the music stream with the system slider shown and refresh volumn and
		// maxVol. After lowering, Volumeset runs and opens the Volume screen, since the level is
		// now below the maximum. Every key reports true as handled, including keys passed to
		// super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP: // 볼륨 업 버튼
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			volumn = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN: // 볼륨 다운 버튼
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			volumn = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			if (volumn != maxVol) {
				Volumeset(getBaseContext());
			}
			break;
		default:
			super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
