/*
 * Runs the game screen for one room. onCreate takes either the player's own info or the room
 * record from GameApplication, then builds the screen scaler, a bitmap cache, two sound objects
 * and the speaker view, and creates the WrcController last; the activity hands all of these out
 * through getters. Bitmaps are decoded on demand by resource id and cached, and are scaled by a
 * shared matrix when the screen is not at base size. Leaving takes two steps: finishWrc records
 * the exit, disconnects and posts to the handler, and once isExitReady holds, WrcView's render
 * loop calls returnToLobby to free resources and open the lobby.
 */
package com.evteza.GoldenFlower.wanren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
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
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.db.speaker.SpeakerManager;
import com.evteza.db.speaker.SpeakerView;
import com.evteza.db.speaker.ViewState;
import com.kldyj.dz.R;

import dalvik.system.VMRuntime;

public class WrcActivity extends BaseActivity
{
	private UserRecord roomInfo; // 房间信息
	private PlayerInfo selfInfo; // 自身角色信息
	/**
	 * Set only when self-info mode supplies a non-null PlayerInfo; it stays false in room mode.
	 */
	private boolean hasSelfInfo = false; // 是否获取玩家自身信息

	private ScreenScaler wrcConfig = null;

	/**
	 * Receives message 35 from finishWrc and message 36 from loadBitmap; showWaiting also
	 * registers it with GameApplication.
	 */
	private Handler handler = new WrcMessageHandler(this); // UI线程消息处理器

	private RelativeLayout wrcLayout;

	private BitmapDrawable backgroundDrawable;

	WrcCommunityDialog betDialog = null;
	LoadingDialog loadingDialog = null;
	ChargeDialog waitingDialog = null;
	SpeakerView speakerController = null;
	WrcController gameTable = null;

	private SoundPlayer wrcController;
	VoiceChatManager effectPlayer;

	Context appContext;

	/**
	 * True for Wi-Fi and for any mobile subtype other than EDGE, GPRS or CDMA; it stays false when
	 * there is no active network.
	 */
	boolean isWifi = false; // 当前网络类型

	/**
	 * Static, so every instance shares it; onCreate resets it from ScreenScaler.isUnscaled before
	 * the first loadBitmap, together with scaleMatrix.
	 */
	private static boolean shouldDecodeDirect = true; // 是否直接解码
	/**
	 * Keyed by drawable resource id; it holds each bitmap loadBitmap decodes until
	 * releaseResources recycles them.
	 */
	private SparseArray bitmapCache; // BitMap容器
	private static Matrix scaleMatrix; // 缩放矩阵
	public BitmapFactory.Options decodeOptions; // bitmap解码选项

	public boolean isExiting = false;
	public boolean isPaused = false;
	public boolean isStopped = false;
	/**
	 * Volatile because WrcView's render thread reads these flags while the UI thread sets them;
	 * isExited also makes finishWrc run once and makes loadBitmap return null.
	 */
	public volatile boolean isExited = false;
	public volatile boolean isReadyToExit = false;

	private boolean isLeaving = false; // 离开标记

	public static void recycleBitmap(Bitmap bitmap)
	{
		if (null != bitmap && !bitmap.isRecycled())
			bitmap.recycle();
	}

	public static void logSlot(String msg)
	{
		ZTracer.recordEvent(msg, "slotRoom");
	}

	/**
	 * Each field is nulled after it is released, so a second call (returnToLobby followed by
	 * onDestroy) finds an empty cache and null fields and does nothing beyond System.gc.
	 */
	private void releaseResources()
	{
		int size = bitmapCache.size();
		for (int i = 0; i < size; i++)
			recycleBitmap((Bitmap) bitmapCache.valueAt(i));

		bitmapCache.clear();

		if (null != wrcController)
		{
			wrcController.release();
			wrcController = null;
		}

		if (null != effectPlayer)
		{
			effectPlayer.release();
			effectPlayer = null;
		}

		if (null != gameTable)
		{
			gameTable.release();
			gameTable = null;
		}

		betDialog = null;
		waitingDialog = null;
		loadingDialog = null;

		System.gc();
	}

