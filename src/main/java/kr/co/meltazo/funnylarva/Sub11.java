/*
 * Runs a two-slot grilling mini game. The player picks one of seven items from a looping pager and
 * taps its page to put it on slot one or, if that is taken, slot two. They then tap the sausage to
 * flip it or drag it onto the character view sausage_cha to feed it. Each placed item advances on
 * Handler h from raw to cooked after 5 s and to burnt after another 5 s. The stage flags
 * (sausage_base, sausage_cook and their slot-two twins) decide which flip animation a tap shows
 * and which reaction follows a feed. onTouch drives the drag, using setLocation, near_row and
 * hitRect to decide where it lands. onCreate must run first, since it sizes the views from the
 * display width and computes the start positions that every reset returns to.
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
 * The activity owns all game state and registers itself as the touch listener of both sausage
 * views, so onTouch receives events for either one and tells them apart by comparing v with the
 * fields.
 */
public class Sub11 extends BaseActivity implements OnTouchListener{
	
	/**
	 * left and right are the arrow buttons that step the pager; move_finger is the drag hint
	 * shown, with the ani animation, while slot one waits to be fed.
	 */
	private ImageView move_finger, left, right;
	/**
	 * rl is the root sized to a 9:16 frame in onCreate; saubar only receives a background there.
	 */
	private LinearLayout rl, saubar;
	private CustomViewPager flipper;
	private Animation ani;
	/**
	 * SoundPool for short effects; the int fields such as flip_sound and main_btn hold the sound
	 * IDs returned by its load calls, not resource IDs.
	 */
	private SoundPool sound = null;
	private int[] screenLocation = new int[2];
	private int flip_sound, main_btn;
	/**
	 * Looping grill sound: started when slot one is filled, paused when both slots are empty or
	 * the activity pauses, released in onDestroy.
	 */
	private MediaPlayer mps = null;
	/**
	 * Drop zone set in onCreate; a drag whose last move left the finger inside it feeds the
	 * sausage.
	 */
	private Rect hitRect = new Rect();
	/**
	 * Display height and width in pixels, read once in onCreate; nearly every size and position
	 * below derives from disw.
	 */
	int dish, disw;

	private RelativeLayout rrl;
	/**
	 * sausage and sausage2 are the two draggable slots, each paired with smoke or smoke2; fire1
	 * and fire2 are visible while a slot is filled; sausage_cha plays the wait, eat and reaction
	 * images.
	 */
	private AnimatedImageView sausage2, grill, sausage,
			sausage_cha, smoke, smoke2, click_finger, fire1, fire2;

	/**
	 * True once a fill leaves both slots occupied; reset to false whenever either sausage is fed.
	 */
	private boolean bardis = false;
	
	/**
	 * Slot one state. sausageswitch records which side faces up and picks between the two image
	 * sets; sausage_base is true in the raw stage, sausage_cook is true in the cooked stage, and
	 * both false means burnt.
	 */
	private boolean sausageswitch = false;
	private boolean sausage_base = true;
	private boolean sausage_cook = false;
	
	/**
	 * The same three flags for slot two, driven by the runnables ending in 2 and by fliposition2.
	 */
	private boolean sausageswitch2 = false;
	private boolean sausage_base2 = true;
	private boolean sausage_cook2 = false;
	
	/**
	 * Mark whether each slot currently holds an item; set by mPagerListener, cleared when that
	 * slot is fed, and checked by onResume before restarting the loop.
	 */
	private boolean sau1 = false;
	private boolean sau2 = false;

	/**
	 * Pager item (7..13) that was current when each slot was filled; onTouch uses it to pick that
	 * item's flip animations. Both stay 0 until the first fill.
	 */
	private int fliposition, fliposition2;
	/**
	 * Sound ID of the effect played on every tap of a sausage that is not a drag.
	 */
	private int sausage_repeat;
	/**
	 * Pages per copy; the adapter shows 3 * COUNT = 21 items and the game only reacts to the
	 * middle copy, items 7..13.
	 */
	private final int COUNT = 7;

	/**
	 * Every timed step (stage changes, reactions, reaction sounds) is posted here, and the same
	 * Handler is used to cancel them when a sausage is fed or the activity ends.
	 */
	private Handler h = new Handler();

	/**
	 * Reapplies Volume.sound to the loop, then resumes it only while sau1 or sau2 is set, so
	 * returning to an empty grill stays silent.
	 */
	public void onResume() {
		super.onResume();
		if (mps != null){
			mps.setVolume(Volume.sound, Volume.sound);
			if (sau1 || sau2)
			mps.start();
		}
		
	}

	/**
	 * Pauses the loop if it is playing; resuming is left to onResume, which checks the slot flags.
	 */
	public void onPause() {
		super.onPause();
		if(mps != null){
			if (mps.isPlaying()) {
				mps.pause();
			}
		}
	}

	protected void onDestroy() {
		// Pending steps go first; sound resources are released before the views are recycled and
		// before super.onDestroy.
		h.removeCallbacksAndMessages(null);
		// Clearing h first matters because ultra1 and ultra2 call sound.play, which must not run
		// after this release.
		if (sound != null)
			sound.release();
		if (mps != null) {
			mps.stop();
			mps.release();
		}
		
		
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub11);

		// At most two effect streams play at once, all requested here at priority 1.
		sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		// load returns the sound ID later passed to play; loading is asynchronous, so a play
		// issued before a sound has finished loading may be silent.
		flip_sound = sound.load(this, R.raw.flip_sound, 1);
		// Created here but not started; mPagerListener starts it when slot one is filled.
		mps = MediaPlayer.create(this, R.raw.gril_sound);
		mps.setVolume(Volume.sound, Volume.sound);
		mps.setLooping(true);
		sausage_repeat = sound.load(this, R.raw.sausage_sound, 1);
		main_btn = sound.load(this, R.raw.main_btn, 1);

		Display dis = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		disw = dis.getWidth();
		dish = dis.getHeight();

		int width_w, heigh_h;
		// The root width keeps a 9:16 frame taken from the display height: dish = 1280 gives
		// floor(720.0) = 720.
		width_w = (int) Math.floor(dish * 0.5625);
		heigh_h = dish;

		// The cast requires the root's parent to be a FrameLayout; the LayoutParams are edited and
		// set back so the new size takes effect.
		rl = (LinearLayout) findViewById(R.id.root);
		android.widget.FrameLayout.LayoutParams rams = (android.widget.FrameLayout.LayoutParams) rl
				.getLayoutParams();
		rams.width = width_w;
		rams.height = heigh_h;
		rl.setLayoutParams(rams);

