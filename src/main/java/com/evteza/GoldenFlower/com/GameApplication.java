/*
 * Holds the app's process-wide state as the Android Application object: onCreate opens the
 * "goldenflower" preferences, publishes the static instance, registers one push listener for eight
 * push types, prunes old messages and creates the timer. Screens then read and write plain session
 * fields and preference-backed settings through getters and setters. Many of these are several
 * names for one field, so a write under one name shows up under all of them. The parse and save
 * methods turn pushed JSON into content-provider rows or field updates, then notify whichever
 * Handler or GameActivity is registered. init starts the socket loops once per process and
 * schedules the single SecondTicker.
 */
package com.evteza.GoldenFlower.com;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.dataeye.DCVirtualCurrency;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.DateFormatter;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.lobby.MenuState;
import com.evteza.GoldenFlower.response.ServerInfoResponse;
import com.evteza.GoldenFlower.wanren.PlayerInfo;
import com.evteza.net.NetSelector;
import com.evteza.net2.NetManager;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.game.message.TableInfo;
import com.evteza.GoldenFlower.wrSlot.LabelCount;
import com.evteza.d.JsonMessage;
import com.evteza.db.speaker.SpeakerMessageWatcher;
import com.evteza.db.speaker.SystemMessageProvider;
import com.evteza.db.speaker.UserMessageProvider;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.utils.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameApplication extends Application {
	/**
	 * Null until onCreate runs; set only after the preferences are opened, and returned by both
	 * getInstance and getUserInfo.
	 */
	private static GameApplication instance_;

	/** 等级称谓表 */
	private static int[] levels = { 20001, 40000, 60001, 100001, 145001, 200001, 270001, 350001, 460001, 600001, 1000001,
			2000001, 4000001, 10000001, 20000001, 30000001, 60000001, 100000001, 300000001, 600000001, 1000000001,
			2000000001 };
	/**
	 * Holds 23 titles, one more than the 22 thresholds in levels, so every index findLevelIndex
	 * can return (0 to 22) has a title.
	 */
	private static String levelString[] = { "\u7280\u5229\u54e5", "\u6781\u54c1\u5c4c\u4e1d", "\u4e34\u65f6\u5de5",
			"\u60b2\u50ac\u7f51\u7ba1", "\u65ad\u4f9b\u623f\u5974", "\u82e6\u903c\u767d\u9886", "\u642c\u7816\u5de5",
			"\u6587\u827a\u9752\u5e74", "\u53d1\u5eca\u8001\u677f", "\u9ed1\u5fc3\u5de5\u5934",
			"\u5c71\u5be8\u5382\u957f", "\u65f6\u5c1a\u91d1\u9886", "\u767d\u5bcc\u7f8e", "\u9ad8\u5bcc\u5e05",
			"\u6e29\u5dde\u7092\u623f\u5ba2", "\u8868\u54e5\u623f\u59d0", "\u5c71\u897f\u7164\u8001\u677f",
			"\u7687\u5ba4\u8d35\u65cf", "\u8fea\u62dc\u914b\u957f", "  \u795e", " \u4e3b\u554a", "  \u4e3b",
			" \u9ad8\u8fdb" };

	/** Handler message sent when a recharge succeeded */
	public static int CHARGE_SUCCESS = 544;
	/** Handler message sent when a recharge failed */
	public static int CHARGE_FAILED = 555;

	private int slotX;
	private int slotY;
	private int slotZ;
	private Handler chargeHandler;
	private int playerLevel;
	private PlayerInfo playerInfo;
	private LabelCount labelCount;
	private boolean playerInfoFlag;
	private ArrayList datas;
	private Handler handler;
	private int roomNums;
	private UserRecord roomInfo;
	private GameActivity gameActivity;
	private String gameCountry;
	private Activity currentActivity;
	private TableInfo tableInfo;
	private boolean isTyExchange;
	private int colorIndex;
	/**
	 * The time last passed to startCountdown or startTimer; it stays 0 until the first call.
	 */
	long enterTable = 0;
	private Timer timer;
	private SecondTicker secondTicker;
	private int userNums;
	/**
	 * Opened in onCreate; every preference-backed getter and setter dereferences it, so calling
	 * them before onCreate throws NullPointerException.
	 */
	private SharedPreferences prefer;
	private int gameCall;
	private String userName;
	/**
	 * Prefixes the per-user preference keys, so setUserId must come before them; with userid 1234
	 * the key is "1234NewHand", and before it is set the prefix is "0".
	 */
	private int userid;
	private int level;
	private String sn;
	private int roomLevel;
	private int priceLevel;
	private int rankA, rankB, rankC, rankD, rankE;
	private int scoreS, scoreT, scoreU, scoreV, scoreW;
	private int posX, posY, posZ;
	private boolean started = false;
	private int tycolorvalue = 1;
	private boolean releaseMode = false;
	private RequestInfo listener = null;
	private ArrayList roomListA = null;
	private ArrayList roomListB = null;
	/**
	 * A single ItemList kept for the application's life; parseloginData fills it and several
	 * getters hand out the same object.
	 */
	private ItemList match = new ItemList();
	private boolean labelCountFlag = false;
	/**
	 * Returned until parseOls first reads an "ols" value from a push.
	 */
	private int onlineNums = 2892;
	/**
	 * Set from "currentActivity" at login; resetActivityIndex puts it back to -1.
	 */
	private int currectIndex = -1;
	private int loginIndex = 0;
	private int systemMessageCount = 0;
	/**
	 * Loaded from the login "nofee" value, zeroed when a sender-0 user message reports a
	 * successful recharge, and read under several getter names.
	 */
	private int noFreeIndex = 0;
	private int adCount = 0;
	private boolean newMessageFlag = false;
	private boolean newUserMessageFlag = false;
	private boolean statFlag = false;
	private int sumCount = 2;
	private MenuState gameState = MenuState.MAIN_MENU_STATE;
	private int mCount = 0;
	private boolean adFlag = false;
	private int playModel = 0;
	private boolean refMoney = false;
	private boolean hasLogin = false;
	private int slCount = 0;
	private boolean bLight = true;
	private boolean bAm = true;
	private boolean bMusic = true;
	private boolean bAe = true;
	private boolean bShake = true;
	private boolean bZmMode = true;
	private List objectList = null;

	/** 判断当前真是级别 */
	public static int findLevelIndex(int level) {
		int which = 0;
		// Returns how many thresholds the value has reached: the index of the first threshold
		// greater than it, or 22 if it reaches them all. For example 19999 gives 0, 20001 gives 1
		// because it is not below 20001, 30000 gives 1, and 2000000001 gives 22.
		for (int i = 0; i < levels.length; i++) {
			if (level < levels[i]) {
				which = i;
				break;
			}
			which = levels.length;
		}
		return which;
	}

	/** 获取当前返回的等级 */
	public static String levelTitle(int index) {
		String levelString1 = "";
		int position = findLevelIndex(index);
		// With the current tables this check always passes; it returns the empty string only if
		// the two tables get out of step.
		if (position < levelString.length) {
			levelString1 = levelString[position];
		}
		return levelString1;
	}

	/** Reports a successful recharge to the statistics service */
	public static void reportChargeSuccess(JsonMessage mess) {
		JSONObject jo = mess.getJson();
		if (jo != null) {
			try {
				// If amount, channel or paytype is missing, the JSONException is printed and
				// nothing is reported.
				int amount = jo.getInt("amount");
				String channel = jo.getString("channel");
				String payType = jo.getString("paytype");
				StringBuilder builder = new StringBuilder();
				builder.append(channel);
				// The label is channel plus "--" plus paytype when paytype has text, so channel
				// "c1" with paytype "p2" gives "c1--p2". A JSON null comes back from getString as
				// the text "null" and is treated as absent.
				if (payType != null && !"null".equals(payType) && !"".equals(payType)) {
					builder.append("--").append(payType);
				}
				DCVirtualCurrency.onChargeOnlySuccess(amount, "CNY", builder.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static GameApplication getInstance() {
		return instance_;
	}

	public final int getPlayerLevel() {
		return playerLevel;
	}

	public final void setSlotGoldIndex(int index) {
		// The key is per user: with userid 7 it is "7WrSlotXZGoldIndx". getSlotGoldIndex reads the
		// same key and falls back to 0.
		prefer.edit().putInt(userid + "WrSlotXZGoldIndx", index).commit();
	}

	public final String getSn() {
		return sn;
	}

	public final int getLevel() {
		return level;
	}

	public final int getRoomLevel() {
		return roomLevel;
	}

	public final void setPlayModel(int model) {
		playModel = model;
	}

	public final int getPriceLevel() {
		return priceLevel;
	}

	public final void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public final void resetLoginIndex() {
		loginIndex = 0;
	}

	public final void setmCount(int mCount) {
		this.mCount = mCount;
	}

	public final int getForHelp() {
		return noFreeIndex;
	}

	public final void setUserNums(int userNums) {
		this.userNums = userNums;
	}

	public final void resetNewUserMessageFlag() {
		newUserMessageFlag = false;
	}

	public final void setRoomNums(int roomNums) {
		this.roomNums = roomNums;
	}

	public final int getTycolorvalue() {
		return tycolorvalue;
	}

	public final int getPosX() {
		return posX;
	}

	public final int getPosY() {
		return posY;
	}

	public final int getPosZ() {
		return posZ;
	}

	public final int getSlotX() {
		return slotX;
	}

	public final int getSlotY() {
		return slotY;
	}

	public final int getSlotZ() {
		return slotZ;
	}

	public final boolean isSavePower() {
		return prefer.getBoolean("cfgSavePower", false);
	}

	public final boolean isSettingShake() {
		return prefer.getBoolean("cfgSettingShake", false);
	}

	public final boolean isCloseSpeaker() {
		return prefer.getBoolean("cfgCloseSpeaker", false);
	}

	public final boolean isCloseGameVoice() {
		return prefer.getBoolean("cfgCloseGameVoice", false);
	}

	/**
	 * The default of 0 also means "the player has chosen nothing", which setScreenBrightness
	 * relies on.
	 */
	public final int getBrightness() {
		return prefer.getInt("cfgBrightNess", 0);
	}

	public final float getBgVolume() {
		return prefer.getFloat("cfgBgVolumeValue", 0.5F);
	}

	public final float getSoundVolume() {
		return prefer.getFloat("cfgSoundVolumeValue", 0.5F);
	}

	public final int getSlotGoldIndex() {
		return prefer.getInt(userid + "WrSlotXZGoldIndx", 0);
	}

	public final ArrayList getRoomListA() {
		return roomListA;
	}

	public final PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	public final boolean hasPlayerInfo() {
		return playerInfoFlag;
	}

	public final String getVersionName() {
		// Returns null when the package lookup throws, and the text "null" when the package has no
		// versionName.
		String versionName = null;
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 1);
			if (packageInfo != null) {
				if (packageInfo.versionName == null) {
					versionName = "null";
				} else {
					versionName = packageInfo.versionName;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		GoldenFUtils.DebugLog("current version name is :" + versionName);
		return versionName;
	}

	public final void setBgVolume(float volume) {
		prefer.edit().putFloat("cfgBgVolumeValue", volume).commit();
		// The new volume is committed before GoldenFUtils is asked to apply it, so a later read of
		// cfgBgVolumeValue returns the new value.
		GoldenFUtils.setGameMusicVolume();
	}

	public final void setNewHandCount(int count) {
		prefer.edit().putInt(userid + "NewHandCount", count).commit();
	}

	/** Stores the start time and ticks a task every second */
	public final void startCountdown(long time) {
		// Requires onCreate to have created the timer; the one ticker is scheduled here, at once,
		// only if init or an earlier call has not already scheduled it.
		enterTable = time;
		ensureTicker(0L);
	}

	private synchronized void ensureTicker(long delay) {
		// Synchronized check-then-schedule, so init and startCountdown together schedule only one
		// SecondTicker; whichever runs first fixes the delay (0 from startCountdown, 1000 ms from
		// init). The timer must already exist from onCreate.
		if (secondTicker == null) {
			secondTicker = new SecondTicker(this);
			timer.schedule(secondTicker, delay, 1000L);
		}
	}

	public final void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void setRoomInfo(UserRecord roomInfo) {
		this.roomInfo = roomInfo;
	}

	public final void setTableInfo(TableInfo tableInfo) {
		this.tableInfo = tableInfo;
	}

	public final void setListener(RequestInfo listener) {
		this.listener = listener;
	}

	public final void setGameActivity(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	public final void setGameState(MenuState gameState) {
		this.gameState = gameState;
	}

	public final void parseOls(JsonMessage mess) {
		try {
			// A message without "ols" leaves the previous count in place.
			onlineNums = mess.getJson().getInt("ols");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 更新天数
	public final void setUpdateDays(String updateDays) {
		prefer.edit().putString("updatedays", updateDays).commit();
	}

	public final void setLabelCount(String label, int count) {
		// Calls with a null label or a zero count are ignored. The same LabelCount object is
		// reused, and the flag stays true until takePendingPlayerInfo clears it.
		if (label != null && count != 0) {
			if (labelCount == null) {
				labelCount = new LabelCount();
			}
			labelCount.setLabel(label);
			labelCount.setCount(count);
			labelCountFlag = true;
		}
	}

	public final void setPlayerInfo(String name, int id, int gold) {
		// Ignored when the name is null or the id is 0; otherwise it overwrites the one PlayerInfo
		// object in place and raises the flag that hasPlayerInfo reports.
		if (name != null && id != 0) {
			if (playerInfo == null) {
				playerInfo = new PlayerInfo();
			}
			playerInfo.setName(name);
			playerInfo.setUserId(id);
			playerInfo.setChips(gold);
			playerInfoFlag = true;
		}
	}

	public final void setRoomListA(ArrayList list) {
		roomListA = list;
	}

	public final void setSavePower(boolean savePower) {
		prefer.edit().putBoolean("cfgSavePower", savePower).commit();
	}

	public final long getEnterTable() {
		return enterTable;
	}

	public final int getUserNums() {
		return userNums;
	}

	public final int getRoomNums() {
		return roomNums;
	}

	public final boolean isTyExchange() {
		return isTyExchange;
	}

	public final void clearPlayerInfoFlag() {
		playerInfoFlag = false;
	}

	public final LabelCount getLabelCount() {
		return labelCount;
	}

	public final boolean hasLabelCount() {
		return labelCountFlag;
	}

	public final int getPlayModel() {
		return playModel;
	}

	public final boolean isAdFlag() {
		return adFlag;
	}

	public final int getOnlineNums() {
		return onlineNums;
	}

	public final int getActivityIndex() {
		return currectIndex;
	}

	public final void resetActivityIndex() {
		currectIndex = -1;
	}

	/** 获取喇叭总价 */
	public final int getSpkrPrice() {
		return prefer.getInt("spkrPrice", 30000);
	}

	public final boolean isStatFlag() {
		return statFlag;
	}

	public final ArrayList getDatas() {
		return datas;
	}

	public final TableInfo getTableInfo() {
		return tableInfo;
	}

	public final boolean isHasLogin() {
		return hasLogin;
	}

	public final void markLogin() {
		hasLogin = true;
	}

	public final boolean isLight() {
		return bLight;
	}

	public final boolean isAm() {
		return bAm;
	}

	public final boolean iscanMusic() {
		return bMusic;
	}

	public final int getColorIndex() {
		return colorIndex;
	}

	public final boolean isCanAe() {
		return bAe;
	}

	public final boolean iscanShake() {
		return bShake;
	}

	public final int getmCount() {
		return mCount;
	}

	public final UserRecord getRoomInfo() {
		return roomInfo;
	}

	public final List getObjectList() {
		return objectList;
	}

	public final ArrayList getRoomListB() {
		return roomListB;
	}

	public final ItemList getItemList() {
		return match;
	}

	public final boolean isInterim() {
		return bZmMode;
	}

	public final void setSoundVolume(float volume) {
		prefer.edit().putFloat("cfgSoundVolumeValue", volume).commit();
	}

	public final void setMiddleHandCount(int count) {
		prefer.edit().putInt(userid + "MiddleHandCount", count).commit();
	}

	public final void setChargeHandler(Handler chargeHandler) {
		this.chargeHandler = chargeHandler;
	}

	public final void parseloginData(JsonMessage mess) {
		JSONObject jo = null;
		try {
			jo = mess.getJson();
			// Keys are read in order; a missing required key throws, so the fields before it are
			// already updated and the rest keep their old values.
			loginIndex = jo.getInt("loginAwards");
			adCount = jo.getInt("speakerNums");
			int adPrice = jo.getInt("spkrPrice");
			// The speaker price is committed so that getSpkrPrice survives restarts; before the
			// first login it returns the default of 30000.
			prefer.edit().putInt("spkrPrice", adPrice).commit();
			noFreeIndex = jo.getInt("nofee");
			currectIndex = jo.getInt("currentActivity");
			// optBoolean keeps a missing "tianyiExchange" from aborting the parse; it reads as
			// false.
			isTyExchange = jo.optBoolean("tianyiExchange", false);
			if (jo.has("matchInfo")) {
				// The matchInfo keys are flat names that contain dots and are looked up as whole
				// strings. addItem is called three times per login that carries matchInfo, in
				// room1, room2, room3 order.
				match.busy = jo.getJSONObject("matchInfo").getBoolean("room1.award.status");
				match.online = jo.getJSONObject("matchInfo").getBoolean("room2.award.status");
				match.locked = jo.getJSONObject("matchInfo").getBoolean("room3.award.status");
				match.addItem(jo.getJSONObject("matchInfo").getString("room1.name"));
				match.addItem(jo.getJSONObject("matchInfo").getString("room2.name"));
				match.addItem(jo.getJSONObject("matchInfo").getString("room3.name"));
				match.title = jo.getJSONObject("matchInfo").getString("match.title");
			}
		} catch (JSONException e) {
			// The stack trace is captured as text so it can go to the Android log under the tag
			// "error".
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos);
			e.printStackTrace(ps);
			Log.e("error", baos.toString());
		}
	}

	// 活动天数
	public final void setActivityDays(String activeDays) {
		prefer.edit().putString("activitydays", activeDays).commit();
	}

	public final void setDatas(ArrayList arrayList) {
		this.datas = arrayList;
	}

	public final void setSettingShake(boolean shake) {
		prefer.edit().putBoolean("cfgSettingShake", shake).commit();
	}

	public final boolean isReleaseMode() {
		return releaseMode;
	}

	public final void setGameCall(int gamecall) {
		this.gameCall = gamecall;
	}

	/** Stores the pushed system post and notifies the handler */
	public final void parseSystemPostPush(JsonMessage mess) {
		JSONObject jo = mess.getJson();
		// Writes through the static instance rather than this, so it relies on onCreate having
		// already published it.
		GameApplication app = GameApplication.instance_;
		String post = jo.toString();
		// Stores the raw JSON text; getSystemPostPush returns it, or null if no post has ever
		// arrived.
		app.prefer.edit().putString("SystemPostPush", post).commit();
		if (handler != null) {
			// Sent only to a handler registered with setHandler or setPushHandler; with none, the
			// post is stored silently.
			handler.sendEmptyMessage(13);
		}
	}

	public final void setSid(String sid) {
		prefer.edit().putString("sid", sid).commit();
	}

	public final void setRoomListB(ArrayList list) {
		roomListB = list;
	}

	public final void setCloseSpeaker(boolean close) {
		prefer.edit().putBoolean("cfgCloseSpeaker", close).commit();
	}

	public final boolean isStarted() {
		return started;
	}

	public final void markStarted() {
		started = true;
	}

	public final void setUserId(int userid) {
		this.userid = userid;
	}

	public final void setGameCountry(String gameCountry) {
		this.gameCountry = gameCountry;
	}

	public final void setCloseGameVoice(boolean close) {
		prefer.edit().putBoolean("cfgCloseGameVoice", close).commit();
	}

	public final void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	/** Saves the pushed speaker messages into the speaker message table */
	public final void saveSpeakerMessages(JsonMessage mess) {
		// Each entry is inserted without checking for an existing _id. dattime is the local
		// receive time, which the onCreate cleanup later compares against.
		int index = 0;
		SpeakerMessageWatcher watcher = SpeakerMessageWatcher.getInstance(this);
		try {
			JSONArray jsonArray = mess.getJson().getJSONArray("list");
			// A malformed entry ends the loop; entries already inserted stay.
			for (; index < jsonArray.length(); index++) {
				JSONObject jsonObject = jsonArray.getJSONObject(index);
				ContentValues values = new ContentValues();
				values.put("_id", Integer.valueOf(jsonObject.getInt("id")));
				values.put("content", jsonObject.getString("content"));
				values.put("class", Integer.valueOf(jsonObject.getInt("class")));
				values.put("dattime", DateFormatter.format(new Date()));
				values.put("status", Integer.valueOf(0));
				getContentResolver().insert(watcher.getUri(), values);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final void setAdFlag(boolean adFlag) {
		this.adFlag = adFlag;
	}

	public final MenuState getGameState() {
		return gameState;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	/** Saves the system messages that are not stored yet */
	public final void saveSystemMessages(JsonMessage mess) {
		SystemMessageProvider provider = SystemMessageProvider.getInstance(this);
		try {
			JSONArray jsonArray = mess.getJson().getJSONArray("list");
			// Counts every entry in the list, including ones already stored and skipped below.
			systemMessageCount = jsonArray.length();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ContentValues values = new ContentValues();
				values.put("_id", Integer.valueOf(jsonObject.getInt("id")));
				values.put("title", jsonObject.getString("title"));
				values.put("content", jsonObject.getString("content"));
				// System messages keep the server's "datetime" text, unlike speaker and user
				// messages, which are stamped with the local time.
				values.put("dattime", jsonObject.getString("datetime"));
				// Looked up by _id, so an id that is already stored is skipped and does not raise
				// newMessageFlag.
				Cursor cursor = getContentResolver().query(provider.getUri(), null, "_id=" + jsonObject.getInt("id"), null, null);
				if (cursor.getCount() == 0) {
					getContentResolver().insert(provider.getUri(), values);
					newMessageFlag = true;
				}
				// Closed on every pass, whether or not a row was inserted.
				cursor.close();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void setSn(String sn) {
		this.sn = sn;
	}

	public final void setStatFlag(boolean statFlag) {
		this.statFlag = statFlag;
	}

	public final void saveStat() {
		prefer.edit().putBoolean("stat", true).commit();
	}

	public final void setRoomLevel(int roomLevel) {
		this.roomLevel = roomLevel;
	}

	/**
	 * Saves the user messages; voice messages are written to an amr file and
	 * recharge results are forwarded to the charge handler or the game screen.
	 */
	public final void saveUserMessages(JsonMessage mess) {
		UserMessageProvider provider = UserMessageProvider.getInstance(this);
		try {
			JSONArray jsonArray = mess.getJson().getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ContentValues values = new ContentValues();
				values.put("_id", Integer.valueOf(jsonObject.getInt("id")));
				String content = jsonObject.getString("content");
				String data = GoldenFUtils.getJsonString(jsonObject, "data");
				// An audio file is written only when the content contains this escaped marker and
				// "data" is non-empty.
				if (content.indexOf("[\u6536\u5230\u4e00\u6761\u5f55\u97f3\uff0c\u8bf7\u4e0b\u8f7d\u6700\u65b0\u7248\u672c\u652f\u6301\u8be5\u529f\u80fd\u3002]:")
						>= 0 && data.length() > 0) {
					try {
						String[] parts = data.split("base64,");
						// For data "x:rec1,base64,AAAA", parts[0] is "x:rec1,", the name is the
						// text between the last ':' and the last ',' ("rec1"), and parts[1] "AAAA"
						// is the audio.
						String fileName = parts[0].substring(parts[0].lastIndexOf(":") + 1, parts[0].lastIndexOf(","));
						String audio = parts[1];
						File recDir = new File(Environment.getExternalStorageDirectory(), "cmgeGoldenf/friendRec");
						File file = new File(recDir, fileName + ".amr");
						// Rejects names whose canonical path falls outside friendRec, such as
						// "../x".
						if (!file.getCanonicalPath().startsWith(recDir.getCanonicalPath() + File.separator)) {
							throw new IOException("invalid record file name: " + fileName);
						}
						// A recording with the same name is replaced.
						if (file.exists()) {
							file.delete();
						}
						// An IOException here, including one from a missing friendRec directory,
						// is caught below, and the message row is still stored.
						FileOutputStream stream = new FileOutputStream(file.getAbsolutePath());
						stream.write(Base64.decode(audio));
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				values.put("content", content);
				values.put("dattime", DateFormatter.format(new Date()));
				values.put("receiver", Integer.valueOf(jsonObject.getInt("receiver")));
				values.put("sender", Integer.valueOf(jsonObject.getInt("sender")));
				values.put("isread", Integer.valueOf(0));
				getContentResolver().insert(provider.getUri(), values);
				// Every stored user message raises newUserMessageFlag; only messages from sender 0
				// also raise newMessageFlag.
				newUserMessageFlag = true;
				if (jsonObject.getInt("sender") == 0) {
					newMessageFlag = true;
					// A sender-0 message with the success marker clears the first-charge value and
					// goes to chargeHandler, or to gameActivity if no handler is set. The failure
					// marker is reported only when chargeHandler is set.
					if (content.indexOf("\u5145\u503c\u6210\u529f") >= 0 && jsonObject.getInt("sender") == 0) {
						noFreeIndex = 0;
						if (chargeHandler != null) {
							chargeHandler.sendEmptyMessage(CHARGE_SUCCESS);
						} else if (gameActivity != null) {
							gameActivity.onChargeSuccess();
						}
					} else if (content.indexOf("\u5145\u503c\u5931\u8d25") >= 0 && jsonObject.getInt("sender") == 0
							&& chargeHandler != null) {
						chargeHandler.sendEmptyMessage(CHARGE_FAILED);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void setRefMoney(boolean refMoney) {
		this.refMoney = refMoney;
	}

	public final void setPriceLevel(int priceLevel) {
		this.priceLevel = priceLevel;
	}

	public final void setLight(boolean isLight) {
		this.bLight = isLight;
	}

	public final boolean isStatSaved() {
		return prefer.getBoolean("stat", false);
	}

	public final String getUpdateDays() {
		return prefer.getString("updatedays", null);
	}

	public final void setRankA(int rankA) {
		this.rankA = rankA;
	}

	public final void setAm(boolean am) {
		this.bAm = am;
	}

	public final String getSid() {
		return prefer.getString("sid", null);
	}

	public final void setRankB(int rankB) {
		this.rankB = rankB;
	}

	public final void setCanMusic(boolean canMusic) {
		this.bMusic = canMusic;
	}

	public final String getSystemPostPush() {
		return prefer.getString("SystemPostPush", null);
	}

	public final void setRankC(int rankC) {
		this.rankC = rankC;
	}

	public final void setCanAe(boolean canAe) {
		this.bAe = canAe;
	}

	public final RequestInfo getListener() {
		return listener;
	}

	public final void setRankD(int rankD) {
		this.rankD = rankD;
	}

	public final void setCanShake(boolean canShake) {
		this.bShake = canShake;
	}

	public final String getGameCountry() {
		return gameCountry;
	}

	public final void setRankE(int rankE) {
		this.rankE = rankE;
	}

	public final void setInterim(boolean isInterim) {
		this.bZmMode = isInterim;
	}

	public final Activity getCurrentActivity() {
		return currentActivity;
	}

	public final void setTycolorvalue(int tycolorvalue) {
		this.tycolorvalue = tycolorvalue;
	}

	public final void markExchange() {
		prefer.edit().putBoolean(userid + "Exchange", true).commit();
	}

	public final void setScoreS(int scoreS) {
		this.scoreS = scoreS;
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		Logger2.info("ApplicationActivity", "onConfigurationChanged");
		super.onConfigurationChanged(configuration);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.load(this);
		// AppConfig must be loaded before release.mode can be read.
		releaseMode = AppConfig.getBoolean("release.mode");
		prefer = getSharedPreferences("goldenflower", MODE_PRIVATE);
		// Published once its preferences are open: the heartbeat thread reads the sid through it.
		instance_ = this;
		// register the push listener for every push type once
		MessageDispatcher pushListener = new MessageDispatcher(this);
		SocketMessageManager manager = SocketMessageManager.getInstance();
		synchronized (manager) {
			if (!manager.hasCallback("SpeakerMessagePush")) {
				manager.registerCallback("SpeakerMessagePush", pushListener);
			}
		}
		synchronized (manager) {
			if (!manager.hasCallback("SystemMessagePush")) {
				manager.registerCallback("SystemMessagePush", pushListener);
			}
		}
		synchronized (manager) {
			if (!manager.hasCallback("UserMessagePush")) {
				manager.registerCallback("UserMessagePush", pushListener);
			}
		}
		synchronized (manager) {
			if (!manager.hasCallback("GameRoomPeopleNumsPush")) {
				manager.registerCallback("GameRoomPeopleNumsPush", pushListener);
			}
		}
		synchronized (manager) {
			if (!manager.hasCallback("OtherMessagePush")) {
				manager.registerCallback("OtherMessagePush", pushListener);
			}
		}
		synchronized (manager) {
			if (!manager.hasCallback("olsPush")) {
				manager.registerCallback("olsPush", pushListener);
			}
		}
		synchronized (manager) {
			if (!manager.hasCallback("SystemPostPush")) {
				manager.registerCallback("SystemPostPush", pushListener);
			}
		}
		synchronized (manager) {
			if (!manager.hasCallback("feePush")) {
				manager.registerCallback("feePush", pushListener);
			}
		}
		// speaker messages older than yesterday are removed
		Calendar calendar = Calendar.getInstance();
		// Midnight today, minus one day, gives midnight yesterday.
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.add(Calendar.DATE, -1);
		String yesterday = DateFormatter.format(calendar.getTime());
		// The comparison is on stored text, so it orders rows correctly only if DateFormatter's
		// text sorts in time order.
		getContentResolver().delete(SpeakerMessageWatcher.getInstance(this).getUri(), "dattime < '" + yesterday + "'", null);
		// Back to midnight today, whose month and year are compared with the last clear.
		calendar.add(Calendar.DATE, 1);
		// once a month, user and system messages older than the previous month are removed
		Calendar lastClear = Calendar.getInstance();
		SharedPreferences msgPrefer = getSharedPreferences("msg", MODE_PRIVATE);
		// With no stored time the value is 0, the epoch, so the first run always clears.
		lastClear.setTimeInMillis(msgPrefer.getLong("lastClearTime", 0L));
		if (lastClear.get(Calendar.MONTH) != calendar.get(Calendar.MONTH) || lastClear.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
			// On day 15 of month M, rows dated before day 1 of month M-1 are removed; in January,
			// Calendar.add rolls back to December of the previous year.
			calendar.set(Calendar.DATE, 1);
			calendar.add(Calendar.MONTH, -1);
			String lastMonth = DateFormatter.format(calendar.getTime());
			getContentResolver().delete(UserMessageProvider.getInstance(this).getUri(), "dattime < '" + lastMonth + "'", null);
			getContentResolver().delete(SystemMessageProvider.getInstance(this).getUri(), "dattime < '" + lastMonth + "'", null);
			// The time is recorded only after both deletes, so later launches in the same month
			// skip them.
			msgPrefer.edit().putLong("lastClearTime", System.currentTimeMillis()).commit();
		}
		objectList = new ArrayList<>();
		// A daemon timer, so it does not keep the process alive. It is created last, and
		// ensureTicker needs it.
		timer = new Timer(true);
	}

	@Override
	public void onLowMemory() {
		Logger2.info("ApplicationActivity", "onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		Logger2.info("ApplicationActivity", "onTerminate");
		super.onTerminate();
	}

	public final void markChallenge() {
		prefer.edit().putBoolean(userid + "Challenge", true).commit();
	}

	public final void setScoreT(int scoreT) {
		this.scoreT = scoreT;
	}

	public final void setScoreU(int scoreU) {
		this.scoreU = scoreU;
	}

	public final boolean isChallenge() {
		return prefer.getBoolean(userid + "Challenge", false);
	}

	public final void markBuyGood() {
		prefer.edit().putBoolean(userid + "BuyGood", true).commit();
	}

	public final void setScoreV(int scoreV) {
		this.scoreV = scoreV;
	}

	public final void markNewHand() {
		prefer.edit().putBoolean(userid + "NewHand", true).commit();
	}

	public final void setScoreW(int scoreW) {
		this.scoreW = scoreW;
	}

	public final void setPosX(int posX) {
		this.posX = posX;
	}

	public final boolean isNewHand() {
		return prefer.getBoolean(userid + "NewHand", false);
	}

	public final int getNewHandCount() {
		return prefer.getInt(userid + "NewHandCount", 0);
	}

	public final void setPosY(int posY) {
		this.posY = posY;
	}

	public final void markMiddleHand() {
		prefer.edit().putBoolean(userid + "MiddleHand", true).commit();
	}

	public final void setPosZ(int posZ) {
		this.posZ = posZ;
	}

	public final void setSlotX(int slotX) {
		this.slotX = slotX;
	}

	public final boolean isMiddleHand() {
		return prefer.getBoolean(userid + "MiddleHand", false);
	}

	public final int getMiddleHandCount() {
		return prefer.getInt(userid + "MiddleHandCount", 0);
	}

	public final void setSlotY(int slotY) {
		this.slotY = slotY;
	}

	public final int getUserId() {
		return userid;
	}

	public final void setSlotZ(int slotZ) {
		this.slotZ = slotZ;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setBrightness(int brightness) {
		prefer.edit().putInt("cfgBrightNess", brightness).commit();
	}

	/** The player's match rank seen last time (0: none), kept per user for the rank arrows. */
	public final int getLastDayRank() {
		return prefer.getInt(userid + "LastDayRank", 0);
	}

	public final void setLastDayRank(int rank) {
		prefer.edit().putInt(userid + "LastDayRank", rank).commit();
	}

	public final int getLastWeekRank() {
		return prefer.getInt(userid + "LastWeekRank", 0);
	}

	public final void setLastWeekRank(int rank) {
		prefer.edit().putInt(userid + "LastWeekRank", rank).commit();
	}

	/** Counts SecondTicker's ticks, one a second once init has run. */
	long elapsedSeconds = 0;
	private boolean initialized = false;
	/**
	 * Static, unlike initialized, so a second application object in the same process does not
	 * restart the loops.
	 */
	private static boolean loopsStarted = false;
	private int returnCode;
	private int lastRoomIndex;
	private int gem;
	private int cheatCardCount;
	private int peekCardCount;
	private int vip;
	private int exp;
	private int curChips;
	private int debugMode;
	private int coinLimit;
	private int currentScene;
	private int vcrRoomId;
	private byte kind;
	private int depositAmount;
	private int onlineQueryId;
	private boolean flagAi;
	private boolean liveStarted;
	private boolean fansChanged;
	private boolean inBackground;
	private String deviceTag;
	private ServerInfoResponse serverInfo;
	private String inviteIp;
	private int invitePort;
	private int inviteRoomId;
	/** Whether the lobby may open wrSlot, slot, vcr, wrc, ap and the match (login packet 1007). */
	private boolean[] roomOpen = new boolean[6];

	/**
	 * Starts what the app runs in the background: the JSON and game socket loops, the picture
	 * downloader and the second ticker. Only the first call does anything.
	 */
	public final synchronized void init() {
		if (initialized) {
			return;
		}
		// The socket loops are singletons of the process: they start once, whatever application
		// object asks.
		synchronized (GameApplication.class) {
			// Guarded by the class lock, because loopsStarted is shared by every instance.
			if (!loopsStarted) {
				NetSelector.getInstance().init();
				NetSelector.getInstance().start();
				NetManager.getInstance().start();
				// Called only to create the downloader singleton.
				PicDownloader.getInstance();
				loopsStarted = true;
			}
		}
		// Schedules the ticker one second from now, unless startCountdown already scheduled it.
		ensureTicker(1000L);
		initialized = true;
	}

	public final boolean isInitialized() {
		return initialized;
	}

	/**
	 * The device's screen brightness at start becomes the brightness setting while the player has
	 * chosen none.
	 */
	public final void setScreenBrightness(int brightness) {
		// Applies only while the stored value is the default 0, so a brightness the player chose
		// is never overwritten.
		if (getBrightness() == 0) {
			setBrightness(brightness);
		}
	}

	// The screens reach the same values under several names; each name below hands on to the
	// one member that holds the value.

	public static GameApplication getUserInfo() {
		// The same object as getInstance.
		return instance_;
	}

	/** Gold: slotZ. */
	public final void setRoomCount(int gold) {
		// Every gold setter and getter below reads or writes slotZ, the same field getSlotZ and
		// setSlotZ use.
		slotZ = gold;
	}

	public final void setGold(int gold) {
		slotZ = gold;
	}

	public final void setCoins(int gold) {
		slotZ = gold;
	}

	public final int slotZ() {
		return slotZ;
	}

	public final int getGold() {
		return slotZ;
	}

	public final int getCoins() {
		return slotZ;
	}

	public final int getCoin() {
		return slotZ;
	}

	public final int getCoinCount() {
		return slotZ;
	}

	public final int getGoldCount() {
		return slotZ;
	}

	public final int getGoldCoins() {
		return slotZ;
	}

	public final int getChips() {
		return slotZ;
	}

	public final int getScore() {
		return slotZ;
	}

	public final int getExchangeGold() {
		return slotZ;
	}

	public final int getTotalAssets() {
		return slotZ;
	}

	public final int getInvitedRoomChips() {
		return slotZ;
	}

	/** Gems. */
	public final void setFee(int gem) {
		// setFee and setGem both write gem, which all the gem and diamond getters return.
		this.gem = gem;
	}

	public final void setGem(int gem) {
		this.gem = gem;
	}

	public final int getGem() {
		return gem;
	}

	public final int getGems() {
		return gem;
	}

	public final int getGemCount() {
		return gem;
	}

	public final int getDiamond() {
		return gem;
	}

	public final int getDiamonds() {
		return gem;
	}

	/** Exchange tickets (coupons): level. */
	public final void setExchangeTicket(int tickets) {
		// Writes level, the same field setLevel(int) and getLevel use.
		level = tickets;
	}

	public final int getStock() {
		return level;
	}

	public final int getCouponCount() {
		return level;
	}

	/** Prop cards: change posX, 4x posY, 8x posZ, no-compare slotX, cheat, see-through. */
	public final void setChangeCardCount(int count) {
		// These write posX, posY, posZ and slotX, which are shared with the getPos and getSlot
		// getters and with the match getters below.
		posX = count;
	}

	public final void setSecondPropCount(int count) {
		posY = count;
	}

	public final void setThirdPropCount(int count) {
		posZ = count;
	}

	public final void setFourthPropCount(int count) {
		slotX = count;
	}

	public final void setFifthPropCount(int count) {
		cheatCardCount = count;
	}

	public final void setSixthPropCount(int count) {
		peekCardCount = count;
	}

	public final int getChangeCardCount() {
		return posX;
	}

	public final int getSwapCardCount() {
		return posX;
	}

	public final int getMatchConfig() {
		return posX;
	}

	public final int getQuadrupleCardCount() {
		return posY;
	}

	public final int getFourTimesCardCount() {
		return posY;
	}

	public final int getMatchState() {
		return posY;
	}

	public final int getOctupleCardCount() {
		return posZ;
	}

	public final int getEightTimesCardCount() {
		return posZ;
	}

	public final int getSlotConfig() {
		return posZ;
	}

	public final int getForbidCompareCardCount() {
		return slotX;
	}

	public final int getNoCompareCardCount() {
		return slotX;
	}

	public final int getMatchReady() {
		return slotX;
	}

	public final int getCheatCardCount() {
		return cheatCardCount;
	}

	public final int getSeeThroughCardCount() {
		return peekCardCount;
	}

	public final int getPeekCardCount() {
		return peekCardCount;
	}

	/** Win, lost and flee counts: rankA, rankB, rankC. */
	public final void setWinCount(int count) {
		// These share rankA, rankB and rankC with setRankA(int), setRankB(int) and setRankC(int).
		rankA = count;
	}

	public final void setLostCount(int count) {
		rankB = count;
	}

	public final void setFleeCount(int count) {
		rankC = count;
	}

	/** Which rooms the server allows (true when its game id is not prohibited). */
	public final void setRankA(boolean open) {
		// Overloads: a boolean argument picks roomOpen, while an int argument picks the rank
		// fields; setLevel(boolean) and setLevel(int) split the same way.
		roomOpen[0] = open;
	}

	public final void setRankB(boolean open) {
		roomOpen[1] = open;
	}

	public final void setRankC(boolean open) {
		roomOpen[2] = open;
	}

	public final void setRankD(boolean open) {
		roomOpen[3] = open;
	}

	public final void setRankE(boolean open) {
		roomOpen[4] = open;
	}

	public final void setLevel(boolean open) {
		roomOpen[5] = open;
	}

	public final boolean isWrSlotRoomOpen() {
		return roomOpen[0];
	}

	public final boolean isSlotRoomOpen() {
		return roomOpen[1];
	}

	public final boolean isVcrRoomOpen() {
		return roomOpen[2];
	}

	public final boolean isWrcRoomOpen() {
		return roomOpen[3];
	}

	public final boolean isApRoomOpen() {
		return roomOpen[4];
	}

	/** Player. */
	public final void setNickname(String name) {
		setUserName(name);
	}

	public final String getNickname() {
		return userName;
	}

	public final String getPlayerName() {
		return userName;
	}

	public final int getUserIdValue() {
		return userid;
	}

	public final String getRawSid() {
		return getSid();
	}

	/** The query id the table servers take at login; the login server hands none, so it stays "0". */
	public final String getOnlineQueryId() {
		return String.valueOf(onlineQueryId);
	}

	public final void setPlayerRank(int gender) {
		// Writes playerLevel, which getPlayerLevel, getGender, getMyGender and getAvatarIndex all
		// return.
		playerLevel = gender;
	}

	public final int getGender() {
		return playerLevel;
	}

	public final int getMyGender() {
		return playerLevel;
	}

	public final int getAvatarIndex() {
		return playerLevel;
	}

	public final void setVip(int vip) {
		this.vip = vip;
	}

	/**
	 * Returns the value stored by setVip.
	 */
	public final int getCount() {
		return vip;
	}

	public final void setExp(int exp) {
		this.exp = exp;
	}

	public final boolean isSelfInfoMode() {
		return hasPlayerInfo();
	}

	public final PlayerInfo getSelfInfo() {
		return getPlayerInfo();
	}

	public final boolean hasPendingPlayerInfo() {
		return hasLabelCount();
	}

	public final LabelCount takePendingPlayerInfo() {
		// A one-shot read: hasPendingPlayerInfo turns false until setLabelCount runs again.
		labelCountFlag = false;
		return labelCount;
	}

	public final int getBet() {
		// Returns 0 until a room is set through setRoomInfo or setCurrentRoom.
		return roomInfo == null ? 0 : roomInfo.getBet();
	}

	public final void setCurChips(int chips) {
		curChips = chips;
	}

	public final int getCurChips() {
		return curChips;
	}

	public final int getDepositAmount() {
		return depositAmount;
	}

	public final void setCoinLimit(int limit) {
		coinLimit = limit;
	}

	public final void setKind(byte kind) {
		this.kind = kind;
	}

	public final void setRoomId(int roomId) {
		vcrRoomId = roomId;
	}

	/**
	 * The int room id is widened to long.
	 */
	public final long getVcrRoomId() {
		return vcrRoomId;
	}

	public final void setDebugMode(int mode) {
		debugMode = mode;
	}

	public final int getDebugMode() {
		return debugMode;
	}

	public final int debugMode() {
		return debugMode;
	}

	public final int getMigrateCode() {
		// Returns the value stored by setGameCall.
		return gameCall;
	}

	/** Speakers: count, price and the switch. */
	public final void setSpeakerCount(int count) {
		adCount = count;
	}

	public final int getSpeakerCount() {
		return adCount;
	}

	public final int getSpeakerCost() {
		return getSpkrPrice();
	}

	public final int getTrumpetCost() {
		return getSpkrPrice();
	}

	public final int getHornCost() {
		return getSpkrPrice();
	}

	public final int getHornPrice() {
		return getSpkrPrice();
	}

	public final boolean isSpeakerDisabled() {
		return isCloseSpeaker();
	}

	/** Money shown must be refreshed. */
	public final void setSpeakerFlag(boolean refresh) {
		setRefMoney(refresh);
	}

	public final void updateUserInfo() {
		setRefMoney(true);
	}

	public final void onPropsBought() {
		markBuyGood();
	}

	public final void onGoodsExchanged() {
		markExchange();
	}

	/** The wrSlot bet area index, kept per user. */
	public final int getSpeakerFlag() {
		// Reads the per-user preference that setSlotGoldIndex writes.
		return getSlotGoldIndex();
	}

	public final int speakerFlag() {
		return getSlotGoldIndex();
	}

	public final void slotX(int index) {
		setSlotGoldIndex(index);
	}

	/** First-charge offer: the server's "nofee", cleared by a recharge. */
	public final int getFirstCharge() {
		// All four names return the login "nofee" value.
		return noFreeIndex;
	}

	public final int getFirstChargeFlag() {
		return noFreeIndex;
	}

	public final int getBuyFirst() {
		return noFreeIndex;
	}

	public final int getQuickChargeState() {
		return noFreeIndex;
	}

	public final int getPresentType() {
		return loginIndex;
	}

	/** Sound settings. */
	public final float getMusicVolume() {
		return getBgVolume();
	}

	public final float getVolume() {
		return getSoundVolume();
	}

	/**
	 * Returns the sound-effect volume, the same as getVolume.
	 */
	public final float hasNewChat() {
		return getSoundVolume();
	}

	public final boolean isSoundOff() {
		return isCloseGameVoice();
	}

	public final boolean soundOn() {
		return !isCloseGameVoice();
	}

	public final boolean isVoiceDisabled() {
		return isCloseGameVoice();
	}

	/**
	 * Both names read the cfgCloseGameVoice flag.
	 */
	public final boolean isNoFee() {
		return isCloseGameVoice();
	}

	public final boolean noFee() {
		return isCloseGameVoice();
	}

	public final boolean isShakeOn() {
		return isSettingShake();
	}

	public final boolean isVibrateEnabled() {
		return isSettingShake();
	}

	public final void setShakeOn(boolean shake) {
		setSettingShake(shake);
	}

	public final boolean isUserValidated() {
		return isNewHand();
	}

	public final void markUserValidated() {
		markNewHand();
	}

	/** Seconds counted by SecondTicker since init. */
	public final long getCurrentSeconds() {
		return elapsedSeconds;
	}

	public final long getPlayerCount() {
		return elapsedSeconds;
	}

	public final long getServerTime() {
		return elapsedSeconds;
	}

	public final void startTimer(int time) {
		// The int is widened to long and stored as the enter time, and the ticker is scheduled if
		// it is not running yet.
		startCountdown(time);
	}

	/** Rooms. */
	public final ArrayList getRoomList() {
		return getRoomListA();
	}

	public final ArrayList getRoomSettings() {
		return getRoomListB();
	}

	public final ArrayList getRoomSettingsList() {
		return getRoomListB();
	}

	public final ArrayList getMatchConfigs() {
		return getRoomListB();
	}

	public final void setCurrentRoom(UserRecord room) {
		setRoomInfo(room);
	}

	public final void setLastRoomIndex(int index) {
		lastRoomIndex = index;
	}

	public final int getMaintainRoomIndex() {
		return lastRoomIndex;
	}

	public final void setMatchConfig(String ip, int port, int roomId) {
		inviteIp = ip;
		invitePort = port;
		inviteRoomId = roomId;
	}

	public final void setSlotConfig(String ip, int port) {
		// Unlike setMatchConfig, this leaves inviteRoomId unchanged.
		inviteIp = ip;
		invitePort = port;
	}

	/** Match info (room names, rule and award flags). */
	public final ItemList getNameHolder() {
		return match;
	}

	public final ItemList getTimer() {
		return match;
	}

	public final ItemList timer() {
		return match;
	}

	public final ItemList getTimerTitles() {
		return match;
	}

	public final ItemList getMatchRuleInfo() {
		return match;
	}

	public final void setMessageList(ArrayList list) {
		setDatas(list);
	}

	public final ArrayList getRankInfos() {
		return getDatas();
	}

	public final List getActivityStack() {
		return objectList;
	}

	public final List getActivityList() {
		return objectList;
	}

	/** Why the player came back to the lobby (0 for a fresh login). */
	public final void setReturnCode(int code) {
		returnCode = code;
	}

	public final int getReturnCode() {
		return returnCode;
	}

	public final void setExitCode(int code) {
		returnCode = code;
	}

	public final int getExitCode() {
		return returnCode;
	}

	public final void setExitState(int code) {
		returnCode = code;
	}

	public final void leaveRoom(int code) {
		returnCode = code;
	}

	/** The version reply of the login server and its download address. */
	public final void setGameTable(ServerInfoResponse info) {
		serverInfo = info;
	}

	public final ServerInfoResponse getServerInfo() {
		return serverInfo;
	}

	public final void setDeviceTag(String tag) {
		deviceTag = tag;
	}

	public final String getDeviceTag() {
		return deviceTag;
	}

	public final String getDownloadUrl() {
		// Returns deviceTag, the same field as getDeviceTag.
		return deviceTag;
	}

	public final int getOnlineCount() {
		return onlineNums;
	}

	public final RequestInfo getCurrentPage() {
		return listener;
	}

	public final void setUiHandler(Handler handler) {
		// Both names set chargeHandler, which receives CHARGE_SUCCESS and CHARGE_FAILED;
		// setPushHandler instead sets the handler that gets message 13.
		setChargeHandler(handler);
	}

	public final void setCurrentHandler(Handler handler) {
		setChargeHandler(handler);
	}

	public final void setPushHandler(Handler handler) {
		setHandler(handler);
	}

	public final void clearGameActivity() {
		// Once cleared, a success recharge with no chargeHandler goes to no screen.
		gameActivity = null;
	}

	public final void setFlagAi(boolean flagAi) {
		this.flagAi = flagAi;
	}

	public final void setCurrentScene(int scene) {
		currentScene = scene;
	}

	public final void setLiveStarted(boolean started) {
		liveStarted = started;
	}

	public final boolean isLogin() {
		// Reads liveStarted, which setLiveStarted writes.
		return liveStarted;
	}

	public final void setFansAdded(boolean changed) {
		fansChanged = changed;
	}

	public final void setFanAdded(boolean changed) {
		fansChanged = changed;
	}

	public final void setFansChanged(boolean changed) {
		fansChanged = changed;
	}

	/** True while no screen of the app is shown (BaseActivity sets it). */
	public final void setInBackground(boolean inBackground) {
		this.inBackground = inBackground;
	}

	public final boolean isInBackground() {
		return inBackground;
	}

	public final boolean isExitPending() {
		// Reads the same flag as isInBackground.
		return inBackground;
	}
}