	/**
	 * The high nibble (0 to 3) picks one of four drawable series and the low nibble (1 to 13) the
	 * offset within it, which assumes each series' R.drawable ids are consecutive; for example
	 * 0x23 gives wrc_poker_r01 + 2. Any other value, including 0 or a low nibble of 0 or 14,
	 * returns null without touching the cache.
	 */
	public final Bitmap getCardBitmap(byte card)
	{
		int no = 0;

		if (card > 0 && card <= 13)
		{
			no = R.drawable.wrc_poker_f01 + (card - 1);
		} else if (card >= 0x11 && card <= 0x1d)
		{
			no = R.drawable.wrc_poker_m01 + (card - 0x11);
		} else if (card >= 0x21 && card <= 0x2d)
		{
			no = R.drawable.wrc_poker_r01 + (card - 0x21);
		} else if (card >= 0x31 && card <= 0x3d)
		{
			no = R.drawable.wrc_poker_h01 + (card - 0x31);
		}

		return (no != 0 ? loadBitmap(no) : null);
	}

	/**
	 * Runs once, because isExited is set first. When the table logic is ready, a dealer leaving in
	 * the sit, deal or add state sets the room count to 0, and a non-dealer leaving in the add
	 * state with a bet above 0 stores the pot as the room count. The rank layer is dismissed and
	 * the server link disconnected before the exit code is stored and message 35 is posted.
	 */
	public final void finishWrc(int exitCode)
	{
		if (!isExited)
		{
			isExited = true;

			if (null != gameTable)
			{
				if (gameTable.isLogicReady())
				{
					WrcState tGameStatus = gameTable.getState();
					if (gameTable.getPlayerStatus().isDealer())
					{
						if (tGameStatus == WrcState.STATE_ZHJA_SIT || tGameStatus == WrcState.STATE_DEAL || tGameStatus == WrcState.STATE_ADD)
							GameApplication.getInstance().setRoomCount(0);
					} else if (tGameStatus == WrcState.STATE_ADD)
					{
						if (gameTable.getInfoLayer().getBet() > 0)
							GameApplication.getInstance().setRoomCount(gameTable.getInfoLayer().getPot());
					}
				}

				if (null != gameTable.getRankLayer())
					gameTable.getRankLayer().dismiss();

				if (null != gameTable.getServerLink())
					gameTable.getServerLink().disconnect();
			}

			GameApplication.getInstance().setExitCode(exitCode);
			handler.sendEmptyMessage(35);

			Logger2.info("WanRenC", "--- wrcExit activityFinish ");

		}
	}

	public final void showAlert(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("系统提示").setMessage(message).setPositiveButton("确定", null).show();
	}

	/**
	 * An amount of 0 replaces the caller's message with the not-enough-gems string. The positive
	 * button carries the cancel label and ChargeCancelListener; the negative button carries the
	 * confirm label and a PayDialogListener holding the amount.
	 */
	public final void showChargeDialog(String message, int nAmounts)
	{
		if (0 == nAmounts)
			message = getResources().getString(R.string.game_charge_gem_no_enough);

		Logger2.info("WanRenC", "-- chargeToastDisplay 提示充值, amounts = " + nAmounts);

		new AlertDialog.Builder(appContext).setMessage(message).setPositiveButton("取消", new ChargeCancelListener(this)).setNegativeButton("确定", new PayDialogListener(this, nAmounts)).show();
	}

	/**
	 * Polled by WrcView's render loop on every pass; it becomes true only when finishWrc has set
	 * isExited and isReadyToExit is also set.
	 */
	public final boolean isExitReady()
	{
		return isExited && isReadyToExit;
	}

