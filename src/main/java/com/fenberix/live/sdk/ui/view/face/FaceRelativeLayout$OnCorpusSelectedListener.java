package com.fenberix.live.sdk.ui.view.face;

/** Picks in the emoji panel ({@link FaceRelativeLayout}). */
public interface FaceRelativeLayout$OnCorpusSelectedListener {

	void onCorpusSelected(ChatEmoji emoji);

	void onCorpusDeleted();
}
