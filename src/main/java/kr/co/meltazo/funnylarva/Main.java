/*
 * Main menu. It reads the character choice from the "cha" extra into the static cha_type, starts
 * MusicService and shows that character's animations. The four menu items open Sub1 to Sub4 with
 * cha_type, the character button swaps the choice in place, and Back asks for confirmation before
 * stopping the music and closing every registered screen. The gointent flag is set before a
 * sub-screen opens and cleared in onResume; it decides whether leaving pauses the shared
 * MusicService.mp player. On resume the music restarts at once, or after unlock if the lock screen
 * is up.
 */
package kr.co.meltazo.funnylarva;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kr.co.meltazo.funnylarva.view.AnimatedImageView;

public class Main extends BaseActivity implements OnClickListener {

	private ImageView sub1, sub2, sub3, sub4, setting;
	private AnimatedImageView btn_cha, main_char;
	/**
	 * Static, so the value last set here can be read by other classes without an intent.
	 */
	public static boolean cha_type;
	private FrameLayout main_bg;
	public static final String USERINFO = "USER_INFO";
	private SharedPreferences setting1 = null;
	private SoundPool ss = null;
	private int main_btn;
	public boolean gointent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// 인텐드로 받아온 정보
		Intent reIntent = getIntent();

		// Defaults to false (yellow) when the extra is missing; Character_select sends true for
		// red.
		cha_type = reIntent.getBooleanExtra("cha", false);
		// 사운드
		ss = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		main_btn = ss.load(this, R.raw.main_btn, 1);
		// 백키 눌렀을때 다른 액티비티로 가냐 or 백그라운드
		gointent = false;

		Intent svc2 = new Intent(this, MusicService.class);
		startService(svc2);

		Volumeset(this);

		sub1 = (ImageView) findViewById(R.id.main_menu1);
		sub2 = (ImageView) findViewById(R.id.main_menu2);
		sub3 = (ImageView) findViewById(R.id.main_menu3);
		sub4 = (ImageView) findViewById(R.id.main_menu4);
		btn_cha = (AnimatedImageView) findViewById(R.id.main_btn_cha);
		setting = (ImageView) findViewById(R.id.setting);
		main_bg = (FrameLayout) findViewById(R.id.main_bg);
		main_char = (AnimatedImageView) findViewById(R.id.main_cha);

		// 캐릭타별로 배경을 다르게
		if (cha_type == false) {
			btn_cha.setImageResource(R.anim.main_btn_r_ani);
			main_char.setImageResource(R.anim.main_y_ani);
		} else {
			btn_cha.setImageResource(R.anim.main_btn_y_ani);
			main_char.setImageResource(R.anim.main_r_ani);
		}

		sub1.setOnClickListener(this);
		sub2.setOnClickListener(this);
		sub3.setOnClickListener(this);
		sub4.setOnClickListener(this);
		btn_cha.setOnClickListener(this);
		setting.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Settings does not set gointent, so onPause pauses the music while Setting is open.
		case R.id.setting:
			ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
			Intent go = new Intent(Main.this, Setting.class);
			startActivity(go);
			break;

		case R.id.main_menu1:
			// Set before the sub-screen starts, so the checks in onUserLeaveHint and onPause leave
			// the music playing.
			gointent = true;
			ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
			Intent go3 = new Intent(Main.this, Sub1.class);
			go3.putExtra("cha", cha_type);
			startActivity(go3);
			break;

		case R.id.main_menu3:
			gointent = true;
			ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
			Intent go5 = new Intent(Main.this, Sub3.class);
			go5.putExtra("cha", cha_type);
			startActivity(go5);
			break;

		case R.id.main_menu2:
			gointent = true;
			ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
			Intent go4 = new Intent(Main.this, Sub2.class);
			go4.putExtra("cha", cha_type);
			startActivity(go4);
			break;

		case R.id.main_menu4:
			gointent = true;
			ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
			Intent go6 = new Intent(Main.this, Sub4.class);
			go6.putExtra("cha", cha_type);
			startActivity(go6);
			break;
		case R.id.main_btn_cha:
			ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
			// Flips the choice and swaps both animations, using the same pairing as onCreate.
			if (cha_type) {
				cha_type = false;
				btn_cha.setImageResource(R.anim.main_btn_r_ani);
				main_char.setImageResource(R.anim.main_y_ani);
			} else {
				cha_type = true;
				btn_cha.setImageResource(R.anim.main_btn_y_ani);
				main_char.setImageResource(R.anim.main_r_ani);
			}

			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Cleared on every return, so a later Home press or screen-off pauses the music again.
		gointent = false;

		KeyguardManager keyguardManager = (KeyguardManager) this
				.getSystemService(Context.KEYGUARD_SERVICE);

		// While the lock screen is up, the music waits for the ACTION_USER_PRESENT broadcast
		// instead of starting behind it.
		if (keyguardManager.inKeyguardRestrictedInputMode()) {

			// 잠김 상태

			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_USER_PRESENT);
			unlockReceiver = new UnlockReceiver();
			registerReceiver(unlockReceiver, filter);

		} else {

			// 잠금화면 아닌 상태

			if (MusicService.mp != null) {
				MusicService.mp.start();
			}

		}

	}

	private UnlockReceiver unlockReceiver;

	private class UnlockReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Once the user unlocks, starts the music and unregisters itself. The field is cleared
			// so onPause does not unregister it a second time.
			if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {

				// 잠금이 해제되었다.

				if (MusicService.mp != null) {
					MusicService.mp.start();
				}

				if (unlockReceiver != null) {
					Main.this.unregisterReceiver(unlockReceiver);
					unlockReceiver = null;
				}

			}

		}

	}

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dlg = null;

		// Only id 1, the exit confirmation, is built; any other id returns null.
		switch (id) {
		case 1:
			AlertDialog.Builder adb1 = new AlertDialog.Builder(this);

			adb1.setTitle("퍼니 라바를 종료 하시겠습니까?");

			adb1.setMessage("앱을\n종료 하시겠습니까?");
			adb1.setPositiveButton("확인",

			new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					// Confirming stops MusicService, then finishes every screen registered with
					// the ActivityManager.
					stopService(new Intent(Main.this, MusicService.class));
					activityExit();

				}

			});

			adb1.setNegativeButton("취소",

			new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();

				}

			});

			dlg = adb1.create();
			break;

		}

		return dlg;

	}

	/**
	 * Back never leaves directly; it always opens the exit dialog.
	 */
	public void onBackPressed() {
		showDialog(1);
	}

	@Override
	protected void onDestroy() {
		if (ss != null) {
			ss.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		if (gointent == false && MusicService.mp != null) {
			MusicService.mp.pause();
		}
	}
	
	@Override
	public void onPause() {

		super.onPause();
		// Balances the registration made in onResume while locked, then clears the field.
		if (unlockReceiver != null) unregisterReceiver(unlockReceiver);
		unlockReceiver = null;
		
		// The music keeps playing only when a sub-screen is being opened; any other pause stops
		// it.
		if (gointent == false) {
			if (MusicService.mp != null) {
				MusicService.mp.pause();
			}
		}

	}

}