	/**
	 * Called from WrcView's render thread once isExitReady holds; the isLeaving check makes any
	 * repeat call return at once.
	 */
	public final void returnToLobby()
	{
		// 防止重复提交
		if (isLeaving)
			return;

		isLeaving = true;

		// 释放资源
		// The background is still shown, so it stays out of the release; onDestroy detaches it
		// before recycling it.
		bitmapCache.remove(R.drawable.wrc_bg);
		releaseResources();

		startActivity(new Intent(WrcActivity.this, LobbyActivity.class));
		finish();
	}

	/**
	 * Builds the dialog on first use, initialising EmojiManager first; later calls only switch the
	 * tab. On OutOfMemoryError or any other exception, hideLoading is skipped and the dialog may
	 * not show.
	 */
	public final void showBetDialog(int tab)
	{
		try
		{
			if (null == betDialog)
			{
				EmojiManager.getInstance().init(this);
				betDialog = new WrcCommunityDialog(this, tab);
			} else
			{
				betDialog.setTab(tab);
			}

			betDialog.show();
			hideLoading();
		} catch (OutOfMemoryError oom)
		{
			System.gc();
		} catch (Exception e)
		{
		}
	}

	public final void dismissBetDialog()
	{
		if (null != betDialog)
			betDialog.dismiss();
	}

	/**
	 * Synchronized so that two callers cannot decode or cache the same id at the same moment; a
	 * recycled cache entry is decoded again.
	 */
	public final synchronized Bitmap loadBitmap(int resId)
	{
		if (isExited)
			return null;

		// 从BitMap缓存容器中读取
		Bitmap bitmap = (Bitmap) bitmapCache.get(resId, null);

		// 如果缓存中不存在，则解析并保存到缓存中
		if (bitmap == null || bitmap.isRecycled())
		{
			try
			{
				// On unscaled screens the decoded bitmap is used as it is; otherwise a copy scaled
				// by scaleMatrix is made and the intermediate is recycled, so only the scaled copy
				// is cached.
				if (shouldDecodeDirect)
					bitmap = BitmapFactory.decodeStream(appContext.getResources().openRawResource(resId), null, decodeOptions);
				else
				{
					Bitmap mTempBitmap = BitmapFactory.decodeStream(appContext.getResources().openRawResource(resId), null, decodeOptions);
					bitmap = Bitmap.createBitmap(mTempBitmap, 0, 0, mTempBitmap.getWidth(), mTempBitmap.getHeight(), scaleMatrix, true);
					recycleBitmap(mTempBitmap); // 临时对象回收
				}
				bitmapCache.put(resId, bitmap);
			} catch (OutOfMemoryError oom)
			{
				// Running out of memory ends the game: message 36 goes to the handler and
				// finishWrc(1) records the exit, and the method returns null if the decode itself
				// failed.
				System.gc();
				handler.sendEmptyMessage(36);
				finishWrc(1);
			}
		}
		return bitmap;
	}

	public final boolean isWifi()
	{
		return isWifi;
	}

	public final UserRecord getRoomInfo()
	{
		return roomInfo;
	}

	public final PlayerInfo getSelfInfo()
	{
		return selfInfo;
	}

	public final boolean hasSelfInfo()
	{
		return hasSelfInfo;
	}

	public final Handler getHandler()
	{
		return handler;
	}

	public final ScreenScaler getWrcConfig()
	{
		return wrcConfig;
	}

	/**
	 * Returns the same ScreenScaler as getWrcConfig.
	 */
	public final ScreenScaler getRenderer()
	{
		return wrcConfig;
	}

	public final void showProgress()
	{
		showLoading();
	}

	static void resetSpeakerState(WrcActivity activity)
	{
		activity.speakerController = null;
	}

	public final WrcController getGameTable()
	{
		return gameTable;
	}

	public final SpeakerView getSpeakerController()
	{
		return speakerController;
	}

