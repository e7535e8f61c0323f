/*
 * Converts one account between its in-memory form and the encrypted row layout used by
 * AccountDbHelper. On writes, toContentValues lower-cases and encrypts the username, encrypts the
 * password, and fills in defaults for an unset id and login time. On reads, fromCursor builds a
 * record from the cursor's current row and decrypts the same two columns. toString masks the
 * password so records can be logged.
 */
package com.zallator.sdk.account;

import android.content.ContentValues;
import android.database.Cursor;

import com.zallator.sdk.common.utils.AesCipher;

public class AccountRecord {
	/**
	 * Integer.MIN_VALUE marks an id that has not been set; toContentValues writes user_id only
	 * when the id is above 0.
	 */
	public int userId = Integer.MIN_VALUE;
	public String username = "";
	public String password = "";
	public int valid = 1;
	public int autoLogin = 1;
	public long lastLoginTime=0;
	
	public ContentValues toContentValues(){
		ContentValues cv = new ContentValues();
		if(this.userId > 0)
			cv.put(AccountDbHelper.columnUserId, this.userId);
		
		cv.put(AccountDbHelper.columnUserName, AesCipher.encryptBase64(username.toLowerCase()));
		cv.put(AccountDbHelper.columnPassword, AesCipher.encryptBase64(password));
		cv.put(AccountDbHelper.columnIsValid, this.valid);
		cv.put(AccountDbHelper.columnAutoLogin, this.autoLogin);
		// A login time of 0 is replaced by the current epoch milliseconds, so every saved row gets
		// a time stamp.
		if(lastLoginTime==0) {
			cv.put(AccountDbHelper.columnLastLoginTime, System.currentTimeMillis());
		} else {
			cv.put(AccountDbHelper.columnLastLoginTime, this.lastLoginTime);
		}
		
		return cv;
	}
	
	public boolean isEmpty(){
		return "".equals(this.username);
	}
	
	public static AccountRecord fromCursor(Cursor c){
		AccountRecord user = null;
		// Returns null for a null cursor or one positioned past its last row. The caller must move
		// the cursor onto a row first.
		if(c != null && !c.isAfterLast()){
			user = new AccountRecord();
			user.userId = c.getInt(c.getColumnIndex(AccountDbHelper.columnUserId));
			user.username = AesCipher.decryptBase64(c.getString(c.getColumnIndex(AccountDbHelper.columnUserName)));
			
			user.password = AesCipher.decryptBase64(c.getString(c.getColumnIndex(AccountDbHelper.columnPassword)));
			// 密码为null的片段会被读取为"null"字符串，此处还原为空串
			if(user.password.trim().equals("null")){
				user.password = "";
			}
			user.valid = c.getInt(c.getColumnIndex(AccountDbHelper.columnIsValid));
			user.autoLogin = c.getInt(c.getColumnIndex(AccountDbHelper.columnAutoLogin));
			user.lastLoginTime = c.getLong(c.getColumnIndex(AccountDbHelper.columnLastLoginTime));
		}
		return user;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(AccountDbHelper.columnUserId + "=" + this.userId + " "); 
		sb.append(AccountDbHelper.columnUserName + "=" + this.username + " ");  
		// The password is written as *** and never as its value, even in decrypted records.
		sb.append(AccountDbHelper.columnPassword + "=*** "); 
		sb.append(AccountDbHelper.columnAutoLogin + "=" + this.autoLogin + " "); 
		sb.append(AccountDbHelper.columnIsValid + "=" + this.valid + " ");
		sb.append(AccountDbHelper.columnLastLoginTime + "=" + this.lastLoginTime + "\n");
		return sb.toString();
	}
}
