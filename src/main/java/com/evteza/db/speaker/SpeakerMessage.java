package com.evteza.db.speaker;

/**
 * One row of the speaker history: its text and its class (0 for the system's messages).
 */
final class SpeakerMessage {
	final String content;
	final int type;

	SpeakerMessage(String content, int type) {
		this.content = content;
		this.type = type;
	}
}
