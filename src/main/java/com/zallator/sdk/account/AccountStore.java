/*
 * Loads and saves the account list kept in one AES-encrypted file on external storage, plus a
 * single current account read through IdentityStore. The decrypted file text holds records
 * separated by commas, and each record is username:password:valid:last_login_time. Saving is
 * read-modify-write: it loads every entry, updates or appends the given account, sorts by login
 * time and rewrites the whole file. All file work is skipped when external storage is not mounted.
 */
package com.zallator.sdk.account;

import android.os.Environment;
import android.util.Pair;

import com.zallator.sdk.common.utils.AesCipher;
import com.zallator.sdk.common.utils.IdentityStore;
import com.zallator.sdk.common.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class AccountStore {

	/**
	 * Compared with Account.valid when loading only valid entries; 0 is the matching invalid
	 * value.
	 */
	public static int validFlag = 1;
	public static int invalidFlag=0;
	
	public static Account loadCurrentAccount(){
		// With no stored pair, the returned Account keeps its empty username, so isEmpty reports
		// true for it.
		Pair<String, String> lastCompound = IdentityStore.loadProjectPair();// compatible old account get method 
		Account acc = new Account();
		if(lastCompound != null){
			acc.username = lastCompound.first;
			acc.password = lastCompound.second;
			Logger.print_red("getAccount(...) - ","Account from old account file");
		}
		return acc;
	}
	
	public static ArrayList loadLocalAccounts(boolean validOnly) {
		ArrayList accounts = new ArrayList();
		String sdcardstatus = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdcardstatus)) {
			File accountFile = new File(Environment.getExternalStorageDirectory()
					.getAbsoluteFile() + "/Android/data/code/zallator/DJ_CAS.DAT");
			if (accountFile.exists()) {
				// An empty file returns an empty list before any decryption is attempted.
				int local_account_file_length = (int) accountFile.length();
				if (local_account_file_length == 0)
					return accounts;
				// The buffer is ten bytes larger than the file, and one read call fills it. Only
				// the len bytes actually read are decrypted.
				byte[] buf = new byte[local_account_file_length + 10];
				try {
					FileInputStream fis = new FileInputStream(accountFile);
					String accountsText = null;
					int len = fis.read(buf, 0, buf.length);
					if (len != -1) {
						byte[] retValue = AesCipher.getInstance().decrypt(buf, 0, len);
						accountsText = new String(retValue, "utf-8"); 
						if (accountsText!=null && !"".equals(accountsText)) {
							// For example, "bob:pw:1:42,ann:x:0:7" yields two accounts: bob with
							// valid 1 and time 42, and ann with valid 0 and time 7.
							String[] accountArray = accountsText.split(",");
							if (accountArray != null && accountArray.length > 0) {
								for (int i = 0; i < accountArray.length; i++) {
									String accountString = accountArray[i];
									// A record with fewer than four fields, or with a non-numeric
									// valid or time value, throws. The catch below then stops the
									// loop, and the entries parsed so far are returned.
									String[] serverInfoArray = accountString.split(":");
	
									Account account = new Account();
									account.username = serverInfoArray[0];
									// 密码为null的片段会被读取为"null"字符串，此处还原为空串
									account.password = serverInfoArray[1];
									if(account.password.trim().equals("null")){
										account.password = "";
									}
									account.valid = Integer
											.parseInt(serverInfoArray[2]);
									account.last_login_time = Long
											.parseLong(serverInfoArray[3]);
	
									// When validOnly is true, entries whose valid value is not 1
									// are dropped. Otherwise every parsed entry is kept.
									if (validOnly) {
										
										if (account.valid == AccountStore.validFlag) {
											accounts.add(account);
											Logger.print_red("getLocalAccountsAsArrayList(valid) - " + account.toString());
										}
									} else {
										accounts.add(account);
										Logger.print_red("getLocalAccountsAsArrayList(all) - " + account.toString());
									}
								}
							}
						}
					}
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return accounts;
	}

	public static void saveLocalAccount(Account account) {
		String sdcardstatus = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(sdcardstatus)) {
			Logger.print_red("Sd Card is not present");
			return;
		}

		if (account == null || account.isEmpty())
			return;

		String username = account.username.toLowerCase();
		String password = account.password;
		int valid = account.valid;
		long last_login_time = account.last_login_time;
		// Loads all entries, including invalid ones, so that rewriting the file keeps them.
		ArrayList accountlist = AccountStore.loadLocalAccounts(false);
		boolean needadd = false;
		try {
			for (int i = 0; i < accountlist.size(); i++) {
				Account map = (Account) accountlist.get(i);
				String accoutStr = map.username;
				// Names are matched ignoring case. A match takes the new valid flag and password,
				// and takes the new login time only when it is non-zero, so 0 keeps the stored
				// time.
				if (accoutStr.equalsIgnoreCase(username)) {
					map.valid = valid;
					map.password = password;
					if (last_login_time != 0)
						map.last_login_time = last_login_time;
					needadd = true;
					break;
				}
			}
			// needadd becomes true when an existing entry was updated, so a new entry is appended
			// only when no name matched.
			if (!needadd) {
				Account a = new Account(username, password, valid, last_login_time);
				accountlist.add(a);
			}
			// Sorts ascending by last_login_time, so the oldest entry is written first and the
			// newest last.
			Collections.sort(accountlist);
			File accountFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Android/data/code/zallator/DJ_CAS.DAT");
			File zallatorInfoPath = accountFile.getParentFile();
			if (!zallatorInfoPath.exists()) {
				zallatorInfoPath.mkdirs();
			}
			// The old file is deleted and then recreated, so the new contents fully replace it.
			if (accountFile.exists()) {
				accountFile.delete();
			}
			accountFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(accountFile);
			String str = "";
			for (int i = 0; i < accountlist.size(); i++) {
				Account map = (Account) accountlist.get(i);
				// Only the final record omits the trailing comma, which matches the split(",")
				// used when loading.
				if (i == accountlist.size() - 1) {
					str = str + map.username + ":" + map.password + ":" + map.valid + ":" + map.last_login_time;
				} else {
					str = str + map.username + ":" + map.password + ":" + map.valid + ":" + map.last_login_time + ",";
				}
			}
			Logger.print_red("updateLocalAccounts(...) accounts= " + accountlist.size());
			byte[] buf = str.getBytes("utf-8");
			buf = AesCipher.getInstance().encrypt(buf);
			fos.write(buf);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			// Any failure is logged and not rethrown; the caller gets no signal that the save
			// failed.
			Logger.print_red(e.getLocalizedMessage());
		}
	}

}
