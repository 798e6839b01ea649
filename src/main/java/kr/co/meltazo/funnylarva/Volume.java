/*
 * Shows a portrait volume screen with two sliders: one drives the system music stream volume, the
 * other sets the static sound and sound2 levels, which it saves in the USER_INFO preferences. Both
 * slider listeners play a short sample through a SoundPool created in onCreate and released in
 * onDestroy, so the user hears the new level. The hardware volume keys adjust the same music
 * stream and move the first slider to match. Reaching the stream maximum from the slider or the
 * volume-up key finishes the activity, and Back opens an exit confirmation dialog.
 */
package kr.co.meltazo.funnylarva;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class Volume extends BaseActivity {
	
	private SeekBar volume_seek;
	private SeekBar volume_seek2;
	private LinearLayout rl;
	public static final String USERINFO = "USER_INFO";
	private SharedPreferences setting1 = null;		
	/**
	 * Both static levels come from the same slider progress: sound is progress/10 and sound2 is
	 * progress/100, so sound2 is always one tenth of sound.
	 */
	public static float sound2 = 0.1f;
	public static float sound = 1f;
	private SoundPool ss;
	private int soun,max, volu;	
	
	
	@Override
	protected void onDestroy() {
		if (ss != null) {
		ss.release();
		}
		
		
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.volume);		
		
		setting1 = getSharedPreferences(USERINFO, MODE_PRIVATE);
		
		// The pool holds at most two simultaneous streams, and the loaded sample id soun is played
		// by both slider listeners.
		ss = new SoundPool(2, AudioManager.STREAM_MUSIC,0);
		soun = ss.load(Volume.this, R.raw.larva_uhuh,1);		
		
		
		Display dis = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int dish = dis.getHeight();
		// keep a 9:16 portrait frame based on the display height
		int width_w = (int) Math.floor(dish * 0.5625);
		int heigh_h = dish;
		
		// The root layout is forced to width_w by heigh_h, so a display 1920 pixels high gives a
		// frame floor(1920 × 0.5625) = 1080 pixels wide.
		rl = (LinearLayout) findViewById(R.id.root);
		LinearLayout.LayoutParams rams = (LinearLayout.LayoutParams) rl.getLayoutParams();
		rams.width = width_w;
		rams.height = heigh_h;
		rl.setLayoutParams(rams);
		
		
		audio = ((AudioManager) getSystemService(AUDIO_SERVICE));
		max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		volu = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		
		volume_seek = (SeekBar) findViewById(R.id.volume_seek);
		volume_seek.setMax(max);		
		// The progress is set before the listener is attached, so showing the current volume does
		// not call setStreamVolume or play the sample.
		volume_seek.setProgress(volu);
		
		volume_seek.setOnSeekBarChangeListener(mSeekListener2);
			
		
		volume_seek2 = (SeekBar) findViewById(R.id.volume_seek2);		
						
		volume_seek2.setOnSeekBarChangeListener(mSeekListener1);
		// The listener is attached first, so this call runs onProgressChanged whenever the value
		// differs from the current progress, which plays the sample and saves the preferences;
		// sound 1.0 maps to progress 10.
		volume_seek2.setProgress((int) (sound*10));		
		
	}
	
	
		
	private SeekBar.OnSeekBarChangeListener mSeekListener1 = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// DO NOTTING
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// DO NOTTING

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						
			// Progress 7 gives sound 0.7 for sample playback and sound2 0.07 for the MusicService
			// player.
			sound = (float) (progress /10.0);
			sound2 = (float) (progress /100.0);
			
			// The null check lets the slider work while no player exists.
			if(MusicService.mp != null) MusicService.mp.setVolume(sound2, sound2);
			
			ss.play(soun,sound,sound,1,0,1F);	
			
			SharedPreferences.Editor editor = setting1.edit();
			editor.putFloat("sound", sound);
			editor.putFloat("sound2", sound2);
			editor.commit();

		}

	}; // end onSeekBarChangeListener
	
	
	
	private SeekBar.OnSeekBarChangeListener mSeekListener2 = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// DO NOTTING
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// DO NOTTING

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			
			// The sample preview uses progress/15, so progress 6 plays at 0.4.
			ss.play(soun,(float)(progress /15.0),(float)(progress /15.0),1,0,1F);
			
			
			audio.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
			// The volume is read back from the system rather than using progress, and only an
			// exact match with max closes the screen.
			volu = audio.getStreamVolume(AudioManager.STREAM_MUSIC);			
			
			if(volu == max){
				finish();
			}				
		}

	}; // end onSeekBarChangeListener
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean processed = true;

		switch (keyCode) {

		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			volumn = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// setProgress here triggers mSeekListener2, which sets the stream to the same value
			// and plays the sample.
			volume_seek.setProgress(volumn);

			if(volumn == maxVol) { // MAX VOLUME	
							
				finish();
				
			}

			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			volumn = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			volume_seek.setProgress(volumn);

			break;

		default:
			// Any other key keeps the default handling and its result.
			processed = super.onKeyDown(keyCode, event);
			break;

		}

		return processed;
	}

	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dlg = null;

		switch (id) {

		// Id 1 is the exit dialog requested by onBackPressed; any other id returns null.
		case 1:
			AlertDialog.Builder adb1 = new AlertDialog.Builder(this);
			adb1.setTitle("라바를 종료 하시겠습니까?");
			adb1.setMessage("라바 앱을\n종료 하시겠습니까?");
			adb1.setPositiveButton("확인", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {					
					// close button click
					activityExit();
				}
			});
			adb1.setNegativeButton("취소", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			dlg = adb1.create();
			break;
		} // end switch(id)

		return dlg;
	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it only opens dialog 1.
		showDialog(1);
	}

	
}
