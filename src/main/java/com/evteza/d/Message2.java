package com.evteza.d;

/**
 * A message of the JSON socket, routed by its type name.
 */
public interface Message2 {
	public String getType();
}
