/*
 * Runs one card-game room screen. It keeps a per-activity bitmap cache keyed by drawable id, swaps
 * the lobby background for the room background, and owns the room's dialogs, helpers and its
 * ApLogic table. onCreate builds the decode settings, helpers, backgrounds and voice panel before
 * the table, because card and background lookups all go through loadBitmap. Leaving takes two
 * steps. exitRoom sets the exiting latch and posts message 11. Then exitToLobby, reached from
 * ApView's render loop once isReady holds, frees the cache, helpers and dialogs and starts
 * LobbyActivity. onDestroy later recycles the two backgrounds that exitToLobby leaves alone.
 */
package com.evteza.GoldenFlower.anpai;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.FirstChargeDialog;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.b.ReceiveListener;
import com.evteza.d.Message2;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.db.speaker.SpeakerManager;
import com.evteza.db.speaker.SpeakerView;
import com.evteza.db.speaker.ViewState;
import com.kldyj.dz.R;

import dalvik.system.VMRuntime;

/**
 * Room screen that owns the card bitmap cache, the backgrounds, the dialogs and the game logic.
 * exiting is the room's exit latch: once it is set, loadBitmap returns null and touches are
 * ignored.
 */
public class ApActivity extends BaseActivity implements ReceiveListener {

	/**
	 * Game logic for the table; created last in onCreate and set to null by exitToLobby after its
	 * release.
	 */
	ApLogic table = null;

	public boolean initialized = false;

	public boolean exiting = false;

	public boolean viewReady = false;

	/**
	 * Guards exitToLobby so its release and the lobby start run only once.
	 */
	private boolean finishing = false;

	public boolean gameStarted = false;

	LoadingDialog loadingDialog = null;

	ChargeDialog waitDialog = null;

	PlayChatDialog resultDialog = null;

	private FirstChargeDialog quickPayDialog = null;

	private GemChargePrompt actionHelper = null;

	FriendToast sideMenu = null;

	VoiceManager seatView = null;

	private ScreenScaler screenInfo = null;

	/**
	 * Decoded bitmaps keyed by drawable resource id, filled lazily by loadBitmap; recycled entries
	 * are not removed, so loadBitmap checks isRecycled before reusing one.
	 */
	private SparseArray bitmapCache = null;

	/**
	 * True when ScreenScaler reports no scaling; loadBitmap then skips the scale matrix.
	 */
	private boolean smallScreen = false;

	/**
	 * Scales decoded images by ScreenScaler's x and y factors whenever smallScreen is false.
	 */
	private Matrix scaleMatrix = null;

	private BitmapFactory.Options decodeOptions = null;

	public boolean exitPending = false;

	public boolean destroyed = false;

	private boolean backKeyEnabled = true;

	private BetMode2 mode = BetMode2.SINGLE;

	private UserRecord room;

	private SoundManager dealPanel;

	/**
	 * Does nothing for null or already recycled bitmaps, so it can be run over cache entries that
	 * were recycled elsewhere.
	 */
	public static void recycleBitmap(Bitmap img) {

		if ((img != null) && !img.isRecycled())
			img.recycle();
	}

	public static void reportEvent(String event) {

		ZTracer.recordEvent(event, "room_anpai");
	}

	// 换成房间背景，并释放大厅背景
	static void showRoomBackground(ApActivity activity) {

		if ((activity.rootLayout != null) && (activity.backgrounds[1] != null)) {
			activity.rootLayout.setBackgroundDrawable(activity.backgrounds[1]);

			// The lobby drawable is detached and its bitmap recycled only after the layout has
			// switched, so the view never draws a recycled bitmap; without a layout or room
			// drawable the lobby one stays for onDestroy to free.
			if (activity.backgrounds[0] != null) {
				activity.backgrounds[0].setCallback(null);
				activity.backgrounds[0].getBitmap().recycle();
				activity.backgrounds[0] = null;
			}
		}
	}

