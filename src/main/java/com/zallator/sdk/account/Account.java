/*
 * Holds one account entry from the external-storage account file: a username, a password, a valid
 * flag and a last-login time. Each constructor that takes a username lower-cases it, but direct
 * field writes do not. Instances order themselves by last_login_time, and AccountStore depends on
 * this when it sorts entries before rewriting the file.
 */
package com.zallator.sdk.account;

public class Account implements Comparable{

	public String username="";
	public String password="";
	public int valid = 1;
	public long last_login_time = 0;
	
	public Account(){}
	
	public Account(String username,String password){
		this.username = username.toLowerCase();
		this.password = password;
	}
	
	public Account(String username,String password,int valid){
		this.username = username.toLowerCase();
		this.password = password;
		this.valid = valid;
	}
	
	public Account(String username,String password,int valid,long last_login_time){
		this.username = username.toLowerCase();
		this.password = password;
		this.valid = valid;
		this.last_login_time = last_login_time;
	}
	

	@Override
	public int compareTo(Object another) {
		// The argument is cast without a check, so passing anything other than an Account throws
		// ClassCastException.
		return compareLoginTime((Account)another);
	}
	
	/**
	 * Compares explicitly rather than subtracting, because a long difference cannot be returned as
	 * an int without overflow; for example, times 5 and 9 give -1.
	 */
	public int compareLoginTime(Account another){
		return this.last_login_time < another.last_login_time ? -1 :
			(this.last_login_time == another.last_login_time ? 0 : 1) ;
	}
	
	public boolean isEmpty(){
		return "".equals(this.username);
	}

	@Override
	public String toString() {
		return "username="+username+",password=***,valid="+valid+",last_login_time="+last_login_time;
	}
	
}
