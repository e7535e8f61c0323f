package com.fenberix.live.sdk.media.voice;

/** End of an AMR recording ({@link AudioAmrFileRecordService}). */
public interface RecordOnCompleteListener {

	default void onComplete(byte[] voiceData, long duration, String filePath) {
		onRecordCompleted(filePath, duration);
	}

	default void onRecordCompleted(String filePath, long duration) {
	}

	default void onMaxDuration() {
	}
}
