/*
 * Carries a voice chat message in both directions. Outgoing, setVoiceData converts the text to
 * bytes and records their count as voiceLength, and getBody writes the user, desk and chair ids,
 * that length and then the bytes. Incoming, onData reads three int ids and an int length, then
 * reads the voice string using that length; voiceData stays unset on that path.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class UserVoiceChat extends Packet{
	private int userId;
	private int deskId;
	private int chairId;
	private int voiceLength;
	private byte[] voiceData;
	private String voice;// 语音文字

	private void setVoiceLength(int voiceLength) {
		this.voiceLength = voiceLength;
		Logger2.info("gameNet", "-- 语音文件长度:[" + this.voiceLength + "]");
	}	
	
	public final int getUserId() {
		return userId;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setVoiceData(String voiceData) {
		Logger2.info("gamePlay", "--- setVoiceData[" + voiceData + "]");
		this.voiceData = ByteUtils.str2UTF8Bytes(voiceData);
		
		// Null or empty data leaves voiceLength at its previous value, which is 0 on a fresh
		// instance.
		if(this.voiceData != null && this.voiceData.length > 0){
			this.setVoiceLength(this.voiceData.length);
		}
	}

	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        userId = bytesParser.readInt();
        deskId = bytesParser.readInt();
        chairId = bytesParser.readInt();
        
        // The length must be read before the string because readString takes it as its size
        // argument.
        this.setVoiceLength(bytesParser.readInt());
        voice = bytesParser.readString(voiceLength);
        Logger2.info("gamePlay", "-- 收到语音信息[" + voice + "]");
    }

	public final String getVoice() {
		return voice;
	}

	public final void setDeskId(int deskId) {
		this.deskId = deskId;
	}

	public final void setChairId(int chairId) {
		this.chairId = chairId;
	}

	@Override
    public final byte[] getBody(){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try{
			bos.write(ByteUtils.int2Bytes(this.userId, 2));
			bos.write(ByteUtils.int2Bytes(this.deskId, 2));
			bos.write(ByteUtils.int2Bytes(this.chairId, 2));
			// The length written is the byte count stored by setVoiceData; for example, a 6-byte
			// array gives voiceLength 6, and exactly those 6 data bytes follow.
			bos.write(ByteUtils.int2Bytes(this.voiceLength, 2));
			bos.write(this.voiceData);
		}catch(Exception e){
			e.printStackTrace();
		}
		
        return bos.toByteArray();
    }
	
	public String toString() {
		return "ApUserVoiceChat [dwUserID=" + userId + ", dwDeskID=" + deskId
				+ ", dwChairID=" + chairId + ", iVoiceLenth=" + voiceLength
				+ ", byVoiceData=" + Arrays.toString(voiceData) + ", strVoice="
				+ voice + "]";
	}
}
