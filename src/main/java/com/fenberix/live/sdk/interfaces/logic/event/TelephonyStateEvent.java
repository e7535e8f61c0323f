package com.fenberix.live.sdk.interfaces.logic.event;

import com.fenberix.live.sdk.constant.CallStateType;

public class TelephonyStateEvent {

	private final CallStateType telephonyStateEnum;

	public TelephonyStateEvent(CallStateType telephonyStateEnum) {
		this.telephonyStateEnum = telephonyStateEnum;
	}

	public CallStateType getTelephonyStateEnum() {
		return telephonyStateEnum;
	}
}
