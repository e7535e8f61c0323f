package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.SolvarioServer;
import standin.ZallatorServer;

/** The SDK's start: the service, the online refresh that brings the config, and the pay SDK the config enables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioStartTest {

	@Test
	public void initLoadsTheConfigAndStartsThePaySdk() throws Exception {
		SolvarioServer.start();
		ZallatorServer.start();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SolvarioLoginTest.online(game);
		CmgeAppService.configInfo = null;
		CmgeAppService.amounts = "";

		SolvarioSDKManager manager = SolvarioSDKManager.getInstance(game);
		assertEquals(CmgeAppService.class.getName(),
				shadowOf(game.getApplication()).getNextStartedService().getComponent().getClassName());
		manager.init(game);
		SolvarioServiceChatTest.waitUntil(() -> CmgeAppService.amounts != null && CmgeAppService.amounts.length() > 0);

		assertNotNull(CmgeAppService.configInfo);
		assertEquals(1, CmgeAppService.configInfo.jinsiSdk);
		assertNotNull(CmgeAppService.serverConfig);
		assertNotNull(CmgeAppService.amounts);
	}
}
