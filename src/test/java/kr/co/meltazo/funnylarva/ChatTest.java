/*
 * Drives the chat game. Sub3 shows the picked character, and start opens Sub31 for red or Sub32
 * for yellow. In the chat, a question button adds a question row; after a delay an answer row
 * follows with a message sound and one of three voices.
 */
package kr.co.meltazo.funnylarva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

public class ChatTest extends AppTest {

	/**
	 * True when the chat's sound pool played at least one of the given voices; false when none is
	 * given.
	 */
	private static boolean anyPlayed(Activity chat, int... voices) {
		for (int voice : voices) {
			if (played(chat, "sound", voice)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a fresh row view from the adapter and returns the resource that row's image with the
	 * given id was made from.
	 */
	private static int row(ListView list, int position, int id) {
		ImageView bubble = list.getAdapter().getView(position, null, list).findViewById(id);
		return shadowOf(bubble.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aQuestionGetsARandomRedAnswerWithItsVoiceAndTapsWaitForIt() {
		Sub3 sub3 = open(Sub3.class, "cha", true);
		assertEquals(R.drawable.sub3_r_bg, background(sub3, R.id.sub3_bg));
		assertEquals(R.drawable.sub3_r_char_y, shown(sub3, R.id.sub3_cha));
		assertNotNull(sub3.findViewById(R.id.cloud1).getAnimation());
		tap(sub3, R.id.start);
		Sub31 chat = follow(sub3, Sub31.class);
		ListView list = chat.findViewById(R.id.list_view);
		// Two quick taps add only one row and one button sound: a second question is ignored while
		// an answer is pending.
		tap(chat, R.id.sub3_btn2);
		tap(chat, R.id.sub3_btn3);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, shadowOf((SoundPool) field(chat, "ss")).getResourcePlaybacks(R.raw.main_btn).size());
		// After 1.5 seconds the answer row exists and one of red17, red18 or red19 has played,
		// while none of red20 to red22 has.
		later(1500);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(played(chat, "ss", R.raw.message_r));
		assertTrue(anyPlayed(chat, R.raw.red17, R.raw.red18, R.raw.red19));
		assertTrue(!anyPlayed(chat, R.raw.red20, R.raw.red21, R.raw.red22));
		assertEquals(R.drawable.sub3_q2, row(list, 0, R.id.sub3_q));
		int answer = row(list, 1, R.id.sub3_a);
		assertTrue(answer == R.drawable.sub3_r_answer2_1 || answer == R.drawable.sub3_r_answer2_2 || answer == R.drawable.sub3_r_answer2_3);
		// Once the answer is in, the screen takes a new question at once, making a third row.
		tap(chat, R.id.sub3_btn3);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void theYellowChatAnswersWithYellowVoices() {
		Sub3 sub3 = open(Sub3.class, "cha", false);
		assertEquals(R.drawable.sub3_y_char_r, shown(sub3, R.id.sub3_cha));
		tap(sub3, R.id.start);
		Sub32 chat = follow(sub3, Sub32.class);
		tap(chat, R.id.sub3_btn1);
		later(1500);
		assertTrue(played(chat, "ss", R.raw.message_y));
		assertTrue(anyPlayed(chat, R.raw.yel14, R.raw.yel15, R.raw.yel16));
	}

	@Test
	public void theMenuMusicPlaysOnIntoEitherChatAndComesBackAfterHome() {
		musicFollows(Sub3.class, true, Sub31.class);
		musicFollows(Sub3.class, false, Sub32.class);
	}
}
