/*
 * Singleton watcher fixed on the speaker_message URI under the authority that
 * SpeakerContentProvider declares.
 */
package com.evteza.db.speaker;

import android.content.Context;
import android.net.Uri;

public final class SpeakerMessageWatcher extends UriWatcher {

	private static SpeakerMessageWatcher instance;

	private SpeakerMessageWatcher() {
		super();
		uri = Uri.parse("content://com.evteza.dz.kldyj.bs/speaker_message");
	}

	public synchronized final static SpeakerMessageWatcher getInstance(Context ctx) {
		if (instance == null) {
			instance = new SpeakerMessageWatcher();
		}
		// The context is set only while none is stored, so a later call with a different context
		// keeps the first one.
		if (instance.getContext() == null) {
			instance.setContext(ctx);
		}
		return instance;
	}

}
