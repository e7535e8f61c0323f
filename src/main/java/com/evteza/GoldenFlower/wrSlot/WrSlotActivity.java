/*
 * Runs the slot room screen. onCreate picks the network speed, then either takes pending player
 * info or looks up the room record, sets up scaling and decoding, and builds the sound player,
 * view, speaker box and game logic in that order. Bitmaps come through loadBitmap, which caches
 * each decoded resource by id in a SparseArray that releaseResources recycles. exit leaves by
 * tearing down the network and posting to uiHandler, while goToLobby releases resources and starts
 * the lobby; each has its own flag, so only its first call acts. onDestroy releases again and
 * recycles the background.
 */
package com.evteza.GoldenFlower.wrSlot;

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
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.db.speaker.SpeakerManager;
import com.evteza.db.speaker.SpeakerView;
import com.evteza.db.speaker.ViewState;
import com.kldyj.dz.R;

import dalvik.system.VMRuntime;

public class WrSlotActivity extends BaseActivity{
	
	// 来自外部传递
	private LabelCount playerInfo;	
	/**
	 * Null whenever pending player info was used; otherwise set by the lookup in onCreate.
	 */
	private UserRecord roomInfo;
	
	// 调用自其他的控制类
	WrSlotCommunityDialog             seatDialog  = null;
	private ScreenScaler              gameConfig  = null;
	LoadingDialog                     loadingDialog = null;
	ChargeDialog                        exitDialog   = null;
	SpeakerView       speakerController  = null;
	WrSlotLogic                        tableManager    = null;
	VoiceRecorder                            tableView = null;
	private SoundPlayer                           musicController = null;
	/**
	 * Keeps its false default when onCreate finds no active network.
	 */
	boolean fastNetwork = false;
	
	//页面参数
	Context context;           //当前活动引用
	private RelativeLayout rootLayout;
	private BitmapDrawable backgroundDrawable;
	/**
	 * Keyed by resource id, filled only by loadBitmap and emptied by releaseResources; the raw
	 * type means values are cast back to Bitmap.
	 */
	private SparseArray bitmapCache;     //图片缓存
	public BitmapFactory.Options decodeOptions;
	public boolean ready = false;
	public boolean paused = false;
	public boolean closing = false;
	/**
	 * Set by exit and never cleared; once set, loadBitmap returns null.
	 */
	public boolean exiting = false;
	/**
	 * Not set in this class; isFinished is true only when this and exiting are both set.
	 */
	public boolean exitConfirmed = false;
	/**
	 * Lets goToLobby release resources, start the lobby and finish only once.
	 */
	private boolean finishing = false;
	private boolean playerInfoReady = false;
	
	/**
	 * Static, so the most recent onCreate decides whether every instance's loadBitmap skips the
	 * scaling pass.
	 */
	private static boolean fastDecode = true;
	private static Matrix scaleMatrix;
	int mode = 2;
	/**
	 * Created with the field initialisers, so exit and loadBitmap can post to it even before
	 * onCreate ends.
	 */
	private Handler uiHandler = new MessageHandler(this);
	
