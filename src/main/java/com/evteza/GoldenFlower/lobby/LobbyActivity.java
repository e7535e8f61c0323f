/*
 * Runs the game lobby screen. Before starting a table activity it checks the player's gold against
 * the chosen room's limits, and it turns any shortfall into a gem-recharge offer. Recharge and
 * gold-exchange replies arrive through payCallback and are applied by static helpers that take the
 * activity as an argument and post numbered messages to uiHandler. onCreate requires an
 * initialized GameApplication, reports the return code left by the previous screen, starts
 * background threads and builds the menu; onPause and onResume pause and resume the update thread
 * and swap the application handler. Resource bitmaps are decoded once, rescaled by the screen
 * matrix when needed, and cached by resource id until onDestroy recycles them.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import cn.solvario.sdk.SolvarioSDKManager;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.anpai.ApActivity;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.com.Session;
import com.evteza.GoldenFlower.com.TimedWorker;
import com.evteza.GoldenFlower.network.NetworkManager;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.GoldenFlower.response.ServerInfoResponse;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.slot.SlotActivity;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.GoldenFlower.vcr.VCRActivity;
import com.evteza.GoldenFlower.vcr.FenberixLiveListener;
import com.evteza.GoldenFlower.wrSlot.WrSlotActivity;
import com.evteza.GoldenFlower.wanren.WrcActivity;
import com.evteza.b.ReceiveListener;
import com.evteza.db.speaker.SpeakerManager;
import com.evteza.db.speaker.SpeakerView;
import com.evteza.db.speaker.SystemMessageProvider;
import com.evteza.db.speaker.ViewState;
import com.evteza.c.a.GameRoomRequests;
import com.evteza.c.a.MallRequests;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.d.JsonMessage;
import com.evteza.d.b.models.BalanceResponse;
import com.evteza.net2.NetManager;
import com.evteza.utils.push.PushReceiver;
import com.kldyj.dz.R;
import com.fenberix.live.sdk.LvieListener;
import com.fenberix.live.sdk.FenberixLive;

import dalvik.system.VMRuntime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;

/**
 * 大厅
 */
public class LobbyActivity extends BaseActivity {

	/**
	 * Set in onCreate and cleared first thing in onDestroy, so getInstance returns null while no
	 * lobby exists; loadBitmap also reads resources through it.
	 */
	private static LobbyActivity instance = null;

	/**
	 * Created near the end of onCreate's initialized branch; showLoading and dismissLoading check
	 * it for null, while onRewardClaimed and onRewardAlreadyClaimed dismiss it directly.
	 */
	LoadingDialog loadingDialog;
	// 自定义对话框:公告
	NoticeDialog noticeDialog;

	// 在线礼物窗口
	private ActivityRewardDialog presentDialog;

	/**
	 * Kept from onCreate so that each onResume can check its isRestart extra and re-enter the room
	 * stored in it.
	 */
	private Intent launchIntent;
	private ScreenScaler screenHelper = null;
	/** 大厅菜单 */
	LobbyMenuController menuController = null;

	Handler imageHandler;

	/**
	 * Started in onCreate, paused in onPause, resumed in onResume and stopped in onDestroy.
	 */
	private TimedWorker updateThread;

	public boolean isVisibleFlag = false;

	public boolean isPaused = false;

	/**
	 * Set to true by initLobby only after emoji loading and alarm scheduling have both run.
	 */
	public boolean isReadyFlag = false;
	/**
	 * Set by notifyCleanup, for example after a decode runs out of memory; once true, loadBitmap
	 * returns null for every id.
	 */
	public boolean isDestroyed = false;
	/**
	 * Set by finish; isExiting needs both this flag and isDestroyed.
	 */
	public boolean isFinishing = false;
	private boolean finishCalled = false;

	int pendingCharge = -1;
	/**
	 * Gem count to exchange for gold after the next recharge, or the sentinel 11111 when no price
	 * matched; showRechargeDialog sets it and handleRechargeResult consumes it.
	 */
	int pendingAmount = 0;
	/**
	 * Set to 1 by showRechargeView and cleared by handleRechargeResult once it has queued the mall
	 * notice.
	 */
	int pendingBeanCharge = 0;
	// 斗湾SDK管理类
	private SolvarioSDKManager sdkManager;

	// 上次打开窗口的时间
	private long lastEnterTime = 0;

	// 语音SDK
	FenberixLive fenberixLive = null;

	LvieListener fenberixListener = null;

	/**
	 * Used as a one-shot notice slot: setLoggedIn(true) plus setSid(text) queue a message, which
	 * onResume shows in a dialog and then marks as seen with setLoggedIn(false).
	 */
	Session chatMessages = new Session();

	/**
	 * Derived in onCreate from the session id by three nested GoldenFUtils.swap calls, innermost
	 * (1, 8), then (5, 13), then (6, 24).
	 */
	String swapKey;
	/** 房间列表 */
	ArrayList roomList = null;

	/**
	 * onResume registers this handler with GameApplication and onPause removes it; the helper
	 * methods here post message codes such as 2, 3, 9, 10, 11, 15 and 17 to it.
	 */
	Handler uiHandler = new LobbyMessageHandler(this);

	// 充值回调
	ReceiveListener payCallback = new ResponseDispatcher(this);

	SharedPreferences prefs;

	/**
	 * True when ScreenScaler reports no scaling, and loadBitmap then skips the matrix copy; being
	 * static, the value from the latest onCreate holds for all instances.
	 */
	private static boolean directDecode = true;
	/**
	 * Maps a resource id to its decoded Bitmap; a recycled entry counts as missing and is
	 * replaced.
	 */
	private SparseArray bitmapCache;

