package com.evteza.GoldenFlower.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.c.a.SocketMessageManager;
import com.kldyj.dz.R;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.GameTableServer;
import standin.JsonServer;
import standin.LobbyJsonHandlers;

/**
 * The card table's jobs, from GameActivity as the lobby opens it, against the loopback stand-ins: the table's own
 * render loop runs (start.Display), and the player acts only by touches on GameView at the places the table
 * hit-tests (800x480 design coordinates through ScreenScaler) and by the dialogs' buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTableTest extends TableTest {
	@BeforeClass
	public static void startServers() {
		System.setProperty("standin.game.delay", "20");
		System.setProperty("standin.game.lottery", "4000");
		// the table's server, and the lobby's JSON server that answers the players' profiles
		GameTableServer.startServer();
		new JsonServer().start();
		LobbyJsonHandlers.register();
	}

	@Test
	public void aSecondHandFollowsTheFirstWithTheGoldLeftAfterIt() throws Exception {
		System.setProperty("standin.game.deck", LOSING_DEAL);
		seated();
		readyAndMyTurn();
		tap(LOOK + 40, BAR + 20);
		waitFor("my cards", () -> desk.getSeatManager().getSeat(0).isCardsOpen());
		GameTour.playToTheSeat(activity);
		// The app's gold is what the table left the account, not the hand's win or loss.
		assertEquals(me.gold, GameApplication.getInstance().getCoins());
		assertEquals(GameTableServer.ANTE, desk.getScoreBoard().getTableNumber());
		readyAndMyTurn();
		assertTrue(desk.getSeatManager().getSeat(0).isInGame());
	}

	@Test
	public void lookAndCompareTakeATapAtTheirTopEdge() throws Exception {
		seated();
		readyAndMyTurn();
		// the top edge, just under the player's seat pictures (dealer mark, coin, win bar)
		tap(LOOK + 40, BAR);
		waitFor("my cards", () -> desk.getSeatManager().getSeat(0).isCardsOpen() && myTurn());
		tap(COMPARE + 30, BAR);
		waitFor("the compare choice", () -> desk.getPlayManager().isComparing());
	}

	@Test
	public void aFoldTakesTheSeatOutOfTheHand() throws Exception {
		seated();
		readyAndMyTurn();
		tap(FOLD + 40, BAR + 20);
		waitFor("the seat out of the hand", () -> !desk.getSeatManager().getSeat(0).isInGame());
		waitFor("the result", () -> desk.getState() == GameState.STATE_GAMEEND);
		assertTrue(me.gold < 200000);
	}

	@Test
	public void aWonHandOpensTheTreasureBoxes() throws Exception {
		// robots with high cards (seats 0 and 3), three aces for the player (seat 2): the robots give up in round 2
		System.setProperty("standin.game.deck", "2,21,41,1,17,33,3,23,60");
		seated();
		readyAndMyTurn();
		GameTour.followToTheResult(activity);
		GameStateManager end = desk.getGameEndView();
		com.evteza.GoldenFlower.treasurebox.TreasureBoxView boxes = end.getOptionView();
		waitFor("the win notice", boxes::hasResult);
		// touches pass the coins and the payout, then open the boxes; a touch on the first box draws
		waitFor("the boxes", () -> {
			if (end.currentState == 3 || end.currentState == 4) {
				tap(130, 260);
			}
			return end.currentState == 6;
		});
		int gold = me.gold;
		tap(130, 260);
		waitFor("the prizes", () -> boxes.getState() != 0);
		waitFor("the reveal", () -> boxes.getState() == 4);
		assertTrue(me.gold > gold);
		waitFor("the prize on the seat", () -> desk.getSeatManager().getSeat(0).chips == me.gold);
		tap(130, 260);
		assertEquals(GameState.STATE_SITDOWN, desk.getState());
	}

	@Test
	public void itemsTakeGems() throws Exception {
		// the tenth card of the deck is the one a change card deals
		System.setProperty("standin.game.deck", LOSING_DEAL + ",50");
		seated();
		readyAndMyTurn();
		Seat mine = desk.getSeatManager().getSeat(0);
		int gems = me.gems, coins = GameApplication.getInstance().getCoins();
		// the change card opens once the player has looked at the cards
		tap(LOOK + 40, BAR + 20);
		waitFor("my cards", () -> mine.isCardsOpen() && myTurn());
		tap(DOUBLE + 10, ITEMS + 10);
		tap(250, 200); // the first double card
		waitFor("the double card", () -> me.gems == gems - 1 && mine.lastAction == 4);
		tap(NO_COMPARE + 10, ITEMS + 10);
		tap(400, 200); // buy the no-compare card
		waitFor("the no-compare card", () -> me.gems == gems - 2 && mine.showBadge);
		tap(CHANGE_CARD + 10, ITEMS + 10);
		tap(280, 200); // the first card
		tap(250, 300); // confirm
		waitFor("the changed card", () -> me.gems == gems - 3 && mine.getCards()[0] == 50);
		waitFor("the gems left", () -> GameApplication.getInstance().getGemCount() == me.gems);
		assertEquals(4, mine.lastAction); // the double card's mark stays
		assertEquals(coins, GameApplication.getInstance().getCoins()); // the item counts are not the gold
		// each gem bought a pack (change card 5, 4x card 2, no-compare card 5), one of each used
		assertEquals(4, GameApplication.getInstance().getChangeCardCount());
		assertEquals(1, GameApplication.getInstance().getFourTimesCardCount());
		assertEquals(4, GameApplication.getInstance().getNoCompareCardCount());
	}

	@Test
	public void aCheatIsCaughtInTheKingRoom() throws Exception {
		seated(GameTableServer.KING_PORT, 3, 2);
		readyAndMyTurn();
		tap(FOLD + 40, BAR + 20);
		waitFor("the catch", () -> desk.getPlayManager().getState() == RoundState.STATE_ZHUAQIAN);
		tap(255, 245);
		waitFor("the result", () -> desk.getState() == GameState.STATE_GAMEEND);
	}

	@Test
	public void theKingRoomsItemsTakeATapAnywhereOnTheirPictures() throws Exception {
		seated(GameTableServer.KING_PORT, 3, 2);
		readyAndMyTurn();
		tap(LOOK + 40, BAR + 20);
		waitFor("my cards", () -> desk.getSeatManager().getSeat(0).isCardsOpen() && myTurn());
		GamePanel items = desk.getPlayManager();
		// show cards at 507, peek at 571 and double at 634, each tapped at its picture's middle
		tap(507 + 32, ITEMS + 30);
		assertTrue(ReflectionHelpers.<Boolean>getField(items.getHpCardPanel(), "showing"));
		tap(664, 93); // its close
		tap(634 + 31, ITEMS + 30);
		assertTrue(items.getBetPanel().showing);
		tap(664, 93);
		tap(571 + 31, ITEMS + 30);
		tap(30, 250); // the robot at relative seat 1, of the players to peek at
		assertTrue(items.getCardPanel().active);
	}

	@Test
	public void aGiftFliesAndAFriendIsAdded() throws Exception {
		GameApplication.getInstance().init();
		seated();
		SocketMessageManager.getInstance().start();
		waitFor("the lobby's socket", () -> SocketMessageManager.getInstance().isOpened());
		int robot = GameNetHandler.getSeat(1).getPlayerId(), gold = me.gold;
		tap(30, 250); // the robot at relative seat 1
		waitFor("the profile", () -> desk.getActionBar().isVisible() && desk.getActionBar().userId == robot);
		tap(290, 390); // gift
		tap(130, 200); // the first gift
		waitFor("the gift", () -> desk.getSeatManager().getSeat(0).animator.active);
		waitFor("its price off the seat", () -> desk.getSeatManager().getSeat(0).chips == gold - 3000);
		tap(30, 250);
		waitFor("the profile again", () -> desk.getActionBar().isVisible());
		tap(460, 390); // add friend
		waitFor("the friend", () -> me.friends.contains(robot));
	}

	@Test
	public void changingTableSeatsNewPlayers() throws Exception {
		seated();
		// the robots sit with 100,000 gold
		waitFor("the seats' gold", () -> desk.getSeatManager().getSeat(0).chips == me.gold
				&& desk.getSeatManager().getSeat(1).chips == 100000 && desk.getSeatManager().getSeat(3).chips == 100000);
		tap(700, 30); // the menu
		tap(145, 215); // change table
		waitFor("the new table", () -> "机器人丙".equals(desk.getSeatManager().getSeat(3).getNickname())
				&& desk.getSeatManager().getSeat(3).chips == 100000 && desk.getSeatManager().getSeat(0).chips == me.gold);
	}

	@Test
	public void chipsAreBoughtWithGemsAndTooFewGemsGoToPay() throws Exception {
		seated();
		int gold = me.gold;
		tap(50, 30);
		ChargeDialog charge = (ChargeDialog) ShadowDialog.getLatestDialog();
		charge.findViewById(R.id.iv_play_charge2).performClick();
		waitFor("the purchase", () -> me.gold == gold + 5 * 10000);
		waitFor("the gems", () -> GameApplication.getInstance().getGemCount() == me.gems);
		me.gems = 0;
		GameApplication.getInstance().setFee(0);
		tap(50, 30);
		((ChargeDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.iv_play_charge1).performClick();
		latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameTour.idle(500);
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aLotteryBetGetsItsDrawAndResult() throws Exception {
		seated();
		LotteryGame lottery = desk.getRulePanel();
		waitFor("the lottery's betting", () -> lottery.getMode() == 1);
		tap(160, 345); // the lottery button
		waitFor("the board", lottery::isPlaying);
		int gold = me.gold;
		tap(560, 290); // bet
		waitFor("the confirmed bet", () -> lottery.getBetCount() == 1);
		waitFor("the bet off the seat", () -> desk.getSeatManager().getSeat(0).chips == gold - 20000);
		waitFor("the draw's result", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("中奖牌型"));
		waitFor("the seat's gold after the draw", () -> desk.getSeatManager().getSeat(0).chips == me.gold);
	}

	@Test
	public void aMatchRoomShowsItsMatchData() throws Exception {
		RoomSettings settings = new RoomSettings();
		settings.setRoomType(1);
		settings.setMinChips(5000);
		ArrayList list = new ArrayList();
		list.add(settings);
		GameApplication.getInstance().setRoomListB(list);
		seated(GameTableServer.MATCH_PORT, 17, 1);
		waitFor("the match data", () -> activity.isMatchMode);
		assertEquals(me.gold, GameApplication.getInstance().getCoins());
		tap(140, 350); // the match's rank button
		RankDialog ranks = (RankDialog) ShadowDialog.getLatestDialog();
		waitFor("the ranking", () -> ranks.listView.getAdapter() != null && ranks.listView.getAdapter().getCount() == 3);
	}

	@Test
	public void leavingReturnsToTheLobbyWithTheGold() throws Exception {
		System.setProperty("standin.game.deck", LOSING_DEAL);
		seated();
		readyAndMyTurn();
		GameTour.playToTheSeat(activity);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the lobby", activity::isFinishing);
		assertEquals(LobbyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(me.gold, GameApplication.getInstance().getCoins());
		assertFalse(me.gold == 200000);
	}

	@Test
	public void aRoomTheListLacksGoesBackToTheLobby() throws Exception {
		// the lobby's list holds the common room (1) only, and the player asks for room 2
		UserRecord room = new UserRecord();
		room.setChips(1);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		GameApplication.getInstance().setRoomListA(rooms);
		controller = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("dwRoomIndex", 2)).setup();
		activity = controller.get();
		start.Display.show(activity);
		waitFor("the lobby", activity::isFinishing);
		assertEquals(LobbyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, GameApplication.getInstance().getExitCode());
		// leave() then destroys the table, whose first background holds no bitmap
	}

	@Test
	public void aContestRoomTakesATouchOnTheTable() throws Exception {
		// room 20 has the match flag (seated) and is not a high room (17 to 19): a contest room
		seated(port, 20, 1);
		tap(400, 240); // the middle of the table
		assertEquals(GameState.STATE_READY, desk.getState());
	}

	@Test
	public void aRefusedSessionLeavesWithItsCode() throws Exception {
		refused = true;
		seated();
		waitFor("the refusal", () -> activity.isDestroyed);
		assertEquals(7, GameApplication.getInstance().getExitCode());
	}
}
