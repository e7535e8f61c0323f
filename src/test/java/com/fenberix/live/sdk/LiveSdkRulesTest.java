package com.fenberix.live.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.fenberix.live.sdk.gift.GiftCache;
import com.fenberix.live.sdk.gift.TempGiftCache;
import com.fenberix.live.sdk.gift.protocol.TempGift;
import com.fenberix.live.sdk.gift.queue.RevGifQueue;
import com.fenberix.live.sdk.interfaces.loader.ShadowDexClassLoader;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserInfo;
import com.fenberix.live.sdk.ui.logic.LvieRespondListenerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** How the SDK reads the live service's messages (MessageHandler) and keeps the day's gift uses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexClassLoader.class)
public class LiveSdkRulesTest {

	/** Keeps what reaches the room's listener. */
	static final class Room extends LvieRespondListenerImpl {
		final List<RoomMessageNotify> messages = new ArrayList<RoomMessageNotify>();
		final List<String> texts = new ArrayList<String>();
		final List<UserGiveGiftNotify> gifts = new ArrayList<UserGiveGiftNotify>();

		@Override
		public void onRoomMessageNotify(RoomMessageNotify notify) {
			messages.add(notify);
		}

		@Override
		public void onRoomSystemTextMessageNotify(String msgInfo) {
			texts.add(msgInfo);
		}

		@Override
		public void onRoomGiftMessageNotify(UserGiveGiftNotify notify) {
			gifts.add(notify);
		}
	}

	private FenberixLiveInterface sdk;
	private Handler handler;
	private final Room room = new Room();

