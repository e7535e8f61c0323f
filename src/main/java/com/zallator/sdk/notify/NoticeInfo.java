/*
 * One server notice, kept under single-letter JSON keys by fromJson and toJson; NoticeHandler
 * reads its push flag, type, id, title, content and link to build a notification.
 */
package com.zallator.sdk.notify;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class NoticeInfo implements Payload {
	protected static final int TYPE_UPDATE = 12000;
	protected static final int TYPE_GAME = 12001;

	private int noticeId;

	private String title;

	private String content;

	private String upUrl = null;

	private int type;

	private int priority;

	private int pushFlag;

	public NoticeInfo() {
	}

	public NoticeInfo(int pushFlag, int id, int priority) {
		this.pushFlag = pushFlag;
		this.noticeId = id;
		this.priority = priority;
	}

	private final static String ID = "a";
	private final static String TITLE = "b";
	private final static String CONTENT = "c";
	private final static String TYPE = "d";
	private final static String PRIORITY = "e";
	private final static String PUSHFLAG = "f";
	private final static String UPURL = "g";

	/**
	 * org.json's put removes a key whose value is null, so a missing title, content or link is
	 * left out rather than written as null. Null is returned if building fails.
	 */
	@Override
	public JSONObject toJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put(ID, noticeId);
			json.put(TITLE, title);
			json.put(CONTENT, content);
			json.put(TYPE, type);
			json.put(PRIORITY, priority);
			json.put(PUSHFLAG, pushFlag);
			json.put(UPURL, upUrl);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * Missing or JSON-null keys become -1 for numbers and null for text. A value that is present
	 * but not convertible throws, and the fields after it keep their earlier values; for example,
	 * a non-numeric type leaves priority, pushFlag and upUrl untouched.
	 */
	@Override
	public void fromJson(JSONObject json) {
		if (null == json) {
			return;
		}
		try {
			noticeId = json.isNull(ID) ? -1 : json.getInt(ID);
			title = json.isNull(TITLE) ? null : json.getString(TITLE);
			content = json.isNull(CONTENT) ? null : json.getString(CONTENT);
			type = json.isNull(TYPE) ? -1 : json.getInt(TYPE);
			priority = json.isNull(PRIORITY) ? -1 : json.getInt(PRIORITY);
			pushFlag = json.isNull(PUSHFLAG) ? -1 : json.getInt(PUSHFLAG);
			upUrl = json.isNull(UPURL) ? null : json.getString(UPURL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getTypeName() {
		return "NoticeInfo";
	}

	public int getPriority() {
		return priority;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getPushFlag() {
		return pushFlag;
	}

	public int getType() {
		return type;
	}

	public int getNoticeId() {
		return noticeId;
	}

	public String getUpUrl() {
		return upUrl;
	}

	/**
	 * Puts content under a and type under b, a mapping different from toJson's that fromJson does
	 * not read back.
	 */
	public JSONObject toSimpleJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("a", content);
			json.put("b", type);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}
}
