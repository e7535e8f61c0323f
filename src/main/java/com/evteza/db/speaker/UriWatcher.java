/*
 * Base class for watchers of one content URI. register attaches a content observer that reports
 * changes through a Handler built on the given callback, and unregister detaches it. A subclass
 * must set uri and the context before register is called.
 */
package com.evteza.db.speaker;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.evteza.db.UriContentObserver;

abstract public class UriWatcher {
	protected Uri uri;
	private UriContentObserver observer;
	private Context context;
	public final void register(Handler.Callback callback){
		observer = new UriContentObserver(new Handler(callback));
		// Passing true also reports changes to URIs that descend from this one.
		context.getContentResolver().registerContentObserver(uri, true, observer);
	}
	public final void unregister(){
		// Calling unregister before register does nothing.
		if (observer!=null){
			context.getContentResolver().unregisterContentObserver(observer);
		}
	}
	protected final void setContext(Context ctx){
		context = ctx;
	}
	protected final Context getContext(){
		return context;
	}
	public final Uri getUri(){
		return uri;
	}
}
