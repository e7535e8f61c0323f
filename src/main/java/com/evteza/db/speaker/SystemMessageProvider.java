/*
 * Lazily created singleton that watches the system message content URI and can read the highest
 * stored row id from it.
 */
package com.evteza.db.speaker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class SystemMessageProvider extends UriWatcher {
  
  private static SystemMessageProvider instance = null;
  
  public static synchronized SystemMessageProvider getInstance(Context c) {
    if(instance == null) {
      instance = new SystemMessageProvider();
    }
    // Only the first non-null Context is kept; later calls with a different Context do not replace
    // it.
    if(instance.getContext() == null) {
      instance.setContext(c);
    }
    
    return instance;
  }
  
  private SystemMessageProvider() {
    this.uri = Uri.parse("content://com.evteza.dz.kldyj.sm/system_message");
  }
  
  public final int getLastId() {
    int id = 0;
    // Rows are sorted by _id descending, so the first row holds the largest id. When there are no
    // rows the result stays 0.
    Cursor c = getContext().getContentResolver().query(getUri(), new String[] {"_id"}, null, null, "_id desc");
    if(c.getCount() > 0) {
      c.moveToFirst();
      id = c.getInt(c.getColumnIndex("_id"));
      c.close();
    } else {
      c.close();
    }
    return id;
  }

}