	/**
	 * Null and already recycled bitmaps are skipped, so a bitmap reached twice is recycled once.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled() == true) return;
		bitmap.recycle();
	}
	
	/**
	 * Because the controllers are nulled and the cache cleared, a second call, as when goToLobby
	 * is followed by onDestroy, only stops the win music and requests gc again.
	 */
	private void releaseResources() {
		//回收牌面图片
		
		GoldenFUtils.stopWrSlotWinMusic();//停止游戏大厅停止中奖音乐
		int count = bitmapCache.size();
		for(int i=0;i<count;i++){
			recycleBitmap((Bitmap) bitmapCache.valueAt(i));
		}
		bitmapCache.clear();
		
		if (musicController != null) {
			musicController.release();
			musicController = null;
		}
		if (tableView != null) {
			tableView.release();
			tableView = null;
		}
		if (tableManager != null) {
			tableManager.release();
			tableManager = null;
		}
		
		loadingDialog = null;
		
		System.gc();
	}
	// 管理游戏
	// 强制退出
	public final void exit(final int status) {
		// Repeated calls, for example from loadBitmap's out-of-memory path and then onNetError,
		// tear down only once.
		if (exiting == true) {
			return;
		}

		exiting = true;
		// Dialogs stop before the leave is sent and the socket closed; while tableManager is still
		// null, all network teardown is skipped.
		if (tableManager != null) {
			if (tableManager.getDialogs() != null) {
    			//断开对话框
				tableManager.getDialogs().stop();
			}
			
			if (tableManager.getNetClient() != null) {
				// The room is told of the leave (6500) before the socket closes.
				tableManager.getNetClient().sendLeave();
    			//网络断开
				tableManager.getNetClient().disconnect();
			}
		}
		// The status reaches the application, for example 2 from onCreate or 3 from loadBitmap,
		// and message 31 goes to uiHandler instead of the activity finishing here.
		GameApplication.getInstance().leaveRoom(status);
		uiHandler.sendEmptyMessage(31);
		Logger2.info("WanRenC", "--- wrcExit activityFinish ");
		
	}
	public final void showMessage(final String message) {
		new AlertDialog.Builder(this).setTitle("系统提示").setMessage(message)
				.setPositiveButton("确定", null).show();
	}
	/**
	 * For type 0, the game_charge_gem_no_enough string replaces the message. The 取消 label sits on
	 * the positive button with an empty listener, and 确定 sits on the negative button with
	 * PayClickListener, which gets the type.
	 */
	public final void showChargeDialog(final String message,final int ty) {

		String msg = message;
		if (ty == 0) {
			msg = getResources().getString(R.string.game_charge_gem_no_enough);
		}
		new AlertDialog.Builder(context).setMessage(msg)
				.setPositiveButton("取消", new EmptyClickListener(this))
				.setNegativeButton("确定", new PayClickListener(this,ty)).show();

	}
	/**
	 * Network and login failures leave the room with the error as the exit status.
	 */
	public final void onNetError(int code) {
		exit(code);
	}
	/**
	 * The speaker box stops taking broadcasts once this screen leaves.
	 */
	final void endReceiveBroadcast() {
		speakerController = null;
	}
	public final boolean isFastNetwork() {
		return fastNetwork;
	}
	public final UserRecord getRoomInfo() {
		return roomInfo;
	}
	/**
	 * The dialog is built on first use only, right after EmojiManager is initialised; later calls
	 * just switch its tab. The dismiss listener is set again on every show, and loading is hidden
	 * afterwards. Out-of-memory triggers gc, and other exceptions are dropped.
	 */
	public final void showSeatDialog(final int tab) {
		   try {
		    if (seatDialog == null) {
		     /*在此初始化内容*/
		     EmojiManager.getInstance().init(this);
		     seatDialog = new WrSlotCommunityDialog(this,tab);
		    }else{
		     seatDialog.setTab(tab);
		    }
		    seatDialog.show();
		    seatDialog.setOnDismissListener(new ResultDismissListener(this));
		    hideLoading();
		   } catch (OutOfMemoryError ex) {
		    System.gc();
		   } catch (Exception ex) {
		   }
	}      
	/**
	 * Synchronized, so a second caller for the same id finds the first caller's bitmap in the
	 * cache instead of decoding it again.
	 */
	public final synchronized Bitmap loadBitmap(final int resourceId) {
		if (exiting == true) {
			return null;
		}

		Bitmap storeBitmap = (Bitmap) bitmapCache.get(resourceId, null);
		// A missing or recycled entry is decoded again and cached under the same id.
		if (storeBitmap == null || storeBitmap.isRecycled() == true) {
			try {
				if (fastDecode) {
					storeBitmap = BitmapFactory.decodeStream(context
							.getResources().openRawResource(resourceId), null,
							decodeOptions);
				} else {
					// Without fastDecode, the decoded bitmap is copied through scaleMatrix;
					// factors of 1.5 by 1.5 turn a 100 by 60 image into 150 by 90, and the
					// unscaled copy is recycled.
					Bitmap originBitmap = BitmapFactory.decodeStream(context
							.getResources().openRawResource(resourceId), null,
							decodeOptions);
					storeBitmap = Bitmap.createBitmap(originBitmap, 0, 0,
							originBitmap.getWidth(), originBitmap.getHeight(),
							scaleMatrix, true);
					recycleBitmap(originBitmap);
				}
				bitmapCache.put(resourceId, storeBitmap);
			} catch (OutOfMemoryError ex) {
				System.gc();
				uiHandler.sendEmptyMessage(32);
				exit(3); // 内存不足，退出活动
			}
		}

		return storeBitmap;
	}
	public final boolean isFinished() {
		return exiting == true && exitConfirmed == true;
	}
	public final void goToLobby() {
		if (finishing == true) {
			return;
		}

		finishing = true;
		// The background is still shown, so it stays out of the release; onDestroy detaches it
		// before recycling it.
		bitmapCache.remove(R.drawable.wrslot_bg);
		releaseResources();
		Intent intent = new Intent(this, LobbyActivity.class);
		startActivity(intent);
		finish();
	}
	public final Handler getUiHandler() {
		return uiHandler;
	}
	public final ScreenScaler getGameConfig() {
		return gameConfig;
	}
	public final WrSlotLogic getTableManager() {
		return tableManager;
	}
	public final SpeakerView getSpeakerController() {
		return speakerController;
	}
	public final SoundPlayer getSoundPlayer() {
		return musicController;
	}
	public final VoiceRecorder getTableView() {
		return tableView;
	}
	/**
	 * releaseResources nulls the dialog, so a later call builds a new one with its cancel
	 * listener.
	 */
	public final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setOnCancelListener(new WrSlotCancelListener(this));
		}

		loadingDialog.show();
	}
	public final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	public final WrSlotCommunityDialog getSeatDialog() {
		return seatDialog;
	}
	/**
	 * uiHandler is handed to GameApplication before the lazily built ChargeDialog is shown; any
	 * exception is swallowed.
	 */
	public final void showExitDialog() {
		try {
		     if (exitDialog == null) {
		    	 exitDialog = new ChargeDialog(this);
		     }
		     GameApplication.getInstance().setUiHandler(uiHandler);
		     exitDialog.show();
		    } catch (Exception ex) {
		    }    
	}
	public final void hideExitDialog() {
		if (exitDialog != null) { 
		     exitDialog.dismiss();
		    }
	}
	public final void showKickDialog() {
		new AlertDialog.Builder(this).setMessage(R.string.wrslot_kick_dialog_msg)
				.setPositiveButton("确定", new WrSlotDialogOne(this)).show();
	}          
	public final LabelCount getPlayerInfo() {
		return playerInfo;
	}
	public final boolean isPlayerInfoReady() {
		return playerInfoReady;
	}
	/**
	 * Order matters: bitmapCache must exist before the background goes through loadBitmap, and the
	 * sound player and view are built before the layout is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the runtime's target ratio of used heap to total heap at 0.75.
		VMRuntime runtime = VMRuntime.getRuntime();
		runtime.setTargetHeapUtilization(0.75f);
	
		//隐藏大厅游戏音乐音效
		GoldenFUtils.stopLobBGMusic();
		context = this;
		
		// 网络环境：非WIFI且为GPRS/CDMA/EDGE时视为慢速网络
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Wi-Fi, or any mobile subtype other than GPRS, CDMA and EDGE, counts as fast; an LTE
		// connection, for example, gives true.
		if (info != null) {
			if (info.getType() != ConnectivityManager.TYPE_WIFI
					&& (info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
					|| info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
					|| info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE)) {
				fastNetwork = false;
			} else {
				fastNetwork = true;
			}
		}
		// 初始化变量	
		if (GameApplication.getInstance().hasPendingPlayerInfo() == true) {
			playerInfo = GameApplication.getInstance().takePendingPlayerInfo();
			if (playerInfo == null) {
				exit(2); //退回游戏大厅
			} else {
				playerInfoReady = true;
			}
		} else {
			// Linear search of getRoomListA for the first record whose getChips equals the
			// dwRoomIndex extra; with extra 3, the first record reporting 3 wins. No match leaves
			// roomInfo null, and a null list calls exit(2).
			int dwRoomIndex = this.getIntent().getExtras().getInt("dwRoomIndex");
			if (GameApplication.getInstance().getRoomListA() != null) {
				int size = GameApplication.getInstance().getRoomListA().size();
				for (int i=0;i<size;i++) {
					if (dwRoomIndex == ((UserRecord) GameApplication.getInstance()
							.getRoomListA().get(i)).getChips()) {
						roomInfo = (UserRecord) GameApplication.getInstance()
								.getRoomListA().get(i);
						break;
					}
				}
			} else {
				exit(2); //退回游戏大厅
			}
		}

		gameConfig = new ScreenScaler(this);
		fastDecode = gameConfig.isUnscaled(); //不伸缩图片,效率高(效果好)
		// The matrix reads ScreenScaler's static factors after the scaler is constructed, and
		// loadBitmap uses it only when fastDecode is false.
		scaleMatrix = new Matrix();
		scaleMatrix.postScale(ScreenScaler.scaleFactorX,
				ScreenScaler.scaleFactorY);
		bitmapCache = new SparseArray();		//初始化图片内存

		// With inScaled false, bitmaps decode at their pixel size whatever the screen density, so
		// only scaleMatrix resizes them. inPurgeable and inInputShareable let older Android
		// versions drop pixel data under memory pressure.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		decodeOptions.inTargetDensity = decodeOptions.inDensity;
		decodeOptions.inScaled = false;

		musicController = new SoundPlayer(this);
		tableView = new VoiceRecorder(this); //初始化视图
		setContentView(R.layout.wrslot_play);
		//初始化背景图片
		rootLayout = (RelativeLayout) findViewById(R.id.relative_wrslot_activity);
		
		// Goes through the cache, so releaseResources recycles this bitmap along with the rest,
		// unless goToLobby has taken it out.
		Bitmap bg = loadBitmap(R.drawable.wrslot_bg);			//申请每个bitmap时都会自动加入缓存池
		backgroundDrawable = new BitmapDrawable(bg);//修改或者释放BitmapDrawable时，也要将bitmap释放

		if (rootLayout != null && backgroundDrawable != null) {
			rootLayout.setBackgroundDrawable(backgroundDrawable);
		}
		// 初始化喇叭视图
		ViewGroup speaker_box = (ViewGroup) findViewById(R.id.speaker_box_in_wrslot);
		View trigger = findViewById(R.id.focus_clear);
		View speakerButton = speaker_box.findViewById(R.id.speaker_btn);

		// The speaker view is wired to its container, toggle button and trigger view, then
		// registered with the shared SpeakerManager under the WRSLOT key.
		SpeakerManager manager = SpeakerManager.getInstance(this);
		speakerController = new SpeakerView();
		speakerController.setContainer(speaker_box)
				.setToggleButton(speakerButton).setTrigger(trigger)
				.setTarget(ViewState.FOR_WRSLOT);

		speakerController.setContext(this);
		manager.addListener("WRSLOT", speakerController);

		// 初始化游戏逻辑控制
		tableManager = new WrSlotLogic(this);
		// 音量键控制音乐音量
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
	}
	@Override
	protected void onDestroy() {
		// Cached bitmaps, including the background unless goToLobby has taken it out, are recycled
		// here. The layout then drops the background before the drawable's bitmap is touched.
		releaseResources();

		if (rootLayout != null) {
			rootLayout.setBackgroundResource(0);
		}

		if (backgroundDrawable != null) {
			// Clearing the callback unlinks the drawable from the view before its bitmap is
			// recycled.
			backgroundDrawable.setCallback(null);
			if (backgroundDrawable.getBitmap() != null) {
				backgroundDrawable.getBitmap().recycle();
			}
			backgroundDrawable = null; 
		}

		super.onDestroy();

	}
	/**
	 * Back is always consumed: a visible overlay is hidden first; otherwise the speaker box is
	 * hidden and a dialog asks before leaving through ActivityRetryDialogListener. Other keys get
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (tableManager != null && tableManager.getOverlay() != null
			&& tableManager.getOverlay().isVisible() == true)
			{
				tableManager.getOverlay().hide();
		     }
		    else
		    { 
		     if (speakerController != null) {
		      speakerController.hide();
		     }
		     new AlertDialog.Builder(this)
		       .setMessage(R.string.wrslot_exit_dialog_msg)
		       .setPositiveButton("确定", new ActivityRetryDialogListener(this))
		       .setNegativeButton("取消", null).show(); 
		     }
			break;
		default:
			consume = super.onKeyDown(keyCode, event);
			break;
		}
		return consume;
	}
	/**
	 * Stops the win music and the looping sound and marks the screen paused; DCAgent is told after
	 * the superclass call.
	 */
	@Override
	protected void onPause() {
		GoldenFUtils.stopWrSlotWinMusic();
		if (musicController != null) {
			musicController.stopLoop();
		}
		paused = true;

		super.onPause();
		DCAgent.onPause(this);
	}
	/**
	 * Clears paused before resuming; nothing here restarts the sounds that onPause stopped.
	 */
	@Override
	protected void onResume() {
		paused = false;

		super.onResume();
		DCAgent.onResume(this);
	}
}
