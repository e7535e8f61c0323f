/*
 * Keeps account rows in a local SQLite table, with the username and password stored in encrypted
 * Base64 form. Rows enter and leave the table as AccountRecord objects: toContentValues encrypts
 * them on the way in and fromCursor decrypts them on the way out. Lookups, updates and deletes by
 * username encrypt the lower-cased name first and compare it with the stored column. Every
 * operation opens the database through getWritableDatabase, which also creates the table on first
 * use through onCreate.
 */
package com.zallator.sdk.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallator.sdk.common.utils.AesCipher;
import com.zallator.sdk.common.utils.Logger;

import java.util.ArrayList;

public class AccountDbHelper extends SQLiteOpenHelper {
	private static final String dbName = "zallator_dj_sdk_db";
	/**
	 * Raising this number makes onUpgrade run, and onUpgrade only re-runs the create-if-not-exists
	 * statement. An existing table therefore keeps its old columns and rows.
	 */
	private static final int dbVersion = 10;
	
	public static final String tableName="zallator_dj_sdk_account";
	public static final String columnUserId="user_id";
	public static final String columnUserName="user_name";
	public static final String columnPassword="user_password";
	public static final String columnIsValid="is_valid";
	public static final String columnAutoLogin="auto_login";
	public static final String columnLastLoginTime="last_login_time";
	
	 public AccountDbHelper(Context context) {   
		 super(context, dbName, null, dbVersion);
	 }
	
	
	/**
	 * Returns the new row id. It returns -1 when the record is null, has an empty username, or
	 * when the insert throws.
	 */
	public long insertAccount(AccountRecord userInfo){
		if(userInfo == null || userInfo.isEmpty())
			return -1;
		
		long result = -1;
		
		// insert
		try {
			result = getWritableDatabase().insert(tableName, null,userInfo.toContentValues());
			if (result > 0)
				Logger.print_red("DBHelper.insertNewAccount() - "+userInfo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public ArrayList getAllAccounts(){
		ArrayList userlist = new ArrayList();
		
		// Rows come back newest first by last_login_time, so index 0 is the most recently used
		// account.
		Cursor cursor= this.getWritableDatabase().query(tableName, null, null, null, null,
				null, columnLastLoginTime + " desc");
		
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor
				.moveToNext()) {
			// fromCursor decrypts the name and password columns. A null result is skipped rather
			// than added to the list.
			AccountRecord user = AccountRecord.fromCursor(cursor);
			if(user !=null ){
				Logger.print_red("DBHelper.getAllAccounts() - " , user.toString());
				userlist.add(user);
			}
		}
		cursor.close();
		return userlist;
	}
	public ArrayList getAllValidAccounts(){
		ArrayList userlist = new ArrayList();
		
		// Filters on is_valid=1, which matches the value invalidateAccount clears to 0.
		Cursor cursor= this.getWritableDatabase().query(tableName, null, columnIsValid+"=1", null, null,
				null, columnLastLoginTime + " desc");
		
		for (boolean hasMore = cursor.moveToFirst(); hasMore; hasMore = cursor.moveToNext()) {
			AccountRecord user = AccountRecord.fromCursor(cursor);
			if(user !=null ){
				Logger.print_red("DBHelper.getAllValidAccounts() - " , user.toString());
				userlist.add(user);
			}
		}
		cursor.close();
		
		return userlist;
	}
	
	/**
	 * invalidate an account
	 */
	public int invalidateAccount(String userName){
		int result = -1;
		if(userName == null || "".equals(userName))
			return result;
		
		try {
			// Stored names are the encrypted lower-cased username, so the match works only if
			// encryptBase64 produces the same text for the same input every time.
			String name = AesCipher.encryptBase64(userName.toLowerCase());
			ContentValues cv = new ContentValues();
			cv.put(columnIsValid, 0);
			// Returns the number of rows changed: 0 when no stored name matches, and -1 when the
			// input is empty or the call throws.
			result = this.getWritableDatabase().update(tableName, cv, columnUserName+"=?", new String[] { name });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/*
	 * delete an account
	 */
	public boolean deleteAccount(String userName){
		if(userName == null || "".equals(userName))
			return false;
		
		boolean result = true;
		 
		// This method has no try block, so an exception from encryption or the delete reaches the
		// caller.
		String name = AesCipher.encryptBase64(userName.toLowerCase());
		// Returns true only when at least one row was deleted.
		int rows = this.getWritableDatabase().delete(tableName, columnUserName+"=?", new String[] { name });
		if (rows <= 0) {
			result = false;
		}
		return result;
	}
	
	/**
	 * update an account
	 */
	public int updateAccount(AccountRecord account){
		int result = -1;
		
		if(account == null || account.isEmpty())
			return result;
		
		try {
			Logger.print_red("DBHelper.updateAccount() - " , account.toString());
			String name = AesCipher.encryptBase64(account.username.toLowerCase());
			// Rewrites every column from the record. A record whose lastLoginTime is 0 therefore
			// gets the current time as its login time.
			result = this.getWritableDatabase().update(tableName,
					account.toContentValues(), columnUserName + "=?",
					new String[] { name });
			if (result > 0) {
				Logger.print_red("DBHelper.updateAccount(...)" , "update a record");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean isAccountPresent2(AccountRecord user){
		if(user == null || user.isEmpty())
			return false;
		
		String name = AesCipher.encryptBase64(user.username.toLowerCase());
		// Returns true when any row has the same encrypted name, so duplicate rows still count as
		// present.
		Cursor c = this.getWritableDatabase().query(tableName, null, columnUserName+"=?", new String[] { name }, null, null, null);
		if(c.getCount() < 1){
			Logger.print_red("isAccountPresent(...) - " , "false");
			return false;
		}
		Logger.print_red("isAccountPresent(...) - " , "true");
		return true;
	}
	
	public boolean deleteAllAccounts(){
		boolean result = true;
		// A null where clause deletes all rows, and the method reports false when the table was
		// already empty.
		if(this.getWritableDatabase().delete(tableName, null, null) <= 0){
			result = false;
		}
		return result;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The _id column is the table key. user_id is a separate column, filled only when a record
		// carries a positive id.
		db.execSQL("create table if not exists "
				+ tableName + " ( "
				+ "_id integer primary key autoincrement , "
				+ columnUserId + " varchar(100),"
				+ columnUserName + " varchar(100),"
				+ columnPassword + " varchar(100),"
				+ columnIsValid + " integer, "
				+ columnAutoLogin + " integer, "
				+ columnLastLoginTime + " integer"
				+ ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
