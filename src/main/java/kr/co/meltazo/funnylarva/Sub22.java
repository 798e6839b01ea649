/*
 * A sound board for one of two characters, chosen by the "cha" extra, which defaults to true when
 * missing. The layout and nine voice samples are picked once in onCreate. Six direction buttons
 * change the character image and play a voice line, while smile and boom only play one. Each tap
 * first plays the click from ss and then the voice from the separate pool sound, so the two can
 * overlap. The background music in MusicService.mp starts and pauses with the lifecycle, gated by
 * gointent and by an UnlockReceiver for the lock screen.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;

public class Sub22 extends BaseActivity {
	private int main_btn;
	/**
	 * The click pool; sound below holds the voice lines, and both are created in onCreate and
	 * released in onDestroy.
	 */
	private SoundPool ss;
	public boolean gointent;
	private boolean cha;
	private LinearLayout sub2_bg;
	private ImageView sub2_char;
	private ImageView btn_1,btn_2,btn_3,btn_4,btn_5,btn_6,btn_smile,btn_boom;
	/**
	 * With one stream, at most one voice line plays at a time.
	 */
	private SoundPool sound = null; 
	private UnlockReceiver unlockReceiver;
	
	/**
	 * These are sample ids at indexes 0..8, loaded from red5..red13 or yel5..yel13 in that order.
	 * Only the array for the current cha is filled and the other stays zero. Each handler reads
	 * the array that matches the same cha.
	 */
	private int[] redsound = new int[9];
	private int[] yelsound = new int[9];

	
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
			
			sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			 
	    	cha = getIntent().getBooleanExtra("cha", true);
	    	
			// Both layouts must define the view IDs looked up below (sub2_char, smile, boom,
			// sub22_btn1..6, setting); a missing ID yields null, and the later calls on it throw
			// NullPointerException.
			if(cha==true)
			{
				setContentView(R.layout.sub2_1);
				redsound[0] = sound.load(this, R.raw.red5, 1); 
				redsound[1] = sound.load(this, R.raw.red6, 1); 
				redsound[2] = sound.load(this, R.raw.red7, 1); 
				redsound[3] = sound.load(this, R.raw.red8, 1); 
				redsound[4] = sound.load(this, R.raw.red9, 1); 
				redsound[5] = sound.load(this, R.raw.red10, 1); 
				redsound[6] = sound.load(this, R.raw.red11, 1); 
				redsound[7] = sound.load(this, R.raw.red12, 1); 
				redsound[8] = sound.load(this, R.raw.red13, 1); 
			}
			else
			{
				setContentView(R.layout.sub2_2);
				
				yelsound[0] = sound.load(this, R.raw.yel5, 1); 
				yelsound[1] = sound.load(this, R.raw.yel6, 1); 
				yelsound[2] = sound.load(this, R.raw.yel7, 1); 
				yelsound[3] = sound.load(this, R.raw.yel8, 1); 
				yelsound[4] = sound.load(this, R.raw.yel9, 1); 
				yelsound[5] = sound.load(this, R.raw.yel10, 1); 
				yelsound[6] = sound.load(this, R.raw.yel11, 1); 
				yelsound[7] = sound.load(this, R.raw.yel12, 1); 
				yelsound[8] = sound.load(this, R.raw.yel13, 1); 

			}

			sub2_char = (ImageView)findViewById(R.id.sub2_char);
			btn_smile = (ImageView)findViewById(R.id.smile);
			btn_boom = (ImageView)findViewById(R.id.boom);
			btn_1 = (ImageView)findViewById(R.id.sub22_btn1);
			btn_2 = (ImageView)findViewById(R.id.sub22_btn2);
			btn_3 = (ImageView)findViewById(R.id.sub22_btn3);
			btn_4 = (ImageView)findViewById(R.id.sub22_btn4);
			btn_5 = (ImageView)findViewById(R.id.sub22_btn5);
			btn_6 = (ImageView)findViewById(R.id.sub22_btn6);
			
	    	// Created before any listener is set, since every handler plays main_btn from it.
	    	ss = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	    	main_btn= ss.load(this, R.raw.main_btn, 1);
	    	

					ImageView home = (ImageView)findViewById(R.id.setting);
					home.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							gointent=true;
							ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
							activityExit2();
						}
					});
					
					
					// The button-to-slot mapping used below is btn_1 0, btn_6 1, boom 2, btn_5 3,
					// btn_4 4, btn_3 5, btn_2 6 and smile 7.
					btn_1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
							if(cha==true)
							{
								sub2_char.setImageResource(R.drawable.sub22_r_char_front);
								
								// Voice lines play at a fixed volume of 1 on both sides rather
								// than Volume.sound, so only the click follows that setting.
								sound.play(redsound[0], 1, 1, 1, 0, 1f);
							}
							else
							{
								sub2_char.setImageResource(R.drawable.sub22_y_char_front);
								
								sound.play(yelsound[0], 1, 1, 1, 0, 1f);

							}
						}
					});
					
					btn_2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
							if(cha==true)
							{
								sub2_char.setImageResource(R.drawable.sub22_r_char_rightfront);
								
								sound.play(redsound[6], 1, 1, 1, 0, 1f);

							}
							else
							{
								// For example, with cha false a tap on btn_2 shows the yellow
								// right-front image and plays yelsound[6], which was loaded from
								// yel11.
								sub2_char.setImageResource(R.drawable.sub22_y_char_rightfront);
								
								sound.play(yelsound[6], 1, 1, 1, 0, 1f);

							}
						}
					});
					
					btn_3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
							if(cha==true)
							{
								sub2_char.setImageResource(R.drawable.sub22_r_char_rightback);
								
								sound.play(redsound[5], 1, 1, 1, 0, 1f);

							}
							else
							{
								sub2_char.setImageResource(R.drawable.sub22_y_char_rightback);
								
								sound.play(yelsound[5], 1, 1, 1, 0, 1f);

							}
						}
					});
					
					btn_4.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
							if(cha==true)
							{
								sub2_char.setImageResource(R.drawable.sub22_r_char_back);
								sound.play(redsound[4], 1, 1, 1, 0, 1f);

							}
							else
							{
								sub2_char.setImageResource(R.drawable.sub22_y_char_back);
								sound.play(yelsound[4], 1, 1, 1, 0, 1f);

							}
						}
					});
					
					btn_5.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
							if(cha==true)
							{
								sub2_char.setImageResource(R.drawable.sub22_r_char_leftback);
								
								sound.play(redsound[3], 1, 1, 1, 0, 1f);

							}
							else
							{
								sub2_char.setImageResource(R.drawable.sub22_y_char_leftback);
								sound.play(yelsound[3], 1, 1, 1, 0, 1f);

							}
						}
					});
					
					btn_6.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
							if(cha==true)
							{
								sub2_char.setImageResource(R.drawable.sub22_r_char_leftfront);
								sound.play(redsound[1], 1, 1, 1, 0, 1f);

							}
							else
							{
								sub2_char.setImageResource(R.drawable.sub22_y_char_leftfront);
								sound.play(yelsound[1], 1, 1, 1, 0, 1f);

							}
						}
					});
					
					// Boom and smile change no image; they only add a voice line after the click.
					btn_boom.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
							if(cha==true)
							{
								sound.play(redsound[2], 1, 1, 1, 0, 1f);

							}
							else
							{ 
								sound.play(yelsound[2], 1, 1, 1, 0, 1f);

							}
						}
					});
					
					btn_smile.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
							if(cha==true)
							{
								sound.play(redsound[7], 1, 1, 1, 0, 1f);

							}
							else
							{
								sound.play(yelsound[7], 1, 1, 1, 0, 1f);

							}
						}
					});
					
			
	}
	    
	    @Override
		protected void onResume() {
			super.onResume();
			KeyguardManager keyguardManager = (KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
			if (keyguardManager.inKeyguardRestrictedInputMode()) {
			    IntentFilter unlockReceiverfilter = new IntentFilter();
			    unlockReceiverfilter.addAction(Intent.ACTION_USER_PRESENT);
			    unlockReceiver = new UnlockReceiver();
			    registerReceiver(unlockReceiver, unlockReceiverfilter);
			} else {
			      // The static player is read once into a local so the null check and start() act
			      // on the same instance.
			      MediaPlayer mp = MusicService.mp;
			      if (mp != null) {
			    	  mp.start();
			      }
			}
	    	}
	       
		    	/** 홈버튼 클릭시 */
		    	@Override
				protected void onUserLeaveHint() {
					super.onUserLeaveHint();
					// On a home press that is not an in-app move, this pauses the shared music;
					// onPause repeats the same check, so either hook is enough.
					if (gointent == false && MusicService.mp != null){
						MusicService.mp.pause();
					}
				}
				
				/** 홈버튼 외의 클릭시 */
				@Override
				public void onPause(){

					super.onPause();
					// This undoes any lock-screen registration from onResume; the receiver may
					// already have removed itself and cleared the field.
					if (unlockReceiver != null) unregisterReceiver(unlockReceiver);
					unlockReceiver = null;
					if (gointent == false && MusicService.mp != null){
						MusicService.mp.pause();
					}
				}
				
	   
	    @Override
		protected void onDestroy() {
			if (ss != null) 
                ss.release();					
			// Both pools are released before the view tree is recycled and super.onDestroy runs.
			if (sound != null) 
                sound.release();
			RecycleUtils.recursiveRecycle(getWindow().getDecorView());
			System.gc();
			super.onDestroy();
		}
	    @Override
	    public void onBackPressed(){
	    	// Marks the back exit as in-app so the pause hooks leave the music running.
	    	gointent=true;
	    	super.onBackPressed();
	    }
	    
	    private class UnlockReceiver extends BroadcastReceiver {
	    	@Override
	    	public void onReceive(Context context, Intent intent) {
	    		// On the first unlock after resuming behind the lock screen, this starts the
	    		// music, then unregisters and nulls the field so onPause does not unregister
	    		// again.
	    		if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
	    		    if (MusicService.mp != null) {
	    			MusicService.mp.start();
	    		    }
	    		    if (unlockReceiver != null) {
	    			unregisterReceiver(unlockReceiver);
	    			unlockReceiver = null;
	    		    }
	    		}
	    	}
	        }
	    
					
}
