package com.evteza.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A content provider over one table: content://authority/table for all rows and
 * content://authority/table/# for one row by _id. Subclasses set dbHelper, authority and tableName
 * before calling super.onCreate().
 */
public abstract class SQliteContentProviderTemplete extends ContentProvider {
	private static final int ROWS = 1;
	private static final int ROW = 2;

	protected SQLiteOpenHelper dbHelper;
	protected String authority;
	protected String tableName;
	private UriMatcher matcher;

	@Override
	public boolean onCreate() {
		matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(authority, tableName, ROWS);
		matcher.addURI(authority, tableName + "/#", ROW);
		return true;
	}

	/**
	 * The caller's selection, narrowed to the row's _id for a row URI.
	 */
	private String where(Uri uri, String selection) {
		switch (matcher.match(uri)) {
		case ROWS:
			return selection;
		case ROW:
			String byId = "_id=" + ContentUris.parseId(uri);
			return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = dbHelper.getReadableDatabase().query(tableName, projection, where(uri, selection), selectionArgs,
				null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return (matcher.match(uri) == ROW ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + authority + "."
				+ tableName;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		where(uri, null);
		long id = dbHelper.getWritableDatabase().insertWithOnConflict(tableName, null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
		if (id < 0) {
			return null;
		}
		Uri row = ContentUris.withAppendedId(Uri.parse("content://" + authority + "/" + tableName), id);
		getContext().getContentResolver().notifyChange(row, null);
		return row;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = dbHelper.getWritableDatabase().delete(tableName, where(uri, selection), selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	/**
	 * Only rows that the values change are updated, so marking rows that are already marked
	 * notifies no observer (a screen that marks what it loads would otherwise reload for ever).
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		StringBuilder changed = new StringBuilder();
		List<String> args = new ArrayList<String>();
		if (selectionArgs != null) {
			args.addAll(Arrays.asList(selectionArgs));
		}
		for (String key : values.keySet()) {
			changed.append(changed.length() == 0 ? "(" : " OR ").append(key).append(" IS NOT ?");
			args.add(values.getAsString(key));
		}
		String where = where(uri, selection);
		if (changed.length() > 0) {
			where = (TextUtils.isEmpty(where) ? "" : "(" + where + ") AND ") + changed.append(")");
		}
		int count = dbHelper.getWritableDatabase().update(tableName, values, where, args.toArray(new String[args.size()]));
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}
}
