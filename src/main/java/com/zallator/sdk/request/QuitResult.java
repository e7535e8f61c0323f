/*
 * Reads a quit reply: the parent class takes the result state first, and then the held
 * QuitResponse reads its own section of the same payload.
 */
package com.zallator.sdk.request;

import com.zallator.sdk.common.info.ResultPayload;

import org.json.JSONObject;

public class QuitResult extends ResultPayload {
	private QuitResponse quitResponse = new QuitResponse();

	public void setQuitResponse(QuitResponse quitResponse) {
		this.quitResponse = quitResponse;
	}

	@Override
	public void fromJson(JSONObject payload) {
		if (payload == null) {
			return;
		}
		super.fromJson(payload); // extract result state information
		// Fills whichever QuitResponse is held at this moment. A replacement must be set before
		// fromJson runs, or it will not receive the data.
		quitResponse.fromJson(payload);
	}

	public QuitResponse getQuitResponse() {
		return quitResponse;
	}
}
