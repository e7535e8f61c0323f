package com.evteza.net2;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a packet id to the Packet class that parses it; each packet gets an object of its own, since
 * listeners keep the packets they are handed (a table's seats, its login reply).
 */
final class PacketRegistry {
	private static PacketRegistry instance = null;
	private final Map<Integer, Class> packets = new HashMap<Integer, Class>();

	public static synchronized PacketRegistry getInstance() {
		if (instance == null) {
			instance = new PacketRegistry();
		}
		return instance;
	}

	public final synchronized void put(Integer id, Class type) {
		packets.put(id, type);
	}

	public final synchronized Packet get(Integer id) {
		Class type = packets.get(id);
		if (type == null) {
			return null;
		}
		try {
			return (Packet) type.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public final synchronized void clear() {
		packets.clear();
	}
}
