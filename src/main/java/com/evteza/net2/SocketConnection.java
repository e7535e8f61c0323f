/*
 * One non-blocking TCP connection driven by SelectorThread. connect opens the channel, starts the
 * connect, creates the read and write buffers and registers with the selector loop. send frames a
 * packet and appends it to the write buffer, which canWrite flushes when the channel is writable,
 * while canRead pulls and parses incoming frames. onConnected and disconnect report state changes
 * as messages on the selector loop's queue. disconnect also closes the channel and unregisters the
 * connection.
 */
package com.evteza.net2;

import com.evteza.GoldenFlower.c.Checksum;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;

final class SocketConnection implements Connection {
	private SocketChannel channel = null;
	private ReadBuffer reader = null;
	private WriteBuffer writer = null;
	private boolean closed = false;

	/**
	 * Prefixes the data with the magic and a header of body length, frame length (data length plus
	 * 32), options 0, checksum and two zero fields. With options 0, ReadBuffer skips the checksum
	 * check on receipt. An IOException yields an empty array.
	 */
	private static byte[] encodeFrame(byte[] aData) {
		int aLen = aData.length;
		byte[] body = "".getBytes();
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream(aLen + 32);
			baos.reset();
			baos.write(Protocol.MAGIC);
			baos.write(ByteUtils.int2Bytes(aLen, 2));
			baos.write(ByteUtils.int2Bytes(aLen + 32, 2));
			int checkCode = Checksum.compute(aData, aLen);
			baos.write( ByteUtils.int2Bytes(0, 2)); // Options
			baos.write( ByteUtils.int2Bytes(checkCode, 2)); // CheckCode
			baos.write( ByteUtils.int2Bytes(0, 2));
			baos.write( ByteUtils.int2Bytes(0, 2));
			baos.write( aData);
			body = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return body;
	}

	@Override
	public final void close() {
		// Only sets the flag: later sends are dropped and canRead stops reading. The channel stays
		// open until a writable key with an empty write buffer makes the loop disconnect it.
		closed = true;
	}

	@Override
	public final synchronized boolean send(Packet packet) {
		// A closed connection reports success without queuing anything.
		if (closed) {
			return true;
		}
		byte[] body = packet.getBody();
		int bodyLength = 0;
		if(body != null) {
			bodyLength = body.length;
		}
		try {
			// The payload before framing is a zero field, the packet id and the body length,
			// followed by the body; 12 is only the initial capacity.
			ByteArrayOutputStream out = new ByteArrayOutputStream(bodyLength + 12);
			out.write(ByteUtils.int2Bytes(0,2));
			out.write(ByteUtils.int2Bytes(packet.getId(), 2));
			out.write(ByteUtils.int2Bytes(bodyLength, 2));
			if(body != null) {
				out.write(body);
			}
			// Only appends to the write buffer. The bytes reach the socket on a later canWrite,
			// once the selector sees the channel writable.
			return writer.write(encodeFrame(out.toByteArray()));
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public final boolean connect(String ip, int port) {
		try {
			closed = false;
			channel = SocketChannel.open();
			// In non-blocking mode connect returns before the handshake completes, and
			// SelectorThread finishes it with finishConnect.
			channel.configureBlocking(false);
			channel.socket().setReuseAddress(true);
			// Linger enabled with a 0 timeout makes close reset the connection instead of waiting
			// for unsent data.
			channel.socket().setSoLinger(true,  0);
			channel.connect(new InetSocketAddress(ip, port));
			reader = new ReadBuffer();
			reader.init(channel);
			writer = new WriteBuffer();
			writer.init(channel);
			SelectorThread.getInstance().register(this);
		} catch (IOException | UnresolvedAddressException e) {
			// On failure, any buffers and channel already created are released and false is
			// returned, so TaskThread does not register the id.
			e.printStackTrace();
			try {
				if(reader != null) {
					reader.reset();
				}
				if(writer != null) {
					writer.reset();
				}
				if(channel != null) {
					channel.socket().close();
					channel.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			return false;
		}
		return true;
	}

	public final Socket getSocket() {
		return channel.socket();
	}

	public final boolean canRead() {
		if(!closed) {
			return reader.readAndParse();
		}
		// When closed, reading is skipped, and returning true keeps the loop from disconnecting on
		// read.
		return true;
	}

	public final boolean canWrite() {
		// With nothing pending the result is !closed, so a closed connection is disconnected at
		// its next writable event; otherwise the pending bytes are flushed.
		return writer.pendingSize() <= 0 ? !closed : writer.flush();
	}

	public final void onConnected() {
		NetMessage message = new NetMessage();
		message.type = MessageType.NET_MSG_TYPE_CONNECT;
		message.socket = channel.socket();
		message.arg1 = 0;
		message.arg2 = 0;
		message.body = "".getBytes();
		message.bodyLength = 0;
		SelectorThread.getInstance().enqueue(message);
	}

	/**
	 * The close message is queued before teardown, so TaskThread still reports the close after the
	 * channel is gone.
	 */
	public final void disconnect() {
		NetMessage message = new NetMessage();
		message.type = MessageType.NET_MSG_TYPE_CLOSE;
		message.socket = channel.socket();
		message.arg1 = 0;
		message.arg2 = 0;
		message.body = "".getBytes();
		message.bodyLength = 0;
		SelectorThread.getInstance().enqueue(message);
		try {
			channel.socket().close();
			channel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		reader.reset();
		writer.reset();
		SelectorThread.getInstance().unregister(this);
	}
}