	@Before
	public void start() throws Exception {
		LiveSdkTest.freshEventBus();
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = FenberixLiveInterface.initInstance(app, "key", 0, 0, null, false, false);
		sdk.respondListener = room;
		java.lang.reflect.Field f = FenberixLiveInterface.class.getDeclaredField("handler");
		f.setAccessible(true);
		handler = (Handler) f.get(sdk);
		GiftCache.gifts.clear();
		// The update check's answer (UpdateSuccessEvent, on the main thread) is taken within the test.
		LiveSdkTest.waitFor("the live SDK", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() throws Exception {
				java.lang.reflect.Field logic = FenberixLiveInterface.class.getDeclaredField("liveLogic");
				logic.setAccessible(true);
				return logic.get(sdk) != null;
			}
		});
	}

	@After
	public void stop() {
		if (sdk.giftQueue != null) {
			sdk.giftQueue.onDestroy();
		}
		sdk.onDestroy();
		RevGifQueue.isOpenQueue = true;
	}

	private void receive(int what, int arg1, String obj) {
		handler.handleMessage(Message.obtain(handler, what, arg1, 0, obj));
	}

	@Test
	public void roomTextsAreReadAsTextVoiceOrPicture() {
		receive(1004, 0, "{\"fenberixId\":5,\"nickname\":\"a\",\"data\":[104,105]}");
		receive(1004, 0, "{\"fenberixId\":5,\"data\":[64,36,35,58,97,46,97,109,114,58,53]}");
		receive(1004, 0, "{\"fenberixId\":5,\"data\":[64,36,35,80,73,67,58,112,46,112,110,103]}");
		receive(1004, 0, "{\"fenberixId\":5}");
		assertEquals(3, room.messages.size());
		assertEquals(0, room.messages.get(0).getMessageType());
		assertEquals("hi", room.messages.get(0).getMessage());
		assertEquals(1, room.messages.get(1).getMessageType());
		assertTrue(room.messages.get(1).getRichUrl().endsWith("a.amr"));
		assertEquals("5", room.messages.get(1).getVoiceDuration());
		assertEquals(2, room.messages.get(2).getMessageType());
		assertTrue(room.messages.get(2).getRichUrl().endsWith("p.png"));
	}

	@Test
	public void noticesWithoutATypeAreTextWithNoData() {
		receive(1003, 0, "no bar here");
		receive(1003, 0, "0|hello");
		assertEquals(2, room.texts.size());
		assertNull(room.texts.get(0));
		assertEquals("hello", room.texts.get(1));
	}

	@Test
	public void othersGiftsQueueWhileTheUsersOwnGoesStraightOn() throws Exception {
		sdk.userInfo = new com.google.gson.Gson().fromJson("{\"fenberixId\":9}", UserInfo.class);
		sdk.giftQueue = RevGifQueue.getInstance(room, 20);
		receive(1003, 0, "2|{\"fenberixId\":9,\"goodsItems\":1}");
		assertFalse(RevGifQueue.isOpenQueue);
		RevGifQueue.isOpenQueue = true;
		receive(1003, 0, "2|{\"fenberixId\":8,\"goodsItems\":1}");
		long end = System.currentTimeMillis() + 5000;
		while (!fromUser(8) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(fromUser(8));
	}

	private boolean fromUser(long id) {
		for (UserGiveGiftNotify gift : new ArrayList<UserGiveGiftNotify>(room.gifts)) {
			if (gift.getFenberixId() == id) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aGiftListWithoutGiftsKeepsTheOldOne() {
		receive(2000, 0, "{\"result\":200,\"giftInfoList\":[{\"id\":1},{\"id\":2}]}");
		assertEquals(2, GiftCache.gifts.size());
		receive(2000, 0, "{\"result\":200}");
		receive(2000, 0, "{\"result\":500,\"giftInfoList\":[]}");
		assertEquals(2, GiftCache.gifts.size());
	}

	@Test
	public void giftAndCarListsWithoutAResultAreFailuresThatKeepTheOldOnes() {
		receive(2000, 0, "{\"result\":200,\"giftInfoList\":[{\"id\":1},{\"id\":2}]}");
		receive(3002, 0, "{\"result\":200,\"giftInfoList\":[{\"id\":3}]}");
		receive(2000, 0, "{\"giftInfoList\":[]}");
		receive(3002, 0, "{\"giftInfoList\":[]}");
		assertEquals(2, GiftCache.gifts.size());
		assertEquals(1, GiftCache.giftBuffer.size());
	}

	private static TempGift use(long id, long time, int useTimes, int usedTimes) {
		TempGift gift = new TempGift();
		gift.setId(id);
		gift.setTime(time);
		gift.setUseTimes(useTimes);
		gift.setUsedTimes(usedTimes);
		return gift;
	}

	@Test
	public void aGiftUsedUpTodayLeavesTheListAndYesterdaysUsesAreDropped() {
		receive(2000, 0, "{\"result\":200,\"giftInfoList\":[{\"id\":1,\"useTimes\":2},{\"id\":2}]}");
		sdk.onTempGiftBackgroundThread(use(1, System.currentTimeMillis(), 2, 0));
		assertEquals(2, GiftCache.gifts.size());
		assertEquals(1, TempGiftCache.getTempGifts(1).get(0).getUsedTimes());
		sdk.onTempGiftBackgroundThread(use(1, System.currentTimeMillis(), 2, 0));
		assertEquals(1, GiftCache.gifts.size());
		assertEquals(Long.valueOf(2), GiftCache.gifts.get(0).getId());

		List<TempGift> old = new ArrayList<TempGift>();
		old.add(use(2, System.currentTimeMillis() - 2L * 24 * 3600 * 1000, 1, 1));
		TempGiftCache.saveTempGifts(1, old);
		sdk.onUpdateGiftInfoEventAsync(null);
		assertTrue(TempGiftCache.getTempGifts(1).isEmpty());
		assertEquals(1, GiftCache.gifts.size());
	}

	@Test
	public void aFailedRoomLoginForgetsTheRoom() {
		sdk.userId = 8001L;
		receive(1001, 1, "no such room");
		assertNull(sdk.userId);
	}
}
