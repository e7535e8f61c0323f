/*
 * Points the SQLite provider template at the user_message table and this authority, then runs the
 * template's onCreate.
 */
package com.evteza.db;

public class UserMessageContentProvider extends SQliteContentProviderTemplete{
	@Override
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(getContext()) ;
		this.authority =  "com.evteza.dz.kldyj.um" ;
		this.tableName = "user_message" ;
		return super.onCreate();
	}

}
