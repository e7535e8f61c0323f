/*
 * Treats everything left in the body as consecutive ints and keeps them as an array of user ids,
 * taking as many whole four-byte values as fit.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

/**
 * 上庄用户的userId 列表
 */
public class OnlineUserList extends Packet {
    private int[] userIds;                // 列表

    public OnlineUserList() {
        this.userIds = null;
    }

    /**
     * 解析服务器下发的消息体bytes，得到玩家数据个数以及玩家数据;
     * @param bytes  收到的消息体中的字节数据
     */
    @Override
    final public void onData(byte[] bytes) {
        BytesParser parser = new BytesParser(bytes);
        // Uses only the bytes after the parser's current position; integer division drops a
        // trailing partial int, so 10 bytes yield 2 ids.
        int byteLen = parser.getLength() - parser.getPos();
        int count = byteLen / 4; // int 数据条数
        Logger2.info("Wrc", "------ 收到上庄玩家userID列表数据， 长度:[" + byteLen + "]-------");
        // With fewer than four bytes the method returns early and userIds keeps its previous
        // value, which is null on a new instance.
        if (count <= 0) {
            return;
        }

        this.userIds = new int[count];
        for (int i = 0; i < count; i++) {
            this.userIds[i] = parser.readInt();
        }

    }

    /**
     * 获取列表。
     * @return 列表
     */
    public final int[] getUserIds() {
        return userIds;
    }

	/**
	 * Returns the same array as getUserIds.
	 */
	public final int[] getList() {
		return userIds;
	}
}