		fire1 = (AnimatedImageView) findViewById(R.id.fire1);
		fire2 = (AnimatedImageView) findViewById(R.id.fire2);
		ImageView home = (ImageView) findViewById(R.id.setting);
		// Home button: plays main_btn, then calls activityExit2.
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sound.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1);
				activityExit2();
			}
		});

		move_finger = (ImageView) findViewById(R.id.move_finger);
		click_finger = (AnimatedImageView) findViewById(R.id.click_finger);

		right = (ImageView) findViewById(R.id.right);
		left = (ImageView) findViewById(R.id.left);
		saubar = (LinearLayout) findViewById(R.id.saubar_bg);

		left.setImageResource(R.drawable.sub11_r_btn_left);
		right.setImageResource(R.drawable.sub11_r_btn_right);
		
		saubar.setBackgroundResource(R.drawable.r_fart_select_room);

		flipper = (CustomViewPager) findViewById(R.id.pager);
		// setPagingEnabled(false) is a CustomViewPager call; the arrow buttons below move the
		// pager with setCurrentItem.
		flipper.setPagingEnabled(false);
		flipper.setAdapter(new BkPagerAdapter(getApplicationContext()));
		// Starts on item 7, the first page of the middle copy, so both arrows have a neighbour.
		flipper.setCurrentItem(COUNT);
		flipper.setOnPageChangeListener(new OnPageChangeListener() {

			// The adapter holds three copies of the pages; keep the pager on the middle copy.
			@Override
			public void onPageSelected(int position) {
				// Left from item 7 selects 6, which jumps to 13 without animation; right from 13
				// selects 14, which jumps to 7. getCurrentItem therefore settles on 7..13, the
				// only values the switch statements in mPagerListener accept.
				if (position < COUNT) {
					flipper.setCurrentItem(position + COUNT, false);
				} else if (position >= COUNT * 2) {
					flipper.setCurrentItem(position - COUNT, false);
				} else {
					position -= COUNT;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps one item back with the default smooth scroll; onPageSelected wraps the
				// result back into 7..13.
				int target = flipper.getCurrentItem() - 1;
				sound.play(flip_sound, Volume.sound, Volume.sound, 1, 0, 1);
				flipper.setCurrentItem(target);
			}
		});

		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as the left button, one item forward.
				int target = flipper.getCurrentItem() + 1;
				sound.play(flip_sound, Volume.sound, Volume.sound, 1, 0, 1);
				flipper.setCurrentItem(target);
			}
		});

		rrl = (RelativeLayout) findViewById(R.id.rrl);
		sausage_cha = (AnimatedImageView) findViewById(R.id.sausage_cha);
		// sausage_cha starts on the waiting animation; r2 and r22 restore it after each reaction.
		sausage_cha.setImageResource(R.anim.waitani_r);
		grill = (AnimatedImageView) findViewById(R.id.sausage_grill);
		sausage = (AnimatedImageView) findViewById(R.id.sausage);
		sausage2 = (AnimatedImageView) findViewById(R.id.sausage2);
		smoke = (AnimatedImageView) findViewById(R.id.smoke);
		smoke2 = (AnimatedImageView) findViewById(R.id.smoke2);
		
		android.widget.FrameLayout.LayoutParams rams2 = (android.widget.FrameLayout.LayoutParams) rrl
				.getLayoutParams();
		// The play area is 4/3 of the display width: disw = 720 gives 720 + 240 = 960.
		rams2.width = disw + disw/3;
		rrl.setLayoutParams(rams2);
		
		android.widget.RelativeLayout.LayoutParams rlp = (android.widget.RelativeLayout.LayoutParams) sausage
				.getLayoutParams();
		// Each sausage is a third of the width with a 1.3 aspect: 240 x 312 for disw = 720.
		// dis.getWidth()/3 is integer division before the multiply.
		rlp.width = disw/3;
		rlp.height = (int)((dis.getWidth()/3)*1.3);
		sausage.setLayoutParams(rlp);
		
		android.widget.RelativeLayout.LayoutParams rlp1 = (android.widget.RelativeLayout.LayoutParams) sausage2
				.getLayoutParams();
		rlp1.width = disw/3;
		rlp1.height = (int)((dis.getWidth()/3)*1.3);
		sausage2.setLayoutParams(rlp1);
		
		android.widget.RelativeLayout.LayoutParams rlp2 = (android.widget.RelativeLayout.LayoutParams) smoke
				.getLayoutParams();
		// Each smoke view is a quarter of the width with a 1.26 aspect: 180 x 226 for disw = 720
		// (226.8 truncated).
		rlp2.width = disw/4;
		rlp2.height = (int)((dis.getWidth()/4)*1.26);
		smoke.setLayoutParams(rlp2);
		
		android.widget.RelativeLayout.LayoutParams rlp3 = (android.widget.RelativeLayout.LayoutParams) smoke2
				.getLayoutParams();
		rlp3.width = disw/4;
		rlp3.height = (int)((dis.getWidth()/4)*1.26);
		smoke2.setLayoutParams(rlp3);
		
		android.widget.RelativeLayout.LayoutParams rlp4 = (android.widget.RelativeLayout.LayoutParams) click_finger
				.getLayoutParams();
		// The hint images are disw/5 square, 144 px for disw = 720; move_finger also sits disw/5
		// above the bottom.
		rlp4.width = disw/5;
		rlp4.height = disw/5;
		click_finger.setLayoutParams(rlp4);
		click_finger.setImageResource(R.anim.finger_ani);
		
		android.widget.RelativeLayout.LayoutParams rlp5 = (android.widget.RelativeLayout.LayoutParams) move_finger
				.getLayoutParams();
		rlp5.width = disw/5;
		rlp5.height = disw/5;
		rlp5.bottomMargin = disw/5;
		move_finger.setLayoutParams(rlp5);
		
		// Loaded once; mPagerListener attaches it to move_finger each time slot one is filled.
		ani = AnimationUtils.loadAnimation(this, R.anim.finger);
		
		// Drop zone for disw = 720: a 360 x 360 rect (width/2 by 240 * 1.5) offset by (288, 144),
		// giving (288, 144)-(648, 504). Both sides come from the width only, and onTouch tests raw
		// screen coordinates against it.
		hitRect.set(0, 0, dis.getWidth()/2, (int) ((dis.getWidth()/3)*1.5));
		hitRect.offset((int) (dis.getWidth()/2.5), dis.getWidth()/5);
		// smo_sau centres the narrower smoke on its sausage: (240 - 180) / 2 = 30 for disw = 720.
		smo_sau = (disw/3-disw/4)/2;
		// Start positions for disw = 720: originalX1 = (int)(360 - 288.0) = 72, originalX11 = 360
		// + 72 = 432, originalY1 = (int)(312 * 1.5) = 468. The smoke copies add 30, giving 102,
		// 462 and 498, and setLocation then adds disw/6 = 120 to each x.
		originalX1 = (int) (disw/2-disw/2.5);
		originalX11 = disw/2+disw/10;
		originalY1 = (int) ((disw/3)*1.3*1.5);
		originalX2 = originalX1 + smo_sau;
		originalX22 = originalX11 + smo_sau;
		originalY2 = (int) ((disw/3)*1.3*1.5+smo_sau);
		setLocation(sausage, originalX1, originalY1);
		setLocation2(smoke, originalX2, originalY2);
		setLocation(sausage2, originalX11, originalY1);
		setLocation2(smoke2, originalX22, originalY2);
		// A NullPointerException from either fire view is caught and ignored, so onCreate
		// continues without that animation.
		try {
			fire1.setImageResource(R.anim.fireani);
			fire2.setImageResource(R.anim.fireani2);
		} catch (NullPointerException e) {
		}
		// FIT_XY stretches the grill image to the view bounds regardless of its aspect ratio.
		grill.setScaleType(ScaleType.FIT_XY);
		try {
			grill.setImageResource(R.anim.grillani);
		} catch (NullPointerException e) {
		}
		
		// Only the two sausage views feed onTouch; the smoke views move with them but take no
		// touches.
		sausage.setOnTouchListener(this);
		sausage2.setOnTouchListener(this);

		// sound_juub plays the moment a sausage is fed; ultra_good or ultra_bad follows 800 ms
		// later.
		sound_juub = sound.load(this, R.raw.sausage_good, 1);
		ultra_good = sound.load(this, R.raw.red3, 1);
		ultra_bad = sound.load(this, R.raw.red4, 1);			
	}

	/**
	 * Start positions computed in onCreate; every reset in onTouch returns the views here.
	 */
	private int originalX1, originalY1, originalX11, originalY2, originalX22;

	private int sound_juub, ultra_good, ultra_bad;
	private int originalX2;
	int smo_sau;

	/**
	 * Reaction sounds posted 800 ms after a feed with r or rr as token, so r2 and r22 can remove
	 * them by that token. They play at a fixed volume of 1 rather than Volume.sound.
	 */
	Runnable ultra1 = new Runnable() {

		@Override
		public void run() {
			sound.play(ultra_good, 1, 1, 1, 0, 1);

		}
	};
	Runnable ultra2 = new Runnable() {

		@Override
		public void run() {
			sound.play(ultra_bad, 1, 1, 1, 0, 1);

		}
	};

	/**
	 * Runs 1500 ms after slot one is fed. sausage_cook still holds its value from the moment of
	 * the feed, because the feed cancelled the stage runnables. A cooked sausage therefore gets
	 * one of two success images and a raw or burnt one gets one of two fail images, chosen by
	 * nextInt(2).
	 */
	Runnable r = new Runnable() {
		public void run() {
			Random rand = new Random();
			int re = rand.nextInt(2);

			if (sausage_cook) {
				switch (re) {
				case 0:
					sausage_cha.setImageResource(R.drawable.r_sau_succes1);
					break;
				case 1:
					sausage_cha.setImageResource(R.drawable.r_sau_succes2);
					break;
				}

			} else {
				switch (re) {
				case 0:
					sausage_cha.setImageResource(R.drawable.r_sau_fail1);
					break;
				case 1:
					sausage_cha.setImageResource(R.drawable.r_sau_fail2);
					break;
				}

			}
			// Both hint images are cleared when the reaction shows; r2 runs 3000 ms later.
			click_finger.setImageBitmap(null);
			move_finger.setImageBitmap(null);
			h.postDelayed(r2, 3000);

		}
	};
	/**
	 * Slot-two twin of r: reads sausage_cook2 and schedules r22.
	 */
	Runnable rr = new Runnable() {
		public void run() {
			Random rand = new Random();
			int re = rand.nextInt(2);

			if (sausage_cook2) {
				switch (re) {
				case 0:
					sausage_cha.setImageResource(R.drawable.r_sau_succes1);
					break;
				case 1:
					sausage_cha.setImageResource(R.drawable.r_sau_succes2);
					break;
				}

			} else {
				switch (re) {
				case 0:
					sausage_cha.setImageResource(R.drawable.r_sau_fail1);
					break;
				case 1:
					sausage_cha.setImageResource(R.drawable.r_sau_fail2);
					break;
				}

			}
			click_finger.setImageBitmap(null);
			move_finger.setImageBitmap(null);
			h.postDelayed(r22, 3000);

		}
	};

	/**
	 * Ends the reaction for slot one. It drops this slot's still-pending r, ultra1 and ultra2
	 * (posted with r as their token), restores the waiting animation, and returns the slot's
	 * flags to their initial values.
	 */
	Runnable r2 = new Runnable() {
		public void run() {
			h.removeCallbacks(r);
			h.removeCallbacks(ultra1, r);
			h.removeCallbacks(ultra2, r);
			sausage_cha.setImageResource(R.anim.waitani_r);
			sausage_cook = false;
			sausage_base = true;
			sausageswitch = false;
		}
	};
	/**
	 * Slot-two twin of r2: drops rr and the reaction sounds posted with token rr, then returns
	 * slot two's flags to their initial values.
	 */
	Runnable r22 = new Runnable() {
		public void run() {
			h.removeCallbacks(rr);
			h.removeCallbacks(ultra1, rr);
			h.removeCallbacks(ultra2, rr);
			sausage_cha.setImageResource(R.anim.waitani_r);
			sausage_cook2 = false;
			sausage_base2 = true;
			sausageswitch2 = false;
		}
	};

	/**
	 * Cooked stage for item 7, posted 5000 ms after slot one is filled. It keeps sausageswitch
	 * unchanged and only picks the image for the side facing up. saugood1..7 serve items 7..13,
	 * using images down2, down5, ... down20, three apart.
	 */
	Runnable saugood1 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down2);
				sausageswitch = false;
			} else {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down2_1);
				sausageswitch = true;
			}
			sausage_cook = true;
			// Schedules the burnt stage 5000 ms later, 10 s after the fill; a feed before then
			// cancels it in onTouch.
			h.postDelayed(saubad1, 5000);
		}
	};

	/**
	 * Cooked stage for item 8; same steps as saugood1 with down5 and saubad2.
	 */
	Runnable saugood2 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down5);
				sausageswitch = false;
			} else {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down5_1);
				sausageswitch = true;
			}
			sausage_cook = true;
			h.postDelayed(saubad2, 5000);
		}
	};

	Runnable saugood3 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down8);
				sausageswitch = false;
			} else {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down8_1);
				sausageswitch = true;
			}
			sausage_cook = true;
			h.postDelayed(saubad3, 5000);
		}
	};

	Runnable saugood4 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down11);
				sausageswitch = false;
			} else {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down11_1);
				sausageswitch = true;
			}
			sausage_cook = true;
			h.postDelayed(saubad4, 5000);
		}
	};

	Runnable saugood5 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down14);
				sausageswitch = false;
			} else {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down14_1);
				sausageswitch = true;
			}
			sausage_cook = true;
			h.postDelayed(saubad5, 5000);
		}
	};

	Runnable saugood6 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down17);
				sausageswitch = false;
			} else {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down17_1);
				sausageswitch = true;
			}
			sausage_cook = true;
			h.postDelayed(saubad6, 5000);
		}
	};

	Runnable saugood7 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down20);
				sausageswitch = false;
			} else {
				sausage_base = false;
				sausage.setImageResource(R.drawable.sausage_down20_1);
				sausageswitch = true;
			}
			sausage_cook = true;
			h.postDelayed(saubad7, 5000);
		}
	};

	/**
	 * Burnt stage for item 7: the image becomes down3 and the smoke switches to smoke2ani.
	 * sausage_base is already false from saugood1, so clearing sausage_cook leaves slot one in the
	 * burnt state that onTouch's last branch handles.
	 */
	Runnable saubad1 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage.setImageResource(R.drawable.sausage_down3);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = false;
			} else {
				sausage.setImageResource(R.drawable.sausage_down3_1);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = true;
			}
			sausage_cook = false;
		}
	};
	/**
	 * Burnt stage for item 8, following saugood2.
	 */
	Runnable saubad2 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage.setImageResource(R.drawable.sausage_down6);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = false;
			} else {
				sausage.setImageResource(R.drawable.sausage_down6_1);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = true;
			}
			sausage_cook = false;
		}
	};

	Runnable saubad3 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage.setImageResource(R.drawable.sausage_down9);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = false;
			} else {
				sausage.setImageResource(R.drawable.sausage_down9_1);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = true;
			}
			sausage_cook = false;
		}
	};

	Runnable saubad4 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage.setImageResource(R.drawable.sausage_down12);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = false;
			} else {
				sausage.setImageResource(R.drawable.sausage_down12_1);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = true;
			}
			sausage_cook = false;
		}
	};

	Runnable saubad5 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage.setImageResource(R.drawable.sausage_down15);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = false;
			} else {
				sausage.setImageResource(R.drawable.sausage_down15_1);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = true;
			}
			sausage_cook = false;
		}
	};

	Runnable saubad6 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage.setImageResource(R.drawable.sausage_down18);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = false;
			} else {
				sausage.setImageResource(R.drawable.sausage_down18_1);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = true;
			}
			sausage_cook = false;
		}
	};

	Runnable saubad7 = new Runnable() {
		public void run() {
			if (!sausageswitch) {
				sausage.setImageResource(R.drawable.sausage_down21);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = false;
			} else {
				sausage.setImageResource(R.drawable.sausage_down21_1);
				smoke.setImageResource(R.anim.smoke2ani);
				sausageswitch = true;
			}
			sausage_cook = false;
		}
	};
	/**
	 * The slot-two runnables repeat saugood1..7 and saubad1..7 with sausage2, smoke2 and the flags
	 * ending in 2, using the same images and 5000 ms steps.
	 */
	Runnable saugood12 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down2);
				sausageswitch2 = false;
			} else {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down2_1);
				sausageswitch2 = true;
			}
			sausage_cook2 = true;
			h.postDelayed(saubad12, 5000);
		}
	};

	Runnable saugood22 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down5);
				sausageswitch2 = false;
			} else {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down5_1);
				sausageswitch2 = true;
			}
			sausage_cook2 = true;
			h.postDelayed(saubad22, 5000);
		}
	};
	Runnable saugood32 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down8);
				sausageswitch2 = false;
			} else {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down8_1);
				sausageswitch2 = true;
			}
			sausage_cook2 = true;
			h.postDelayed(saubad32, 5000);
		}
	};
	Runnable saugood42 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down11);
				sausageswitch2 = false;
			} else {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down11_1);
				sausageswitch2 = true;
			}
			sausage_cook2 = true;
			h.postDelayed(saubad42, 5000);
		}
	};
	Runnable saugood52 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down14);
				sausageswitch2 = false;
			} else {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down14_1);
				sausageswitch2 = true;
			}
			sausage_cook2 = true;
			h.postDelayed(saubad52, 5000);
		}
	};
	Runnable saugood62 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down17);
				sausageswitch2 = false;
			} else {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down17_1);
				sausageswitch2 = true;
			}
			sausage_cook2 = true;
			h.postDelayed(saubad62, 5000);
		}
	};
	Runnable saugood72 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down20);
				sausageswitch2 = false;
			} else {
				sausage_base2 = false;
				sausage2.setImageResource(R.drawable.sausage_down20_1);
				sausageswitch2 = true;
			}
			sausage_cook2 = true;
			h.postDelayed(saubad72, 5000);
		}
	};

	/**
	 * Burnt stage for slot two, item 7.
	 */
	Runnable saubad12 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage2.setImageResource(R.drawable.sausage_down3);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = false;
			} else {
				sausage2.setImageResource(R.drawable.sausage_down3_1);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = true;
			}
			sausage_cook2 = false;
		}
	};
	Runnable saubad22 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage2.setImageResource(R.drawable.sausage_down6);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = false;
			} else {
				sausage2.setImageResource(R.drawable.sausage_down6_1);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = true;
			}
			sausage_cook2 = false;
		}
	};

	Runnable saubad32 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage2.setImageResource(R.drawable.sausage_down9);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = false;
			} else {
				sausage2.setImageResource(R.drawable.sausage_down9_1);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = true;
			}
			sausage_cook2 = false;
		}
	};

	Runnable saubad42 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage2.setImageResource(R.drawable.sausage_down12);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = false;
			} else {
				sausage2.setImageResource(R.drawable.sausage_down12_1);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = true;
			}
			sausage_cook2 = false;
		}
	};

	Runnable saubad52 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage2.setImageResource(R.drawable.sausage_down15);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = false;
			} else {
				sausage2.setImageResource(R.drawable.sausage_down15_1);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = true;
			}
			sausage_cook2 = false;
		}
	};

	Runnable saubad62 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage2.setImageResource(R.drawable.sausage_down18);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = false;
			} else {
				sausage2.setImageResource(R.drawable.sausage_down18_1);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = true;
			}
			sausage_cook2 = false;
		}
	};

	Runnable saubad72 = new Runnable() {
		public void run() {
			if (!sausageswitch2) {
				sausage2.setImageResource(R.drawable.sausage_down21);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = false;
			} else {
				sausage2.setImageResource(R.drawable.sausage_down21_1);
				smoke2.setImageResource(R.anim.smoke2ani);
				sausageswitch2 = true;
			}
			sausage_cook2 = false;
		}
	};

	Runnable movv = new Runnable() {
		public void run() {

		}
	};

	/**
	 * dragging and contained are shared by both sausages. dragging turns true once a move passes
	 * the threshold and is cleared on the next UP; contained records whether the last move ended
	 * in hitRect.
	 */
	private boolean dragging = false;
	private boolean contained = false;

	private boolean log_touch = true;
	/**
	 * Raw coordinates of the last ACTION_DOWN; moves are measured from this point.
	 */
	int down_x, down_y;
	/**
	 * Written by setLocation and read at ACTION_UP to decide whether a drop outside hitRect snaps
	 * back.
	 */
	boolean near_row = true;
	/**
	 * Last position passed to setLocation.
	 */
	int last_x, last_y;

	/**
	 * Returns true for every event so the view keeps receiving MOVE and UP. Raw coordinates keep x
	 * and y independent of the view, which moves under the finger.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		int x, y;
		int action = event.getAction();
		x = (int) event.getRawX();
		y = (int) event.getRawY();

		if (action == MotionEvent.ACTION_DOWN) {
			
			down_x = x;
			down_y = y;
			
			Log.i("asdwww", "v    "+v.getId());

			if (log_touch) {
				if (v == sausage) {
					Log.i("asdwww", "v    sau  ");
					
				} else if (v == sausage2) {
					Log.i("asdwww", "v    sau2 ");
				}
			}

		} else if (action == MotionEvent.ACTION_UP) {
			// An UP after a drag either drops or feeds the sausage; an UP without a drag counts as
			// a tap and flips it.
			if (dragging) {
				if (!contained) {

					if (v == sausage) {
						// near_row comes from the last setLocation call during the drag. A drop near
						// the starting row leaves the sausage where it was let go. Any other drop
						// outside hitRect sends the sausage and its smoke back to their start
						// positions.
						if (near_row == true){
								
							
						} else {
							setLocation(v, originalX1, originalY1);
							setLocation2(smoke, originalX2, originalY2);
						}
					} else if (v == sausage2) {
						if (near_row == true){
								
							
						} else {
							setLocation(v, originalX11, originalY1);
							setLocation2(smoke2, originalX22, originalY2);
						}
					}
				} else {
					// Feeding slot one: the position is reset before hiding, so the next fill
					// appears at the start spot.
					if (v == sausage) {
						contained = false;
						sau1 = false;
						setLocation(sausage, originalX1, originalY1);
						setLocation2(smoke, originalX2, originalY2);
						v.setVisibility(View.GONE);
						smoke.setVisibility(View.GONE);
						move_finger.clearAnimation();
						move_finger.setVisibility(View.GONE);
						// The loop and fire stop only when neither slot holds an item.
						if (sau1 == false && sau2 == false) {
							mps.pause();
							fire1.setVisibility(View.GONE);
							fire2.setVisibility(View.GONE);
						}
						bardis = false;
						// eatani_r plays at once; r swaps in the reaction image 1500 ms later.
						sausage_cha.setImageResource(R.anim.eatani_r);
						sound.play(sound_juub, Volume.sound, Volume.sound, 1, 0, 1);
						// Removing every stage runnable cancels whichever saugoodN or saubadN is
						// pending. This freezes sausage_cook at its current value for r to read.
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
						// Timeline after a feed: sound_juub now, the reaction sound at +800 ms,
						// the reaction image at +1500 ms, and the reset by r2 at +4500 ms.
						h.postDelayed(r, 1500);
						if(sausage_cook){
							
							// postAtTime with token r lets r2 remove this post with
							// removeCallbacks(ultra1, r).
							h.postAtTime(ultra1, r, SystemClock.uptimeMillis() + 800);
						} else {
							h.postAtTime(ultra2, r, SystemClock.uptimeMillis() + 800);
						}

					} else if (v == sausage2) {
						contained = false;
						sau2 = false;
						setLocation(sausage2, originalX11, originalY1);
						setLocation2(smoke2, originalX22, originalY2);
						v.setVisibility(View.GONE);
						smoke2.setVisibility(View.GONE);
						move_finger.clearAnimation();
						move_finger.setVisibility(View.GONE);
						if (sau1 == false && sau2 == false) {
							mps.pause();
							fire1.setVisibility(View.GONE);
							fire2.setVisibility(View.GONE);
						}

						bardis = false;
						sausage_cha.setImageResource(R.anim.eatani_r);
						sound.play(sound_juub, Volume.sound, Volume.sound, 1, 0, 1);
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
						if (sausage_cook2){
							h.postAtTime(ultra1, rr, SystemClock.uptimeMillis() + 800);
						} else {
							h.postAtTime(ultra2, rr, SystemClock.uptimeMillis() + 800);
						}
					}

				}

				// Cleared on every UP after a drag, whatever the drop result.
				dragging = false;
			} else {
				// Tap: the flip sound plays for either sausage before the animation is chosen.
				sound.play(sausage_repeat, Volume.sound, Volume.sound, 1, 0, 1);
				if (v == sausage) {
					// The animation set depends on the stage: raw uses _1ani, cooked uses _2ani,
					// burnt uses _3ani, and fliposition picks sausage1..7. A true sausageswitch
					// selects the plain name and sets it false; a false one selects the ani2 name
					// and sets it true. For example, item 9 cooked with the switch false shows
					// sausage3_2ani2 and sets the switch true.
					if (sausage_base) {
						if (sausageswitch) {
							// A fliposition outside 7..13 matches no case, so neither the image
							// nor the switch changes.
							switch (fliposition) {
							case 7:
								sausage.setImageResource(R.anim.sausage1_1ani);
								sausageswitch = false;
								break;
							case 8:
								sausage.setImageResource(R.anim.sausage2_1ani);
								sausageswitch = false;
								break;
							case 9:
								sausage.setImageResource(R.anim.sausage3_1ani);
								sausageswitch = false;
								break;
							case 10:
								sausage.setImageResource(R.anim.sausage4_1ani);
								sausageswitch = false;
								break;
							case 11:
								sausage.setImageResource(R.anim.sausage5_1ani);
								sausageswitch = false;
								break;
							case 12:
								sausage.setImageResource(R.anim.sausage6_1ani);
								sausageswitch = false;
								break;
							case 13:
								sausage.setImageResource(R.anim.sausage7_1ani);
								sausageswitch = false;
								break;
							}
						} else {
							switch (fliposition) {
							case 7:
								sausage.setImageResource(R.anim.sausage1_1ani2);
								sausageswitch = true;
								break;
							case 8:
								sausage.setImageResource(R.anim.sausage2_1ani2);
								sausageswitch = true;
								break;
							case 9:
								sausage.setImageResource(R.anim.sausage3_1ani2);
								sausageswitch = true;
								break;
							case 10:
								sausage.setImageResource(R.anim.sausage4_1ani2);
								sausageswitch = true;
								break;
							case 11:
								sausage.setImageResource(R.anim.sausage5_1ani2);
								sausageswitch = true;
								break;
							case 12:
								sausage.setImageResource(R.anim.sausage6_1ani2);
								sausageswitch = true;
								break;
							case 13:
								sausage.setImageResource(R.anim.sausage7_1ani2);
								sausageswitch = true;
								break;
							}
						}
					} else if (sausage_cook) {
						if (sausageswitch) {
							switch (fliposition) {
							case 7:
								sausage.setImageResource(R.anim.sausage1_2ani);
								sausageswitch = false;
								break;
							case 8:
								sausage.setImageResource(R.anim.sausage2_2ani);
								sausageswitch = false;
								break;
							case 9:
								sausage.setImageResource(R.anim.sausage3_2ani);
								sausageswitch = false;
								break;
							case 10:
								sausage.setImageResource(R.anim.sausage4_2ani);
								sausageswitch = false;
								break;
							case 11:
								sausage.setImageResource(R.anim.sausage5_2ani);
								sausageswitch = false;
								break;
							case 12:
								sausage.setImageResource(R.anim.sausage6_2ani);
								sausageswitch = false;
								break;
							case 13:
								sausage.setImageResource(R.anim.sausage7_2ani);
								sausageswitch = false;
								break;
							}
						} else {
							switch (fliposition) {
							case 7:
								sausage.setImageResource(R.anim.sausage1_2ani2);
								sausageswitch = true;
								break;
							case 8:
								sausage.setImageResource(R.anim.sausage2_2ani2);
								sausageswitch = true;
								break;
							case 9:
								sausage.setImageResource(R.anim.sausage3_2ani2);
								sausageswitch = true;
								break;
							case 10:
								sausage.setImageResource(R.anim.sausage4_2ani2);
								sausageswitch = true;
								break;
							case 11:
								sausage.setImageResource(R.anim.sausage5_2ani2);
								sausageswitch = true;
								break;
							case 12:
								sausage.setImageResource(R.anim.sausage6_2ani2);
								sausageswitch = true;
								break;
							case 13:
								sausage.setImageResource(R.anim.sausage7_2ani2);
								sausageswitch = true;
								break;
							}
						}

					} else {
						if (sausageswitch) {
							switch (fliposition) {
							case 7:
								sausage.setImageResource(R.anim.sausage1_3ani);
								sausageswitch = false;
								break;
							case 8:
								sausage.setImageResource(R.anim.sausage2_3ani);
								sausageswitch = false;
								break;
							case 9:
								sausage.setImageResource(R.anim.sausage3_3ani);
								sausageswitch = false;
								break;
							case 10:
								sausage.setImageResource(R.anim.sausage4_3ani);
								sausageswitch = false;
								break;
							case 11:
								sausage.setImageResource(R.anim.sausage5_3ani);
								sausageswitch = false;
								break;
							case 12:
								sausage.setImageResource(R.anim.sausage6_3ani);
								sausageswitch = false;
								break;
							case 13:
								sausage.setImageResource(R.anim.sausage7_3ani);
								sausageswitch = false;
								break;
							}
						} else {
							switch (fliposition) {
							case 7:
								sausage.setImageResource(R.anim.sausage1_3ani2);
								sausageswitch = true;
								break;
							case 8:
								sausage.setImageResource(R.anim.sausage2_3ani2);
								sausageswitch = true;
								break;
							case 9:
								sausage.setImageResource(R.anim.sausage3_3ani2);
								sausageswitch = true;
								break;
							case 10:
								sausage.setImageResource(R.anim.sausage4_3ani2);
								sausageswitch = true;
								break;
							case 11:
								sausage.setImageResource(R.anim.sausage5_3ani2);
								sausageswitch = true;
								break;
							case 12:
								sausage.setImageResource(R.anim.sausage6_3ani2);
								sausageswitch = true;
								break;
							case 13:
								sausage.setImageResource(R.anim.sausage7_3ani2);
								sausageswitch = true;
								break;
							}
						}
					}
				} else if (v == sausage2) {
					if (sausage_base2) {
						if (sausageswitch2) {
							switch (fliposition2) {
							case 7:
								sausage2.setImageResource(R.anim.sausage1_1ani);
								sausageswitch2 = false;
								break;
							case 8:
								sausage2.setImageResource(R.anim.sausage2_1ani);
								sausageswitch2 = false;
								break;
							case 9:
								sausage2.setImageResource(R.anim.sausage3_1ani);
								sausageswitch2 = false;
								break;
							case 10:
								sausage2.setImageResource(R.anim.sausage4_1ani);
								sausageswitch2 = false;
								break;
							case 11:
								sausage2.setImageResource(R.anim.sausage5_1ani);
								sausageswitch2 = false;
								break;
							case 12:
								sausage2.setImageResource(R.anim.sausage6_1ani);
								sausageswitch2 = false;
								break;
							case 13:
								sausage2.setImageResource(R.anim.sausage7_1ani);
								sausageswitch2 = false;
								break;
							}
						} else {
							switch (fliposition2) {
							case 7:
								sausage2.setImageResource(R.anim.sausage1_1ani2);
								sausageswitch2 = true;
								break;
							case 8:
								sausage2.setImageResource(R.anim.sausage2_1ani2);
								sausageswitch2 = true;
								break;
							case 9:
								sausage2.setImageResource(R.anim.sausage3_1ani2);
								sausageswitch2 = true;
								break;
							case 10:
								sausage2.setImageResource(R.anim.sausage4_1ani2);
								sausageswitch2 = true;
								break;
							case 11:
								sausage2.setImageResource(R.anim.sausage5_1ani2);
								sausageswitch2 = true;
								break;
							case 12:
								sausage2.setImageResource(R.anim.sausage6_1ani2);
								sausageswitch2 = true;
								break;
							case 13:
								sausage2.setImageResource(R.anim.sausage7_1ani2);
								sausageswitch2 = true;
								break;
							}

						}
					} else if (sausage_cook2) {
						if (sausageswitch2) {
							switch (fliposition2) {
							case 7:
								sausage2.setImageResource(R.anim.sausage1_2ani);
								sausageswitch2 = false;
								break;
							case 8:
								sausage2.setImageResource(R.anim.sausage2_2ani);
								sausageswitch2 = false;
								break;
							case 9:
								sausage2.setImageResource(R.anim.sausage3_2ani);
								sausageswitch2 = false;
								break;
							case 10:
								sausage2.setImageResource(R.anim.sausage4_2ani);
								sausageswitch2 = false;
								break;
							case 11:
								sausage2.setImageResource(R.anim.sausage5_2ani);
								sausageswitch2 = false;
								break;
							case 12:
								sausage2.setImageResource(R.anim.sausage6_2ani);
								sausageswitch2 = false;
								break;
							case 13:
								sausage2.setImageResource(R.anim.sausage7_2ani);
								sausageswitch2 = false;
								break;
							}
						} else {
							switch (fliposition2) {
							case 7:
								sausage2.setImageResource(R.anim.sausage1_2ani2);
								sausageswitch2 = true;
								break;
							case 8:
								sausage2.setImageResource(R.anim.sausage2_2ani2);
								sausageswitch2 = true;
								break;
							case 9:
								sausage2.setImageResource(R.anim.sausage3_2ani2);
								sausageswitch2 = true;
								break;
							case 10:
								sausage2.setImageResource(R.anim.sausage4_2ani2);
								sausageswitch2 = true;
								break;
							case 11:
								sausage2.setImageResource(R.anim.sausage5_2ani2);
								sausageswitch2 = true;
								break;
							case 12:
								sausage2.setImageResource(R.anim.sausage6_2ani2);
								sausageswitch2 = true;
								break;
							case 13:
								sausage2.setImageResource(R.anim.sausage7_2ani2);
								sausageswitch2 = true;
								break;
							}
						}

					} else {
						if (sausageswitch2) {
							switch (fliposition2) {
							case 7:
								sausage2.setImageResource(R.anim.sausage1_3ani);
								sausageswitch2 = false;
								break;
							case 8:
								sausage2.setImageResource(R.anim.sausage2_3ani);
								sausageswitch2 = false;
								break;
							case 9:
								sausage2.setImageResource(R.anim.sausage3_3ani);
								sausageswitch2 = false;
								break;
							case 10:
								sausage2.setImageResource(R.anim.sausage4_3ani);
								sausageswitch2 = false;
								break;
							case 11:
								sausage2.setImageResource(R.anim.sausage5_3ani);
								sausageswitch2 = false;
								break;
							case 12:
								sausage2.setImageResource(R.anim.sausage6_3ani);
								sausageswitch2 = false;
								break;
							case 13:
								sausage2.setImageResource(R.anim.sausage7_3ani);
								sausageswitch2 = false;
								break;
							}
						} else {
							switch (fliposition2) {
							case 7:
								sausage2.setImageResource(R.anim.sausage1_3ani2);
								sausageswitch2 = true;
								break;
							case 8:
								sausage2.setImageResource(R.anim.sausage2_3ani2);
								sausageswitch2 = true;
								break;
							case 9:
								sausage2.setImageResource(R.anim.sausage3_3ani2);
								sausageswitch2 = true;
								break;
							case 10:
								sausage2.setImageResource(R.anim.sausage4_3ani2);
								sausageswitch2 = true;
								break;
							case 11:
								sausage2.setImageResource(R.anim.sausage5_3ani2);
								sausageswitch2 = true;
								break;
							case 12:
								sausage2.setImageResource(R.anim.sausage6_3ani2);
								sausageswitch2 = true;
								break;
							case 13:
								sausage2.setImageResource(R.anim.sausage7_3ani2);
								sausageswitch2 = true;
								break;
							}

						}
					}
				}

			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (v == sausage) {
				// A drag starts only after the finger moves more than an eighth of the sausage
				// width from the DOWN point on either axis, 30 px for a 240 px sausage; shorter
				// moves keep the event a tap.
				if (Math.abs(down_x - x) > v.getWidth()/8 || Math.abs(down_y - y) >  v.getWidth()/8) {
					dragging = true;
					// The view is placed so the finger sits half a width from its left and h/1.2
					// from its top, 260 px down for a 312 px sausage. The smoke uses h/1.5 plus
					// smo_sau to stay over it.
					setLocation(sausage, x - v.getWidth() / 2,
							(int) (y - v.getHeight() / 1.2));
					setLocation2(smoke, x - v.getWidth() / 2 + smo_sau,
							(int) (y - v.getHeight() / 1.5) + smo_sau);

					// Tests the finger, not the view, against hitRect; only the last move counts
					// at UP.
					if (hitRect.contains(x,y)) {
						contained = true;
					} else {
						contained = false;
					}

				}
			} else if (v == sausage2) {
				// Same drag handling for sausage2 and smoke2.
				if (Math.abs(down_x - x) > v.getWidth()/8 || Math.abs(down_y - y) >  v.getWidth()/8) {
				
				
					dragging = true;
					setLocation(sausage2, x - v.getWidth() / 2,
							(int) (y - v.getHeight() / 1.2));
					setLocation2(smoke2, x - v.getWidth() / 2 + smo_sau,
							(int) (y - v.getHeight() / 1.5) + smo_sau);
					if (hitRect.contains(x,y)) {
						contained = true;
					} else {
						contained = false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Positions a sausage by its margins in the RelativeLayout and recomputes near_row from y.
	 */
	private void setLocation(View v, int x, int y) {
		// sausageH matches the sausage height set in onCreate: 312 for disw = 720. With originalY1
		// = 468, near_row is true for y above 326 (468 - 312/2.2) and below 572 (468 + 312/3).
		int sausageH = (int) (disw/3 * 1.3);
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		// leftMargin adds disw/6 to every x: 120 px for disw = 720, so originalX1 = 72 lands at
		// 192.
		rlp.leftMargin = (disw/6) + x;
		rlp.topMargin = y;
		// near_row is shared by both sausages and reflects only the last call. This includes the
		// start-position calls in onCreate and ACTION_UP, which always set it true.
		this.last_x = x;
		this.last_y = y;
		
		// near_row is true while the sausage stays close to its starting row on the grill
		if (y < (originalY1 + sausageH/3) && originalY1 - y < sausageH/2.2){
			near_row = true;
		} else {
			near_row = false;
		}
		// Setting the params back is what applies the new margins.
		v.setLayoutParams(rlp);

	}

	/**
	 * Same placement as setLocation but leaves near_row untouched; used for the smoke views.
	 */
	private void setLocation2(View v, int x, int y) {
		int sausageH = (int) (disw/3 * 1.3);
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		// Adds the same disw/6 offset as setLocation, so the smoke and its sausage stay aligned.
		rlp.leftMargin = (disw/6) + x;

		rlp.topMargin = y;
		

		v.setLayoutParams(rlp);

	}

	/**
	 * Click handler for the pager_fart view of every page. The first click fills slot one; the
	 * next fills slot two while slot one is still filled; a click with both slots filled changes
	 * nothing. The current pager item picks the item, its raw image and its 5000 ms cooked-stage
	 * runnable.
	 */
	private OnClickListener mPagerListener = new OnClickListener() {
		
		
		@Override
		public void onClick(View v) {
			Log.i("asdwww", "sau1   "+sau1+"    sau2   "+sau2+"     "+flipper.getCurrentItem());
			
			
			if (sau1 == false){
				sau1 = true;
				Log.i("asdwww", "sau11   "+sau1);
				
				
				if (bardis == false){
						
						// Only slot one starts the loop, fire and hint. Slot two is filled only
						// while sau1 is true, and a feed pauses the loop only when both slots are
						// empty.
						mps.start();
						fire1.setVisibility(View.VISIBLE);
						fire2.setVisibility(View.VISIBLE);
						click_finger.setVisibility(View.GONE);
						move_finger.setVisibility(View.VISIBLE);
						move_finger.setAnimation(ani);
						// Item 7 fills with down1 and schedules saugood1; each later item uses the
						// next raw image, three apart (down4, down7, ... down19), and the next
						// saugoodN.
						int x = flipper.getCurrentItem();
						switch (x) {
						case 7:
							try {
								fliposition = 7;
								sausage.setImageResource(R.drawable.sausage_down1);
								smoke.setImageResource(R.anim.smokeani);
								sausage.setVisibility(View.VISIBLE);
								smoke.setVisibility(View.VISIBLE);
								// bardis becomes true only when this fill leaves both slots
								// occupied.
								if (sau1 && sau2){
									bardis = true;
								}
								h.postDelayed(saugood1, 5000);
							} catch (NullPointerException e) {
							}
							break;
						case 8:
							try {
								fliposition = 8;
								sausage.setImageResource(R.drawable.sausage_down4);
								smoke.setImageResource(R.anim.smokeani);
								if (sau1 && sau2){
									bardis = true;
								}
								sausage.setVisibility(View.VISIBLE);
								smoke.setVisibility(View.VISIBLE);
								h.postDelayed(saugood2, 5000);
							} catch (NullPointerException e) {
							}
							break;
						case 9:
							try {
								fliposition = 9;
								sausage.setImageResource(R.drawable.sausage_down7);
								smoke.setImageResource(R.anim.smokeani);
								if (sau1 && sau2){
									bardis = true;
								}
								sausage.setVisibility(View.VISIBLE);
								smoke.setVisibility(View.VISIBLE);
								
								h.postDelayed(saugood3, 5000);
							} catch (NullPointerException e) {
							}
							break;
						case 10:
							try {
								fliposition = 10;
								sausage.setImageResource(R.drawable.sausage_down10);
								smoke.setImageResource(R.anim.smokeani);
								if (sau1 && sau2){
									bardis = true;
								}
								sausage.setVisibility(View.VISIBLE);
								smoke.setVisibility(View.VISIBLE);
								h.postDelayed(saugood4, 5000);
							} catch (NullPointerException e) {
							}
							break;
						case 11:
							try {
								fliposition = 11;
								sausage.setImageResource(R.drawable.sausage_down13);
								smoke.setImageResource(R.anim.smokeani);
								if (sau1 && sau2){
									bardis = true;
								}
								sausage.setVisibility(View.VISIBLE);
								smoke.setVisibility(View.VISIBLE);
								h.postDelayed(saugood5, 5000);
							} catch (NullPointerException e) {
							}
							break;
						case 12:
							try {
								fliposition = 12;
								sausage.setImageResource(R.drawable.sausage_down16);
								smoke.setImageResource(R.anim.smokeani);
								if (sau1 && sau2){
									bardis = true;
								}
								sausage.setVisibility(View.VISIBLE);
								smoke.setVisibility(View.VISIBLE);
								h.postDelayed(saugood6, 5000);
							} catch (NullPointerException e) {
							}
							break;
						case 13:
							try {
								fliposition = 13;
								sausage.setImageResource(R.drawable.sausage_down19);
								smoke.setImageResource(R.anim.smokeani);
								if (sau1 && sau2){
									bardis = true;
								}
								sausage.setVisibility(View.VISIBLE);
								smoke.setVisibility(View.VISIBLE);
								h.postDelayed(saugood7, 5000);
							} catch (NullPointerException e) {
							}
							break;
						}
						
						
						
					}
			}	else {
				// Slot two: reached only while slot one is filled; it relies on the loop and fire
				// already running and leaves the hint images alone.
				if(sau2 == false){
				sau2 = true;
				
				if (bardis == false){
					// The same item table as slot one, writing fliposition2 and posting
					// saugood12..72.
					int x = flipper.getCurrentItem();
					switch (x) {
					case 7:
						try {
							fliposition2 = 7;
							sausage2.setImageResource(R.drawable.sausage_down1);
							smoke2.setImageResource(R.anim.smokeani);
							sausage2.setVisibility(View.VISIBLE);
							smoke2.setVisibility(View.VISIBLE);
							if (sau1 && sau2){
								bardis = true;
							}
							h.postDelayed(saugood12, 5000);
						} catch (NullPointerException e) {
						}
						break;
					case 8:
						try {
							fliposition2 = 8;
							sausage2.setImageResource(R.drawable.sausage_down4);
							smoke2.setImageResource(R.anim.smokeani);
							if (sau1 && sau2){
								bardis = true;
							}
							sausage2.setVisibility(View.VISIBLE);
							smoke2.setVisibility(View.VISIBLE);
							h.postDelayed(saugood22, 5000);
						} catch (NullPointerException e) {
						}
						break;
					case 9:
						try {
							fliposition2 = 9;
							sausage2.setImageResource(R.drawable.sausage_down7);
							smoke2.setImageResource(R.anim.smokeani);
							if (sau1 && sau2){
								bardis = true;
							}
							sausage2.setVisibility(View.VISIBLE);
							smoke2.setVisibility(View.VISIBLE);
							
							h.postDelayed(saugood32, 5000);
						} catch (NullPointerException e) {
						}
						break;
					case 10:
						try {
							fliposition2 = 10;
							sausage2.setImageResource(R.drawable.sausage_down10);
							smoke2.setImageResource(R.anim.smokeani);
							if (sau1 && sau2){
								bardis = true;
							}
							sausage2.setVisibility(View.VISIBLE);
							smoke2.setVisibility(View.VISIBLE);
							h.postDelayed(saugood42, 5000);
						} catch (NullPointerException e) {
						}
						break;
					case 11:
						try {
							fliposition2 = 11;
							sausage2.setImageResource(R.drawable.sausage_down13);
							smoke2.setImageResource(R.anim.smokeani);
							if (sau1 && sau2){
								bardis = true;
							}
							sausage2.setVisibility(View.VISIBLE);
							smoke2.setVisibility(View.VISIBLE);
							h.postDelayed(saugood52, 5000);
						} catch (NullPointerException e) {
						}
						break;
					case 12:
						try {
							fliposition2 = 12;
							sausage2.setImageResource(R.drawable.sausage_down16);
							smoke2.setImageResource(R.anim.smokeani);
							if (sau1 && sau2){
								bardis = true;
							}
							sausage2.setVisibility(View.VISIBLE);
							smoke2.setVisibility(View.VISIBLE);
							h.postDelayed(saugood62, 5000);
						} catch (NullPointerException e) {
						}
						break;
					case 13:
						try {
							fliposition2 = 13;
							sausage2.setImageResource(R.drawable.sausage_down19);
							smoke2.setImageResource(R.anim.smokeani);
							if (sau1 && sau2){
								bardis = true;
							}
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
	 * Adapter with three identical copies of seven pages so the pager can wrap. instantiateItem
	 * inflates page position % COUNT, so positions 2, 9 and 16 all show layout sau3.
	 */
	private class BkPagerAdapter extends PagerAdapter {

		private LayoutInflater mInflater;

		public BkPagerAdapter(Context con) {
			mInflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {
			// 21 items; onPageSelected keeps the selection in the middle copy.
			return COUNT * 3;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Each page object is its own view, so the key returned by instantiateItem is compared
			// by identity.
			return view == obj;
		}

		@Override
		public Object instantiateItem(View pager, int position) {

			View v = null;
			// Each layout's pager_fart view gets the shared mPagerListener, which reads the
			// pager's current item rather than this position.
			switch (position % COUNT) {

			case 0:
				v =  mInflater.inflate(R.layout.sau1, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;
			case 1:
				v =  mInflater.inflate(R.layout.sau2, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;
			case 2:
				v =  mInflater.inflate(R.layout.sau3, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;
			case 3:
				v =  mInflater.inflate(R.layout.sau4, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;
			case 4:
				v =  mInflater.inflate(R.layout.sau5, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;
			case 5:
				v =  mInflater.inflate(R.layout.sau6, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;
			case 6:
				v =  mInflater.inflate(R.layout.sau7, null);
				v.findViewById(R.id.pager_fart).setOnClickListener(mPagerListener);
				break;
			}
			((ViewPager) pager).addView(v, 0);
			return v;
		}

		/**
		 * Removes the view that instantiateItem added.
		 */
		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager) pager).removeView((View) view);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved, so restoreState has nothing to read.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
}
