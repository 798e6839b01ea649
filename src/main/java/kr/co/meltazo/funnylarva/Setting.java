/*
 * A settings screen whose image buttons each play a short click from one SoundPool and then act:
 * the home button leaves through activityExit2, two buttons open Help with the "help" extra true
 * or false, and the last sends an email-compose intent. The pool is built in onCreate and released
 * in onDestroy, so clicks can only play between those two calls.
 */
package kr.co.meltazo.funnylarva;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.SeekBar;

public class Setting extends BaseActivity {

	private int main_btn;
	private int soun;
	private ImageView btn1,btn2,btn3;
	private SeekBar volume_seek;
	private SoundPool ss;
	
	@Override
	protected void onDestroy() {
		  // Releasing frees the loaded sample; the null check keeps onDestroy from failing if the
		  // pool was never created.
		  if (ss != null)
               ss.release();
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		// Up to three click streams can overlap; the sample loads asynchronously, so a tap before
		// loading finishes plays nothing.
		ss = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		main_btn= ss.load(this, R.raw.main_btn, 1);
		
		ImageView home=(ImageView)findViewById(R.id.setting);
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Volume.sound sets both the left and right volume; priority 1, loop 0 (play once)
				// and rate 1f (normal speed) are the same for every click in this screen.
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
				activityExit2();
			}
		});
		
		
		btn1=(ImageView)findViewById(R.id.setting_btn1);
		btn2=(ImageView)findViewById(R.id.setting_btn2);
		btn3=(ImageView)findViewById(R.id.setting_btn3);
		
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
				Intent gointent = new Intent(Setting.this,Help.class);
				// btn1 and btn2 open the same Help screen and differ only in this extra: "help"
				// is true here and false for btn2.
				gointent.putExtra("help", true);
				startActivity(gointent);
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
				Intent gointent = new Intent(Setting.this,Help.class);
				gointent.putExtra("help", false);
				startActivity(gointent);
			}
		});
		btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
				String[] tos = { "contact@support.example" };
              	Intent email = new Intent(Intent.ACTION_SEND);
              	email.putExtra(Intent.EXTRA_EMAIL, tos);
              	email.putExtra(Intent.EXTRA_TEXT, "");
              	email.putExtra(Intent.EXTRA_SUBJECT, "스마트라바 문의사항");
              	// The message/rfc822 type limits the chooser to apps that handle email; they
              	// receive the recipient array, an empty body and a fixed subject.
              	email.setType("message/rfc822");
              	try {
              		startActivity(email);
              	} catch (ActivityNotFoundException e) {
              		// No email app on the device: the tap only plays the click.
              	}
				
			}
		});
	
	}
}