	public final SoundPlayer getWrcController()
	{
		return wrcController;
	}

	public final VoiceChatManager getEffectPlayer()
	{
		return effectPlayer;
	}

	public final void showLoading()
	{
		if (null == loadingDialog)
		{
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setOnCancelListener(new DialogCancelListener(this));
		}

		loadingDialog.show();
	}

	public final void hideLoading()
	{
		if (null != loadingDialog)
			loadingDialog.dismiss();
	}

	public final WrcCommunityDialog getBetDialog()
	{
		return betDialog;
	}

	public final void showWaiting()
	{
		try
		{
			if (null == waitingDialog)
				waitingDialog = new ChargeDialog(this);

			GameApplication.getInstance().setUiHandler(handler);
			waitingDialog.show();
		} catch (Exception e)
		{
		}
	}

	public final void hideWaiting()
	{
		if (null != waitingDialog)
			waitingDialog.dismiss();
	}

	/**
	 * Both this dialog and showQualifyDialog read their thresholds from gameTable, so they must
	 * run before releaseResources nulls it.
	 */
	public final void showInsufficientBet()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("资产超过" + gameTable.getInfoLayer().getMinAssets() + "才能下注哦^_^").setPositiveButton("确定", new QuitClickListener(this)).show();
	}

	public final void showQualifyDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("可用资产达到" + gameTable.getSeatOverlay().getQualifyChips() + "才有资格上庄哦^_^").setPositiveButton("确定", new QuitClickListener2(this)).show();
	}

	public final void showKickDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.wrc_kick_dialog_msg).setPositiveButton("确定", new ExitCancelListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);

		GoldenFUtils.stopLobBGMusic();

		appContext = this;

		ConnectivityManager conMan = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();

		if (netInfo != null)
		{
			if (netInfo.getType() == ConnectivityManager.TYPE_WIFI || (netInfo.getSubtype() != TelephonyManager.NETWORK_TYPE_EDGE && netInfo.getSubtype() != TelephonyManager.NETWORK_TYPE_GPRS && netInfo.getSubtype() != TelephonyManager.NETWORK_TYPE_CDMA))
				isWifi = true;
			else
				isWifi = false;
		}

		// A missing self record calls finishWrc(2), but onCreate keeps going; because isExited is
		// now set, later loadBitmap calls return null.
		if (GameApplication.getInstance().isSelfInfoMode())
		{
			selfInfo = GameApplication.getInstance().getSelfInfo();

			if (selfInfo != null)
				hasSelfInfo = true;
			else
				finishWrc(2);
		} else
		{
			// 获取游戏房间参数
			int dwRoomIndex = getIntent().getExtras().getInt("dwRoomIndex");

			// The room is the first entry in room list A whose getChips equals the dwRoomIndex
			// extra. With no match roomInfo stays null; only a missing list calls finishWrc(2).
			if (GameApplication.getInstance().getRoomListA() != null)
			{
				int nlen = GameApplication.getInstance().getRoomListA().size();
				for (int i = 0; i < nlen; i++)
				{
					if (dwRoomIndex == ((UserRecord) GameApplication.getInstance().getRoomListA().get(i)).getChips())
					{
						roomInfo = (UserRecord) GameApplication.getInstance().getRoomListA().get(i);
						break;
					}
				}
			} else
			{
				finishWrc(2);
			}
		}

		wrcConfig = new ScreenScaler(this); // ScreenScaler实例化

		shouldDecodeDirect = wrcConfig.isUnscaled();

		scaleMatrix = new Matrix();
		scaleMatrix.postScale(ScreenScaler.scaleFactorX, ScreenScaler.scaleFactorY);

		bitmapCache = new SparseArray();
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Turns off density scaling so drawables decode at their stored pixel size, leaving all
		// resizing to scaleMatrix.
		decodeOptions.inTargetDensity = decodeOptions.inDensity;
		decodeOptions.inScaled = false;

		wrcController = new SoundPlayer(this);
		effectPlayer = new VoiceChatManager(this);

		setContentView(R.layout.wrc_play);

		wrcLayout = (RelativeLayout) findViewById(R.id.relative_wrc_activity);

		// Depends on the cache, decode options and scaler set up above; the background bitmap
		// stays in the cache until returnToLobby removes it.
		Bitmap bg = loadBitmap(R.drawable.wrc_bg);
		backgroundDrawable = new BitmapDrawable(bg);

		if (null != wrcLayout && null != backgroundDrawable)
			wrcLayout.setBackgroundDrawable(backgroundDrawable);

		ViewGroup speakerContainer = (ViewGroup) findViewById(R.id.speaker_box_in_wrc);
		View focusClear = findViewById(R.id.focus_clear);
		View speakerToogle = speakerContainer.findViewById(R.id.speaker_btn);

		SpeakerManager spm = SpeakerManager.getInstance(this);
		speakerController = new SpeakerView();
		speakerController.setContainer(speakerContainer) //
				.setToggleButton(speakerToogle) //
				.setTrigger(focusClear) //
				.setTarget(ViewState.FOR_WRC);

		speakerController.setContext(WrcActivity.this);
		spm.addListener("WRC", speakerController);

		// Created last, after the scaler, cache, sound objects and speaker view that it can reach
		// through the activity's getters.
		gameTable = new WrcController(this);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onDestroy()
	{
		// 释放资源
		releaseResources();

		if (null != wrcLayout)
			wrcLayout.setBackgroundResource(0);

		if (null != backgroundDrawable)
		{
			backgroundDrawable.setCallback(null);
			if (null != backgroundDrawable.getBitmap())
				backgroundDrawable.getBitmap().recycle();
			backgroundDrawable = null;
		}

		super.onDestroy();
	}

	/**
	 * Back is always consumed. A visible chip panel is simply hidden; otherwise the speaker view
	 * is closed and an exit confirmation appears. A dealer in the sit, deal or add state, or a
	 * non-dealer with a bet in the add state, sees a deposit warning with sound 15. Other keys go
	 * to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean returnValue = true;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
		{
			if (null != gameTable && null != gameTable.getChipPanel() && gameTable.getChipPanel().isVisible())
			{
				gameTable.getChipPanel().hide();
			} else
			{
				if (null != speakerController)
					speakerController.hide();

				String text = getResources().getString(R.string.wrc_exit_dialog_msg);
				boolean play_sound = false;

				WrcState tGameStatus = gameTable.getState();

				if (gameTable.getPlayerStatus().isDealer())
				{
					if (tGameStatus == WrcState.STATE_ZHJA_SIT || tGameStatus == WrcState.STATE_DEAL || tGameStatus == WrcState.STATE_ADD)
					{
						text = "警告：您是庄家，现在离开，将扣除您 " + GameApplication.getInstance().getDepositAmount() + "金币作为押金，当局游戏结束后会根据游戏输赢结算正常返还。";
						play_sound = true;
					}
				} else
				{
					if (tGameStatus == WrcState.STATE_ADD && gameTable.getInfoLayer().getBet() > 0)
					{
						text = "警告：您已下注，现在离开，将扣除您 " + gameTable.getInfoLayer().getBetChips() + "金币作为押金，当局游戏结束后会根据游戏输赢结算正常返还。";
						play_sound = true;
					}
				}

				if (play_sound)
					wrcController.playSound(15);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(text).setPositiveButton("确定", new ExitConfirmListener(this)).setNegativeButton("取消", null).show();
			}

			break;
		}
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}

		return returnValue;
	}

	@Override
	protected void onPause()
	{
		isPaused = true;

		super.onPause();
		DCAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		isPaused = false;

		super.onResume();
		DCAgent.onResume(this);
	}
}
