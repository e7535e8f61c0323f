package com.evteza.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens messages.db with the three message tables the providers serve: speaker, system and user
 * messages.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(final Context context) {
		super(context, "messages.db", null, 1);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL("create table if not exists speaker_message (_id integer primary key,"
				+ " content text, class integer, dattime text, status integer)");
		db.execSQL("create table if not exists system_message (_id integer primary key,"
				+ " title text, content text, dattime text, isread integer default 0)");
		db.execSQL("create table if not exists user_message (_id integer primary key,"
				+ " content text, dattime text, receiver integer, sender integer, isread integer default 0)");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		onCreate(db);
	}
}
