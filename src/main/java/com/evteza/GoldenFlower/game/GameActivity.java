/*
 * Hosts one game room and serves the other game classes with bitmaps, dialogs, sound, vibration
 * and room data. onCreate finds the room record whose chips value equals the dwRoomIndex extra and
 * derives roomType and roomName from it. It then sets up screen scaling, a decode cache keyed by
 * drawable id, the dialogs, the players, the GameDesk and the speaker view. finishGame marks
 * isDestroyed, which stops loadBitmap and requestStart. exitToLobby frees game objects but keeps
 * the bitmap cache. onDestroy then recycles every cached and background bitmap.
 */
package com.evteza.GoldenFlower.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.solvario.sdk.SolvarioSDKManager;

import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.lobby.FirstChargeDialog;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.db.speaker.SpeakerManager;
import com.evteza.db.speaker.SpeakerView;
import com.evteza.db.speaker.ViewState;
import com.kldyj.dz.R;

import dalvik.system.VMRuntime;

public class GameActivity extends BaseActivity {
	Context appContext;
	private ScreenScaler presenter = null;
	private BitmapFactory.Options decodeOptions;
	/**
	 * Maps a drawable resource id to its decoded Bitmap. loadBitmap fills it, and only
	 * releaseResources(true) empties it.
	 */
	private SparseArray bitmapCache;
	ChatDialog gameInfoDialog = null;
	private FirstChargeDialog roomDialog = null;
	ChargeDialog waitDialog = null;
	private GemChargePrompt touchController = null;
	FriendToast chatPanel = null;
	SpeakerView speakerView;
	LoadingDialog loadingDialog = null;
	/**
	 * Display names for roomIndex 1 to 3; any other index falls back to the first name in
	 * onCreate.
	 */
	private SparseArray roomNames = new SparseArray();
	/**
	 * Static, so it is shared by every instance and rebuilt from ScreenScaler's factors on each
	 * onCreate; only the scaled decode path in loadBitmap uses it.
	 */
	private static Matrix scaleMatrix;
	private UserRecord roomInfo;
	private String roomName;
	public boolean isMatchMode = false;
	/**
	 * Slot 0 holds the lobby background shown while loading, and slot 1 holds the room table
	 * background that clearBackground swaps in.
	 */
	private BitmapDrawable[] backgroundDrawables;
	/**
	 * Static and overwritten from presenter.isUnscaled() in onCreate; true makes loadBitmap return
	 * decoded bitmaps without the matrix step.
	 */
	private static boolean useUnscaledDecode = true;
	private RelativeLayout gameLayout;
	GameDesk gameTable = null;
	/**
	 * Set only in onCreate: 2 when bet is 2, else 1 when state is 1, else 0; roomIndex 17 to 19
	 * forces 3.
	 */
	private int roomType;
	private int roomIndex;
	boolean loaded = false;
	public boolean isGameEnding = false;
	public boolean isLoading = false;
	public boolean isDestroyed = false;
	public boolean isGameStarted = false;
	private Vibrator vibrator;
	private GameSoundPlayer gameDialogs;
	VoiceRecorder gameSound;
	private boolean isExiting = false; // 是否正在退出
	private boolean isLeaveWarned = false; // 是否离开警告
	boolean isExitFlag = false;
	// 等待宝石数量应答
	public boolean gemQueryPending = false;

	private Handler uiHandler = new GameMessageHandler(this);

