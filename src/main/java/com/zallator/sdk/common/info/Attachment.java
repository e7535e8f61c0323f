/*
 * Mutable holder pairing a name with raw bytes; the array is stored and returned by reference, not
 * copied.
 */
package com.zallator.sdk.common.info;

/**
 * 	附件实体类
 */
public class Attachment {
	private String name;
	private byte[] data;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	public byte[] getData() {
		return data;
	}
}
