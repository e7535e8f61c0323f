/*
 * Creates and versions the shopexchange.db SQLite file holding exchange_table, whose integer
 * primary key id is filled in by SQLite on insert.
 */
package com.evteza.GoldenFlower.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class ExchangeDbHelper extends SQLiteOpenHelper {

    public ExchangeDbHelper(final Context context) {
        super(context, "shopexchange.db", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("create table exchange_table (id integer primary key,"
                + "username text, mobile text, address text)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Any version change drops the table and recreates it empty, so all stored user records
        // are lost.
        db.execSQL("DROP TABLE IF EXISTS exchange_table");
        db.execSQL("create table exchange_table (id integer primary key,"
                + "username text, mobile text, address text)");

    }

}
