/*
 * Start screen for a dance game. It fits the root layout to a 9:16 box sized from the display
 * height and bounces five images in two groups started 2 seconds apart. It shows a start character
 * chosen by the boolean "cha" intent extra and runs a frame animation. The start image launches
 * Sub44 with the same cha value and closes this screen. The lifecycle methods resume and pause the
 * shared MusicService player, with gointent keeping music playing on in-app exits.
 */
package kr.co.meltazo.funnylarva;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;
import kr.co.meltazo.funnylarva.view.AnimatedImageView;

public class Sub4 extends BaseActivity {
	private UnlockReceiver unlockReceiver;
	private LinearLayout rl;
	private SoundPool ss;
	private int main_btn;
	/**
	 * Set to true before leaving through the home image or back, so onPause and onUserLeaveHint
	 * leave the music playing.
	 */
	public boolean gointent;
	private Animation ani;
	private Animation anir;
	private ImageView d1;
	private ImageView d2;
	private ImageView d3;
	private ImageView d4;
	private ImageView d5;
	private ImageView start;
	private ImageView dance_start_cha;
	private boolean cha;
	
	private Handler h = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub4);
		
		ss = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		
		main_btn = ss.load(this, R.raw.main_btn, 1);
		
		gointent = false;
		
		Display dis = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		int hei = dis.getHeight();
		// 0.5625 is 9/16, so a 1920-pixel-high display gives a root 1080 pixels wide and 1920
		// high.
		int width_w = (int) Math.floor(hei * 0.5625);
		int heigh_h = hei;
		rl = (LinearLayout)findViewById(R.id.root);
		// The cast relies on the root's parent being a FrameLayout, since its layout params must
		// be FrameLayout.LayoutParams.
		FrameLayout.LayoutParams rams = (FrameLayout.LayoutParams) rl.getLayoutParams();
		rams.width = width_w;
		rams.height = heigh_h;
		rl.setLayoutParams(rams);
		
		ImageView home = (ImageView)findViewById(R.id.setting);
		home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				gointent = true;
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
				activityExit2();
			}
		});
		
		ani = AnimationUtils.loadAnimation(this, R.anim.bounce2);
		anir = AnimationUtils.loadAnimation(this, R.anim.bounce3);
		
		d1 = (ImageView)findViewById(R.id.d1);
		d2 = (ImageView)findViewById(R.id.d2);
		d3 = (ImageView)findViewById(R.id.d3);
		d4 = (ImageView)findViewById(R.id.d4);
		d5 = (ImageView)findViewById(R.id.d5);
		start = (ImageView)findViewById(R.id.start);
		
		dance_start_cha = (ImageView)findViewById(R.id.dance_start_cha);
		
		// A missing extra reads as false and shows the y character.
		cha = getIntent().getBooleanExtra("cha", false);
		
		if(cha)
		{
			dance_start_cha.setImageResource(R.drawable.dance_start_character_r);
		}else{
			dance_start_cha.setImageResource(R.drawable.dance_start_character_y);
		}
		
		d1.startAnimation(ani);
		d3.startAnimation(ani);
		d5.startAnimation(anir);
		
		// Starting d2 and d4 two seconds later puts them out of step with d1, d3 and d5.
		h.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				d2.startAnimation(anir);
				d4.startAnimation(anir);
			}
		}, 2000);
		
		
		final AnimatedImageView mIvAnimation = (AnimatedImageView) findViewById(R.id.finish_frame);
		mIvAnimation.setScaleType(ImageView.ScaleType.FIT_XY);
		try{
			mIvAnimation.setImageResource(R.anim.frameani);
		}catch (NullPointerException e) {}
		
		start.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
				// With gointent false, this screen's onPause pauses the shared player as it
				// closes.
				gointent = false;
				Intent go = new Intent(Sub4.this, Sub44.class);
				go.putExtra("cha", cha);
				startActivity(go);
				// Finishing after startActivity keeps this screen out of the back stack, so back
				// from Sub44 does not return here.
				finish();
			}
		});
		
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		
		// While the keyguard is up, music waits for USER_PRESENT; otherwise the shared player
		// resumes now.
		if(keyguardManager.inKeyguardRestrictedInputMode())
		{
			IntentFilter unlockReceiverfilter = new IntentFilter();
			unlockReceiverfilter.addAction(Intent.ACTION_USER_PRESENT);
//			을 액션으로가진 인텐트 필터는 키가 풀렸을때 발생 한다.
			unlockReceiver = new UnlockReceiver();
			registerReceiver(unlockReceiver, unlockReceiverfilter);

		}else{
			MediaPlayer mp = MusicService.mp;
			if(mp != null)
				mp.start();
		}
	}

	@Override
	protected void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		if(!gointent && MusicService.mp != null){
			MusicService.mp.pause();
		}
	}

//	잠금효면에서 비밀번호를 입력 하여 화면 잠금을 해지 시켰을때 음악을 다시 재생 시켜 준다.
	private class UnlockReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {

			// Restarts music on unlock, then unregisters itself and clears the field so onPause
			// does not unregister it a second time.
			if(intent.getAction().equals(Intent.ACTION_USER_PRESENT))
			{
				if(MusicService.mp != null)
					MusicService.mp.start();
				
				if(unlockReceiver != null)
				{
					unregisterReceiver(unlockReceiver);
					unlockReceiver = null;
				}
			}
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Drops a receiver still waiting for unlock; music is paused unless the exit was in-app.
		if (unlockReceiver != null) unregisterReceiver(unlockReceiver);
		unlockReceiver = null;
		if(!gointent){
			if(MusicService.mp != null)
				MusicService.mp.pause();
		}
	}
	
	@Override
	protected void onDestroy() {

		if(ss != null)
			ss.release();
			
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Marks the exit as in-app, so the onPause that follows keeps music playing.
		gointent = true;
		super.onBackPressed();
	}
}
