package com.evteza.GoldenFlower.wanren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.wrc.net.VoiceIdResponse;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.net2.EventType;
import com.kldyj.dz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.JsonServer;
import standin.LobbyJsonHandlers;
import standin.Net2Codec;
import standin.WrcServer;

/** The many-player table's jobs, from WrcActivity as the lobby opens it, against the loopback stand-in (WrcServer). */
@RunWith(RobolectricTestRunner.class)
public class WrcTableTest {
	private static final int ROOM_INDEX = 7;
	private static final AtomicInteger NEXT_USER = new AtomicInteger(5100);

	private ActivityController<WrcActivity> controller;
	private WrcActivity activity;
	private int userId;
	/** Whether the table's own render loop runs (start.Display.show); then the tests only run the UI messages. */
	private boolean shown;
	private final List<Socket> others = new ArrayList<Socket>();
	private static boolean lobbySocket;

	@BeforeClass
	public static void startServer() {
		System.setProperty("standin.wrc.bet", "8");
		System.setProperty("standin.wrc.open", "6");
		WrcServer.startServer();
		// The profiles that the table's player panels ask for come from the lobby's JSON stand-in.
		new JsonServer().start();
		LobbyJsonHandlers.register();
	}

	@Before
	public void enter() throws Exception {
		userId = NEXT_USER.getAndIncrement();
		// As the login stand-in does at the game login: the player and the session the table checks.
		open(Accounts.openSession(Accounts.player(userId, "wrc" + userId)));
	}

	@After
	public void close() throws Exception {
		for (Socket s : others) {
			s.close();
		}
		if (shown) {
			start.Display.hide(activity);
		}
		if (activity != null && !activity.isExited) {
			activity.finishWrc(1);
		}
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		// net2 tells every listener of a closed socket; let this one's close pass before the next table opens.
		Thread.sleep(400);
	}

	/** The lobby's way in: the room record with the table's address, then the activity with "dwRoomIndex". */
	private void open(String sid) {
		GameApplication app = GameApplication.getInstance();
		app.setUserId(userId);
		app.setSid(sid);
		UserRecord room = new UserRecord();
		room.setChips(ROOM_INDEX);
		room.setSignature("127.0.0.1");
		room.setRanking(WrcServer.PORT);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		app.setRoomListA(rooms);
		Intent intent = new Intent().putExtra("dwRoomIndex", ROOM_INDEX);
		controller = Robolectric.buildActivity(WrcActivity.class, intent).create().start().resume().visible();
		activity = controller.get();
	}

	/** Runs the UI messages and the table's frames (the render thread's job) until the condition holds. */
	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			WrcController table = activity.getGameTable();
			// Several frames a pass, so the deal and the card animations keep up with the stand-in's short phases.
			for (int frame = 0; frame < 5 && !shown && table != null && table.isLogicReady() && table.getState() != WrcState.STATE_LOADING; frame++) {
				table.updateState();
			}
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	private void waitForTable() throws Exception {
		waitFor("the table", new Callable<Boolean>() {
			public Boolean call() {
				WrcController t = activity.getGameTable();
				return t.isLogicReady() && t.getServerLink() != null && t.getState() != WrcState.STATE_LOADING;
			}
		});
	}

	private void waitForBetting() throws Exception {
		waitForTable();
		// A betting phase with seconds left, not its end (nor the open phase that the network thread is switching to): the stand-in refuses late bets.
		waitFor("the betting phase", new Callable<Boolean>() {
			public Boolean call() {
				WrcController t = activity.getGameTable();
				return t.getState() == WrcState.STATE_ADD && t.getBetLayer().getSelected() >= 0 && !t.getStatusBar().isInPlay() && t.getStateClock().getRemaining() >= 3;
			}
		});
	}

	/** The table as the phone shows it: its render loop runs, and its player has the lobby's socket for profiles. */
	private WrcController show() throws Exception {
		waitForTable();
		if (!lobbySocket) {
			// The logo screen starts the lobby's socket loops once per process (GameApplication.init).
			GameApplication.getInstance().init();
			SocketMessageManager.getInstance().start();
			lobbySocket = true;
		}
		waitFor("the lobby's socket", new Callable<Boolean>() {
			public Boolean call() {
				return SocketMessageManager.getInstance().isOpened();
			}
		});
		start.Display.show(activity);
		shown = true;
		return activity.getGameTable();
	}

