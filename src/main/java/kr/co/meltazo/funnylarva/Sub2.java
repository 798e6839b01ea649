/*
 * An intro screen for the character picked by the "cha" extra, which defaults to true when
 * missing. It shows the red or yellow background and animation, and its start button passes the
 * same choice on to Sub22. The background music in MusicService.mp is started in onResume, or
 * after unlock through UnlockReceiver. It is paused in onPause and onUserLeaveHint unless gointent
 * marks the exit as in-app.
 */
package kr.co.meltazo.funnylarva;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;
import kr.co.meltazo.funnylarva.view.AnimatedImageView;

public class Sub2 extends BaseActivity {

	private int main_btn;
	private SoundPool ss;
	/**
	 * True once home, start or back is pressed, so the pause hooks keep the music running during
	 * in-app moves; onCreate sets it false.
	 */
	public boolean gointent;
	private boolean cha;
	private LinearLayout sub2_bg;
	private AnimatedImageView sub2_char;
	private ImageView start;
	private UnlockReceiver unlockReceiver;
	
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sub2);

	    	ss = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	    	main_btn= ss.load(this, R.raw.main_btn, 1);
	    	

			gointent=false;
	    	
			cha = getIntent().getBooleanExtra("cha", true);
	    	
			
			sub2_bg = (LinearLayout)findViewById(R.id.sub2_bg);
			// The cast requires R.id.sub2_cha in the sub2 layout to be an AnimatedImageView, or it
			// throws ClassCastException.
			sub2_char = (AnimatedImageView)findViewById(R.id.sub2_cha);
			
			if(cha==true)
			{
				sub2_bg.setBackgroundResource(R.drawable.sub2_r_bg);
				sub2_char.setImageResource(R.anim.sub2_r_ani);

			}
			else
			{
				sub2_bg.setBackgroundResource(R.drawable.sub2_y_bg);
				sub2_char.setImageResource(R.anim.sub2_y_ani);

			}
			
		    ImageView home = (ImageView)findViewById(R.id.setting);
			home.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					gointent=true;
					ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
					activityExit2();
				}
			});
			
			start = (ImageView)findViewById(R.id.start);
			start.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Set before finish() so the resulting onPause leaves the music playing into
					// Sub22.
					gointent=true;
					ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
					Intent go = new Intent(Sub2.this,Sub22.class);
					// Sub22 reads the same "cha" extra with a default of true, so the earlier
					// choice carries through.
					go.putExtra("cha", cha);
					startActivity(go);
					finish();
					
				}
			});
			
			
	}
	    
	    @Override
		protected void onResume() {
			super.onResume();
			KeyguardManager keyguardManager = (KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
			// Behind the lock screen a receiver is registered on each resume, and onPause
			// unregisters any that is left, so registrations do not pile up.
			if (keyguardManager.inKeyguardRestrictedInputMode()) {
			    IntentFilter unlockReceiverfilter = new IntentFilter();
			    unlockReceiverfilter.addAction(Intent.ACTION_USER_PRESENT);
			    unlockReceiver = new UnlockReceiver();
			    registerReceiver(unlockReceiver, unlockReceiverfilter);
			} else {
			    if (MusicService.mp != null) {
			    	MusicService.mp.start();
			    }
			}
		}
		
	    	/** 홈버튼 클릭시 */
	    	@Override
			protected void onUserLeaveHint() {
				super.onUserLeaveHint();
				if (gointent == false && MusicService.mp != null){
					MusicService.mp.pause();
				}
			}
			
			/** 홈버튼 외의 클릭시 */
			@Override
			public void onPause(){

				super.onPause();
				// Unregistering twice throws IllegalArgumentException, hence the null check and
				// reset; the receiver also clears the field when it removes itself.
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
				  // The whole decor view tree is passed to RecycleUtils after the pool is
				  // released; System.gc only requests a collection.
				  RecycleUtils.recursiveRecycle(getWindow().getDecorView());
				  System.gc();
				super.onDestroy();
			}
		    
		    @Override
		    public void onBackPressed(){
		    	gointent=true;
		    	super.onBackPressed();
		    }
		    
		    private class UnlockReceiver extends BroadcastReceiver {
		    	@Override
		    	public void onReceive(Context context, Intent intent) {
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
