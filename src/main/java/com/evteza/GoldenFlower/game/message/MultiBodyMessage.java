/*
 * Decodes a packet whose body layout depends on a type number. It skips three ints, reads a
 * sequence number and msgType, then builds at most one body object from the same parser. Every
 * other body field stays null, so a caller should check getMsgType before calling the matching
 * getter. getBody returns null, so the class is only read.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 *  多数据消息
 */
public class MultiBodyMessage extends Packet {
	// 序号
	private int seq;
	// 消息ID
	private int msgType;
	
	/**
	 * A body field is filled only when msgType has its case number: 1 through 10 fill the first to
	 * tenth fields, 20 fills twentiethBody and 21 fills twentyFirstBody.
	 */
	private BetRule firstBody;
	private SeatStatus secondBody;
	private DealInfo thirdBody;
	private AwardInfo fourthBody;
	private SeatInfo fifthBody;
	private GameResult sixthBody;
	private UserState seventhBody;
	private CardHand eighthBody;
	private PlayerInfo ninthBody;
	private CardPayload tenthBody;
	private TwentiethBody twentiethBody;
	private TableConfig twentyFirstBody;

	/**
	 * @return the firstBody
	 */
	public final BetRule getFirstBody() {
		return firstBody;
	}

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		// 跳过消息头
		parser.readInt();
		parser.readInt();
		parser.readInt();
		// 序号
		this.seq = parser.readInt();
		this.msgType = parser.readInt();

		// 按消息类型解析对应的数据体
		switch (this.msgType) {
		case 1:
			firstBody = new BetRule(parser);
			break;
		case 2:
			secondBody = new SeatStatus(parser);
			break;
		case 20:
			twentiethBody = new TwentiethBody(parser);
			break;
		case 3:
			thirdBody = new DealInfo(parser);
			break;
		case 4:
			fourthBody = new AwardInfo(parser);
			break;
		case 5:
			fifthBody = new SeatInfo(parser);
			break;
		case 6:
			sixthBody = new GameResult(parser);
			break;
		case 7:
			seventhBody = new UserState(parser);
			break;
		case 8:
			eighthBody = new CardHand(parser);
			break;
		case 9:
			ninthBody = new PlayerInfo(parser);
			break;
		case 10:
			tenthBody = new CardPayload(parser);
			break;
		case 21:
			twentyFirstBody = new TableConfig(parser);
			break;
		}
	}

	/**
	 * @return the secondBody
	 */
	public final SeatStatus getSecondBody() {
		return secondBody;
	}

	/**
	 * @return the thirdBody
	 */
	public final DealInfo getThirdBody() {
		return thirdBody;
	}

	/**
	 * @return the fourthBody
	 */
	public final AwardInfo getFourthBody() {
		return fourthBody;
	}

	/**
	 * @return the sixthBody
	 */
	public final GameResult getSixthBody() {
		return sixthBody;
	}

	/**
	 * @return the fifthBody
	 */
	public final SeatInfo getFifthBody() {
		return fifthBody;
	}

	/**
	 * @return the twentiethBody
	 */
	public final TwentiethBody getTwentiethBody() {
		return twentiethBody;
	}

	/**
	 * @return the twentyFirstBody
	 */
	public final TableConfig getTwentyFirstBody() {
		return twentyFirstBody;
	}

	/**
	 * @return the seventhBody
	 */
	public final UserState getSeventhBody() {
		return seventhBody;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

	/**
	 * @return the eighthBody
	 */
	public final CardHand getEighthBody() {
		return eighthBody;
	}

	/**
	 * @return the ninthBody
	 */
	public final PlayerInfo getNinthBody() {
		return ninthBody;
	}

	/**
	 * @return the tenthBody
	 */
	public final CardPayload getTenthBody() {
		return tenthBody;
	}

	/**
	 * @return the msgType
	 */
	public final int getMsgType() {
		return msgType;
	}

}
