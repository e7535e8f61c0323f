package cn.solvario.sdk.download;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Maps a DownloadRecord to and from a row of the "download" table.
 */
class RecordMapper {

	DownloadRecord fromCursor(Cursor cursor) {
		DownloadRecord record = new DownloadRecord();
		record.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
		record.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
		record.priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority"));
		record.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
		record.file = cursor.getString(cursor.getColumnIndexOrThrow("file"));
		record.totalLength = cursor.getLong(cursor.getColumnIndexOrThrow("total_length"));
		record.downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow("downloaded_bytes"));
		record.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
		record.extra = cursor.getString(cursor.getColumnIndexOrThrow("extra"));
		record.payload = cursor.getBlob(cursor.getColumnIndexOrThrow("payload"));
		record.mode = cursor.getInt(cursor.getColumnIndexOrThrow("mode"));
		record.category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
		record.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
		record.installMode = cursor.getString(cursor.getColumnIndexOrThrow("install_mode"));
		return record;
	}

	ContentValues toValues(DownloadRecord record) {
		ContentValues values = new ContentValues();
		values.put("type", record.type);
		values.put("name", record.name);
		values.put("priority", record.priority);
		values.put("url", record.url);
		values.put("file", record.file);
		values.put("total_length", record.totalLength);
		values.put("downloaded_bytes", record.downloadedBytes);
		values.put("state", record.state);
		values.put("extra", record.extra);
		values.put("payload", record.payload);
		values.put("mode", record.mode);
		values.put("category", record.category);
		values.put("package_name", record.packageName);
		values.put("install_mode", record.installMode);
		return values;
	}
}
