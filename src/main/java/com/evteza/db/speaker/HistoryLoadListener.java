/*
 * When the hall history animation ends, reloads the history from the speaker message provider and
 * attaches it to the list. Rows come newest first and at most 30 are kept, each built from its
 * content text and class type. The loaded messages replace whatever history held before.
 */
package com.evteza.db.speaker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.animation.Animation;

final class HistoryLoadListener implements Animation.AnimationListener {
	final SpeakerView owner;
	HistoryLoadListener(SpeakerView owner) {
		super();
		this.owner = owner;
	}

	/*
	 * Load historical speaker history
	 * 
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.animation.Animation.AnimationListener#onAnimationEnd(android
	 * .view.animation.Animation)
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		
		SpeakerMessageWatcher watcher = SpeakerMessageWatcher
		.getInstance(owner.container.getContext());
		Uri uri = watcher.getUri();
		ContentResolver resolver = owner.container.getContext()
		.getContentResolver();
		// Sorting by dattime descending makes the 30-row cap keep the most recent messages.
		Cursor query = resolver.query(uri, null, null, null, "dattime desc");
		owner.history.clear();
		int i = 0;
		query.moveToFirst();
		while (query.isAfterLast()!=true) {
			String str = query.getString(query.getColumnIndex("content"));
			int type = query.getInt(query.getColumnIndex("class"));
			SpeakerMessage detail = new SpeakerMessage(str, type);
			owner.history.add(detail);
			i++;
			// The cap is checked before moveToNext. For example, reading the 30th row makes i 30
			// and the loop stops with exactly 30 entries.
			if (i >= 30) break ;
			query.moveToNext();
			
		}

		query.close();
		// Re-attaching the adapter makes the list rebuild its rows from the refreshed history.
		owner.historyList.setAdapter(owner.historyAdapter);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
