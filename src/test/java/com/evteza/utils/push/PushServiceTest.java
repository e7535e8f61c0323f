package com.evteza.utils.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebServer;

/** The push check: the alarm starts the service, whose HTTP check turns a notice into a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@Test
	public void theAlarmStartsTheCheckAndShutdownStopsIt() {
		Application app = RuntimeEnvironment.getApplication();
		new PushReceiver().onReceive(app, new Intent(PushReceiver.ACTION_ALARM));
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		new PushReceiver().onReceive(app, new Intent(PushReceiver.ACTION_SHUTDOWN));
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void aNoticeFromTheCheckIsShown() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		WebServer.start();
		WebServer.pushNotice = "{\"type\":0,\"hint\":\"新活动\",\"title\":\"活动\",\"text\":\"今晚双倍\",\"url\":\"http://127.0.0.1:18080/\",\"interval\":5}";
		app.getSharedPreferences("push_userId", Context.MODE_PRIVATE).edit().putString("userId", "42").commit();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		Robolectric.buildService(PushService.class).create();
		for (int i = 0; i < 100 && shadowOf(nm).size() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(1, shadowOf(nm).size());
		assertEquals(5, app.getSharedPreferences("push_userId", Context.MODE_PRIVATE).getInt("interval", 0));
		WebServer.pushNotice = null;
	}
}
