/*
 * Stores one contact record (username, mobile, address) per user name in exchange_table and reads
 * it back. The constructor opens a writable database through ExchangeDbHelper. saveUser first
 * calls getUsernames to choose between update and insert, which keeps names unique as long as rows
 * are only added through it. close drops the database reference; after that getUsernames returns
 * an empty array and saveUser skips its insert branch, while deleteUser, getMobile and getAddress
 * need the DAO still open.
 */
package com.evteza.GoldenFlower.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ExchangeDao {

    private SQLiteDatabase database;
    private ExchangeDbHelper helper;
    public static final String[] USER_COLUMNS = new String[] { "username", "mobile", "address" };

    public ExchangeDao(final Context context) {
        helper = new ExchangeDbHelper(context);
        if (database == null) {
            database = helper.getWritableDatabase();
        }
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has that user name.
     */
    public long deleteUser(final String key) {
        return database.delete("exchange_table", "username = ?", new String[] { String.valueOf(key) });
    }

    /**
     * 保存用户信息到数据库
     * 
     * @param username
     * @param mobile
     * @param address
     * @return long
     */
    public long saveUser(final String username, final String mobile, final String address) {
        // id stays -1 when the database is closed and no insert runs.
        long id = -1;
        boolean exist = false;

        // A linear scan over every stored name; username must not be null, since equals is called
        // on it.
        final String[] usernamearr = getUsernames();
        for (int i = 0; i < usernamearr.length; i++) {
            final String s = usernamearr[i];
            if (username.equals(s)) {
                exist = true;
                break;
            }
        }

        // In this branch id receives the update's count of changed rows, for example 1, not a row
        // id.
        if (exist) {
            // update的第二个参数是一ContentValues对象，实现是又一个HashMap
            // 里面put了需要更新的列的内容, 参加insert
            final ContentValues cv = new ContentValues();
            cv.put("username", username);
            cv.put("mobile", mobile);
            cv.put("address", address);
            // 更新用户名匹配的数据
            id = database.update("exchange_table", cv, "username = ?", new String[] { String.valueOf(username) });
        } else {
            if (database != null) {
                // insert()方法的第二个参数, 是当第三个参数为空或无内容时,强制插入一空行，并将该行的某一列的值置为NULL
                // insert()方法的第三个参数是ContentValues对象
                final ContentValues cv = new ContentValues();
                cv.put("username", username);
                cv.put("mobile", mobile);
                cv.put("address", address);

                // Returns the new row's id, or -1 if SQLite rejects the insert.
                id = database.insert("exchange_table", null, cv);
            }
        }
        return id;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (database != null) {
            helper.close();
            database = null;
        }
    }

    /**
     * Returns the mobile of the first matching row, or "" when the user name is not stored.
     */
    public String getMobile(final String username) {
        String mobile = "";
        Cursor c = null;
        final String sql = "select * from exchange_table where username = ?";
        c = database.rawQuery(sql, new String[] { String.valueOf(username) });
        if (c.getCount() > 0) {
            c.moveToFirst();
            mobile = c.getString(c.getColumnIndex("mobile"));
        }
        c.close();

        return mobile;
    }

    public String[] getUsernames() {

        String[] usernamearr = null;
        if (database != null) {
            // With no selection, columns or ordering given, this reads every row of the table in
            // the order SQLite returns them.
            final Cursor c = database.query("exchange_table", null, null, null, null, null, null);
            final int nameCount = c.getCount();
            usernamearr = new String[nameCount];

            // moveToFirst runs only when rows exist; the loop then reads one username per row, so
            // two rows give an array of length 2.
            if (nameCount > 0) {
                c.moveToFirst();
            }
            for (int i = 0; i < nameCount; i++) {
                usernamearr[i] = c.getString(c.getColumnIndex("username"));
                c.moveToNext();
            }

            c.close();

        } else {
            usernamearr = new String[0];
        }

        return usernamearr;
    }

    /**
     * Same lookup as getMobile but reads the address column; returns "" when no row matches.
     */
    public String getAddress(final String username) {
        String address = "";
        Cursor c = null;
        final String sql = "select * from exchange_table where username = ?";
        c = database.rawQuery(sql, new String[] { String.valueOf(username) });
        if (c.getCount() > 0) {
            c.moveToFirst();
            address = c.getString(c.getColumnIndex("address"));
        }
        c.close();

        return address;
    }

}
