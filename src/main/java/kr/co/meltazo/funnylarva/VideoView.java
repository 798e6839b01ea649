/*
 * Plays the video named by the "video_path" extra through a MovieViewControl and plays one cue
 * clip, chosen by the "type" and "cha" extras, as soon as it has loaded. The control is resumed
 * only when the activity is both resumed and focused, and it is paused in onPause. When the video
 * ends, and on destroy, the music stream volume is set to its maximum.
 */
package kr.co.meltazo.funnylarva;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;

public class VideoView  extends NoSearchActivity {
	/**
	 * Static, so the pool and sample ids can be read from other classes; each onCreate replaces
	 * them.
	 */
	public static SoundPool sound = null;
	public static int ultra_m1, ultra_m2, ultra_m3, end_sound, num;
	private MovieViewControl mControl;
	private boolean mResumed = false;
	private boolean mFocused = false;
	private boolean mControlResumed = false;
	/**
	 * From the finishOnCompletion extra, default true; when false, the activity stays open after
	 * the video ends.
	 */
	private boolean mFinishOnCompletion;
	private boolean cha;
	private int type;
	public static int max;
	public AudioManager audio;
	 
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		setContentView(R.layout.video_view);
		sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		View rootView = findViewById(R.id.root);
		Intent intent = getIntent();
		type = getIntent().getIntExtra("type", 0);
		cha = getIntent().getBooleanExtra("cha", false);
		audio = (AudioManager)getSystemService(AUDIO_SERVICE);
	       // 노이드 볼륨을 최대값으로 가져옴. 
	       max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Anonymous subclass whose onCompletion sets the music stream to max and finishes the
		// activity.
		mControl = new MovieViewControl(rootView, this, intent
				.getStringExtra("video_path")) {
			@Override
			public void onCompletion() {
				if (mFinishOnCompletion) {
					audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
					finish();
					System.gc();
				}
			}
		};
		 
		// The orientation extra is applied only when it differs from the current request, which
		// avoids a needless orientation change.
		if (intent.hasExtra("android.intent.extra.screenOrientation")) {
			int orientation = intent.getIntExtra(
					"android.intent.extra.screenOrientation", -1);
			if (orientation != this.getRequestedOrientation()) {
				this.setRequestedOrientation(orientation);
			}
		}
		mFinishOnCompletion = intent.getBooleanExtra(
				"android.intent.extra.finishOnCompletion", true);
		
		// Loading is asynchronous, so the cue plays from this callback rather than right after
		// load(); the id check keeps the end_sound load from playing anything here.
		sound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				if(sampleId==ultra_m1||sampleId==ultra_m2||sampleId==ultra_m3){
					sound.play(sampleId, 1, 1, 1, 0, 1);
					Log.i("asdwww", "초음파 로드 완료");
				}
			}
		});
		
		// Types 1 to 3 each load one clip into ultra_m1 to ultra_m3. Any other type loads none and
		// leaves num unchanged. Ids left from an earlier instance are cleared first.
		ultra_m1 = ultra_m2 = ultra_m3 = 0;
		switch(type){
		case 1:
			Log.i("asdwww" , "초음파1");
			if (cha) {
				ultra_m1 = sound.load(this, R.raw.red26, 1);
			}
			else{
				ultra_m1 = sound.load(this, R.raw.yel26, 1);
			}
			num =1;
			break;
		case 2:
			Log.i("asdwww" , "초음파2");
			if (cha) {
				ultra_m2 = sound.load(this, R.raw.red27, 1);
			}
			else{
				ultra_m2 = sound.load(this, R.raw.yel27, 1);
			}
			num =2;
			break;
		case 3:
			Log.i("asdwww" , "초음파3");
			if (cha) {
				ultra_m3 = sound.load(this, R.raw.red28, 1);
			}
			else{
				ultra_m3 = sound.load(this, R.raw.yel28, 1);
			}
			num =3;
			break;
		}
		
		// end_sound is loaded whatever the type, including types that load no cue.
		if (cha) {
			end_sound = sound.load(this, R.raw.red29, 1);
		}
		else{
			end_sound = sound.load(this, R.raw.yel29, 1);
		}
	}
	
@Override
public void onPause() {
		super.onPause();
		mResumed = false;
		// The control is paused only if it was resumed, which keeps its onResume and onPause calls
		// paired.
		if (mControlResumed) {
			mControl.onPause();
			mControlResumed = false;
		}
		
		}
		@Override
	protected void onDestroy() {
			if(sound!=null)
				sound.release();
			
			RecycleUtils.recursiveRecycle(getWindow().getDecorView());
			 
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
			System.gc();
			super.onDestroy();
		}
	
	
	@Override
	public void onResume() {
		super.onResume();
		mResumed = true;
		// Resume and focus can arrive in either order, so both this method and
		// onWindowFocusChanged check all three flags, and the control is resumed once by whichever
		// comes last.
		if (mFocused && mResumed && !mControlResumed) {
			mControl.onResume();
			mControlResumed = true;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		mFocused = hasFocus;
		if (mFocused && mResumed && !mControlResumed) {
			mControl.onResume();
			mControlResumed = true;
		}
	}


}
