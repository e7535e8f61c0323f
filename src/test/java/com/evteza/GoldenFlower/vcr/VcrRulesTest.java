package com.evteza.GoldenFlower.vcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.vcr.message.GameStateNotify;
import com.evteza.net2.EventType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.Net2Codec;

/** The table's rules: joining a running round, what a tap on a bet area may send, the countdown's end. */
@RunWith(RobolectricTestRunner.class)
public class VcrRulesTest {
	private ActivityController<VCRActivity> controller;
	private VcrLogic logic;

	/** A room whose server does not answer (port 1), so only the packets given here reach the table. */
	@Before
	public void open() throws Exception {
		GameApplication app = GameApplication.getInstance();
		app.setUserId(7001);
		app.setSid("sid-rules");
		app.setNickname("玩家7001");
		UserRecord room = new UserRecord();
		room.setChips(31);
		room.setSignature("127.0.0.1");
		room.setRanking(1);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		app.setRoomListA(rooms);
		controller = Robolectric.buildActivity(VCRActivity.class, new Intent().putExtra("dwRoomIndex", 31)).setup();
		long end = System.currentTimeMillis() + 10000;
		while (!(controller.get().getGame().isInitialized() && controller.get().getGame().getConnection() != null)) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the table did not load");
			}
		}
		logic = controller.get().getGame();
		// The countdown's ticks come from the test alone.
		logic.getChipCounter().stop();
	}

	@After
	public void close() throws InterruptedException {
		// No server here: the round start (message 4) would send a heartbeat without a connection.
		controller.get().getHandler().removeMessages(4);
		controller.get().quit(1);
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
		// The room's refused connect is reported as a close; let it pass before the next table opens.
		Thread.sleep(400);
	}

	/** 4100 (1) or 4200 (2) with the seconds left, as the server sends it. */
	private void state(int roomState, int seconds) {
		GameStateNotify packet = new GameStateNotify();
		packet.setId(roomState == 1 ? 4100 : 4200);
		packet.onData(new Net2Codec.Out().i32(roomState).i32(seconds).raw(new byte[8]).i32(0).i32(0).i32(0)
				.i32(0).i32(0).i32(0).i32(0).i32(5000000).bytes());
		logic.getConnection().onEvent(EventType.SOCK_DATA, packet);
	}

	@Test
	public void aJoinDuringTheDrawWaitsForTheNextRoundWhenLittleIsLeft() {
		state(2, 4);
		assertEquals(PlayState.WAITING, logic.getStage());
		assertEquals(4, logic.getTimer().getRemaining());
	}

	@Test
	public void aJoinDuringTheDrawShowsTheEndWhenTimeIsLeft() {
		state(2, 9);
		assertEquals(PlayState.END, logic.getStage());
		assertEquals(4, logic.getTimer().getRemaining());
	}

	@Test
	public void aJoinDuringBetsBetsAtOnceAndLaterRoundsDeal() {
		state(1, 12);
		assertEquals(PlayState.ADD, logic.getStage());
		assertEquals(12, logic.getTimer().getRemaining());
		state(1, 15);
		assertEquals(PlayState.DEAL, logic.getStage());
	}

	@Test
	public void aTapBetsOnlyInTimeUnderTheCapAndWithTheGold() {
		BetArea area = logic.getBetArea().getArea(1);
		area.setState(0);
		new BetAreaTapListener(area).onPressed();
		assertEquals("现在是非下注时间，请等待下注时间再下注！", ShadowToast.getTextOfLatestToast());

		area.setState(1);
		logic.getBetState().setCount(0);
		new BetAreaTapListener(area).onPressed();
		assertEquals("已达到最高下注额！ 祝您好运！", ShadowToast.getTextOfLatestToast());

		logic.getInfoBar().setPoolBalance(5000000);
		logic.getInfoBar().setGold(5000);
		new BetAreaTapListener(area).onPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("金币不足，无法下注！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ChargeDialog);
	}

	@Test
	public void theDrawsEndLeadsToTheNextWait() {
		state(1, 12);
		state(2, 6);
		assertEquals(PlayState.OPEN, logic.getStage());
		CountdownIndicator timer = logic.getTimer();
		timer.tick();
		assertEquals(PlayState.OPEN, logic.getStage());
		timer.tick();
		assertEquals(PlayState.WAITING, logic.getStage());
		assertEquals(5, timer.getRemaining());
	}
}
