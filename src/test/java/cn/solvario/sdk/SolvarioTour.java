package cn.solvario.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import cn.solvario.sdk.model.ChannelMessage;

import com.evteza.GoldenFlower.GoldenFUtils;

import org.robolectric.Robolectric;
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

	/** From the lobby: the charge screen's phone-bill channel, which opens the zallator SDK's pay screen. */
	public static void phoneBillPay(Activity lobby) throws Exception {
		CmgeAppService.channels = null;
		GoldenFUtils.showPayView(lobby);
		Intent intent = Shadows.shadowOf(lobby.getApplication()).getNextStartedActivity();
		ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
		for (int i = 0; i < 200 && CmgeAppService.channels == null; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		for (ChannelMessage channel : CmgeAppService.channels) {
			if (channel.type == 12) {
				charge.openChannel(channel);
			}
		}
	}

	/** From the lobby: the float ball's "帐号管理" item, which opens the personal center. */
	public static void personalCenter(Activity lobby) {
		SolvarioSDKManager.getInstance(lobby).showFloatView(lobby, 0, 0);
		SolvarioPersonalCenterTest.find(FloatBallManager.getInstance(lobby).menuPanel, "帐号管理", null).performClick();
	}

	private SolvarioTour() {
	}
}
