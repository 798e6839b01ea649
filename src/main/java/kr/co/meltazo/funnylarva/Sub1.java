/*
 * An intro screen for one of two characters, chosen by the boolean "cha" extra, which defaults to
 * true when missing: true shows the red background and starts Sub11, false shows the yellow one
 * and starts Sub12. It also keeps the shared background music in MusicService.mp in step with the
 * lifecycle. onResume starts the music, or defers it to an UnlockReceiver while the lock screen is
 * up. onPause and onUserLeaveHint pause it unless gointent marks an in-app exit.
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

public class Sub1 extends BaseActivity {
	private int main_btn;
	private SoundPool ss;
	/**
	 * Set true by the home button and by back just before leaving, so the following pause hooks
	 * keep the music playing; onCreate resets it to false.
	 */
	public boolean gointent;
	private boolean cha;
	private ImageView start;
	private LinearLayout sub1_bg;
	/**
	 * Non-null only while registered: set in onResume under the lock screen, and cleared by
	 * onPause or by the receiver itself after unlock.
	 */
	private UnlockReceiver unlockReceiver;
	
	
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sub1);

	    	ss = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	    	main_btn= ss.load(this, R.raw.main_btn, 1);
	    	

			gointent=false;

			sub1_bg = (LinearLayout)findViewById(R.id.sub1_bg);
			
			cha = getIntent().getBooleanExtra("cha", true);
			
			if(cha==true)
			{
				sub1_bg.setBackgroundResource(R.drawable.sub1_r_bg);
			}
			
			else
			{
				sub1_bg.setBackgroundResource(R.drawable.sub1_y_bg);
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
						ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
						// This handler leaves gointent false, so the onPause caused by finish()
						// pauses the shared music.
						if(cha==true)
						{
							Intent go = new Intent(Sub1.this,Sub11.class);
							startActivity(go);
							finish();
						}
						else
						{
							Intent go = new Intent(Sub1.this,Sub12.class);
							startActivity(go);
							finish();
						}
					}
				});
	}
	    
	    @Override
		protected void onResume() {
			super.onResume();
			KeyguardManager keyguardManager = (KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
			// The activity can resume behind the lock screen; the music then waits for
			// ACTION_USER_PRESENT instead of starting over it.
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
					// This pairs with the registration in onResume; nulling the field keeps a
					// later call from unregistering twice, which throws IllegalArgumentException.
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
			    		    // The receiver removes itself after the first unlock, so the music is
			    		    // started once, and clears the field so onPause skips it.
			    		    if (unlockReceiver != null) {
			    			unregisterReceiver(unlockReceiver);
			    			unlockReceiver = null;
			    		    }
			    		}
			    	}
			        }

					
}
