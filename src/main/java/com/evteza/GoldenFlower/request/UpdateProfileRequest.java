/*
 * Serializes a profile update from fields filled by the setters. The setters can be called in any
 * order, since only getBody fixes the layout. The body is the user id, nickname, avatar id, real
 * name, email, phone, address, signature, city, then gender, age group and flags. By the noted
 * widths it totals 2+16+2+32+32+16+64+64+32+1+1+1 = 263 bytes, the size the debug log reports.
 * Every string is fitted to its slot by resize, and a null string is handed to resize as null
 * instead of calling getBytes.
 */
package com.evteza.GoldenFlower.request;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.network.ByteUtils2;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class UpdateProfileRequest extends Packet {

	@Override
	public final void onData(byte[] data){}
	
	@Override
	public final byte[] getBody()
    {
		ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
		try 
		{
			bos.write(ByteUtils.int2Bytes(userId, 2));/*id-2*/
			// An unset nickname goes to resize as null rather than through getBytes on null; the
			// same pattern repeats for every string below.
			if(nickname==null)
				bos.write(ByteUtils2.resize(16, null));/*nickname-16*/
			else
				bos.write(ByteUtils2.resize(16,nickname.getBytes()));
			bos.write(ByteUtils.int2Bytes(avatarId, 2));/*avatar-2*/
			if(realName==null)
				bos.write(ByteUtils2.resize(32, null));
			else
			bos.write(ByteUtils2.resize(32,realName.getBytes()));/*realName-32*/
			if(this.email==null)
				bos.write(ByteUtils2.resize(32, null));
			else
			bos.write(ByteUtils2.resize(32,this.email.getBytes()));/*email-32*/
			if(this.phone==null)
				bos.write(ByteUtils2.resize(16, null));
			else
			bos.write(ByteUtils2.resize(16,this.phone.getBytes()));/*phone-16*/
			if(address==null)
				bos.write(ByteUtils2.resize(64, null));
			else
			bos.write(ByteUtils2.resize(64,this.address.getBytes()));/*address-64*/
			if(signature==null)
				bos.write(ByteUtils2.resize(64, null));
			else
			bos.write(ByteUtils2.resize(64,this.signature.getBytes()));/*signature-64*/
			if(city==null)
				bos.write(ByteUtils2.resize(32, null));
			else
			bos.write(ByteUtils2.resize(32,this.city.getBytes()));/*city-32*/
			bos.write(gender);/*gender-1*/
			bos.write(ageGroup);/*ageGroup-1*/
			// flags is an int, but write(int) keeps only its low 8 bits, e.g. 0x1FF is sent as
			// 0xFF.
			bos.write(flags);/*flags-1*/
		} 
		catch(IOException e) 
		{
			e.printStackTrace();
		}
		GoldenFUtils.DebugLog("send Buf Size = "+bos.size());
		return bos.toByteArray();
    }
	
	int userId;
	int avatarId;
	String nickname;
	String realName;
	String email;
	String signature;
	String city;
	String phone;
	String address;
	byte ageGroup;
	byte gender;
	int flags;

	/**
	 * Setters store values without checks; getBody reads the fields only when called, so a later
	 * setter still changes the next body built.
	 */
	public final void setNickname(String str) {
		this.nickname = str;	
	}

	public final void setFlags(int i) {
		this.flags = i;
	}

	public final void setEmail(String str) {
		this.email = str;
	}

	public final void setPhone(String str) {
		this.phone = str;
	}

	public final void setAddress(String str) {
		this.address = str;
	}

	public final void setSignature(String str) {
		this.signature = str;
	}

	public final void setCity(String str) {
		this.city = str;
	}

	public final void setGender(byte g) {
		this.gender = g;
	}

	public final void setAvatarId(int id) {
		this.avatarId = id;
	}

	public final void setRealName(String str) {
		this.realName = str;
	}

	public final void setAgeGroup(byte g) {
		this.ageGroup = g;
	}

	public final void setUserId(int id) {
		this.userId = id;
	}
}
