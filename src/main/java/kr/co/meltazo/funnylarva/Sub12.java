/*
 * Runs a grilling screen with two sausage slots. A pager that wraps around picks one of seven
 * sausage kinds, and a click on the page puts that kind in the first free slot. Steps posted on a
 * Handler turn the sausage from raw to cooked after 5 s and to burnt 5 s later. Tapping a sausage
 * flips it, using the animation for its kind and stage; dragging it into hitRect has sausage_cha
 * eat it and react by whether it was still cooked. onCreate builds every Runnable and sizes the
 * views from the display width, and then onTouch, mPagerListener and the Runnables share one set
 * of flags per slot.
 */
package kr.co.meltazo.funnylarva;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Random;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;
import kr.co.meltazo.funnylarva.view.AnimatedImageView;
import kr.co.meltazo.funnylarva.view.CustomViewPager;

/**
 * The activity is the touch listener for both sausage views, so its single onTouch tells them
 * apart by comparing v with sausage and sausage2, and keeps one shared drag state for both.
 */
public class Sub12 extends BaseActivity implements OnTouchListener{
	private ImageView left,right,move_finger;
	private LinearLayout rl,saubar;
	/**
	 * sausage and smoke make up the first grill slot, and sausage2 and smoke2 the second. Each
	 * smoke view is moved whenever its sausage is moved, offset by smo_sau so it stays centred
	 * over it.
	 */
	private AnimatedImageView sausage,sausage2,smoke,smoke2,sausage_cha,click_finger,grill;
	private AnimatedImageView fire1,fire2;
	/**
	 * SoundPool for the short effects (flip, button, sausage tap, eat and the two reaction
	 * sounds). mps is the separate looping grill sound.
	 */
	private SoundPool sound =null;
	private RelativeLayout rrl;
	private int [] screenLocation=new int[2];
	private MediaPlayer mps = null;
	/**
	 * Drop zone in raw screen coordinates, filled in onCreate. onTouch tests getRawX/getRawY
	 * against it, so it is not relative to any view, and both sausages share the same zone.
	 */
	private Rect hitRect = new Rect();
	/**
	 * Pager index (7 to 13) at which the first sausage was placed. It selects which of the seven
	 * animation sets the taps on that sausage use. fliposition2 does the same for the second
	 * sausage.
	 */
	private int fliposition;
	private int fliposition2;
	/**
	 * Set when a placement leaves both slots filled, and cleared when either sausage is eaten.
	 * While it is true, mPagerListener places nothing.
	 */
	private boolean bardis=false;
	/**
	 * sausageswitch flips on every tap of the first sausage. It chooses between the two image
	 * variants: the plain or _1 drawables in the timed steps, and the ani or ani2 animations in
	 * the tap handler. The fields ending in 2 are the second slot's copies.
	 */
	private boolean sausageswitch=false;
	/**
	 * sausage_base stays true until the slot's saugood step runs. sausage_cook is true from that
	 * step until the matching saubad step. So raw is base, cooked is cook, and burnt is neither;
	 * r2 returns the slot to raw.
	 */
	private boolean sausage_base=true;
	private boolean sausage_cook=false;
	private boolean sausageswitch2=false;
	private boolean sausage_base2=true;
	private boolean sausage_cook2=false;
	/**
	 * Whether each slot holds a sausage. mPagerListener fills slot 1 first and slot 2 only while
	 * slot 1 is taken. Eating a sausage clears its flag, and onResume restarts the grill loop when
	 * either flag is set.
	 */
	private boolean sau1=false;
	private boolean sau2=false;
	private int flip_sound;
	private int main_btn;
	private CustomViewPager flipper; 
	/**
	 * Number of distinct pages. The adapter reports three copies (21 pages), and onPageSelected
	 * keeps the pager in the middle copy, indexes 7 to 13, which the kind switches match.
	 */
	private final int COUNT=7;
	private int sausage_repeat;
	private int sound_juub;
	/**
	 * Created while the activity is constructed, so posted Runnables run on that thread's looper
	 * and can change views directly. onDestroy drops every pending step with
	 * removeCallbacksAndMessages(null).
	 */
	private Handler h = new Handler();
	/**
	 * r and rr show the reaction after slot 1 or slot 2 is eaten. They also serve as the tokens
	 * under which ultra1 and ultra2 are posted, so r2 and r22 can cancel those sounds by token.
	 */
	private Runnable r;
	private Runnable rr;
	/**
	 * ultra1 and ultra2 play the good and bad reaction sounds at volume 1, ignoring Volume.sound.
	 * r2 and r22 return their slot to raw.
	 */
	Runnable ultra1;
	Runnable ultra2;
	Runnable r2;
	Runnable r22;
	/**
	 * Display width and height in pixels from onCreate. Almost every size, margin and threshold
	 * below is a fraction of disw.
	 */
	int disw; 
	int dish;
	/**
	 * Offset that centres a smoke view (disw/4 wide) on a sausage (disw/3 wide). For disw = 720 it
	 * is (240 - 180) / 2 = 30, applied to both x and y.
	 */
	int smo_sau;
	/**
	 * Raw coordinates of the last ACTION_DOWN. ACTION_MOVE compares against them to tell a tap
	 * from a drag.
	 */
	int down_x;
	int down_y;
	int last_x;
	int last_y;
	private int ultra_good;
	private int ultra_bad;
	private Animation ani;
	/**
	 * Home positions for both slots, computed once in onCreate and passed to setLocation and
	 * setLocation2 whenever a sausage returns home.
	 */
	private int originalX1;
	private int originalX11;
	private int originalY1;
	private int originalX2;
	private int originalX22;
	private int originalY2;
	/**
	 * Seven cook and burn pairs per slot, one per kind. saugoodN swaps in the cooked drawable and
	 * posts saubadN 5 s later, which swaps in the burnt one. The names ending in 2 act on sausage2
	 * and its flags.
	 */
	Runnable saugood1;
	Runnable saugood2;
	Runnable saugood3;
	Runnable saugood4;
	Runnable saugood5;
	Runnable saugood6;
	Runnable saugood7;
	Runnable saubad1;
	Runnable saubad2;
	Runnable saubad3;
	Runnable saubad4;
	Runnable saubad5;
	Runnable saubad6;
	Runnable saubad7;
	Runnable saugood12;
	Runnable saugood22;
	Runnable saugood32;
	Runnable saugood42;
	Runnable saugood52;
	Runnable saugood62;
	Runnable saugood72;
	Runnable saubad12;
	Runnable saubad22;
	Runnable saubad32;
	Runnable saubad42;
	Runnable saubad52;
	Runnable saubad62;
	Runnable saubad72;
	Runnable movv;
	/**
	 * Controls only the extra log line that names which sausage was pressed.
	 */
	private boolean log_touch=true;
	/**
	 * dragging is set once a move passes the threshold and cleared on the next release. contained
	 * records whether the finger was inside hitRect at the last move, and is shared by both
	 * sausages.
	 */
	private boolean dragging=false;
	private boolean contained=false;
	/**
	 * Written by every setLocation call. The release branch reads it to decide whether a sausage
	 * dropped outside the zone stays where it is.
	 */
	boolean near_row=true;
	 
	/**
	 * Reapplies Volume.sound to the grill player, then resumes the loop only while a sausage is in
	 * a slot, so an empty grill stays silent after returning.
	 */
	@Override public void onResume()
	{
	super.onResume();
	if (mps != null)
	{
	mps.setVolume(Volume.sound, Volume.sound);	
	if(sau1||sau2)
	mps.start();
	}
	}
	/**
	 * Pauses rather than stops, so onResume can call start on the same prepared player again
	 * without preparing it.
	 */
	@Override public void onPause()
	{
	super.onPause();
	if(mps!=null&&mps.isPlaying())
	mps.pause();
	}
	@Override
	protected void onDestroy(){
	      // Pending steps go first; both players are released before the view tree is recycled and
	      // before super.onDestroy.
	      h.removeCallbacksAndMessages(null);
	      if (sound != null)
	      {
	         sound.release();
	      }
	      if (mps != null)
	      {
	         mps.stop();
	         mps.release();
	      }
	      
	      RecycleUtils.recursiveRecycle(getWindow().getDecorView());
			System.gc();
	            super.onDestroy();
	  }


