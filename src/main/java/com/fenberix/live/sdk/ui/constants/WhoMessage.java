package com.fenberix.live.sdk.ui.constants;

/** Kind of a row of the room's chat list. */
public enum WhoMessage {
	CHAT_MSG, SYSTEM_MSG, GIF_MSG, CAR_GIFT
}
