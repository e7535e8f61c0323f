/*
 * Builds the SubmitTaskDoneReq JSON; the task id goes under the lowercase key taskid, unlike the
 * taskId key of ReceiveTaskAwardRequest.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class SubmitTaskDoneRequest extends BaseMessage {
	private int taskId;
	
	public final void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public final byte[] toBytes() {
		JSONObject json = this.buildBaseJson();

		try {
			json.put("type", "SubmitTaskDoneReq");
			json.put("taskid", this.taskId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString().getBytes();
	}
}
