package cn.solvario.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: the download table that lets APK downloads resume.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "solvario_sdk.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
				+ " name TEXT, priority INTEGER, url TEXT, file TEXT, total_length INTEGER,"
				+ " downloaded_bytes INTEGER, state INTEGER, extra TEXT, payload BLOB,"
				+ " mode INTEGER, category TEXT, package_name TEXT, install_mode TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS download");
		onCreate(db);
	}
}
