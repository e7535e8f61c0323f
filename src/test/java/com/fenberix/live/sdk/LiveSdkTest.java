package com.fenberix.live.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.fenberix.live.sdk.constant.CallStateType;
import com.fenberix.live.sdk.gift.GiftCache;
import com.fenberix.live.sdk.gift.TempGiftCache;
import com.fenberix.live.sdk.interfaces.android.receiver.FenberixReceiver;
import com.fenberix.live.sdk.interfaces.loader.ShadowDexClassLoader;
import com.fenberix.live.sdk.interfaces.logic.event.TelephonyStateEvent;
import com.fenberix.live.sdk.interfaces.logic.event.UpdateSuccessEvent;
import com.fenberix.live.sdk.interfaces.logic.model.GetPlayListResp;
import com.fenberix.live.sdk.interfaces.service.VioceService;
import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.ui.constants.WhoMessage;
import com.fenberix.live.sdk.ui.dialog.FaceMenuDialog;
import com.fenberix.live.sdk.ui.view.face.FaceRelativeLayout;
import com.fenberix.live.sdk.ui.widget.EditTextExt;
import com.fenberix.live.sdk.ui.widget.RoomLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import standin.LiveHttpServer;

/** The live SDK's jobs, from FenberixLive as the lobby starts it, against the stand-ins (FenberixLiveSdk, LiveHttpServer). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexClassLoader.class)
public class LiveSdkTest {

	/** What the app's listener heard. */
	static final class Heard implements LvieListener {
		boolean initComplete;
		Integer bindResult;
		GetPlayListResp playList;

		public void initComplete() {
			initComplete = true;
		}

		public void onBindingResp(int bindResult, String resultDesc) {
			this.bindResult = bindResult;
		}

		public void onGetPlayListResp(GetPlayListResp resp) {
			playList = resp;
		}

		public void onDisconnectedNotify() {
		}
	}

	private final Heard heard = new Heard();
	private FenberixLive live;
	private RoomLayout room;

	@BeforeClass
	public static void startServer() throws Exception {
		try {
			LiveHttpServer.start();
		} catch (java.net.BindException e) {
			// a stand-in of another run on this machine answers
		}
	}

	@After
	public void destroy() {
		if (room != null) {
			room.destoryRoomView();
		}
		if (live != null) {
			live.onDestroy();
		}
	}

	/**
	 * Robolectric drops the main looper's messages between tests, so a default event bus whose main-thread
	 * poster had a message pending (an earlier test's update check) would deliver no more main-thread events:
	 * each test of the live SDK starts with a new default bus.
	 */
	public static void freshEventBus() throws Exception {
		java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
	}

	@org.junit.Before
	public void newBus() throws Exception {
		if (FenberixLive.getInstance() != null) {
			FenberixLive.getInstance().onDestroy(); // an earlier test's lobby started the SDK, with its own listener
		}
		freshEventBus();
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** The lobby's start: the SDK, its update check, then the bind of the player's account. */
	private void startAndBind(String account) throws Exception {
		Activity lobby = Robolectric.buildActivity(Activity.class).setup().get();
		live = FenberixLive.getInstance(lobby, "app-key", 800, 480, heard, true, false);
		waitFor("the update", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return field(FenberixLiveInterface.getInstance(), "liveLogic") != null;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the SDK says it is ready a second after its update
		waitFor("initComplete", new Callable<Boolean>() {
			public Boolean call() {
				return heard.initComplete;
			}
		});
		live.binding(account);
		waitFor("the bind", new Callable<Boolean>() {
			public Boolean call() {
				return heard.bindResult != null && heard.playList != null;
			}
		});
	}

	/** The room as the live-video room shows it. */
	private RoomLayout showRoom(long roomId) throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		room = new RoomLayout(screen);
		screen.setContentView(room);
		room.setParams(roomId, null, screen.getWindowManager().getDefaultDisplay());
		room.showRoomView();
		waitFor("the room login", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("登录房间成功.");
			}
		});
		return room;
	}

	@Test
	public void startsBindsAndListsTheRooms() throws Exception {
		startAndBind("6501");
		assertEquals(Integer.valueOf(0), heard.bindResult);
		assertEquals(6501L, live.getUserInfo().getFenberixId().longValue());
		assertEquals(3, heard.playList.getPlayList().size());
		Intent service = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(VioceService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void entersTheRoomSwitchesAudioAndLeaves() throws Exception {
		startAndBind("6502");
		showRoom(8001);
		assertEquals(Long.valueOf(8001), FenberixLiveInterface.getInstance().userId);
		room.findViewById(Res$id.live_sdk_btn_close_audio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		room.destoryRoomView();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, FenberixLiveInterface.getInstance().userId);
		room = null;
	}

	@Test
	public void anUnknownRoomIsRefused() throws Exception {
		startAndBind("6503");
		FenberixLiveInterface.getInstance().setUserId(9999L);
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return FenberixLiveInterface.getInstance().userId == null;
			}
		});
	}

	@Test
	public void chatLinesAndFacesReachTheChatList() throws Exception {
		startAndBind("6504");
		showRoom(8001);
		final java.util.List<?> rows = (java.util.List<?>) field(room, "listItems");
		final int before = rows.size();
		EditTextExt input = (EditTextExt) room.findViewById(Res$id.live_sdk_edit_message);
		room.findViewById(Res$id.live_sdk_btn_face).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		FaceMenuDialog faces = (FaceMenuDialog) ShadowDialog.getLatestDialog();
		GridView grid = (GridView) ((FaceRelativeLayout) faces.findViewById(Res$id.liveSdkFaceRelativeLayout)).getChildAt(0);
		grid.performItemClick(null, 3, 3);
		assertEquals("/f3", input.getText().toString());
		input.setText("你好");
		room.findViewById(Res$id.live_sdk_btn_send).performClick();
		waitFor("the chat line and its echo", new Callable<Boolean>() {
			public Boolean call() {
				return rows.size() >= before + 2;
			}
		});
		Object echo = rows.get(rows.size() - 1);
		assertEquals(WhoMessage.CHAT_MSG, echo.getClass().getMethod("getWhoMessage").invoke(echo));
		assertEquals("你好", echo.getClass().getMethod("getMessage").invoke(echo));
	}

	@Test
	public void aGiftIsGivenAndShownAndCountedForTheDay() throws Exception {
		startAndBind("6505");
		showRoom(8001);
		FenberixLiveInterface sdk = FenberixLiveInterface.getInstance();
		sdk.getGiftInfoList(true);
		waitFor("the gift list", new Callable<Boolean>() {
			public Boolean call() {
				return GiftCache.gifts.size() == 3;
			}
		});
		sdk.sendGift(GiftCache.gifts.get(0), 2, null, null, null, null, null);
		waitFor("the own gift shown", new Callable<Boolean>() {
			public Boolean call() {
				TextView giver = (TextView) room.findViewById(Res$id.live_sdk_tv_nickname);
				TextView count = (TextView) room.findViewById(Res$id.live_sdk_tv_gif_count);
				return "6505送".equals(giver.getText().toString()) && "2个".equals(count.getText().toString());
			}
		});
		waitFor("the day's use stored", new Callable<Boolean>() {
			public Boolean call() {
				return TempGiftCache.getTempGifts(1).size() == 1;
			}
		});
	}

	@Test
	public void theWealthMedalComesFromTheService() throws Exception {
		startAndBind("6506");
		showRoom(8001);
		RoomLayout.currentMineTextColor = null;
		FenberixLiveInterface.getInstance().requestUserWealth(6506L, "WEALTH");
		waitFor("the wealth medal", new Callable<Boolean>() {
			public Boolean call() {
				return "#ffcc00".equals(RoomLayout.currentMineTextColor);
			}
		});
	}

	@Test
	public void aGiftBeyondTheBalanceOpensTheRecharge() throws Exception {
		startAndBind("6507");
		showRoom(8001);
		FenberixLiveInterface sdk = FenberixLiveInterface.getInstance();
		sdk.getGiftInfoList(true);
		waitFor("the gift list", new Callable<Boolean>() {
			public Boolean call() {
				return GiftCache.gifts.size() == 3;
			}
		});
		sdk.sendGift(GiftCache.gifts.get(2), 3, null, null, null, null, null);
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				String toast = ShadowToast.getTextOfLatestToast();
				return toast != null && toast.contains("errorCode:9");
			}
		});
	}

	@Test
	public void theScreenRunsOnInTheSecondBeforeInitComplete() throws Exception {
		final UpdateProbe probe = new UpdateProbe();
		EventBus.getDefault().register(probe);
		startAndBind("6508");
		assertEquals(Boolean.FALSE, probe.initCompleteAtHalfASecond);
	}

	/** Puts a task on the screen's thread half a second after the update is over. */
	public final class UpdateProbe {
		Boolean initCompleteAtHalfASecond;

		public void onEventMainThread(UpdateSuccessEvent event) {
			new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					initCompleteAtHalfASecond = heard.initComplete;
				}
			}, 500);
		}
	}

	@Test
	public void aCallIsPostedToTheSdk() throws Exception {
		CallListener listener = new CallListener();
		EventBus.getDefault().register(listener);
		try {
			Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL);
			new FenberixReceiver().onReceive(org.robolectric.RuntimeEnvironment.getApplication(), call);
			assertNotNull(listener.got);
			assertEquals(CallStateType.OUTCALL, listener.got.getTelephonyStateEnum());
		} finally {
			EventBus.getDefault().unregister(listener);
		}
	}

	public static final class CallListener {
		TelephonyStateEvent got;

		public void onEvent(TelephonyStateEvent event) {
			got = event;
		}
	}

	static Object field(Object target, String name) throws Exception {
		java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target);
	}
}
