/*
 * Runs a chat-like question-and-answer screen. Each of four buttons appends a question row to a
 * ListView and schedules runnable r 1.5 seconds later, and r appends an answer row picked at
 * random from three variants, then plays a message sound and the matching voice clip. The run flag
 * blocks further taps from the moment a question is posted until its answer arrives, which keeps
 * the shared field types fixed for r. ExamAdapter draws both kinds of row from data_list, choosing
 * the layout by each TypeData's type and the image by data1 and data2. Music pausing and resuming
 * follow the same gointent and unlock-receiver scheme as Sub3.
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
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Random;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;

  public class Sub31 extends BaseActivity implements View.OnClickListener 
  {
    private ImageView sub3_btn1;
    private ImageView sub3_btn2;
    private ImageView sub3_btn3;
    private ImageView sub3_btn4;
    /**
     * Question number 1 to 4 of the last tap; r reads it when it runs, not when it is posted.
     */
    private int types ; 
    private ListView list_view ;
    private ExamAdapter ad ;
    public  boolean gointent ; 
    private int main_btn;
    /**
     * ss holds the click and message sounds, sound holds the voice clips, so a voice clip is not
     * cut off by the message sound, since each pool plays only one stream at a time.
     */
    private SoundPool ss,sound;
    private LinearLayout sub1_bg ;
    private UnlockReceiver unlockReceiver;
     
    
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
      super.onCreate( savedInstanceState );
      setContentView( R.layout.sub3_1 );
      ss = new SoundPool( 1, AudioManager.STREAM_MUSIC, 0 );
      sound = new SoundPool( 1, AudioManager.STREAM_MUSIC, 0 );
      main_btn = ss.load( this, R.raw.main_btn, 1 );
      // Shares ss with main_btn, so the message sound takes over if the click is still playing.
      message_c = ss.load( this, R.raw.message_r, 1 );
      gointent = false;
      list_view = (ListView)findViewById(R.id.list_view);
      // The adapter keeps this same list object, so rows added through ad also appear in
      // data_list.
      ad = new ExamAdapter( data_list ) ; 
      list_view.setAdapter(ad) ;

      ImageView home = (ImageView) findViewById( R.id.setting );
      home.setOnClickListener( new View.OnClickListener()
      {

        @Override
        public void onClick( View v )
        {
          gointent = true;
          ss.play( main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f );
          activityExit2();
        }
      } );
      sub3_btn1 = (ImageView)findViewById(R.id.sub3_btn1);
      sub3_btn2 = (ImageView)findViewById(R.id.sub3_btn2);
      sub3_btn3 = (ImageView)findViewById(R.id.sub3_btn3);
      sub3_btn4 = (ImageView)findViewById(R.id.sub3_btn4);
      
      
      // Each voice array holds the three variants of one question, indexed by the random value f
      // that r draws.
      voice1[0] = sound.load(this,R.raw.red14,1);
      voice1[1] = sound.load(this,R.raw.red15,1);
      voice1[2] = sound.load(this,R.raw.red16,1);
      voice2[0] = sound.load(this,R.raw.red17,1);
      voice2[1] = sound.load(this,R.raw.red18,1);
      voice2[2] = sound.load(this,R.raw.red19,1);
      voice3[0] = sound.load(this,R.raw.red20,1);
      voice3[1] = sound.load(this,R.raw.red21,1);
      voice3[2] = sound.load(this,R.raw.red22,1);
      voice4[0] = sound.load(this,R.raw.red23,1);
      voice4[1] = sound.load(this,R.raw.red24,1);
      voice4[2] = sound.load(this,R.raw.red25,1);
      
      sub3_btn1.setOnClickListener(this);
      sub3_btn2.setOnClickListener(this);
      sub3_btn3.setOnClickListener(this);
      sub3_btn4.setOnClickListener(this);


    }
    private ArrayList<TypeData> data_list = new ArrayList<TypeData>();
    private boolean run = false;
    private Handler h = new Handler() ; 
    private int message_c ;
    // adds a random answer to the chosen question and plays its voice
    private Runnable r = new Runnable() {
      @Override
      public void run() {      
        // f is 0, 1 or 2; it picks both the answer image (as data2) and the voice clip. For
        // example, types 3 with f 1 shows sub3_r_answer3_2 and plays voice3[1].
        int f = new Random().nextInt(3);
          TypeData data = new TypeData( 1, types,f );
          ad.add( data );
          ad.notifyDataSetChanged();
          list_view.smoothScrollToPosition( ad.getCount() );
          ss.play( message_c, Volume.sound, Volume.sound, 1, 0, 1.0f );
          switch(types){
            case 1 :
              sound.play(voice1[f],1,1,1,0,1.0f);
            break;
            case 2 :
              sound.play(voice2[f],1,1,1,0,1.0f);            
            break;
            case 3 :
              sound.play(voice3[f],1,1,1,0,1.0f);

            break;
            case 4 :
              sound.play(voice4[f],1,1,1,0,1.0f);

            break;
          }
          // Clearing the flag only after the answer is shown lets onClick accept the next
          // question.
          run = false;        
      }
    };
    private int[] voice1 = new int[3];
    private int[] voice2 = new int[3];
    private int[] voice3 = new int[3];
    private int[] voice4 = new int[3];

    @Override
    public void onClick(View v) {
      // A second tap before r runs would overwrite types and give the pending answer to the wrong
      // question, so taps are ignored until then.
      if (run) return;
      ss.play( main_btn, Volume.sound, Volume.sound, 1, 0, 1.0f );
      run = true;
      // For an id outside the four buttons, data stays null and that null is what gets added.
      TypeData data = null;
      switch ( v.getId() )
      {
        case R.id.sub3_btn1:
           types = 1 ; 
           data = new TypeData( 0, types,0 );
        break;
        case R.id.sub3_btn2:
          types = 2 ;
          data = new TypeData( 0, types,0 );
          
        break;
        case R.id.sub3_btn3:
          types = 3 ;
          data = new TypeData( 0, types,0 );
          
        break;
        case R.id.sub3_btn4 :
          types = 4 ;
          data = new TypeData( 0, types,0 );
          
        break;         
      }
      ad.add( data );
      ad.notifyDataSetChanged();
      list_view.smoothScrollToPosition( ad.getCount() );
      // r runs 1500 ms after the question row is added, on the handler created with this activity.
      h.postDelayed( r, 1500 );    

    }
    @Override
    protected void onResume() {
      super.onResume();

      KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
      // While locked, the receiver starts the music after the unlock.
      if(keyguardManager.inKeyguardRestrictedInputMode()) { 
        IntentFilter unlockReceiverfilter = new IntentFilter();
        unlockReceiverfilter.addAction(Intent.ACTION_USER_PRESENT);
        unlockReceiver = new UnlockReceiver();
        this.registerReceiver(unlockReceiver, unlockReceiverfilter);
      } else if (MusicService.mp != null) {
        MusicService.mp.start();
      }
      }
    	  private class UnlockReceiver extends BroadcastReceiver {

    		@Override
    		public void onReceive(Context context, Intent intent) {
    			if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
    				if (MusicService.mp != null) {
    					MusicService.mp.start();
    				}
    				// The null check guards against onPause having already unregistered this
    				// receiver.
    				if(unlockReceiver != null) {
    					unregisterReceiver(unlockReceiver);
    					unlockReceiver = null;
    				}
    			}
    		}
        }

    	@Override
    	protected void onUserLeaveHint() {
    		super.onUserLeaveHint();

    		// gointent is set by home and back, so only other exits, such as the home button,
    		// pause the music here.
    		if(gointent == false && MusicService.mp != null)
    			MusicService.mp.pause();
    	}

    	@Override
    	public void onPause() {
    		super.onPause();
    		// Drops a receiver that is still waiting for an unlock so it does not outlive the
    		// paused screen.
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
        // Both pools are released here, since each one holds its own loaded sounds.
        if ( sound != null )
        {
          sound.release();
        }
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
    private class ExamAdapter extends BaseAdapter
    {
      private ArrayList<TypeData> m_data_list;
      private LayoutInflater m_inflater = null ;
      public ExamAdapter( ArrayList<TypeData> parm_data_list )
      {
        m_data_list = parm_data_list;
        m_inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
      }
      
      public void add(TypeData parm_data)
      {
        m_data_list.add( parm_data );
        notifyDataSetChanged();
      }
      
      @Override
      public int getCount()
      {
        return m_data_list.size();
      }
      
      @Override
      public TypeData getItem(int position)
      {
        return m_data_list.get(position);
      }
      
      @Override
      public long getItemId(int position)
      {
        return position;
      }
      
      @Override
      public int getItemViewType(int position)
      {
        // Returns 0 for question rows and 1 for answer rows; getView uses the same value to pick
        // the layout.
        return m_data_list.get(position).type;
      }
      
      @Override
      public int getViewTypeCount()
      {
        // Must cover every value getItemViewType returns (0 and 1), so the ListView recycles a
        // convertView only into a row of the same layout.
        return 2;
      }
      
      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {   
        int type = getItemViewType(position);
        View view = null;
        // A recycled convertView already has the layout for this type, so only a new view is
        // inflated.
        if (convertView == null)
        {
          switch (type)
          {
          case 0:
            view = m_inflater.inflate(R.layout.list_item1, null);
            break;
          case 1:
            view = m_inflater.inflate(R.layout.list_item2, null);
            break;
          }
        }
        else
        {
          view = convertView;
        }
        TypeData data = m_data_list.get(position);
        Log.i("asdwww", "ttttttt    "+data.type);
        if (type == 0)
        {
        	// Question rows show one of four images chosen by data1 (1 to 4); any other value
        	// leaves the image unchanged.
        	ImageView sub3_q = (ImageView)view.findViewById(R.id.sub3_q) ;
        	Log.i("asdwww", "data.data1    "+data.data1);
            switch (data.data1){
            case 1:
            	sub3_q.setImageResource( R.drawable.sub3_q1 ) ;
            break;
            case 2:
            	sub3_q.setImageResource( R.drawable.sub3_q2 ) ;            	
            break;
            case 3:
            	sub3_q.setImageResource( R.drawable.sub3_q3 ) ;            	
            break;
            case 4:
            	sub3_q.setImageResource( R.drawable.sub3_q4 ) ;            	
            break;
            }
        }
        else if(type == 1)
        {
            ImageView sub3_q = (ImageView)view.findViewById(R.id.sub3_a) ;
            Log.i("asdwww", "data.data11    "+data.data1);
        	// Answer rows choose the image by question (data1) and then by variant (data2, 0 to
        	// 2), giving twelve images in all.
        	switch(data.data1){
        	case 1:
                switch(data.data2){
                case 0:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer1_1);
                	break;
                case 1:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer1_2);
                	break;
                case 2:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer1_3);
                	break;
        	}        	
        	break;
        	case 2:
                switch(data.data2){
                case 0:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer2_1);
                	break;
                case 1:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer2_2);
                	break;
                case 2:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer2_3);
                	break;
        	}        	
        	break;
        	case 3:
                switch(data.data2){
                case 0:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer3_1);
                	break;
                case 1:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer3_2);
                	break;
                case 2:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer3_3);
                	break;
        	}        	
        	break;
        	case 4:
                switch(data.data2){
                case 0:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer4_1);
                	break;
                case 1:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer4_2);
                	break;
                case 2:
                	sub3_q.setImageResource(R.drawable.sub3_r_answer4_3);
                	break;
        	}        	
        	break;
        	}
        }
        return view;
      }
    }
  }
