package com.fenberix.live.sdk;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN (not the live SDK nor its live service): the class that the SDK loads at run time by name
 * (DynamicLiveSdkProxy.loadSdk) and calls by reflection. It keeps the live service's state in memory and answers
 * each call with the handler messages that MessageHandler reads (JSON for Gson): binding 1000 (the user),
 * rooms 2002, entering a room 1001 with the anchor 2008, the user count 1005 and the video 2003, leaving 1002,
 * chat 1004 (voice also 2001), audio/video 1007, gifts 2000 and cars 3002, giving 1006 (result 9 when the
 * balance is short) with the room's gift notice 1003 "2|...", ranks 3000, wealth 3001, cars in use 3005/3006 and
 * the balance 3008. No audio or video is carried. The rooms' users and the gifts given are kept for every user of
 * the service in this process (the user count, the ranks); the receivers' loaded part (receiver.*Impl) hands it
 * the screen going off and calls, which close the room's audio and video (1007).
 */
public class FenberixLiveSdk {

	/** The live rooms; 8001 is the one the game stand-in names for its table. */
	static final long[] ROOMS = { 8001, 8002, 8003 };
	static final long ANCHOR_ID = 700001;
	/** Who is in each room (id to nickname), and each gift given: giver, nickname, price paid, time. */
	static final Map<Long, Map<Long, String>> IN_ROOM = new HashMap<Long, Map<Long, String>>();
	static final List<Object[]> GIVEN = new ArrayList<Object[]>();
	/** The service the app made last (the receivers' part hands it the device's events). */
	public static volatile FenberixLiveSdk running;

	private final Handler handler;
	/** Where the gift pictures are (the SDK's file server setting, stubs/standin/LiveHttpServer). */
	private final String iconServer = com.fenberix.live.sdk.interfaces.update.ConfigManager.getInstance().getServerUrl();
	private final Gson gson = new Gson();
	private String account;
	private long fenberixId;
	private String nickname;
	private String thirdUserName;
	private Long roomId;
	private int balance = 1000;
	private int wealth;
	private final Map<Long, Integer> giftWealth = new HashMap<Long, Integer>();
	private Long usingMat;
	/** The room's audio/video type (10 both, 6 neither) and the one before a screen-off or call closed them. */
	public byte avType = 10;
	private byte avBefore;
	private boolean screenOffClose;

	public FenberixLiveSdk(Context context, Handler handler, String appKey, int appId, int clientType, boolean debugMode) {
		this.handler = handler;
		running = this;
	}

	public Object getInstance() {
		return this;
	}

	public void onDestroy() {
		leave();
	}

	private void leave() {
		synchronized (IN_ROOM) {
			if (roomId != null) {
				IN_ROOM.get(roomId).remove(fenberixId);
			}
			roomId = null;
		}
	}

	private void send(int what, int arg1, Object obj) {
		handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
	}

	private Map<String, Object> user(long id, String name) {
		Map<String, Object> user = new LinkedHashMap<String, Object>();
		user.put("fenberixId", id);
		user.put("nickName", name);
		user.put("thirdUserName", name);
		return user;
	}

	/** Binds the app's account: the live user is made from it (a numeric account is its own id). */
	public void binding(String account) {
		if (account == null || account.length() == 0) {
			send(1000, 1, "account is empty");
			return;
		}
		this.account = account;
		try {
			fenberixId = Long.parseLong(account);
		} catch (NumberFormatException e) {
			fenberixId = account.hashCode() & 0x7fffffffL;
		}
		nickname = thirdUserName != null ? thirdUserName : account;
		send(1000, 0, gson.toJson(user(fenberixId, nickname)));
	}

	public void login(Long uid, String token) {
		binding(uid == null ? null : String.valueOf(uid));
	}

	public boolean setThirdUserName(String userName, boolean isClear) {
		thirdUserName = isClear ? null : userName;
		nickname = thirdUserName != null ? thirdUserName : account;
		return true;
	}

	public void getPlayListReq() {
		List<Map<String, Object>> rooms = new ArrayList<Map<String, Object>>();
		for (long id : ROOMS) {
			Map<String, Object> room = new LinkedHashMap<String, Object>();
			room.put("roomId", id);
			room.put("roomName", "直播间" + id);
			rooms.add(room);
		}
		Map<String, Object> resp = new LinkedHashMap<String, Object>();
		resp.put("playList", rooms);
		send(2002, 0, gson.toJson(resp));
	}

	private boolean bound() {
		return account != null;
	}

	public void loginRoom(Long id) {
		boolean known = false;
		for (long room : ROOMS) {
			known |= id != null && room == id;
		}
		if (!bound() || !known) {
			send(1001, 1, !bound() ? "not bound" : "no such room " + id);
			return;
		}
		synchronized (IN_ROOM) {
			leave();
			roomId = id;
			if (!IN_ROOM.containsKey(id)) {
				IN_ROOM.put(id, new LinkedHashMap<Long, String>());
			}
			IN_ROOM.get(id).put(fenberixId, nickname);
		}
		send(1001, 0, "ok");
		send(2008, 0, gson.toJson(user(ANCHOR_ID, "主播" + id)));
		getChairInfo();
		send(2003, 0, "");
	}

