/*
 * Builds an outgoing packet with a user id, a nickname and a chair id, written in that order. The
 * setters must be called before getBody, because unset ids encode as 0 and the nickname is passed
 * as is to toFixedBytes.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UserInfoSend extends Packet{
	private int userId;
	private String nickname;
	private int chairId;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
    public final void onData(byte[] data){
        super.onData(data);
    }

	public final void setChairId(int chairId) {
		this.chairId = chairId;
	}

	@Override
    public final byte[] getBody(){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try{
			bos.write(ByteUtils.int2Bytes(this.userId, 2));
			// toFixedBytes is given width 33 here, the same width UserSeatText uses for its text
			// field.
			bos.write(BytesParser.toFixedBytes(this.nickname, 33));
			bos.write(ByteUtils.int2Bytes(this.chairId, 2));
		}catch(IOException e){
			e.printStackTrace();
		}
		
        return bos.toByteArray();
    }
}
