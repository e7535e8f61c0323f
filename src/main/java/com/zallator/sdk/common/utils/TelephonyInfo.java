/*
 * Holds identifiers read for up to two SIM slots, a primary copy of one slot's values and a
 * success flag, all filled by TelephonyInfoReader through the setters.
 */
package com.zallator.sdk.common.utils;

public class TelephonyInfo {
	/**
	 * A reader sets this to true only after every lookup in it has finished, and getTelephonyInfo
	 * uses it to choose between readings.
	 */
	private boolean success = false;
	/**
	 * Slot indexes that are passed to the per-slot calls. The getters return these int fields
	 * boxed as Integer.
	 */
	private int simSlot1;
	private int simSlot2;

	private String subscriberId1;
	private String subscriberId2;
	private String deviceId1;
	private String deviceId2;
	private String simSerial1;
	private String simSerial2;
	/**
	 * These stay null when the reader does not query the phone type, as is the case with the MSim
	 * reader.
	 */
	private Integer phoneType1;
	private Integer phoneType2;
	/**
	 * Copied from one slot's subscriber id, device id and SIM serial. Slot 1 is chosen whenever
	 * its subscriber id is non-empty, slot 2 only when slot 1's is empty and its own is not, and
	 * all three stay null when both are empty.
	 */
	private String primarySubscriberId = null;
	private String primaryDeviceId = null;
	private String primarySimSerial = null;

	public Integer getSimSlot1() {
		return simSlot1;
	}

	public void setSimSlot1(int simSlot1) {
		this.simSlot1 = simSlot1;
	}

	public void setPhoneType1(Integer phoneType1) {
		this.phoneType1 = phoneType1;
	}

	public void setSubscriberId1(String subscriberId1) {
		this.subscriberId1 = subscriberId1;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Integer getSimSlot2() {
		return simSlot2;
	}

	public void setSimSlot2(int simSlot2) {
		this.simSlot2 = simSlot2;
	}

	public void setPhoneType2(Integer phoneType2) {
		this.phoneType2 = phoneType2;
	}

	public void setSubscriberId2(String subscriberId2) {
		this.subscriberId2 = subscriberId2;
	}

	public String getSubscriberId1() {
		return subscriberId1;
	}

	public void setDeviceId1(String deviceId1) {
		this.deviceId1 = deviceId1;
	}

	public String getSubscriberId2() {
		return subscriberId2;
	}

	public void setDeviceId2(String deviceId2) {
		this.deviceId2 = deviceId2;
	}

	public String getDeviceId1() {
		return deviceId1;
	}

	public void setPrimarySubscriberId(String primarySubscriberId) {
		this.primarySubscriberId = primarySubscriberId;
	}

	public String getDeviceId2() {
		return deviceId2;
	}

	public void setPrimaryDeviceId(String primaryDeviceId) {
		this.primaryDeviceId = primaryDeviceId;
	}

	public Integer getPhoneType1() {
		return phoneType1;
	}

	public void setSimSerial1(String simSerial1) {
		this.simSerial1 = simSerial1;
	}

	public Integer getPhoneType2() {
		return phoneType2;
	}

	public void setSimSerial2(String simSerial2) {
		this.simSerial2 = simSerial2;
	}

	public String getPrimarySubscriberId() {
		return primarySubscriberId;
	}

	public void setPrimarySimSerial(String primarySimSerial) {
		this.primarySimSerial = primarySimSerial;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getPrimaryDeviceId() {
		return primaryDeviceId;
	}

	public String getSimSerial1() {
		return simSerial1;
	}

	public String getSimSerial2() {
		return simSerial2;
	}

	public String getPrimarySimSerial() {
		return primarySimSerial;
	}

}
