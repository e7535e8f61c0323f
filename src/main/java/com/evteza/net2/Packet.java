/*
 * Base type for protocol messages. Subclasses override onData to parse incoming bytes and getBody
 * to supply outgoing bytes, and send hands the packet to its owning Connection.
 */
package com.evteza.net2;

public class Packet {
	protected int id;
	protected Connection owner;
	
	public Packet() {
		this.owner = null;
	}
	
	public final void setOwner(Connection connection) {
		this.owner = connection;
	}

	public final void setConnection(Connection connection) {
		setOwner(connection);
	}

	public void onData(byte[] data) {
		
	}

	public final void setId(int id) {
		this.id = id;
	}

	public byte[] getBody() {
		return null;
	}
	
	public final int getId() {
		return this.id;
	}
	
	/**
	 * setOwner or setConnection must be called first, because owner starts as null.
	 */
	public final void send() {
		owner.send(this);
	}
}
