package com.evteza.d;

/**
 * A received JSON socket message, read from its JSON object.
 */
public interface Message3 extends Message2, JsonReadable {
}