	public void logoutRoom() {
		leave();
		send(1002, 0, "ok");
	}

	/** The room's users: the anchor and those in the room. */
	public void getChairInfo() {
		synchronized (IN_ROOM) {
			if (roomId != null) {
				handler.obtainMessage(1005, 0, 1 + IN_ROOM.get(roomId).size(), "ok").sendToTarget();
			}
		}
	}

	/** A chat line (or a voice message "@$#:path:seconds") comes back to the room as its text notice. */
	public void sendText(Long toUser, byte[] text, byte type, byte[] ext) {
		if (roomId == null || text == null) {
			return;
		}
		Map<String, Object> notice = new LinkedHashMap<String, Object>();
		notice.put("fenberixId", fenberixId);
		notice.put("nickname", nickname);
		notice.put("toFenberixId", toUser);
		notice.put("act", type);
		notice.put("data", text);
		if (ext != null) {
			try {
				notice.put("ext", gson.fromJson(new String(ext, "UTF-8"), Map.class));
			} catch (Exception e) {
				// an ext that is no JSON object is left out
			}
		}
		String message = new String(text, java.nio.charset.Charset.forName("UTF-8"));
		if (message.startsWith("@$#:")) {
			send(2001, 0, message.split(":")[1]);
		}
		send(1004, 0, gson.toJson(notice));
	}

	public void resetAvType(byte avType) {
		this.avType = avType;
		Map<String, Object> resp = new LinkedHashMap<String, Object>();
		resp.put("result", 0);
		resp.put("msg", "ok");
		resp.put("setType", avType);
		send(1007, 0, gson.toJson(resp));
	}

	public void setNativeSurface(Surface surface, int viewId, int width, int height) {
	}

	public void setHasOtherAudioPlaying(boolean playing) {
	}

	public void setScreenOffCloseAudioVideo(boolean close) {
		screenOffClose = close;
	}

	/** The screen went off (as set above) or a call began: the room's audio and video close; the call's end opens them again. */
	public void deviceEvent(boolean screenOff, boolean close) {
		if (roomId == null || (screenOff && !screenOffClose)) {
			return;
		}
		if (close && avType != 6) {
			avBefore = avType;
			resetAvType((byte) 6);
		} else if (!close && avBefore != 0) {
			resetAvType(avBefore);
			avBefore = 0;
		}
	}

	public void setVideoDefaultState(boolean flag) {
	}

	public void setCloseVedio(boolean flag) {
	}

	public String getDownloadServer() {
		return null;
	}

	private Map<String, Object> gift(long id, String name, int price, String type) {
		Map<String, Object> gift = new LinkedHashMap<String, Object>();
		gift.put("id", id);
		gift.put("name", name);
		gift.put("versionId", 1);
		gift.put("type", type);
		gift.put("price", price);
		gift.put("currencyType", "1");
		gift.put("currencyName", "币");
		gift.put("charmValue", price);
		gift.put("iconUrl", iconServer + "gift/" + id + ".png");
		return gift;
	}

