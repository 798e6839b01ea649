/*
 * A chat-style screen in which tapping one of four buttons appends a question row to a list, and
 * 1.5 seconds later the Runnable r appends a reply row. The reply uses a random variant 0–2 and
 * plays a message sound and a matching voice clip. The run flag blocks further taps until that
 * reply has been added, and types carries the tapped button number from onClick to r. The
 * lifecycle methods resume and pause the shared MusicService player; gointent marks in-app
 * navigation so the music is left playing.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Random;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;

public class Sub32 extends BaseActivity implements OnClickListener {
	
	private ListView list_view;
	private ArrayList<TypeData> data_list = new ArrayList<TypeData>();
	private ExamAdapter ad;
	/**
	 * Set to true just before leaving through the home image or back, so onPause and
	 * onUserLeaveHint leave the shared music playing.
	 */
	public boolean gointent;
	private LinearLayout sub1_bg;
	private int main_btn;
	private SoundPool ss;
	private int message_c;
	/**
	 * Button number 1–4 of the last accepted tap; r reads it when the delayed reply runs.
	 */
	private int types;
	private ImageView sub3_btn1;
	private ImageView sub3_btn2;
	private ImageView sub3_btn3;
	private ImageView sub3_btn4;
	
	/**
	 * True from an accepted tap until r finishes, so at most one reply is ever pending.
	 */
	private boolean run = false;
	
	private UnlockReceiver unlockReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sub3_2);
		
		// Each pool plays one stream at a time, and r plays the message sound and a voice clip
		// together; with two pools, neither sound stops the other.
		ss = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		
		// The field initializer for sound runs when the object is constructed, before onCreate, so
		// this assignment is not overwritten by the null initializer.
		sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		
		main_btn = ss.load(this, R.raw.main_btn, 1);
		message_c = ss.load(this, R.raw.message_y, 1);
		gointent = false;
		list_view = (ListView)findViewById(R.id.list_view);
		ad = new ExamAdapter(data_list);
		list_view.setAdapter(ad);
		
		ImageView home = (ImageView)findViewById(R.id.setting);
		home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				gointent = true;
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
				activityExit2();
			}
		});
		
		// Each voiceN array holds three clip IDs for button N, indexed by the same random f that
		// picks the answer image variant.
		voice1[0] = sound.load(this, R.raw.yel14, 1);
		voice1[1] = sound.load(this, R.raw.yel15, 1);
		voice1[2] = sound.load(this, R.raw.yel16, 1);
		
		voice2[0] = sound.load(this, R.raw.yel17, 1);
		voice2[1] = sound.load(this, R.raw.yel18, 1);
		voice2[2] = sound.load(this, R.raw.yel19, 1);
		
		voice3[0] = sound.load(this, R.raw.yel20, 1);
		voice3[1] = sound.load(this, R.raw.yel21, 1);
		voice3[2] = sound.load(this, R.raw.yel22, 1);
		
		voice4[0] = sound.load(this, R.raw.yel23, 1);
		voice4[1] = sound.load(this, R.raw.yel24, 1);
		voice4[2] = sound.load(this, R.raw.yel25, 1);
		
		sub3_btn1 = (ImageView)findViewById(R.id.sub3_btn1);
		sub3_btn2 = (ImageView)findViewById(R.id.sub3_btn2);
		sub3_btn3 = (ImageView)findViewById(R.id.sub3_btn3);
		sub3_btn4 = (ImageView)findViewById(R.id.sub3_btn4);
		
		sub3_btn1.setOnClickListener(this);
		sub3_btn2.setOnClickListener(this);
		sub3_btn3.setOnClickListener(this);
		sub3_btn4.setOnClickListener(this);
		
	}
	
	private SoundPool sound = null;
	
	private int[] voice1 = new int[3];
	private int[] voice2 = new int[3];
	private int[] voice3 = new int[3];
	private int[] voice4 = new int[3];
	
	/**
	 * Created with the activity on the main thread, so r runs on the UI thread and may touch the
	 * adapter and list.
	 */
	private Handler h = new Handler();
	private Runnable r = new Runnable() {
		
		@Override
		public void run() {
			
			// f in 0..2 selects both the clip and the image; for example, types 2 with f 1 plays
			// voice2[1] and shows sub3_y_answer2_2.
			int f = new Random().nextInt(3);
			
			TypeData data = new TypeData(1, types, f);
			ad.add(data);
			ad.notifyDataSetChanged();
			// Scrolling to getCount(), one past the last index, brings the list to its end.
			list_view.smoothScrollToPosition(ad.getCount());
			ss.play(message_c, Volume.sound, Volume.sound, 1, 0, 1f);
			
			switch(types){
				case 1 :
					sound.play(voice1[f], 1, 1, 1, 0, 1f);
					break;
				case 2 :
					sound.play(voice2[f], 1, 1, 1, 0, 1f);
					break;
				case 3 :
					sound.play(voice3[f], 1, 1, 1, 0, 1f);
					break;
				case 4 :
					sound.play(voice4[f], 1, 1, 1, 0, 1f);
					break;
			}
			
			// Clearing the flag only after the reply is added lets the next button tap through.
			run = false;
			
		}
	};

	/**
	 * Wraps the same data_list object, so rows added through add are what getCount and getView
	 * see.
	 */
	private class ExamAdapter extends BaseAdapter
	{
		private LayoutInflater m_inflater = null;
		
		private ArrayList<TypeData> m_data_list;
		

		public ExamAdapter(ArrayList<TypeData> items)
		{
			m_data_list = items;
			m_inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public void add(TypeData parm_data)
		{
			m_data_list.add(parm_data);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() { return m_data_list.size(); }

		@Override
		public TypeData getItem(int position) { return m_data_list.get(position); }

		@Override
		public long getItemId(int position) { return position; }
		
		/**
		 * The row's type field doubles as the list view type, so it must be 0 or 1 to stay within
		 * getViewTypeCount.
		 */
		@Override
		public int getItemViewType(int position)
		{
			return m_data_list.get(position).type;
		}
		
		@Override
		public int getViewTypeCount()
		{
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = null;
			
			int type = getItemViewType(position);
			
			// ListView hands back a recycled view only for a matching view type, so a new view is
			// inflated just when none is offered.
			if(convertView ==null)
			{
				switch(type)
				{

				case 0:
					view = m_inflater.inflate(R.layout.list_item1, null);
					break;
				case 1:
					view = m_inflater.inflate(R.layout.list_item3, null);
					break;
				}
			}else{
				view = convertView;
			}
			
			TypeData data = m_data_list.get(position);
			
			Log.i("asdwww", "ttttttt    "+data.type);
			
			// Type 0 rows show the question image for button data1 (1–4); type 1 rows show the
			// answer image picked by data1 and variant data2 (0–2).
			if(type == 0)
			{
				ImageView sub3_q = (ImageView)view.findViewById(R.id.sub3_q);
				
				Log.i("asdwww", "data.data1    "+data.data1);
				
				switch(data.data1)
				{
					case 1 :
						sub3_q.setImageResource(R.drawable.sub3_q1);
						break;
					case 2 : 
						sub3_q.setImageResource(R.drawable.sub3_q2);
						break;
					case 3 :
						sub3_q.setImageResource(R.drawable.sub3_q3);
						break;
					case 4 : 
						sub3_q.setImageResource(R.drawable.sub3_q4);
						break;
				}
				
			}else if(type == 1)
			{
				ImageView sub3_q = (ImageView)view.findViewById(R.id.sub3_a);
				
				Log.i("asdwww", "data.data11    "+data.data1);
				
				switch(data.data1)
				{
					case 1 :
						switch(data.data2)
						{
							case 0 : 
								sub3_q.setImageResource(R.drawable.sub3_y_answer1_1);
								break;
							case 1 :
								sub3_q.setImageResource(R.drawable.sub3_y_answer1_2);
								break;
							case 2 :
								sub3_q.setImageResource(R.drawable.sub3_y_answer1_3);
								break;
						}
						break;
						
					case 2 : 
						switch(data.data2)
						{
							case 0 : 
								sub3_q.setImageResource(R.drawable.sub3_y_answer2_1);
								break;
							case 1 :
								sub3_q.setImageResource(R.drawable.sub3_y_answer2_2);
								break;
							case 2 :
								sub3_q.setImageResource(R.drawable.sub3_y_answer2_3);
								break;
						}
						break;
					case 3 :
						switch(data.data2)
						{
							case 0 : 
								sub3_q.setImageResource(R.drawable.sub3_y_answer3_1);
								break;
							case 1 :
								sub3_q.setImageResource(R.drawable.sub3_y_answer3_2);
								break;
							case 2 :
								sub3_q.setImageResource(R.drawable.sub3_y_answer3_3);
								break;
						}
						break;
					case 4 : 
						switch(data.data2)
						{
							case 0 : 
								sub3_q.setImageResource(R.drawable.sub3_y_answer4_1);
								break;
							case 1 :
								sub3_q.setImageResource(R.drawable.sub3_y_answer4_2);
								break;
							case 2 :
								sub3_q.setImageResource(R.drawable.sub3_y_answer4_3);
								break;
						}
						break;
						
				}
				
			}
			return view;
		}
	}

	/**
	 * While the keyguard is up, music waits for USER_PRESENT through UnlockReceiver; otherwise the
	 * shared player resumes at once.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		
		if(keyguardManager.inKeyguardRestrictedInputMode())
		{
			IntentFilter unlockReceiverfilter = new IntentFilter();
			unlockReceiverfilter.addAction("android.intent.action.USER_PRESENT");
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
		// Fires when the user leaves, for example with the home key; in-app exits set gointent
		// first, so music is paused only for those outside exits.
		if(!gointent && MusicService.mp != null){
			MusicService.mp.pause();
		}
	}

//	잠금효면에서 비밀번호를 입력 하여 화면 잠금을 해지 시켰을때 음악을 다시 재생 시켜 준다.
	private class UnlockReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {

			// Restarts music once the user unlocks, then unregisters itself and clears the field
			// so onPause won't unregister it again.
			if(intent.getAction().equals("android.intent.action.USER_PRESENT"))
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
		// Drops a receiver still waiting for unlock, so it is not left registered after the screen
		// is paused.
		if (unlockReceiver != null) unregisterReceiver(unlockReceiver);
		unlockReceiver = null;
		if(!gointent){
			if(MusicService.mp != null)
				MusicService.mp.pause();
		}
	}
	
	/**
	 * Frees both sound pools and recycles the view tree before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		
		if(ss != null)
		{
			ss.release();
		}
		
		if(sound != null)
		{
			sound.release();
		}
		
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();


		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Marks the exit as in-app, so the onPause that follows leaves the music playing.
		gointent = true;
		super.onBackPressed();
	}
	

	@Override
	public void onClick(View v) {
		// A tap is accepted only when no reply is pending; it plays the click sound and blocks
		// further taps until r clears run.
		if(!run){
			ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
			run = true;
			
			TypeData data = null;
			
			switch(v.getId())
			{
				case R.id.sub3_btn1 :
					types = 1;
					 data = new TypeData(0, types, 0);
					break;
					
				case R.id.sub3_btn2 :
					types = 2;
					 data = new TypeData(0, types, 0);
					break;
					
				case R.id.sub3_btn3 :
					types = 3;
					 data = new TypeData(0, types, 0);
					break;
					
				case R.id.sub3_btn4 :
					types = 4;
					 data = new TypeData(0, types, 0);
					break;
					
			}
			
			// The question row is added right away, and the reply follows via r after 1500 ms.
			ad.add(data);
			ad.notifyDataSetChanged();
			list_view.smoothScrollToPosition(ad.getCount());
			
			h.postDelayed(r, 1500);
		}
		
	}
	
}