	/**
	 * Maps a card byte to one of four runs of thirteen wrc_poker drawables: 1–13 to f, 17–29 to m,
	 * 33–45 to r, 49–61 to h, each as base id plus rank offset. For example 20 gives wrc_poker_m01
	 * + 3, the fourth m image. The sum assumes each run's ids are consecutive; any other value,
	 * such as 0 or 14, loads nothing and returns null.
	 */
	public final Bitmap getCardBitmap(byte pokerValue) {

		int poker = 0;
		Bitmap card = null;

		if ((pokerValue > 0) && (pokerValue <= 13)) {
			poker = R.drawable.wrc_poker_f01 + (pokerValue - 1);
		}
		else if ((pokerValue >= 17) && (pokerValue <= 29)) {
			poker = R.drawable.wrc_poker_m01 + (pokerValue - 17);
		}
		else if ((pokerValue >= 33) && (pokerValue <= 45)) {
			poker = R.drawable.wrc_poker_r01 + (pokerValue - 33);
		}
		else if ((pokerValue >= 49) && (pokerValue <= 61)) {
			poker = R.drawable.wrc_poker_h01 + (pokerValue - 49);
		}

		if (poker != 0) {
			card = loadBitmap(poker);
		}

		return card;
	}

	/**
	 * An id of 0 opens the general pay view; any other id opens the quick-pay view for that id.
	 */
	protected final void showPay(int id) {

		if (id == 0) {
			GoldenFUtils.showPayView(this);
		}
		else {
			GoldenFUtils.showQuickPayView(this, id);
		}
	}

	/**
	 * Hands amount and blind to GemChargePrompt, which exists only once onCreate has run.
	 */
	public final void forwardEvent(int amount, int blind) {

		actionHelper.promptPurchase(amount, blind);
	}

	public final void setMode(BetMode2 betMode) {

		mode = betMode;
	}

