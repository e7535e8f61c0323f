package com.evteza.GoldenFlower.game.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Net2Codec;

/** How the table's packets are read: the bodies of 7001, the profiles and the guards on lengths and values. */
@RunWith(RobolectricTestRunner.class)
public class GameMessagesTest {

	private static Net2Codec.Out multi(int type) {
		return new Net2Codec.Out().i32(0).i32(0).i32(0).i32(7).i32(type);
	}

	@Test
	public void aGameMessageFillsTheBodyItsSubIdNames() {
		MultiBodyMessage msg = new MultiBodyMessage();
		msg.onData(multi(3).i8(2).i8(8).i32(400).raw(new byte[] { 2, 0, 1 }).bytes());
		assertEquals(3, msg.getMsgType());
		DealInfo deal = msg.getThirdBody();
		assertEquals(2, deal.getType());
		assertEquals(8, deal.getKind());
		assertEquals(400, deal.getCount());
		assertArrayEquals(new byte[] { 2, 0, 1 }, deal.getCards());
		assertNull(msg.getTwentiethBody());

		// A later packet of another sub-id fills its own body and keeps the earlier one.
		msg.onData(multi(20).i32(6100).i32(3).i32(5).bytes());
		assertEquals(20, msg.getMsgType());
		assertEquals(6100, msg.getTwentiethBody().getPlayerId());
		assertEquals(5, msg.getTwentiethBody().getMaxStep());
		assertEquals(400, msg.getThirdBody().getCount());
	}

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
