package com.evteza.GoldenFlower.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.evteza.d.JsonMessage;
import com.evteza.db.speaker.SpeakerMessageWatcher;
import com.evteza.db.speaker.SystemMessageProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pushed messages kept on the device through the three content providers. */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {
	final GameApplication app = GameApplication.getInstance();

	static JsonMessage push(String type, JSONObject... items) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject item : items) {
			list.put(item);
		}
		JsonMessage m = new JsonMessage();
		m.fromJson(new JSONObject().put("type", type).put("list", list));
		return m;
	}

	int count(Uri uri, String where) {
		Cursor c = app.getContentResolver().query(uri, null, where, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void speakerPushesGoToTheSpeakerTableAndSystemPushesAreKeptOnce() throws Exception {
		MessageDispatcher dispatcher = new MessageDispatcher(app);
		dispatcher.onReceived(push("SpeakerMessagePush", new JSONObject().put("id", 11).put("content", "hello").put("class", 0)));
		Uri speaker = SpeakerMessageWatcher.getInstance(app).getUri();
		assertEquals(1, count(speaker, "content = 'hello' AND status = 0"));
		Uri system = SystemMessageProvider.getInstance(app).getUri();
		assertEquals(0, count(system, null));

		JSONObject notice = new JSONObject().put("id", 21).put("title", "t").put("content", "c").put("datetime", "2026-01-01 10:00:00");
		dispatcher.onReceived(push("SystemMessagePush", notice));
		dispatcher.onReceived(push("SystemMessagePush", notice));
		assertEquals(1, count(system, null));
		assertEquals(21, SystemMessageProvider.getInstance(app).getLastId());
	}

	@Test
	public void aRowUriReachesOnlyThatRowAndAnUnknownUriIsRefused() throws Exception {
		Uri speaker = SpeakerMessageWatcher.getInstance(app).getUri();
		for (int id = 1; id <= 2; id++) {
			ContentValues v = new ContentValues();
			v.put("_id", id);
			v.put("content", "m" + id);
			v.put("status", 0);
			app.getContentResolver().insert(speaker, v);
		}
		ContentValues shown = new ContentValues();
		shown.put("status", 1);
		assertEquals(1, app.getContentResolver().update(ContentUris.withAppendedId(speaker, 2), shown, null, null));
		// Marking it again changes nothing, so nothing is counted (and no observer is told).
		assertEquals(0, app.getContentResolver().update(ContentUris.withAppendedId(speaker, 2), shown, null, null));
		assertEquals(1, count(speaker, "status = 0"));
		try {
			app.getContentResolver().query(Uri.parse("content://com.evteza.dz.kldyj.bs/other"), null, null, null, null);
			fail("unknown table answered");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void oldSpeakerMessagesAreDroppedAtStart() throws Exception {
		Uri speaker = SpeakerMessageWatcher.getInstance(app).getUri();
		ContentValues v = new ContentValues();
		v.put("_id", 5);
		v.put("content", "old");
		v.put("dattime", "2000-01-01 00:00:00");
		app.getContentResolver().insert(speaker, v);
		app.onCreate();
		assertEquals(0, count(speaker, null));
	}
}
