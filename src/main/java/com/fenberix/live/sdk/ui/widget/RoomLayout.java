/*
 * RoomLayout is a FrameLayout that builds a live-room screen. It holds a video surface with an
 * overlay menu that hides itself after a delay, a bounded chat list, gift and car-entry
 * animations, and a rank seek bar. showRoomView tears down the previous session, then inflates the
 * layout, sizes the views from the stored Display, binds click handlers, connects the surface
 * holder to the live interface singleton and starts a one-second countdown thread. Room events
 * arrive as Messages on the public handler: what 44 ends a gift display, and every other message
 * goes to RoomLayoutMessageHandler. Chat, car and gift rows all share listItems, which drops its
 * oldest entry before each append once it is over the cap.
 */
package com.fenberix.live.sdk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.FenberixLiveInterface;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.gift.queue.RevGifQueue;
import com.fenberix.live.sdk.interfaces.android.receiver.FenberixScreenReceiver;
import com.fenberix.live.sdk.interfaces.logic.model.Medal;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserWealthResp;
import com.fenberix.live.sdk.interfaces.logic.model.RoomInfo;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.ShowComeCarNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserInfo;
import com.fenberix.live.sdk.interfaces.logic.model.UserWealthBillboard;
import com.fenberix.live.sdk.interfaces.util.NetworkUtil;
import com.fenberix.live.sdk.lib.Res;
import com.fenberix.live.sdk.media.voice.AudioAmrFileRecordService;
import com.fenberix.live.sdk.media.voice.RecordOnCompleteListener;
import com.fenberix.live.sdk.ui.adapter.ChatMessageAdapter;
import com.fenberix.live.sdk.ui.constants.DemoConstants;
import com.fenberix.live.sdk.ui.constants.WhoMessage;
import com.fenberix.live.sdk.ui.dialog.FaceMenuDialog;
import com.fenberix.live.sdk.ui.dialog.GiftDialog;
import com.fenberix.live.sdk.ui.download.DefaultCallBack;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.model.ChatMessage;
import com.fenberix.live.sdk.ui.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天室组件
 */
public class RoomLayout extends FrameLayout {

	/**
	 * Gift banner views (sender nickname, gift image, count). They are hidden again by handler
	 * message 44 or by the default branch of dealGiftShowTime.
	 */
	LinearLayout live_sdk_ll_gif_layout;
	TextView live_sdk_tv_nickname;
	ImageView live_sdk_iv_gif_show;
	TextView live_sdk_tv_gif_count;

	/**
	 * Set to this in initRoomView and cleared in destoryRoomView. Because it is static, only the
	 * most recently shown instance is reachable through it.
	 */
	public static RoomLayout mRoomView = null;

	/**
	 * Combo multiplier views set by dealShowMultiplateSignal; the tens and ones images are taken
	 * from multipulateNumbers by digit.
	 */
	ImageView live_sdk_multiple_sinal;
	ImageView live_sdk_multiple_10_position;
	ImageView live_sdk_multiple_1_position;

	/**
	 * Set by dealQueryOtherUserWealth when a WEALTH medal arrives, and sent along with each room
	 * message from the send button. It is static, so all instances share it.
	 */
	public static String currentMineTextColor = null; // 当前自己的财富荣誉颜色

	private boolean animIsRunning = false;
	private ImageView iv_talk_single_state; // 语音提示对讲图片
	LinearLayout ll_record_voice_state;
	TextView txt_record_time;
	AnimationDrawable record_stae_anim;
	private static final long SHO_ALPHA_TIME = 500;
	private Display display;

	LinearLayout live_sdk_layout_bottom;
	ListView live_sdk_list_chat_message;
	private Button live_sdk_btn_gift_ext;
	private RelativeLayout live_sdk_relayout_edit;
	EditTextExt live_sdk_edit_message;
	private Button live_sdk_btn_face;
	private Button live_sdk_btn_send;
	RelativeLayout live_sdk_relayout_video;
	LinearLayout live_sdk_layout_video;
	SurfaceView live_sdk_surface_view;

	LinearLayout live_sdk_layout_menu;

	private Button live_sdk_btn_rich_rank;

	private Button live_sdk_btn_gift;

	private AnimationDrawable drawable_btn_gift;

	private Button live_sdk_btn_close_audio;
	private Button live_sdk_btn_open_audio;
	private Button live_sdk_btn_close_video;
	private Button live_sdk_btn_open_video;
	Button live_sdk_btn_max_video;
	Button live_sdk_btn_min_video;
	LinearLayout live_sdk_layout_start;
	private Button live_sdk_btn_start;
	Button live_sdk_btn_change_room;

	private SurfaceHolder mRemoteSurfaceHolder;
	Context context;
	/**
	 * Optional host callback; every call site checks it for null first.
	 */
	OnVideoStateListener onVideoStateListener;

	/**
	 * Optional host view, hidden on entering full screen and shown again on leaving; when null
	 * those steps are skipped.
	 */
	View layout_other_content;

	/**
	 * Cached from the live interface in initRoomView. While it is null the send button does
	 * nothing and the own-gift queue is never reopened.
	 */
	UserInfo userInfo;

	ChatMessageAdapter chatMessageAdapter;

	/**
	 * Ten drawables indexed by digit 0 to 9, filled in initRoomView; dealShowMultiplateSignal
	 * indexes it with single digits only.
	 */
	private int[] multipulateNumbers;

	/**
	 * Duration in milliseconds of both the scale and the translate part of the car animation.
	 */
	private static final long SHOW_CAR_ANIM_TIME = 2 * 1000;
	protected static final long SHOW_LIHE_ANIM_TIME = 2 * 1000;
	/**
	 * These defaults hold only until initRoomView derives the sizes from the display width. For
	 * example, 800 px wide gives iStrWidth 800 / 2.105... = 380 and iStrHeigth 380 * 3 / 4 = 285.
	 */
	int iStrWidth = 400;
	int iStrHeigth = 300;
	int screenHeight = 480;
	/**
	 * Set to display width / 800.0 and used to scale the car icon; a 1080 px wide display gives
	 * 1.35.
	 */
	private double proportion = 1.0;
	/**
	 * Milliseconds the overlay menu stays visible before mShowMenuHandler hides it.
	 */
	long showMenuTime = 5000;
	long mVoiceDuration;
	/**
	 * isCloseAudio and isCloseVideo are what setMenuStat reads to choose which button of each
	 * open/close pair is visible.
	 */
	boolean isFullscreenVideo = false;
	boolean isCloseAudio = false;
	boolean isCloseVideo = false;
	/**
	 * Stays null until setParams runs; initRoomView passes it to setUserId only when it is set.
	 */
	Long roomId;
	/**
	 * Passed unchanged with every gift and every room message sent from this view.
	 */
	private String consumeExt;
	Animation showGifAnim;
	// 声音聊天相关 start
	private AudioAmrFileRecordService audioAmrFileRecordService;
	boolean isUploadVoice = false;
	boolean isMaxDuration = false;
	float mTouchStartY;
	// 声音聊天相关 end
	int countTime = 60;
	String myUserName = null;

	List<UserWealthBillboard> richLists = new ArrayList<UserWealthBillboard>();

	/**
	 * Each append removes the oldest item only when the size is already over 50. A full list
	 * therefore settles at 51 entries (51 becomes 50 after the removal, then 51 again after the
	 * add).
	 */
	private final int message_max_count = 50;
	/**
	 * Time of the last successful send. The send button ignores taps that come within 500 ms of
	 * it.
	 */
	private long lastTime = 0;