	/**
	 * Shared teardown: exitToLobby passes false so cached bitmaps survive until onDestroy passes
	 * true. Sound, speaker, desk and dialog references are nulled either way, so getters return
	 * null afterwards.
	 */
	private void releaseResources(boolean recycleBitmaps) {

		Logger2.info("gamePlay", "--- gameExit release 000");
		// release game img
		Logger2.info("gamePlay", "--- gameExit releaseGameImg 000");
		// At destroy, recycles every cached bitmap before clearing the cache; later loadBitmap calls will
		// decode fresh copies, because recycled entries are treated as misses.
		if (recycleBitmaps) {
			int length = bitmapCache.size();
			for (int index = 0; index < length; index++) {
				recycleBitmap((Bitmap) bitmapCache.valueAt(index));
			}
			bitmapCache.clear();
		}
		Logger2.info("gamePlay", "--- gameExit releaseGameImg 111");
		GoldenFUtils.stopGameBGMusic();
		Logger2.info("gamePlay", "--- gameExit release 111");
		// game dialog released
		if (gameDialogs != null) {
			gameDialogs.release();
			gameDialogs = null;
		}

		if (gameSound != null) {
			gameSound.clearAll();
			gameSound = null;
		}
		Logger2.info("gamePlay", "--- gameExit release 222");

		if (speakerView != null) {
			// Unregisters the speaker by registering null under the same "GAME" key onCreate used.
			SpeakerManager.getInstance(this).addListener("GAME", null);
			speakerView = null;
		}
		Logger2.info("gamePlay", "--- gameExit release 333");
		if (gameTable != null) {
			gameTable.exit();
			gameTable = null;
		}

		Logger2.info("gamePlay", "--- gameExit release 444");
		gameInfoDialog = null;
		waitDialog = null;
		loadingDialog = null;
		System.gc();
		Logger2.info("gamePlay", "--- gameExit release 555");
	}

	/**
	 * Null-safe and skips bitmaps already recycled, so a bitmap reached through both the cache and
	 * backgroundDrawables in onDestroy is recycled once.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
	}

	// 标致为退出
	public final void markExiting() {
		isExitFlag = true;
	}

	// 按牌值取牌面图片
	public final Bitmap getCardBitmap(byte index) {
		int cardRes = 0;
		Bitmap result = null;

		if (index > 0 && index <= 13)
			cardRes = R.drawable.poker_f01 + index - 1;
		else if (index >= 17 && index <= 29)
			cardRes = R.drawable.poker_m01 + index - 17;
		else if (index >= 33 && index <= 45)
			cardRes = R.drawable.poker_r01 + index - 33;
		else if (index >= 49 && index <= 61)
			cardRes = R.drawable.poker_h01 + index - 49;
		if (cardRes != 0)
			result = loadBitmap(cardRes);
		return result;
	}

	// 结束了游戏
	public final void finishGame(int exitCode) {
		if (isDestroyed) {
			return;
		}
		isDestroyed = true;
		if (gameTable != null) {
			if (gameTable.getPopupManager() != null)
				gameTable.getPopupManager().stop();
			if (gameTable.getSeatRules() != null)
				gameTable.getSeatRules().disconnect();
		}
		GameApplication.getInstance().setExitCode(exitCode);
		GameApplication.getInstance().setLastRoomIndex(roomIndex);
		GameApplication.getInstance().setGameActivity(null);
		// Message 18 is handled by GameMessageHandler on the UI thread.
		uiHandler.sendEmptyMessage(18);
		Logger2.info("gamePlay", "--- gameExit activityFinish ");
	}

	public final void dispatchTouch(int x, int y, int action) {
		touchController.promptCharge(x, y, action);
	}

	public final void showSystemMessage(String msg) {
		new AlertDialog.Builder(this).setTitle("系统提示").setMessage(msg)
				.setPositiveButton("确定", null).show();
	}

	public final void setFlag(boolean flag) {
		isLeaveWarned = flag;
	}

	/**
	 * Becomes true once finishGame has run on a started game; GameView's render loop polls it to
	 * call exitToLobby.
	 */
	public final boolean isGameReady() {
		return isDestroyed && isGameStarted;
	}

