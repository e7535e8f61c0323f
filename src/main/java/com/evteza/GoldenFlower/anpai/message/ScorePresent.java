/*
 * Decodes a score-gift packet: onData reads five ints in order, namely user, own score, the other
 * party's score, the amount given and the mail count, and getters expose the last three. getBody
 * only returns the base packet body.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 　赠送积分
 * 
 * 
 */
public class ScorePresent extends Packet {

    //用户ID
    private int userId;

    //自己的分数
    private int meScore;

    //对方的分数
    private int score;

    //赠送分数数量
    private int presentNums;

    //邮件的封数
    private int nums;

   

    public final int getScore() {
        return score;
    }

    @Override
    public final void onData(final byte[] bytes) {
        BytesParser parser = new BytesParser(bytes);
        
        // The reads follow the field order, and each one advances the parser, so swapping two
        // lines would swap their values silently.
        userId = parser.readInt();	
        meScore = parser.readInt();	
        score = parser.readInt();	
        presentNums = parser.readInt();	
        nums = parser.readInt();	
    }

    public final int getPresentNums() {
        return presentNums;
    }

    public final int getNums() {
        return nums;
    }

   

    /**
     * No body is built here; the packet is used for what it receives.
     */
    @Override
    public final byte[] getBody() {
        return super.getBody();
    }

    @Override
    public String toString() {
        return "ApScorePresent [userId=" + userId + ", meScore=" + meScore + ", score=" + score
                + ", presentNums=" + presentNums + ", nums=" + nums + "]";
    }
}
