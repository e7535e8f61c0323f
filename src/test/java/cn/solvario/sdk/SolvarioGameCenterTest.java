package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.AdapterView;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.download.DownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import standin.SolvarioServer;

/**
 * The SDK's service loads the exit ads when the server's base data says to show them; leaving the game
 * (recycle) then shows them, and a tapped ad downloads its APK through the download manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioGameCenterTest {

	@Test
	public void theServicesExitAdsShowOnLeavingAndAnAdDownloadsItsApk() throws Exception {
		SolvarioServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SolvarioLoginTest.online(game);
		CmgeAppService.items = null;
		CmgeAppService.configInfo = null;
		SolvarioSDKManager.getInstance(game);
		// Android starts the service that the SDK asked for; Robolectric only records the request.
		Intent service = shadowOf(game.getApplication()).getNextStartedService();
		assertEquals(CmgeAppService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(CmgeAppService.class, service).create().startCommand(0, 1);
		// The service's ad thread waits two minutes between polls: each wait is cut short here.
		SolvarioServiceChatTest.waitUntil(() -> {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread instanceof AdPollThread) {
					thread.interrupt();
				}
			}
			return CmgeAppService.items != null;
		});
		assertEquals(1, CmgeAppService.configInfo.showAd);
		assertEquals(2, CmgeAppService.items.length);

		SolvarioSDKManager.getInstance(game).recycle();
		SolvarioServiceChatTest.waitUntil(() -> !CmgeAppService.isLogin);
		Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(PersonalcenterActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(8, intent.getIntExtra("type", 0));

		PersonalcenterActivity ads = Robolectric.buildActivity(PersonalcenterActivity.class, intent).setup().get();
		AdapterView<?> list = SolvarioChargeTest.findAdapterView(ads.getWindow().getDecorView());
		assertNotNull(list);
		list.performItemClick(null, 0, 0);
		SolvarioServiceChatTest.waitUntil(() -> jobOf(ads, 101) != null && jobOf(ads, 101).getState() == 4);
		DownloadJob job = jobOf(ads, 101);
		assertEquals(4, job.getState());
		assertTrue(job.getFile().exists());
		assertTrue(ads.isFinishing());
	}

	private static DownloadJob jobOf(Activity activity, int productId) {
		for (Object o : DownloadManager.getInstance(activity).getJobs()) {
			if (((DownloadJob) o).getType() == productId) {
				return (DownloadJob) o;
			}
		}
		return null;
	}
}
