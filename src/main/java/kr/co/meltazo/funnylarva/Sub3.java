/*
 * Shows a screen whose background and character image depend on the boolean "cha" extra, animates
 * two clouds, and sends the start button to Sub31 or Sub32 to match that choice. The gointent flag
 * is set before every move the screen makes itself (home, start, back), so that onPause and
 * onUserLeaveHint pause the shared MusicService player only when the user leaves some other way.
 * onResume restarts that player at once, or, while the lock screen is up, registers an
 * UnlockReceiver that restarts it on ACTION_USER_PRESENT and then unregisters itself. onDestroy
 * releases the sound pool and recycles the view tree.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;

  public class Sub3 extends BaseActivity
  {
    private int main_btn;
    private ImageView start ;
    /**
     * True once this screen has started its own navigation; while false, leaving the screen pauses
     * the music.
     */
    public boolean gointent;
    private SoundPool ss;
    private LinearLayout sub3_bg ;
    /**
     * Records which branch onCreate took, so the start button opens Sub31 when true and Sub32 when
     * false.
     */
    private boolean cha ;
    private ImageView sub3_cha ; 
    private Animation ani,ani2;
    private ImageView cloud1,cloud2;
    private UnlockReceiver unlockReceiver;
      
      @Override
      protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub3);
        
        // This pool plays at most one music-stream sound at a time. A new button click sound
        // takes the place of one that is still playing.
        ss = new SoundPool( 1, AudioManager.STREAM_MUSIC, 0 );
        // The returned id is what play() needs later; it stays valid until the pool is released in
        // onDestroy.
        main_btn = ss.load( this, R.raw.main_btn, 1 );
        
        gointent = false;
        sub3_bg = (LinearLayout) findViewById( R.id.sub3_bg);
        sub3_cha = (ImageView)findViewById( R.id.sub3_cha);
        Intent intent = getIntent();
        // A missing extra defaults to true, so a launch without "cha" shows the r background and
        // leads to Sub31.
        if(intent.getBooleanExtra("cha", true)==true){
            sub3_bg.setBackgroundResource( R.drawable.sub3_r_bg);
            sub3_cha.setImageResource( R.drawable.sub3_r_char_y) ;
            cha = true ;
        }
        else{
            sub3_bg.setBackgroundResource( R.drawable.sub3_y_bg);
            sub3_cha.setImageResource( R.drawable.sub3_y_char_r) ;
            cha = false ;
        }
        cloud1 = (ImageView)findViewById(R.id.cloud1);
        cloud2 = (ImageView)findViewById(R.id.cloud2);
        
        // Each cloud gets its own Animation object, with bounce4 and bounce5 driving them
        // separately.
        ani = AnimationUtils.loadAnimation(this,R.anim.bounce4);
        ani2 = AnimationUtils.loadAnimation(this,R.anim.bounce5);
        cloud1.startAnimation(ani);
        cloud2.startAnimation(ani2);    
        
        
        ImageView home = (ImageView) findViewById( R.id.setting );
        home.setOnClickListener( new View.OnClickListener()
        {
          
          @Override
          public void onClick( View v )
          {
            // Set before activityExit2 so the onPause that follows does not pause the music.
            gointent = true;
            ss.play( main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f );
            activityExit2();
            
          }
        } );
        start = (ImageView) findViewById( R.id.start );
        start.setOnClickListener( new View.OnClickListener()
        {
          
          @Override
          public void onClick( View v )
          {
            gointent = true;
            if(cha){
              ss.play( main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f );
              Intent go = new Intent(Sub3.this,Sub31.class);
              startActivity(go);
              // Finishing here drops Sub3 from the back stack, so back from Sub31 or Sub32 does
              // not return to this screen.
              finish();
            }
            else{
              ss.play( main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f );
              Intent go = new Intent(Sub3.this,Sub32.class);
              startActivity(go);
              finish();
            }
          }
        } );  
      }

      @Override
      protected void onResume() {
    	  super.onResume();

    	  KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
    	  // Starting the player behind the lock screen would play music that nobody can see, so
    	  // the start is deferred to the unlock broadcast.
    	  if(keyguardManager.inKeyguardRestrictedInputMode()) { 
    		  // resume the music only once the screen is unlocked
    		  IntentFilter unlockReceiverfilter = new IntentFilter();
    		  unlockReceiverfilter.addAction(Intent.ACTION_USER_PRESENT);
    		  unlockReceiver = new UnlockReceiver();
    		  this.registerReceiver(unlockReceiver, unlockReceiverfilter);                                        
    	  } else {
    		  if (MusicService.mp != null) {
    				MusicService.mp.start();
    		  }
    	  }
      }
  	@Override
  	protected void onUserLeaveHint() {
  		super.onUserLeaveHint();

  		// Home-button exits reach here with gointent still false, so the music pauses; in-app
  		// moves set the flag first and skip this.
  		if(gointent == false && MusicService.mp != null)
  			MusicService.mp.pause();
  	}

  	@Override
  	public void onPause() {
  		super.onPause();
  		// A receiver registered in onResume is dropped when the screen pauses, and the field is
  		// cleared so a later unlock broadcast cannot try to unregister it twice.
  		if (unlockReceiver != null) unregisterReceiver(unlockReceiver);
  		unlockReceiver = null;
  		if(gointent == false)
  			if (MusicService.mp != null) {
  				MusicService.mp.pause();
  			}
  	}
      @Override
      protected void onDestroy()
      {
        if ( ss != null )
        {
          ss.release();
        }      
    	  // Runs after the pool is released and before super.onDestroy, while the window still
    	  // exists.
    	  RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    	  System.gc();
        super.onDestroy();
      }
      @Override
      public void onBackPressed()
      {
        gointent = true;
        super.onBackPressed();
      }    
    	  
      private class UnlockReceiver extends BroadcastReceiver {

  		@Override
  		public void onReceive(Context context, Intent intent) {
  			if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
  				if (MusicService.mp != null) {
  					MusicService.mp.start();
  				}
  				// The null check guards against onPause having already unregistered this receiver.
  				if(unlockReceiver != null) {
  					unregisterReceiver(unlockReceiver);
  					unlockReceiver = null;
  				}
  			}
  		}
      }
  }