	private List<Map<String, Object>> gifts() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> flowers = gift(101, "鲜花", 10, "1");
		// a limited gift: three a day
		flowers.put("useTimes", 3);
		list.add(flowers);
		list.add(gift(102, "掌声", 50, "1"));
		list.add(gift(103, "跑车", 500, "1"));
		return list;
	}

	private List<Map<String, Object>> cars() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		list.add(gift(201, "单车", 100, "4"));
		list.add(gift(202, "宝马", 800, "4"));
		return list;
	}

	private String giftResp(List<Map<String, Object>> list) {
		Map<String, Object> resp = new LinkedHashMap<String, Object>();
		resp.put("result", 200);
		resp.put("msg", "ok");
		resp.put("giftInfoList", list);
		return gson.toJson(resp);
	}

	public String getGiftInfoList(boolean isLocal) {
		String json = giftResp(gifts());
		send(2000, 0, json);
		return json;
	}

	public String getCarGiftInfoList(boolean isLocal) {
		String json = giftResp(cars());
		send(3002, 0, json);
		return json;
	}

	/** Gives a gift (FenberixLiveInterface.sendGift's order): its price times the count is paid from the balance. */
	public void userGiveGift(String giftId, String name, String versionId, String type, Integer price, String checkCode,
			String chatMsg, String chatPicUrl, String cartoonType, String cartoonUrl, String voiceUrl, String iconUrl,
			String currencyType, String currencyType2, Integer count, String extraParams, String version,
			String thirdUserName, String noticeType, Integer validTime, Integer useTimes, Integer charmValue,
			String charmValueSwitch, String consumptionType, String thirdToken, String ext, String buyRequest) {
		Map<String, Object> resp = new LinkedHashMap<String, Object>();
		int items = count == null ? 1 : count;
		int cost = (price == null ? 0 : price) * items;
		if (roomId == null) {
			resp.put("result", 1);
			resp.put("msg", "not in a room");
		} else if (cost > balance) {
			resp.put("result", 9);
			resp.put("msg", "余额不足");
		} else {
			balance -= cost;
			wealth += cost;
			synchronized (IN_ROOM) {
				GIVEN.add(new Object[] { fenberixId, nickname, cost, System.currentTimeMillis() });
			}
			resp.put("result", 0);
			resp.put("msg", "ok");
			resp.put("goodsId", giftId);
			resp.put("goodsName", name);
			resp.put("goodsType", type);
			if ("4".equals(type)) {
				usingMat = Long.valueOf(giftId);
			}
			Map<String, Object> notice = new LinkedHashMap<String, Object>();
			notice.put("fenberixId", fenberixId);
			notice.put("nickname", nickname);
			notice.put("goodsItems", items);
			notice.put("goodsName", name);
			notice.put("chatPicUrl", iconUrl);
			notice.put("chairCharm", charmValue == null ? cost : charmValue * items);
			notice.put("times", 1);
			send(1003, 0, "2|" + gson.toJson(notice));
		}
		send(1006, 0, gson.toJson(resp));
	}

	/** The rank of the users' wealth: the gifts each gave since the day, week or month began, most first. */
	public void queryUserWealthBillboard(String billboardType) {
		java.util.Calendar since = java.util.Calendar.getInstance();
		since.set(java.util.Calendar.HOUR_OF_DAY, 0);
		since.set(java.util.Calendar.MINUTE, 0);
		since.set(java.util.Calendar.SECOND, 0);
		if ("WEEK".equals(billboardType)) {
			since.set(java.util.Calendar.DAY_OF_WEEK, since.getFirstDayOfWeek());
		} else if ("MONTH".equals(billboardType)) {
			since.set(java.util.Calendar.DAY_OF_MONTH, 1);
		}
		Map<Long, Map<String, Object>> byUser = new LinkedHashMap<Long, Map<String, Object>>();
		synchronized (IN_ROOM) {
			for (Object[] g : GIVEN) {
				if ((Long) g[3] >= since.getTimeInMillis()) {
					Map<String, Object> row = byUser.get(g[0]);
					if (row == null) {
						row = new LinkedHashMap<String, Object>();
						row.put("nickname", g[1]);
						row.put("wealth", 0L);
						byUser.put((Long) g[0], row);
					}
					row.put("wealth", (Long) row.get("wealth") + (Integer) g[2]);
				}
			}
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(byUser.values());
		java.util.Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return ((Long) b.get("wealth")).compareTo((Long) a.get("wealth"));
			}
		});
		Map<String, Object> resp = new LinkedHashMap<String, Object>();
		resp.put("result", "0");
		resp.put("msg", billboardType);
		resp.put("billboards", list);
		send(3000, 0, gson.toJson(resp));
	}

	public void queryOtherUserWealth(Long targetUserId, String queryType) {
		Map<String, Object> medal = new LinkedHashMap<String, Object>();
		medal.put("type", queryType);
		medal.put("color", "#ffcc00");
		medal.put("gradeStartValue", 0);
		medal.put("gradeEndValue", 1000);
		// another user's own figures: the gifts it gave, or for the anchor, who takes every gift, those given to it
		int own = 0;
		synchronized (IN_ROOM) {
			for (Object[] g : GIVEN) {
				own += targetUserId != null && (targetUserId == ANCHOR_ID || targetUserId.equals(g[0])) ? (Integer) g[2] : 0;
			}
		}
		medal.put("currentValue", targetUserId != null && targetUserId == fenberixId ? wealth : own);
		Map<String, Object> resp = new LinkedHashMap<String, Object>();
		resp.put("result", "0");
		resp.put("medal", medal);
		send(3001, 0, gson.toJson(resp));
	}

	/** The user's cars: those bought (goods type 4), the one in use marked status "1". */
	public String getMatInfoList(boolean isLocal) {
		List<Map<String, Object>> mats = new ArrayList<Map<String, Object>>();
		if (usingMat != null) {
			Map<String, Object> mat = new LinkedHashMap<String, Object>();
			mat.put("id", usingMat);
			mat.put("matName", "座驾" + usingMat);
			mat.put("status", "1");
			mat.put("expireTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
			mats.add(mat);
		}
		Map<String, Object> resp = new LinkedHashMap<String, Object>();
		resp.put("result", "0");
		resp.put("mats", mats);
		String json = gson.toJson(resp);
		send(3005, 0, json);
		return json;
	}

	public void setUserMatReq(String matInfo) {
		Map<String, Object> resp = new LinkedHashMap<String, Object>();
		resp.put("result", "0");
		resp.put("msg", matInfo);
		send(3006, 0, gson.toJson(resp));
	}

	public void queryUserCurrency(List<String> userIds) {
		Map<String, Object> userBalance = new LinkedHashMap<String, Object>();
		userBalance.put("type", "1");
		userBalance.put("balance", balance);
		List<Object> balances = new ArrayList<Object>();
		balances.add(userBalance);
		Map<String, Object> resp = new LinkedHashMap<String, Object>();
		resp.put("result", "0");
		resp.put("balances", balances);
		send(3008, 0, gson.toJson(resp));
	}
}
