package com.evteza.GoldenFlower.game.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Net2Codec;

/** How the table's packets are read: the guards on lengths and values. */
@RunWith(RobolectricTestRunner.class)
public class GameMessagesTest {

	@Test
	public void aProfileShortensLongNamesAndCarriesItsSeat() {
		PlayerProfileMessage p = new PlayerProfileMessage();
		p.onData(new Net2Codec.Out().i32(42).str("abcdefgh", 32).str("abcdefgh", 32).i8(1).i16(3).i32(500).i32(6)
				.i32(2).i32(1).i32(9).i32(4).i8(1).bytes());
		assertEquals(42, p.getPlayerId());
		assertEquals("abcdef..", p.getNickname());
		assertEquals(500, p.getGold());
		assertEquals(9, p.getTableId());
		assertEquals(4, p.getSeatId());
		p.reset();
		assertEquals(0, p.getPlayerId());
	}

	@Test
	public void aRoundResultStoresNegativeChipsAsZero() {
		RoundResultMessage r = new RoundResultMessage();
		r.onData(new Net2Codec.Out().i32(0).i32(42).i32(1).i32(-50).i32(100).i32(-150).i32(0).i32(3).i32(0).i32(0)
				.bytes());
		assertEquals(42, r.getUserId());
		assertEquals(0, r.getChips());
		assertEquals(-150, r.getScore());
	}

	@Test
	public void aVoiceLongerThanItsPacketIsCut() {
		VoiceMessage v = new VoiceMessage();
		v.onData(new Net2Codec.Out().i32(42).i32(1).i32(2).i32(1000).str("abc", 3).bytes());
		assertEquals(42, v.getPlayerId());
		assertEquals("abc", v.getVoiceText());
	}
}