	/**
	 * Same value-to-card mapping as getCardBitmap, using the g_poker drawable set.
	 */
	public final Bitmap getCardBitmapAlt(byte index) {
		int cardRes = 0;
		Bitmap result = null;

		if (index > 0 && index <= 13)
			cardRes = R.drawable.g_poker_f01 + index - 1;
		else if (index >= 17 && index <= 29)
			cardRes = R.drawable.g_poker_m01 + index - 17;
		else if (index >= 33 && index <= 45)
			cardRes = R.drawable.g_poker_r01 + index - 33;
		else if (index >= 49 && index <= 61)
			cardRes = R.drawable.g_poker_h01 + index - 49;
		if (cardRes != 0)
			result = loadBitmap(cardRes);
		return result;
	}

	public final void exitToLobby() {
		// Guard keeps the lobby from being started twice when the render loop and a dialog both
		// trigger exit.
		if (isExiting) {
			return;
		}
		isExiting = true;
		Logger2.info("gamePlay", "--- gameExit 000");
		releaseResources(false);// 资源释放
		Logger2.info("gamePlay", "--- gameExit 111");
		// 跳转
		Intent intent = new Intent(this, LobbyActivity.class);
		startActivity(intent);
		Logger2.info("gamePlay", "--- gameExit end");
		finish();
	}

	/**
	 * Maps roomInfo's chips value 1 to 6 to a page id; other values record the event with a null
	 * page id.
	 */
	public final void reportPage(String sid) {
		String pageId = null;
		switch (roomInfo.getChips()) {
		case 1:
			pageId = "room_normal";
			break;
		case 2:
			pageId = "room_middle";
			break;
		case 3:
			pageId = "room_high";
			break;
		case 4:
			pageId = "room_normal_match";
			break;
		case 5:
			pageId = "room_middle_match";
			break;
		case 6:
			pageId = "room_high_match";
			break;
		}
		ZTracer.recordEvent(sid, pageId);

	}

	/**
	 * Only offers the dialog when the application's first-charge flag is nonzero, reusing one
	 * instance and updating its amount. Returns true when shown. Any exception is swallowed and
	 * returns false.
	 */
	public final boolean showRoomDialog(int gemNum) {
		boolean dismissed = false;
		int isFirst = GameApplication.getInstance().getFirstChargeFlag();
		try {
			if (isFirst != 0) {
				if (roomDialog == null) {
					roomDialog = new FirstChargeDialog(this, gemNum, false);
				} else {
					roomDialog.updateAmount(gemNum);
				}
				roomDialog.show();
				dismissed = true;
			}
		} catch (Exception ex) {
			System.gc();
		}
		return dismissed;
	}

	/**
	 * Synchronized because the render thread and the UI thread can both request bitmaps; a miss or
	 * a recycled entry decodes the resource and replaces the cache entry.
	 */
	public final synchronized Bitmap loadBitmap(int index) {
		Bitmap result = null;
		// After finishGame this always returns null, so card getters yield null too.
		if (!isDestroyed) {
			result = (Bitmap) bitmapCache.get(index, null);
			if (result == null || result.isRecycled()) {
				if (useUnscaledDecode) {
					// get unscaled Bitmap.
					Bitmap originalBmp = null;
					originalBmp = BitmapFactory.decodeStream(appContext
							.getResources().openRawResource(index), null,
							decodeOptions);
					result = originalBmp;
				} else {
					// get original Bitmap.
					Bitmap originalBmp = BitmapFactory.decodeStream(appContext
							.getResources().openRawResource(index), null,
							decodeOptions);
					// new instance of Bitmap.
					result = Bitmap.createBitmap(originalBmp, 0, 0,
							originalBmp.getWidth(), originalBmp.getHeight(),
							scaleMatrix, true);
					recycleBitmap(originalBmp);
				}
				bitmapCache.put(index, result);
			}
		}
		return result;
	}

	// 获取消息处理句柄
	public final Handler getUiHandler() {
		return uiHandler;
	}

	// 获取坐标系统
	public final ScreenScaler getPresenter() {
		return presenter;
	}

	// 获取游戏牌桌
	public final GameDesk getGameTable() {
		return gameTable;
	}

