/*
 * Runs a screen of bouncing images and three dance buttons whose sound set, red or yellow, is
 * chosen by the boolean "cha" extra. The "dance_sound" preference, held in dance_ss, decides what
 * a button does. When it is on, a tap plays a cue and starts a song in mps. When it is off, a tap
 * only lights the buttons for a fixed time through mRunnable2. One shared btn_check flag makes any
 * tap while a dance is active stop it instead of starting another. The lifecycle methods pause and
 * resume the song, waiting for unlock when the keyguard is up. gointent marks in-app exits so that
 * MusicService.mp background music is paused only when the user actually leaves.
 */
package kr.co.meltazo.funnylarva;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;
import kr.co.meltazo.funnylarva.view.AnimatedImageView;

public class Sub44 extends BaseActivity {
	/**
	 * Name of the private SharedPreferences file that stores the "dance_sound" flag.
	 */
	public static final String USERINFO = "USER_INFO";
	private LinearLayout rl;
	private Handler h = new Handler();
	/**
	 * From the "cha" intent extra; true picks the red clips and songs, false the yellow ones.
	 */
	private boolean cha;
	private Animation ani, anir;
	private SharedPreferences setting1 = null;
	private ImageView d1, d2, d3, d4, d5, dance1, dance2, dance3, sound_on_off;
	/**
	 * When true, onResume plays end_sound once and clears it.
	 */
	private boolean player = false;
	/**
	 * Set true just before an in-app exit (settings button, back) so onUserLeaveHint and onPause
	 * leave background music playing; onResume resets it to false.
	 */
	public boolean gointent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub44);
		setting1 = getSharedPreferences(USERINFO, MODE_PRIVATE);
		dance_ss = setting1.getBoolean("dance_sound", true);
		// Each pool allows one stream, so a new play on a pool stops that pool's current stream;
		// keeping the click in ss lets it sound without cutting off a cue or end effect in sound.
		ss = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		main_btn = ss.load(this, R.raw.main_btn, 1);
		cha = getIntent().getBooleanExtra("cha", false);
		gointent = false;
		if (cha) {
			ultra_m1 = sound.load(this, R.raw.red26, 1);
			ultra_m2 = sound.load(this, R.raw.red27, 1);
			ultra_m3 = sound.load(this, R.raw.red28, 1);
			end_sound = sound.load(this, R.raw.red12, 1); // 효과음
		} else {
			ultra_m1 = sound.load(this, R.raw.yel26, 1);
			ultra_m2 = sound.load(this, R.raw.yel27, 1);
			ultra_m3 = sound.load(this, R.raw.yel28, 1);
			end_sound = sound.load(this, R.raw.yel7, 1); // 효과음
		}
		
		mHandler = new Handler();
		// The root is sized to a 9:16 portrait box from the display height, e.g. height 1280 gives
		// width floor(1280 × 0.5625) = 720.
		final Display dis = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		final int dish = dis.getHeight();
		final int width_w = (int) Math.floor(dish * 0.5625);
		final int heigh_h = dish;
		rl = (LinearLayout) findViewById(R.id.root);
		// The cast requires the root's parent to be a FrameLayout, otherwise this throws
		// ClassCastException.
		FrameLayout.LayoutParams rl_lay = (FrameLayout.LayoutParams) rl
				.getLayoutParams();
		rl_lay.width = width_w;
		rl_lay.height = heigh_h;
		rl.setLayoutParams(rl_lay);
		sound_on_off = (ImageView)findViewById(R.id.sound_on_off);
		ImageView setting = (ImageView)findViewById(R.id.setting);
		setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Set before leaving so the pause handlers skip pausing MusicService.mp during
				// this navigation.
				gointent = true;
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f);
				activityExit2();
			}
		});
		if (dance_ss) {
			sound_on_off.setImageResource(R.drawable.dance_sound_on);
		} else {
			sound_on_off.setImageResource(R.drawable.dance_sound_off);
		}
		// Toggles dance_ss and persists it with commit() before changing any state, so the choice
		// survives restarts.
		sound_on_off.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f);
				if (dance_ss) {
					sound_on_off.setImageResource(R.drawable.dance_sound_off);
					SharedPreferences.Editor e = setting1.edit();
					e.putBoolean("dance_sound", false);
					e.commit();
					if(btn_check)
						btn_check = false;
					dance_ss = false;
					// Switching sound off while a song exists stops and releases it, so no player
					// outlives the mode that created it.
					if(mps!=null){
						dance1.setImageResource(R.drawable.dance1_off);
						dance2.setImageResource(R.drawable.dance2_off);
						dance3.setImageResource(R.drawable.dance3_off);
						if(mps.isPlaying())
							mps.stop();
						mps.release();
						mps = null;
					}
				} else {
					sound_on_off.setImageResource(R.drawable.dance_sound_on);
					SharedPreferences.Editor e = setting1.edit();
					e.putBoolean("dance_sound", true);
					e.commit();
					dance_ss = true;
					// Switching sound on cancels any pending silent-mode timer and resets all
					// three buttons, so a timer from silent mode can't turn off a later song's
					// buttons.
					dance1.setImageResource(R.drawable.dance1_off);
					dance2.setImageResource(R.drawable.dance2_off);
					dance3.setImageResource(R.drawable.dance3_off);
					btn_check = false; 
					mHandler.removeCallbacks(mRunnable2);
				}
			}
		});
		
		ani = AnimationUtils.loadAnimation(this, R.anim.bounce2);
		anir = AnimationUtils.loadAnimation(this, R.anim.bounce3);
		d1 = (ImageView) findViewById(R.id.d1);
		d2 = (ImageView) findViewById(R.id.d2);
		d3 = (ImageView) findViewById(R.id.d3);
		d4 = (ImageView) findViewById(R.id.d4);
		d5 = (ImageView) findViewById(R.id.d5);
		dance1 = (ImageView) findViewById(R.id.dance1);
		dance2 = (ImageView) findViewById(R.id.dance2);
		dance3 = (ImageView) findViewById(R.id.dance3);

		// d1, d3 and d5 start bouncing at once; d2 and d4 join 2000 ms later, so the two groups
		// move out of step.
		d1.startAnimation(ani);
		d3.startAnimation(ani);
		d5.startAnimation(anir);
		h.postDelayed(new Runnable() {

			@Override
			public void run() {

				d2.startAnimation(anir);
				d4.startAnimation(anir);

			}
		}, 2000);

		AnimatedImageView mIvAnimation = (AnimatedImageView) findViewById(R.id.finish_frame);
		mIvAnimation.setScaleType(ImageView.ScaleType.FIT_XY);
		// A NullPointerException while setting the frame animation is swallowed, leaving that view
		// without its animation while the screen still opens.
		try {
			mIvAnimation.setImageResource(R.anim.frameani);
		} catch (NullPointerException e1) {
		}

		AnimatedImageView mIvAnimation2 = (AnimatedImageView) findViewById(R.id.finish_frame2);
		mIvAnimation2.setScaleType(ImageView.ScaleType.FIT_XY);
		try {
			mIvAnimation2.setImageResource(R.anim.frameani2);
		} catch (NullPointerException e1) {
		}
		// With sound on, the first tap plays ultra_m1, lights dance1 and starts a one-shot song; a
		// tap while any dance is active stops it, resets all buttons and plays end_sound. With
		// sound off, a tap lights dance1 and sets an 18000 ms timer to turn it off, and a second
		// tap cancels that timer early.
		dance1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f);
				if (dance_ss) {
					// btn_check is shared by all three buttons, so if dance2 is playing, tapping
					// dance1 stops dance2's song rather than starting song 1.
					if (btn_check) {
						mHandler.removeCallbacks(mRunnable);
						btn_check = false;
						dance1.setImageResource(R.drawable.dance1_off);
						dance2.setImageResource(R.drawable.dance2_off);
						dance3.setImageResource(R.drawable.dance3_off);
						if (mps != null && mps.isPlaying()) {
							mps.stop();
						}
						mps.release();
						mps = null;
						sound.play(end_sound, 1, 1, 1, 0, 1);
					} else {
						btn_check = true;
						sound.play(ultra_m1, 1, 1, 1, 0, 1);
						dance1.setImageResource(R.drawable.dance1_on);
						if (cha) {
							mps = MediaPlayer.create(Sub44.this, R.raw.song_r_1);
						} else {
							mps = MediaPlayer
									.create(Sub44.this, R.raw.song_y_1);
						}
						// The completion listener resets the buttons and frees the player when the
						// song ends by itself.
						mps.setOnCompletionListener(end);
						mps.setVolume(Volume.sound, Volume.sound);
						mps.setLooping(false);
						mps.start();
					}
				} else {
					dance1.setImageResource(R.drawable.dance1_on);
					sound.play(ultra_m1, 1, 1, 1, 0, 1);
					if (!btn_check) {
						btn_check = true;
						mHandler.postDelayed(mRunnable2, 18000);
					} else {
						btn_check = false;
						sound.play(end_sound, 1, 1, 1, 0, 1);
						mHandler.removeCallbacks(mRunnable2);
						dance1.setImageResource(R.drawable.dance1_off);
						dance2.setImageResource(R.drawable.dance2_off);
						dance3.setImageResource(R.drawable.dance3_off);
					}
				}
			}
		});
		// Same toggle as dance1 with ultra_m2 and song 2; in silent mode the lit state lasts 14000
		// ms.
		dance2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f);
				if (dance_ss) {
					if (btn_check) {
						mHandler.removeCallbacks(mRunnable);
						btn_check = false;
						dance1.setImageResource(R.drawable.dance1_off);
						dance2.setImageResource(R.drawable.dance2_off);
						dance3.setImageResource(R.drawable.dance3_off);
						if (mps != null && mps.isPlaying()) {
							mps.stop();
						}
						mps.release();
						mps = null;
						sound.play(end_sound, 1, 1, 1, 0, 1);
					} else {
						btn_check = true;
						sound.play(ultra_m2, 1, 1, 1, 0, 1);
						dance2.setImageResource(R.drawable.dance2_on);
						if (cha) {
							mps = MediaPlayer.create(Sub44.this, R.raw.song_r_2);
						} else {
							mps = MediaPlayer
									.create(Sub44.this, R.raw.song_y_2);
						}
						mps.setOnCompletionListener(end);
						mps.setVolume(Volume.sound, Volume.sound);
						mps.setLooping(false);
						mps.start();
					}
				} else {
					dance2.setImageResource(R.drawable.dance2_on);
					sound.play(ultra_m2, 1, 1, 1, 0, 1);
					if (!btn_check) {
						btn_check = true;
						mHandler.postDelayed(mRunnable2, 14000);
					} else {
						btn_check = false;
						sound.play(end_sound, 1, 1, 1, 0, 1);
						mHandler.removeCallbacks(mRunnable2);
						dance1.setImageResource(R.drawable.dance1_off);
						dance2.setImageResource(R.drawable.dance2_off);
						dance3.setImageResource(R.drawable.dance3_off);
					}
				}

			}
		});
		// Same toggle as dance1 with ultra_m3 and song 3; in silent mode the lit state lasts 14000
		// ms, and end_sound plays after the reset rather than before it.
		dance3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f);
				if (dance_ss) {
					if (btn_check) {
						mHandler.removeCallbacks(mRunnable);
						btn_check = false;
						dance1.setImageResource(R.drawable.dance1_off);
						dance2.setImageResource(R.drawable.dance2_off);
						dance3.setImageResource(R.drawable.dance3_off);
						if (mps != null && mps.isPlaying()) {
							mps.stop();
						}
						mps.release();
						mps = null;
						sound.play(end_sound, 1, 1, 1, 0, 1);
					} else {
						btn_check = true;
						sound.play(ultra_m3, 1, 1, 1, 0, 1);
						dance3.setImageResource(R.drawable.dance3_on);
						if (cha) {
							mps = MediaPlayer.create(Sub44.this, R.raw.song_r_3);
						} else {
							mps = MediaPlayer
									.create(Sub44.this, R.raw.song_y_3);
						}
						mps.setOnCompletionListener(end);
						mps.setVolume(Volume.sound, Volume.sound);
						mps.setLooping(false);
						mps.start();
					}
				} else {
					dance3.setImageResource(R.drawable.dance3_on);
					sound.play(ultra_m3, 1, 1, 1, 0, 1);
					if (!btn_check) {
						btn_check = true;
						mHandler.postDelayed(mRunnable2, 14000);
					} else {
						btn_check = false;
						mHandler.removeCallbacks(mRunnable2);
						dance1.setImageResource(R.drawable.dance1_off);
						dance2.setImageResource(R.drawable.dance2_off);
						dance3.setImageResource(R.drawable.dance3_off);
						sound.play(end_sound, 1, 1, 1, 0, 1);
					}
				}

			}
		});
	}
	/**
	 * The current song player, or null when no song is active; it is created in a dance handler,
	 * paused and resumed by the lifecycle methods, and released on stop, on completion or in
	 * onDestroy.
	 */
	private MediaPlayer mps = null;
	private SoundPool ss, sound;
	/**
	 * Sample ids returned by SoundPool.load: main_btn belongs to ss and the rest belong to sound,
	 * so each must be played on the pool that loaded it.
	 */
	private int main_btn, ultra_m1, ultra_m2, ultra_m3, end_sound;
	private boolean btn_check = false;
	/**
	 * On natural completion this clears btn_check and sets mps to null, so onResume and onPause no
	 * longer touch the released player.
	 */
	private MediaPlayer.OnCompletionListener end = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer arg0) {
			btn_check = false;
			dance1.setImageResource(R.drawable.dance1_off);
			dance2.setImageResource(R.drawable.dance2_off);
			dance3.setImageResource(R.drawable.dance3_off);
			mps.release();
			mps = null;
		}
	};
	private Handler mHandler;
	/**
	 * Restarts mps when run; each handler and onDestroy removes it from mHandler.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			mps.start();
		}
	};
	/**
	 * Silent-mode timer that turns all buttons off and clears btn_check when the 18000 ms or 14000
	 * ms delay ends.
	 */
	private Runnable mRunnable2 = new Runnable() {
		@Override
		public void run() {
			dance1.setImageResource(R.drawable.dance1_off);
			dance2.setImageResource(R.drawable.dance2_off);
			dance3.setImageResource(R.drawable.dance3_off);
			btn_check = false;
		}
	};
	/**
	 * Mirrors the "dance_sound" preference, which defaults to true, so the first launch plays
	 * songs.
	 */
	private boolean dance_ss;
	@Override
	protected void onResume() {
		super.onResume();
		gointent = false;
		if (player) {
			ss.play(end_sound, 1, 1, 1, 0, 1);
			player = false;
		}
		// If the screen is still locked, restarting the song waits for ACTION_USER_PRESENT through
		// UnlockReceiver; otherwise the paused song resumes now at the current Volume.sound.
		KeyguardManager keyguardManager = (KeyguardManager) this
				.getSystemService(Context.KEYGUARD_SERVICE);
		if (keyguardManager.inKeyguardRestrictedInputMode()) {
			IntentFilter unlockReceiverfilter = new IntentFilter();
			unlockReceiverfilter.addAction(Intent.ACTION_USER_PRESENT);
			unlockReceiver = new UnlockReceiver();
			registerReceiver(unlockReceiver, unlockReceiverfilter);
		}
		else{
			if(mps!=null){
				mps.setVolume(Volume.sound, Volume.sound);
				mps.start();
			}
		}
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Runs when the user leaves by their own action, e.g. Home; background music is paused
		// unless gointent marks an in-app exit.
		if(!gointent && MusicService.mp != null){
			MusicService.mp.pause();
		}
	}
	@Override
	public void onPause() {
			super.onPause();
			// The field is nulled after unregistering, so a receiver that already unregistered
			// itself is not unregistered twice.
			if (unlockReceiver != null) unregisterReceiver(unlockReceiver);
			unlockReceiver = null;
			if(!gointent){
				if (MusicService.mp!=null) {
					MusicService.mp.pause();
				}
			}
			if(mps!=null){
				if(mps.isPlaying()){
					mps.pause();
				}
			}
	}
	/**
	 * One-shot receiver: on unlock it resumes the song and then unregisters itself, clearing the
	 * field so onPause skips it.
	 */
	private class UnlockReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String strAction = intent.getAction();
			if (strAction.equals(Intent.ACTION_USER_PRESENT)) {
				if (mps != null) {
					mps.setVolume(Volume.sound, Volume.sound);
					mps.start();
				}
				if (unlockReceiver != null) {
					unregisterReceiver(unlockReceiver);
					unlockReceiver = null;
				}
			}
		}
	}

	private UnlockReceiver unlockReceiver;
	@Override
	protected void onDestroy() {
		
		
		// Releases both pools and any player, then removes both runnables so no delayed callback
		// touches released objects or views after destruction.
		if(ss!=null)
			ss.release();
		if (sound != null) {
			sound.release();
		}
		if(mps!=null){
			mps.stop();
			mps.release();
		}
		mHandler.removeCallbacks(mRunnable);
		mHandler.removeCallbacks(mRunnable2);
		// Recycles the view tree before super.onDestroy().
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Marks back navigation as in-app so the pause handlers leave background music playing.
		gointent = true;
		super.onBackPressed();
	}
}
