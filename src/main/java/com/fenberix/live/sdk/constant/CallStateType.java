package com.fenberix.live.sdk.constant;

/** Phone state that the receivers post: a call going out, ringing or in progress, or the line free. */
public enum CallStateType {
	OUTCALL, INCALL, RINGOFF
}