	// 充值成功：查询宝石数，应答到达时提示
	public final void onChargeSuccess() {
		// Does nothing without a desk and its rules. The flag is set before sending, so the gem
		// reply sees it.
		if (gameTable != null && gameTable.getSeatRules() != null) {
			gemQueryPending = true;
			gameTable.getSeatRules().sendGemQuery();
		}
	}

	// 游戏在后台开始时提醒玩家
	public final void notifyGameStarted() {
		vibrate();
	}

	// 结算已显示，本局结束
	public final void onResultUpdated() {
		isGameEnding = false;
	}

	// 获取房间类型
	public final int getRoomType() {
		return roomType;
	}

	public final boolean isNormalRoom() {
		return 1 == roomType;
	}

	public final boolean isMatchRoom() {
		return 2 == roomType;
	}

	public final boolean isHighRoom() {
		return 3 == roomType;
	}

	public final void vibrate() {
		// A 500 ms vibration, only when the user setting allows it.
		if (GameApplication.getInstance().isVibrateEnabled()) {
			vibrator.vibrate(500L);
		}
	}

	// 换成房间背景并释放大厅背景
	public final void clearBackground() {
		// remove background.
		if (gameLayout != null && backgroundDrawables[1] != null) {
			gameLayout.setBackgroundDrawable(backgroundDrawables[1]);
			if (backgroundDrawables[0] != null) {
				backgroundDrawables[0].setCallback(null);
				backgroundDrawables[0].getBitmap().recycle();
				backgroundDrawables[0] = null;
			}
		}
	}

	// 获取房间信息
	public final UserRecord getRoomInfo() {
		return roomInfo;
	}

	// 音乐播放器
	public final GameSoundPlayer getGameDialogs() {
		return gameDialogs;
	}
	
	public final VoiceRecorder getGameSound(){
		return gameSound;
	}

