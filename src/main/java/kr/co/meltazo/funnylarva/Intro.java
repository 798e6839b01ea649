/*
 * Splash screen. It loads the saved sound levels from the USER_INFO preferences into Volume's
 * static fields. After two chained delays of 500 and 1500 ms (about 2 seconds in total) it opens
 * Character_select and finishes itself.
 */
package kr.co.meltazo.funnylarva;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;

public class Intro extends Activity {
	private Handler mHandler = new Handler();
	private SharedPreferences setting = null;
	private LinearLayout rl;
	public static final String USERINFO = "USER_INFO";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);



		rl = (LinearLayout) findViewById(R.id.intro);

		// 사운드 점수 설정값
		setting = getSharedPreferences(USERINFO, MODE_PRIVATE);
		Volume.sound = setting.getFloat("sound", 1f);
		// Defaults apply when nothing is saved yet: 1.0 for sound and 0.1 for sound2.
		Volume.sound2 = setting.getFloat("sound2", 0.1f);

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent go = new Intent(Intro.this,
								Character_select.class);
						startActivity(go);
						Intro.this.finish();
					}
				}, 1500);
			}
		}, 500);
	}
	@Override
	protected void onDestroy() {
		// Drops pending callbacks, so leaving during the splash never launches Character_select
		// afterwards.
		mHandler.removeCallbacksAndMessages(null);
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}
}
