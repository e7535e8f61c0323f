package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import standin.SolvarioServer;

/** Leaving the game (recycle) shows the exit ads; a tapped ad downloads its APK through the download manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioGameCenterTest {

	@Test
	public void recycleShowsExitAdsAndAnAdDownloadsItsApk() throws Exception {
		SolvarioServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SolvarioLoginTest.online(game);
		ApiClient client = ApiClient.getInstance(game);
		client.register("ads01", "secret5");
		client.login("ads01", "secret5", 1);
		OperateType exitAds = new OperateType();
		exitAds.crud = 2;
		CmgeAppService.items = client.getExitAds(exitAds);
		assertEquals(2, CmgeAppService.items.length);

		SolvarioSDKManager.getInstance(game).recycle();
		SolvarioServiceChatTest.waitUntil(() -> !CmgeAppService.isLogin);
		assertFalse(CmgeAppService.isLogin);
		Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(8, intent.getIntExtra("type", 0));
		assertEquals(CmgeAppService.class.getName(),
				shadowOf(game.getApplication()).getNextStoppedService().getComponent().getClassName());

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
