package com.fenberix.live.sdk.interfaces.logic.model;

import java.util.List;

/** Live service payload, read from the service's JSON by Gson. */
public class GetPlayListResp {

	private List<RoomInfo> playList;

	public List<RoomInfo> getPlayList() {
		return playList;
	}

	public void setPlayList(List<RoomInfo> playList) {
		this.playList = playList;
	}
}