	/** A player's tap on the table at a point of the 800x480 layout, scaled as the table's hit areas are. */
	private void tap(int x, int y) {
		View view = activity.findViewById(R.id.wrc_view);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void waitForToast(final String text) throws Exception {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Another player's phone at the table (its own socket, logged in as the app does), in the given room. */
	private Socket other(int id, int room) throws Exception {
		Accounts.Player p = Accounts.player(id, "other" + id);
		String sid = Accounts.openSession(p);
		Socket s = new Socket("127.0.0.1", WrcServer.PORT);
		others.add(s);
		Net2Codec.write(s.getOutputStream(), 3011, new Net2Codec.Out().i32(id).i32(-1).str(sid, 33).str("2.0", 8).str("", 33).bytes());
		send(s, id, 3550, new Net2Codec.Out().i32(room));
		// Its lobby asks for its profile once, as every player's does, so the profile stand-in knows it.
		Socket json = new Socket("127.0.0.1", JsonServer.PORT);
		others.add(json);
		byte[] body = ("{'type':'GetUserInfoReq','sid':'" + sid + "'}").getBytes("UTF-8");
		OutputStream out = json.getOutputStream();
		out.write("ZJH.demo".getBytes());
		out.write(0);
		out.write(ByteBuffer.allocate(4).putInt(body.length).array());
		out.write(body);
		return s;
	}

	private static void send(Socket s, int userId, int id, Net2Codec.Out fields) throws IOException {
		Net2Codec.write(s.getOutputStream(), id, new Net2Codec.Out().i32(userId).i32(0).raw(fields.bytes()).bytes());
	}

	@Test
	public void giftReachesTheBankerAndMovesItsPrice() throws Exception {
		final WrcController table = show();
		final int banker = NEXT_USER.getAndIncrement();
		send(other(banker, 1), banker, 3500, new Net2Codec.Out().i8(1));
		waitFor("the other player at the bank", new Callable<Boolean>() {
			public Boolean call() {
				return table.getStatusBar().getSeat(1).getLastUid() == banker;
			}
		});
		final int mine = GameApplication.getInstance().getGold();
		final int theirs = Accounts.player(banker, null).gold;
		// The banker's seat opens the banker's profile, its present button the gifts; the first gift is 3000.
		tap(225, 90);
		waitFor("the banker's profile", new Callable<Boolean>() {
			public Boolean call() {
				return table.getProfileViewer().isShowing();
			}
		});
		tap(350, 390);
		tap(170, 240);
		waitFor("the gift's price moved", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == mine - 3000 && table.getStatusBar().getSeat(1).getScore() == theirs + 3000;
			}
		});
		assertEquals(theirs + 3000, Accounts.player(banker, null).gold);
		// The table knows the gift as its own to the banker: the present flies to the banker's seat.
		assertTrue(table.getGiftView().active);
	}

	@Test
	public void addsAFanAsFriendFromTheFanSlot() throws Exception {
		final WrcController table = show();
		// Another player at the table adds this one as a friend, so this one's profile lists a fan.
		int fan = NEXT_USER.getAndIncrement();
		send(other(fan, 1), fan, 3763, new Net2Codec.Out().i32(userId));
		// The own seat opens the own profile; its first fan slot asks to add that fan as a friend.
		tap(100, 430);
		waitFor("the own profile with its fan", new Callable<Boolean>() {
			public Boolean call() {
				return table.getProfileViewer().isShowing();
			}
		});
		tap(380, 275);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("添加好友成功！");
		assertTrue(Accounts.player(userId, null).friends.contains(fan));
	}

	/** The row of that player in the open dialog's list. */
	private View row(int listId, int id) {
		ListView list = (ListView) activity.getBetDialog().findViewById(listId);
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			Object tag = list.getChildAt(i).getTag();
			int rowId = tag instanceof PlayerViewHolder ? ((PlayerViewHolder) tag).info.getId() : ((ViewHolder) tag).item.getPlayerCount();
			if (rowId == id) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row for " + id);
	}

