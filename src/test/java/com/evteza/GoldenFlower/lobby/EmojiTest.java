package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat's faces: emoji.dat names each face's drawable and code; a known code in a text becomes its picture. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

	@Test
	public void knownCodesBecomePicturesAndThePagesHoldADeleteKey() {
		EmojiManager emojis = EmojiManager.getInstance();
		emojis.release();
		emojis.loadEmojis(RuntimeEnvironment.getApplication());
		SpannableString text = emojis.expressionToSpannable("好[e1]牌[e2][zz]");
		ImageSpan[] faces = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(2, faces.length);
		assertEquals(1, text.getSpanStart(faces[0]));
		assertEquals(3, emojis.pages.size());
		List last = (List) emojis.pages.get(2);
		assertEquals(33, last.size());
	}
}
