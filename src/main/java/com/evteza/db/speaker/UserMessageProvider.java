/*
 * Lazily created singleton bound to the user message content URI; it adds nothing to UriWatcher
 * beyond that URI.
 */
package com.evteza.db.speaker;

import android.content.Context;
import android.net.Uri;

public final class UserMessageProvider extends UriWatcher {
  
  private static UserMessageProvider instance = null;
  
  public static synchronized UserMessageProvider getInstance(Context c) {
    if(instance == null) {
      instance = new UserMessageProvider();
    }
    // The Context is set only while none is held, so the first caller's Context stays.
    if(instance.getContext() == null) {
      instance.setContext(c);
    }
    
    return instance;
  }
  
  private UserMessageProvider() {
    this.uri = Uri.parse("content://com.evteza.dz.kldyj.um/user_message");
  }

}
