package com.fenberix.live.sdk.interfaces.logic.event;

/** The update check is over and the live SDK can be loaded. */
public class UpdateSuccessEvent {
}
