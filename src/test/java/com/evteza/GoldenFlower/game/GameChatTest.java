package com.evteza.GoldenFlower.game;

import android.widget.AdapterView;
import android.widget.EditText;

import com.kldyj.dz.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;

import standin.GameTableServer;

/**
 * Chat at the card table: a typed line, a quick phrase and an emoji show over the player's seat. The bubbles measure
 * their text, which needs Robolectric's native graphics, so this runs in a sandbox of its own with a table server of
 * its own (CHAT_PORT, on this machine).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameChatTest extends TableTest {
	static final int CHAT_PORT = GameTableServer.PORT + 7;

	@BeforeClass
	public static void startServer() {
		System.setProperty("standin.game.delay", "20");
		new GameTableServer(CHAT_PORT, 0).start();
	}

	@Test
	public void aLineAPhraseAndAFaceShowOverTheSeat() throws Exception {
		port = CHAT_PORT;
		seated();
		Seat mine = desk.getSeatManager().getSeat(0);
		tap(285, 395); // the chat region, beside the lottery button
		ChatDialog chat = activity.getGameInfoDialog();
		((EditText) chat.findViewById(R.id.et_play_chat_input)).setText("你好");
		chat.findViewById(R.id.iv_chat_input_send).performClick();
		waitFor("the typed line", () -> "你好".equals(bubble(mine, "text")));
		// the phrase tab and its first phrase, then the face tab and its first face
		int[][] tabs = { { R.id.iv_chat_word, R.id.lv_play_chat_word }, { R.id.iv_chat_face, R.id.gv_play_chat_face } };
		for (int[] tab : tabs) {
			waitFor("the chat again", mine::isEmotionShown);
			tap(285, 395);
			chat.findViewById(tab[0]).performClick();
			((AdapterView<?>) chat.findViewById(tab[1])).performItemClick(null, 0, 0);
			// a phrase or face from the server starts the player's chat cooldown
			waitFor("the phrase or face", () -> !mine.isEmotionShown());
		}
	}

	/** What the seat's chat bubble holds (what it draws). */
	private static Object bubble(Seat seat, String field) throws Exception {
		java.lang.reflect.Field panel = Seat.class.getDeclaredField("emotionPanel");
		panel.setAccessible(true);
		java.lang.reflect.Field f = ChatBubble.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(panel.get(seat));
	}
}
