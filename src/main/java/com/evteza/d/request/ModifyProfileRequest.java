/*
 * Builds the ModifyProfileReq JSON from the profile values given through the setters, on top of
 * the base sid.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModifyProfileRequest extends BaseMessage {

	private String nickname;
	private int gender;
	private String birthday;
	private String sign;
	private String contact;
	private String location;

	public final void setGender(int gender) {

		this.gender = gender;
	}

	public final void setNickname(String nickname) {

		this.nickname = nickname;
	}

	public final void setBirthday(String birthday) {

		this.birthday = birthday;
	}

	/**
	 * The birthday goes under the key brithday exactly as written, so changing that string changes
	 * the key sent. Null strings are dropped because put with null removes the key, gender
	 * defaults to 0, and only JSONException is caught here.
	 */
	public final byte[] toBytes() {

		JSONObject json = buildBaseJson();
		try {
			json.put("type", "ModifyProfileReq");
			json.put("nickname", this.nickname);
			json.put("gender", this.gender);
			json.put("brithday", birthday);
			json.put("sign", sign);
			json.put("contact", this.contact);
			json.put("location", this.location);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}

	public final void setSign(String sign) {

		this.sign = sign;
	}

	public final void setContact(String contact) {

		this.contact = contact;
	}

	public final void setLocation(String location) {

		this.location = location;
	}

}
