/*
 * Represents a gift between two users in both directions. onData reads seven fields in order, ints
 * for the ids and the gift and a single byte for the tag; getBody writes the same seven fields in
 * the same order, the ids and the gift through int2Bytes with width argument 2 and the tag as one
 * raw byte. The setters fill an outgoing instance, while the getters expose the tag, giver,
 * receiver and gift of an incoming one.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UserPresentGift extends Packet{
	// 该人自己的id
	private int userId;
	private int deskId;
	private int chairId;
	// 赠送标志
	private byte presentTag;
	// 赠送人id
	private int srcUserId;
	// 被赠送人id
	private int dstUserId;
	// 物品id
	private int giftId;
	
	public final byte getPresentTag() {
		return presentTag;
	}

	public final void setPresentTag(byte presentTag) {
		this.presentTag = presentTag;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        // The read order must match the sender: user, desk, chair, tag, source, destination, gift.
        userId = bytesParser.readInt();
        deskId = bytesParser.readInt();
        chairId = bytesParser.readInt();
        presentTag = bytesParser.readByte();
        srcUserId = bytesParser.readInt();
        dstUserId = bytesParser.readInt();
        giftId = bytesParser.readInt();
    }

	public final int getSrcUserId() {
		return srcUserId;
	}

	public final void setDeskId(int deskId) {
		this.deskId = deskId;
	}

	public final int getDstUserId() {
		return dstUserId;
	}

	public final void setChairId(int chairId) {
		this.chairId = chairId;
	}

	public final int getGiftId() {
		return giftId;
	}

	public final void setSrcUserId(int srcUserId) {
		this.srcUserId = srcUserId;
	}

	public final void setDstUserId(int dstUserId) {
		this.dstUserId = dstUserId;
	}

	public final void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	@Override
    public final byte[] getBody(){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try{
			bos.write(ByteUtils.int2Bytes(this.userId, 2));
			bos.write(ByteUtils.int2Bytes(this.deskId, 2));
			bos.write(ByteUtils.int2Bytes(this.chairId, 2));
			// ByteArrayOutputStream.write(int) keeps only the low eight bits, so the tag is
			// written as exactly one byte; a tag of -1 is promoted to the int -1 and still written
			// as 0xFF.
			bos.write(this.presentTag);
			bos.write(ByteUtils.int2Bytes(this.srcUserId, 2));
			bos.write(ByteUtils.int2Bytes(this.dstUserId, 2));
			bos.write(ByteUtils.int2Bytes(this.giftId, 2));
		}catch(IOException e){
			e.printStackTrace();
		}
		
        return bos.toByteArray();
    }
	
	public String toString() {
		return "ApUserPresentGift [userId=" + userId + ", deskId=" + deskId
				+ ", chairId=" + chairId + ", presentTag=" + presentTag
				+ ", srcUserId=" + srcUserId + ", dstUserId=" + dstUserId
				+ ", giftId=" + giftId + "]";
	}
}
