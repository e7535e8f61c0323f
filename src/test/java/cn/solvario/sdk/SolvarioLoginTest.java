package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.SolvarioServer;

/** Login from the game's side: SolvarioSDKManager opens the SDK's login, the result comes back as message 20. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioLoginTest {
	private final List<Message> results = new ArrayList<Message>();
	private Activity game;
	private Handler gameHandler;

	@Before
	public void setUp() throws Exception {
		SolvarioServer.start();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		online(game);
		gameHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				results.add(Message.obtain(msg));
			}
		};
	}

	/**
	 * A fresh device on Wi-Fi: the SDK's singletons, which keep the first application they saw,
	 * start over as in a new process, and the SDK sends nothing without an active network.
	 */
	static void online(android.content.Context context) {
		for (Class<?> type : new Class<?>[] { ApiClient.class, cn.solvario.sdk.model.AccountStore.class,
				SolvarioSDKManager.class, FloatBallManager.class, cn.solvario.sdk.download.DownloadManager.class,
				cn.solvario.sdk.download.DownloadNotifier.class }) {
			try {
				java.lang.reflect.Field instance = type.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		SolvarioTour.wifi(context);
	}

	/** Runs the main looper until a result reaches the game's handler (the SDK's tasks run on worker threads). */
	static void waitFor(List<?> list, int count) throws InterruptedException {
		for (int i = 0; i < 200 && list.size() < count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private LoginActivity openLogin() {
		SolvarioSDKManager.getInstance(game).showLoginView(false, gameHandler, 20);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	@Test
	public void accountLoginReachesTheGameAsLoginCallbackInfo() throws Exception {
		Result registered = ApiClient.getInstance(game).register("player01", "secret1");
		assertEquals(0, registered.resultCode);
		CmgeAppService.currentAccount = null;

		LoginActivity login = openLogin();
		login.loginView.accountInput.setText("player01");
		login.loginView.passwordInput.setText("secret1");
		login.findViewById(10007).performClick();
		waitFor(results, 1);

		assertEquals(1, results.size());
		assertEquals(20, results.get(0).what);
		LoginCallbackInfo info = (LoginCallbackInfo) results.get(0).obj;
		assertEquals(0, info.statusCode);
		assertEquals("player01", info.userName);
		assertTrue(info.userId > 0);
		assertNotNull(info.sign);
		assertTrue(login.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndSendsNothing() throws Exception {
		ApiClient.getInstance(game).register("player02", "secret2");
		LoginActivity login = openLogin();
		login.loginView.accountInput.setText("player02");
		login.loginView.passwordInput.setText("wrong99");
		login.findViewById(10007).performClick();
		for (int i = 0; i < 80 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(ShadowToast.getTextOfLatestToast().contains("密码错误，请重新输入"));
		assertTrue(results.isEmpty());
	}

	@Test
	public void emptyAccountIsRefusedBeforeAnyRequest() {
		LoginActivity login = openLogin();
		login.loginView.accountInput.setText("");
		login.findViewById(10007).performClick();
		assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
	}

	/** The width of the captcha shown: the server's image is 80 pixels wide, the placeholder art is not. */
	private static int captchaWidth(LoginImageCodeActivity activity) {
		return ((android.graphics.drawable.BitmapDrawable) activity.quickLoginPanel.captchaImage.getDrawable())
				.getBitmap().getWidth();
	}

	@Test
	public void firstStartLoginFastGoesThroughTheCaptchaToAGuestAccount() throws Exception {
		CmgeAppService.currentAccount = null;
		CmgeAppService.loginType = 1;
		SolvarioSDKManager.getInstance(game).loginFast(game, gameHandler, 20);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(LoginImageCodeActivity.class.getName(), intent.getComponent().getClassName());
		LoginImageCodeActivity codeLogin = Robolectric.buildActivity(LoginImageCodeActivity.class, intent).setup().get();
		for (int i = 0; i < 200 && captchaWidth(codeLogin) != 80; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertEquals(80, captchaWidth(codeLogin));
		codeLogin.quickLoginPanel.captchaInput.setText("abcd");
		codeLogin.findViewById(10007).performClick();
		waitFor(results, 1);
		LoginCallbackInfo info = (LoginCallbackInfo) results.get(0).obj;
		assertEquals(0, info.statusCode);
		assertTrue(info.userName.startsWith("guest"));
		assertTrue(codeLogin.isFinishing());
	}
}
