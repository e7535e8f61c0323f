package com.evteza.net2;

import com.evteza.GoldenFlower.c.PacketCodec;

final class Protocol {
	public static final byte[] MAGIC = PacketCodec.MAGIC;
}