	// 显示聊天消息
	public final void showGameInfo() {
		try {
			if (gameInfoDialog == null) {
				gameInfoDialog = new ChatDialog(this);
			}
			gameInfoDialog.show();
		} catch (OutOfMemoryError oom) {
			System.gc();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks the runtime to let the heap fill to 75 percent before growing.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		GoldenFUtils.stopLobBGMusic();
		appContext = this;
		isLoading = false;
		isDestroyed = false;
		// prepare level data.
		roomNames.append(1, "初级场");
		roomNames.append(2, "中级场");
		roomNames.append(3, "高级场");
		// The launching Intent must carry extras with dwRoomIndex.
		roomIndex = getIntent().getExtras().getInt("dwRoomIndex");
		roomName = (String) roomNames.get(roomIndex, "初级场");

		
		
		if (GameApplication.getInstance().getRoomList() != null) {
			int length = GameApplication.getInstance().getRoomList().size();
			for (int i = 0; i < length; i++) {
				// A room is matched by its chips value equalling roomIndex, the same number used
				// for roomNames and findRoomConfig.
				if (roomIndex == ((UserRecord) GameApplication.getInstance().getRoomList().get(i))
						.getChips()) {
					roomInfo = (UserRecord) (GameApplication.getInstance().getRoomList().get(i));
					break;
				}
			}
			// roomInfo stays null when no room in the list has a chips value equal to roomIndex;
			// the game then finishes as when the list is missing.
			if (roomInfo == null) {
				finishGame(2);
			} else {
			Logger2.info("gamePlay", "--DwKindID = " + roomInfo.getBet());
			// 区分房间(1比赛场2千王场的场)
			if (2 == roomInfo.getBet()) {
				roomType = 2;
				roomName = "千王场";
			} else if (1 == roomInfo.getState()) {
				roomType = 1;
				roomName = "比赛场";

			} else
				roomType = 0;

			// Checked last, so roomIndex 18 becomes type 3 while keeping whatever name the checks
			// above set.
			if (roomIndex >= 17 && roomIndex <= 19) {
				roomType = 3;
			}
			}

		} else {
			finishGame(2);
		}
		// 初始坐标系统
		presenter = new ScreenScaler(this);

		// 计算出坐标缩放比例
		useUnscaledDecode = presenter.isUnscaled();

		// scale pic
		scaleMatrix = new Matrix();
		// Used only when useUnscaledDecode is false; loadBitmap applies it to every decoded
		// resource.
		scaleMatrix.postScale(ScreenScaler.scaleFactorX,
				ScreenScaler.scaleFactorY);

		// init picture resource.
		bitmapCache = new SparseArray();
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		// RGB_565 takes 2 bytes per pixel instead of 4. With inScaled false, the resource's
		// density does not rescale the decode, leaving screen scaling to scaleMatrix.
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		decodeOptions.inTargetDensity = decodeOptions.inDensity;
		decodeOptions.inScaled = false;

		// init dialog
		chatPanel = new FriendToast(this);
		touchController = new GemChargePrompt(this);

		vibrator = (Vibrator) getApplication().getSystemService(
				Context.VIBRATOR_SERVICE);
		gameDialogs = new GameSoundPlayer(this);
		gameSound = new VoiceRecorder(this);
		gameTable = new GameDesk(this);

		// replace content view.
		setContentView(R.layout.game_play);

		gameLayout = (RelativeLayout) findViewById(R.id.relative_game_activity);

		// set background and view.
		backgroundDrawables = new BitmapDrawable[2];
		Bitmap originalBmp = null;
		// The lobby background is shown first; the room background below is only prepared, and
		// clearBackground displays it.
		originalBmp = loadBitmap(R.drawable.lobby_bg_1);
		backgroundDrawables[0] = new BitmapDrawable(originalBmp);
		if (gameLayout != null && backgroundDrawables[0] != null) {
			gameLayout.setBackgroundDrawable(backgroundDrawables[0]);
		}

		// 按房间类型选择牌桌背景
		if (roomInfo != null) {
			originalBmp = null;
			if (2 == roomType) {
				originalBmp = loadBitmap(R.drawable.game_bg3);
			} else if (1 == roomType) {
				originalBmp = loadBitmap(R.drawable.game_bg2);
			} else if (3 == roomType) {
				originalBmp = loadBitmap(R.drawable.game_bg4);
			} else {
				originalBmp = loadBitmap(R.drawable.game_bg);
			}
			if (originalBmp != null) {
				backgroundDrawables[1] = new BitmapDrawable(originalBmp);
			}
			originalBmp = null;
		}

		ViewGroup containerView = (ViewGroup) findViewById(R.id.speaker_box_in_desk);
		View clearView = (View) findViewById(R.id.focus_clear);
		SpeakerManager manager = SpeakerManager.getInstance(this);
		speakerView = new SpeakerView();
		speakerView.setContainer(containerView).setTrigger(clearView)
				.setTarget(ViewState.FOR_DESK);
		speakerView.setContext(this);
		// Registered under "GAME"; releaseResources replaces it with null under the same key.
		manager.addListener("GAME", speakerView);

		// 重新登陆，获取通行证token
		if (!GameApplication.getInstance().isUserValidated()) {
			GameApplication.getInstance().markUserValidated();
			SolvarioSDKManager.getInstance(this).getValidatedUser(0);
		}
		
	}

	@Override
	protected void onDestroy() {

		Logger2.info("gamePlay", "--- gameExit onDestroy 000");
		// true recycles every cached bitmap, including both backgrounds, which were loaded through
		// loadBitmap.
		releaseResources(true);
		Logger2.info("gamePlay", "--- gameExit onDestroy 111");

		if (gameLayout != null)
			gameLayout.setBackgroundResource(0);
		for (int i = 0; i < 2; i++) {
			if (backgroundDrawables[i] != null) {
				backgroundDrawables[i].setCallback(null);
				recycleBitmap(backgroundDrawables[i].getBitmap());
				backgroundDrawables[i] = null;
			}
		}
		Logger2.info("gamePlay", "--- gameExit onDestroy 222");
		super.onDestroy();
		Logger2.info("gamePlay", "--- gameExit onDestroy 333");
		// 内存回收
		System.gc();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isClickHandled = false;
		switch (keyCode) {
		// Back is always consumed: the speaker panel is hidden and the leave confirmation is shown
		// instead of closing the activity.
		case KeyEvent.KEYCODE_BACK:
			if (speakerView != null)
				speakerView.hide();
			confirmLeaveRoom();
			isClickHandled = true;
			break;
		default:
			isClickHandled = super.onKeyDown(keyCode, event);
		}
		return isClickHandled;
	}

	@Override
	protected void onPause() {
		GoldenFUtils.stopGameBGMusic();
		// The application flag is true while paused and false while resumed.
		GameApplication.getInstance().setFlagAi(true);
		super.onPause();
		DCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		
		GameApplication.getInstance().setFlagAi(false);
		if (gameTable != null)
		if (gameTable.getState() != GameState.STATE_LOADING)
			GoldenFUtils.playGameBGMusic(this);

		
		super.onResume();
		DCAgent.onResume(this);
	}

	// 获取聊天对话框
	public final ChatDialog getGameInfoDialog() {
		return gameInfoDialog;
	}

	// 显示等待
	public final void showWaitDialog() {
		try {
			if (waitDialog == null) {
				waitDialog = new ChargeDialog(this);
			}
			waitDialog.show();
		} catch (Exception e) {
		}
	}

	// 隐藏等待
	public final void dismissWaitDialog() {
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	// 获取快捷短语界面
	public final FriendToast getChatPanel() {
		return chatPanel;
	}

	// 显示进度条
	public final void showLoadingDialog() {
		// isLoading mirrors the dialog's visibility; the cancel listener is attached once, when
		// the dialog is first created.
		isLoading = true;
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog
					.setOnCancelListener(new GameDialogCancelListener(this));
		}
		loadingDialog.show();
	}

	// 隐藏进度条
	public final void dismissLoadingDialog() {
		isLoading = false;
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	// 发送状态
	public final void requestStart() {
		if (!isDestroyed) {
			// isGameEnding stays true from the sit-down request until onResultUpdated clears it
			// after results are shown.
			isGameEnding = true;
			gameTable.getSeatRules().sendSitDown();

		}
	}

	// 语音播放器
	public final SpeakerView getSpeakerView() {
		return speakerView;
	}

	// 退出还是结束对话框
	public final void confirmLeaveRoom() {
		boolean showed = false;
		// The match-forfeit warning needs all three: roomType 3, isMatchMode and the flag from
		// setFlag. Otherwise the generic leave prompt is used.
		if (isHighRoom() && isMatchMode && isLeaveWarned) {
			showed = true;
			new AlertDialog.Builder(this).setMessage("比赛尚未结束，现在退出视为放弃比赛，确定离开房间吗？")
					.setPositiveButton("确定", new ExitDialogListener(this))
					.setNegativeButton("取消", null).show();
		}

		if (!showed) {
			new AlertDialog.Builder(this)
					.setMessage("您在游戏中，确定离开房间吗？")
					.setPositiveButton("确定", new ReturnClickListener(this))
					.setNegativeButton("取消", null).show();
		}
	}

	public final String getRoomName() {
		return roomName;
	}

	public final RoomSettings findRoomConfig() {
		if (GameApplication.getInstance().getRoomSettingsList() != null) {
			RoomSettings roomCfg = null;
			for (int i = 0; i < GameApplication.getInstance().getRoomSettingsList().size(); i++) {
				roomCfg = (RoomSettings) GameApplication.getInstance().getRoomSettingsList().get(i);
				// Room settings are numbered from roomIndex minus 16, so roomIndex 18 matches
				// roomType 2.
				if (roomCfg.getRoomType() == roomIndex - 16)
					return roomCfg;
			}
			return roomCfg;
		}
		return null;
	}

}
