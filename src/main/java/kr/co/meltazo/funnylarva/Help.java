/*
 * Loads a remote page into a JavaScript-enabled WebView. The progress bar is shown on every
 * progress callback and hidden once progress reaches 100. The back image plays the click at the
 * user's Volume.sound level and finishes the screen; onDestroy releases the sound pool.
 */
package kr.co.meltazo.funnylarva;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Shows one of two web pages under a matching header image, chosen by the "help" extra.
 */
public class Help extends BaseActivity {
	private WebView wv;
	private ProgressBar progress;
	private boolean help  = true;
	private ImageView help_text;
	private SoundPool ss;
	private int main_btn;
	@Override
	protected void onDestroy() {
		if(ss!=null){
			ss.release();
		}
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help);
		
		Intent reIntent = getIntent();
		
		// A missing extra counts as true, so callers must pass false explicitly to get the
		// introduction page.
		help = reIntent.getBooleanExtra("help",true);
		ss = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		
		main_btn = ss.load(this, R.raw.main_btn, 1);
		
		ImageView home = (ImageView) findViewById(R.id.back);

		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ss.play(main_btn, Volume.sound, Volume.sound, 1, 0, 1f);
				Help.this.finish();
			}
		});
		
		wv = (WebView) findViewById(R.id.webview);
		progress = (ProgressBar) findViewById(R.id.progress);
		help_text = (ImageView) findViewById(R.id.help_text);
		
		WebSettings set = wv.getSettings();
		set.setJavaScriptEnabled(true);

		wv.setWebChromeClient(new WebChromeClient() // 프로그레스바
		{
			public void onProgressChanged(WebView view, int newProgress) {

				// Shown on each update, so a new load after completion makes the bar visible
				// again; it hides only at 100.
				setVisibilityProgress(true); // true, false 여기서 조절해줌

				if (newProgress >= 100) {

					setVisibilityProgress(false);
				}
			}
		});
		if(help){
			help_text.setImageResource(R.drawable.help1);
			wv.loadUrl("http://203.0.113.10/app/hello_help.html");
		}else{
			help_text.setImageResource(R.drawable.help2);
			wv.loadUrl("http://203.0.113.10/app/hello_introduction.html");
		}
		
		
	
	}

	/**
	 * true makes the bar visible; false removes it from the layout (GONE, not INVISIBLE).
	 */
	public void setVisibilityProgress(boolean value) {

		if (value == true) {
			progress.setVisibility(View.VISIBLE);
		} else {
			progress.setVisibility(View.GONE);
		}
	}
}