	public final void showAlert(String message) {

		new AlertDialog.Builder(ApActivity.this)
				.setTitle("系统提示")
				.setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	/**
	 * With amount 0 the caller's message is replaced by the not-enough-gems string. The positive
	 * button goes to ChargeCancelListener2 and the negative one to ActionClickListener, which
	 * receives the amount.
	 */
	public final void showChargeDialog(String message, int amount) {

		if (amount == 0) {
			message = getResources().getString(R.string.game_charge_gem_no_enough);
		}

		Logger2.info("AnPai", "-- chargeToastDisplay 提示充值, amounts = " + amount);

		new AlertDialog.Builder(ApActivity.this)
				.setMessage(message)
				.setPositiveButton("取消", new ChargeCancelListener2(ApActivity.this))
				.setNegativeButton("确定", new ActionClickListener(ApActivity.this, amount)).show();
	}

	public final void setBackKeyEnabled(boolean enabled) {

		backKeyEnabled = enabled;
	}

	/**
	 * True only after exitRoom has set exiting and viewReady is also set; ApView's render loop
	 * polls this to run exitToLobby.
	 */
	public final boolean isReady() {

		return exiting && viewReady;
	}

	/**
	 * Same value-to-drawable mapping as getCardBitmap, but over the poker_ set.
	 */
	public final Bitmap getCardBitmapAlt(byte pokerValue) {

		int poker = 0;
		Bitmap card = null;

		if ((pokerValue > 0) && (pokerValue <= 13)) {
			poker = R.drawable.poker_f01 + (pokerValue - 1);
		}
		else if ((pokerValue >= 17) && (pokerValue <= 29)) {
			poker = R.drawable.poker_m01 + (pokerValue - 17);
		}
		else if ((pokerValue >= 33) && (pokerValue <= 45)) {
			poker = R.drawable.poker_r01 + (pokerValue - 33);
		}
		else if ((pokerValue >= 49) && (pokerValue <= 61)) {
			poker = R.drawable.poker_h01 + (pokerValue - 49);
		}

		if (poker != 0) {
			card = loadBitmap(poker);
		}

		return card;
	}

	/**
	 * Returns the cached bitmap for resid and decodes it again when it is absent or recycled. Once
	 * exiting is set it returns null without touching the cache. An OutOfMemoryError while
	 * decoding is caught and logged, and nothing new is cached. The method is synchronized on the
	 * activity, so two callers cannot decode at the same time.
	 */
	public final synchronized Bitmap loadBitmap(int resid) {

		Bitmap b = null;

		// Not release resources yet.
		if (!exiting) {
			b = ((Bitmap) bitmapCache.get(resid, null));

			if ((b == null) || b.isRecycled()) {
				try {
					// Decoded at the resource's own pixel size because inScaled is false, so
					// unscaled screens use the image as is.
					if (this.smallScreen) {
						b = BitmapFactory.decodeStream(getResources().openRawResource(resid), null, decodeOptions);
					}
					else {
						// Other screens decode, copy through scaleMatrix with filtering, then
						// recycle the intermediate; with factors 1.5 and 1.5 a 100x60 image
						// becomes 150x90.
						Bitmap bmp = BitmapFactory.decodeStream(getResources().openRawResource(resid), null, decodeOptions);

						b = Bitmap.createBitmap(bmp, 0, 0,
								bmp.getWidth(),
								bmp.getHeight(),
								scaleMatrix, true);

						recycleBitmap(bmp);
					}
					bitmapCache.put(resid, b);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		}
		return b;
	}

	/**
	 * Runs once, guarded by finishing. It recycles every cached bitmap except the two backgrounds,
	 * stops the game music, releases the sound, voice and logic helpers and dismisses the dialogs.
	 * Then it starts LobbyActivity and finishes. ApView calls it from its render thread when
	 * isReady is true.
	 */
	public final void exitToLobby() {

		if (finishing) {
			return;
		}

		finishing = true;

		// The backgrounds are still shown, so they stay out of the release; onDestroy detaches
		// them before recycling them.
		bitmapCache.remove(R.drawable.lobby_bg_1);
		bitmapCache.remove(R.drawable.ap_bg);

		// The size is read after the two removals, so the loop walks only bitmaps not on screen;
		// when reached through isReady, exiting is already set and loadBitmap no longer hands
		// these entries out.
		final int s = bitmapCache.size();

		for (int i = 0; i < s; i++) {
			recycleBitmap((Bitmap) bitmapCache.valueAt(i));
		}

		GoldenFUtils.stopGameBGMusic();

		if (seatView != null) {
			seatView.release();
			seatView = null;
		}
		if (dealPanel != null) {
			dealPanel.release();
			dealPanel = null;
		}
		if (table != null) {
			table.release();
			table = null;
		}

		if (resultDialog != null) {
			resultDialog.dismiss();
			resultDialog = null;
		}

		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}

		startActivity(new Intent(this, LobbyActivity.class));

		finish();
	}

	/**
	 * Third card set, g_poker_, with the same ranges and offsets as getCardBitmap.
	 */
	public final Bitmap getCardBitmapAlt2(byte pokerValue) {

		int poker = 0;
		Bitmap card = null;

		if ((pokerValue > 0) && (pokerValue <= 13)) {
			poker = R.drawable.g_poker_f01 + (pokerValue - 1);
		}
		else if ((pokerValue >= 17) && (pokerValue <= 29)) {
			poker = R.drawable.g_poker_m01 + (pokerValue - 17);
		}
		else if ((pokerValue >= 33) && (pokerValue <= 45)) {
			poker = R.drawable.g_poker_r01 + (pokerValue - 33);
		}
		else if ((pokerValue >= 49) && (pokerValue <= 61)) {
			poker = R.drawable.g_poker_h01 + (pokerValue - 49);
		}

		if (poker != 0) {
			card = loadBitmap(poker);
		}

		return card;
	}

	/**
	 * Creates the loading dialog once and reuses it; showing is skipped while it is already
	 * visible.
	 */
	public final void showLoading() {

		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(ApActivity.this);
			loadingDialog.setOnCancelListener(new EmptyCancelListener(ApActivity.this));
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * Starts leaving the room; the exiting latch makes repeat calls return at once and also stops
	 * loadBitmap and touches. The back menu and player seats are reset only when the table
	 * finished initialising. The chip count is stored on GameApplication, and message 11 goes to
	 * uiHandler for ApMessageHandler.
	 */
	public final void exitRoom(int curChips) {

		if (exiting) {
			return;
		}

		exiting = true;

		if ((table != null) && table.isInitDone()) {
			if (table.getBackMenu() != null) {
				table.getBackMenu().hide();
			}

			if (table.getPlayerManager() != null) {
				table.getPlayerManager().resetAll();
			}
		}

		GameApplication.getInstance().setCurChips(curChips);
		this.uiHandler.sendEmptyMessage(11);
		Logger2.info("AnPai", "--- AnPaiExit activityFinish ");
	}

	public final void hideLoading() {

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Shows the first-charge dialog only when GameApplication's buyFirst is non-zero, creating it
	 * once and afterwards only updating its amount. Returns true when it was shown. It returns
	 * false when buyFirst is 0 or any exception was thrown, and in the exception case System.gc is
	 * requested.
	 */
	public final boolean showQuickPayDialog(int chips) {

		boolean ret = false;
		final int buyFirst = GameApplication.getInstance().getBuyFirst();

		try {
			if (buyFirst != 0) {
				if (quickPayDialog == null) {
					quickPayDialog = new FirstChargeDialog(ApActivity.this, chips, false);
				}
				else {
					quickPayDialog.updateAmount(chips);
				}

				quickPayDialog.show();
				ret = true;
			}
		} catch (Exception e) {
			System.gc();
		}

		return ret;
	}

	/**
	 * Created once and reused; show is skipped while it is already showing, as with the wait
	 * dialog.
	 */
	public final void showResultDialog() {

		if (resultDialog == null) {
			resultDialog = new PlayChatDialog(ApActivity.this);
		}
		if (!resultDialog.isShowing()) {
			resultDialog.show();
		}
	}

	public final void showWaitDialog() {

		if (waitDialog == null) {
			waitDialog = new ChargeDialog(ApActivity.this);
		}

		if (!waitDialog.isShowing()) {
			waitDialog.show();
		}
	}

	/**
	 * Dismisses but keeps the instance, so showWaitDialog reuses it.
	 */
	public final void hideWaitDialog() {

		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	public final ApLogic getTable() {

		return this.table;
	}

	public final ScreenScaler getScreenInfo() {

		return this.screenInfo;
	}

	public final SoundManager getDealPanel() {

		return this.dealPanel;
	}

	/**
	 * Built at construction, before onCreate, so exitRoom can post to it even from inside
	 * onCreate.
	 */
	private Handler uiHandler = new Handler(new ApMessageHandler(this));

	public final Handler getUiHandler() {

		return this.uiHandler;
	}

	SpeakerView voiceController;

	public final SpeakerView getVoiceController() {

		return voiceController;
	}

	RelativeLayout rootLayout;

	public final UserRecord getRoom() {

		return this.room;
	}

	public final VoiceManager getSeatView() {

		return seatView;
	}

	public final FriendToast getSideMenu() {

		return sideMenu;
	}

	/**
	 * Index 0 holds the lobby background and index 1 the room background; showRoomBackground frees
	 * 0 after switching to 1, and onDestroy frees whatever remains.
	 */
	BitmapDrawable backgrounds[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Asks the Dalvik runtime to keep the heap about 75% utilised.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);

		// The extra is compared with each room's getChips value; the last matching entry becomes
		// room, and with no match room stays null.
		int roomId = getIntent().getExtras().getInt("dwRoomIndex");

		if (GameApplication.getInstance().getRoomList() != null) {
			for (int index = 0; index < GameApplication.getInstance().getRoomList().size(); index++) {
				if (roomId == ((UserRecord) GameApplication.getInstance().getRoomList().get(index)).getChips()) {
					room = (UserRecord) GameApplication.getInstance().getRoomList().get(index);
				}
			}
		}
		else {
			// Without a room list the exit starts at once with 2 stored as the chip count, but the
			// setup below still runs.
			exitRoom(2);
		}

		screenInfo = new ScreenScaler(ApActivity.this);
		smallScreen = this.screenInfo.isUnscaled();

		bitmapCache = new SparseArray<Bitmap>();

		scaleMatrix = new Matrix();
		scaleMatrix.postScale(ScreenScaler.scaleFactorX, ScreenScaler.scaleFactorY);

		// These options keep images at their pixel size: inTargetDensity equals inDensity and
		// inScaled is false, so only scaleMatrix resizes them, and ARGB_8888 keeps full colour and
		// alpha.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		decodeOptions.inTargetDensity = decodeOptions.inDensity;
		decodeOptions.inScaled = false;

		sideMenu = new FriendToast(ApActivity.this);
		actionHelper = new GemChargePrompt(ApActivity.this);
		dealPanel = new SoundManager(ApActivity.this);
		seatView = new VoiceManager(ApActivity.this);

		setContentView(R.layout.ap_play);

		rootLayout = (RelativeLayout) findViewById(R.id.ap_relative);

		backgrounds = new BitmapDrawable[2];

		// The lobby background is shown first; the room one is only decoded here, only when a room
		// was found, and applied later by showRoomBackground.
		Bitmap bg = loadBitmap(R.drawable.lobby_bg_1);
		if (bg != null) {
			backgrounds[0] = new BitmapDrawable(bg);
		}

		if ((rootLayout != null) && (backgrounds[0] != null)) {
			rootLayout.setBackgroundDrawable(backgrounds[0]);
		}

		if (room != null) {
			bg = loadBitmap(R.drawable.ap_bg);

			if (bg != null) {
				backgrounds[1] = new BitmapDrawable(bg);
			}
		}

		// 添加房间语音
		ViewGroup speakerBox = (ViewGroup) findViewById(R.id.speaker_box_in_ap);
		View triggerTouch = findViewById(R.id.focus_clear);
		View toggleButton = speakerBox.findViewById(R.id.speaker_btn);

		SpeakerManager speakerManager = SpeakerManager.getInstance(this);

		// Wires the room's speaker panel with its box, toggle button, focus_clear trigger and AP
		// target; replies come back through onReceived, and SpeakerManager keeps it under the
		// Anpai key.
		voiceController = new SpeakerView();
		voiceController.setContainer(speakerBox)
				.setToggleButton(toggleButton)
				.setTrigger(triggerTouch)
				.setTarget(ViewState.FOR_AP);

		voiceController.setSendCallback(ApActivity.this);
		voiceController.setContext(ApActivity.this);

		speakerManager.addListener("Anpai", voiceController);

		// The logic is built last, after the helpers it can reach through this activity's getters
		// exist.
		table = new ApLogic(this);
	}

	@Override
	protected void onDestroy() {

		destroyed = true;

		// Removes the background from the layout before the loop recycles the bitmaps, so the view
		// holds no recycled drawable.
		if (rootLayout != null) {
			rootLayout.setBackgroundResource(0);
		}

		for (int n = 0; n < 2; n++) {
			if (backgrounds[n] != null) {
				backgrounds[n].setCallback(null);
				backgrounds[n].getBitmap().recycle();
				backgrounds[n] = null;
			}
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is always consumed; other keys get the default handling.
		boolean r = true;

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// With no visible info panel, the voice view is hidden and a leave confirmation is
				// shown, whose confirm button runs ApDialogListener; otherwise back only hides the
				// info panel.
				if (
						(table == null) ||
								(table.getInfoPanel() == null) ||
								!table.getInfoPanel().isVisible()
						) {

					// 隐藏房间语音视图
					if (voiceController != null) {
						voiceController.hide();
					}

					new AlertDialog.Builder(ApActivity.this)
							.setMessage("您在游戏中，确定离开房间吗？")
							.setPositiveButton("确定", new ApDialogListener(ApActivity.this))
							.setNegativeButton("取消", null)
							.show();
				}
				else {

					table.getInfoPanel().hide();

				}
				break;
			default:
				r = super.onKeyDown(keyCode, event);
				break;
		}

		return r;
	}

	@Override
	protected void onPause() {
		GoldenFUtils.stopGameBGMusic();
		super.onPause();
		DCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Background music resumes only when the table exists and is not in the LOADING state.
		if (!((table == null) || (table.getState() == RoundState.LOADING))) {
			GoldenFUtils.playGameBGMusic(this);
		}
		super.onResume();
		DCAgent.onResume(this);
	}

	/**
	 * Reply to a horn sent from this room's speaker box; the room itself charges through 3080.
	 */
	@Override
	public void onReceived(Message2 message) {
		Logger2.info("AnPai", "--- speaker reply " + message);
	}

	public final PlayChatDialog getResultDialog() {

		return this.resultDialog;
	}

	public final BetMode2 getMode() {

		return this.mode;
	}

	/**
	 * Cancels rather than dismisses both dialogs, so their cancel listeners fire, then has the
	 * table release its resources.
	 */
	public final void cancelDialogs() {

		if (waitDialog != null) {
			waitDialog.cancel();
		}
		if (resultDialog != null) {
			resultDialog.cancel();
		}
		if (table != null) {
			table.releaseAll();
		}
	}
}
