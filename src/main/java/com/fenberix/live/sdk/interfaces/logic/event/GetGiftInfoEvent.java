package com.fenberix.live.sdk.interfaces.logic.event;

/** A gift was given: its id, to count its daily uses. */
public class GetGiftInfoEvent {

	private final String id;

	public GetGiftInfoEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
