/*
 * Names four slot screen phases: loading, adding gold, running and end.
 */
package com.evteza.GoldenFlower.slot;

public enum SlotState {
	STATE_LOADING, STATE_ADD_GOLD, STATE_START_RUN, STATE_END
}
