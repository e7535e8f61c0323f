package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class RoomTextNotify {

	private Long fenberixId;
	private String nickname;
	private Long toFenberixId;
	private String toNickname;
	private Byte act;
	private RoomTextExt ext;
	private byte[] data;
	private byte[] ext2;

	public Long getFenberixId() {
		return fenberixId;
	}

	public void setFenberixId(Long fenberixId) {
		this.fenberixId = fenberixId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Long getToFenberixId() {
		return toFenberixId;
	}

	public void setToFenberixId(Long toFenberixId) {
		this.toFenberixId = toFenberixId;
	}

	public String getToNickname() {
		return toNickname;
	}

	public void setToNickname(String toNickname) {
		this.toNickname = toNickname;
	}

	public Byte getAct() {
		return act;
	}

	public void setAct(Byte act) {
		this.act = act;
	}

	public RoomTextExt getExt() {
		return ext;
	}

	public byte[] getData() {
		return data;
	}

	public byte[] getExt2() {
		return ext2;
	}

	public void setExt2(byte[] ext2) {
		this.ext2 = ext2;
	}
}
