/*
 * Builds the ReceiveTaskAwardReq JSON with the task id under taskId;
 * TaskRequests.requestReceiveTaskAward sets the id and queues it.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class ReceiveTaskAwardRequest extends BaseMessage {
	private int taskId;
	
	public final void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public final byte[] toBytes() {
		JSONObject json = this.buildBaseJson();

		try {
			json.put("type", "ReceiveTaskAwardReq");
			json.put("taskId", this.taskId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString().getBytes();
	}
}
