/*
 * Splash and login entry screen. onCreate sets up the application object, the SDK manager and the
 * DataEye agent. It then either starts the logo countdown task or, when launched with the switch
 * extra, sends message 3 to the handler at once. Package-level static methods take the activity as
 * a parameter and move it through the login steps: fast login, the SDK login view and the retry
 * dialog. A successful login hands the signed credentials, the restart flag and the room info to
 * GameLoginActivity and closes this screen.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.solvario.sdk.SolvarioSDKManager;

import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.TimedWorker;
import com.evteza.GoldenFlower.response.UserRecord;
import com.kldyj.dz.R;

public class LogoActivity extends BaseActivity {
	
    TimedWorker logoThread = null;
    int progress = 0;
    boolean loginStarted = false;
    boolean destroyed = false;
    SolvarioSDKManager sdkManager;
    UserRecord roomInfo;
    private boolean switchMode = false;
    boolean waiting = true;
    boolean restarted = false;
    
    Handler handler = new LogoActivityHandler(this);
    
    
	private RelativeLayout logoLayout = null;
	private BitmapDrawable logoDrawable = null;
	private Bitmap logoBitmap = null;
	
	/**
	 * Returns the integer DC_CHANNEL meta-data of this package as text for the DataEye channel. A
	 * missing key reads as 0 and gives "0", and a NameNotFoundException gives an empty string.
	 */
	private String getDcChannel()
	{
		ApplicationInfo appInfo;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			int dcChannel = appInfo.metaData.getInt("DC_CHANNEL");
			return String.valueOf(dcChannel);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The logo has shown long enough: the SDK's login starts, once.
	 */
	static void updateProgress(LogoActivity activity) {
		activity.loginStarted = true;
	}

	static void enterLobby(LogoActivity activity) {
		activity.startFastLogin();
	}

	/**
	 * Asks whether to log in again (after a cancelled SDK login, or when switching accounts).
	 */
	static void showRetryDialog(final LogoActivity activity) {
		new AlertDialog.Builder(activity).setMessage("是否重新登录？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.showSdkLoginView();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setCancelable(false).show();
	}

	/**
	 * The five login values are forwarded unchanged inside the login_msg bundle of the next
	 * intent.
	 */
	static void onLoginSuccess(LogoActivity activity, int userId, String userName, String desc, String timestamp,
			String sign) {
		activity.waiting = false;
		activity.openGameLogin(userId, userName, desc, timestamp, sign);
	}

	static void onLoginCancelled(LogoActivity activity) {
		activity.loginStarted = false;
	}

	void startFastLogin() {
		// Both SDK login calls receive this activity's handler, which is also the handler the
		// switch-mode path in onCreate messages.
		sdkManager.loginFast(this, handler, 20);
	}

	void openGameLogin(int userId, String userName, String desc, String timestamp, String sign) {
		Intent intent = new Intent(this, GameLoginActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("user_id", userId);
		bundle.putString("user_name", userName);
		bundle.putString("desc", desc);
		bundle.putString("timestamp", timestamp);
		bundle.putString("sign", sign);
		intent.putExtra("login_msg", bundle);
		// The restart flag and room info that onCreate read from the launching intent are passed
		// on, so the login screen receives them.
		intent.putExtra("isRestart", restarted);
		intent.putExtra("roomInfo", roomInfo);
		startActivity(intent);
		// Finishing takes the logo screen off the back stack once the login screen has been
		// started.
		finish();
	}

	void showSdkLoginView() {
		sdkManager.showLoginView(false, handler, 20);
	}

	@Override
	public void finish() {
		super.finish();
	}
		
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.game_cmge_log);

		// Saves the current system brightness in the application object before init runs, using
		// 255 when the setting is absent.
		int currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,255);
		GameApplication.getInstance().setScreenBrightness(currentBrightness);
        GameApplication.getInstance().init();        
		GameApplication.getInstance().setCurrentActivity(this);
		destroyed = false;
		// 斗玩SDK
		SolvarioSDKManager.getInstance(this).init(this);
		sdkManager = SolvarioSDKManager.getInstance(this);
		
		
	   DCAgent.setReportMode(1);
	   DCAgent.setDebugMode(false);
	   
	   DCAgent.initConfig(LogoActivity.this, "YOUR_DATAEYE_APP_ID",this.getDcChannel());
		
		if (intent != null) {
			switchMode = intent.getBooleanExtra("switch", false);
		} 
		// Switch mode starts no countdown and sends message 3 to the handler immediately.
		if (!switchMode) {
			progress = 0;
			logoThread = new LogoCountdownTask(this, "logo thread");
			logoThread.start();
		} else {
			handler.sendEmptyMessage(3);
		}
		if (intent != null) {
			// These two values are used only when openGameLogin builds the next intent.
			restarted = intent.getBooleanExtra("isRestart", false);
			roomInfo = (UserRecord) intent.getSerializableExtra("roomInfo");
		}
		super.onCreate(savedInstanceState);
		System.out.println("imsi-->" + GoldenFUtils.getImsi(this));
	}

	protected void onDestroy() {
		// Marks the screen as gone and stops the countdown task, if one was started; switch mode
		// starts none.
		destroyed = true;
		if (logoThread != null) {
			logoThread.stop();
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK : 
				// Back exits the whole process, not just this screen, and the key is reported as
				// handled.
				finish();
				System.exit(0);
			break;
			default :
				return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		// The background is cleared before its bitmap is recycled, so the layout never points at a
		// recycled bitmap. onResume decodes a fresh one.
		if (logoLayout != null) {
			logoLayout.setBackgroundResource(0);
		}
		if (logoDrawable != null) {
			logoDrawable.setCallback(null);
			logoDrawable.getBitmap().recycle();
			logoDrawable = null;
		}
		System.gc();
		super.onPause();
		DCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Each resume decodes the logo again, because onPause recycled the previous bitmap.
		logoLayout = (RelativeLayout) this.findViewById(R.id.game_logo_layout);		
		logoBitmap = BitmapFactory.decodeStream(this.getResources()
				.openRawResource(R.drawable.cmge_logo));
		logoDrawable = new BitmapDrawable(logoBitmap);
		if (logoLayout != null && logoDrawable != null) {
			logoLayout.setBackgroundDrawable(logoDrawable);
		}
		super.onResume();
		DCAgent.onResume(this);
	}

}
