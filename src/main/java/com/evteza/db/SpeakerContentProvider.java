/*
 * Points the SQLite provider template at the speaker_message table and this authority, then runs
 * the template's onCreate.
 */
package com.evteza.db;

public class SpeakerContentProvider extends SQliteContentProviderTemplete{
	@Override
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(getContext()) ;
		this.authority =  "com.evteza.dz.kldyj.bs" ;
		this.tableName = "speaker_message" ;
		return super.onCreate();
	}

}
