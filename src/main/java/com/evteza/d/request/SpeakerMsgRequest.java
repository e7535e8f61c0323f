/*
 * Builds a broadcast message request. The constructor fixes the text and the paid flag, and encode
 * writes both with the type into the base JSON and returns its bytes in the default charset.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

/**
 * 
 * 发送喇叭消息请求 
 * 
 */
public final class SpeakerMsgRequest extends BaseMessage {

	/** 消息内容 */
	private String content;

	/** 是否是需要金币 */
	private boolean paid;

	public SpeakerMsgRequest(String aContent, boolean aPaid) {
		content = aContent;
		paid = aPaid;
	}

	public final byte[] encode() {
		JSONObject lObj = buildBaseJson();
		try {
			lObj.put("type", "SpeakerMsgReq");
			lObj.put("paid", paid);
			lObj.put("content", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lObj.toString().getBytes();
	}
}
