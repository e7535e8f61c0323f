package com.evteza.GoldenFlower.vcr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.db.speaker.SpeakerManager;
import com.evteza.db.speaker.SpeakerView;
import com.evteza.db.speaker.ViewState;
import com.evteza.dz.zjh.utils.DzZJHPay;
import com.fenberix.live.sdk.FenberixLive;
import com.fenberix.live.sdk.ui.widget.RoomLayout;
import com.kldyj.dz.R;

/**
 * The live-video room: the table (VcrLogic drawn by {@link VcrGameView}) under the anchor's live
 * room (the live SDK's {@link RoomLayout}), joined once the game server names the live room (4015).
 */
public class VCRActivity extends BaseActivity {

	public static final String TAG = "VCRActivity";

	/** The table's logic and the screen scale, each under the names its callers use. */
	private VcrLogic logic;
	private ScreenScaler scaler;
	private SoundPlayer soundPlayer;
	private UserRecord serverInfo;
	private final SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();
	private final Handler handler = new VcrMessageHandler(this);
	private LoadingDialog loadingDialog;
	private ChargeDialog chargeDialog;
	private VcrGameView gameView;
	private RoomLayout roomLayout;
	private SpeakerView trumpetPanel;

	FenberixLive fenberixLive;
	/** The live account this room binds (the player's id). */
	String fenberixHandler;
	Dialog payDialog;
	Dialog noticeDialog;
	View headerView;
	View footerView;
	View chatView;
	boolean loaded;
	boolean surfaceReady;
	boolean paused;
	public boolean inputActive;
	public boolean exiting;
	boolean finished;
	boolean destroyed;

	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		int roomIndex = getIntent().getIntExtra("dwRoomIndex", 0);
		if (GameApplication.getInstance().getRoomList() != null) {
			for (Object room : GameApplication.getInstance().getRoomList()) {
				if (((UserRecord) room).getChips() == roomIndex) {
					serverInfo = (UserRecord) room;
				}
			}
		}
		scaler = new ScreenScaler(this);
		setContentView(R.layout.vcr_play);
		headerView = findViewById(R.id.vcr_header);
		footerView = findViewById(R.id.vcr_footer);
		chatView = findViewById(R.id.vcr_chat);
		roomLayout = (RoomLayout) findViewById(R.id.vcr_live_room);
		roomLayout.setOnVideoStateListener(new FullScreenListener(this));
		gameView = (VcrGameView) findViewById(R.id.vcr_table);
		gameView.activity = this;
		ViewGroup speakerBox = (ViewGroup) findViewById(R.id.speaker_box_in_vcr);
		trumpetPanel = new SpeakerView();
		trumpetPanel.setContainer(speakerBox).setToggleButton(speakerBox.findViewById(R.id.speaker_btn))
				.setTrigger(findViewById(R.id.focus_clear)).setTarget(ViewState.FOR_VCR);
		trumpetPanel.setContext(this);
		SpeakerManager.getInstance(this).addListener("VCR", trumpetPanel);
		soundPlayer = new SoundPlayer(this);
		fenberixHandler = String.valueOf(GameApplication.getInstance().getUserId());
		FenberixLiveListener.roomHandler = new Handler(new VcrFenberixCallback(this));
		if (FenberixLive.getInstance() != null) {
			// The lobby started the live SDK already: bind now (message 20).
			FenberixLiveListener.roomHandler.sendEmptyMessage(20);
		}
		logic = new VcrLogic(this);
	}

	/** Back asks first; the exit dialog's OK leaves the room (VcrBackClickListener). */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您确定要离开视频场吗？")
				.setPositiveButton("确定", new VcrBackClickListener(this)).setNegativeButton("取消", null).show();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		FenberixLiveListener.roomHandler = null;
		if (gameView != null) {
			gameView.stop();
		}
		if (logic != null && logic.getChipCounter() != null) {
			logic.getChipCounter().stop();
		}
		if (soundPlayer != null) {
			soundPlayer.release();
		}
		for (int i = 0; i < bitmapCache.size(); i++) {
			recycleBitmap(bitmapCache.valueAt(i));
		}
		bitmapCache.clear();
		super.onDestroy();
	}

	public final synchronized Bitmap loadBitmap(int resourceId) {
		Bitmap bitmap = bitmapCache.get(resourceId);
		if (bitmap == null || bitmap.isRecycled()) {
			try {
				bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
				bitmapCache.put(resourceId, bitmap);
			} catch (OutOfMemoryError e) {
				System.gc();
				handler.sendEmptyMessage(3);
			}
		}
		return bitmap;
	}

	public final Bitmap getBitmap(int resourceId) {
		return loadBitmap(resourceId);
	}

	/** A card's face: suits 0x0_, 0x1_, 0x2_, 0x3_ with ranks 1 to 13, as the other tables. */
	public final Bitmap loadBitmap(byte card) {
		int no = 0;
		if (card > 0 && card <= 13) {
			no = R.drawable.wrc_poker_f01 + (card - 1);
		} else if (card >= 0x11 && card <= 0x1d) {
			no = R.drawable.wrc_poker_m01 + (card - 0x11);
		} else if (card >= 0x21 && card <= 0x2d) {
			no = R.drawable.wrc_poker_r01 + (card - 0x21);
		} else if (card >= 0x31 && card <= 0x3d) {
			no = R.drawable.wrc_poker_h01 + (card - 0x31);
		}
		return no != 0 ? loadBitmap(no) : null;
	}

	public final VcrLogic getGame() {
		return logic;
	}

	public final VcrLogic getGameView() {
		return logic;
	}

	public final VcrLogic getTable() {
		return logic;
	}

	public final VcrLogic getLogic() {
		return logic;
	}

	public final VcrLogic getScene() {
		return logic;
	}

	public final VcrLogic getTableController() {
		return logic;
	}

	public final ScreenScaler getScaler() {
		return scaler;
	}

	public final ScreenScaler getPainter() {
		return scaler;
	}

	public final ScreenScaler getRenderer() {
		return scaler;
	}

	public final ScreenScaler getDrawer() {
		return scaler;
	}

	public final SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}

	public final SoundPlayer getEffects() {
		return soundPlayer;
	}

	public final Handler getHandler() {
		return handler;
	}

	public final UserRecord getServerInfo() {
		return serverInfo;
	}

	/** Posts one of the room's screen messages (3 load failure, 4 round start; see VcrMessageHandler). */
	public final void changeState(int state) {
		handler.sendEmptyMessage(state);
	}

	final void startLoading() {
		showLoading();
	}

	final LoadingDialog getLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		return loadingDialog;
	}

	final void showLoading() {
		getLoadingDialog().show();
	}

	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/** Loaded and the surface is up: the table starts drawing. */
	final void startGame() {
		dismissLoading();
		gameView.start();
	}

	/** The first round state has come: the heartbeat starts (CountdownTimer sends 4020 every 15 s). */
	final void startRound() {
		logic.getHeartbeat().start();
	}

	final void refreshRoom() {
		if (headerView != null) {
			headerView.invalidate();
		}
	}

	/**
	 * Joins the live room the game server named (4015) through the live SDK. The bind's answer
	 * (message 0) and the live room id (message 15) both lead here; the room is joined once both are in.
	 */
	final void loginChatRoom() {
		fenberixLive = FenberixLive.getInstance();
		if (fenberixLive == null || fenberixLive.getUserInfo() == null || GameApplication.getInstance().getVcrRoomId() == 0
				|| roomLayout == null) {
			return;
		}
		roomLayout.setParams(GameApplication.getInstance().getVcrRoomId(), headerView, getWindowManager().getDefaultDisplay());
		roomLayout.showRoomView();
	}

	/** Leaves the room: the game server (4700), the live room, then back to the lobby. */
	public final void quit(int reason) {
		if (exiting) {
			return;
		}
		exiting = true;
		if (logic != null && logic.getConnection() != null) {
			logic.getConnection().sendLeave();
		}
		if (roomLayout != null) {
			roomLayout.destoryRoomView();
		}
		finished = true;
		GameApplication.getInstance().leaveRoom(reason);
		startActivity(new Intent(this, LobbyActivity.class));
		finish();
	}

	final void onGoldShortage() {
		showBuyDialog();
	}

	public final void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	public final void showMessageDialog(String message) {
		noticeDialog = new AlertDialog.Builder(this).setTitle("系统提示").setMessage(message).setPositiveButton("确定", null).show();
	}

	/** Error 2: no server address; 3, 7, 8: the server refused the room. The room is left. */
	public final void showErrorDialog(int code) {
		noticeDialog = new AlertDialog.Builder(this).setTitle("系统提示").setMessage("进入视频场失败(" + code + ")")
				.setPositiveButton("确定", new VcrExitListener(this)).setCancelable(false).show();
	}

	/** Asks to pay for gems when they do not cover the coins; type is the amount asked for. */
	final void showPrompt(String message, int type) {
		payDialog = new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("取消", new VcrEmptyClickListener(this))
				.setNegativeButton("确定", new VcrPayClickListener(this, type)).show();
	}

	final void showBuyDialog() {
		if (chargeDialog == null) {
			chargeDialog = new ChargeDialog(this);
		}
		chargeDialog.show();
	}

	final void dismissChargeDialog() {
		if (chargeDialog != null) {
			chargeDialog.dismiss();
		}
	}

	final void showPayDialog() {
		DzZJHPay.doPay(this, 0);
	}

	final SpeakerView getTrumpetPanel() {
		return trumpetPanel;
	}
}
