/*
 * Covers Setting and Help. The first two Setting buttons open Help with different pictures and web
 * pages, and the third composes an email. Help hides its progress view once loading finishes, and
 * its back button closes it. Setting's home icon closes the screens above Main.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingHelpTest extends AppTest {

	@Test
	public void buttonsOpenTheHelpPagesAndTheEmailComposer() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		tap(setting, R.id.setting_btn1);
		Help help = follow(setting, Help.class);
		assertEquals(R.drawable.help1, shown(help, R.id.help_text));
		assertEquals("http://203.0.113.10/app/hello_help.html", shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
		// The second button also opens Help, showing the introduction picture and page instead.
		tap(setting, R.id.setting_btn2);
		Help intro = follow(setting, Help.class);
		assertEquals(R.drawable.help2, shown(intro, R.id.help_text));
		assertEquals("http://203.0.113.10/app/hello_introduction.html", shadowOf((WebView) intro.findViewById(R.id.webview)).getLastLoadedUrl());
		tap(setting, R.id.setting_btn3);
		Intent email = started(setting);
		// The email is a send action with message/rfc822, the MIME type for mail messages.
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] { "contact@support.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("스마트라바 문의사항", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(played(setting, "ss", R.raw.main_btn));
		// checkActivities(true) makes a start fail when no activity matches. The screen then
		// starts nothing and stays open.
		shadowOf(setting.getApplication()).checkActivities(true);
		tap(setting, R.id.setting_btn3);
		assertNull(started(setting));
		assertFalse(setting.isFinishing());
	}

	@Test
	public void helpWithoutTheExtraShowsTheHelpPageWithProgressUntilLoadedAndBackCloses() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertEquals(R.drawable.help1, shown(help, R.id.help_text));
		WebView web = help.findViewById(R.id.webview);
		View progress = help.findViewById(R.id.progress);
		// Progress below 100 keeps the progress view shown; 100 hides it.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, progress.getVisibility());
		tap(help, R.id.back);
		assertTrue(played(help, "ss", R.raw.main_btn));
		assertTrue(help.isFinishing());
	}

	@Test
	public void homeClosesTheScreensAboveTheMainMenu() {
		Main main = open(Main.class, "cha", true);
		Sub2 game = open(Sub2.class, "cha", true);
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// Tapping the setting view on Setting acts as home: Setting and Sub2 finish and Main
		// stays.
		tap(setting, R.id.setting);
		assertTrue(setting.isFinishing());
		assertTrue(game.isFinishing());
		assertFalse(main.isFinishing());
	}
}
