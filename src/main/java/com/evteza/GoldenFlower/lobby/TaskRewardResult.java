package com.evteza.GoldenFlower.lobby;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReceiveTaskAwardRsp: the task that was claimed and the player's gold after the award.
 */
final class TaskRewardResult {
	private int amount;
	private int taskId;

	final void parse(JSONObject json) throws JSONException {
		amount = json.getInt("gold");
		taskId = json.getInt("taskId");
	}

	final int getAmount() {
		return amount;
	}

	final int getTaskId() {
		return taskId;
	}
}
