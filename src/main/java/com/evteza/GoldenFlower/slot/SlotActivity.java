/*
 * Hosts the slot game screen. onCreate builds the screen scaler, decode options, bitmap cache,
 * sound player, background and speaker view, and last the SlotManager that SlotView's render
 * thread updates and draws. Bitmaps are decoded once per resource id into a SparseArray and may be
 * scaled to the screen; getCardBitmap maps card bytes onto those ids. Shutdown happens in stages.
 * finishActivity sets finished and posts message 15, and the handler then closes the speaker and
 * dialogs and sets readyToClose. The render thread, seeing isGameOver, calls exitGame, which
 * releases resources, starts the lobby and finishes.
 */
package com.evteza.GoldenFlower.slot;

import android.app.AlertDialog;
import android.content.Context;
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
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.db.speaker.SpeakerManager;
import com.evteza.db.speaker.SpeakerView;
import com.evteza.db.speaker.ViewState;
import com.evteza.b.ReceiveListener;
import com.evteza.d.Message2;
import com.kldyj.dz.R;

import dalvik.system.VMRuntime;

public class SlotActivity extends BaseActivity implements ReceiveListener {
	/**
	 * Holds this activity; the dialog builders and the handler use it as their Context.
	 */
	Context context;
	private ScreenScaler slotConfig = null;
	LoadingDialog loadingDialog = null;
	SlotChargeDialog popupDialog = null;
	private SlotSoundPlayer reelManager;
	SpeakerView speakerView = null;
	SlotManager slotController = null;

	/** All bitmap resources are stored in this cache pool. */
	private SparseArray bitmapCache;
	public boolean pendingFlagB = false;

	/** True while the activity is paused. */
	public boolean paused = false;

	public boolean locked = false;

	/** When set to true, the activity is closing and no more bitmaps are loaded. */
	public boolean finished = false;

	/** Set to true once the speaker view and dialogs have been closed; the render loop then exits. */
	public boolean readyToClose = false;

	/**
	 * Created during construction, so it is bound to the looper of the thread that instantiates
	 * the activity. Codes posted by this class and through getMessageHandler arrive here.
	 */
	private Handler messageHandler = new SlotMessageHandler(this);

	/** Set once exitGame has run, so it runs only once. */
	private boolean exitRequested = false;

	/**
	 * Checks for null and for an earlier recycle, so the same bitmap can be passed more than once.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static void logRoomEvent(String name) {
		ZTracer.recordEvent(name, "slotRoom");
	}

	/**
	 * Static, so every SlotActivity instance shares the matrix built by the latest onCreate.
	 */
	private static Matrix scaleMatrix;
	public BitmapFactory.Options options;
	private RelativeLayout rootLayout;
	private BitmapDrawable backgroundDrawable;

	/** When false, decoded bitmaps are scaled with scaleMatrix. */
	private static boolean decodeDirect = true;

	/**
	 * Recycles every cached bitmap, so any view still showing one must be detached first. A second
	 * call finds the cache empty and reelManager null.
	 */
	private void releaseResources() {
		int nCount = bitmapCache.size();
		for (int i = 0; i < nCount; ++i) {
			recycleBitmap((Bitmap) bitmapCache.valueAt(i));
		}
		bitmapCache.clear();
		if (reelManager != null) {
			reelManager.release();
			reelManager = null;
		}
		if (slotController != null) {
			SlotManager controller = slotController;
			slotController = null;
		}
		loadingDialog = null;
		System.gc();
	}

	public final Bitmap getCardBitmap(byte id) {
		Bitmap bitmap = null;
		// Ids outside the four ranges keep picId 0 and yield null: 0, 14 to 16, 30 to 32, 46 to
		// 48, 62 and above, and negatives.
		int picId = 0;
		// Each suit maps to a run of 13 consecutive drawable ids
		if (id > 0 && id <= 0x0D) {
			// For example id 0x05 gives R.drawable.slot_poker_f01 + 4.
			picId = R.drawable.slot_poker_f01 + (id - 0x01);
		} else if (id >= 17 && id <= 29) {
			// The high nibble picks the suit and the low nibble the rank, so id 0x13 (19) gives
			// R.drawable.slot_poker_m01 + 2.
			picId = R.drawable.slot_poker_m01 + (id - 17);
		} else if (id >= 33 && id <= 45) {
			picId = R.drawable.slot_poker_r01 + (id - 33);
		} else if (id >= 49 && id <= 61) {
			picId = R.drawable.slot_poker_h01 + (id - 49);
		}
		if (picId != 0) {
			bitmap = loadBitmap(picId);
		}
		return bitmap;
	}

