package com.evteza.db.speaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

/**
 * On a change of the speaker table, queues the rows not shown yet (status 0), oldest first, for the
 * manager's poll and marks them shown (status 1).
 */
final class ManagerSetupListener implements Handler.Callback {
	final SpeakerManager manager;
	final Context context;
	final SpeakerMessageWatcher watcher;

	ManagerSetupListener(SpeakerManager manager, Context context, SpeakerMessageWatcher watcher) {
		this.manager = manager;
		this.context = context;
		this.watcher = watcher;
	}

	@Override
	public final boolean handleMessage(Message message) {
		Cursor cursor = context.getContentResolver().query(watcher.getUri(), new String[] { "_id", "content", "class" },
				"status = ?", new String[] { "0" }, "_id asc");
		if (cursor == null) {
			return true;
		}
		ContentValues shown = new ContentValues();
		shown.put("status", Integer.valueOf(1));
		while (cursor.moveToNext()) {
			manager.pendingMessages.offer(cursor.getString(1));
			manager.pendingTypes.offer(Integer.valueOf(cursor.getInt(2)));
			context.getContentResolver().update(watcher.getUri(), shown, "_id = ?",
					new String[] { String.valueOf(cursor.getLong(0)) });
		}
		cursor.close();
		return true;
	}
}
