/*
 * Shows the login waiting screen and drives the login to the game server. onCreate reads the
 * platform credentials from the launching intent's login_msg bundle, resets shared GameApplication
 * state, and starts the loading animations and a login timer. It then gathers device, carrier and
 * network details and passes them, with a LoginEventListener, to LoginManager.login. The public
 * methods handle later results: they post numbered messages to a GameLoginHandler, show dialogs,
 * or start the update or lobby activity. The login timer is paused, resumed and stopped along with
 * the activity lifecycle.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.TimedWorker;
import com.evteza.GoldenFlower.network.LoginManager;
import com.evteza.GoldenFlower.network.NetworkManager;
import com.evteza.GoldenFlower.response.ErrorResponse;
import com.evteza.GoldenFlower.response.ServerInfoResponse;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.DateFormatter;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.b.UpdateResponse;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.net2.Connection;
import com.kldyj.dz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class GameLoginActivity extends BaseActivity
{
  /**
   * Pool of loading-screen hints; onCreate shows one picked uniformly at random by index, so
   * entries can be added or removed with no other change.
   */
  private static final String[] tips = {
      "小提示：在游戏中完成每局奖励的任务，可以获取到兑换券哦！！！",
      "小提示：每局游戏开始后，必须达到可比轮数后，才可进行比牌哦^_^",
      "小提示：时时买中牌与开奖的牌完全相同，可以获取特等神秘大奖哦^_^",
      "小提示：千王场中可以随意更换自己想要的牌，但是要小心抓千哦^_^",
      "小提示: 比赛场共计8局，结束时筹码最多的玩家才可获胜哦^_^",
      "明牌怕暗牌，睁眼怕闭眼，碰上世人独醒我偏睡的主儿，可能会遭大殃！",
      "“豹子”是大贵，“同花”是顺势，“顺子”是小康",
      "开头几把很重要，都想摸摸对方的牌路，一定要稳住，尽量给人个“好印象”",
      "来了大牌不管是蒙的还是明着看的，尽量别先加码，一定把握好火候",
      "有人爱闷,有人爱诈，一定要摸好脾气,这样应付起来会很自然的",
      "“同花”只是一重天，或许陪伴“同花”的那个“诈”字，才是九重天",
      "偶尔诈一次,肯定是没人会看你的,把那些牌点不大不小都吓跑",
      "“好印象”是刚开始小牌别上，大家知道你不爱诈，好印象能带来大收获哦",
      "尽量掩盖你有一付好牌的痕迹，下注不要太大，尽量多跟注。",
      "闷到差牌时使用一张“禁比卡”有时会有意想不到的效果哦！",
      "“换牌卡”对于在下注很大时有很明显的效果，请酌情使用！",
      "“翻倍卡”的作用不仅能帮你赢钱，还能够起到足够的震慑作用！",
      "小提示：“禁比卡”只能限制5轮无法比牌，你也不能与别人比牌",
      "小提示：“比牌”的时候请尽量挑选没有使用8倍卡的玩家。",
      "小提示：当牌一样的时候，谁先比牌算谁输哦^_^",
      "小提示：金币不足时，不能进行抓千哦^_^",
      "小提示：金币不足时，不能进行下注或跟注，只能比牌哦^_^",
      "小提示：使用“透视卡”别人并不知道，也并不会视为“出千”。"};

  /**
   * Set in onCreate and cleared in onDestroy, so getInstance returns null before creation and
   * after destruction.
   */
  private static GameLoginActivity instance = null;
  Connection connector;
  boolean loginStarted = false;
  boolean isLoggingIn = false;
  private int retryCount = 0;
  TimedWorker loginTimer;
  int lastStatus = 0;

  String message;
  /**
   * Filled by handleLoginResult from the parsed UpdateResponse; the three strings keep their
   * previous values when the code is neither 1 nor 2.
   */
  private int loginType;
  private String loginCode;
  private String loginData;
  private String loginExtra;
  /**
   * handleNetworkResult checks it for null, but checkUpdate dereferences it directly, so it must
   * be set before checkUpdate runs.
   */
  ServerInfoResponse versionInfo = null;

  /* 登录信息 */
  private int userId = 0;
  /**
   * Platform credentials copied from login_msg in onCreate and passed unchanged to
   * LoginManager.login.
   */
  private String userName = null;
  private String desc = null;
  private String timestamp = null;
  private String sign = null;
  /**
   * isRestart and roomInfo come from the launching intent and are only forwarded to LobbyActivity
   * by gotoLobby.
   */
  private boolean isRestart = false;
  private UserRecord roomInfo;

  Handler handler = new GameLoginHandler(this);
  private ImageView loadingLogo;
  private ImageView waitLoadingIcon;
  private ReceiveListener loginListener = new GameLoginMessageListener(this);
  private AnimationDrawable loadingAnim;
  private AnimationDrawable waitLoadingAnim;
  private RelativeLayout waitingLayout = null;
  private TextView waitingText;
  private BitmapDrawable backgroundDrawable = null;
  private Bitmap backgroundBitmap = null;

  private Bitmap placeholderBitmap = null;

  private TextView versionText;

  private Matrix zoomMatrix;

  public static GameLoginActivity getInstance() {
    return instance;
  }

  /**
   * Calls DCAccount.logout, reconnects the network manager, clears the SocketMessageManager and
   * returns to LogoActivity with switch=true. Flag 67108864 is FLAG_ACTIVITY_CLEAR_TOP, which
   * removes activities above LogoActivity, and this activity also finishes itself.
   */
  static void switchAccount(GameLoginActivity activity)
  {
    DCAccount.logout();
    NetworkManager.getInstance().connect();
    SocketMessageManager.getInstance().clear();
    Intent intent = new Intent();
    intent.putExtra("switch", true);
    intent.setClass(activity, LogoActivity.class);
    intent.setFlags(67108864);
    activity.startActivity(intent);
    activity.finish();
  }

  /**
   * Returns true when at least updateDays days separate today from the date stored in
   * GameApplication, and in that case stores today. The first call only stores today and returns
   * false. The gap is a difference of DAY_OF_YEAR (Calendar field 6), so stored day 100, today 103
   * and updateDays 3 give 3 and true. Across a year end, stored day 340 and today day 5 give -335,
   * and any negative gap also counts as expired. A parse failure is logged and yields false.
   */
  private static boolean isDaysExpired(int updateDays)
  {
    boolean needUpdate = false;
    GoldenFUtils.DebugLog("updateDays : " + updateDays);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Calendar cld = Calendar.getInstance();
    String curDateStr = sdf.format(cld.getTime());
    GoldenFUtils.DebugLog("curDateStr : " + curDateStr);
    if (GameApplication.getInstance().getUpdateDays() == null) {
      GameApplication.getInstance().setUpdateDays(curDateStr);
    }
    else {
      String oldDataStr = GameApplication.getInstance().getUpdateDays();
      GoldenFUtils.DebugLog("oldDataStr : " + oldDataStr);
      Calendar oldCld = Calendar.getInstance();
      try {
        oldCld.setTime(sdf.parse(oldDataStr));
        int days = cld.get(6) - oldCld.get(6);
        GoldenFUtils.DebugLog("days : " + days);
        if ((updateDays <= days) || (days < 0)) {
          GameApplication.getInstance().setUpdateDays(curDateStr);
          needUpdate = true;
        }
      }
      catch (ParseException e) {
        Logger2.error("game login ", e.toString());
      }

    }

    return needUpdate;
  }

  /**
   * Stores updateInfo as the GameApplication device tag, opens UpdateActivity with an update_msg
   * bundle whose update_flag is 0, and finishes this activity.
   */
  static void startUpdate(GameLoginActivity activity, String updateInfo)
  {
    GameApplication.getInstance().setDeviceTag(updateInfo);
    Intent intent = new Intent(activity, UpdateActivity.class);
    Bundle bundle = new Bundle();
    intent.putExtra("update_msg", bundle);
    bundle.putInt("update_flag", 0);
    activity.startActivity(intent);
    activity.finish();
  }

  static void doNothing() {
  }

  static void showNetworkToast() {
    // Duration 1 is Toast.LENGTH_LONG; the application context lets this static method run without
    // an activity.
    Toast.makeText(GameApplication.getInstance(), "你的网络不给力，请稍后再试！", 1).show();
  }

  static boolean markLoginStarted(GameLoginActivity activity) {
    activity.loginStarted = true;
    return true;
  }

  /**
   * The login server accepted the player (packet 1005); the login timer then hands on to the
   * version check and the lobby.
   */
  final void onLoginFinished() {
    markLoginStarted(this);
  }

  /**
   * Stores a new list of four default ProfileRankInfo entries, each with isOwner false and total
   * 0, in GameApplication.
   */
  private static void initCardList()
  {
    ArrayList modelList = new ArrayList();
    for (int i = 0; i < 4; i++) {
      ProfileRankInfo info = new ProfileRankInfo();
      info.isOwner = false;
      info.total = 0;
      modelList.add(info);
    }
    GameApplication.getInstance().setMessageList(modelList);
  }

  /**
   * Flag 128 is GET_META_DATA; without it metaData would be null. Returns 0 when the package
   * lookup fails, and getInt also gives 0 when PROJECT_ID is absent.
   */
  private int getProjectId() {
    int projectId = 0;
    try {
      ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 128);

      projectId = applicationInfo.metaData.getInt("PROJECT_ID");
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return projectId;
  }

  /**
   * Joins device ID, SIM serial number and subscriber ID with commas; because of string
   * concatenation a missing value appears as the text null, as in null,null,null.
   */
  private String getDeviceInfo()
  {
    TelephonyManager tm = (TelephonyManager)getSystemService("phone");

    String info = tm.getDeviceId() + "," + tm.getSimSerialNumber() + "," + tm.getSubscriberId();

    GoldenFUtils.DebugLog(info);

    return info;
  }

  /**
   * The error code is read as a start time in Unix seconds (multiplied by 1000 for Date), and the
   * retry-after value as a length in days, with 0 meaning a permanent ban. For retry-after 7 the
   * text is the description, the formatted start time and 7 days.
   */
  public final void showBanDialog(ErrorResponse erBean)
  {
    String msg;

    String time = DateFormatter.format(new Date(erBean.getErrorCode() * 1000L));

    String desc = erBean.getErrorMessage();
    if (erBean.getRetryAfter() == 0) {
      msg = desc + "已被永久封号！";
    }
    else {
      msg = desc + "封号开始时间：" + time + "，将封号" + erBean.getRetryAfter() + "天。";
    }

    new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", new GameLoginOkListener(this)).setOnCancelListener(new GameLoginCancelListener(this)).show();
  }

  /**
   * Stores the response code in loginType in every case. Codes 1 and 2 also store the message,
   * package and version fields and post handler message 5 or 6; any other code posts 4.
   */
  public final void handleLoginResult(JsonMessage result)
  {
    UpdateResponse ur = new UpdateResponse();
    ur.parse(result.getJson());
    this.loginType = ur.getCode();
    if (ur.getCode() == 1) {
      this.loginCode = ur.getErrorMessage();
      this.loginData = ur.getNewPackage();
      this.loginExtra = ur.getNewVersion();
      this.handler.sendEmptyMessage(5);
    }
    else if (ur.getCode() == 2) {
      this.loginCode = ur.getErrorMessage();
      this.loginData = ur.getNewPackage();
      this.loginExtra = ur.getNewVersion();
      this.handler.sendEmptyMessage(6);
    }
    else {
      this.handler.sendEmptyMessage(4);
    }
  }

  /**
   * Finishing after starting LobbyActivity removes this screen from the back stack.
   */
  public final void gotoLobby() {
    Intent lobby = new Intent(this, LobbyActivity.class);
    lobby.putExtra("isRestart", this.isRestart);
    lobby.putExtra("roomInfo", this.roomInfo);
    startActivity(lobby);
    finish();
  }

  /**
   * Only version type 2 posts message 6; a null versionInfo, type 0 or any other type posts 4.
   */
  public final void handleNetworkResult()
  {
    if ((this.versionInfo == null) || (this.versionInfo.getType() == 0))
    {
      this.handler.sendEmptyMessage(4);
    }
    else if (this.versionInfo.getType() == 2) {
      this.handler.sendEmptyMessage(6);
    }
    else
      this.handler.sendEmptyMessage(4);
  }

  public final void showMessageDialog()
  {
    new AlertDialog.Builder(this).setMessage(this.message).setPositiveButton("确定", new GameLoginOkListener(this)).setOnCancelListener(new GameLoginCancelListener(this)).show();
  }

  /**
   * Type 2 always prompts and, by short-circuit, skips isDaysExpired, so the stored date is not
   * touched. Otherwise getPlayerCount is passed as the day interval; because isDaysExpired saves
   * today on a true result, this periodic prompt appears once per interval. When neither holds it
   * goes straight to the lobby.
   */
  public final void checkUpdate()
  {
    if ((this.versionInfo.getType() == 2) || (isDaysExpired(this.versionInfo.getPlayerCount())))
    {
      String msg = "有新版" + this.versionInfo.getServerName() + "\n" + "更新内容为：" + "\n" + this.versionInfo.getServerAddress();
      new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", new GameLoginRetryListener(this)).setNegativeButton("取消", new GameLoginExitListener(this)).setOnCancelListener(new GameLoginBackListener(this)).show();
    }
    else
    {
      gotoLobby();
    }
  }

  public final void showLoginFailDialog() {
    new AlertDialog.Builder(this).setMessage("登录失败，请重新登录试一试o,亲~").setPositiveButton("确定", new GameLoginReconnectListener(this)).setNegativeButton("取消", new GameLoginExitConfirmListener(this)).setOnCancelListener(new GameLoginBackListener(this)).show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // getBundleExtra returns null when login_msg is absent and the next line would then throw, so
    // the launcher must always supply it.
    Intent loginIntent = getIntent();
    Bundle loginMsg = loginIntent.getBundleExtra("login_msg");
    this.userId = loginMsg.getInt("user_id");
    this.userName = loginMsg.getString("user_name");
    this.desc = loginMsg.getString("desc");
    this.timestamp = loginMsg.getString("timestamp");
    this.sign = loginMsg.getString("sign");

    this.isRestart = loginIntent.getBooleanExtra("isRestart", false);
    this.roomInfo = ((UserRecord)loginIntent.getSerializableExtra("roomInfo"));

    // Flag 128 is FLAG_KEEP_SCREEN_ON, keeping the display awake while the login waits.
    getWindow().addFlags(128);
    setContentView(R.layout.login_activity_layout);
    // instance is set here, before the login timer starts and before the login request below is
    // sent.
    instance = this;
    GameApplication.getInstance().clearGameActivity();
    GameApplication.getInstance().setDebugMode(0);
    GameApplication.getInstance().setDeviceTag(null);
    GameApplication.getInstance().setGameTable(null);
    GameApplication.getInstance().setSpeakerFlag(true);
    GameApplication.getInstance().setSid(null);

    this.zoomMatrix = GoldenFUtils.initBitmapZoom(this);

    NetworkManager.getInstance();
    NetworkManager.registerMessages();

    // ZTracer gets the project id, a fixed 0, the device info string and the user id, each turned
    // into a string by concatenation with an empty string.
    ZTracer.init(this, "" + getProjectId(), "0", "" + getDeviceInfo(), "" + this.userId);

    ZTracer.recordLogin();
    ZTracer.recordEvent("UsingVersion", GameApplication.getInstance().getVersionName());

    this.waitingLayout = ((RelativeLayout)findViewById(R.id.game_waiting_layout));
    // The decoded bitmap is also kept in backgroundBitmap so onDestroy can recycle it.
    this.backgroundBitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.lobby_bg_1));
    this.backgroundDrawable = new BitmapDrawable(this.backgroundBitmap);
    if ((this.waitingLayout != null) && (this.backgroundDrawable != null)) {
      this.waitingLayout.setBackgroundDrawable(this.backgroundDrawable);
    }
    GameApplication.getInstance().getPackageName();

    this.waitingText = ((TextView)findViewById(R.id.waiting_text_1));

    this.versionText = ((TextView)findViewById(R.id.tv_text_version));
    this.versionText.setText("V" + GameApplication.getInstance().getVersionName() + "版");

    Random random = new Random();
    int index = random.nextInt(tips.length);
    String tip = tips[index];
    this.waitingText.setText(tip);

    this.loadingLogo = ((ImageView)findViewById(R.id.iv_loading_logo));
    this.loadingLogo.setBackgroundResource(R.anim.loading_icon);
    this.loadingAnim = ((AnimationDrawable)this.loadingLogo.getBackground());
    this.loadingAnim.start();

    this.waitLoadingIcon = ((ImageView)findViewById(R.id.iv_wait_loading));
    this.waitLoadingIcon.setBackgroundResource(R.anim.login_loading);
    this.waitLoadingAnim = ((AnimationDrawable)this.waitLoadingIcon.getBackground());
    this.waitLoadingAnim.start();

    // Created before the login request so onPause, onResume and onDestroy always find a timer to
    // use.
    this.loginTimer = new GameLoginConnectTask(this, "Login Timer");
    this.loginTimer.start();

    String appVersion = GameApplication.getInstance().getVersionName();
    int platformId = AppConfig.getIntOrMinusOne("release.platform.id");
    // -1 is treated as a missing platform id: only an error dialog is shown and no login request
    // is sent, though the card list and game state below are still set.
    if (platformId == -1)
    {
      new AlertDialog.Builder(this).setMessage("平台id有错 请配置文件！").setPositiveButton("确定", new GameLoginOkListener(this)).show();
    }
    else
    {
      GoldenFUtils.DebugLog("platform id = " + platformId);
      GoldenFUtils.DebugLog("dwPlatformNumber = " + this.userId);
      GoldenFUtils.DebugLog("chPlatformAccount = " + this.userName);

      int dwPlatformNumber = this.userId;
      String chPlatformAccount = this.userName;
      String timeStamp = this.timestamp;

      String signature = this.sign;
      String model = Build.MODEL;

      TelephonyManager tm = (TelephonyManager)getBaseContext().getSystemService("phone");

      String IMSI = tm.getSubscriberId();
      // carrier code derived from the IMSI prefix
      byte ch_Num = 0;

      // A null IMSI, or one matching none of the listed prefixes, leaves the code at 0; prefixes
      // 46000 and 46002 both map to 1.
      if (IMSI != null)
      {
        if ((IMSI.startsWith("46000")) || (IMSI.startsWith("46002")))
        {
          ch_Num = 1;
        } else if (IMSI.startsWith("46001")) {
          ch_Num = 2;
        } else if (IMSI.startsWith("46003")) {
          ch_Num = 3;
        }
      }

      String deviceInfo = getDeviceInfo();

      String phoneType = Build.MODEL;
      // 1 when the active network is Wi-Fi, otherwise 0
      int screenSize = 0;
      ConnectivityManager connectivity = (ConnectivityManager)getSystemService("connectivity");

      // Network type 0 is TYPE_MOBILE and 1 is TYPE_WIFI, so only Wi-Fi gives 1; mobile, no active
      // network or any other type gives 0.
      if ((connectivity.getActiveNetworkInfo() != null) && (connectivity.getActiveNetworkInfo().getType() != 0))
      {
        int connectType = connectivity.getActiveNetworkInfo().getType();
        if (connectType == 1)
          screenSize = 1;
      }
      else
      {
        screenSize = 0;
      }

      int projectId = getProjectId();

      LoginManager.getInstance().login(dwPlatformNumber, chPlatformAccount, appVersion, model, timeStamp, signature, deviceInfo, phoneType, projectId, ch_Num, (byte)screenSize, platformId, new LoginEventListener(this));
    }

    // super.onCreate runs last, after the layout, analytics and login request are already set up.
    initCardList();
    GameApplication.getInstance().setGameState(MenuState.MAIN_MENU_STATE);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy()
  {
    // Stops the login timer before the views and bitmaps are torn down.
    this.loginTimer.stop();

    if (this.waitingLayout != null) {
      // Detaches the background from the layout before its bitmap is recycled, since drawing a
      // recycled bitmap throws.
      this.waitingLayout.setBackgroundResource(0);
    }
    if (this.backgroundDrawable != null) {
      this.backgroundDrawable.setCallback(null);
      this.backgroundDrawable.getBitmap().recycle();

      this.backgroundBitmap.recycle();
      this.backgroundDrawable = null;
    }
    instance = null;
    super.onDestroy();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean ret;
    // Key code 4 is KEYCODE_BACK: it reconnects the network manager and finishes instead of the
    // default back handling; other keys use the default.
    switch (keyCode)
    {
    case 4:
      NetworkManager.getInstance().connect();
      finish();
      ret = true;
      break;
    default:
      ret = super.onKeyDown(keyCode, event);
    }

    return ret;
  }

  @Override
  protected void onPause() {
    // The login timer is paused and resumed with the activity so it only runs while the screen is
    // in the foreground.
    this.loginTimer.pause();
    super.onPause();
    DCAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    this.loginTimer.resume();
    super.onResume();
    DCAgent.onResume(this);
  }
}
