/*
 * Carries one game frame in both directions on top of Packet. Incoming, onData skips three leading
 * ints, stores the main and sub message ids, and uses the sub id to build at most one payload
 * object from the remaining bytes; callers then check getMsgSubId and fetch the matching getter.
 * Outgoing, getBody writes the user, desk and chair ids, two fixed values and the bet action, so
 * the three id setters and setXzAction must be called first. Payload fields are never cleared, so
 * a reused instance still returns objects decoded from earlier frames.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GameFrameHead extends Packet{
	// 协议信息
	private int msgMainId;
	private int msgSubId;
	// 用户id
	private int userId;
	// 桌子id
	private int deskId;
	// 凳子id
	private int chairId;

	// 游戏开始信息
	private GameStartInfo startInfo;
	// 游戏下注信息
	private GameBetLimit stateInfo;
	// 用户下注结果信息
	private GameUserBetResult detailInfo;
	// 换牌信息
	private GameChangeCardNotify changeCardNotify;
	// 用户换牌信息
	private GameUserChangeCard userChangeCard;
	// 用户结束信息
	private GameEndInfo endInfo;
	// 免费的信息
	private GameUserFree freeInfo;
	// 用户正在玩游戏时的额外信息
	private GameUserPlaying extraInfo;
	// 下注行为信息
	private GameUserBet xzAction;

	public final int getMsgSubId(){
		return this.msgSubId;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}
	
	public final void setXzAction(GameUserBet xzAction) {
		this.xzAction = xzAction;
	}

	@Override
    public final void onData(byte[] data){
		BytesParser parser = new BytesParser(data);
		// 用户、桌子、凳子id被跳过
		parser.readInt();
		parser.readInt();
		parser.readInt();
		this.msgMainId = parser.readInt();
		this.msgSubId = parser.readInt();

		// Each case hands the same parser, now positioned just after the sub id, to the payload
		// constructor; an unlisted sub id decodes nothing and leaves every payload getter
		// unchanged.
		switch (this.msgSubId){
		case 1: // 游戏开始
			this.startInfo = new GameStartInfo(parser);
			break;
		case 2: // 游戏下注
			this.stateInfo = new GameBetLimit(parser);
			break;
		case 3: // 显示牌
			this.changeCardNotify = new GameChangeCardNotify(parser);
			break;
		case 4: // 用户下注结果
			this.detailInfo = new GameUserBetResult(parser);
			break;
		case 5:
			// Sub id 5 yields a per-seat card change record of chair, position, old card and new
			// card.
			this.userChangeCard = new GameUserChangeCard(parser);
			break;
		case 6: // 游戏结束
			this.endInfo = new GameEndInfo(parser);
			break;
		case 20:// 为免费局
			this.freeInfo = new GameUserFree(parser);
			break;
		case 21: // 玩牌时的额外信息
			this.extraInfo = new GameUserPlaying(parser);
			break;
		default:
			break;
		}
    }

	public final GameStartInfo getStartInfo() {
		return startInfo;
	}

	public final void setDeskId(int deskId) {
		this.deskId = deskId;
	}

	public final GameBetLimit getStateInfo() {
		return stateInfo;
	}

	public final void setChairId(int chairId) {
		this.chairId = chairId;
	}

	public final GameUserBetResult getDetailInfo() {
		return detailInfo;
	}

	public final GameChangeCardNotify getChangeCardNotify() {
		return changeCardNotify;
	}

	public final GameUserChangeCard getUserChangeCard() {
		return userChangeCard;
	}

	public final GameEndInfo getEndInfo() {
		return endInfo;
	}
	
	public final GameUserFree getFreeInfo(){
		return this.freeInfo;
	}

	public final GameUserPlaying getExtraInfo(){
		return this.extraInfo;
	}

	@Override
    public final byte[] getBody(){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try{
			// The order written here is user, desk, chair, then the constants 0 and 30, then the
			// action bytes; the receiving side depends on that order.
			bos.write(ByteUtils.int2Bytes(this.userId, 2));
			bos.write(ByteUtils.int2Bytes(this.deskId, 2));
			bos.write(ByteUtils.int2Bytes(this.chairId, 2));
			bos.write(ByteUtils.int2Bytes(0, 2));
			bos.write(ByteUtils.int2Bytes(30, 2));
			// xzAction has no default, so setXzAction must run before getBody; a null action
			// throws NullPointerException, which the IOException handler below does not catch.
			bos.write(this.xzAction.toBytes());
		}catch(IOException e){
			e.printStackTrace();
		}
		
        return bos.toByteArray();
    }
	
	public String toString() {
		return "ApGameFrameHead [msgMainId=" + msgMainId + ", msgSubId="
				+ msgSubId + ", userId=" + userId + ", deskId=" + deskId
				+ ", chairId=" + chairId + ", mGameUserXZAction="
				+ xzAction + "]";
	}
}
