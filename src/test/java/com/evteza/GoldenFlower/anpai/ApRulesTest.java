package com.evteza.GoldenFlower.anpai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evteza.GoldenFlower.anpai.message.GameFrameHead;
import com.evteza.GoldenFlower.anpai.message.UserBaseInfo;
import com.evteza.GoldenFlower.anpai.message.UserGameInfo;
import com.evteza.GoldenFlower.anpai.message.UserIdAck;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.net2.EventType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/** The table's rules: phases, the order of the reveal, the bet limits and the result frame. */
@RunWith(RobolectricTestRunner.class)
public class ApRulesTest {
	private ApActivity activity;
	private ApLogic table;

	/** A table built as InitTask builds it, its room on a port where nothing answers. */
	@Before
	public void buildTable() {
		ApTableTest.knowTheClips();
		UserRecord room = new UserRecord();
		room.setChips(3);
		room.setSignature("127.0.0.1");
		room.setRanking(1);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		GameApplication.getInstance().setRoomListA(rooms);
		activity = Robolectric.buildActivity(ApActivity.class, new Intent().putExtra("dwRoomIndex", 3)).create().get();
		table = activity.getTable();
		new InitTask(table).run();
		assertTrue(table.isInitDone());
	}

	/** The login's answer (1002), naming the player. */
	private void loginNames(int userId) {
		UserGameInfo me = new UserGameInfo();
		me.setId(1002);
		me.onData(ByteBuffer.allocate(97).order(ByteOrder.LITTLE_ENDIAN).putInt(userId).array());
		table.getNetHandler().onNetEvent(EventType.SOCK_DATA, me);
	}

	/** The room's refused connect is reported as a close; let it pass before the next table opens. */
	@After
	public void letTheClosePass() throws InterruptedException {
		Thread.sleep(400);
	}

	@Test
	public void theOpenPhaseCountsDownToAFiveSecondSitDown() {
		table.setState(RoundState.OPEN);
		table.getChangeCardView().start(RoundState.OPEN, 1);
		table.getChangeCardView().countDown();
		assertEquals(RoundState.OPEN, table.getState());
		table.getChangeCardView().countDown();
		assertEquals(RoundState.SITDOWN, table.getState());
		assertEquals(5, table.getChangeCardView().getCount());
	}

	@Test
	public void handsAreRevealedFromTheBankerRoundToTheBanker() {
		table.getPlayerManager().setBankerSeat(2);
		table.getCardLayer().setSeatShown(0, true);
		table.getCardLayer().setSeatShown(2, true);
		table.setState(RoundState.OPEN);
		table.getCardLayer().startDeal();
		table.getCardLayer().nextTurn();
		assertEquals(RoundState.OPEN, table.getState());
		table.getCardLayer().nextTurn();
		assertEquals(RoundState.END, table.getState());
	}

	@Test
	public void frozenCardsHoldBackTenTimesTheirCountOnlyWhileCardsAreOut() {
		SeatState seat = table.getSeatState();
		seat.setCoins(1000);
		seat.setFrozen(3);
		table.setState(RoundState.SITDOWN);
		assertEquals(1000, seat.getDisplayCoins());
		table.setState(RoundState.ADD);
		assertEquals(970, seat.getDisplayCoins());
		table.setState(RoundState.CHANGECARD);
		assertEquals(970, seat.getDisplayCoins());
	}

	@Test
	public void aBetNeedsTheLimitTheGoldAndTenTimesItsAmountInDeposit() {
		SeatState seat = table.getSeatState();
		seat.setWins(2000000);
		seat.setChips(2000000);
		seat.setCoins(200000);
		table.getBetConfig().show2(false, BetMode.BET);
		table.getBetConfig().update();
		assertTrue(seat.isActive());

		seat.setCoins(99999);
		table.getBetConfig().update();
		assertFalse(seat.isActive());
	}

