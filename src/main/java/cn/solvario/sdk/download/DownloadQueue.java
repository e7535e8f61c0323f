/*
 * Keeps the job list in memory, backed by a SQLite table named "download" whose rows are keyed by
 * url and file. The constructor opens a writable database and loads every row as a job. enqueue
 * adds mode 2 jobs only to the list, and other jobs only when a new row can be inserted.
 * updateRecord rewrites an existing row, and removeJob deletes the job from the list and from the
 * table.
 */
package cn.solvario.sdk.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvario.sdk.db.DatabaseHelper;
import cn.solvario.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DownloadQueue {

	private List jobs;
	private SQLiteDatabase database;
	private DownloadManager manager;

	public DownloadQueue(Context context, DownloadManager manager) {
		jobs = new ArrayList();
		this.manager = manager;
		database = (new DatabaseHelper(context)).getWritableDatabase();
		loadJobs(context);
	}

	private void loadJobs(Context context) {
		if (database != null) {
			Cursor cursor = database.query("download", null, null, null, null,
					null, null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					DownloadJob job = new DownloadJob(context, manager,
							(new RecordMapper()).fromCursor(cursor));
					// After a reload no task is running, so rows saved in states 0, 1 or 2 are
					// marked 5 and can be restarted. The field is set directly so that loading
					// triggers no listener calls and no writes.
					switch (job.getState()) {
					case 0:
					case 1:
					case 2:
						job.state = 5;
						break;

					default:
						break;
					}
					jobs.add(job);
					cursor.moveToNext();
				}

			}
			cursor.close();
		}
	}

	/**
	 * Tries an update first. If a row already matched, it returns false, so enqueue rejects a job
	 * whose row exists. Otherwise it inserts, and an insert result of -1 means failure.
	 */
	private boolean saveRecord(DownloadRecord record) {
		Logger.d((new StringBuilder()).append("add to library -> ")
				.append(record).toString());
		if (database == null)
			return false;
		ContentValues values = (new RecordMapper()).toValues(record);
		String whereArgs[] = { record.url, record.file };
		long row_count = database.update("download", values,
				"url=? and file=? ", whereArgs);
		Logger.d((new StringBuilder()).append("update row_count -> ")
				.append(row_count).toString());
		if (row_count == 0L) {
			long row_id = database.insert("download", null, values);
			Logger.d((new StringBuilder()).append("insert return row_id -> ")
					.append(row_id).toString());
			return row_id != -1L;
		}
		// only a newly inserted row counts as saved
		return false;
	}

	public List getJobs() {
		return jobs;
	}

	public boolean enqueue(DownloadJob job) {
		Logger.d("queueDownload-------------");
		if (job.getMode() == 2)
			jobs.add(job);
		else
		if (saveRecord(job.toRecord()))
			jobs.add(job);
		else
			return false;

		return true;
	}

	protected boolean updateRecord(DownloadRecord record) {
		if (database == null)
			return false;
		ContentValues values = (new RecordMapper()).toValues(record);
		String whereArgs[] = { record.url, record.file };
		long count = database.update("download", values, "url=? and file=? ",
				whereArgs);
		// Succeeds only when a row already exists; this method never inserts.
		return count >= 1L;
	}

	public void removeJob(DownloadJob job) {
		if (database != null) {
			// The job leaves the list only when the database is open.
			jobs.remove(job);
			String whereArgs[] = { job.getUrl(), job.getFile().getPath() };
			long affectedRow = database.delete("download", "url=? and file=? ",
					whereArgs);
			if (affectedRow < 1L)
				;
		}
	}
}
