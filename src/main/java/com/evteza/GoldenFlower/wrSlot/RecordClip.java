/*
 * Holds one received voice clip waiting in VoiceRecorder's queue: the speaker shown on the score
 * board, the Base64 audio text, the id that names its fileId.amr file, and a flag set once
 * saveQueuedClips has handled it.
 */
package com.evteza.GoldenFlower.wrSlot;

// 待播放的语音信息
public final class RecordClip
{
	private String speakerName; // 语音说话人
	private String audioData; // 语音
	/**
	 * Set after each write attempt, even a failed one, so a clip is never written twice.
	 */
	private boolean uploaded; // 是否已转换成amr
	private int fileId;

	public final int getFileId()
	{
		return fileId;
	}

	public final void setFileId(int fileId)
	{
		this.fileId = fileId;
	}

	public final void setSpeakerName(String speakerName)
	{
		this.speakerName = speakerName;
	}

	public final void setUploaded(boolean uploaded)
	{
		this.uploaded = uploaded;
	}

	public final String getSpeakerName()
	{
		return speakerName;
	}

	public final void setAudioData(String audioData)
	{
		this.audioData = audioData;
	}

	public final String getAudioData()
	{
		return audioData;
	}

	public final boolean isUploaded()
	{
		return uploaded;
	}
}
