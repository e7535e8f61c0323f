/*
 * Builds a message to another user. The constructor fixes the text, extra data and target id.
 * encode adds them, with the type, to the base JSON and returns its bytes.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

/**
 * 发送短信息请求
 * 
 * 
 */
public final class SendUserMessageRequest extends BaseMessage {

	private String content;

	private int friendUserId;
	private String data;

	public SendUserMessageRequest(String aContent, String aData, int aFriendUserId) {
		content = aContent;
		friendUserId = aFriendUserId;
		data = aData;
	}

	public final byte[] encode() {
		JSONObject lObj = buildBaseJson();
		try {
			lObj.put("type", "SendUserMessageReq");
			lObj.put("friendUserID", friendUserId);
			lObj.put("content", content);
			lObj.put("data", data);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// getBytes encodes with the platform's default charset.
		return lObj.toString().getBytes();
	}
}