	@Test
	public void onlyPlayingSeatsTakeTurns() {
		table.getPlayerManager().getPlayer(1).setState(PlayerState.S_PLAYING.ordinal());
		table.getPlayerManager().getPlayer(3).setState(PlayerState.S_PLAYING.ordinal());
		assertEquals(3, table.getPlayerManager().nextSeat(1));
		assertEquals(1, table.getPlayerManager().nextSeat(3));
		assertEquals(4, table.getPlayerManager().findSeatById(424242));
	}

	@Test
	public void aRefusedLoginLeavesWithTheReasonItsCodeNames() {
		int[][] codes = { { 103, 8 }, { 110, 9 }, { 100, 7 }, { 106, 11 }, { 5, 3 } };
		for (int[] code : codes) {
			activity.exiting = false;
			UserIdAck refusal = new UserIdAck();
			refusal.setId(1003);
			refusal.onData(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(code[0]).array());
			table.getNetHandler().onNetEvent(EventType.SOCK_DATA, refusal);
			assertTrue(activity.exiting);
			assertEquals(code[1], GameApplication.getInstance().getCurChips());
		}
	}

	@Test
	public void aTapOnTheReadyButtonBeforeThePlayerIsSeatedDoesNothing() {
		// the login's answer names the player; the seats have not come yet
		loginNames(424242);
		table.setState(RoundState.SITDOWN);
		assertFalse(table.handleTouch(ScreenScaler.scaleX(400), (int) ScreenScaler.scaleY(300f), true));
	}

	@Test
	public void aPlayerWhoseUpdateSaysHeLeftIsNotSeated() {
		loginNames(424242);
		UserBaseInfo gone = new UserBaseInfo();
		gone.setId(2002);
		gone.onData(ByteBuffer.allocate(83).order(ByteOrder.LITTLE_ENDIAN).putInt(777).put(new byte[64]).put((byte) 1)
				.putShort((short) 2).putInt(1).putInt(2).putInt(PlayerState.S_GETOUT.ordinal()).array());
		table.getNetHandler().onNetEvent(EventType.SOCK_DATA, gone);
		// the table was empty: whichever seat the update took is free again
		for (int seat = 1; seat < 4; seat++) {
			assertFalse(table.getPlayerManager().getPlayer(seat).isSeated());
		}
	}

	@Test
	public void aTapOnTheBackButtonBeforeThePlayerIsSeatedOpensTheMenu() {
		loginNames(424242);
		table.setState(RoundState.SITDOWN);
		table.handleTouch(ScreenScaler.scaleX(770), (int) ScreenScaler.scaleY(20f), true);
		table.handleTouch(ScreenScaler.scaleX(770), (int) ScreenScaler.scaleY(20f), false);
		// the menu is up and takes the next touch wherever it lands
		assertTrue(table.handleTouch(ScreenScaler.scaleX(400), (int) ScreenScaler.scaleY(300f), true));
	}

	@Test
	public void theResultFrameIsReadByChair() {
		ByteBuffer b = ByteBuffer.allocate(20 + 32 + 1 + 12 + 4 + 4 + 128).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(1).putInt(1).putInt(0).putInt(0).putInt(6);
		for (int c = 0; c < 4; c++) b.putInt(0);
		b.putInt(-10000).putInt(0).putInt(10000).putInt(0);
		b.put((byte) 1);
		b.put(new byte[] { 1, 2, 3, 0, 0, 0, 49, 50, 51, 0, 0, 0 });
		b.put(new byte[] { 1, 0, 5, 0 }).put(new byte[] { 0, 0, 1, 0 });
		GameFrameHead frame = new GameFrameHead();
		frame.onData(b.array());
		assertEquals(6, frame.getMsgSubId());
		assertEquals(10000, frame.getEndInfo().getUserGold()[2]);
		assertArrayEquals(new byte[] { 49, 50, 51 }, frame.getEndInfo().getUserHandCard()[2]);
		assertEquals(5, frame.getEndInfo().getCardType()[2]);
		assertEquals(1, frame.getEndInfo().getWinTag()[2]);
	}
}
