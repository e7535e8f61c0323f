/*
 * Decodes an incoming packet holding an int user id and six int counts, which are copied from the
 * parser's boxed array into djNums.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

import java.util.Arrays;

public class UserHandDjNums extends Packet{
	private int userId;
	
	public final int getUserId() {
		return userId;
	}

	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        userId = bytesParser.readInt();
		Integer[] gold = bytesParser.readIntArray(6);
		// djNums is sized from the returned array, so getDjNums returns null until onData has run,
		// and afterwards holds every value that readIntArray(6) produced.
		djNums = new int[gold.length];
		for (int i=0; i<gold.length; i++){
			djNums[i] = gold[i];
		}
    }

	public final int[] getDjNums() {
		return djNums;
	}

	private int[] djNums;

	@Override
	public final byte[] getBody(){
		return super.getBody();
	}
	
	public String toString() {
		return "ApUserHandDJNums [userId=" + userId + ", djNums="
				+ Arrays.toString(djNums) + "]";
	}
}
