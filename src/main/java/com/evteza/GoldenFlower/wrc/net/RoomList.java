/*
 * Parses a body of fixed-size room rows into new VoiceSettings objects, working out the row count
 * from the remaining byte length.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class RoomList extends Packet {
    /**
     * Must equal the bytes one loop iteration reads, which is six readInt calls plus
     * readString(32). With four-byte ints that is 6*4+32=56.
     */
    private final int rowSize = 56;
    private VoiceSettings[] rooms;                // 房间列表

    public RoomList() {
        this.rooms = null;
    }

    /**
     * 解析服务器下发的消息体bytes，得到房间数据条数以及房间数据;
     * @param bytes  收到的消息体中的字节数据
     */
    @Override
    final public void onData(byte[] bytes) {
        BytesParser parser = new BytesParser(bytes);
        int byteLen = parser.getLength() - parser.getPos();
        // Bytes short of a full row are ignored; 120 bytes give 2 rooms and 8 unread bytes.
        int count = byteLen / rowSize; // 房间数据条数
        Logger2.info("Wrc", "------ 收到房间列表数据， 长度:[" + byteLen + "]-------");
        // A body shorter than one row returns early and leaves rooms unchanged, which is null on a
        // new instance.
        if (count <= 0) {
            return;
        }

        this.rooms = new VoiceSettings[count];
        for (int i = 0; i < count; i++) {
            this.rooms[i] = new VoiceSettings();
            // The order of these reads is the row layout; it must stay in step with rowSize.
            this.rooms[i].setTableId(parser.readInt());
            this.rooms[i].setSeatIndex(parser.readInt());
            this.rooms[i].setVolume(parser.readInt());
            this.rooms[i].setBitrate(parser.readInt());
            this.rooms[i].setChannelCount(parser.readInt());
            this.rooms[i].setSampleRate(parser.readInt());
            this.rooms[i].setLabel(parser.readString(32));
        }

    }

    /**
     * 获取房间列表。
     * @return 房间列表
     */
    public final VoiceSettings[] getRooms() {
        return rooms;
    }

}
