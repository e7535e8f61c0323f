/*
 * Points the SQLite provider template at the system_message table and this authority, then runs
 * the template's onCreate.
 */
package com.evteza.db;

public class SystemMessageContentProvider extends SQliteContentProviderTemplete{
	@Override
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(getContext()) ;
		this.authority =  "com.evteza.dz.kldyj.sm" ;
		this.tableName = "system_message" ;
		return super.onCreate();
	}
	

}
