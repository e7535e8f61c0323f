/*
 * Decodes a successful gold purchase: six ints read in order for user id, goods id, price,
 * recharged gold, extra gold and remaining gem. Getters expose the user id, recharged and extra
 * gold and the remaining gem; building a body is left to Packet.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class UserUpGoldSucc extends Packet{
	private int userId;
	private int goodsId;
	private int price;
	private int rechargeGold;
	private int extraGold;
	private int remainGem;
	
	public final int getUserId() {
		return userId;
	}

	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        // The order of these six reads fixes which wire value lands in which field.
        userId = bytesParser.readInt();
        goodsId = bytesParser.readInt();
        price = bytesParser.readInt();
        rechargeGold = bytesParser.readInt();
        extraGold = bytesParser.readInt();
        remainGem = bytesParser.readInt();
    }

	public final int getRechargeGold() {
		return rechargeGold;
	}

	public final int getExtraGold() {
		return extraGold;
	}

	public final int getRemainGem() {
		return remainGem;
	}
	
	@Override
	public final byte[] getBody(){
		return super.getBody();
	}

	public String toString() {
		return "ApUserUpGoldSucc [userId=" + userId + ", goodsId=" + goodsId
				+ ", price=" + price + ", rechargeGold=" + rechargeGold
				+ ", extraGold=" + extraGold + ", remainGem=" + remainGem + "]";
	}
}
