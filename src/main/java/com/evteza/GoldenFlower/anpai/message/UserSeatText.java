/*
 * Builds an outgoing seat text message: user, desk and chair ids and a type value, each written
 * through int2Bytes with width argument 2, followed by the text passed to toFixedBytes with width
 * 33. Fields are filled through setters before getBody is called; onData defers to Packet.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UserSeatText extends Packet{
	private int userId;
	private int deskId;
	private int chairId;
	private int type;
	private String text;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setText(String text) {
		this.text = text;
	}

	@Override
    public final void onData(byte[] data){
        super.onData(data);
    }

	public final void setDeskId(int deskId) {
		this.deskId = deskId;
	}

	public final void setChairId(int chairId) {
		this.chairId = chairId;
	}

	public final void setType(int type) {
		this.type = type;
	}

	@Override
    public final byte[] getBody(){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try{
			bos.write(ByteUtils.int2Bytes(this.userId, 2));
			bos.write(ByteUtils.int2Bytes(this.deskId, 2));
			bos.write(ByteUtils.int2Bytes(this.chairId, 2));
			bos.write(ByteUtils.int2Bytes(this.type, 2));
			// The text is written last, at the same width 33 used for nicknames in UserInfoSend,
			// so the four leading fields keep fixed positions ahead of it.
			bos.write(BytesParser.toFixedBytes(this.text, 33));
		}catch(IOException e){
			e.printStackTrace();
		}
		
        return bos.toByteArray();
    }
}
