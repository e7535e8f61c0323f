package com.evteza.net2;

enum MessageType {
	NET_MSG_TYPE_CONNECT, NET_MSG_TYPE_READ, NET_MSG_TYPE_CLOSE
}
