/*
 * Decodes a game-result packet for one seat: onData reads seven ints in a fixed order covering
 * user, desk, chair, score and the win, loss and draw counts. getBody only returns the base packet
 * body.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 　一场游戏结果信息
 * 
 * 
 */
public class GameSummaryInfo extends Packet {

	// 用户id
    private int userId;

    // 桌子ＩＤ
    private int deskId;

    // 椅子ＩＤ
    private int chairId;

    // 分数
    private int score;

    // 胜利次数
    private int winCount;

    // 失败次数
    private int lostCount;

    //平局次数
    private int drawCount;

    @Override
    public final void onData(final byte[] bytes) {
        BytesParser parser = new BytesParser(bytes);
        // Each readInt consumes the next int in sequence, so these seven reads must stay in this
        // order to match the sender's layout.
        this.userId = parser.readInt();
        this.deskId = parser.readInt();
        this.chairId = parser.readInt();
        this.score = parser.readInt();
        this.winCount = parser.readInt();
        this.lostCount = parser.readInt();
        this.drawCount = parser.readInt();
    }

    @Override
    public final byte[] getBody() {
        return super.getBody();
    }

}
