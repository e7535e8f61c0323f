/*
 * Plain holder of a label, table id, seat index, volume and audio format values (bitrate, channel
 * count, sample rate), each stored as given with no range checks.
 */
package com.evteza.GoldenFlower.wrc.net;

public final class VoiceSettings {

	private String label;
	private int tableId;
	// 座位号
	private int seatIndex;
	private int volume;

	// 音频信息
	private int bitrate; // 比特率
	private int channelCount; // 通道数
	/**
	 * The three audio values are plain ints, and nothing here checks them against each other.
	 */
	private int sampleRate; // 采样率

	public final int getTableId() {
		return tableId;
	}

	public final void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final void setSeatIndex(int seatIndex) {
		this.seatIndex = seatIndex;
	}

	public final int getSeatIndex() {
		return seatIndex;
	}

	public final void setVolume(int volume) {
		this.volume = volume;
	}

	public final int getBitrate() {
		return bitrate;
	}

	public final void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public final int getChannelCount() {
		return channelCount;
	}

	public final void setChannelCount(int channelCount) {
		this.channelCount = channelCount;
	}

	public final int getSampleRate() {
		return sampleRate;
	}

	public final void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

}
