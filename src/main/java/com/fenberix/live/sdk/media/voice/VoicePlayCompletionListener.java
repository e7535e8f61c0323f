package com.fenberix.live.sdk.media.voice;

public interface VoicePlayCompletionListener {

	void playCompletion();
}
