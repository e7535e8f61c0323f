package com.evteza.net2;

public enum EventType {
	SOCK_CONNECT, SOCK_DATA, SOCK_CLOSE
}
