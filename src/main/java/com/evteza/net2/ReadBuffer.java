/*
 * Accumulates bytes read from a non-blocking SocketChannel and splits them into frames. Each
 * readAndParse call reads up to 4096 bytes, appends them to the pending buffer, then scans from
 * the start for complete frames. A frame is an 8-character magic, body length, frame length,
 * options, checksum, two further ints, then the body. Each valid frame becomes a read NetMessage
 * queued on SelectorThread. Bytes after the last complete frame stay buffered for the next read.
 * init must be called before readAndParse or reset.
 */
package com.evteza.net2;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Checksum;
import com.evteza.GoldenFlower.c.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

final class ReadBuffer {
	private SocketChannel channel;
	private ByteArrayOutputStream buffer;
	
	public ReadBuffer() {
		channel = null;
		buffer = null;
	}

	public final void reset() {
		try {
			buffer.reset();
			buffer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final boolean init(SocketChannel channel) {
		this.channel = channel;
		buffer = new ByteArrayOutputStream(10240);
		buffer.reset();
		return true;
	}

	public final boolean readAndParse() {
		try {
			synchronized (buffer) {
				ByteBuffer byteBuffer = ByteBuffer.allocate(1024 * 4);
				// This is a non-blocking read. A count of 0 leaves the buffer unchanged, and the
				// method still returns true.
				int bytesRead = channel.read(byteBuffer);
				if (bytesRead > 0) {
					byteBuffer.flip();
					byte[] content = new byte[byteBuffer.limit()];
					byteBuffer.get(content);
					buffer.write(content);
					buffer.flush();
					synchronized (buffer) {
						int bufferSize = buffer.size();
						byte[] data = buffer.toByteArray();
						int offset = 0;
						while (true) {
							byte[] header;
							{
								// Copies everything from offset on, so the parser always starts at
								// the current candidate frame start.
								header = new byte[data.length - offset];
								try {
									System.arraycopy(data, offset, header, 0, data.length - offset);
								} catch (IndexOutOfBoundsException e) {
									Logger2.info("SOCKET", "数组拷贝越界1处！");
								}
							}
							
							bufferSize = header.length;
							
							// a frame header is 32 bytes
							if(bufferSize < 32) {
								break;
							}
							
							BytesParser parser = new BytesParser(header);
							
							// When the magic does not match, the scan moves forward one byte and
							// tries again until it finds the next magic.
							if(true 
									== parser.readString(8).equals(
											new String(Protocol.MAGIC))) {
								int bodyLen = parser.readInt();
								int frameLen = parser.readInt();
								
								// A header is accepted only when frameLen equals bodyLen plus the
								// 32 header bytes; a 20-byte body needs frameLen 52. If fewer than
								// frameLen bytes are buffered, parsing stops and waits for more
								// data.
								if(bodyLen >= 0 && bodyLen + 32 == frameLen) {
									if(bufferSize < frameLen) {
										break;
									}
									
									int opts = parser.readInt();
									int check =  parser.readInt();
									parser.readInt();
									parser.readInt();
									byte[] body = parser.readBytes(bodyLen);
									
									// When the option bit with value 2 is set, the body must match
									// its checksum. On a mismatch the scan skips one byte, not the
									// whole frame.
									if((opts & 2) > 0) { // 校验和校验
										if(check != Checksum.compute(body, bodyLen)) {
											offset++;
											continue;
										}
									}
									
									// After skipHeader, arg1, arg2 and a payload size are read,
									// followed by that many payload bytes.
									parser.skipHeader();
									
									int arg1 = parser.readInt();
									int arg2 = parser.readInt();
									int dataSize = parser.readInt();

									// A payload size outside 0..bodyLen marks the frame as bad,
									// and the scan resumes one byte later.
									if(dataSize < 0 || dataSize > bodyLen) {
										offset++;
										continue;
									}

									byte[] packetData = parser.readBytes(dataSize);
									NetMessage message = new NetMessage();
									message.type = MessageType.NET_MSG_TYPE_READ;
									message.socket = channel.socket();
									message.arg1 = arg1;
									message.arg2 = arg2;
									message.body = packetData;
									message.bodyLength = dataSize;
									SelectorThread.getInstance().enqueue(message);
									// A good frame is consumed whole, so the next pass starts
									// right after it.
									offset += frameLen;
								} else {
									offset++;
								}
							} else {
								offset++;
							}
						}
						
						// Only the unparsed tail from offset on is written back, so a partial
						// frame survives until the next read completes it.
						byte[] temp = new byte[data.length - offset];
						try {
							System.arraycopy(data, offset, temp, 0, data.length - offset);
						} catch (IndexOutOfBoundsException e) {
							Logger2.info("SOCKET", "数组拷贝越界2处！");
						}

						try {
							buffer.reset();
							buffer.write(temp);
							buffer.flush();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					byteBuffer.clear();
					byteBuffer.flip();
				} else if (bytesRead < 0) {
					// A negative count means end of stream. SelectorThread treats false as a
					// reason to disconnect.
					return false;
				}
			}
		} catch (IOException e) {
			// Read errors also return false, which leads to the same disconnect.
			return false;
		}
		return true;
	}
}
