/*
 * Builds an outgoing packet carrying a user, desk and chair id; getBody writes the three values in
 * that order, each through int2Bytes with width argument 2. Incoming data is left entirely to
 * Packet.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UserDeskChairRequest extends Packet{
	private int userId;
	private int deskId;
	private int chairId;
	
	/**
	 * The no-argument form leaves all three ids at 0 and the class has no setters, so such an
	 * instance encodes three zero values.
	 */
	public UserDeskChairRequest(){
	}

	public UserDeskChairRequest(int userId, int deskId, int chairId){
		this.userId = userId;
		this.deskId = deskId;
		this.chairId = chairId;
	}

	@Override
    public final void onData(byte[] data){
        super.onData(data);
    }

	@Override
    public final byte[] getBody(){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try{
			bos.write(ByteUtils.int2Bytes(this.userId, 2));
			bos.write(ByteUtils.int2Bytes(this.deskId, 2));
			bos.write(ByteUtils.int2Bytes(this.chairId, 2));
		}catch(IOException e){
			e.printStackTrace();
		}
		
        return bos.toByteArray();
    }
}
