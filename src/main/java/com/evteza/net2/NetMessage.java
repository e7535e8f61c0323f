/*
 * Plain carrier for one network event passed between threads: its type, socket, two integer args
 * and body bytes.
 */
package com.evteza.net2;

import java.net.Socket;

final class NetMessage {
	public Socket socket;
	public MessageType type;
	public int arg1;
	public int arg2;
	public byte[] body;
	public int bodyLength;

}
