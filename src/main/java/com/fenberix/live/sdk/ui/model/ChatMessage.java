package com.fenberix.live.sdk.ui.model;

import android.content.Context;

import com.fenberix.live.sdk.ui.constants.WhoMessage;

/** One row of the room's chat list. */
public class ChatMessage {

	private WhoMessage whoMessage;
	private Context context;
	private Long fenberixId;
	private String nickname;
	private Long toFenberixId;
	private String toNickname;
	private Byte act;
	private Boolean isMine;
	private String message;
	private int messageType;
	private String richUrl;
	private String voiceDuration;
	private String msgContentColor;
	private String ext2;
	private String systemNoticeMsg;
	private String gifNickName;
	private String giveGifUrl;
	private Integer gifCount;
	private String carName;
	private String carIconUrl;

	public WhoMessage getWhoMessage() {
		return whoMessage;
	}

	public void setWhoMessage(WhoMessage whoMessage) {
		this.whoMessage = whoMessage;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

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

	public Boolean getIsMine() {
		return isMine;
	}

	public void setIsMine(Boolean isMine) {
		this.isMine = isMine;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getRichUrl() {
		return richUrl;
	}

	public void setRichUrl(String richUrl) {
		this.richUrl = richUrl;
	}

	public String getVoiceDuration() {
		return voiceDuration;
	}

	public void setVoiceDuration(String voiceDuration) {
		this.voiceDuration = voiceDuration;
	}

	public String getMsgContentColor() {
		return msgContentColor;
	}

	public void setMsgContentColor(String msgContentColor) {
		this.msgContentColor = msgContentColor;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getSystemNoticeMsg() {
		return systemNoticeMsg;
	}

	public void setSystemNoticeMsg(String systemNoticeMsg) {
		this.systemNoticeMsg = systemNoticeMsg;
	}

	public String getGifNickName() {
		return gifNickName;
	}

	public void setGifNickName(String gifNickName) {
		this.gifNickName = gifNickName;
	}

	public String getGiveGifUrl() {
		return giveGifUrl;
	}

	public void setGiveGifUrl(String giveGifUrl) {
		this.giveGifUrl = giveGifUrl;
	}

	public Integer getGifCount() {
		return gifCount;
	}

	public void setGifCount(Integer gifCount) {
		this.gifCount = gifCount;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getCarIconUrl() {
		return carIconUrl;
	}

	public void setCarIconUrl(String carIconUrl) {
		this.carIconUrl = carIconUrl;
	}
}
