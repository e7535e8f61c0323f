/*
 * Decodes a user's score record: eleven ints read back to back for user, chair and desk ids, gold,
 * gem, the win, loss, draw and flee counts, experience and exchange tickets. Read-only getters
 * expose the decoded values, and building a body is left to Packet.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class UserScoreInfo extends Packet{
	private int userId;
	private int chairId;
	private int deskId;
	private int gold;
	private int gem;
	private int winCount;
	private int lostCount;
	private int drawCount;
	private int fleeCount;
	private int exp;
	private int exchangeTicket;
	
	public final int getUserId() {
		return userId;
	}
	
	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        // Every field is a readInt in fixed order, so inserting or removing a read shifts all
        // later values; for example, skipping the gem read would make winCount receive the gem
        // value and every later field one step early.
        userId = bytesParser.readInt();
        chairId = bytesParser.readInt();
        deskId = bytesParser.readInt();
        gold = bytesParser.readInt();
        gem = bytesParser.readInt();
        winCount = bytesParser.readInt();
        lostCount = bytesParser.readInt();
        drawCount = bytesParser.readInt();
        fleeCount = bytesParser.readInt();
        exp = bytesParser.readInt();
        exchangeTicket = bytesParser.readInt();
    }

	public final int getChairId() {
		return chairId;
	}

	public final int getGold() {
		return gold;
	}

	public final int getWinCount() {
		return winCount;
	}

	public final int getLostCount() {
		return lostCount;
	}

	public final int getFleeCount() {
		return fleeCount;
	}

	public final int getExp() {
		return exp;
	}

	public final int getExchangeTicket() {
		return exchangeTicket;
	}
	
	public final int getGem(){
		return gem;
	}
	
	@Override
	public final byte[] getBody(){
		return super.getBody();
	}
	
	/**
	 * The toString labels use a dw prefix for the count, experience and ticket fields, while the
	 * getters drop it.
	 */
	public String toString() {
		return "ApUserScoreInfo [userId=" + userId + ", chairId=" + chairId
				+ ", deskId=" + deskId + ", gold=" + gold + ", gem=" + gem
				+ ", dwWinCount=" + winCount + ", dwLostCount=" + lostCount
				+ ", dwDrawCount=" + drawCount + ", dwFleeCount=" + fleeCount
				+ ", dwExp=" + exp + ", dwExchangeTicket=" + exchangeTicket
				+ "]";
	}
}
