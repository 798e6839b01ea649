/*
 * Character picker. Tapping red or yellow plays a click and that character's voice, then opens
 * Main with the boolean extra "cha" (true for red, false for yellow) and finishes itself. The
 * settings button opens Setting and leaves this screen open. The base volume check runs once the
 * listeners are attached.
 */
package kr.co.meltazo.funnylarva;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import kr.co.meltazo.funnylarva.manager.RecycleUtils;

public class Character_select extends BaseActivity {
	private ImageView cha_red, cha_yellow, setting;
	public static final String USERINFO = "USER_INFO";
	private SharedPreferences setting1 = null;
	private SoundPool ss = null, sound = null;
	private int soun, r, y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.character);
		// Two separate pools: ss plays the click at the user's Volume.sound level, while sound
		// holds the two voice clips and plays them at full volume.
		ss = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soun = ss.load(this, R.raw.main_btn, 1);
		r = sound.load(this, R.raw.red1, 1);
		y = sound.load(this, R.raw.yel1, 1);

		// 세이브 데이터
		setting1 = getSharedPreferences(USERINFO, MODE_PRIVATE);

		// 각각 버튼
		cha_yellow = (ImageView) findViewById(R.id.cha_yellow);
		cha_red = (ImageView) findViewById(R.id.cha_red);
		setting = (ImageView) findViewById(R.id.setting);

		// 세팅 버튼
		setting.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent go = new Intent(Character_select.this, Setting.class);
				startActivity(go);
			}
		});
		// 각의 버튼이 눌렸을때
		// 레드 버튼
		cha_red.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ss.play(soun, Volume.sound, Volume.sound, 1, 0, 1f);
				sound.play(r, 1, 1, 1, 0, 1f);
				Intent go = new Intent(Character_select.this, Main.class);
				go.putExtra("cha", true);
				startActivity(go);
				// Finishing takes the picker off the back stack once a character is chosen.
				finish();
			}
		});
		// 옐로우 버튼
		cha_yellow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ss.play(soun, Volume.sound, Volume.sound, 1, 0, 1f);
				sound.play(y, 1, 1, 1, 0, 1f);
				Intent go = new Intent(Character_select.this, Main.class);
				go.putExtra("cha", false);
				startActivity(go);
				finish();
			}
		});
		Volumeset(this);
	}

	@Override
	protected void onDestroy() {
		// Only ss is released here; the base onDestroy then clears the image cache and recycles
		// the views again.
		if (ss != null) {
			ss.release();
		}
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}
}