	@Test
	public void invitesAPartnerInThePartnerRoom() throws Exception {
		final WrcController table = show();
		int gone = NEXT_USER.getAndIncrement(), refuses = NEXT_USER.getAndIncrement(), invites = NEXT_USER.getAndIncrement();
		Socket goneSocket = other(gone, 2), refusing = other(refuses, 2), inviting = other(invites, 2);
		// Room two has partner banking: in by the room button, its row and the question's button.
		tap(546, 30);
		waitFor("the rooms", new Callable<Boolean>() {
			public Boolean call() {
				return activity.getBetDialog() != null && activity.getBetDialog().isShowing();
			}
		});
		row(R.id.wrc_room_listview, 2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("partner banking", new Callable<Boolean>() {
			public Boolean call() {
				return table.getBankerState().isPartnerMode();
			}
		});
		tap(30, 228);
		waitFor("the players", new Callable<Boolean>() {
			public Boolean call() {
				return activity.getBetDialog().isShowing() && table.getRoomData().getPlayers().size() == 3;
			}
		});
		// A player who left after the list came, then one who refuses: each invited by its row's invite icon.
		View goneRow = row(R.id.wrc_player_listview, gone);
		goneSocket.close();
		Thread.sleep(300);
		goneRow.findViewById(R.id.iv_wrc_player_join).performClick();
		waitForToast("对方已经不在此房间了^_^");
		row(R.id.wrc_player_listview, refuses).findViewById(R.id.iv_wrc_player_join).performClick();
		waitForToast("邀请已发出，请等待对方回应...");
		send(refusing, refuses, 3622, new Net2Codec.Out().i32(userId).i8(0));
		waitForToast("对方可能在忙，选择其他玩家看看吧^_^");
		// A third one invites this player, who accepts with the dialog's button: both queue as partners.
		send(inviting, invites, 3620, new Net2Codec.Out().i32(userId));
		final View accept = activity.getBetDialog().findViewById(R.id.iv_wrc_player_accept);
		waitFor("the invitation", new Callable<Boolean>() {
			public Boolean call() {
				return accept.isShown();
			}
		});
		accept.performClick();
		waitForToast("恭喜您合伙上庄成功！下一局你们即将坐庄。");
	}

	@Test
	public void entersTheRoomAndTakesTheLogin() throws Exception {
		waitForTable();
		WrcController table = activity.getGameTable();
		assertEquals(1, table.getServerLink().getPlayerId());
		assertEquals(200000, GameApplication.getInstance().getGold());
		assertNotNull(table.getServerLink().getSessionKey());
	}

	@Test
	public void refusedLoginLeavesWithItsReason() throws Exception {
		close();
		userId = NEXT_USER.getAndIncrement();
		open("no-such-session");
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isExited;
			}
		});
		assertEquals(8, GameApplication.getInstance().getExitCode());
	}

	@Test
	public void loginErrorCodesPickTheExitReason() throws Exception {
		waitForTable();
		VoiceIdResponse refusal = new VoiceIdResponse();
		refusal.setId(3013);
		refusal.onData(new byte[] { 100, 0, 0, 0 });
		activity.getGameTable().getServerLink().onSocketEvent(EventType.SOCK_DATA, refusal);
		assertTrue(activity.isExited);
		assertEquals(7, GameApplication.getInstance().getExitCode());
	}

	@Test
	public void betsOnAZoneAndTheRoundSettles() throws Exception {
		waitForBetting();
		final WrcController table = activity.getGameTable();
		final int before = GameApplication.getInstance().getGold();
		new BetAreaClickListener(table.getTimerLayer().getArea(2)).onPressed();
		waitFor("the bet", new Callable<Boolean>() {
			public Boolean call() {
				return table.getTimerLayer().getArea(2).getDisplayCount() == 1;
			}
		});
		assertEquals(1, table.getTimerLayer().getArea(2).getAmount());
		waitFor("the settlement", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() != before;
			}
		});
		int change = GameApplication.getInstance().getGold() - before;
		assertTrue("won or lost a multiple of the 10000 stake: " + change, change != 0 && change % 10000 == 0);
		// The seat shows the gold less this round's win until the cards are open and the result is settled.
		waitFor("the cards to open and settle", new Callable<Boolean>() {
			public Boolean call() {
				return table.getState() == WrcState.STATE_END;
			}
		});
		assertEquals(GameApplication.getInstance().getGold(), table.getStatusBar().getSeat(0).getScore());
	}

	@Test
	public void noChipWhenTheBankerCannotCoverIt() throws Exception {
		waitForBetting();
		WrcController table = activity.getGameTable();
		// The stake is capped by what the banker can pay out: a banker with nothing left hides the chips.
		table.getStatusBar().getSeat(1).setScore(0);
		table.getBetLayer().update();
		assertEquals(-1, table.getBetLayer().getSelected());
		table.getStatusBar().getSeat(1).setScore(100000000);
		table.getBetLayer().update();
		assertEquals(0, table.getBetLayer().getSelected());
	}

	@Test
	public void appliesForBankerAndQuits() throws Exception {
		waitForTable();
		final WrcController table = activity.getGameTable();
		new ApplyBankerListener(table.getSeatOverlay()).clearDiscount();
		waitFor("the queue place", new Callable<Boolean>() {
			public Boolean call() {
				return table.getPlayerStatus().getState() == 3;
			}
		});
		assertTrue(table.getRoomMembers().contains(userId));
		new ApplyQuitListener(table.getSeatOverlay()).clearDiscount();
		waitFor("the quit", new Callable<Boolean>() {
			public Boolean call() {
				return table.getPlayerStatus().getState() == 0;
			}
		});
	}

	@Test
	public void listsPlayersAndRooms() throws Exception {
		waitForTable();
		final WrcController table = activity.getGameTable();
		table.getClient().requestPlayerList();
		waitFor("the player list", new Callable<Boolean>() {
			public Boolean call() {
				return table.getRoomData().isPlayerListLoaded();
			}
		});
		table.getClient().requestRoomList();
		waitFor("the rooms", new Callable<Boolean>() {
			public Boolean call() {
				return table.getRoomData().getRooms().size() == 3;
			}
		});
		assertEquals("万人场二", ((RoomStats) table.getRoomData().getRooms().get(1)).getTitle());
	}

	/** That player's entry in the table's player list, or null. */
	private PlayerInfo2 listed(int id) {
		for (Object o : activity.getGameTable().getRoomData().getPlayers()) {
			if (((PlayerInfo2) o).getId() == id) {
				return (PlayerInfo2) o;
			}
		}
		return null;
	}

	@Test
	public void aPlayerWhoLeavesAndComesBackStaysInThePlayerList() throws Exception {
		waitForTable();
		final int back = NEXT_USER.getAndIncrement();
		Socket first = other(back, 1);
		activity.getGameTable().getClient().requestPlayerList();
		waitFor("the player in the list", new Callable<Boolean>() {
			public Boolean call() {
				return listed(back) != null;
			}
		});
		final PlayerInfo2 before = listed(back);
		// It leaves and comes back in before the table next applies its joins and leaves (on the UI thread, held here).
		first.close();
		Thread.sleep(300);
		other(back, 1);
		Thread.sleep(500);
		waitFor("the player listed again", new Callable<Boolean>() {
			public Boolean call() {
				return listed(back) != null && listed(back) != before;
			}
		});
	}

	@Test
	public void chatReachesTheRoom() throws Exception {
		waitForTable();
		final WrcController table = activity.getGameTable();
		table.getRoomClient().sendChat("hello table");
		waitFor("the chat line", new Callable<Boolean>() {
			public Boolean call() {
				return table.getRoomData().getChatMessages().size() == 1;
			}
		});
	}

	@Test
	public void playsTwoVoiceClipsOfOnePlayerInTurn() throws Exception {
		// The clips are kept on the phone's storage, which the table finds as it opens; the player is given each clip's file.
		close();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final int talker = NEXT_USER.getAndIncrement();
		final List<String> played = new ArrayList<String>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			try {
				played.add(new String(Files.readAllBytes(Paths.get(GoldenFUtils.getGameAudioPath() + talker + ".amr")), "UTF-8"));
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		userId = NEXT_USER.getAndIncrement();
		open(Accounts.openSession(Accounts.player(userId, "wrc" + userId)));
		waitForTable();
		Socket s = other(talker, 1);
		for (String clip : new String[] { "first clip", "second clip" }) {
			byte[] voice = Base64.getEncoder().encode(clip.getBytes("UTF-8"));
			send(s, talker, 3780, new Net2Codec.Out().i32(voice.length).raw(voice));
		}
		waitFor("both clips played", new Callable<Boolean>() {
			public Boolean call() {
				// Each clip plays for a second of the looper's clock.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				return played.size() >= 2;
			}
		});
		assertEquals(Arrays.asList("first clip", "second clip"), played);
	}

	@Test
	public void buysCoinsWithGems() throws Exception {
		waitForTable();
		final int before = GameApplication.getInstance().getGold();
		activity.getGameTable().getRoomClient().buyCoins(1);
		waitFor("the purchase", new Callable<Boolean>() {
			public Boolean call() {
				return activity.getGameTable().getRoomClient().getPurchaseResponse() != null;
			}
		});
		assertEquals(50000, activity.getGameTable().getRoomClient().getPurchaseResponse().getCoins());
		waitFor("the new gold", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == before + 55000;
			}
		});
		activity.getGameTable().getRoomClient().buyCoins(2);
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return "金币购买失败！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void leavingClosesTheTable() throws Exception {
		waitForTable();
		new ExitConfirmListener(activity).onClick(null, 0);
		assertTrue(activity.isExited);
		assertEquals(1, GameApplication.getInstance().getExitCode());
		waitFor("the dialogs to close", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isExitReady();
			}
		});
		activity.returnToLobby();
		assertEquals(LobbyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavesFromItsOwnFramesWithTheBackgroundStillShown() throws Exception {
		show();
		new ExitConfirmListener(activity).onClick(null, 0);
		// the table's render loop goes to the lobby; its window shows until the lobby covers it
		waitFor("the lobby", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.relative_wrc_activity).getBackground();
		assertFalse(background.getBitmap().isRecycled());
	}
}