	/**
	 * ChatMessageAdapter is built on this same list. Changes show up only after
	 * notifyDataSetChanged, which some deal* methods leave to their caller.
	 */
	LinkedList<ChatMessage> listItems = new LinkedList<ChatMessage>();

	private final String TAG = "RoomLayout";

	FenberixLiveInterface fenberixLiveInterface = null;

	private SeekBar live_sdk_rank_seekbar;
	TextView live_sdk_rank_tv_exp_total;
	TextView live_sdk_rank_tv_exp;
	TextView live_sdk_rank_tv_anchor_name;
	private LinearLayout live_sdk_ll_car_anim;
	private TextView live_sdk_car_des;
	private TextView live_sdk_show_comecar_name;
	private ImageView live_sdk_iv_car_anim;

	/**
	 * Taken from the last CHAIR_CHARM medal; they become the seek bar's max and progress.
	 */
	Long gradeEndValue = 0L;
	Long currentValue = 0L;
	RelativeLayout live_sdk_rl_chair_msg; // 主播信息显示布局

	boolean isChairOnline = false;
	boolean isCanChangeRoom = false;
	public List<RoomInfo> roomList = new ArrayList<RoomInfo>();

	/**
	 * Half of the display metrics' pixel width and height, used as the base for the car
	 * animation's travel distance.
	 */
	private int halfWith;
	private int halfHight;
	/**
	 * The display width is divided by this to get iStrWidth.
	 */
	private double scale = 2.1052631578947367;

	FaceMenuDialog faceMenuDialog;
	InputMethodManager imm;
	/**
	 * Measured once from the gift banner on its first global layout, after which the listener
	 * removes itself.
	 */
	float gifLLWidth;
	int rechargeResultHintType = 0;
	int reLoginCount = 0;