	/**
	 * Builds the screen in dependency order. It loads the sounds, sizes the views and sets the
	 * home positions, attaches the listeners, and finally creates every Runnable that the
	 * listeners later post. The listeners fire only after onCreate returns, so no post sees a null
	 * Runnable.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.sub11);	
	// Allows two effect streams to play at once. Each load call returns its sample ID at once,
	// while decoding finishes in the background.
	sound=new SoundPool( 2,AudioManager.STREAM_MUSIC, 0);
	flip_sound=sound.load(this, R.raw.flip_sound,1);
	// Looping grill sound, created here but started only when the first slot is filled.
	mps=MediaPlayer.create(this,R.raw.gril_sound); 
	mps.setVolume(Volume.sound, Volume.sound);
	mps.setLooping(true);
	sausage_repeat=sound.load(this, R.raw.sausage_sound,1);
	main_btn=sound.load(this, R.raw.main_btn,1);
	// Screen size in pixels. The width drives the sausage, smoke and drop-zone math, and the
	// height sets the root box.
	Display dis=((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
	disw=dis.getWidth();
	dish= dis.getHeight();
	// Forces the root into a 9:16 box based on the screen height. For example, 1280 px tall gives
	// floor(1280 × 0.5625) = 720 px wide.
	int width_w=(int) Math.floor(dish*0.5625);
	int heigh_h=(int) dish;
	rl=(LinearLayout)findViewById(R.id.root);
	 FrameLayout.LayoutParams rams =(FrameLayout.LayoutParams)  rl.getLayoutParams();
	 rams.width=width_w;
	 rams.height=heigh_h;
	 rl.setLayoutParams(rams);
	
	 fire1=(AnimatedImageView)findViewById(R.id.fire1);
	 fire2=(AnimatedImageView)findViewById(R.id.fire2);
	ImageView home=(ImageView)findViewById(R.id.setting);

	  // Plays the button sound before leaving through activityExit2.
	  home.setOnClickListener(new OnClickListener() {
	   @Override
	   public void onClick(View v) {
		    sound.play(main_btn,Volume.sound,Volume.sound, 1, 0, 1);
		      activityExit2();
	   }
	  });
	  move_finger=(ImageView)findViewById(R.id.move_finger);
	  click_finger=(AnimatedImageView)findViewById(R.id.click_finger);
	  right=(ImageView)findViewById(R.id.right);
	  left=(ImageView)findViewById(R.id.left);
	  saubar=(LinearLayout)findViewById(R.id.saubar_bg);
	  left.setImageResource(R.drawable.sub11_y_btn_left);
	  right.setImageResource(R.drawable.sub11_y_btn_right);
	  saubar.setBackgroundResource(R.drawable.fart_select_room);
		
	  // Paging is switched off on the custom pager here. In this code, page changes come from the
	  // left and right buttons calling setCurrentItem.
	  flipper = (CustomViewPager) findViewById(R.id.pager);
	  flipper.setPagingEnabled(false);
	 	BkPagerAdapter f=new BkPagerAdapter(getApplicationContext());
		flipper.setAdapter(f);
		// Starts at index 7, the first page of the middle copy, so a step in either direction
		// lands on a real page before onPageSelected wraps it.
		flipper.setCurrentItem(COUNT);
		flipper.setOnPageChangeListener(new OnPageChangeListener() {
				
				// keeps the pager inside the middle copy of the pages so it wraps around
				@Override
				public void onPageSelected(int position) {
					// Worked wrap: pressing left on 7 selects 6, which jumps without animation to
					// 13. Pressing right on 13 selects 14, which jumps back to 7. Passing false
					// avoids a visible second scroll.
					if(position<COUNT){
							flipper.setCurrentItem(position+COUNT,false);
						   }
						else if(position>=COUNT*2){
							flipper.setCurrentItem(position-COUNT,false);
						   }
						else position=position-COUNT;
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		// Steps one page back with a smooth scroll and the flip sound. onPageSelected then moves
		// the index back into 7..13 if it left that range.
		left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=flipper.getCurrentItem();
				position = position - 1;
				sound.play(flip_sound,Volume.sound,Volume.sound, 1, 0, 1);
				flipper.setCurrentItem(position);
			}
		});
		// Steps one page forward. The same wrap in onPageSelected brings index 14 back to 7.
		right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=flipper.getCurrentItem();
				position = position + 1;
				sound.play(flip_sound,Volume.sound,Volume.sound, 1, 0, 1);

				flipper.setCurrentItem(position);
			}
		});
		rrl=(RelativeLayout)findViewById(R.id.rrl);
		sausage_cha=(AnimatedImageView)findViewById(R.id.sausage_cha);
		sausage_cha.setImageResource(R.anim.waitani);
		grill=(AnimatedImageView)findViewById(R.id.sausage_grill);
		sausage=(AnimatedImageView)findViewById(R.id.sausage);
		sausage2=(AnimatedImageView)findViewById(R.id.sausage2);
		smoke=(AnimatedImageView)findViewById(R.id.smoke);
		smoke2=(AnimatedImageView)findViewById(R.id.smoke2);

		// The grill area is one third wider than the screen: 720 + 240 = 960 px for disw = 720.
		FrameLayout.LayoutParams rams2 =(FrameLayout.LayoutParams)  rrl.getLayoutParams();
		 rams2.width=disw+disw/3;
		 rrl.setLayoutParams(rams2);
		 
		 
		 RelativeLayout.LayoutParams rlp;
		 	// Each sausage is disw/3 wide and 1.3 times that tall. disw/3 is integer division
		 	// first, so disw = 720 gives 240 × 312, which setLocation's gap also uses.
		 	rlp = (RelativeLayout.LayoutParams) sausage.getLayoutParams();
			rlp.width=disw/3;
			rlp.height=(int)((float)(dis.getWidth()/3)*1.3);
			sausage.setLayoutParams(rlp);	
			
			 RelativeLayout.LayoutParams rlp1;
			 	rlp1 = (RelativeLayout.LayoutParams) sausage2.getLayoutParams();
				rlp1.width=disw/3;
				rlp1.height=(int)((float)(dis.getWidth()/3)*1.3);
				sausage2.setLayoutParams(rlp1);	
				RelativeLayout.LayoutParams rlp2;
				rlp2 = (RelativeLayout.LayoutParams) smoke.getLayoutParams();
				// Smoke is disw/4 wide and 1.26 times as tall: 180 × 226 for disw = 720, once the
				// cast truncates 226.8.
				rlp2.width=disw/4;
				rlp2.height=(int)((float)(dis.getWidth()/4)*1.26);
				smoke.setLayoutParams(rlp2);
				
				RelativeLayout.LayoutParams rlp3;
				rlp3 = (RelativeLayout.LayoutParams) smoke2.getLayoutParams();
				rlp3.width=disw/4;
				rlp3.height=(int)((float)(dis.getWidth()/4)*1.26);
				smoke2.setLayoutParams(rlp3);
				
				// Both finger hints are disw/5 square (144 px for 720). move_finger also sits
				// disw/5 above the bottom edge.
				RelativeLayout.LayoutParams  rlp4 = (RelativeLayout.LayoutParams)click_finger.getLayoutParams();
				rlp4.width=disw/5;
				rlp4.height=disw/5;
				click_finger.setLayoutParams(rlp4);
				click_finger.setImageResource(R.anim.finger_ani);
				
				RelativeLayout.LayoutParams  rlp5 = (RelativeLayout.LayoutParams)move_finger.getLayoutParams();
				rlp5.width=disw/5;
				rlp5.height=disw/5;
				rlp5.bottomMargin=disw/5;
				move_finger.setLayoutParams(rlp5);
				
				 // Drag-hint animation attached to move_finger when the first slot is filled, and
				 // cleared when a sausage is eaten.
				 ani =AnimationUtils.loadAnimation(this, R.anim.finger);
				
				  // For disw = 720 the zone starts as 360 × 360 and is shifted by (288, 144),
				  // giving Rect(288, 144, 648, 504) in raw screen coordinates.
				  hitRect.set(0,0,(int)(dis.getWidth()/2),(int)((float)(dis.getWidth()/3)*1.5));
				  hitRect.offset((int)(dis.getWidth()/2.5),(int)(dis.getWidth()/5));
				  smo_sau=(disw/3-disw/4)/2;

				 	// For disw = 720: originalX1 = (int)(360 - 288) = 72, originalX11 = 360 + 72 =
				 	// 432 and originalY1 = 468. The smoke homes are 30 px further right and down
				 	// (102, 462, 498). setLocation adds disw/6, so the sausages' left margins
				 	// become 192 and 552.
				 	originalX1=(int)(disw/2-disw/2.5);
					originalX11=disw/2+disw/10;
					originalY1=(int)((float)(dis.getWidth()/3)*1.3*1.5);
					originalX2=originalX1+smo_sau;
					originalX22=originalX11+smo_sau;
					originalY2=(int) ((int)((float)(dis.getWidth()/3)*1.3*1.5)+smo_sau);
				  // Each sausage goes through setLocation before its smoke, and the smoke goes
				  // through setLocation2, which leaves near_row as the sausage set it.
				  setLocation(sausage,originalX1, originalY1);
				  setLocation2(smoke, originalX2, originalY2);
				  setLocation(sausage2,originalX11, originalY1);
				  setLocation2(smoke2, originalX22, originalY2);
				
				
				  // If a fire view is missing from the layout, the NullPointerException is caught
				  // and that view simply gets no animation.
				  try {
					  fire1.setImageResource(R.anim.fireani);
					  fire2.setImageResource(R.anim.fireani2);
				  }catch (NullPointerException e) {
				}
				  // FIT_XY stretches the grill animation to the view's bounds, ignoring its aspect
				  // ratio.
				  grill.setScaleType(ScaleType.FIT_XY);
				  try {
					  grill.setImageResource(R.anim.grillani);
				  }catch (NullPointerException e) {
				}

				  // Only the sausages get touch listeners. Each smoke view follows its sausage
				  // through setLocation2 calls in onTouch.
				  sausage.setOnTouchListener(this);
				  sausage2.setOnTouchListener(this);
				  
				  // These load calls come after the others. The returned IDs are stored at once,
				  // even though the samples become playable only when decoding finishes.
				  sound_juub=sound.load(this, R.raw.sausage_good,1);
				  ultra_good=sound.load(this, R.raw.yel3,1);
				  ultra_bad=sound.load(this, R.raw.yel4,1);
  
		 // Runs 1500 ms after slot 1's sausage is eaten. If sausage_cook was still true when
		 // eaten, it shows one of two success images picked at random; a raw or burnt sausage gets
		 // one of two fail images. It then blanks both finger hints and schedules r2 3 s later to
		 // restore the waiting animation.
		 r = new Runnable(){
			 
			    public void run(){
					 	int randnum=new Random().nextInt(2);
			    if(sausage_cook){
		    		 switch(randnum){
		    		 case 0:
		    			 sausage_cha.setImageResource(R.drawable.sau_succes1);
		    		 break;
		    		 case 1:
		    			 sausage_cha.setImageResource(R.drawable.sau_succes2);
			    		break;
		    		 }
		    	 }
		    	 else{
		    		 switch(randnum){
		    		 case 0:
		    			 sausage_cha.setImageResource(R.drawable.sau_fail1);
		    		 break;
		    		 case 1:
		    			 sausage_cha.setImageResource(R.drawable.sau_fail2);
			    		break;
		    		 }
		    	 }click_finger.setImageBitmap(null);
		    	 move_finger.setImageBitmap(null);
		    	  h.postDelayed(r2, 3000);
			   }

		 };
		 // Slot 2 copy of r. It reads sausage_cook2, because the eat path froze it by removing the
		 // slot's steps, and it schedules r22 to reset slot 2.
		 rr = new Runnable(){
			 
			    public void run(){
					 	int randnum=new Random().nextInt(2);
			    if(sausage_cook2){
		    		 switch(randnum){
		    		 case 0:
		    			 sausage_cha.setImageResource(R.drawable.sau_succes1);
		    		 break;
		    		 case 1:
		    			 sausage_cha.setImageResource(R.drawable.sau_succes2);
			    		break;
		    		 }
		    	 }
		    	 else{
		    		 switch(randnum){
		    		 case 0:
		    			 sausage_cha.setImageResource(R.drawable.sau_fail1);
		    		 break;
		    		 case 1:
		    			 sausage_cha.setImageResource(R.drawable.sau_fail2);
			    		break;
		    		 }
		    	 }click_finger.setImageBitmap(null);
		    	 move_finger.setImageBitmap(null);
		    	  h.postDelayed(r22, 3000);
			   }

		 };
		 // Posted 800 ms after a cooked sausage is eaten, so it sounds before r shows the image at
		 // 1500 ms. ultra2 is the matching sound for a raw or burnt sausage.
		 ultra1 = new Runnable(){
		    	public void run(){
		    		sound.play( ultra_good, 1, 1, 1, 0, 1);
		    	}
		    };
		    ultra2 = new Runnable(){
		    	public void run(){
		    		sound.play( ultra_bad, 1, 1, 1, 0, 1);
		    	}
		    };
		 // Resets the first sausage's flags, so the next placement starts raw with sausageswitch
		 // false, and returns the character to the waiting animation. Only the first sausage's
		 // ultra sound, posted with r as its token, is cancelled.
		 r2 = new Runnable(){
			 
			    public void run(){
			    	 h.removeCallbacks(r);
			    	 h.removeCallbacks(ultra1, r);
			    	 h.removeCallbacks(ultra2, r);
			    	sausage_cha.setImageResource(R.anim.waitani);
			    	 sausage_cook=false;
			    	 sausage_base=true;
			    	 sausageswitch=false;
			   }

		 };
		 // Slot 2 reset. It cancels rr and the reaction sound queued under rr's token, restores
		 // the waiting animation, and clears sausage_cook2 and sausageswitch2 while setting
		 // sausage_base2, so the next slot-2 sausage starts raw.
		 r22 = new Runnable(){
			 
			    public void run(){
			    	 h.removeCallbacks(rr);
			    	 h.removeCallbacks(ultra1, rr);
			    	 h.removeCallbacks(ultra2, rr);
			    	sausage_cha.setImageResource(R.anim.waitani);
			    	 sausage_cook2=false;
			    	 sausage_base2=true;
			    	 sausageswitch2=false;
			   }

		 };
		 // Cook step for the page-7 kind, posted 5 s after placement. It shows sausage_down2 or
		 // sausage_down2_1 according to sausageswitch, leaving the flag as it was. It marks the
		 // slot cooked and no longer raw, and schedules saubad1 5 s later. The eat path cancels it
		 // if the sausage is eaten first.
		 saugood1 = new Runnable(){
			    public void run(){
			    	   if(!sausageswitch){
			    		   sausage_base=false;
			    		   sausage.setImageResource(R.drawable.sausage_down2);
			        	   sausageswitch=false;
			        	   sausage_cook=true;
			        	   h.postDelayed(saubad1, 5000);
			    	   }
			    	   else{
			    		   sausage_base=false;
			    		   sausage.setImageResource(R.drawable.sausage_down2_1);
			        	   sausageswitch=true;
			        	   sausage_cook=true;
			        	   h.postDelayed(saubad1, 5000);
			    	   }
			   }
			 };
			 // Cook step for the page-8 kind (sausage_down5 or sausage_down5_1). It follows the
			 // same flow as saugood1 and chains to saubad2.
			 saugood2 = new Runnable(){
				    public void run(){
				    	   if(!sausageswitch){
				    		   sausage_base=false;
				    		   sausage.setImageResource(R.drawable.sausage_down5);
				    		   sausageswitch=false;
				        	   sausage_cook=true;
				        	   h.postDelayed(saubad2, 5000);
				    	   }
				    	   else{
				    		   sausage_base=false;
				    		   sausage.setImageResource(R.drawable.sausage_down5_1);
				        	   sausageswitch=true;
				        	   sausage_cook=true;
				        	   h.postDelayed(saubad2, 5000);
				    	   }
				   }
				 };
			 
				 // Cook step for the page-9 kind (sausage_down8 or sausage_down8_1), chaining to
				 // saubad3.
				 saugood3 = new Runnable(){
					    public void run(){
					    	   if(!sausageswitch){
					    		   sausage_base=false;
					    		   sausage.setImageResource(R.drawable.sausage_down8);
					        	   sausageswitch=false;
					        	   sausage_cook=true;
					        	   h.postDelayed(saubad3, 5000);
					    	   }
					    	   else{
					    		   sausage_base=false;
					    		   sausage.setImageResource(R.drawable.sausage_down8_1);
					        	   sausageswitch=true;
					        	   sausage_cook=true;
					        	   h.postDelayed(saubad3, 5000);
					    	   }
					   }
					 };
					 
					 // Cook step for the page-10 kind (sausage_down11 or sausage_down11_1),
					 // chaining to saubad4.
					 saugood4 = new Runnable(){
						    public void run(){
						    	   if(!sausageswitch){
						    		   sausage_base=false;
						    		   sausage.setImageResource(R.drawable.sausage_down11);
						        	   sausageswitch=false;
						        	   sausage_cook=true;
						        	   h.postDelayed(saubad4, 5000);
						    	   }
						    	   else{
						    		   sausage_base=false;
						    		   sausage.setImageResource(R.drawable.sausage_down11_1);
						        	   sausageswitch=true;
						        	   sausage_cook=true;
						        	   h.postDelayed(saubad4, 5000);
						    	   }
						   }
						 };
						 // Cook step for the page-11 kind (sausage_down14 or sausage_down14_1),
						 // chaining to saubad5.
						 saugood5 = new Runnable(){
							    public void run(){
							    	   if(!sausageswitch){
							    		   sausage_base=false;
							    		   sausage.setImageResource(R.drawable.sausage_down14);
							        	   sausageswitch=false;
							        	   sausage_cook=true;
							        	   h.postDelayed(saubad5, 5000);
							    	   }
							    	   else{
							    		   sausage_base=false;
							    		   sausage.setImageResource(R.drawable.sausage_down14_1);
							        	   sausageswitch=true;
							        	   sausage_cook=true;
							        	   h.postDelayed(saubad5, 5000);
							    	   }
							   }
							 };
							 // Cook step for the page-12 kind (sausage_down17 or
							 // sausage_down17_1), chaining to saubad6.
							 saugood6 = new Runnable(){
								    public void run(){
								    	   if(!sausageswitch){
								    		   sausage_base=false;
								    		   sausage.setImageResource(R.drawable.sausage_down17);
								        	   sausageswitch=false;
								        	   sausage_cook=true;
								        	   h.postDelayed(saubad6, 5000);
								    	   }
								    	   else{
								    		   sausage_base=false;
								    		   sausage.setImageResource(R.drawable.sausage_down17_1);
								        	   sausageswitch=true;
								        	   sausage_cook=true;
								        	   h.postDelayed(saubad6, 5000);
								    	   }
								   }
								 };
								 // Cook step for the page-13 kind (sausage_down20 or
								 // sausage_down20_1), chaining to saubad7.
								 saugood7 = new Runnable(){
									    public void run(){
									    	   if(!sausageswitch){
									    		   sausage_base=false;
									    		   sausage.setImageResource(R.drawable.sausage_down20);
									        	   sausageswitch=false;
									        	   sausage_cook=true;
									        	   h.postDelayed(saubad7, 5000);
									    	   }
									    	   else{
									    		   sausage_base=false;
									    		   sausage.setImageResource(R.drawable.sausage_down20_1);
									        	   sausageswitch=true;
									        	   sausage_cook=true;
									        	   h.postDelayed(saubad7, 5000);
									    	   }
									   }
									 };
			// Burn step for the page-7 kind, running 5 s after saugood1 unless the sausage was
			// eaten. It shows the burnt drawable by sausageswitch, switches the smoke to smoke2ani
			// and clears sausage_cook. sausage_base stays false, so later taps use the _3
			// animation set. Nothing is posted after it.
			saubad1 = new Runnable(){
				    public void run(){
				    	   if(!sausageswitch){
				    		   sausage.setImageResource(R.drawable.sausage_down3);
				    		   smoke.setImageResource(R.anim.smoke2ani);
				        	   sausageswitch=false;
				        	   sausage_cook=false;
				    	   }
				    	   else{
				    		   sausage.setImageResource(R.drawable.sausage_down3_1);
				    		   smoke.setImageResource(R.anim.smoke2ani);
				        	   sausageswitch=true;
				        	   sausage_cook=false;
				    	   }
				   }
				 };
				 // Burn step for the page-8 kind (sausage_down6 or sausage_down6_1), the last
				 // timed step for that kind.
				 saubad2 = new Runnable(){
					    public void run(){
					    	   if(!sausageswitch){
					    		   sausage.setImageResource(R.drawable.sausage_down6);
					    		   smoke.setImageResource(R.anim.smoke2ani);
					        	   sausageswitch=false;
					        	   sausage_cook=false;
					    	   }
					    	   else{
					    		   sausage.setImageResource(R.drawable.sausage_down6_1);
					    		   smoke.setImageResource(R.anim.smoke2ani);
					        	   sausageswitch=true;
					        	   sausage_cook=false;
					    	   }
					   }
					 };
					 
					 // Burn step for the page-9 kind (sausage_down9 or sausage_down9_1).
					 saubad3 = new Runnable(){
						    public void run(){
						    	   if(!sausageswitch){
						    		   sausage.setImageResource(R.drawable.sausage_down9);
						    		   smoke.setImageResource(R.anim.smoke2ani);
						        	   sausageswitch=false;
						        	   sausage_cook=false;
						    	   }
						    	   else{
						    		   sausage.setImageResource(R.drawable.sausage_down9_1);
						    		   smoke.setImageResource(R.anim.smoke2ani);
						        	   sausageswitch=true;
						        	   sausage_cook=false;
						    	   }
						   }
						 };
						 
						 // Burn step for the page-10 kind (sausage_down12 or sausage_down12_1).
						 saubad4 = new Runnable(){
							    public void run(){
							    	   if(!sausageswitch){
							    		   sausage.setImageResource(R.drawable.sausage_down12);
							    		   smoke.setImageResource(R.anim.smoke2ani);
							        	   sausageswitch=false;
							        	   sausage_cook=false;
							    	   }
							    	   else{
							    		   sausage.setImageResource(R.drawable.sausage_down12_1);
							    		   smoke.setImageResource(R.anim.smoke2ani);
							        	   sausageswitch=true;
							        	   sausage_cook=false;
							    	   }
							   }
							 };
							 // Burn step for the page-11 kind (sausage_down15 or
							 // sausage_down15_1).
							 saubad5 = new Runnable(){
								    public void run(){
								    	   if(!sausageswitch){
								    		   sausage.setImageResource(R.drawable.sausage_down15);
								    		   smoke.setImageResource(R.anim.smoke2ani);
								        	   sausageswitch=false;
								        	   sausage_cook=false;
								    	   }
								    	   else{
								    		   sausage.setImageResource(R.drawable.sausage_down15_1);
								    		   smoke.setImageResource(R.anim.smoke2ani);
								        	   sausageswitch=true;
								        	   sausage_cook=false;
								    	   }
								   }
								 };
								 // Burn step for the page-12 kind (sausage_down18 or
								 // sausage_down18_1).
								 saubad6 = new Runnable(){
									    public void run(){
									    	   if(!sausageswitch){
									    		   sausage.setImageResource(R.drawable.sausage_down18);
									    		   smoke.setImageResource(R.anim.smoke2ani);
									        	   sausageswitch=false;
									        	   sausage_cook=false;
									    	   }
									    	   else{
									    		   sausage.setImageResource(R.drawable.sausage_down18_1);
									    		   smoke.setImageResource(R.anim.smoke2ani);
									        	   sausageswitch=true;
									        	   sausage_cook=false;
									    	   }
									   }
									 };
									 // Burn step for the page-13 kind (sausage_down21 or
									 // sausage_down21_1).
									 saubad7 = new Runnable(){
										    public void run(){
										    	   if(!sausageswitch){
										    		   sausage.setImageResource(R.drawable.sausage_down21);
										    		   smoke.setImageResource(R.anim.smoke2ani);
										        	   sausageswitch=false;
										        	   sausage_cook=false;
										    	   }
										    	   else{
										    		   sausage.setImageResource(R.drawable.sausage_down21_1);
										    		   smoke.setImageResource(R.anim.smoke2ani);
										        	   sausageswitch=true;
										        	   sausage_cook=false;
										    	   }
										   }
										 };
					// Slot 2 cook steps. They use the same drawables per kind as slot 1 but read
					// sausageswitch2, write sausage_base2 and sausage_cook2, and chain to the slot
					// 2 burn step 5 s later.
					saugood12 = new Runnable(){
						    public void run(){
						    	   if(!sausageswitch2){
						    		   sausage_base2=false;
						    		   sausage2.setImageResource(R.drawable.sausage_down2);
						        	   sausageswitch2=false;
						        	   sausage_cook2=true;
						        	   h.postDelayed(saubad12, 5000);
						    	   }
						    	   else{
						    		   sausage_base2=false;
						    		   sausage2.setImageResource(R.drawable.sausage_down2_1);
						        	   sausageswitch2=true;
						        	   sausage_cook2=true;
						        	   h.postDelayed(saubad12, 5000);
						    	   }
						   }
						 };
						 saugood22 = new Runnable(){
							    public void run(){
							    	   if(!sausageswitch2){
							    		   sausage_base2=false;
							    		   sausage2.setImageResource(R.drawable.sausage_down5);
							        	   sausageswitch2=false;
							        	   sausage_cook2=true;
							        	   h.postDelayed(saubad22, 5000);
							    	   }
							    	   else{
							    		   sausage_base2=false;
							    		   sausage2.setImageResource(R.drawable.sausage_down5_1);
							        	   sausageswitch2=true;
							        	   sausage_cook2=true;
							        	   h.postDelayed(saubad22, 5000);
							    	   }
							   }
							 };
							 
								 saugood32 = new Runnable(){
									    public void run(){
									    	   if(!sausageswitch2){
									    		   sausage_base2=false;
									    		   sausage2.setImageResource(R.drawable.sausage_down8);
									        	   sausageswitch2=false;
									        	   sausage_cook2=true;
									        	   h.postDelayed(saubad32, 5000);
									    	   }
									    	   else{
									    		   sausage_base2=false;
									    		   sausage2.setImageResource(R.drawable.sausage_down8_1);
									        	   sausageswitch2=true;
									        	   sausage_cook2=true;
									        	   h.postDelayed(saubad32, 5000);
									    	   }
									   }
									 };
									 
									 saugood42 = new Runnable(){
										    public void run(){
										    	   if(!sausageswitch2){
										    		   sausage_base2=false;
										    		   sausage2.setImageResource(R.drawable.sausage_down11);
										        	   sausageswitch2=false;
										        	   sausage_cook2=true;
										        	   h.postDelayed(saubad42, 5000);
										    	   }
										    	   else{
										    		   sausage_base2=false;
										    		   sausage2.setImageResource(R.drawable.sausage_down11_1);
										        	   sausageswitch2=true;
										        	   sausage_cook2=true;
										        	   h.postDelayed(saubad42, 5000);
										    	   }
										   }
										 };
										 saugood52 = new Runnable(){
											    public void run(){
											    	   if(!sausageswitch2){
											    		   sausage_base2=false;
											    		   sausage2.setImageResource(R.drawable.sausage_down14);
											        	   sausageswitch2=false;
											        	   sausage_cook2=true;
											        	   h.postDelayed(saubad52, 5000);
											    	   }
											    	   else{
											    		   sausage_base2=false;
											    		   sausage2.setImageResource(R.drawable.sausage_down14_1);
											        	   sausageswitch2=true;
											        	   sausage_cook2=true;
											        	   h.postDelayed(saubad52, 5000);
											    	   }
											   }
											 };
											 saugood62 = new Runnable(){
												    public void run(){
												    	   if(!sausageswitch2){
												    		   sausage_base2=false;
												    		   sausage2.setImageResource(R.drawable.sausage_down17);
												        	   sausageswitch2=false;
												        	   sausage_cook2=true;
												        	   h.postDelayed(saubad62, 5000);
												    	   }
												    	   else{
												    		   sausage_base2=false;
												    		   sausage2.setImageResource(R.drawable.sausage_down17_1);
												        	   sausageswitch2=true;
												        	   sausage_cook2=true;
												        	   h.postDelayed(saubad62, 5000);
												    	   }
												   }
												 };
												 saugood72 = new Runnable(){
													    public void run(){
													    	   if(!sausageswitch2){
													    		   sausage_base2=false;
													    		   sausage2.setImageResource(R.drawable.sausage_down20);
													        	   sausageswitch2=false;
													        	   sausage_cook2=true;
													        	   h.postDelayed(saubad72, 5000);
													    	   }
													    	   else{
													    		   sausage_base2=false;
													    		   sausage2.setImageResource(R.drawable.sausage_down20_1);
													        	   sausageswitch2=true;
													        	   sausage_cook2=true;
													        	   h.postDelayed(saubad72, 5000);
													    	   }
													   }
													 };
							// Slot 2 burn steps. They swap sausage2 to the burnt drawable, start
							// smoke2ani on smoke2 and clear sausage_cook2, leaving sausage_base2
							// false.
							saubad12 = new Runnable(){
								    public void run(){
								    	   if(!sausageswitch2){
								    		   sausage2.setImageResource(R.drawable.sausage_down3);
								    		   smoke2.setImageResource(R.anim.smoke2ani);
								        	   sausageswitch2=false;
								        	   sausage_cook2=false;
								    	   }
								    	   else{
								    		   sausage2.setImageResource(R.drawable.sausage_down3_1);
								    		   smoke2.setImageResource(R.anim.smoke2ani);
								        	   sausageswitch2=true;
								        	   sausage_cook2=false;
								    	   }
								   }
								 };
								 saubad22 = new Runnable(){
									    public void run(){
									    	   if(!sausageswitch2){
									    		   sausage2.setImageResource(R.drawable.sausage_down6);
									    		   smoke2.setImageResource(R.anim.smoke2ani);
									        	   sausageswitch2=false;
									        	   sausage_cook2=false;
									    	   }
									    	   else{
									    		   sausage2.setImageResource(R.drawable.sausage_down6_1);
									    		   smoke2.setImageResource(R.anim.smoke2ani);
									        	   sausageswitch2=true;
									        	   sausage_cook2=false;
									    	   }
									   }
									 };
									 
									 saubad32 = new Runnable(){
										    public void run(){
										    	   if(!sausageswitch2){
										    		   sausage2.setImageResource(R.drawable.sausage_down9);
										    		   smoke2.setImageResource(R.anim.smoke2ani);
										        	   sausageswitch2=false;
										        	   sausage_cook2=false;
										    	   }
										    	   else{
										    		   sausage2.setImageResource(R.drawable.sausage_down9_1);
										    		   smoke2.setImageResource(R.anim.smoke2ani);
										        	   sausageswitch2=true;
										        	   sausage_cook2=false;
										    	   }
										   }
										 };
										 
										 saubad42 = new Runnable(){
											    public void run(){
											    	   if(!sausageswitch2){
											    		   sausage2.setImageResource(R.drawable.sausage_down12);
											    		   smoke2.setImageResource(R.anim.smoke2ani);
											        	   sausageswitch2=false;
											        	   sausage_cook2=false;
											    	   }
											    	   else{
											    		   sausage2.setImageResource(R.drawable.sausage_down12_1);
											    		   smoke2.setImageResource(R.anim.smoke2ani);
											        	   sausageswitch2=true;
											        	   sausage_cook2=false;
											    	   }
											   }
											 };
											 saubad52 = new Runnable(){
												    public void run(){
												    	   if(!sausageswitch2){
												    		   sausage2.setImageResource(R.drawable.sausage_down15);
												    		   smoke2.setImageResource(R.anim.smoke2ani);
												        	   sausageswitch2=false;
												        	   sausage_cook2=false;
												    	   }
												    	   else{
												    		   sausage2.setImageResource(R.drawable.sausage_down15_1);
												    		   smoke2.setImageResource(R.anim.smoke2ani);
												        	   sausageswitch2=true;
												        	   sausage_cook2=false;
												    	   }
												   }
												 };
												 saubad62 = new Runnable(){
													    public void run(){
													    	   if(!sausageswitch2){
													    		   sausage2.setImageResource(R.drawable.sausage_down18);
													    		   smoke2.setImageResource(R.anim.smoke2ani);
													        	   sausageswitch2=false;
													        	   sausage_cook2=false;
													    	   }
													    	   else{
													    		   sausage2.setImageResource(R.drawable.sausage_down18_1);
													    		   smoke2.setImageResource(R.anim.smoke2ani);
													        	   sausageswitch2=true;
													        	   sausage_cook2=false;
													    	   }
													   }
													 };
													 saubad72 = new Runnable(){
														    public void run(){
														    	   if(!sausageswitch2){
														    		   sausage2.setImageResource(R.drawable.sausage_down21);
														    		   smoke2.setImageResource(R.anim.smoke2ani);
														        	   sausageswitch2=false;
														        	   sausage_cook2=false;
														    	   }
														    	   else{
														    		   sausage2.setImageResource(R.drawable.sausage_down21_1);
														    		   smoke2.setImageResource(R.anim.smoke2ani);
														        	   sausageswitch2=true;
														        	   sausage_cook2=false;
														    	   }
														   }
														 };
														 movv = new Runnable(){
															    public void run(){
															     	}
															 };
	}
	/**
	 * Handles press, move and release on either sausage using raw screen coordinates, so positions
	 * compare directly with hitRect. A move past one eighth of the width turns the gesture into a
	 * drag. A release after a drag eats, keeps or returns the sausage; a release without one flips
	 * it. It always returns true, so the view keeps getting the rest of the gesture.
	 */
	@Override public boolean onTouch(View v, MotionEvent e) {
		int x=(int)e.getRawX(); 
		int y=(int)e.getRawY(); 
		// The unmasked action value is compared as it stands. Secondary-pointer events carry other
		// values and match no case.
		int action=e.getAction();
		switch(action){
			case MotionEvent.ACTION_DOWN:
				// Start point for the drag threshold checked in ACTION_MOVE.
				down_x=x; 
				 down_y=y;
				Log.i("asdwww","v    "+v.getId());
				 // Names which sausage was pressed in the log, only while log_touch is set.
				 if(log_touch == true){
					 if(v==sausage){
						 Log.i("asdwww","v    "+"sau  ");
					 }
					 else if(v==sausage2){
						 Log.i("asdwww","v    "+"sau2 ");
					 }
				 }
			 break;  
			case MotionEvent.ACTION_UP:
				// dragging is cleared at the end of this branch, so every new gesture starts as a
				// tap until a move passes the threshold.
				if(dragging==true) { 
					if(!contained) {
						// 다시 원래의 위치로 되돌아간다 
						if(v==sausage){
							// A release outside the target keeps the sausage where it was dropped
							// while near_row is true. Otherwise the sausage and its smoke return to the
							// home slot.
							if(!near_row){	
								  setLocation(v,originalX1, originalY1);
								  setLocation2(smoke, originalX2, originalY2);
							}
						}
						else if(v==sausage2){
							if(!near_row){
				
								  setLocation(v,originalX11, originalY1);
								  setLocation2(smoke2, originalX22, originalY2);
							}
						}
					}
					else {

						
				    	 
						// Dropped inside hitRect, so the sausage is eaten. It is parked hidden at
						// its home slot, so the next placement shows it there. sau1 is cleared
						// before the grill check, so the sound and fire stop only when slot 2 is
						// also empty.
						if(v==sausage){
							contained=false;
							sau1=false;
							  setLocation(sausage,originalX1, originalY1);
							  setLocation2(smoke, originalX2, originalY2);
							  v.setVisibility(View.GONE);
							  smoke.setVisibility(View.GONE);
							  move_finger.clearAnimation();
							  move_finger.setVisibility(View.GONE);
							  if(sau1==false&&sau2==false){
								  mps.pause();
								  fire1.setVisibility(View.GONE);
								  fire2.setVisibility(View.GONE);
							  }
							  bardis=false;
							  // eatani plays now, and r replaces it with a reaction image 1500 ms
							  // later.
							  sausage_cha.setImageResource(R.anim.eatani);
							  sound.play( sound_juub, Volume.sound, Volume.sound, 1, 0, 1);
							  	// All fourteen cook and burn steps of slot 1 are cancelled,
							  	// whichever kind was placed. This freezes sausage_cook at its
							  	// value at the moment of eating, which ultra and r then read.
							  	h.removeCallbacks(saugood1);
							    h.removeCallbacks(saugood2);
							    h.removeCallbacks(saugood3);
							    h.removeCallbacks(saugood4);
							    h.removeCallbacks(saugood5);
							    h.removeCallbacks(saugood6);
							    h.removeCallbacks(saugood7);
							    h.removeCallbacks(saubad1);
							    h.removeCallbacks(saubad2);
							    h.removeCallbacks(saubad3);
							    h.removeCallbacks(saubad4);
							    h.removeCallbacks(saubad5);
							    h.removeCallbacks(saubad6);
							    h.removeCallbacks(saubad7);
						    	// The reaction and its sound are both timed from now: the sound at
						    	// 800 ms, the image at 1500 ms, and r2's reset 3 s after that.
						    	h.postDelayed(r, 1500);
						    	 if(sausage_cook){
						    		 // postAtTime with r as token lets r2 remove this sound by
						    		 // token if it is still pending.
						    		 h.postAtTime(ultra1, r, SystemClock.uptimeMillis() + 800);
						    	 }
						    	 else{
						    		 h.postAtTime(ultra2, r, SystemClock.uptimeMillis() + 800);
						    	 }
								
							  
						}
						else if(v==sausage2){
							// Slot 2 copy of the eat path. It uses sau2, smoke2, the slot-2 steps
							// and rr, and stops the grill only when slot 1 is empty too.
							contained=false;
							sau2=false;

							  setLocation(sausage2,originalX11, originalY1);
							  setLocation2(smoke2, originalX22, originalY2);
							  v.setVisibility(View.GONE);
							  smoke2.setVisibility(View.GONE);
							  move_finger.clearAnimation();
							  move_finger.setVisibility(View.GONE);
							  if(sau1==false&&sau2==false){
								  mps.pause();
								  fire1.setVisibility(View.GONE);
								  fire2.setVisibility(View.GONE);
							  }
							  bardis=false;
							  sausage_cha.setImageResource(R.anim.eatani);
							  sound.play( sound_juub, Volume.sound, Volume.sound, 1, 0, 1);
							  h.removeCallbacks(saugood12);
							    h.removeCallbacks(saugood22);
							    h.removeCallbacks(saugood32);
							    h.removeCallbacks(saugood42);
							    h.removeCallbacks(saugood52);
							    h.removeCallbacks(saugood62);
							    h.removeCallbacks(saugood72);
							    h.removeCallbacks(saubad12);
							    h.removeCallbacks(saubad22);
							    h.removeCallbacks(saubad32);
							    h.removeCallbacks(saubad42);
							    h.removeCallbacks(saubad52);
							    h.removeCallbacks(saubad62);
							    h.removeCallbacks(saubad72);
							    h.postDelayed(rr, 1500);
							    if(sausage_cook2){
						    		 h.postAtTime(ultra1, rr, SystemClock.uptimeMillis() + 800);
						    	 }
						    	 else{
						    		 h.postAtTime(ultra2, rr, SystemClock.uptimeMillis() + 800);
						    	 }
							  
						}
					}
					dragging = false; 
				} else{
					 // A release without a drag is a tap: it plays the sausage sound and flips the
					 // sausage. The stage picks the set (raw _1, cooked _2, burnt _3), fliposition
					 // picks the kind (7 gives sausage1 through 13 giving sausage7), and
					 // sausageswitch picks the direction. For example, a cooked page-9 sausage
					 // with sausageswitch false plays sausage3_2ani2 and sets the flag true.
					 sound.play(sausage_repeat,Volume.sound,Volume.sound, 1, 0, 1);
					if(v==sausage){
						// Raw stage: sausage_base is still true, because saugood has not run yet
						// or r2 has reset the slot.
						if(sausage_base){
							if(sausageswitch){
								// fliposition is 7 to 13 once mPagerListener has placed this
								// sausage. Any other value matches no case, which leaves both the
								// image and sausageswitch unchanged.
								switch(fliposition){
								case 7:
									sausage.setImageResource(R.anim.sausage1_1ani);
		                            sausageswitch=false;
								break;
								case 8:
									sausage.setImageResource(R.anim.sausage2_1ani);
		                            sausageswitch=false;	
								break;
								case 9:
									sausage.setImageResource(R.anim.sausage3_1ani);
		                            sausageswitch=false;
		                            
								break;
								case 10:
									sausage.setImageResource(R.anim.sausage4_1ani);
		                            sausageswitch=false;
								break;
								case 11:
									sausage.setImageResource(R.anim.sausage5_1ani);
		                            sausageswitch=false;
								break;
								case 12:
									sausage.setImageResource(R.anim.sausage6_1ani);
		                            sausageswitch=false;
								break;
								case 13:
									sausage.setImageResource(R.anim.sausage7_1ani);
		                            sausageswitch=false;
								break;
								
								}
							}
							else{
								
								switch(fliposition){
								case 7:
									sausage.setImageResource(R.anim.sausage1_1ani2);
									sausageswitch=true;
								break;
								case 8:
									sausage.setImageResource(R.anim.sausage2_1ani2);
			                	 	 sausageswitch=true;
								break;
								case 9:
									sausage.setImageResource(R.anim.sausage3_1ani2);
			                		 	    	 sausageswitch=true;
								break;
								case 10:
									sausage.setImageResource(R.anim.sausage4_1ani2);
			                		    	
		                            sausageswitch=true;
								break;
								case 11:
									sausage.setImageResource(R.anim.sausage5_1ani2);
			                		    	
		                            sausageswitch=true;
								break;
								case 12:
									sausage.setImageResource(R.anim.sausage6_1ani2);
			                		    	
		                            sausageswitch=true;
								break;
								case 13:
									sausage.setImageResource(R.anim.sausage7_1ani2);
			                		    	
		                            sausageswitch=true;
								break;
								}
							}
						}
						else{
							// Cooked stage, from the saugood step until the saubad step.
							if(sausage_cook){
								if(sausageswitch){
									
									
									switch(fliposition){
									case 7:
										sausage.setImageResource(R.anim.sausage1_2ani);
				                		    	
			                            sausageswitch=false;
									break;
									case 8:
										sausage.setImageResource(R.anim.sausage2_2ani);
				                		    	
			                            sausageswitch=false;
									break;
									case 9:
										sausage.setImageResource(R.anim.sausage3_2ani);
				                		    	
			                            sausageswitch=false;
									break;
									case 10:
										sausage.setImageResource(R.anim.sausage4_2ani);
			                		    	
			                            sausageswitch=false;
									break;
									case 11:
										sausage.setImageResource(R.anim.sausage5_2ani);
				                		    	
			                            sausageswitch=false;
									break;
									case 12:
										sausage.setImageResource(R.anim.sausage6_2ani);
			                		    	
			                            sausageswitch=false;
									break;
									case 13:
										sausage.setImageResource(R.anim.sausage7_2ani);
			                		    	
			                            sausageswitch=false;
									break;
									}
								}
									else{
										switch(fliposition){
										case 7:
											sausage.setImageResource(R.anim.sausage1_2ani2);
					                		    	
				                            sausageswitch=true;
										break;
										case 8:
											sausage.setImageResource(R.anim.sausage2_2ani2);
					                		    	
				                            sausageswitch=true;
				                            
										break;
										case 9:
											sausage.setImageResource(R.anim.sausage3_2ani2);
					                		    	
				                            sausageswitch=true;
										break;
										case 10:
											sausage.setImageResource(R.anim.sausage4_2ani2);
				                		    	
				                            sausageswitch=true;
				                            
										break;
										case 11:
											sausage.setImageResource(R.anim.sausage5_2ani2);
					                		    	
					                            sausageswitch=true;
											break;
										case 12:
											sausage.setImageResource(R.anim.sausage6_2ani2);
				                		    	
				                            sausageswitch=true;
				                            
										break;
										case 13:
											sausage.setImageResource(R.anim.sausage7_2ani2);
				                		    	
				                            sausageswitch=true;
										break;	
									}
								}
							}
							else{
								// Burnt stage: neither sausage_base nor sausage_cook is set, which
								// holds from the saubad step until r2 resets the slot.
								if(sausageswitch){
									
									
									switch(fliposition){
									case 7:
										sausage.setImageResource(R.anim.sausage1_3ani);
				                		    	
			                            sausageswitch=false;
									break;
									case 8:
										sausage.setImageResource(R.anim.sausage2_3ani);
				                		    	
			                            sausageswitch=false;
			                            
									break;
									case 9:
										sausage.setImageResource(R.anim.sausage3_3ani);
				                		    	
			                            sausageswitch=false;
									break;
									case 10:
										sausage.setImageResource(R.anim.sausage4_3ani);
			                		    	
			                            sausageswitch=false;
			                            
									break;
									case 11:
										sausage.setImageResource(R.anim.sausage5_3ani);
				                		    	
			                            sausageswitch=false;
									break;
									case 12:
										sausage.setImageResource(R.anim.sausage6_3ani);
			                		    	
			                            sausageswitch=false;
			                            
									break;
									case 13:
										sausage.setImageResource(R.anim.sausage7_3ani);
			                		    	
			                            sausageswitch=false;
									break;
									}
								}
									else{
										switch(fliposition){
										case 7:
											sausage.setImageResource(R.anim.sausage1_3ani2);
					                		    	
				                            sausageswitch=true;
										break;
										case 8:
											sausage.setImageResource(R.anim.sausage2_3ani2);
					                		    	
				                            sausageswitch=true;
				                            
										break;
										case 9:
											sausage.setImageResource(R.anim.sausage3_3ani2);
					                		    	
				                            sausageswitch=true;
										break;
										case 10:
											sausage.setImageResource(R.anim.sausage4_3ani2);
				                		    	
				                            sausageswitch=true;
				                            
										break;
										case 11:
											sausage.setImageResource(R.anim.sausage5_3ani2);
					                		    	
					                            sausageswitch=true;
											break;
										case 12:
											sausage.setImageResource(R.anim.sausage6_3ani2);
				                		    	
				                            sausageswitch=true;
				                            
										break;
										case 13:
											sausage.setImageResource(R.anim.sausage7_3ani2);
				                		    	
				                            sausageswitch=true;
										break;
									}
								}
							}
						}
					}
					else if(v==sausage2){

						// Slot 2 copy of the tap flip. It reads sausage_base2, sausage_cook2 and
						// fliposition2 and toggles sausageswitch2, with the same animation sets
						// per kind as slot 1.
						if(sausage_base2){
							if(sausageswitch2){
								switch(fliposition2){
								case 7:
									sausage2.setImageResource(R.anim.sausage1_1ani);
		                            sausageswitch2=false;
								break;
								case 8:
									sausage2.setImageResource(R.anim.sausage2_1ani);
		                            sausageswitch2=false;	
								break;
								case 9:
									sausage2.setImageResource(R.anim.sausage3_1ani);
		                            sausageswitch2=false;
		                            
								break;
								case 10:
									sausage2.setImageResource(R.anim.sausage4_1ani);
		                            sausageswitch2=false;
								break;
								case 11:
									sausage2.setImageResource(R.anim.sausage5_1ani);
		                            sausageswitch2=false;
								break;
								case 12:
									sausage2.setImageResource(R.anim.sausage6_1ani);
		                            sausageswitch2=false;
								break;
								case 13:
									sausage2.setImageResource(R.anim.sausage7_1ani);
		                            sausageswitch2=false;
								break;
								
								}
							}
							else{
								
								switch(fliposition2){
								case 7:
									sausage2.setImageResource(R.anim.sausage1_1ani2);
									sausageswitch2=true;
								break;
								case 8:
									sausage2.setImageResource(R.anim.sausage2_1ani2);
			                	 	 sausageswitch2=true;
								break;
								case 9:
									sausage2.setImageResource(R.anim.sausage3_1ani2);
			                		 	    	 sausageswitch2=true;
								break;
								case 10:
									sausage2.setImageResource(R.anim.sausage4_1ani2);
			                		    	
		                            sausageswitch2=true;
								break;
								case 11:
									sausage2.setImageResource(R.anim.sausage5_1ani2);
			                		    	
		                            sausageswitch2=true;
								break;
								case 12:
									sausage2.setImageResource(R.anim.sausage6_1ani2);
			                		    	
		                            sausageswitch2=true;
								break;
								case 13:
									sausage2.setImageResource(R.anim.sausage7_1ani2);
			                		    	
		                            sausageswitch2=true;
								break;
								}
							}
						}
						else{
							if(sausage_cook2){
								if(sausageswitch2){
									
									
									switch(fliposition2){
									case 7:
										sausage2.setImageResource(R.anim.sausage1_2ani);
				                		    	
			                            sausageswitch2=false;
									break;
									case 8:
										sausage2.setImageResource(R.anim.sausage2_2ani);
				                		    	
			                            sausageswitch2=false;
									break;
									case 9:
										sausage2.setImageResource(R.anim.sausage3_2ani);
				                		    	
			                            sausageswitch2=false;
									break;
									case 10:
										sausage2.setImageResource(R.anim.sausage4_2ani);
			                		    	
			                            sausageswitch2=false;
									break;
									case 11:
										sausage2.setImageResource(R.anim.sausage5_2ani);
				                		    	
			                            sausageswitch2=false;
									break;
									case 12:
										sausage2.setImageResource(R.anim.sausage6_2ani);
			                		    	
			                            sausageswitch2=false;
									break;
									case 13:
										sausage2.setImageResource(R.anim.sausage7_2ani);
			                		    	
			                            sausageswitch2=false;
									break;
									}
								}
									else{
										switch(fliposition2){
										case 7:
											sausage2.setImageResource(R.anim.sausage1_2ani2);
					                		    	
				                            sausageswitch2=true;
										break;
										case 8:
											sausage2.setImageResource(R.anim.sausage2_2ani2);
					                		    	
				                            sausageswitch2=true;
				                            
										break;
										case 9:
											sausage2.setImageResource(R.anim.sausage3_2ani2);
					                		    	
				                            sausageswitch2=true;
										break;
										case 10:
											sausage2.setImageResource(R.anim.sausage4_2ani2);
				                		    	
				                            sausageswitch2=true;
				                            
										break;
										case 11:
											sausage2.setImageResource(R.anim.sausage5_2ani2);
					                		    	
					                            sausageswitch2=true;
											break;
										case 12:
											sausage2.setImageResource(R.anim.sausage6_2ani2);
				                		    	
				                            sausageswitch2=true;
				                            
										break;
										case 13:
											sausage2.setImageResource(R.anim.sausage7_2ani2);
				                		    	
				                            sausageswitch2=true;
										break;	
									}
								}
							}
							else{
								if(sausageswitch2){
									
									
									switch(fliposition2){
									case 7:
										sausage2.setImageResource(R.anim.sausage1_3ani);
				                		    	
			                            sausageswitch2=false;
									break;
									case 8:
										sausage2.setImageResource(R.anim.sausage2_3ani);
				                		    	
			                            sausageswitch2=false;
			                            
									break;
									case 9:
										sausage2.setImageResource(R.anim.sausage3_3ani);
				                		    	
			                            sausageswitch2=false;
									break;
									case 10:
										sausage2.setImageResource(R.anim.sausage4_3ani);
			                		    	
			                            sausageswitch2=false;
			                            
									break;
									case 11:
										sausage2.setImageResource(R.anim.sausage5_3ani);
				                		    	
			                            sausageswitch2=false;
									break;
									case 12:
										sausage2.setImageResource(R.anim.sausage6_3ani);
			                		    	
			                            sausageswitch2=false;
			                            
									break;
									case 13:
										sausage2.setImageResource(R.anim.sausage7_3ani);
			                		    	
			                            sausageswitch2=false;
									break;
									}
								}
									else{
										switch(fliposition2){
										case 7:
											sausage2.setImageResource(R.anim.sausage1_3ani2);
					                		    	
				                            sausageswitch2=true;
										break;
										case 8:
											sausage2.setImageResource(R.anim.sausage2_3ani2);
					                		    	
				                            sausageswitch2=true;
				                            
										break;
										case 9:
											sausage2.setImageResource(R.anim.sausage3_3ani2);
					                		    	
				                            sausageswitch2=true;
										break;
										case 10:
											sausage2.setImageResource(R.anim.sausage4_3ani2);
				                		    	
				                            sausageswitch2=true;
				                            
										break;
										case 11:
											sausage2.setImageResource(R.anim.sausage5_3ani2);
					                		    	
					                            sausageswitch2=true;
											break;
										case 12:
											sausage2.setImageResource(R.anim.sausage6_3ani2);
				                		    	
				                            sausageswitch2=true;
				                            
										break;
										case 13:
											sausage2.setImageResource(R.anim.sausage7_3ani2);
				                		    	
				                            sausageswitch2=true;
										break;
									}
								}
							}
						}
					
				}
					
				}
				break;
			// The drag starts once the finger has moved more than width/8 on either axis from the
			// press: 30 px for a 240 px sausage. After that, every move repositions the sausage
			// and its smoke.
			case MotionEvent.ACTION_MOVE:
				if(v==sausage){
					if(Math.abs(down_x-x)>v.getWidth()/8 || Math.abs(down_y-y)>v.getWidth()/8 ) 
					{
						dragging = true; 
							// Worked example with a 240 × 312 sausage and the finger at raw (400,
							// 300): setLocation gets (400 - 120, 300 - 260) = (280, 40), and the
							// smoke gets (310, 92 + 30 = 122). Because y = 40 is far above
							// originalY1 = 468, near_row becomes false.
							setLocation(sausage,x-v.getWidth()/2, (int)(y-v.getHeight()/1.2));
							setLocation2(smoke,x-v.getWidth()/2+smo_sau, (int)(y-v.getHeight()/1.5)+smo_sau);
							// The test uses the finger's point, not the sausage's bounds, and it
							// is redone on every move, so only the last move before release
							// counts. (400, 300) lies inside Rect(288, 144, 648, 504), so that
							// example would set contained.
							if(hitRect.contains(x, y)) {
								contained = true;
							}
							else { contained = false; }
					}

				}
				else if(v==sausage2){
					// Same threshold and placement for the second sausage. It writes the shared
					// dragging and contained flags.
					if(Math.abs(down_x-x)>v.getWidth()/8 || Math.abs(down_y-y)>v.getWidth()/8) 
					{
							dragging = true; 
								setLocation(sausage2,x-v.getWidth()/2, (int)(y-v.getHeight()/1.2));
								setLocation2(smoke2,x-v.getWidth()/2+smo_sau, (int)(y-v.getHeight()/1.5)+smo_sau);
								if(hitRect.contains(x, y)) {
									contained = true;
								}
								else { contained = false; }
						}
				}
			break;
		}
		return true;
	}
	/**
	 * Serves 21 pages, three copies of the seven sausage layouts, using the View-based
	 * PagerAdapter callbacks. Each page's pager_fart view sends clicks to mPagerListener, which
	 * reads the pager's current index rather than the page that was clicked.
	 */
	private class BkPagerAdapter extends PagerAdapter{ 
  	  
