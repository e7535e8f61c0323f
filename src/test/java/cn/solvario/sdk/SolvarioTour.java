package cn.solvario.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.evteza.GoldenFlower.GoldenFUtils;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What a player does on the SDK's screens in the start command (start.AppStart). */
public final class SolvarioTour {

	/** The device is on Wi-Fi: the SDK sends nothing without an active, named network. */
	public static void wifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		wifi.setExtraInfo("wifi");
		Shadows.shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** First start: types the captcha and takes a guest account; with a saved account: logs in with it. */
	public static void login(Activity screen) {
		if (screen instanceof LoginImageCodeActivity) {
			((LoginImageCodeActivity) screen).quickLoginPanel.captchaInput.setText("abcd");
		}
		View login = screen.findViewById(10007);
		if (login != null) {
			login.performClick();
		}
	}

	/** From the lobby: the game's charge button, which opens the SDK's charge screen. */
	public static void charge(Activity lobby) {
		GoldenFUtils.showPayView(lobby);
	}

	/** From the lobby: the float ball's "帐号管理" item, which opens the personal center. */
	public static void personalCenter(Activity lobby) {
		SolvarioSDKManager.getInstance(lobby).showFloatView(lobby, 0, 0);
		SolvarioPersonalCenterTest.find(FloatBallManager.getInstance(lobby).menuPanel, "帐号管理", null).performClick();
	}

	private SolvarioTour() {
	}
}