	/**
	 * Synchronized so concurrent callers share one cache, and an id is not decoded twice while its
	 * cached copy is still valid.
	 */
	public final synchronized Bitmap loadBitmap(int resourceId) {
		// Once finished is set, every caller gets null, even for cached ids.
		if (finished) {
			return null;
		}
		Bitmap bitmap = (Bitmap) bitmapCache.get(resourceId, null);
		// A cached bitmap that was recycled elsewhere is decoded again and replaces its entry.
		if (bitmap == null || bitmap.isRecycled()) {
			try {
				if (decodeDirect) {
					bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(resourceId), null, options);
				} else {
					Bitmap cacheBitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(resourceId), null, options);
					// The intermediate bitmap is recycled right after scaling, so only the scaled
					// copy is cached. Filter true smooths the scaled result.
					bitmap = Bitmap.createBitmap(cacheBitmap, 0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight(), scaleMatrix, true);
					recycleBitmap(cacheBitmap);
				}
				bitmapCache.put(resourceId, bitmap);
			} catch (OutOfMemoryError e) {
				// On memory exhaustion, code 0x10 is posted and the staged shutdown begins.
				System.gc();
				messageHandler.sendEmptyMessage(0x10);
				finishActivity();
			}
		}
		return bitmap;
	}

	public final void showMessage(String title) {
		new AlertDialog.Builder(this).setTitle("系统提示").setMessage(title).setPositiveButton("确定", null).show();
	}

	public final void showChargeDialog(String title, int gems) {
		String msg = title;

		// When gems is 0, the given title is replaced by the not-enough-gems string. In the
		// dialog, 取消 is the positive button and only dismisses, while 确定 is the negative one and
		// opens payment for gems.
		if (gems == 0) {
			msg = getResources().getString(R.string.game_charge_gem_no_enough);
		}
		Logger2.info("gamePlay", "-- chargeToastDisplay 提示充值, amounts = " + gems);
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("取消", new DismissDialogListener(this)).setNegativeButton("确定", new PayDialogListener(this, gems)).show();
	}

	/** Determines whether to exit this Activity */
	public final boolean isGameOver() {
		// finished comes from finishActivity and readyToClose from the handler's message 15.
		// Requiring both makes the render thread exit only after the speaker view and dialogs are
		// closed.
		return finished && readyToClose;
	}

	/** Exit gameplay */
	public final void exitGame() {

		if (exitRequested) {
			return;
		}
		exitRequested = true;

		Logger2.info("gamePlay", "--- gameExit 000");

		// Resources are released before the lobby starts, so bitmaps are recycled while the render
		// thread has already stopped drawing. The background is still shown, so it stays out of the
		// release; onDestroy detaches it before recycling it.
		bitmapCache.remove(R.drawable.slot_bg);
		releaseResources();

		Logger2.info("gamePlay", "--- gameExit 111");

		// When called from SlotView, this runs on the render thread.
		startActivity(new Intent(this, LobbyActivity.class));

		Logger2.info("gamePlay", "--- gameExit end");

		finish();
	}

	/** Clear gameplay */
	public final void finishActivity() {
		if (finished) {
			return;
		}
		// The guard makes repeat calls no-ops, such as a second out-of-memory error in loadBitmap.
		finished = true;

		GameApplication.getInstance().setCurrentScene(1);
		// 15 equals 0x0F, the one code the handler still processes after finished is set.
		messageHandler.sendEmptyMessage(15);

		Logger2.info("gamePlay", "--- gameExit activityFinish ");
	}

	/**
	 * The speaker's send replies go to the slot handler's listener, which updates the gold.
	 */
	@Override
	public void onReceived(Message2 message) {
		// Messages that arrive before SlotManager exists, or while it has no spin status, are
		// dropped.
		if (slotController != null && slotController.getSpinStatus() != null) {
			slotController.getSpinStatus().getListener().onReceived(message);
		}
	}

	public final Handler getMessageHandler() {
		return messageHandler;
	}

	public final ScreenScaler getSlotConfig() {
		return slotConfig;
	}

	public final SlotManager getSlotController() {
		return slotController;
	}

	public final SpeakerView getVoiceController() {
		return speakerView;
	}

	public final SlotSoundPlayer getReelManager() {
		return reelManager;
	}

	public final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			// The dialog is created once and reused; cancelling it goes to LoadingCancelListener.
			loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
		}
		loadingDialog.show();
	}

	public final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public final void showPopup() {
		try {
			if (popupDialog == null) {
				popupDialog = new SlotChargeDialog(this);
			}
			// messageHandler becomes GameApplication's current handler before the dialog shows.
			// Any exception while creating or showing the dialog is ignored.
			GameApplication.getInstance().setCurrentHandler(messageHandler);
			popupDialog.show();
		} catch (Exception e) {
		}
	}

	public final void showExitConfirm() {
		new AlertDialog.Builder(this).setMessage(R.string.slot_exit_dialog_msg).setPositiveButton("确定", new ExitConfirmListener(this)).setNegativeButton("取消", null).show();
	}

	public final void showErrorDialog() {
		// Reads the grade info without a null check, so slotController and its spin status must
		// already exist. 确定 is the negative button and goes to BuyCoinDialogListener, while 取消 is
		// the positive one and dismisses.
		new AlertDialog.Builder(context).setMessage(slotController.getSpinStatus().getGradeInfo()).setNegativeButton("确定", new BuyCoinDialogListener(this)).setPositiveButton("取消", new DismissDialogListener(this)).create().show();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Asks the Dalvik VM to aim for a heap that is 75% used.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		context = this;
		slotConfig = new ScreenScaler(this);
		// decodeDirect is static as well, so the latest screen decides for every instance whether
		// loadBitmap scales.
		decodeDirect = slotConfig.isUnscaled();

		scaleMatrix = new Matrix();
		scaleMatrix.postScale(ScreenScaler.scaleFactorX, ScreenScaler.scaleFactorY);
		// The cache, options and context must all exist before the background is loaded below.
		bitmapCache = new SparseArray();

		options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		options.inTargetDensity = options.inDensity;

		// With inScaled false, BitmapFactory does no density scaling. Decoded bitmaps keep the
		// resource file's pixel size, and any resizing comes only from scaleMatrix.
		options.inScaled = false;

		reelManager = new SlotSoundPlayer(this);
		setContentView(R.layout.slot_play);

		rootLayout = ((RelativeLayout) findViewById(R.id.relative_slot_activity));
		// The background is loaded through the cache, so releaseResources recycles it unless
		// exitGame has taken it out; onDestroy recycles it again only if not already recycled by
		// that call order.
		Bitmap bmp = loadBitmap(R.drawable.slot_bg);
		backgroundDrawable = new BitmapDrawable(bmp);
		if ((rootLayout != null) && (backgroundDrawable != null)) {
			rootLayout.setBackgroundDrawable(backgroundDrawable);
		}

		ViewGroup container = (ViewGroup) findViewById(R.id.speaker_box_in_slot);
		View triggerLayer = findViewById(R.id.focus_clear);
		View toggle = container.findViewById(R.id.speaker_btn);

		// Initialize the speaker view
		SpeakerManager speakerManager = SpeakerManager.getInstance(this);
		speakerView = new SpeakerView();
		speakerView.setContainer(container).setToggleButton(toggle).setTrigger(triggerLayer).setTarget(ViewState.FOR_SLOT);
		speakerView.setSendCallback(this);

		// Registers the view under the key "SLOT"; the handler's message 15 clears that key with
		// null.
		speakerManager.addListener("SLOT", speakerView);

		// Initialize slotController
		slotController = new SlotManager(this);
	}

	protected void onDestroy() {
		// If exitGame ran first, the cache is already empty and reelManager is null, so this pass
		// frees only what remains.
		releaseResources();

		// The layout stops referencing the drawable before its bitmap is recycled below.
		if (rootLayout != null) rootLayout.setBackgroundResource(0);

		if (backgroundDrawable != null) {
			backgroundDrawable.setCallback(null);
			if (backgroundDrawable.getBitmap() != null) backgroundDrawable.getBitmap().recycle();
			backgroundDrawable = null;
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back hides the help panel while it is visible. Otherwise it hides the speaker
				// view and asks to confirm leaving. Either way the key is consumed.
				if ((slotController == null) || (slotController.getHelpPanel() == null) || (!slotController.getHelpPanel().isVisible())) {
					if (speakerView != null) speakerView.hide();
					showExitConfirm();
					break;
				} else {
					slotController.getHelpPanel().hide();
				}
				break;
			default:
				// Other keys keep default handling.
				r = super.onKeyDown(keyCode, event);
				break;
		}
		return r;
	}

	protected void onPause() {
		paused = true;

		// The lobby music stops while this screen is paused and starts again in onResume.
		GoldenFUtils.stopLobBGMusic();

		super.onPause();

		/** Tracking analysis feature */
		DCAgent.onPause(this);
	}

	protected void onResume() {
		paused = false;

		GoldenFUtils.playLobBGMusic(this);

		super.onResume();

		/** Tracking analysis feature */
		DCAgent.onResume(this);
	}

}