		private LayoutInflater mInflater; 
		public BkPagerAdapter(Context con){
			mInflater=LayoutInflater.from(con);

		}
		@Override 
		public int getCount() { 
			// 3 × 7 = 21. onPageSelected moves the pager off the outer copies right after they are
			// selected.
			return COUNT*3; 
		} 
		
		@Override 
		public Object instantiateItem(View pager, int position) { 
			View  v = null; 
			
			// position % 7 chooses the layout: for example, position 15 gives 1 and the sau2
			// layout. The inflated view is also the key object handed back to the pager.
			switch(position%COUNT) 
			{ 
			case 0: 
				v=mInflater.inflate(R.layout.sau1, null);
			
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break; 
			case 1: 
				v=mInflater.inflate(R.layout.sau2, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break; 
			case 2: 
				v=mInflater.inflate(R.layout.sau3, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;
			case 3: 
				v=mInflater.inflate(R.layout.sau4, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break; 
			case 4: 
				v=mInflater.inflate(R.layout.sau5, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;	 
			case 5: 
				v=mInflater.inflate(R.layout.sau6, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;	
			case 6: 
				v=mInflater.inflate(R.layout.sau7, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;	
	      
			} 
			
			((ViewPager)pager).addView(v,0); 
			
			// Returning the view itself makes isViewFromObject's identity check and destroyItem's
			// cast work without a separate key map.
			return v; 
		} 
		
		/**
		 * Removes exactly the view that instantiateItem added, since the key object is that view.
		 */
		@Override 
		public void destroyItem(View pager, int position,Object view) 
		{ 
			((ViewPager)pager).removeView((View)view); 
		} 
		
		/**
		 * The key is the page view itself, so identity is the whole match.
		 */
		@Override 
		public boolean isViewFromObject(View view, Object obj) { 
			return view == obj; 
		} 
		
		@Override 
		public void finishUpdate(View container) { 
		} 
		
		@Override 
		public void restoreState(Parcelable state, ClassLoader loader) { 
			 
			
		} 
		
		/**
		 * No pager state is saved, and restoreState ignores its input, so pages are rebuilt from
		 * their positions alone.
		 */
		@Override 
		public Parcelable saveState() { 
			return null; 
		} 
		
		@Override 
		public void startUpdate(View container) { 
			 
		} 
		} 
	 /**
	  * Field initialiser that runs when the activity is constructed, before onCreate, so
	  * instantiateItem always has a listener to attach. A click fills slot 1 if it is free,
	  * otherwise slot 2 if it is free, otherwise it does nothing. The kind comes from
	  * flipper.getCurrentItem(), and the raw sausage is scheduled to cook in 5 s.
	  */
	 private OnClickListener mPagerListener = new OnClickListener() 
	 	{ 
	 	public void onClick(View v) { 
	 		Log.i("asdwww", "sau1   "+sau1+"    sau2   "+sau2);
	 		// Slot 1 is always tried first, so after slot 1 is eaten the next click refills it
	 		// even while slot 2 is busy.
	 		if(sau1==false){
	 			sau1=true;

	 			Log.i("asdwww", "sau11   "+sau1);

	 			// Filling slot 1 starts the grill loop and the fires and swaps the tap hint for
	 			// the drag hint. Slot 2 is only filled while slot 1 is taken, by which point these
	 			// are already on.
	 			if(!bardis){
	 				mps.start();
	 				fire1.setVisibility(View.VISIBLE);
	 				fire2.setVisibility(View.VISIBLE);
	 				click_finger.setVisibility(View.GONE);
	 				move_finger.setVisibility(View.VISIBLE);
	 				move_finger.setAnimation(ani);
			        // Cases 7 to 13 are the middle-copy indexes that onPageSelected keeps the
			        // pager in. Each sets fliposition, shows that kind's raw drawable with the
			        // rising smoke, and posts that kind's cook step.
			        switch (flipper.getCurrentItem()){
			        case 7:  
			        	// If a view is missing, the NullPointerException is caught and the rest of
			        	// that case is skipped.
			        	try {
			        	fliposition=7;
			        	sausage.setImageResource(R.drawable.sausage_down1);
			        	smoke.setImageResource(R.anim.smokeani);
			            sausage.setVisibility(View.VISIBLE);
					    smoke.setVisibility(View.VISIBLE);
					    // bardis can become true here only when slot 2 is already taken, which
					    // blocks further clicks until one sausage is eaten.
					    if(sau1==true&&sau2==true)
					    bardis=true;
					    h.postDelayed(saugood1, 5000);
			        } catch (NullPointerException e) {
			         
			        }break;
			        case 8:
			        	try {
			        	fliposition=8;
			        	sausage.setImageResource(R.drawable.sausage_down4);
			        	smoke.setImageResource(R.anim.smokeani);
			            if(sau1==true&&sau2==true)
			            bardis=true;

			            sausage.setVisibility(View.VISIBLE);
					    smoke.setVisibility(View.VISIBLE);
					    h.postDelayed(saugood2, 5000);
			        } catch (NullPointerException e) {
			        }
			        break;
			        case 9:
				        try {
				        fliposition=9;
			        	sausage.setImageResource(R.drawable.sausage_down7);
			        	smoke.setImageResource(R.anim.smokeani);
			            if(sau1==true&&sau2==true)
			            bardis=true;


			            sausage.setVisibility(View.VISIBLE);
					    smoke.setVisibility(View.VISIBLE);
					    h.postDelayed(saugood3, 5000);
				        } catch (NullPointerException e) {
				        }
				    break;
			        case 10:
				        try {
				        fliposition=10;
			        	sausage.setImageResource(R.drawable.sausage_down10);
			        	smoke.setImageResource(R.anim.smokeani);
			            if(sau1==true&&sau2==true)
			            bardis=true;

			            sausage.setVisibility(View.VISIBLE);
					    smoke.setVisibility(View.VISIBLE);
					    h.postDelayed(saugood4, 5000);
				        } catch (NullPointerException e) {
				        }
				    break;
			        case 11:
				        try {
				        fliposition=11;
			        	sausage.setImageResource(R.drawable.sausage_down13);
			        	smoke.setImageResource(R.anim.smokeani);
			            if(sau1==true&&sau2==true)
			            bardis=true;

			            sausage.setVisibility(View.VISIBLE);
					    smoke.setVisibility(View.VISIBLE);
					    h.postDelayed(saugood5, 5000);
				        } catch (NullPointerException e) {
				        }
				    break;
			        case 12:
				        try {
				        fliposition=12;
			        	sausage.setImageResource(R.drawable.sausage_down16);
			        	smoke.setImageResource(R.anim.smokeani);
			            if(sau1==true&&sau2==true)
			            bardis=true;

			            sausage.setVisibility(View.VISIBLE);
					    smoke.setVisibility(View.VISIBLE);
					    h.postDelayed(saugood6, 5000);
				        } catch (NullPointerException e) {
				        }
				    break;
			        case 13:
				        try {
				        fliposition=13;
			        	sausage.setImageResource(R.drawable.sausage_down19);
			        	smoke.setImageResource(R.anim.smokeani);
			            if(sau1==true&&sau2==true)
			            bardis=true;

			            sausage.setVisibility(View.VISIBLE);
					    smoke.setVisibility(View.VISIBLE);
					    h.postDelayed(saugood7, 5000);
				        } catch (NullPointerException e) {
				        }
				    break;
				    
				    
			        }

	 			}
	 		}
	 		else{
	 			// Slot 1 is taken, so the click goes to slot 2 if it is free.
	 			if(sau2==false){
		 			sau2=true;
		 			// bardis is cleared whenever a sausage is eaten, so here it is normally false.
		 			// Slot 2 then gets the same kind choice without restarting the grill sound or
		 			// the hints.
		 			if(!bardis){
					        // Same kind switch for slot 2. It writes fliposition2, uses sausage2
					        // and smoke2, and posts the slot-2 cook steps ending in 2.
					        switch (flipper.getCurrentItem()){
					        case 7:   
					        	 try {
					        	fliposition2=7;
					        	sausage2.setImageResource(R.drawable.sausage_down1);
					        	smoke2.setImageResource(R.anim.smokeani);
					            sausage2.setVisibility(View.VISIBLE);
							    smoke2.setVisibility(View.VISIBLE);
							    // Filling slot 2 while slot 1 is taken sets bardis, so later
							    // clicks are ignored until one is eaten.
							    if(sau1==true&&sau2==true)
							    bardis=true;
							    h.postDelayed(saugood12, 5000);
					        } catch (NullPointerException e) {
					        }break;
					        case 8:
					        	 try {
					        	fliposition2=8;
					        	sausage2.setImageResource(R.drawable.sausage_down4);
					        	smoke2.setImageResource(R.anim.smokeani);
					            if(sau1==true&&sau2==true)
					            bardis=true;

					            sausage2.setVisibility(View.VISIBLE);
							    smoke2.setVisibility(View.VISIBLE);
							    h.postDelayed(saugood22, 5000);
					        }catch (NullPointerException e) {
					        }
					        break;
					        case 9:
					        	try {
					        	 fliposition2=9;
				        	sausage2.setImageResource(R.drawable.sausage_down7);
				        	smoke2.setImageResource(R.anim.smokeani);
				            if(sau1==true&&sau2==true)
				            bardis=true;


				            sausage2.setVisibility(View.VISIBLE);
						    smoke2.setVisibility(View.VISIBLE);
						    h.postDelayed(saugood32, 5000);
					        } catch (NullPointerException e) {
					        }
					    break;
					    
					    case 10:
						        try {
						        fliposition2=10;
					        	sausage2.setImageResource(R.drawable.sausage_down10);
					        	smoke2.setImageResource(R.anim.smokeani);
					            if(sau1==true&&sau2==true)
					            bardis=true;

					            sausage2.setVisibility(View.VISIBLE);
							    smoke2.setVisibility(View.VISIBLE);
							    h.postDelayed(saugood42, 5000);
						        } catch (NullPointerException e) {
						        }
						    break;
						    case 11:
							        try {
							        fliposition2=11;
						        	sausage2.setImageResource(R.drawable.sausage_down13);
						        	smoke2.setImageResource(R.anim.smokeani);
						            if(sau1==true&&sau2==true)
						            bardis=true;

						            sausage2.setVisibility(View.VISIBLE);
								    smoke2.setVisibility(View.VISIBLE);
								    h.postDelayed(saugood52, 5000);
							        } catch (NullPointerException e) {
							        }
							    break;
							    case 12:
								        try {
								        fliposition2=12;
							        	sausage2.setImageResource(R.drawable.sausage_down16);
							        	smoke2.setImageResource(R.anim.smokeani);
							            if(sau1==true&&sau2==true)
							            bardis=true;

							            sausage2.setVisibility(View.VISIBLE);
									    smoke2.setVisibility(View.VISIBLE);
									    h.postDelayed(saugood62, 5000);
								        } catch (NullPointerException e) {
								        }
								    break;
								    case 13:
									        try {
									        fliposition2=13;
								        	sausage2.setImageResource(R.drawable.sausage_down19);
								        	smoke2.setImageResource(R.anim.smokeani);
								            if(sau1==true&&sau2==true)
								            bardis=true;

								            sausage2.setVisibility(View.VISIBLE);
										    smoke2.setVisibility(View.VISIBLE);
										    h.postDelayed(saugood72, 5000);
									        } catch (NullPointerException e) {
									        }
									    break;
				        }	
	 			}
		 		}
	 		}
	 		
	 	}
	 	}; 

/**
 * Moves a view by its RelativeLayout margins and adds disw/6 to x (120 px for disw = 720). It
 * recomputes near_row from y and records the last x and y. Only sausages come through here.
 */
private void setLocation(View v, int x, int y) { 
	// gap equals the sausage height from onCreate (312 for disw = 720), the band within which
	// near_row is measured.
	int gap=(int)((int)(disw/3)*1.3);
 	RelativeLayout.LayoutParams rlp;
 	rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
 		rlp.leftMargin = disw/6+x;
		rlp.topMargin = y; 
		last_x=x;
		last_y=y;
		// near_row is true when the new top margin lies near the resting row. For disw = 720,
		// originalY1 = 468 and gap = 312, so y must be above 326.2 (468 - 312/2.2) and below 572
		// (468 + 104). Because near_row is a single field, it reflects the last setLocation call, which
		// during a drag is the dragged sausage.
		if(y < originalY1+gap/3 && originalY1-y<gap/2.2){
			near_row=true;
		}
		else{
			near_row=false;
		}
		v.setLayoutParams(rlp); 
}
/**
 * Same margin move without changing near_row, last_x or last_y, so moving the smoke after its
 * sausage leaves the sausage's near_row result in place.
 */
private void setLocation2(View v, int x, int y) { 
	int gap=(int)((int)(disw/3)*1.3);
 	RelativeLayout.LayoutParams rlp;
 	rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
 		// Uses the same disw/6 shift as setLocation, so smoke offsets computed from the sausage
 		// offsets plus smo_sau stay lined up with the sausage.
 		rlp.leftMargin = disw/6+x;
		rlp.topMargin = y; 
		v.setLayoutParams(rlp); 
}




}