	// bitmap析构
	public static void recycleBitmap(Bitmap bitmap) {
		// The checks let callers pass null or an already recycled bitmap without error.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static void applyGoldResult(JsonMessage result) {
		try {
			// Gold is stored only when succ is 0; a missing key raises JSONException, which is
			// printed and leaves the stored gold unchanged.
			if (result.getJson().getInt("succ") == 0) {
				GameApplication.getInstance().setSlotZ(result.getJson().getInt("gold"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showToast(String content) {
		Toast.makeText(LobbyActivity.this, content, Toast.LENGTH_SHORT).show();
	}

	public static LobbyActivity getInstance() {
		return instance;
	}

	// 注销账号并删除本地头像
	static void logoutAndClearHead() {
		// Logs the account out, calls connect on the network manager, stops the socket message
		// manager and deletes the locally stored avatar, in that order.
		DCAccount.logout();
		NetworkManager.getInstance().connect();
		SocketMessageManager.getInstance().stop();
		GoldenFUtils.deleteGameUserHead();
	}

	static void onRewardClaimed(LobbyActivity activity) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, "领取奖励成功！", Toast.LENGTH_SHORT).show();
	}

	static void handleAwardResult(LobbyActivity activity, JsonMessage result) {
		try {
			// On succ 0 the reply becomes a BalanceResponse, and gold is stored and user info
			// refreshed before message 2 is posted; any other succ posts message 3 with no change.
			if (result.getJson().getInt("succ") == 0) {
				BalanceResponse award = new BalanceResponse(result.getJson());
				GameApplication.getInstance().setSlotZ(award.getGold());
				GameApplication.getInstance().updateUserInfo();
				activity.uiHandler.sendEmptyMessage(2);
			} else {
				activity.uiHandler.sendEmptyMessage(3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Lobby work that needs no screen, run on its own thread from onCreate. */
	static void initLobby(LobbyActivity activity) {
		// Emojis are loaded only while the page list is empty, so a later lobby reuses pages that
		// are already loaded.
		if (EmojiManager.getInstance().pages.isEmpty()) {
			EmojiManager.getInstance().loadEmojis(activity);
		}
		schedulePushAlarm(activity);
		activity.isReadyFlag = true;
	}

	static void refreshRoomList(LobbyActivity activity) {
		// Replaces the list reference with the application's current room list; the room-entry
		// methods read roomList without a null check.
		activity.roomList = GameApplication.getInstance().getRoomListA();
	}

	static void showLoading(LobbyActivity activity) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		}
	}

	/** The player came back from a table for want of gold: offer the recharge. */
	static void checkPendingCharge(LobbyActivity activity) {
		activity.showRechargeView(activity);
	}

	final void clearSession() {
		DCAccount.logout();
	}

	static void onRewardAlreadyClaimed(LobbyActivity activity) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, "你已经领取过！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 充值成功后更新宝石数，必要时继续兑换金币
	 */
	static void handleRechargeResult(LobbyActivity activity, JsonMessage result) {
		BalanceResponse recharge = new BalanceResponse(result.getJson());
		// Only the gem count is taken from the reply; message 0 then goes to the current page's
		// handler when both the page and its handler exist.
		GameApplication.getInstance().setFee(recharge.getGem());
		if (GameApplication.getInstance().getCurrentPage() != null) {
			Handler handler = GameApplication.getInstance().getCurrentPage().getHandler();
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
		}
		if (activity.pendingAmount != 0) {
			int gems = GameApplication.getInstance().getGem();
			// 11111 is the sentinel showRechargeDialog sets when no price fits the shortfall, so
			// the player is only told where the gems went and is asked to buy gold manually.
			if (activity.pendingAmount == 11111) {
				Message message = new Message();
				message.what = 10;
				message.obj = "亲，充值成功，帐户剩余" + gems + "个宝石，宝石已存入您帐户，请用宝石购买金币。";
				activity.uiHandler.sendMessage(message);
				activity.chatMessages.setLoggedIn(true);
				activity.chatMessages.setSid((String) message.obj);
			} else if (gems >= activity.pendingAmount) {
				MallRequests.getInstance();
				MallRequests.gemGoldExchange(activity.pendingAmount, false, activity.payCallback);
				activity.pendingAmount = 0;
			}
		}
		// A recharge started from showRechargeView queues a notice sending the player to the mall
		// and clears the flag, whatever pendingAmount held.
		if (activity.pendingBeanCharge != 0) {
			String message = "亲，充值成功，帐户剩余" + GameApplication.getInstance().getGem()
					+ "个宝石，宝石已存入您帐户，请到商场用宝石购买商品。";
			activity.chatMessages.setLoggedIn(true);
			activity.chatMessages.setSid(message);
			activity.pendingBeanCharge = 0;
		}
	}

	static void handleGoldExchangeResult(LobbyActivity activity, JsonMessage result) {
		// The BalanceResponse is built before succ is read; on success both gem and gold are
		// stored, and in either outcome message 10 or 11 carries the text, which is also queued in
		// chatMessages for onResume.
		BalanceResponse exchange = new BalanceResponse(result.getJson());
		try {
			if (result.getJson().getInt("succ") == 0) {
				GameApplication.getInstance().setFee(exchange.getGem());
				GameApplication.getInstance().setSlotZ(exchange.getGold());
				Message message = new Message();
				message.what = 10;
				message.obj = "亲，金币购买成功，并获得金币，帐户剩余" + exchange.getGem() + "个宝石，" + exchange.getGold()
						+ "个金币，选择心仪的房间吧。";
				activity.uiHandler.sendMessage(message);
				activity.chatMessages.setLoggedIn(true);
				activity.chatMessages.setSid((String) message.obj);
			} else {
				Message message = new Message();
				message.what = 11;
				message.obj = "亲，金币购买失败！帐户剩余" + exchange.getGem() + "个宝石，" + exchange.getGold()
						+ "个金币,请手动到商城用宝石购买金币。";
				activity.uiHandler.sendMessage(message);
				activity.chatMessages.setLoggedIn(true);
				activity.chatMessages.setSid((String) message.obj);
			}
		} catch (JSONException e) {
		}
	}

	static void showRoomFullDialog(LobbyActivity activity) {
		new AlertDialog.Builder(activity).setMessage("哦嗬，该场次人满为患，重新打开就能顺利进入啦！")
				.setPositiveButton("硬闯进去", new ForceEnterClickListener(activity))
				.setNegativeButton("暂不进去", new SkipEnterClickListener(activity)).create().show();
	}

	/**
	 * 保存用户id并设置每天零点起按间隔重复的推送闹钟
	 */
	static void schedulePushAlarm(LobbyActivity activity) {
		// The current user id is saved as userId in the push_userId preferences, and the repeat
		// interval in hours is read from the same file with a default of 3.
		activity.prefs = activity.getSharedPreferences("push_userId", Context.MODE_PRIVATE);
		activity.prefs.edit().putString("userId", String.valueOf(GameApplication.getInstance().getUserId())).commit();
		int interval = activity.prefs.getInt("interval", 3);
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(activity, PushReceiver.class);
		intent.setAction("com.dz.zjh.conn.alarm.action");
		PendingIntent broadcast = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The PendingIntent matches on action and receiver, so cancelling it first leaves a single
		// alarm even when this runs on every lobby start.
		alarmManager.cancel(broadcast);
		// Only the hour and minute are reset, so the first trigger is today's midnight; because
		// that time has usually passed, AlarmManager fires soon after and then repeats.
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		// With the default interval of 3 the period is 3*60*60*1000 = 10,800,000 ms; the RTC type
		// does not wake a sleeping device.
		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), interval * 60 * 60 * 1000, broadcast);
	}

	/**
	 * Takes the first open room (state 0) whose getBet is 7. If gold is below its getAvatar
	 * minimum it offers a recharge of the difference; otherwise it starts ApActivity with getChips
	 * as dwRoomIndex and finishes the lobby.
	 */
	public final void enterApRoom() {
		if (GameApplication.getInstance().isApRoomOpen()) {

			for (int i = 0; i < roomList.size(); i++) {

				if (((UserRecord) roomList.get(i)).getState() == 0 && ((UserRecord) roomList.get(i)).getBet() == 7) {

					UserRecord room = ((UserRecord) roomList.get(i));
					if (room != null) {
						int userBeans = GameApplication.getInstance().getSlotZ();
						int lowEnterBeans = room.getAvatar();

						if (userBeans < lowEnterBeans) {
							showRechargeDialog(lowEnterBeans - userBeans);
						} else {
							Intent intent = new Intent(LobbyActivity.this, ApActivity.class);
							Bundle bundle = new Bundle(); // 把房间索引号传到下一个activity
							bundle.putInt("dwRoomIndex", room.getChips());

							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}

					} else {
						// 显示消息
						Toast.makeText(LobbyActivity.this, "没有对应的房间！", Toast.LENGTH_LONG).show();
					}
					// Returns after the first match even when a recharge was offered, so the toast
					// below appears only when the room type is closed or no room matches.
					return;
				}
			}
		}
		// 显示消息
		Toast.makeText(LobbyActivity.this, "服务器没有对应房间！", Toast.LENGTH_LONG).show();

	}

	/**
	 * 显示在线礼品
	 */
	public final void showLoginPresents() {
		// The day string uses the yyyy-MM-dd pattern in the default time zone.
		String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
		GameApplication.getInstance().setActivityDays(dateStr);

		ZTracer.recordEvent("loginPresentsEntry", "entry present!");

		int playerType = GameApplication.getInstance().getPresentType();
		presentDialog = new ActivityRewardDialog(this, playerType);
		presentDialog.show();
	}

	/**
	 * 更新游戏版本,弹出对话框
	 */
	public final void showUpdateDialog() {
		// Both the download URL and the server info must be set; the dialog text is built from the
		// server info's name and address fields.
		if (GameApplication.getInstance().getDownloadUrl() != null && GameApplication.getInstance().getServerInfo() != null) {

			final ServerInfoResponse info = GameApplication.getInstance().getServerInfo();

			AlertDialog dialog = new AlertDialog.Builder(this).setMessage("有新版" + info.getServerName() + "\n更新内容为：\n" + info.getServerAddress())
					.setPositiveButton("确定", new UpdateLauncherListener(this))
					.setNegativeButton("取消", new BlankClickListener(this)).setOnCancelListener(new CancelListener(this))
					.show();
		} else {

			Toast.makeText(LobbyActivity.this, "没有版本可以更新！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 调整屏幕亮度
	 */
	public final void applyBrightness() {

		// Writes the stored brightness to the system setting, reads it back with 255 as the
		// default, and maps it onto the window's 0 to 1 scale.
		int brightness = GameApplication.getInstance().getBrightness();

		Settings.System.putInt(LobbyActivity.this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);

		int value = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);

		WindowManager.LayoutParams layout = LobbyActivity.this.getWindow().getAttributes();

		// For example 128 gives 128/255 ≈ 0.502; a stored 0 gives 0.0, which fails the range test,
		// so the window keeps its previous brightness.
		float f = value / 255.0F;

		if ((f > 0.0F) && (f <= 1.0F))
			layout.screenBrightness = f;

		LobbyActivity.this.getWindow().setAttributes(layout);

		GoldenFUtils.DebugLog("set Brightness: " + brightness);

	}

	public final void requestRefresh() {
		// Posts message 16 to imageHandler.
		this.imageHandler.obtainMessage(16).sendToTarget();
	}

	/**
	 * 信息提示框
	 */
	public final void showMessageDialog(int resid) {
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(resid).setPositiveButton("确定", new ReloadClickListener(this))
				.setNegativeButton("取消", new PassiveClickListener(this)).show();
	}

	/**
	 * 显示充值界面
	 * 
	 * @param context
	 */
	public final void showRechargeView(Context context) {

		ZTracer.recordEvent("lobbies entry charge", "entry charge");

		// The flag tells handleRechargeResult that the recharge started here and not from a room's
		// shortfall.
		this.pendingBeanCharge = 1;

		GoldenFUtils.showPayView(context);

	}

	/**
	 * 进入房间
	 */
	public final void enterRoom(UserRecord room) {
		// Checks differ by room type, and any combination not listed below goes straight to
		// GameActivity with getChips as dwRoomIndex, after which the lobby finishes.
		if (room != null) {
			ZTracer.recordEvent("lobbies entry room", room.getNickname());
			Logger2.debug("entryMain", "time-->" + System.currentTimeMillis());
			int state = room.getState();
			int userBeans = GameApplication.getInstance().getSlotZ();

			// For getBet 1 in state 0, gold must lie between getAvatar and getTicket, and a
			// getTicket of 0 means there is no upper limit.
			if (state == 0 && room.getBet() == 1) {
				int highEnterBeans = room.getTicket();
				int lowEnterBeans = room.getAvatar();

				GoldenFUtils.DebugLog("highEnterBeans = " + highEnterBeans);
				GoldenFUtils.DebugLog("lowEnterBeans = " + lowEnterBeans);
				GoldenFUtils.DebugLog("userBeans = " + userBeans);

				// For example, with an avatar value of 5000 and a ticket of 50000: 3000 gold
				// offers a 2000 recharge, 60000 gold shows the higher-room toast, and 20000 gold
				// enters.
				if (userBeans < lowEnterBeans) {
					showRechargeDialog(lowEnterBeans - userBeans);
					return;
				} else if (userBeans > highEnterBeans && highEnterBeans != 0) {
					// 如果身上钱数大于规定场次的钱数,提示用户请进入高场次玩牌
					Toast.makeText(LobbyActivity.this, "请进入更高级的场次！", Toast.LENGTH_LONG).show();
					return;
				}
			} else if (state == 1 && room.getBet() == 1) {
				int applyCost = room.getLevel();

				GoldenFUtils.DebugLog("apply cost = " + applyCost);

				if (userBeans < applyCost) {
					showRechargeDialog(applyCost - userBeans);
					return;
				}
			} else if (room.getBet() == 2) {
				// 斗地主
				int lowEnterBeans = room.getAvatar();
				if (userBeans < lowEnterBeans) {
					showRechargeDialog(lowEnterBeans - userBeans);
					return;
				}
			}

			Intent intent = new Intent(LobbyActivity.this, GameActivity.class);
			Bundle bundle = new Bundle(); // 把房间索引号传到下一个activity
			bundle.putInt("dwRoomIndex", room.getChips());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else {
			GoldenFUtils.DebugLog("no exist room!!");
			// 显示消息
			Toast.makeText(LobbyActivity.this, "没有对应的房间！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 进入给定底注的普通场房间
	 * 
	 * @param roomDizhu
	 */
	public final void enterCommonRoomById(int roomDizhu) {

		// Matches the first open room by getChips, stores it as the current room and enters it;
		// unlike enterRoomById, rooms that are not in state 0 are skipped.
		for (int i = 0; i < roomList.size(); i++) {
			if (((UserRecord) roomList.get(i)).getState() == 0
					&& ((UserRecord) roomList.get(i)).getChips() == roomDizhu) {
				GoldenFUtils.DebugLog("Entry Common Room dizhu :" + roomDizhu);
				// 保存房间信息到GameApplication
				GameApplication.getInstance().setRoomInfo((UserRecord) roomList.get(i));
				enterRoom((UserRecord) roomList.get(i));
				return;
			}
		}
		// 显示消息
		Toast.makeText(LobbyActivity.this, "服务器没有对应房间！", Toast.LENGTH_LONG).show();
	}

	/**
	 * 获取支付返回信息处理类
	 * 
	 * @return
	 */
	public final ReceiveListener getPayCallback() {
		return this.payCallback;
	}

	/**
	 * Matches a room by getChips in any state; with no match it reports maintenance hours when the
	 * settings list exists.
	 */
	public final void enterRoomById(int roomDizhu) {

		if (roomList != null) {
			for (int i = 0; i < roomList.size(); i++) {
				if (((UserRecord) roomList.get(i)).getChips() == roomDizhu) {
					// 保存房间信息到GameApplication
					GameApplication.getInstance().setRoomInfo((UserRecord) roomList.get(i));
					enterRoom((UserRecord) roomList.get(i));
					return;
				}
			}
		}

		String message = "房间暂未开放！";
		if (GameApplication.getInstance().getRoomListB() != null) {
			// The settings list is indexed at roomDizhu - 17, so roomDizhu 18 reads element 1;
			// roomDizhu must be at least 17 and inside the list's range.
			int maxLevel = ((RoomSettings) GameApplication.getInstance().getRoomListB().get(roomDizhu - 17)).getMaxLevel();
			int minLevel = ((RoomSettings) GameApplication.getInstance().getRoomListB().get(roomDizhu - 17)).getMinLevel();

			message = String.format("游戏房间正在维护中,维护时间:%d:00 - %d:00,敬请期待 ！", minLevel, maxLevel);

			// Equal start and end hours mean there is no maintenance window, so the plain not-open
			// text is used.
			if (minLevel == maxLevel) {
				message = "房间暂未开放！";
			}
		}

		showToast(message);
	}

	public final void stopMenu() {
		if (menuController != null) {
			menuController.refreshOverlay();
		}
	}

	/**
	 * 显示充值比例对话框
	 * 
	 * @param backUp
	 */
	public final void showRechargeDialog(int backUp) {
		double price = 0;
		// The gold shortfall is rounded up to whole gems at 10000 gold each: 25000 gives 2 + 1 =
		// 3, and 30000 gives exactly 3.
		if (backUp % 10000 == 0) {
			pendingAmount = backUp / 10000;
		} else {
			pendingAmount = backUp / 10000 + 1;
		}

		// GoldenFUtils.getSuitableAmounts picks a price for that gem count; a result of 0 means
		// none fits.
		price = GoldenFUtils.getSuitableAmounts(pendingAmount);

		String message = "";
		if (0 == price) {
			pendingAmount = 11111;
			message = "您的金币不足，您是否要通过充值购买金币进入？";
		} else {
			// The price is truncated to int and becomes the gem count that handleRechargeResult
			// later exchanges for gold.
			pendingAmount = (int) price;
			message = "您的金币不足，您将通过短信购买" + pendingAmount * 10000 + "金币，1元=1宝石=10000金币（" + price
					+ "元/条，不含通讯费）如有问题，请拨打客服电话：010-55501234，取消不扣费，确认购买？";
		}

		// The confirm label is on the negative button and the cancel label on the positive one;
		// PayClickListener receives the price, which is 0 in the sentinel case.
		AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(message)
				.setNegativeButton("确定", new PayClickListener(this, price)).setPositiveButton("取消", new EmptyClickListener(this))
				.show();

	}

	/**
	 * 装载位图
	 * 
	 * @param resId
	 *            资源id
	 */
	public final synchronized Bitmap loadBitmap(int resId) {
		// Synchronized so that two threads cannot decode and cache the same id at once; it returns
		// null after notifyCleanup has run and for id 0.
		if (isDestroyed)
			return null;

		if (resId == 0)
			return null;

		Bitmap bmp = (Bitmap) this.bitmapCache.get(resId, null);
		if (bmp == null || bmp.isRecycled()) {
			try {
				if (directDecode) {
					// decodeOptions turns off density scaling, so the resource is decoded at its
					// stored pixel size.
					bmp = BitmapFactory.decodeStream(instance.getResources().openRawResource(resId), null, this.decodeOptions);
				} else {
					Bitmap rawBmp = BitmapFactory.decodeStream(instance.getResources().openRawResource(resId), null, this.decodeOptions);
					// On scaled screens the decoded image is copied through scaleMatrix with
					// filtering and the unscaled one is recycled, so only the scaled copy is
					// cached.
					Bitmap scaledBmp = Bitmap.createBitmap(rawBmp, 0, 0, rawBmp.getWidth(), rawBmp.getHeight(), scaleMatrix, true);
					recycleBitmap(rawBmp);
					bmp = scaledBmp;
				}

				this.bitmapCache.put(resId, bmp);
			} catch (OutOfMemoryError err) {
				System.gc();
				this.uiHandler.sendEmptyMessage(15);
				this.notifyCleanup();
			}
		}

		return bmp;

	}

	/**
	 * Built in onCreate from ScreenScaler's X and Y scale factors and used only when directDecode
	 * is false.
	 */
	private static Matrix scaleMatrix;
	public BitmapFactory.Options decodeOptions;

	// LOGO
	public final void logoutToLogo() {
		DCAccount.logout();

		// 重置网络
		NetManager.getInstance().disconnect();
		SocketMessageManager.getInstance().stop();

		Intent intent = new Intent();
		intent.setClass(this, LogoActivity.class);
		// CLEAR_TOP finishes the activities above an existing LogoActivity in the task instead of
		// stacking a new one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	// 切换账号
	public final void switchAccount() {
		DCAccount.logout();

		// 重置网络
		NetManager.getInstance().disconnect();
		SocketMessageManager.getInstance().stop();

		Intent intent = new Intent();
		// Unlike logoutToLogo, this also passes switch=true and finishes every non-null activity
		// in the application's list, clearing the list before LogoActivity starts.
		intent.putExtra("switch", true);
		intent.setClass(this, LogoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		for (int i = 0; i < GameApplication.getInstance().getObjectList().size(); i++) {
			if (GameApplication.getInstance().getObjectList().get(i) != null) {
				((BaseActivity) GameApplication.getInstance().getObjectList().get(i)).finish();
			}
		}
		// 销毁Activity Stack
		GameApplication.getInstance().getObjectList().clear();
		startActivity(intent);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// The flags are set after super.finish on every call, including the calls made by the
		// room-entry methods.
		this.finishCalled = true;
		this.isFinishing = true;
	}

	public final void sendRoomRefresh() {
		uiHandler.sendEmptyMessage(9);
	}

	/**
	 * 检测主线程是否正在退出
	 * 
	 * @return
	 */
	public final boolean isExiting() {
		// True only once both notifyCleanup and finish have run.
		return this.isDestroyed && this.isFinishing;
	}

	/**
	 * 监测析构
	 */
	public final void notifyCleanup() {
		// The flag check lets message 17 be posted only on the first call.
		if (!this.isDestroyed) {
			this.isDestroyed = true;
			uiHandler.sendEmptyMessage(17);
		}
	}

	public final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**显示公告*/
	public final void showNotice() {
		// noticeDialog exists only after onCreate's initialized branch has run.
		this.noticeDialog.show();
	}
	
	/**显示商店*/
	public final void openShop() {
		startActivity(new Intent(LobbyActivity.this, ShopActivity.class));
	}
	
	/**设置*/
	public final void openSettingDialog() {
		new SettingDialog(LobbyActivity.this).show();
	}
	
	/**奖励*/
	public final void openReward() {
		startActivity(new Intent(LobbyActivity.this, RewardActivity.class));
	}
	
	/**个人信息*/
	public final void openUserInfo() {
		Intent intent = new Intent(LobbyActivity.this, InformationActivity.class);
		Bundle bundle = new Bundle();
		// The extras go in a nested bundle under user_info, holding the current user id and
		// user_meflag set to true.
		bundle.putInt("user_id",GameApplication.getInstance().getUserId());
		bundle.putBoolean("user_meflag", true);
		intent.putExtra("user_info", bundle);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks the Dalvik runtime to let the heap reach about 75% use before it grows.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.lobby_view);

		this.screenHelper = new ScreenScaler(this);
		directDecode = this.screenHelper.isUnscaled();

		scaleMatrix = new Matrix();
		scaleMatrix.postScale(ScreenScaler.scaleFactorX, ScreenScaler.scaleFactorY);

		this.bitmapCache = new SparseArray();

		this.decodeOptions = new BitmapFactory.Options();
		// Purgeable, input-shareable decoding lets the system drop pixel data and decode it again
		// later; ARGB_8888 keeps full colour depth.
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Together with inScaled false, this keeps BitmapFactory from applying density scaling to
		// the decoded resources.
		this.decodeOptions.inTargetDensity = decodeOptions.inDensity;
		decodeOptions.inScaled = false;

		// 初始化斗湾SDK管理类
		sdkManager = SolvarioSDKManager.getInstance(this);

		LobbyActivity.instance = this;

		launchIntent = getIntent();

		// Without an initialized application the process exits at once and nothing below runs.
		if (GameApplication.getInstance().isInitialized()) {
			this.chatMessages.setLoggedIn(false);
			this.chatMessages.setSid(null);

			// Return code 0 means a normal arrival: the socket manager starts and room configs are
			// requested with the last system message id and the version name, with replies going
			// to payCallback.
			if (GameApplication.getInstance().getReturnCode() == 0) {
				// 每次登录则获取一次游戏大厅房间参数
				String configVersion = GameApplication.getInstance().getVersionName();
				SocketMessageManager.getInstance().start();
				GameRoomRequests.getInstance();
				GameRoomRequests.getGameRoomConfigs(SystemMessageProvider.getInstance(this).getLastId(), configVersion, payCallback);
			}

			this.roomList = GameApplication.getInstance().getRoomListA();

			// 挂载Speaker状态
			ViewGroup _speakerWrap = (ViewGroup) this.findViewById(R.id.speaker_box);
			View _speakerMask = this.findViewById(R.id.focus_clear);

			View _speakerSwitch = _speakerWrap.findViewById(R.id.speaker_btn);
			SpeakerManager sm = SpeakerManager.getInstance(this);
			SpeakerView sw = new SpeakerView();
			// The speaker view uses speaker_box as its container, speaker_btn as its toggle and
			// focus_clear as its trigger, and it is registered with the manager under the key
			// HALL.
			sw.setContainer(_speakerWrap).setToggleButton(_speakerSwitch).setTrigger(_speakerMask).setTarget(ViewState.FOR_HALL);
			sw.setContext(this);
			sm.addListener("HALL", sw);
			// The charge handler stays set until onDestroy clears it.
			GameApplication.getInstance().setChargeHandler(new RechargeMessageHandler(this));

			// The return code left by the previous screen picks one notice: codes 7 to 9 use
			// string-resource dialogs, 10 posts message 15, and unknown codes show nothing.
			switch (GameApplication.getInstance().getReturnCode()) {
				case 2: // 获取房间信息失败
					showToast("获取房间信息失败！");
					break;
				case 3: // 进入房间失败
					showToast("进入房间失败！");
					break;
				case 4: // 断网
					showToast("网络中断，请重新登陆！");
					break;
				case 5: // 豆子不足，被踢出房间
					showToast("您的金币不足！被踢出房间！");
					break;
				case 6:
					showToast("对不起，由于您长时间未准备，系统请您离开房间！");
					break;
				case 7:
					// 显示消息
					showMessageDialog(R.string.game_auth_fail_100);
					break;
				case 8:
					showMessageDialog(R.string.game_auth_fail_103);
					break;
				case 9:
					showMessageDialog(R.string.game_auth_fail_110);
					break;
				case 10:
					uiHandler.sendEmptyMessage(15);
					break;
				case 11:
					showToast("金币不足，无法进入此房间！");
					break;
				case 12: {
					int roomIndex = GameApplication.getInstance().getMaintainRoomIndex();
					// Here the maintenance room index is offset by 14, so room index 15 reads
					// element 1.
					int maxLevel = ((RoomSettings) GameApplication.getInstance().getRoomListB().get(roomIndex - 14)).getMaxLevel();
					int minLevel = ((RoomSettings) GameApplication.getInstance().getRoomListB().get(roomIndex - 14)).getMinLevel();

					String message = String.format("游戏房间正在维护中,维护时间:%d:00 - %d:00,敬请期待 ！", maxLevel, minLevel);

					if (minLevel == maxLevel) {
						message = "房间暂未开放！";
					}

					showToast(message);
				}
					break;

				case 13:
					showToast("参赛失败，比赛即将结束，参加下一场比赛吧！");
					break;
				default:
					break;
			}

			// 重置返回网标识
			GameApplication.getInstance().setReturnCode(0);

			// 头像下载
			int id = GameApplication.getInstance().getUserId();
			// The avatar URL is built from the configured picture base, avatar/, the per-id
			// directory from GoldenFUtils.getDir, and id.jpg; the file is saved under the
			// friend-head folder, and RefreshMessageHandler receives the outcome.
			String localUrl = GoldenFUtils.getFriendUserHeadPath() + "/" + id + ".jpg";
			String dir = GoldenFUtils.getDir(id) + "/";
			PicDownloader.getInstance().enqueue(AppConfig.getConfigValue("network.down.pic.url") + "avatar/" + dir + id + ".jpg",
					localUrl, new RefreshMessageHandler(this));

			// 语音初始化
			fenberixListener = new FenberixLiveListener(null);
			new Thread(new FenberixInitRunnable(this), "init Fenberix").start();

			this.swapKey = GoldenFUtils.swap(6, 24, GoldenFUtils.swap(5, 13, GoldenFUtils.swap(1, 8, GameApplication.getInstance()
					.getSid())));

			new Thread(new InitLobbyRunnable(this)).start();

			// 启动内部线程
			updateThread = new CountdownTask(this, "lobbies update thread");
			updateThread.start();

			// 加载数据
			loadingDialog = new LoadingDialog(this);
			noticeDialog = new NoticeDialog(this);

			// 初始化菜单
			this.menuController = new LobbyMenuController(this);

			// Shown at the end of setup; dismissLoading and the reward helpers close it.
			if (loadingDialog != null)
				loadingDialog.show();
		} else {
			System.exit(0);

		}

	}

	@Override
	protected void onDestroy() {
		// Cleared first so that getInstance stops returning this activity before teardown starts.
		LobbyActivity.instance = null;
		this.updateThread.stop();

		GameRoomRequests.getInstance();
		GameRoomRequests.clearGameRoomConfigsCallbacks();
		GameRoomRequests.getInstance();
		GameRoomRequests.clearGameRoomPeopleNumsCallbacks();
		GameRoomRequests.getInstance();
		GameRoomRequests.clearLoginAwardCallbacks();
		MallRequests.getInstance();
		MallRequests.clearGemGoldExchangeCallbacks();

		GameApplication.getInstance().setChargeHandler(null);

		// Each cached bitmap is recycled and then the cache is emptied, so later lookups find
		// nothing stale.
		int size = this.bitmapCache.size();
		for (int i = 0; i < size; i++) {
			Logger2.info("lobby activity", "releaseGameImg : i" + i);
			LobbyActivity.recycleBitmap((Bitmap) bitmapCache.valueAt(i));
		}

		this.bitmapCache.clear();

		if (this.menuController != null) {
			LobbyMenuController ctl = this.menuController;
			this.menuController = null;
		}

		System.gc();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCoded, KeyEvent event) {
		boolean result = true;
		switch (keyCoded) {
		case KeyEvent.KEYCODE_BACK:
			// Back first returns any sub-menu to the main menu state, and only from the main menu
			// does it ask to quit; returning true consumes the key.
			if (this.menuController.getState() != MenuState.MAIN_MENU_STATE) {
				// 显示大厅主页面
				this.menuController.setState(MenuState.MAIN_MENU_STATE);
			} else {
				AlertDialog dialog = new AlertDialog.Builder(this).setMessage("确定退出应用吗？").setPositiveButton("确定", new LogoutClickListener(this))
						.setNegativeButton("取消", new QuietClickListener(this)).show();
			}

			break;
		default:
			result = super.onKeyDown(keyCoded, event);
			break;
		}

		return result;
	}

	public final void enterSlotRoom() {
		// Only the open flag is checked: there is no room lookup and no gold check before
		// SlotActivity starts.
		if (GameApplication.getInstance().isSlotRoomOpen()) {
			Intent intent = new Intent(LobbyActivity.this, SlotActivity.class);

			startActivity(intent);

			finish();

			GoldenFUtils.DebugLog("Entry Tiger Room !");
		} else {
			Toast.makeText(LobbyActivity.this, "服务器没有对应房间！敬请期待！", Toast.LENGTH_LONG).show();
		}

	}

	public final void enterVcrRoom() {
		if (GameApplication.getInstance().isVcrRoomOpen()) {

			// Takes the first open room with getBet 6 without a gold check, passing both getChips
			// and the application's VCR room id.
			for (int i = 0; i < roomList.size(); i++) {

				if (((UserRecord) roomList.get(i)).getState() == 0 && ((UserRecord) roomList.get(i)).getBet() == 6) {

					UserRecord room = ((UserRecord) roomList.get(i));
					Intent intent = new Intent(LobbyActivity.this, VCRActivity.class);
					final Bundle bundle = new Bundle(); // 把房间索引号传到下一个activity
					bundle.putInt("dwRoomIndex", room.getChips());
					bundle.putLong("roomId", GameApplication.getInstance().getVcrRoomId());
					intent.putExtras(bundle);
					startActivity(intent);
					finish();

					return;
				}
			}
		}

		Toast.makeText(LobbyActivity.this, "服务器没有对应房间！敬请期待！", Toast.LENGTH_LONG).show();

	}

	public final void enterCommonRoom2000() {

		for (int i = 0; i < roomList.size(); i++) {
			if (((UserRecord) roomList.get(i)).getState() == 0
					&& ((UserRecord) roomList.get(i)).getExperience() == 2000 && ((UserRecord) roomList.get(i)).getBet() == 2) {
				GoldenFUtils.DebugLog("Entry Common Room dizhu :" + 2000);
				// 保存房间信息到GameApplication
				GameApplication.getInstance().setRoomInfo((UserRecord) roomList.get(i));
				enterRoom((UserRecord) roomList.get(i));
				return;
			}
		}
		// 显示消息
		Toast.makeText(LobbyActivity.this, "服务器没有对应房间！", Toast.LENGTH_LONG).show();
	}

	public final void enterWrSlotRoom() {
		if (GameApplication.getInstance().isWrSlotRoomOpen()) {

			// 判断是否可以进入房间，判断房间的进入筹码与用户的筹码
			for (int i = 0; i < roomList.size(); i++) {

				// Same flow as enterApRoom for getBet 5, starting WrSlotActivity.
				if (((UserRecord) roomList.get(i)).getState() == 0 && ((UserRecord) roomList.get(i)).getBet() == 5) {

					UserRecord room = ((UserRecord) roomList.get(i));
					if (room != null) {
						int userBeans = GameApplication.getInstance().getSlotZ();
						int lowEnterBeans = room.getAvatar();

						if (userBeans < lowEnterBeans) {
							showRechargeDialog(lowEnterBeans - userBeans);
						} else {
							Intent intent = new Intent(LobbyActivity.this, WrSlotActivity.class);
							Bundle bundle = new Bundle(); // 把房间索引号传到下一个activity
							bundle.putInt("dwRoomIndex", room.getChips());

							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}

					} else {
						// 显示消息
						Toast.makeText(LobbyActivity.this, "没有对应的房间！", Toast.LENGTH_LONG).show();
					}
					return;
				}
			}

			// When the room type is open but no entry matches, this returns without showing any
			// toast.
			return;
		}

		Toast.makeText(LobbyActivity.this, "服务器没有对应房间！敬请期待！", Toast.LENGTH_LONG).show();

	}

	public final void enterWrcRoom() {
		if (GameApplication.getInstance().isWrcRoomOpen()) {

			// 判断是否可以进入房间，判断房间的进入筹码与用户的筹码
			for (int i = 0; i < roomList.size(); i++) {

				// Same flow as enterWrSlotRoom for getBet 4, starting WrcActivity.
				if (((UserRecord) roomList.get(i)).getState() == 0 && ((UserRecord) roomList.get(i)).getBet() == 4) {

					GameApplication.getInstance().getInvitedRoomChips();

					UserRecord room = ((UserRecord) roomList.get(i));
					if (room != null) {
						int userBeans = GameApplication.getInstance().getSlotZ();
						int lowEnterBeans = room.getAvatar();

						// 钱不足时无法进入房间
						if (userBeans < lowEnterBeans) {
							showRechargeDialog(lowEnterBeans - userBeans);
						} else {
							Intent intent = new Intent(LobbyActivity.this, WrcActivity.class);
							Bundle bundle = new Bundle(); // 把房间索引号传到下一个activity
							bundle.putInt("dwRoomIndex", room.getChips());

							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}

					} else {
						// 显示消息
						Toast.makeText(LobbyActivity.this, "没有对应的房间！", Toast.LENGTH_LONG).show();
					}

					return;
				}
			}

			return;
		}

		Toast.makeText(LobbyActivity.this, "服务器没有对应房间！敬请期待！", Toast.LENGTH_LONG).show();

	}

	@Override
	protected void onPause() {
		// 设置大厅所属页面
		this.isPaused = true;
		this.updateThread.pause();
		GoldenFUtils.stopLobBGMusic();
		// Removing the handler while paused pairs with onResume, which sets uiHandler again.
		GameApplication.getInstance().setHandler(null);

		super.onPause();
		DCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// 设置大厅所属页面

		GoldenFUtils.DebugLog("onResume");
		this.isPaused = false;
		this.updateThread.resume();
		GoldenFUtils.playLobBGMusic(this);

		super.onResume();

		// A notice queued by a recharge or exchange is shown once; setLoggedIn(false) stops it
		// from reappearing while the text stays stored.
		if (this.chatMessages.isLoggedIn() && this.chatMessages.getSid() != null) {
			AlertDialog dialog = new AlertDialog.Builder(this).setMessage(this.chatMessages.getSid())
					.setPositiveButton("确定", new SilentClickListener(this)).show();
			this.chatMessages.setLoggedIn(false);
		}

		GameApplication.getInstance().setHandler(uiHandler);

		// 重启时进入原来的房间
		if (launchIntent != null) {
			// The isRestart flag and the serialized roomInfo come from the intent that created the
			// lobby; a successful enterRoom finishes the lobby.
			boolean isRestart = launchIntent.getBooleanExtra("isRestart", false);
			if (isRestart) {
				UserRecord room = (UserRecord) launchIntent.getSerializableExtra("roomInfo");
				if (room != null) {
					enterRoom(room);
				}
			}
		}

		DCAgent.onResume(this);
	}

	/**进入好友*/
	public final void openFriends() {
		ZTracer.recordEvent("lobEntryFriend", "entry friend!");
		Intent intent = new Intent(LobbyActivity.this, FriendsActivity.class);
		startActivity(intent);
	}

	/*
	 * 进入排行榜
	 */
	public final void openRank() {
		ZTracer.recordEvent("lobEntryRank", "entry rank!");
		startActivity(new Intent(this, RankActivity.class));
	}

	/**排位赛信息*/
	public final void openMatchRank() {
		/**
		 * 判断重复进入窗口
		 */
		if (GameApplication.getInstance().getServerTime() - lastEnterTime > 2L) {
			Intent intent = new Intent(LobbyActivity.this, MatchRankDialog.class);
			Bundle bundle = new Bundle();
			bundle.putInt("room_value", 1);
			intent.putExtra("rank_data", bundle);
			// 启动子Activity
			startActivity(intent);
			lastEnterTime = GameApplication.getInstance().getServerTime();
		}
	}

	/** 比赛奖励 */
	public final void openMatchAward() {
		/**
		 * 判断重复进入窗口
		 */
		if (GameApplication.getInstance().getServerTime() - lastEnterTime > 2L) {
			// Uses the same lastEnterTime gate as openMatchRank, so opening either one blocks both
			// for the same interval.
			Intent intent = new Intent(LobbyActivity.this, MatchAwardActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("room_value", 1);
			intent.putExtra("rank_data", bundle);
			// 启动子Activity
			startActivity(intent);
			lastEnterTime = GameApplication.getInstance().getServerTime();
		}
	}

	public final ScreenScaler getScreenHelper() {
		return this.screenHelper;
	}

	public final LobbyMenuController getMenuController() {
		return this.menuController;
	}

}
