package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.evteza.GoldenFlower.anpai.ApActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.network.LoginManager;
import com.evteza.GoldenFlower.slot.SlotActivity;
import com.evteza.GoldenFlower.vcr.VCRActivity;
import com.evteza.GoldenFlower.wanren.WrcActivity;
import com.evteza.GoldenFlower.wrSlot.WrSlotActivity;
import com.evteza.net2.NetManager;
import com.kldyj.dz.R;

import java.net.Socket;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Accounts;
import standin.GameTableServer;

/**
 * The lobby's rooms: common rooms and quick start open the card table with the room index, too little
 * gold offers the recharge instead; the casino menu opens each game; the arena's match rooms take
 * their entry fee from the player's gold; each of the lobby's buttons takes the taps all over its face, none lost
 * to the settings button or the horn strip below the menus; leaving the app from the main menu closes the game connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LobbyRoomsTest {

	private static void assertOpens(Class<?> screen, int roomIndex) throws Exception {
		Intent next = LobbyTestSupport.nextStarted();
		assertNotNull("nothing opened", next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		if (roomIndex > 0) {
			assertEquals(roomIndex, next.getExtras().getInt("dwRoomIndex"));
		}
	}

	@Test
	public void aCommonRoomOpensTheTableWithItsIndex() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6001);
		lobby.enterCommonRoomById(2);
		assertOpens(GameActivity.class, 2);
	}

	@Test
	public void tooLittleGoldOffersTheRechargeInsteadOfTheTable() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6002);
		GameApplication.getInstance().setSlotZ(500);
		lobby.enterCommonRoomById(2);
		LobbyTestSupport.idle(200);
		assertNull(LobbyTestSupport.nextStartedNow());
		String text = LobbyTestSupport.latestDialogText();
		assertTrue(text, text.contains("金币不足"));
	}

	@Test
	public void quickStartWithAMillionOpensTheCardTableOfRoomSeven() throws Exception {
		Accounts.player(6003, null).gold = 1000000;
		LobbyActivity lobby = LobbyTestSupport.shown(6003);
		LobbyTestSupport.tap(lobby, 241, 392);
		assertOpens(GameActivity.class, 7);
		assertEquals(GameTableServer.PORT, GameApplication.getInstance().getRoomInfo().getRanking());
	}

	@Test
	public void theCasinoMenuOpensEachGame() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6004);
		lobby.enterWrcRoom();
		assertOpens(WrcActivity.class, 4);
		lobby = LobbyTestSupport.lobby(6004);
		lobby.enterWrSlotRoom();
		assertOpens(WrSlotActivity.class, 5);
		lobby = LobbyTestSupport.lobby(6004);
		lobby.enterApRoom();
		assertOpens(ApActivity.class, 8);
		lobby = LobbyTestSupport.lobby(6004);
		lobby.enterSlotRoom();
		assertOpens(SlotActivity.class, 0);
		lobby = LobbyTestSupport.lobby(6004);
		lobby.enterVcrRoom();
		assertOpens(VCRActivity.class, 0);
	}

	@Test
	public void aMatchRoomTakesItsEntryFeeFromTheGold() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6005);
		lobby.enterRoomById(17);
		assertOpens(GameActivity.class, 17);
		GameApplication.getInstance().setSlotZ(1000);
		lobby = LobbyTestSupport.lobby(6005);
		GameApplication.getInstance().setSlotZ(1000);
		lobby.enterRoomById(19);
		LobbyTestSupport.idle(200);
		assertNull(LobbyTestSupport.nextStartedNow());
		assertTrue(LobbyTestSupport.latestDialogText().contains("金币不足"));
	}

	@Test
	public void eachButtonTakesTheTapsAllOverItsFace() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.shown(6007);
		LobbyTestSupport.touch(lobby, 746, 32); // the settings button, right of buy-gem
		assertNotNull("settings did not open", LobbyTestSupport.dialog(SettingDialog.class));
		LobbyTestSupport.dialog(SettingDialog.class).dismiss();
		LobbyTestSupport.touch(lobby, 190, 444); // the shop button's lower part, above the horn strip
		assertOpens(ShopActivity.class, 0);
		LobbyTestSupport.until(() -> GameApplication.getInstance().getServerTime() > 3); // the arena opens its screens once every few seconds
		LobbyTestSupport.touch(lobby, 580, 130); // the arena's room button
		LobbyTestSupport.touch(lobby, 430, 444); // the arena's get award
		assertOpens(MatchAwardActivity.class, 0);
		LobbyTestSupport.touch(lobby, 40, 456); // the arena's back, left of the horn strip
		assertEquals(MenuState.MAIN_MENU_STATE, lobby.getMenuController().getState());
	}

	@Test
	public void theCasinoMenusSixthRoomShowsItsOwnPicture() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6008);
		Object room = ReflectionHelpers.getField(new LobbyPanelB(lobby), "farRightRoom");
		assertSame(lobby.loadBitmap(R.drawable.lobby_room_b_6), ReflectionHelpers.getField(room, "normalBitmap"));
	}

	@Test
	public void aRoomTheServerDoesNotListIsNotEntered() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6006);
		lobby.enterCommonRoomById(42);
		LobbyTestSupport.idle(200);
		assertNull(LobbyTestSupport.nextStartedNow());
		assertEquals("服务器没有对应房间！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void confirmingTheExitClosesTheGameConnection() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.shown(6009);
		Map<Integer, Object> open = ReflectionHelpers.getField(NetManager.getInstance(), "connections");
		final Socket login = ReflectionHelpers.callInstanceMethod(open.get(LoginManager.getInstance().getConnectionId()), "getSocket");
		assertTrue("the login's connection is not open in the lobby", login.isConnected() && !login.isClosed());
		lobby.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定退出应用吗？", LobbyTestSupport.latestDialogText());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue("the game connection is still open", LobbyTestSupport.until(() -> login.isClosed()));
	}
}