	Handler showGifBoxAnimHandler = new Handler();
	/**
	 * Message what 0 hides the overlay menu. initRoomView and the video tap post it after
	 * showMenuTime, and the tap first removes any pending one so the timer starts over.
	 */
	Handler mShowMenuHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 超时后隐藏菜单
				live_sdk_layout_menu.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Each message lowers countTime by one while it is positive. countTimeHandler posts exactly
	 * one after each reset, so a reset to 30 ends at 29.
	 */
	Handler dealCountTimeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (countTime > 0) {
				countTime--;
			}
		}

	};

	/**
	 * 接收对讲设置监听器
	 * */
	private RecordOnCompleteListener mRecordOnCompleteListener = new RecordOnCompleteListener() {

		// A null path means the recording produced no file, so only the talk indicator's tag is
		// cleared. Otherwise the duration is kept in mVoiceDuration, isUploadVoice is cleared and
		// the recording panel is hidden.
		@Override
		public void onRecordCompleted(String filePath, long duration) {
			if (filePath == null) {
				if (iv_talk_single_state != null) {
					iv_talk_single_state.setTag("");
				}
				return;
			}
			mVoiceDuration = duration;
			isUploadVoice = false;
			if (ll_record_voice_state != null) {
				ll_record_voice_state.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Created during construction with the no-argument Handler constructor, so it runs on the
	 * looper of the thread that built this view. Room event producers post their messages here.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 44:
				// 连击礼物展示结束
				UserGiveGiftNotify notify = (UserGiveGiftNotify) msg.obj;
				live_sdk_multiple_sinal.setVisibility(View.GONE);
				live_sdk_multiple_10_position.setVisibility(View.GONE);
				live_sdk_multiple_1_position.setVisibility(View.GONE);
				live_sdk_ll_gif_layout.setVisibility(View.INVISIBLE);
				// Clears the shared running flag so that code reading it sees the gift banner as
				// idle again.
				LiveConstants.IS_GIFT_ANIM_ISRUNNING = false;
				// The notify object comes from msg.obj, which dealGiftShowTime always sets, so
				// getFenberixId is read from the gift that was being shown.
				if (userInfo != null && notify.getFenberixId().equals(userInfo.getFenberixId())) {
					// Only a gift sent by the current user reopens RevGifQueue.
					RevGifQueue.isOpenQueue = true;
				}
				break;

			default:
				// The room's other messages (WhatType) are handled by RoomLayoutMessageHandler.
				messageHandler.handleMessage(msg);
				break;
			}
		}

	};

	/**
	 * Declared after handler, but handler reads it only while handling a message, and by then
	 * construction is complete.
	 */
	final RoomLayoutMessageHandler messageHandler = new RoomLayoutMessageHandler(this);

	/**
	 * Only Integer payloads are accepted. The payload becomes the new countTime, and one decrement
	 * message follows.
	 */
	Handler countTimeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.obj instanceof Integer) {
				countTime = (Integer) msg.obj;
				dealCountTimeHandler.sendEmptyMessage(0);
			}
		}

	};

	/**
	 * All three constructors do the same setup: keep the context, fetch the InputMethodManager and
	 * load the gift button's AnimationDrawable. The view tree itself is built later, in
	 * initRoomView.
	 */
	public RoomLayout(Context context) {
		super(context);
		this.context = context;
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		drawable_btn_gift = (AnimationDrawable) context.getResources().getDrawable(Res.drawable.live_sdk_btn_gift_anim_bg);
	}

	public RoomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		drawable_btn_gift = (AnimationDrawable) context.getResources().getDrawable(Res.drawable.live_sdk_btn_gift_anim_bg);
	}

	public RoomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		drawable_btn_gift = (AnimationDrawable) context.getResources().getDrawable(Res.drawable.live_sdk_btn_gift_anim_bg);
	}

	/**
	 * Enabling room switching requests the play list at once. initView reads the flag only once,
	 * when it sets the change-room button's visibility, so it must be set before showRoomView to
	 * affect that button.
	 */
	public void setCanChangeRoom(boolean isCanChangeRoom) {
		this.isCanChangeRoom = isCanChangeRoom;
		if (isCanChangeRoom && fenberixLiveInterface != null) {
			fenberixLiveInterface.requestPlayList();
		}
	}

	boolean isCloseLoginRoomSucceedToast = false;

	/**
	 * 登录频道是否成功时，关闭吐司显示
	 * 
	 * @param isShow
	 */
	public void setCloseLoginRoomSucceedToast(boolean isShow) {
		this.isCloseLoginRoomSucceedToast = isShow;
	}

	/**
	 * Stores the display and rebuilds the whole room through showRoomView.
	 */
	public void initRoomView(Display display) {
		this.display = display;
		showRoomView();
	}

	/**
	 * Only stores the values. roomId takes effect at the next initRoomView, and
	 * layout_other_content on the next full-screen toggle.
	 */
	public void setParams(long roomId, View layout_other_content, Display display) {
		this.roomId = roomId;
		this.layout_other_content = layout_other_content;
		this.display = display;
	}

	public void setOnVideoStateListener(OnVideoStateListener onVideoStateListener) {
		this.onVideoStateListener = onVideoStateListener;
	}

	/**
	 * 设置送礼时附带的扩展信息
	 * 
	 * @param consumeExt
	 */
	public void setConsumeExt(String consumeExt) {
		this.consumeExt = consumeExt;
	}

	/**
	 * Notified when the video enters or leaves full screen through the max/min buttons or the Back
	 * key.
	 */
	public interface OnVideoStateListener {

		/**
		 * 横屏
		 */
		void onFullScreen();

		/**
		 * 取消横屏
		 */
		void onCloseFullScreen();
	}

	/**
	 * The inflated room layout; each showRoomView replaces it.
	 */
	private View roomView;
	private FenberixScreenReceiver mScreenReceiver;
	/**
	 * Calls countDown once a second; it is replaced on every initRoomView and interrupted in
	 * destoryRoomView.
	 */
	private Thread countDownThread;

	/**
	 * 展示房间
	 */
	public void showRoomView() {
		// destoryRoomView also calls logout on the live interface, so calling this again ends the
		// current session before the new view is built.
		destoryRoomView();
		createRoomWindow();
	}

	private void createRoomWindow() {
		// Inflation and view lookup must finish before roomView is attached, because initRoomView
		// fills roomView and wires its children.
		initRoomView();
		removeAllViews();
		addView(roomView);
	}

	/**
	 * 初始化房间
	 */
	private void initRoomView() {
		roomView = LayoutInflater.from(context).inflate(Res.layout.live_sdk_room_layout, null);

		// display must already be set through initRoomView(Display) or setParams, or this call
		// throws NullPointerException.
		int width = display.getWidth();
		iStrWidth = (int) (width / scale);
		// A 4:3 box, for example iStrWidth 380 gives iStrHeigth 285.
		iStrHeigth = (int) (iStrWidth * 3 / 4.0);
		screenHeight = display.getHeight();

		proportion = width / 800.0;
		DisplayMetrics dm = new DisplayMetrics();

		dm = context.getResources().getDisplayMetrics();
		// With 1080 x 1920 metrics these become 540 and 960.
		halfWith = dm.widthPixels / 2;
		halfHight = (dm.heightPixels / 2);

		multipulateNumbers = new int[] { Res.drawable.live_sdk_combo_0, Res.drawable.live_sdk_combo_1, Res.drawable.live_sdk_combo_2, Res.drawable.live_sdk_combo_3,
				Res.drawable.live_sdk_combo_4, Res.drawable.live_sdk_combo_5, Res.drawable.live_sdk_combo_6, Res.drawable.live_sdk_combo_7, Res.drawable.live_sdk_combo_8,
				Res.drawable.live_sdk_combo_9 };
		// mRoomView is published before initView, so it points at this instance while the views
		// are still being looked up.
		mRoomView = this;
		// Must run before the code below, which reads the views it finds.
		initView();
		// The fly-in of a gift (RoomLayoutMessageHandler, message 17).
		showGifAnim = android.view.animation.AnimationUtils.loadAnimation(context, com.fenberix.live.sdk.lib.Res$anim.live_sdk_gif_left_to_center);

		// The rank bar starts at 0 of 100 until a CHAIR_CHARM medal arrives.
		setSeekBar(100, 0);

		audioAmrFileRecordService = new AudioAmrFileRecordService(context);
		live_sdk_ll_gif_layout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				gifLLWidth = live_sdk_ll_gif_layout.getMeasuredWidth();
				live_sdk_ll_gif_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		// The adapter holds listItems itself, so every deal* append goes straight into what the
		// list shows.
		chatMessageAdapter = new ChatMessageAdapter(context, listItems);

		// The chat list, bottom bar and video container all get iStrWidth; the video box and
		// surface also get iStrHeigth.
		live_sdk_list_chat_message.getLayoutParams().width = iStrWidth;
		live_sdk_list_chat_message.invalidate();

		live_sdk_list_chat_message.setAdapter(chatMessageAdapter);

		live_sdk_layout_bottom.getLayoutParams().width = iStrWidth;
		live_sdk_layout_bottom.invalidate();

		live_sdk_relayout_video.getLayoutParams().width = iStrWidth;
		live_sdk_relayout_video.invalidate();
		live_sdk_layout_video.getLayoutParams().width = iStrWidth;
		live_sdk_layout_video.getLayoutParams().height = iStrHeigth;
		live_sdk_layout_video.invalidate();
		live_sdk_surface_view.getLayoutParams().width = iStrWidth;
		live_sdk_surface_view.getLayoutParams().height = iStrHeigth;
		live_sdk_surface_view.invalidate();

		// getInstance may return null, and every use below checks for it. When it is present, gift
		// data is requested and the current user is cached.
		fenberixLiveInterface = FenberixLiveInterface.getInstance();
		if (fenberixLiveInterface != null) {
			fenberixLiveInterface.getGiftInfoList(true);
			fenberixLiveInterface.getGiftCategoryList(true);
			userInfo = fenberixLiveInterface.getUserInfo();
		}

		mRemoteSurfaceHolder = live_sdk_surface_view.getHolder();
		mRemoteSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		// Both surfaceCreated and surfaceChanged hand the holder to the live interface;
		// surfaceDestroyed does nothing.
		mRemoteSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {

			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				if (fenberixLiveInterface != null) {
					fenberixLiveInterface.setRemoteSurfaceView(mRemoteSurfaceHolder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				if (fenberixLiveInterface != null) {
					fenberixLiveInterface.setRemoteSurfaceView(mRemoteSurfaceHolder);
				}
			}
		});
		// setUserId receives the roomId from setParams and is skipped while it is null.
		if (fenberixLiveInterface != null) {
			if (roomId != null) {
				fenberixLiveInterface.setUserId(roomId);
			}

			fenberixLiveInterface.setScreenOffCloseAudioVideo(true);
		}
		// Starts the first timer to hide the menu.
		mShowMenuHandler.sendEmptyMessageDelayed(0, showMenuTime);

		// This thread calls countDown once a second until destoryRoomView interrupts it.
		countDownThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// countDown runs on this background thread, not on the UI thread. If the interrupt
				// arrives during countDown instead of during sleep, the flag stays set, the next
				// sleep throws at once, and the loop still ends.
				while (true) {
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						break;
					}
					if (fenberixLiveInterface != null) {
						fenberixLiveInterface.countDown();
					}
				}

			}
		});
		countDownThread.start();

		// 网络类型为 3 或视频默认关闭时，先显示开始按钮
		if (NetworkUtil.getNetworkType(context) == 3 || FenberixLiveInterface.videoDefaultState) {
			live_sdk_layout_start.setVisibility(View.VISIBLE);
			live_sdk_surface_view.setVisibility(View.GONE);
			if (fenberixLiveInterface != null) {
				fenberixLiveInterface.setVoiceEnabled(true);
			}
			isCloseVideo = true;
			setMenuStat();
		} else {
			// The surface stays hidden here too; only the start button makes it visible. Message
			// 23 carries pendingText and is forwarded by handler to RoomLayoutMessageHandler.
			isCloseVideo = false;
			live_sdk_layout_start.setVisibility(View.GONE);
			live_sdk_surface_view.setVisibility(View.GONE);
			if (fenberixLiveInterface != null) {
				Message message = handler.obtainMessage(23);
				message.obj = fenberixLiveInterface.pendingText;
				message.sendToTarget();
				fenberixLiveInterface.setVoiceEnabled(true);
			}
		}
	}

	/**
	 * Inconsistent input is ignored: a negative value or progress above max leaves the bar as it
	 * was. For example (100, 0) is applied while (50, 80) is not. The bar is also made
	 * non-interactive, so it only displays.
	 */
	final void setSeekBar(int max, int progress) {
		if (max >= 0 && progress >= 0 && max >= progress) {
			live_sdk_rank_seekbar.setMax(max);
			live_sdk_rank_seekbar.setProgress(progress);
			live_sdk_rank_seekbar.setEnabled(false);
			live_sdk_rank_seekbar.setClickable(false);
			live_sdk_rank_seekbar.setSelected(false);
			live_sdk_rank_seekbar.setFocusable(false);
		}
	}

	/**
	 * 销毁房间
	 */
	public void destoryRoomView() {
		// Every step is guarded or unconditional, so this can run before anything was built. It
		// always clears mRoomView, even when that points at another instance, and it leaves this
		// view's children in place.
		if (drawable_btn_gift != null && drawable_btn_gift.isRunning()) {
			drawable_btn_gift.stop();
		}
		if (countDownThread != null) {
			countDownThread.interrupt();
			countDownThread = null;
		}
		if (fenberixLiveInterface != null) {
			fenberixLiveInterface.logout();
		}

		mRoomView = null;
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		// Only finds views in roomView and applies a few settings, so it needs the inflated
		// layout.
		record_stae_anim = (AnimationDrawable) getResources().getDrawable(Res.drawable.live_sdk_record_state_anim);
		ll_record_voice_state = (LinearLayout) roomView.findViewById(Res.id.live_sdk_layout_record_voice_state);
		iv_talk_single_state = (ImageView) roomView.findViewById(Res.id.live_sdk_iv_talk_single_state);
		txt_record_time = (TextView) roomView.findViewById(Res.id.live_sdk_txt_record_time);

		live_sdk_relayout_video = (RelativeLayout) roomView.findViewById(Res.id.live_sdk_relayout_video);
		live_sdk_layout_video = (LinearLayout) roomView.findViewById(Res.id.live_sdk_layout_video);
		live_sdk_surface_view = (SurfaceView) roomView.findViewById(Res.id.live_sdk_surface_view);

		live_sdk_layout_menu = (LinearLayout) roomView.findViewById(Res.id.live_sdk_layout_menu);

		live_sdk_btn_rich_rank = (Button) roomView.findViewById(Res.id.live_sdk_btn_rich_rank);

		live_sdk_btn_gift = (Button) roomView.findViewById(Res.id.live_sdk_btn_gift);

		// The same drawable from the constructor is started here and stopped in destoryRoomView.
		live_sdk_btn_gift.setBackgroundDrawable(drawable_btn_gift);
		if (!drawable_btn_gift.isRunning()) {
			drawable_btn_gift.start();
		}

		live_sdk_btn_close_audio = (Button) roomView.findViewById(Res.id.live_sdk_btn_close_audio);
		live_sdk_btn_open_audio = (Button) roomView.findViewById(Res.id.live_sdk_btn_open_audio);
		live_sdk_btn_close_video = (Button) roomView.findViewById(Res.id.live_sdk_btn_close_video);
		live_sdk_btn_open_video = (Button) roomView.findViewById(Res.id.live_sdk_btn_open_video);
		live_sdk_btn_max_video = (Button) roomView.findViewById(Res.id.live_sdk_btn_max_video);
		live_sdk_btn_min_video = (Button) roomView.findViewById(Res.id.live_sdk_btn_min_video);

		live_sdk_layout_start = (LinearLayout) roomView.findViewById(Res.id.live_sdk_layout_start);
		live_sdk_btn_start = (Button) roomView.findViewById(Res.id.live_sdk_btn_start);
		live_sdk_btn_change_room = (Button) roomView.findViewById(Res.id.live_sdk_btn_change_room);

		// Visibility is decided once here from isCanChangeRoom.
		if (isCanChangeRoom) {
			live_sdk_btn_change_room.setVisibility(View.VISIBLE);
		} else {
			live_sdk_btn_change_room.setVisibility(View.GONE);
		}
		live_sdk_ll_gif_layout = (LinearLayout) roomView.findViewById(Res.id.live_sdk_ll_gif_layout);
		live_sdk_tv_nickname = (TextView) roomView.findViewById(Res.id.live_sdk_tv_nickname);
		live_sdk_iv_gif_show = (ImageView) roomView.findViewById(Res.id.live_sdk_iv_gif_show);
		live_sdk_tv_gif_count = (TextView) roomView.findViewById(Res.id.live_sdk_tv_gif_count);

		live_sdk_list_chat_message = (ListView) roomView.findViewById(Res.id.live_sdk_list_chat_message);

		live_sdk_layout_bottom = (LinearLayout) roomView.findViewById(Res.id.live_sdk_layout_bottom);
		live_sdk_btn_gift_ext = (Button) roomView.findViewById(Res.id.live_sdk_btn_gift_ext);
		live_sdk_relayout_edit = (RelativeLayout) roomView.findViewById(Res.id.live_sdk_relayout_edit);
		live_sdk_edit_message = (EditTextExt) roomView.findViewById(Res.id.live_sdk_edit_message);
		live_sdk_btn_face = (Button) roomView.findViewById(Res.id.live_sdk_btn_face);
		live_sdk_btn_send = (Button) roomView.findViewById(Res.id.live_sdk_btn_send);
		live_sdk_rank_tv_exp_total = (TextView) roomView.findViewById(Res.id.live_sdk_rank_tv_exp_total);
		live_sdk_rank_tv_exp = (TextView) roomView.findViewById(Res.id.live_sdk_rank_tv_exp);
		live_sdk_rank_tv_anchor_name = (TextView) roomView.findViewById(Res.id.live_sdk_rank_tv_anchor_name);
		live_sdk_rank_seekbar = (SeekBar) roomView.findViewById(Res.id.live_sdk_rank_seekbar);

		live_sdk_ll_car_anim = (LinearLayout) roomView.findViewById(Res.id.live_sdk_ll_car_anim);
		live_sdk_car_des = (TextView) roomView.findViewById(Res.id.live_sdk_car_des);
		live_sdk_show_comecar_name = (TextView) roomView.findViewById(Res.id.live_sdk_show_comecar_name);

		live_sdk_iv_car_anim = (ImageView) roomView.findViewById(Res.id.live_sdk_iv_car_anim);

		// Car icon size is scaled by proportion and then doubled. At 1.35 this gives (int) 159.3 *
		// 2 = 318 by (int) 83.7 * 2 = 166.
		live_sdk_iv_car_anim.getLayoutParams().width = (int) (118 * proportion) * 2;
		live_sdk_iv_car_anim.getLayoutParams().height = (int) (62 * proportion) * 2;
		live_sdk_iv_car_anim.invalidate();

		live_sdk_multiple_sinal = (ImageView) roomView.findViewById(Res.id.live_sdk_multiple_sinal);
		live_sdk_multiple_10_position = (ImageView) roomView.findViewById(Res.id.live_sdk_multiple_10_position);
		live_sdk_multiple_1_position = (ImageView) roomView.findViewById(Res.id.live_sdk_multiple_1_position);
		live_sdk_rl_chair_msg = (RelativeLayout) roomView.findViewById(Res.id.live_sdk_rl_chair_msg);

		// Called last, because the listeners use the views found above.
		setOnClick();
	}

	/**
	 * 事件绑定
	 */
	private void setOnClick() {

		// A tap toggles the menu. Showing it restarts the hide timer; hiding it leaves any pending
		// what 0 message in place.
		live_sdk_layout_video.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (live_sdk_layout_menu.getVisibility() == View.VISIBLE) {
					live_sdk_layout_menu.setVisibility(View.GONE);
				} else {
					live_sdk_layout_menu.setVisibility(View.VISIBLE);
					mShowMenuHandler.removeMessages(0);
					mShowMenuHandler.sendEmptyMessageDelayed(0, showMenuTime);
				}
			}

		});

		// Each tap creates a new GiftDialog; a picked gift is sent once, with count 1, through
		// userGiveGift.
		live_sdk_btn_gift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GiftDialog giftDialog = new GiftDialog(context, true);
				giftDialog.setGiftClickListener(new GiftDialog.GiftListener() {

					@Override
					public void onGiftClick(GiftInfo gift, Dialog root) {
						userGiveGift(gift, 1);

					}
				});

				giftDialog.show();

			}
		});

		// All four audio and video buttons follow the same pattern: set the flag even when the
		// interface is null, call the interface, then let setMenuStat swap the visible button of
		// the pair.
		live_sdk_btn_close_audio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isCloseAudio = true;
				if (fenberixLiveInterface != null) {
					fenberixLiveInterface.closeMic();
				}
				setMenuStat();
			}
		});

		live_sdk_btn_open_audio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isCloseAudio = false;
				if (fenberixLiveInterface != null) {
					fenberixLiveInterface.openMic();
				}
				setMenuStat();
			}
		});

		live_sdk_btn_close_video.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isCloseVideo = true;
				if (fenberixLiveInterface != null) {
					fenberixLiveInterface.closeVideo();
				}
				setMenuStat();
			}
		});

		live_sdk_btn_open_video.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isCloseVideo = false;
				if (fenberixLiveInterface != null) {
					fenberixLiveInterface.openVideo();
				}
				setMenuStat();
			}
		});

		// Hides the chat and bottom bar and sizes the video box and surface to the display width
		// and the height minus 72 px; for example 1080 x 1920 gives 1080 x 1848.
		live_sdk_btn_max_video.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int width = display.getWidth();
				int height = display.getHeight();
				if (onVideoStateListener != null) {
					onVideoStateListener.onFullScreen();
				}
				isFullscreenVideo = true;
				live_sdk_btn_max_video.setVisibility(View.GONE);
				live_sdk_btn_min_video.setVisibility(View.VISIBLE);
				live_sdk_list_chat_message.setVisibility(View.GONE);
				live_sdk_layout_bottom.setVisibility(View.GONE);
				live_sdk_layout_video.getLayoutParams().width = width;
				live_sdk_layout_video.getLayoutParams().height = height - 72;
				live_sdk_layout_video.invalidate();

				live_sdk_surface_view.getLayoutParams().width = width;
				live_sdk_surface_view.getLayoutParams().height = height - 72;
				live_sdk_surface_view.invalidate();

				if (layout_other_content != null) {
					layout_other_content.setVisibility(View.GONE);
				}
			}
		});

		// Reverses full screen back to iStrWidth by iStrHeigth. The Back branch of onKeyDown
		// repeats these steps, so a change here must be made there too.
		live_sdk_btn_min_video.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onVideoStateListener != null) {
					onVideoStateListener.onCloseFullScreen();
				}
				isFullscreenVideo = false;
				live_sdk_btn_max_video.setVisibility(View.VISIBLE);
				live_sdk_btn_min_video.setVisibility(View.GONE);
				live_sdk_list_chat_message.setVisibility(View.VISIBLE);
				live_sdk_layout_bottom.setVisibility(View.VISIBLE);

				live_sdk_layout_video.getLayoutParams().width = iStrWidth;
				live_sdk_layout_video.getLayoutParams().height = iStrHeigth;
				live_sdk_layout_video.invalidate();

				live_sdk_surface_view.getLayoutParams().width = iStrWidth;
				live_sdk_surface_view.getLayoutParams().height = iStrHeigth;
				live_sdk_surface_view.invalidate();

				if (layout_other_content != null) {
					layout_other_content.setVisibility(View.VISIBLE);
				}
			}
		});

		// Toggles the text entry area between GONE and VISIBLE.
		live_sdk_btn_gift_ext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (live_sdk_relayout_edit.getVisibility() == View.GONE) {
					live_sdk_relayout_edit.setVisibility(View.VISIBLE);
				} else {
					live_sdk_relayout_edit.setVisibility(View.GONE);
				}
			}
		});

		// The face dialog is created once, on first use, and reused; each tap toggles it and
		// enables the send button.
		live_sdk_btn_face.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (faceMenuDialog == null) {
					faceMenuDialog = new FaceMenuDialog(context, new FaceMenuDialog.OnFaceGridviewItemClickListener() {
						@Override
						public void onClick(int resourceId, String name) {
							// Inserts the face name at the selection start. For "ab|cd" with name
							// "[x]", the text becomes "ab[x]cd" and the cursor moves from 2 to 5.
							// The text is replaced only when the prefix plus name is at most 255
							// chars, and the LengthFilter then trims anything past 255 from the
							// tail.
							int start = live_sdk_edit_message.getSelectionStart();
							if (null == live_sdk_edit_message.getText()) {
								live_sdk_edit_message.setText("");
							}
							Editable oldContentValue = live_sdk_edit_message.getText();
							int selectIndex = live_sdk_edit_message.getSelectionEnd();
							String oldValue = oldContentValue.toString().substring(0, start);
							oldValue += name;
							int length = oldValue.length();
							String newMsg = oldContentValue.toString().substring(start);
							InputFilter[] filters = new InputFilter[1];
							filters[0] = new InputFilter.LengthFilter(255);
							live_sdk_edit_message.setFilters(filters);
							if (length <= 255) {
								oldValue += newMsg;
								live_sdk_edit_message.setText(oldValue);
								selectIndex += name.length();
							}

							live_sdk_edit_message.setSelection(selectIndex);
						}
					});
				}
				live_sdk_edit_message.setVisibility(View.VISIBLE);
				live_sdk_btn_send.setEnabled(true);
				if (!faceMenuDialog.isShowing()) {
					faceMenuDialog.show();
				} else {
					faceMenuDialog.dismiss();
				}
			}
		});

		live_sdk_btn_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The 500 ms window is measured from the last send; lastTime changes only when a
				// send actually happens.
				if (System.currentTimeMillis() - lastTime < 500) {
					return;
				}

				String spaceString = live_sdk_edit_message.getText().toString();
				StringBuilder sb = new StringBuilder(spaceString);
				for (int i = 0; i < sb.length();) {
					char c = sb.charAt(i);
					if (c == ' ' || c == '　') { // ' '半角中英文空格 '　'全角空格
						sb.deleteCharAt(i);
						continue;
					}
					i++;
				}

				spaceString = sb.toString();
				live_sdk_edit_message.setText(spaceString);

				String sendMessage = spaceString;
				// Without the interface or a cached user nothing is sent. Otherwise the message is
				// shown locally first as the user's own, with target id -1, the list scrolls to
				// the end, the message is sent with the wealth colour, the field is cleared and
				// lastTime is recorded.
				if (fenberixLiveInterface != null && userInfo != null) {
					Long toFenberixId = -1L;

					dealSendMessage(sendMessage, true, null, null, null, null, toFenberixId, userInfo.getFenberixId());

					chatMessageAdapter.notifyDataSetChanged();
					live_sdk_list_chat_message.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

					fenberixLiveInterface.sendRoomMessage(toFenberixId, sendMessage, consumeExt, currentMineTextColor);

					live_sdk_edit_message.setText("");

					lastTime = System.currentTimeMillis();
				}
			}
		});

		// Records the tap time in downTimes, requests the wealth billboard, then passes the click
		// on to a RoomLayout$20 listener.
		live_sdk_btn_rich_rank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				downTimes = System.currentTimeMillis();
				if (fenberixLiveInterface != null) {
					fenberixLiveInterface.requestWealthBillboard();
				}
				new RoomLayout$20(RoomLayout.this).onClick(v);
			}
		});

		// While isOpenHistory is set, the first touch gives the list its normal place back:
		// between the video and the bottom bar, with 3 px margins. Returning false lets the list
		// still scroll on that touch.
		live_sdk_list_chat_message.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isOpenHistory) {
					isOpenHistory = false;
					RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					mLayoutParams.addRule(RelativeLayout.ABOVE, Res.id.live_sdk_layout_bottom);
					mLayoutParams.addRule(RelativeLayout.BELOW, Res.id.live_sdk_relayout_video);
					mLayoutParams.setMargins(3, 3, 3, 3);
					live_sdk_list_chat_message.setLayoutParams(mLayoutParams);
					live_sdk_list_chat_message.invalidate();
				}
				return false;
			}

		});

		// Reopens video only if it was closed, then always hides the start layer and shows the
		// surface.
		live_sdk_btn_start.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fenberixLiveInterface != null && isCloseVideo) {
					isCloseVideo = false;
					fenberixLiveInterface.openVideo();
					setMenuStat();
				}
				live_sdk_layout_start.setVisibility(View.GONE);
				live_sdk_surface_view.setVisibility(View.VISIBLE);
			}
		});

		// Only shows a toast, and only when the interface exists.
		live_sdk_btn_change_room.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fenberixLiveInterface != null) {
					Toast.makeText(context, "开始换频", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 赠送礼物
	 * 
	 * @param giftInfo
	 *            礼物信息
	 * @param goodsCount
	 *            礼物数量
	 */
	final void userGiveGift(GiftInfo giftInfo, int goodsCount) {
		// consumeExt goes with every gift; the other optional arguments are passed as null.
		// Nothing is sent when the interface is null.
		if (fenberixLiveInterface != null) {
			fenberixLiveInterface.sendGift(giftInfo, goodsCount, null, null, null, null, consumeExt);
		}
	}

	/**
	 * 设置菜单显示状态
	 */
	final void setMenuStat() {
		// Returns early until initView has found the buttons. After that, exactly one button of
		// each audio and video pair is visible: the open button when that stream is closed.
		if (live_sdk_btn_close_audio == null) {
			return;
		}
		if (isCloseAudio) {
			live_sdk_btn_close_audio.setVisibility(View.GONE);
			live_sdk_btn_open_audio.setVisibility(View.VISIBLE);
		} else {
			live_sdk_btn_close_audio.setVisibility(View.VISIBLE);
			live_sdk_btn_open_audio.setVisibility(View.GONE);
		}
		if (isCloseVideo) {
			live_sdk_btn_close_video.setVisibility(View.GONE);
			live_sdk_btn_open_video.setVisibility(View.VISIBLE);
		} else {
			live_sdk_btn_close_video.setVisibility(View.VISIBLE);
			live_sdk_btn_open_video.setVisibility(View.GONE);
		}
	}

	/**
	 * 将消息显示在公屏上
	 * 
	 * @param sendNotify
	 *            公屏消息内容
	 */
	final LinkedList<ChatMessage> dealSendMessage(String sendNotify, Boolean isMine, Byte act, String ext2, String nickName, String toNickName, Long toFenberixId,
			Long fenberixId) {

		// Builds a CHAT_MSG row and appends it after trimming. The returned list is listItems
		// itself, and the caller must refresh the adapter.
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setWhoMessage(WhoMessage.CHAT_MSG);
		chatMessage.setAct(act);
		chatMessage.setContext(context);
		chatMessage.setExt2(ext2);
		chatMessage.setIsMine(isMine);
		chatMessage.setMessage(sendNotify);
		chatMessage.setNickname(nickName);
		chatMessage.setToNickname(toNickName);
		chatMessage.setToFenberixId(toFenberixId);
		chatMessage.setFenberixId(fenberixId);
		if (listItems != null && listItems.size() > message_max_count) {
			listItems.removeFirst();
		}

		listItems.addLast(chatMessage);

		return listItems;
	}

	public void dealGiftShowTime(UserGiveGiftNotify notify) {

		// Counts 30, 66, 188 and 520 keep the banner up for 500, 1500, 2500 and 3500 ms by posting
		// message 44 with this notify. Any other count hides the banner at once, with the same
		// steps that message 44 runs.
		switch (notify.getGoodsItems()) {
		case 30:
			Message message30 = handler.obtainMessage(44);
			message30.obj = notify;
			handler.sendMessageDelayed(message30, 500);
			break;
		case 66:
			Message message66 = handler.obtainMessage(44);
			message66.obj = notify;
			handler.sendMessageDelayed(message66, 1500);
			break;
		case 188:
			Message message188 = handler.obtainMessage(44);
			message188.obj = notify;
			handler.sendMessageDelayed(message188, 2500);
			break;
		case 520:
			Message message520 = handler.obtainMessage(44);
			message520.obj = notify;
			handler.sendMessageDelayed(message520, 3500);
			break;

		default:
			live_sdk_multiple_sinal.setVisibility(View.GONE);
			live_sdk_multiple_10_position.setVisibility(View.GONE);
			live_sdk_multiple_1_position.setVisibility(View.GONE);
			live_sdk_ll_gif_layout.setVisibility(View.INVISIBLE);
			LiveConstants.IS_GIFT_ANIM_ISRUNNING = false;

			if (userInfo != null && notify.getFenberixId().equals(userInfo.getFenberixId())) {
				RevGifQueue.isOpenQueue = true;
			}
			break;
		}
	}

	/**
	 * 查询其它陌生人的财富信息
	 * 
	 * @param queryUserWealthResp
	 */
	final void dealQueryOtherUserWealth(QueryUserWealthResp queryUserWealthResp) {

		// A null response or medal changes nothing, and medal types other than WEALTH and
		// CHAIR_CHARM are ignored.
		if (queryUserWealthResp == null) {
			return;
		}
		Medal currentMedal = queryUserWealthResp.getMedal();
		if (currentMedal == null) {
			return;
		}
		if ("WEALTH".equals(currentMedal.getType())) {
			currentMineTextColor = currentMedal.getColor();
		} else if ("CHAIR_CHARM".equals(currentMedal.getType())) {
			// Shows the anchor panel and fills the bar and label. For example current 1200 and end
			// 5000 give progress 1200 of 5000 and the texts "1200/" and "5000". intValue keeps
			// only the low 32 bits, so values past the int range wrap, and a negative result makes
			// setSeekBar skip.
			live_sdk_rl_chair_msg.setVisibility(View.VISIBLE);
			gradeEndValue = currentMedal.getGradeEndValue();
			currentMedal.getGradeStartValue();
			currentValue = currentMedal.getCurrentValue();
			if (gradeEndValue != null && currentValue != null) {
				setSeekBar(gradeEndValue.intValue(), currentValue.intValue());
				live_sdk_rank_tv_exp.setText(currentValue.intValue() + "/");
				live_sdk_rank_tv_exp_total.setText(gradeEndValue.intValue() + "");
			}
		}

	}

	/**
	 * 查询其四任意人的财富信息
	 * 
	 * @param currentUserInfo
	 * @param otherFenberixId
	 */
	final void queryOtherUserWealth(UserInfo currentUserInfo, String otherFenberixId) {
		// A request goes out only when both the user and the interface are present.
		if (currentUserInfo != null) {
			if (fenberixLiveInterface != null) {
				fenberixLiveInterface.requestUserWealth(currentUserInfo.getFenberixId(), otherFenberixId);
			}
		}
	}

	/**
	 * 车队通知
	 * 
	 * @param showComeCarNotify
	 */
	@SuppressWarnings("deprecation")
	final void showComeCarNotify(final ShowComeCarNotify showComeCarNotify) {

		// Notifies with no car icon URL are dropped.
		if (showComeCarNotify.getCarIconUrl() == null || showComeCarNotify.getCarIconUrl().length() == 0) {
			return;
		}
		// 车队图片名称
		String iImgName = showComeCarNotify.getCarIconUrl();
		Bitmap iconBitmap = null;
		// The icon is looked up in car_path under a file name derived from its URL.
		String iconPath = DemoConstants.car_path + File.separator + FileUtil.getNewFileNameByUrl(iImgName);
		try {
			// BitmapFactory.decodeFile returns null for a missing or undecodable file instead of
			// throwing, so a cache miss goes to the download branch below.
			iconBitmap = BitmapFactory.decodeFile(iconPath);
		} catch (Exception e) {
			Log.e(TAG, "iconBitmap" + e.getStackTrace().toString());
		}
		// threadNum only ever increases, so at most four downloads (threadNum 0 to 3) start per
		// instance. After that, notifies whose icon is not cached are dropped.
		if (iconBitmap == null && threadNum <= 3) {
			threadNum++;
			new FileDownloadThread("1", iImgName, iconPath, new DefaultCallBack() {

				@Override
				public void callBack(int resultCode, final Object result) {
					if (DefaultCallBack.SUCCESS == resultCode) {
						Log.i(TAG, "callBack result=" + (String) result);
						// The callback posts to the main looper, so the retry, which touches
						// views, runs on the UI thread. A successful download makes the decode
						// above succeed on the retry.
						Handler handler = new Handler(context.getMainLooper()) {
							public void handleMessage(Message msg) {
								showComeCarNotify(showComeCarNotify);
							}
						};

						handler.sendEmptyMessage(0);
					}
				}
			}, 0).start();

		} else if (iconBitmap != null) {
			// With a cached icon, the notify adds a chat row, fills the banner and plays the
			// animation.
			addCarToChatList(showComeCarNotify);

			live_sdk_car_des.setText(showComeCarNotify.getNickname());
			live_sdk_show_comecar_name.setText(showComeCarNotify.getCarName());

			live_sdk_iv_car_anim.setImageBitmap(iconBitmap);

			showComeCarAnim(live_sdk_ll_car_anim);
		}
	}

	/**
	 * Adds a CAR_GIFT row after trimming, then refreshes the adapter and scrolls to the end.
	 */
	private void addCarToChatList(ShowComeCarNotify showComeCarNotify) {
		String carName = showComeCarNotify.getCarName();// 车队名称
		String fromNickName = showComeCarNotify.getNickname();// 赠车者的用户昵称
		final String carIconUrl = showComeCarNotify.getCarIconUrl();// 车队的缩略图

		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setCarIconUrl(carIconUrl);
		chatMessage.setCarName(carName);
		chatMessage.setNickname(fromNickName);
		chatMessage.setWhoMessage(WhoMessage.CAR_GIFT);
		if (listItems != null && listItems.size() > message_max_count) {
			listItems.removeFirst();
		}

		listItems.addLast(chatMessage);

		chatMessageAdapter.notifyDataSetChanged();
		live_sdk_list_chat_message.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}

	int threadNum = 0;

	private void showComeCarAnim(final LinearLayout ll_car_anim) {
		ll_car_anim.setVisibility(View.VISIBLE);
		// Grows from 20% to full size around the view's centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(SHOW_CAR_ANIM_TIME);
		scaleAnimation.setFillAfter(false);

		// For a 1080 x 1920 screen (half sizes 540 and 960) the view moves from 0.5 px to -108 px
		// horizontally and to 288 px vertically.
		float startX = 0.2f * -halfWith;
		float startY = halfHight * 0.3f;
		TranslateAnimation translateAnimation2 = new TranslateAnimation(0.5f, startX, 0.5f, startY);
		translateAnimation2.setDuration(SHOW_CAR_ANIM_TIME);
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(translateAnimation2);
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(scaleAnimation);
		// With fillAfter false the view snaps back when the animation ends, and the listener then
		// hides it.
		animationSet.setFillAfter(false);
		ll_car_anim.invalidate();
		ll_car_anim.startAnimation(animationSet);
		animationSet.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ll_car_anim.setVisibility(View.GONE);

			}
		});
	}

	/**
	 * 聊天内容中,语音的时间转换
	 * 
	 * @param duration
	 *            毫秒
	 * @return
	 */
	final String getVoiceDurationString(int duration) {
		// Milliseconds are truncated to whole seconds. Over 60 s gives minutes'seconds", so 125000
		// gives 2'5" and 3700 s gives 1'40" because minutes are taken modulo 60. Exactly 60 s
		// gives 60". Below that both divisions are zero, so 45000 gives 45".
		int iDuration = duration / 1000;
		String sDuration = "";
		if (iDuration > 60) {
			int dMinute = iDuration / 60;
			int dSecond = iDuration % 60;
			sDuration = (dMinute % 60) + "'" + dSecond + "\"";
		} else if (iDuration == 60) {
			sDuration = iDuration + "\"";
		} else {
			int dMinute = iDuration / 3600;
			int dSecond = iDuration / 60;
			if (dMinute == 0 && (dSecond % 60 == 0)) {
				sDuration = (iDuration % 60) + "\"";
			}
		}
		return sDuration;
	}

	/**
	 * 礼物倍率信号展示
	 * 
	 * @param multiple
	 */
	public void dealShowMultiplateSignal(int multiple) {

		// Only values from 1 to 99 are shown. The ones digit is always set, and the tens digit
		// only from 10 up, so 37 shows 3 and 7. A tens view left visible by an earlier value stays
		// until the banner is hidden.
		if (multiple > 0 && multiple < 100) {

			live_sdk_multiple_sinal.setVisibility(View.VISIBLE);

			int multiple_1 = multiple % 10;
			int multiple_10 = 0;

			if (multiple_1 >= 0 && multiple > 0) {
				live_sdk_multiple_1_position.setVisibility(View.VISIBLE);
				live_sdk_multiple_1_position.setImageResource(multipulateNumbers[multiple_1]);
			}

			if (multiple >= 10) {
				multiple_10 = multiple / 10;
				live_sdk_multiple_10_position.setVisibility(View.VISIBLE);
				live_sdk_multiple_10_position.setImageResource(multipulateNumbers[multiple_10]);
			}
		}
	}

	/**
	 * 连续礼物赠送的过程
	 * 
	 * @param notify
	 *            连续礼物赠送的通知
	 */
	final void dealContinuousGift(UserGiveGiftNotify notify) {

		// A null count is ignored. Each of the four preset counts adds a series of GIF_MSG rows
		// whose counts rise by a fixed step up to the matching LiveConstants value, then refreshes
		// the adapter once. Any other count adds a single row. A long series can push many older
		// rows out because of the cap.
		if (notify.getGoodsItems() != null) {
			Integer goodsCount = notify.getGoodsItems();
			notify.getGoodsName();
			String nickName = notify.getNickname();
			String giveGiftUrl = notify.getChatPicUrl();

			if (goodsCount.equals(LiveConstants.CONTINUOUS_SHOW_GIFT_30)) {
				for (int i = 5; i <= LiveConstants.CONTINUOUS_SHOW_GIFT_30; i += 5) {

					ChatMessage chatMessage = new ChatMessage();
					chatMessage.setGifCount(i);
					chatMessage.setGifNickName(nickName);
					chatMessage.setGiveGifUrl(giveGiftUrl);
					chatMessage.setWhoMessage(WhoMessage.GIF_MSG);
					if (listItems != null && listItems.size() > message_max_count) {
						listItems.removeFirst();
					}

					listItems.addLast(chatMessage);
				}

				chatMessageAdapter.notifyDataSetChanged();
				live_sdk_list_chat_message.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				return;
			}
			if (goodsCount.equals(LiveConstants.CONTINUOUS_SHOW_GIFT_66)) {
				for (int i = 6; i <= LiveConstants.CONTINUOUS_SHOW_GIFT_66; i += 10) {

					ChatMessage chatMessage = new ChatMessage();
					chatMessage.setGifCount(i);
					chatMessage.setGifNickName(nickName);
					chatMessage.setGiveGifUrl(giveGiftUrl);
					chatMessage.setWhoMessage(WhoMessage.GIF_MSG);
					if (listItems != null && listItems.size() > message_max_count) {
						listItems.removeFirst();
					}

					listItems.addLast(chatMessage);

				}
				chatMessageAdapter.notifyDataSetChanged();
				live_sdk_list_chat_message.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				return;
			}
			if (goodsCount.equals(LiveConstants.CONTINUOUS_SHOW_GIFT_188)) {
				for (int i = 8; i <= LiveConstants.CONTINUOUS_SHOW_GIFT_188; i += 10) {

					ChatMessage chatMessage = new ChatMessage();
					chatMessage.setGifCount(i);
					chatMessage.setGifNickName(nickName);
					chatMessage.setGiveGifUrl(giveGiftUrl);
					chatMessage.setWhoMessage(WhoMessage.GIF_MSG);
					if (listItems != null && listItems.size() > message_max_count) {
						listItems.removeFirst();
					}

					listItems.addLast(chatMessage);
				}
				chatMessageAdapter.notifyDataSetChanged();
				live_sdk_list_chat_message.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				return;
			}
			if (goodsCount.equals(LiveConstants.CONTINUOUS_SHOW_GIFT_520)) {
				for (int i = 20; i <= LiveConstants.CONTINUOUS_SHOW_GIFT_520; i += 20) {

					ChatMessage chatMessage = new ChatMessage();
					chatMessage.setGifCount(i);
					chatMessage.setGifNickName(nickName);
					chatMessage.setGiveGifUrl(giveGiftUrl);
					chatMessage.setWhoMessage(WhoMessage.GIF_MSG);
					if (listItems != null && listItems.size() > message_max_count) {
						listItems.removeFirst();
					}

					listItems.addLast(chatMessage);
				}
				chatMessageAdapter.notifyDataSetChanged();
				live_sdk_list_chat_message.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				return;
			}

			ChatMessage chatMessage = new ChatMessage();
			chatMessage.setGifCount(goodsCount);
			chatMessage.setGifNickName(nickName);
			chatMessage.setGiveGifUrl(giveGiftUrl);
			chatMessage.setWhoMessage(WhoMessage.GIF_MSG);
			if (listItems != null && listItems.size() > message_max_count) {
				listItems.removeFirst();
			}

			listItems.addLast(chatMessage);
			chatMessageAdapter.notifyDataSetChanged();
			live_sdk_list_chat_message.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
	}

	/**
	 * 将接收到的消息通知显示在公屏上
	 * 
	 * @param notify
	 */
	final List<ChatMessage> dealReceiveRoomMessage(RoomMessageNotify notify, boolean isMine) {
		// Copies the notify's fields, including message type, rich URL and voice duration, into a
		// CHAT_MSG row and appends it after trimming. It returns the shared list without
		// refreshing the adapter.
		Byte act = notify.getAct();
		String ext2 = notify.getExt2();
		String message = notify.getMessage();
		String nickName = notify.getNickname();
		Long toFenberixId = notify.getToFenberixId();
		String toNickName = notify.getToNickname();
		Long fenberixId = notify.getFenberixId();

		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setWhoMessage(WhoMessage.CHAT_MSG);
		chatMessage.setAct(act);
		chatMessage.setContext(context);
		chatMessage.setExt2(ext2);
		chatMessage.setIsMine(isMine);
		chatMessage.setMessage(message);
		chatMessage.setNickname(nickName);
		chatMessage.setToNickname(toNickName);
		chatMessage.setToFenberixId(toFenberixId);
		chatMessage.setFenberixId(fenberixId);
		chatMessage.setMessageType(notify.getMessageType());
		chatMessage.setRichUrl(notify.getRichUrl());
		chatMessage.setVoiceDuration(notify.getVoiceDuration());

		if (listItems != null && listItems.size() > message_max_count) {
			listItems.removeFirst();
		}

		listItems.addLast(chatMessage);

		return listItems;
	}

	/**
	 * While true, the next touch on the chat list or Back press restores the list's normal layout
	 * and clears the flag.
	 */
	boolean isOpenHistory = false;

	/**
	 * Back in full screen leaves full screen, and Back with history open closes it; both return
	 * false. Every other key, and Back in any other state, returns true without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (isFullscreenVideo) {
				if (onVideoStateListener != null) {
					onVideoStateListener.onCloseFullScreen();
				}
				isFullscreenVideo = false;
				live_sdk_btn_max_video.setVisibility(View.VISIBLE);
				live_sdk_btn_min_video.setVisibility(View.GONE);
				live_sdk_list_chat_message.setVisibility(View.VISIBLE);
				live_sdk_layout_bottom.setVisibility(View.VISIBLE);
				live_sdk_layout_video.getLayoutParams().width = iStrWidth;
				live_sdk_layout_video.getLayoutParams().height = iStrHeigth;
				live_sdk_layout_video.invalidate();

				live_sdk_surface_view.getLayoutParams().width = iStrWidth;
				live_sdk_surface_view.getLayoutParams().height = iStrHeigth;
				live_sdk_surface_view.invalidate();

				if (layout_other_content != null) {
					layout_other_content.setVisibility(View.VISIBLE);
				}
				return false;
			} else if (isOpenHistory) {
				isOpenHistory = false;
				RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);

				mLayoutParams.addRule(RelativeLayout.ABOVE, Res.id.live_sdk_layout_bottom);
				mLayoutParams.addRule(RelativeLayout.BELOW, Res.id.live_sdk_relayout_video);

				mLayoutParams.setMargins(3, 3, 3, 3);

				live_sdk_list_chat_message.setLayoutParams(mLayoutParams);
				live_sdk_list_chat_message.invalidate();

				return false;
			}
		}
		return true;
	}

	public void dealCountTime(int giftId) {

		// Only 30, 66, 188 and 520 reset countTime, each to the same number; other ids do nothing.
		// The message what equals the value, but countTimeHandler reads only obj.
		switch (giftId) {
		case 30:
			Message message30 = countTimeHandler.obtainMessage(30);
			message30.obj = 30;
			message30.sendToTarget();
			return;
		case 66:
			Message message66 = countTimeHandler.obtainMessage(66);
			message66.obj = 66;
			message66.sendToTarget();
			return;
		case 188:
			Message message188 = countTimeHandler.obtainMessage(188);
			message188.obj = 188;
			message188.sendToTarget();
			return;
		case 520:
			Message message520 = countTimeHandler.obtainMessage(520);
			message520.obj = 520;
			message520.sendToTarget();
			break;

		default:
			break;
		}
	}

	/**
	 * 同时关闭或打开音频和视频
	 * 
	 * @param isCloseVideo
	 */
	public void setAudioAndVideoState(boolean isCloseVideo) {
		// Sets both flags to the same value and picks mode byte 6 for closed or 10 for open.
		// Unlike the separate buttons, this leaves the flags unchanged when the interface is null.
		if (fenberixLiveInterface != null) {
			this.isCloseVideo = isCloseVideo;
			isCloseAudio = isCloseVideo;
			if (isCloseVideo) {
				fenberixLiveInterface.setAudioVideoMode((byte) 6);
			} else {
				fenberixLiveInterface.setAudioVideoMode((byte) 10);
			}
			setMenuStat();
		}
	}

	/**
	 * Time of the last rich-rank tap, set before the billboard request.
	 */
	long downTimes = 0;

	public void setRechargeResultHintType(int rechargeResultHintType) {
		this.rechargeResultHintType = rechargeResultHintType;

	}

}
