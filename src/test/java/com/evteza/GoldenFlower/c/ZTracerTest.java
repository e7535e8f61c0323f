package com.evteza.GoldenFlower.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebServer;

/** The tracked events: a batch whose upload fails is kept in the cache for the next upload. */
@RunWith(RobolectricTestRunner.class)
public class ZTracerTest {

	@Test
	public void aBatchWhoseUploadFailsStaysCached() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppConfig.load(app);
		ZTracer.init(app, "1", "0", "device", "7");
		WebServer.start();
		WebServer.agentStatus = 503;
		try {
			ZTracer.recordEvent("lobEntryHelp", null);
			ZTracer.recordExit();
			File cache = new File(app.getCacheDir(), "ztracer.cache");
			List events = null;
			for (int i = 0; i < 250 && (events == null || events.isEmpty()); i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(cache));
				events = (List) in.readObject();
				in.close();
			}
			assertEquals("lobEntryHelp", ((Map) events.get(events.size() - 2)).get("event"));
			assertEquals("exit", ((Map) events.get(events.size() - 1)).get("event"));
		} finally {
			WebServer.agentStatus = 200;
		}
	}
}
